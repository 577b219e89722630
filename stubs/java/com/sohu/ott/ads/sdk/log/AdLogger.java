// Stand-in for the ad SDK's logger (the ad service is not rebuilt): writes to android.util.Log.
package com.sohu.ott.ads.sdk.log;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "AdSdk";

    private AdLogger() {
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void infoWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void printException(Throwable e) {
        Log.w(TAG, e);
    }
}
