/*
 * Stand-in for MMKV (com.tencent:mmkv). The served library keeps its stores in a native library
 * built for Android devices, which this machine's JVM (and so Robolectric) cannot load. This
 * replacement keeps each store in a SharedPreferences file of its own, with only the members the
 * app calls: values written are kept and read back, across restarts of the app too.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class MMKV {
    private static Context appContext;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /** Returns the root directory of the stores, as the library does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
        return this;
    }

    public MMKV putInt(String key, int value) {
        store.edit().putInt(key, value).apply();
        return this;
    }

    public MMKV putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
        return this;
    }

    public MMKV putFloat(String key, float value) {
        store.edit().putFloat(key, value).apply();
        return this;
    }

    public MMKV putString(String key, String value) {
        store.edit().putString(key, value).apply();
        return this;
    }

    /** Copies every entry of the given preferences; returns how many were copied. */
    @SuppressWarnings("unchecked")
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
        }
        editor.apply();
        return all.size();
    }
}
