// Stand-in for the maker's push SDK (com.sohu.push), which no registry serves: its log switch and logger.
package com.sohu.push.utils;

import android.util.Log;

public class ApiLog {
    private static final String TAG = "SohuPush";
    public static boolean LOG_ENABLE = false;

    public static void enableDebug(boolean enable) {
        LOG_ENABLE = enable;
    }

    public static void d(String msg) {
        if (LOG_ENABLE) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (LOG_ENABLE) Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
