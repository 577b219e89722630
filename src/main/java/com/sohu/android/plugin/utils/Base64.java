package com.sohu.android.plugin.utils;

/**
 * Base64 for the plugin framework's reports and stored values: standard alphabet, no line breaks.
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
