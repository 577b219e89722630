/*
 * Stores device id, IMEI and model strings in a named preference file through the inherited
 * PreferencesWriter reads and writes. Instance methods use whatever file name the constructor
 * receives, while the static helpers build a new instance over the fixed SohuMonitorCacheFile name
 * on every call. The two paths therefore agree only when callers pass that same name. Writes are
 * skipped for blank input, and reads fall back to an empty string.
 */
package com.sohu.monitor.utils.preference;

import com.sh.ott.video.monitor.utils.preference.PreferencesWriter;

import android.content.Context;

import com.sh.ott.video.monitor.utils.config.ConfigUtils;

/**
 * Monitor缓存android_id，android_imei，android_model
 * 
 */
public class SohuMonitorPreference extends PreferencesWriter {

	private static final String MONITOR_PREFERENCE_NAME = "SohuMonitorCacheFile";
	private static final String MONITOR_ANDROID_ID = "android_id";
	private static final String MONITOR_ANDROID_IMEI = "android_imei";
	private static final String MONITOR_ANDROID_MODEL = "android_model";

	private static final int VERSION = 1;

	public SohuMonitorPreference(Context context, String configName) {
		super(context, configName);
	}

	/**
	 * 获取手机唯一标识符
	 */
	public String getAndroidId() {
		return getString(MONITOR_ANDROID_ID, "");
	}

	/**
	 * 获取手机IMEI
	 */
	public String getAndroidImei() {
		return getString(MONITOR_ANDROID_IMEI, "");
	}

	/**
	 * 获取手机型号
	 */
	public String getAndroidModel() {
		return getString(MONITOR_ANDROID_MODEL, "");
	}

	@Override
	public void initPreferenceChanges() {
		// Only the stored version number is rewritten when it differs; no keys are migrated or
		// removed.
		if (getVersion() != VERSION) {
			updateVersion(VERSION);
		}
	}

	public boolean updateAndroidId(String androidId) {
		// Blank input returns false and leaves any stored value untouched, so a stored id is never
		// replaced by an empty one.
		if (ConfigUtils.isNotBlank(androidId)) {
			return updateValue(MONITOR_ANDROID_ID, androidId);
		}
		return false;
	}

	public boolean updateAndroidImei(String androidImei) {
		if (ConfigUtils.isNotBlank(androidImei)) {
			return updateValue(MONITOR_ANDROID_IMEI, androidImei);
		}
		return false;
	}

	public boolean updateAndroidModel(String androidModel) {
		if (ConfigUtils.isNotBlank(androidModel)) {
			return updateValue(MONITOR_ANDROID_MODEL, androidModel);
		}
		return false;
	}

	/**
	 * Creates a fresh writer on each call; no instance is kept between calls.
	 */
	public static String getAndroidId(Context context) {
		return new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME)
				.getAndroidId();
	}

	public static String getAndroidImei(Context context) {
		return new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME)
				.getAndroidImei();
	}

	public static String getAndroidModel(Context context) {
		return new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME)
				.getAndroidModel();
	}

	public static boolean updateAndroidId(Context context, String androidId) {
		return new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME)
				.updateAndroidId(androidId);
	}

	public static boolean updateAndroidImei(Context context, String androidImei) {
		return new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME)
				.updateAndroidImei(androidImei);
	}

	public static boolean updateAndroidModel(Context context,
			String androidModel) {
		return new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME)
				.updateAndroidModel(androidModel);
	}

}
