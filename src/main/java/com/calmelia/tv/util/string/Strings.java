package com.calmelia.tv.util.string;

import java.nio.charset.Charset;

public class Strings {

    public static byte[] getBytes(String s, Charset charset) {
        return s == null ? null : s.getBytes(charset);
    }

    /** Two hex digits a byte, upper case when asked. */
    public static String bytesToHexString(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
