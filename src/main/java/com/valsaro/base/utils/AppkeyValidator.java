/*
 * Caches whether the configured app key is valid. It asks the server again only when the key
 * changed, clear() was called, or the last completed check is over ten minutes old. All state is
 * static and shared by every caller.
 */
package com.valsaro.base.utils;

import android.text.TextUtils;

import com.valsaro.base.api.RequestParam;
import com.valsaro.base.api.SohuPlayerClient;
import com.valsaro.base.entity.AppKeyValidation;
import com.valsaro.base.entity.openapi.OpenAPIWrap;
import com.valsaro.base.log.LogManager;

public class AppkeyValidator {

	private static final String TAG = "AppkeyValidator";

	private static String APP_KEY = "";
	private static final int EXPIRE_MILITIME = 1000 * 60 * 10; // 验证的周期为10分钟
	/**
	 * Starts true and keeps its last value when a check fails, so a network error never flips the
	 * answer.
	 */
	private static boolean isValidate = true;
	private static boolean keyChanged = true;
	private static long lastValidateTime = -1;

	public static void clear() {
		LogManager.d(TAG, "clear");
		keyChanged = true;
		lastValidateTime = -1;
	}

	public static void setAppkey(String appKey) {
		LogManager.d(TAG, "setAppkey old:" + APP_KEY + " new:" + appKey);
		if (TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("app key should not be null");
		}
		// Setting the same key again does not force a new check.
		if (!APP_KEY.equals(appKey)) {
			keyChanged = true;
			APP_KEY = appKey;
		}
	}

	private static boolean expired() {
		LogManager.d(TAG, "expired last:" + lastValidateTime + " pass:" + (System.currentTimeMillis() - lastValidateTime));
		// For example, after a check at time t, a call at t plus 5 minutes reuses the result. At t
		// plus 10 minutes and 1 second, more than 600000 ms have passed, so the server is asked
		// again.
		return lastValidateTime < 0
				|| (System.currentTimeMillis() - lastValidateTime) > EXPIRE_MILITIME;
	}

	private static boolean needValidate() {
		LogManager.d(TAG, "needValidate keyChanged?" + keyChanged);
		return keyChanged || expired();
	}

	public static boolean checkAppkey() {
		if (needValidate()) {
			LogManager.d(TAG, "checkAppkey : needValidate returns true");
			final RequestParam<OpenAPIWrap.AppKeyValidationWrap> param = SohuPlayerClient
					.getAppKeyValidation(APP_KEY);
			try {
				OpenAPIWrap.AppKeyValidationWrap wrap = AppContext.getInstance().getPlayerClient().request(param);
				LogManager.d(TAG, "checkAppkey : got wrap");
				AppKeyValidation akv = wrap.getData();
				LogManager.d(TAG, "checkAppkey : got akv");
				isValidate = akv.isValid();
				LogManager.d(TAG, "checkAppkey isValidate?" + isValidate);
				// Only a completed check advances these, so a failed request is retried on the
				// next call.
				lastValidateTime = System.currentTimeMillis();
				keyChanged = false;
			} catch (Exception e) {
				LogManager.d(TAG, "AppkeyValidator:" + e.toString());
				e.printStackTrace();
			}
		}
		LogManager.d(TAG, "checkAppkey ready to return. isValidate?" + isValidate);
		return isValidate;
	}
}
