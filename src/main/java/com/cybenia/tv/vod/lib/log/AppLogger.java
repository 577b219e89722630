package com.cybenia.tv.vod.lib.log;

import android.util.Log;

/**
 * The app's logcat logger: one tag, the caller's class and method put in front of each message,
 * silent until {@link #changeSwitch(boolean)} turns it on.
 */
public final class AppLogger {
    private static final String APP_TAG = "SOHUTV";
    private static boolean sLogSwitch = false;

    private AppLogger() {
    }

    public static void changeSwitch(boolean logState) {
        sLogSwitch = logState;
    }

    /** Index 2 of the stack is the caller of the public d/i/w/e method. */
    private static String generateLog(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return String.format("[%s.%s]-%s", className, caller.getMethodName(), content);
    }

    public static void d(String info) {
        if (sLogSwitch) Log.d(APP_TAG, generateLog(info));
    }

    public static void d(String info, Throwable tr) {
        if (sLogSwitch) Log.d(APP_TAG, generateLog(info), tr);
    }

    public static void i(String info) {
        if (sLogSwitch) Log.i(APP_TAG, generateLog(info));
    }

    public static void i(String info, Throwable tr) {
        if (sLogSwitch) Log.i(APP_TAG, generateLog(info), tr);
    }

    public static void w(String info) {
        if (sLogSwitch) Log.w(APP_TAG, generateLog(info));
    }

    public static void w(String info, Throwable tr) {
        if (sLogSwitch) Log.w(APP_TAG, generateLog(info), tr);
    }

    public static void e(String info) {
        if (sLogSwitch) Log.e(APP_TAG, generateLog(info));
    }

    public static void e(String info, Throwable tr) {
        if (sLogSwitch) Log.e(APP_TAG, generateLog(info), tr);
    }
}
