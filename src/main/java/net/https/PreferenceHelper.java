package net.https;

import sdkutil.ConfigPreferences;

/**
 * The configuration client's stored texts, read from the same preferences CacheStore and the
 * configuration parser write (ConfigPreferences).
 */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return ConfigPreferences.getInstance().getString(key, defaultValue);
    }
}
