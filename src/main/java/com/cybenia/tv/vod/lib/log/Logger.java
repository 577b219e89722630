package com.cybenia.tv.vod.lib.log;

import android.util.Log;

/**
 * Tagged logcat logger of the lib layer; prints only after {@link #setDebug(boolean)} turned it on.
 */
public final class Logger {
    private static boolean sDebug = false;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (sDebug) Log.e(tag, String.valueOf(msg));
    }
}
