package com.sohu.android.plugin.keyvalue;

import android.content.Context;

import java.io.File;

/**
 * KVManager's first tier: one properties file in the app's own files directory.
 */
public final class LocalValueStore {

    private static final String FILE_NAME = "steamer_local_values.properties";

    private LocalValueStore() {
    }

    public static synchronized void setValue(Context context, String key, String value) {
        PropertiesFile file = new PropertiesFile(new File(context.getFilesDir(), FILE_NAME));
        file.put(key, value);
        file.save();
    }

    public static synchronized String getValue(Context context, String key) {
        return new PropertiesFile(new File(context.getFilesDir(), FILE_NAME)).get(key);
    }
}
