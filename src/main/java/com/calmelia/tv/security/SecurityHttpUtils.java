/*
 * Fetches the body of a URL as a string over HTTP GET, with one timeout used for both connecting
 * and reading. The overloads without a timeout forward to the timeout-taking versions with the
 * 30-second default. Each of those builds the request and its parameters, hands the parameters to
 * SecurityHttpClient.getHttpClient, then reads the response through
 * SecurityHttpClient.getforCache.
 */
package com.calmelia.tv.security;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 安全httpclient包装类
 *
 */
public class SecurityHttpUtils {
	
	/**
	 * 30 000 ms, applied as both the connection timeout and the socket read timeout.
	 */
	public final static int TIMEOUT = 1000 * 30;
	public final static String TAG = "HttpUtils";
	public final static String USER_AGENT = "NTES Android";
	
	public static String getHttpStr(Context context, String url) {
		return getHttpStr(context, url, TIMEOUT);
	}

	public static String getHttpStr(Context context, String url, String code) {
		return getHttpStr(context, url, TIMEOUT, code);
	}
	
	public static String getHttpStr(Context context, String url, int timeout, String coding) {
		// Any exception from building or running the request is printed and swallowed, so callers
		// get an empty string and cannot tell a failure from an empty body.
		String str = "";
		try {
			HttpGet get = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpConnectionParams.setSoTimeout(httpParameters,timeout);
			// The timeout parameters are handed over only here, since the HttpGet built above
			// carries none of them.
			SecurityHttpClient.getHttpClient(httpParameters);
			str = SecurityHttpClient.getforCache(context,get, coding);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	public static String getHttpStr(Context context, String url, int timeout) {
		String str = "";
		try {
			HttpGet get = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpConnectionParams.setSoTimeout(httpParameters,timeout);
			SecurityHttpClient.getHttpClient(httpParameters);
			str  = SecurityHttpClient.getforCache(context,get);
		} catch (Exception e) {
			e.printStackTrace();
 		}
		return str;
	}
}
