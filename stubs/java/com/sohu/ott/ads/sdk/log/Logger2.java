// Stand-in for the ad SDK's second logger (the ad service is not rebuilt): writes to
// android.util.Log while debug is on.
package com.sohu.ott.ads.sdk.log;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "AdSdk";
    private static boolean debug;

    private Logger2() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void debug(String msg) {
        if (debug) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void printException(Throwable e) {
        Log.w(TAG, e);
    }
}
