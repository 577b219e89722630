package com.cybenia.tv.vod.lib.utils;

import android.content.Context;

import app.compress.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * Reads and writes single values of a named store; the forms without a file name use the app's
 * default store. The stores are the app's MMKV stores (the app's start opens MMKV and moves the older
 * preferences files of the same names there), so the account screens' login is seen here too.
 */
public final class PrefUtil {
    private static final String DEFAULT_FILE = "";

    private PrefUtil() {
    }

    private static MMKV prefs(Context context, String file) {
        return MmkvUtils.getMmkv(file);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).putString(key, value);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).putBoolean(key, value);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).putInt(key, value);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return prefs(context, file).getInt(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        prefs(context, file).putLong(key, value);
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return prefs(context, file).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, DEFAULT_FILE, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, DEFAULT_FILE, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, DEFAULT_FILE, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, DEFAULT_FILE, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt(context, DEFAULT_FILE, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        putLong(context, DEFAULT_FILE, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getLong(context, DEFAULT_FILE, key, defValue);
    }
}
