/*
 * Static logging helper that writes info messages under one fixed tag while its show flag is on.
 */
package com.sohu.ott.ad;

import android.util.Log;

public class DemoLog {

    private static final String TAG = "Demo";

    private static boolean SHOW_LOG = true;

    private DemoLog() {

    }

    public static void i(String msg) {
        if (SHOW_LOG) {
            Log.i(TAG, msg);
        }
    }
}
