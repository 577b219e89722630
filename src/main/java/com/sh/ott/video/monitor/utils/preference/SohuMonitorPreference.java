/*
 * Stores the device's Android id, IMEI and model as strings in a preference file through
 * PreferencesWriter. Each static helper opens a fresh instance on the fixed file
 * "SohuMonitorCacheFile", so callers need only a Context. The instance methods read with an
 * empty-string default and write only values that ConfigUtils.isNotBlank accepts.
 * initPreferenceChanges keeps the stored version number equal to VERSION.
 */
package com.sh.ott.video.monitor.utils.preference;

import android.content.Context;

import com.sh.ott.video.monitor.utils.config.ConfigUtils;

public class SohuMonitorPreference extends PreferencesWriter {

    private static final String MONITOR_PREFERENCE_NAME = "SohuMonitorCacheFile";

    private static final String MONITOR_ANDROID_ID = "android_id";
    private static final String MONITOR_ANDROID_IMEI = "android_imei";
    private static final String MONITOR_ANDROID_MODEL = "android_model";

    /**
     * Version written by initPreferenceChanges; raising it makes the next call overwrite the
     * stored number, with no change to existing keys.
     */
    private static final int VERSION = 1;

    /**
     * Public, so another file name can be given, but every static helper here passes
     * MONITOR_PREFERENCE_NAME.
     */
    public SohuMonitorPreference(Context context, String preferenceName) {
        super(context, preferenceName);
    }

    public static String getAndroidId(Context context) {
        SohuMonitorPreference preference = new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME);
        return preference.getAndroidId();
    }

    public static String getAndroidImei(Context context) {
        SohuMonitorPreference preference = new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME);
        return preference.getAndroidImei();
    }

    public static String getAndroidModel(Context context) {
        SohuMonitorPreference preference = new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME);
        return preference.getAndroidModel();
    }

    public static boolean updateAndroidId(Context context, String value) {
        SohuMonitorPreference preference = new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME);
        return preference.updateAndroidId(value);
    }

    public static boolean updateAndroidImei(Context context, String value) {
        SohuMonitorPreference preference = new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME);
        return preference.updateAndroidImei(value);
    }

    public static boolean updateAndroidModel(Context context, String value) {
        SohuMonitorPreference preference = new SohuMonitorPreference(context, MONITOR_PREFERENCE_NAME);
        return preference.updateAndroidModel(value);
    }

    public String getAndroidId() {
        // Returns "" when nothing is stored under the key; the IMEI and model getters use the same
        // default.
        return this.getString(MONITOR_ANDROID_ID, "");
    }

    public String getAndroidImei() {
        return this.getString(MONITOR_ANDROID_IMEI, "");
    }

    public String getAndroidModel() {
        return this.getString(MONITOR_ANDROID_MODEL, "");
    }

    @Override
    public void initPreferenceChanges() {
        // Only the version number is written; the stored id, IMEI and model are left as they are.
        if (this.getVersion() != VERSION)
            this.updateVersion(VERSION);
    }

    public boolean updateAndroidId(String value) {
        boolean result = false;
        // A rejected value returns false without writing, so a stored id cannot be cleared through
        // this method. Otherwise the result is whatever updateValue reports.
        if (ConfigUtils.isNotBlank(value))
            result = this.updateValue(MONITOR_ANDROID_ID, value);
        return result;
    }

    public boolean updateAndroidImei(String value) {
        boolean result = false;
        if (ConfigUtils.isNotBlank(value))
            result = this.updateValue(MONITOR_ANDROID_IMEI, value);
        return result;
    }

    public boolean updateAndroidModel(String value) {
        boolean result = false;
        if (ConfigUtils.isNotBlank(value))
            result = this.updateValue(MONITOR_ANDROID_MODEL, value);
        return result;
    }

}
