/*
 * Stand-in for the player SDK's native-library settings (the SDK's own class is not in the tree):
 * where the player's and the decoder's .so files lie and how their file names are built.
 */
package com.sohu.player;

import android.os.Build;

public final class SDKUpdateLib {
    private static String libPath = "";
    private static String libPrefix = "lib";
    private static String libSuffix = "";
    private static String decPrefix = "lib";
    private static String decSuffix = "";
    private static String decSOPath = "";

    private SDKUpdateLib() {
    }

    public static String getLibPath() {
        return libPath;
    }

    public static void setLibPath(String path) {
        libPath = path;
    }

    public static String getLibPrefix() {
        return libPrefix;
    }

    public static void setLibPrefix(String prefix) {
        libPrefix = prefix;
    }

    public static String getLibSuffix() {
        return libSuffix;
    }

    public static String getDecPrefix() {
        return decPrefix;
    }

    public static String getDecSuffix() {
        return decSuffix;
    }

    public static String getDecSOPath() {
        return decSOPath;
    }

    /** Whether the device's first ABI is an x86 one. */
    public static boolean isX86() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }
}
