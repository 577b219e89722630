/*
 * Declares native string methods backed by a native library that is loaded once when the class is
 * initialized. Each takes one string input except getColorEggKey, which takes two.
 */
package com.sohu.qianfan.qfnative.key;

public class KeyUtil {
    static {
        // If this load fails, the class cannot initialize and none of the native methods below can
        // be called.
        System.loadLibrary("qf-private-lib");
    }

    public static native String getConsumeKey(String str);

    public static native String getWwjDeviceKey(String str);

    public static native String getSsKey(String str);

    public static native String getColorEggKey(String str, String str2);

    public static native String getPayStarKey(String str);

    public static native String getPayOrderKey(String str);

    public static native String getPayDemandOrderKey(String str);

    public static native String getRegisterKey(String str);

    public static native String getMusicKey(String str);
}
