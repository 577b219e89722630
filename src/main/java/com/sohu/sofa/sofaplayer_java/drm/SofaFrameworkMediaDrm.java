/*
 * Wraps android.media.MediaDrm: it opens and closes sessions, builds key and provisioning requests
 * paired with the URL to send them to, and feeds server responses back. KeyRequest carries the
 * opaque request bytes and the target URL between this class and the session code. A static check
 * reports whether the device offers Widevine L1. It caches the detected level in a static field
 * and in SharedPreferences so later calls skip creating a MediaDrm. The log listener is static, so
 * the latest setOnLogListener call applies to every instance and to the static methods.
 */
package com.sohu.sofa.sofaplayer_java.drm;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

public class SofaFrameworkMediaDrm {

	private static final String TAG = "SofaFrameworkMediaDrm";
	private final UUID uuid;
	private final MediaDrm mediaDrm;
	private static final String PROVISION_URL = "https://www.googleapis.cn/certificateprovisioning/v1/devicecertificates/create?key=YOUR_API_KEY";
	private static final String SP_NAME = "widevine_info";
	private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

	/**
	 * Key type handed to getKeyRequest; its value matches MediaDrm.KEY_TYPE_STREAMING.
	 */
	public static int KEY_TYPE_STREAMING = 1;

	private static SofaMediaPlayer.OnLogListener onLogListener;
    /**
     * Process-wide cache of the detected level: NONE means not yet determined, and ERROR means
     * unsupported or detection failed.
     */
    private static String globalWidevineLevel = "NONE";

	private static void LOGI(String msg) {
		if (onLogListener != null) {
			onLogListener.onLog(Log.INFO, TAG, msg);
		}
	}

	private static void LOGE(String msg) {
		if (onLogListener != null) {
			onLogListener.onLog(Log.ERROR, TAG, msg);
		}
	}

	public static final class KeyRequest {

		private final byte[] data;
		private final String licenseServerUrl;

		public KeyRequest(byte[] data, String licenseServerUrl) {
			this.data = data;
			this.licenseServerUrl = licenseServerUrl;
		}

		/**
		 * Returns opaque key request data.
		 */
		public byte[] getData() {
			return data;
		}

		/**
		 * Returns URL for forwarding the message to a license server.
		 */
		public String getLicenseServerUrl() {
			return licenseServerUrl;
		}
	}

