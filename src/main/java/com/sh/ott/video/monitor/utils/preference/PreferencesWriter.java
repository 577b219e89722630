package com.sh.ott.video.monitor.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with a stored version; subclasses move their keys on a version
 * change in initPreferenceChanges, which runs once the file is open.
 */
public abstract class PreferencesWriter {

    private static final String KEY_VERSION = "preference_version";

    private final SharedPreferences preferences;

    public PreferencesWriter(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        initPreferenceChanges();
    }

    public abstract void initPreferenceChanges();

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean updateValue(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public int getVersion() {
        return preferences.getInt(KEY_VERSION, 0);
    }

    public boolean updateVersion(int version) {
        return preferences.edit().putInt(KEY_VERSION, version).commit();
    }
}
