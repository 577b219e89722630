package com.calmelia.tv.util;

import com.calmelia.tv.util.string.Charsets;
import com.calmelia.tv.util.string.Strings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits; "" for null. */
    public static String crypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Strings.bytesToHexString(md.digest(Strings.getBytes(text, Charsets.UTF_8)), false);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
