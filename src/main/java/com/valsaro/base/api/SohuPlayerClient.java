package com.valsaro.base.api;

import android.content.Context;

import com.valsaro.base.api.exception.SohuParseException;
import com.valsaro.base.api.exception.SohuPlayerException;
import com.valsaro.base.api.exception.SohuSecurityException;
import com.valsaro.base.cache.PageCacheLoader;
import com.valsaro.base.entity.HardwarePlayer;
import com.valsaro.base.entity.openapi.OpenAPIWrap;
import com.valsaro.base.parser.GSONParser;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.network.HostRegistry;

/**
 * The player SDK's HTTP client: fetches a request's URL (through the host setting), keeps the
 * response text in the page cache under the URL and parses it with the request's parser.
 */
public class SohuPlayerClient {

	private static final int TIMEOUT_MILLIS = 15000;
	/** The SDK's open API (the host setting can point it at this machine). */
	private static final String OPEN_API = "http://open.api.example/";

	public SohuPlayerClient(Context context) {
		PageCacheLoader.instance().setContext(context);
	}

	/** Fetches and parses the request; the response is cached for loadCache. */
	public <T> T request(RequestParam<T> param) throws SohuParseException, SohuSecurityException,
			SohuPlayerException, IOException {
		String body = request(param.getURL());
		PageCacheLoader.instance().saveCache(param.getURL(), body);
		return parse(param, body);
	}

	/** The request's last cached response, parsed; null when none is cached. */
	public <T> T loadCache(RequestParam<T> param) throws SohuParseException {
		String body = PageCacheLoader.instance().loadCache(param.getURL());
		return body == null ? null : parse(param, body);
	}

	/**
	 * Fetches the URL and returns the response text; a refusal (401, 403) is a security error,
	 * any other status but 2xx a player error.
	 */
	public String request(String url) throws SohuSecurityException, SohuPlayerException, IOException {
		if (url == null) {
			throw new SohuPlayerException("no url");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(HostRegistry.resolve(url)).openConnection();
		conn.setConnectTimeout(TIMEOUT_MILLIS);
		conn.setReadTimeout(TIMEOUT_MILLIS);
		try {
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new SohuSecurityException("HTTP " + code + " " + url);
			}
			if (code < 200 || code >= 300) {
				throw new SohuPlayerException("HTTP " + code + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/** The native player library's version and download URL. */
	public static RequestParam<OpenAPIWrap.LibVersionWrap> getLibVersion() {
		return param(OpenAPIWrap.LibVersionWrap.class, "player/libversion.json");
	}

	/** The open API's verdict on an app key. */
	public static RequestParam<OpenAPIWrap.AppKeyValidationWrap> getAppKeyValidation(String appKey) {
		return param(OpenAPIWrap.AppKeyValidationWrap.class, "appkey/validate.json?appkey=" + encode(appKey));
	}

	/** The server's hardware decoding setting for this player version, device and CPU. */
	public static RequestParam<HardwarePlayer.HardwarePlayerUserSetting> getHardwareSettingParam(
			String playerVersion, String device, String cpu) {
		return param(HardwarePlayer.HardwarePlayerUserSetting.class, "player/hardware.json?ver=" + encode(playerVersion)
				+ "&device=" + encode(device) + "&cpu=" + encode(cpu));
	}

	private static <T> RequestParam<T> param(Class<T> type, String path) {
		RequestParam<T> param = new RequestParam<T>(new GSONParser<T>(type));
		param.setURL(OPEN_API + path);
		return param;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> T parse(RequestParam<T> param, String body) throws SohuParseException {
		try {
			return param.getParser().parse(body);
		} catch (JSONException | RuntimeException e) {
			throw new SohuParseException(e.toString());
		}
	}
}
