/*
 * Thin wrappers over XXTeaUtil string encryption and decryption, with a built-in key for the
 * one-argument forms and a main method that round-trips two values.
 */
package com.cybenia.tv.vod.utils;

import java.util.Date;

public class SecurityUtil {
    /**
     * This is the key used by the one-argument encrypt and decrypt, so values encrypted with it
     * must be read back with the one-argument decrypt.
     */
    private static final String defaultKey = "YOUR_DEFAULT_KEY";

    public static String encrypt(String value) {
        try {
            // If XXTeaUtil throws, the exception is dropped and the input is returned unchanged,
            // so the return value alone cannot tell callers whether it is plaintext or ciphertext.
            value = XXTeaUtil.encryptStr(value, defaultKey);
        } catch (Exception e) {
        }
        return value;
    }

    public static String encrypt(String value, String key) {
        try {
            value = XXTeaUtil.encryptStr(value, key);
        } catch (Exception e) {
        }
        return value;
    }

    public static String decrypt(String value) {
        try {
            value = XXTeaUtil.decryptStr(value, defaultKey);
        } catch (Exception e) {
        }
        return value;
    }

    public static String decrypt(String value, String key) {
        try {
            value = XXTeaUtil.decryptStr(value, key);
        } catch (Exception e) {
        }
        return value;
    }

    public static void main(String[] args) {
        String tsValue = String.valueOf(new Date().getTime());
        String paramValue = "taskId=9&passport=xxxxxxxxx@mail.example";
        System.out.println("tsValue : " + tsValue);
        System.out.println("paramValue : " + paramValue);

        // The timestamp is encrypted with the default key, then the parameters with the plaintext
        // timestamp as their key. Decryption must run in the same order, recovering the timestamp
        // first so it can serve as the key for the parameters.
        String tsEncrypt = encrypt(tsValue);
        System.out.println("encrypt tsValue : " + tsEncrypt);
        String paramEncrypt = encrypt(paramValue, tsValue);
        System.out.println("encrypt paramValue : " + paramEncrypt);

        tsValue = decrypt(tsEncrypt);
        System.out.println("decrypt tsValue : " + tsValue);
        String paramDecrypt = decrypt(paramEncrypt, tsValue);
        System.out.println("decrypt paramValue : " + paramDecrypt);
    }
}
