/*
 * Static logging helpers over android.util.Log that print a separator line before each message.
 * The single-argument overloads log under a fixed tag, and the two-argument overloads take the tag
 * as the first argument. Every method is guarded by one constant flag, so switching it off
 * silences all of them at once.
 */
package com.cybenia.tv.vod.skin.util;

import android.util.Log;

public class L {

    /**
     * Tag used by the overloads that take only a message.
     */
    private static final String TAG = "SkinLoader";
    /**
     * Constant and true, so every call below logs two lines.
     */
    private static final boolean DEBUG = true;
    /**
     * Separator logged before each message to set entries apart in the log.
     */
    private static final String LINE = "________________________________________________________";

    /**
     * Private and throwing, so the class cannot be instantiated, even via reflection.
     */
    private L() {
        throw new AssertionError();
    }

    public static void i(String pMsg) {
        if (DEBUG) {
            Log.i(TAG, LINE);
            Log.i(TAG, pMsg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, LINE);
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, LINE);
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, LINE);
            Log.e(TAG, msg);
        }
    }

    /**
     * Same as the overloads above, but logs under the caller's tag.
     */
    public static void i(String headName, String msg) {
        if (DEBUG) {
            Log.i(headName, LINE);
            Log.i(headName, msg);
        }
    }

    public static void d(String headName, String msg) {
        if (DEBUG) {
            Log.d(headName, LINE);
            Log.d(headName, msg);
        }
    }

    public static void w(String headName, String msg) {
        if (DEBUG) {
            Log.w(headName, LINE);
            Log.w(headName, msg);
        }
    }

    public static void e(String headName, String msg) {
        if (DEBUG) {
            Log.e(headName, LINE);
            Log.e(headName, msg);
        }
    }
}
