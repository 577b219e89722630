/*
 * Declares native checks that take an Android Context, and a native routine that returns a
 * LinPackRs. All of them depend on a library loaded at class initialization.
 */
package com.sohu.qianfan.qfnative.performance;

import android.content.Context;

public class PhoneUtil {

    static {
        System.loadLibrary("qf-performance-lib");
    }

    public static native int check(Context context);

    public static native int checkCrash(Context context, String str);
    public static native LinPackRs getLinPack(Class gClazz);
}
