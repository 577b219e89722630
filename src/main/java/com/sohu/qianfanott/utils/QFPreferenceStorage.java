/*
 * Wraps private SharedPreferences files of the application context in static helpers. When no file
 * name is given, the "qianfanott" file is used. Values are stored according to their runtime type,
 * and reads choose the getter from the type of the default value, so a caller must read with a
 * default of the same type it wrote. Doubles, which SharedPreferences cannot hold, are stored as
 * strings and parsed back. Writes use apply, so they are committed asynchronously.
 */
package com.sohu.qianfanott.utils;

import app.network.AppContextHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class QFPreferenceStorage {

    public static final String EXTRA_SP_FILE_NAME = "qianfanott";

    /**
     * clear sp file
     */
    public static void clear(final String fileName) {
        // A null key makes removeValue clear every entry in the named file; a null or empty name
        // clears the default file.
        removeValue(fileName, null);
    }

    /**
     * key in default sp file
     */
    public static void removeValue(final String key) {
        removeValue(null, key);
    }

    /**
     * one sp file with key
     */
    public static void removeValue(String fileName, String key) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = EXTRA_SP_FILE_NAME;
        }
        SharedPreferences sp = AppContextHolder.appContext
                .getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A null key clears the whole file; any other key removes just that entry.
        if (key == null) {
            sp.edit().clear().apply();
        } else {
            sp.edit().remove(key).apply();
        }
    }

    /**
     * 如果fileName为空,则使用默认的fileName
     */
    public static void setValue(final String key, final Object value) {
        setValue(null, key, value);
    }

    /**
     * 如果fileName为空,则使用默认的fileName
     */
    public static void setValue(final String fileName, final String key,
            final Object value) {
        String spFileName = fileName;
        if (TextUtils.isEmpty(spFileName)) {
            spFileName = EXTRA_SP_FILE_NAME;
        }
        SharedPreferences sp = AppContextHolder.appContext
                .getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A value of any other type, including null, is silently not written.
        if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Float) {
            sp.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Double) {
            // For example, 2.5 is stored as "2.5"; getValue parses it back only when the default
            // value is a Double.
            sp.edit().putString(key, value.toString()).apply();
        }
    }

    /**
     * 如果fileName为空,则使用默认的fileName
     */
    public static Object getValue(final String key, final Object defaultVal) {
        return getValue(null, key, defaultVal);
    }

    /**
     * 如果fileName为空,则使用默认的fileName
     */

    public static Object getValue(final String fileName, final String key,
            final Object defaultVal) {
        String spFileName = fileName;
        if (TextUtils.isEmpty(spFileName)) {
            spFileName = EXTRA_SP_FILE_NAME;
        }
        SharedPreferences sp = AppContextHolder.appContext
                .getSharedPreferences(spFileName, Context.MODE_PRIVATE);

        // A default value of an unsupported type, or null, returns this fresh Object rather than
        // null or the default.
        Object v = new Object();
        if (defaultVal instanceof Boolean) {
            v = sp.getBoolean(key, (Boolean) defaultVal);
        } else if (defaultVal instanceof Integer) {
            v = sp.getInt(key, (Integer) defaultVal);
        } else if (defaultVal instanceof String) {
            v = sp.getString(key, (String) defaultVal);
        } else if (defaultVal instanceof Float) {
            v = sp.getFloat(key, (Float) defaultVal);
        } else if (defaultVal instanceof Long) {
            v = sp.getLong(key, (Long) defaultVal);
        } else if (defaultVal instanceof Double) {
            // An empty, missing or unparseable string returns the default value.
            String temp = sp.getString(key, null);
            if (!TextUtils.isEmpty(temp)) {
                try {
                    v = Double.parseDouble(temp);
                } catch (Exception e) {
                    v = defaultVal;
                }
            } else {
                v = defaultVal;
            }
        }
        return v;
    }
}