    /**
     * Returns the stored level, NONE when nothing was saved, or an empty string when context is
     * null. An empty string is not NONE, so isSupportWidevineL1 treats it as a known level and
     * returns false without probing.
     */
    public static String getWidevineLevelFromLocal(Context context) {
		String key = "level";
		String widevineLevel = "";
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            widevineLevel = sp.getString(key, "NONE");
        }
		return widevineLevel;
	}

	/**
	 * Resolves the level from the static cache, then SharedPreferences, then a temporary MediaDrm
	 * probe whose result is saved to both. Below Android N it records ERROR and returns false. A
	 * probe whose algorithm list lacks CBC is recorded as ERROR, and so is any exception, so later
	 * calls return false without probing again. Only the exact string L1 returns true.
	 */
	public static boolean isSupportWidevineL1(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!globalWidevineLevel.equals("ERROR")) {
                globalWidevineLevel = "ERROR";
                saveWidevineLevel(context, globalWidevineLevel);
            }
			return false;
		}
		try {
			LOGI("mediaDrm securityLevel: start");
			String securityLevel;
			if (!"NONE".equals(globalWidevineLevel)) {
				securityLevel = globalWidevineLevel;
			} else {
				String widevineLevelFromLocal = getWidevineLevelFromLocal(context);
				if (!"NONE".equals(widevineLevelFromLocal)) {
					securityLevel = widevineLevelFromLocal;
					globalWidevineLevel = securityLevel;
				} else {
					MediaDrm mediaDrm = new MediaDrm(WIDEVINE_UUID);
					String algorithms;
					try {
						securityLevel = mediaDrm.getPropertyString("securityLevel");
						algorithms = mediaDrm.getPropertyString(MediaDrm.PROPERTY_ALGORITHMS);
					} finally {
						// close() takes over from release() on Android P and later; the finally
						// block frees the MediaDrm even if a property read throws.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							mediaDrm.close();
						} else {
							mediaDrm.release();
						}
					}
					if (TextUtils.isEmpty(algorithms) || !algorithms.toUpperCase().contains("CBC")) {
						securityLevel = "ERROR";
					}
					saveWidevineLevel(context, securityLevel);
					globalWidevineLevel = securityLevel;
				}
			}
			LOGI("mediaDrm securityLevel:" + securityLevel);
			return securityLevel.equals("L1");
		} catch (Exception e) {
			LOGE("isSupportWidevineL1 create mediaDrm failed. " + Log.getStackTraceString(e));
			globalWidevineLevel = "ERROR";
			saveWidevineLevel(context, globalWidevineLevel);
			return false;
		}
	}

    private static void saveWidevineLevel(Context context, String securityLevel) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("level", securityLevel);
            edit.apply();
        }
    }

	/**
	 * Throws UnsupportedSchemeException when the device has no DRM plugin for uuid.
	 */
	public SofaFrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
		this.uuid = uuid;
		mediaDrm = new MediaDrm(uuid);
	}

	public void closeSession(byte[] sessionId) {
		mediaDrm.closeSession(sessionId);
	}

	/* 生成指定会话的密钥请求。
	MediaDrm 未返回默认地址时，使用 schemeData 中的授权服务器地址。
    */
	public KeyRequest getKeyRequest(byte[] sessionId, SofaSchemeData schemeData, int keyType, HashMap<String, String> optionalParameters) throws NotProvisionedException {
		// With null schemeData, initData and mimeType stay null and there is no fallback URL, so
		// the URL is whatever MediaDrm supplies.
		byte[] initData = null;
		String mimeType = null;
		// 取 psshData 和 mimeType
		if (schemeData != null) {
			initData = schemeData.psshData;
			mimeType = schemeData.mimeType;
		}

		MediaDrm.KeyRequest keyRequest = mediaDrm.getKeyRequest(sessionId, initData, mimeType, keyType, optionalParameters);
		byte[] requestData = keyRequest.getData();
		String licenseServerUrl = keyRequest.getDefaultUrl();
		if (TextUtils.isEmpty(licenseServerUrl) && schemeData != null && !TextUtils.isEmpty(schemeData.licenseServerUrl)) {
			licenseServerUrl = schemeData.licenseServerUrl;
		}
		return new KeyRequest(requestData, licenseServerUrl);
	}

	/**
	 * Pairs the device's provisioning bytes with the fixed provisioning endpoint; the session
	 * appends those bytes to this URL instead of posting them.
	 */
	public KeyRequest getProvisionRequest() {
		MediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
		byte[] data = request.getData();
		return new KeyRequest(data, PROVISION_URL);
	}

	/* 打开会话并返回会话标识符，用完后需调用 closeSession(byte[] sessionId) 释放资源。
		*/
	public byte[] openSession() throws MediaDrmException {
		byte[] sessionId = mediaDrm.openSession();
		// getSecurityLevel exists only from Android P, so earlier versions skip this log.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			int securityLevel = mediaDrm.getSecurityLevel(sessionId);
			LOGI("current mediaDrm sessionId securityLevel:" + securityLevel);
		}
		return sessionId;
	}

	/**
	 * 将授权服务器返回的 key response 提供给 MediaDrm。
	 *
	 * @param response 授权服务器对 getKeyRequest 生成的请求的响应
	 */
	public void provideKeyResponse(byte[] sessionId, byte[] response) throws NotProvisionedException, DeniedByServerException {
		mediaDrm.provideKeyResponse(sessionId, response);
	}

	/**
	 * 这个值是用来供应或更新证书
	 *
	 * @param response getProvisionRequest()生成的响应
	 */
	public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
		mediaDrm.provideProvisionResponse(response);
	}

	/**
	 * Events are only logged; nothing else reacts to them.
	 */
	public void setOnEventListener() {
		mediaDrm.setOnEventListener(new MediaDrm.OnEventListener() {
			@Override
			public void onEvent(@NonNull MediaDrm mediaDrm, @Nullable byte[] sessionId, int event, int extra, @Nullable byte[] data) {
				LOGI("MediaDrm onEvent, event:" + event + " extra:" + extra + " data:" + Arrays.toString(data));
			}
		});
	}

	/**
	 * Sets the shared static listener, which affects all instances.
	 */
	public void setOnLogListener(SofaMediaPlayer.OnLogListener onLogListener) {
		SofaFrameworkMediaDrm.onLogListener = onLogListener;
	}
}
