/*
 * Loads a native library when the class is initialized and declares native methods that take file
 * paths for a diff step and an apply step, plus one that returns a string.
 */
package com.sohu.android.plugin.utils;

public class JniUtils {

    /**
     * Is non-zero after a failed load; calls to the native methods then throw
     * UnsatisfiedLinkError.
     */
    static public int exceptionCount = 0;

    static {
        try {
            System.loadLibrary("steamer");
        } catch (Throwable e) {
            exceptionCount++;
            e.printStackTrace();
        }
    }

    public static native int diff(String orignFilePath, String newFilePath, String diffFilePath);

    public static native int apply(String orignFilePath, String diffFilePath, String newFilePath);

    public static native String getApkRunningArc();

}
