package com.cybenia.tv.vod.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA block cipher for the point-task requests: encryptStr encrypts the UTF-8 text with the key
 * (zero-padded or cut to 16 bytes; the text length travels in the last word) and gives Base64,
 * decryptStr reverses it.
 */
public final class XXTeaUtil {
    private static final int DELTA = 0x9E3779B9;

    private XXTeaUtil() {
    }

    public static String encryptStr(String data, String key) {
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        if (plain.length == 0) {
            return data;
        }
        int[] v = toInts(plain, true);
        encrypt(v, toInts(fixKey(key), false));
        return Base64.encodeToString(toBytes(v, false), Base64.NO_WRAP);
    }

    public static String decryptStr(String data, String key) {
        byte[] cipher = Base64.decode(data, Base64.NO_WRAP);
        if (cipher.length == 0) {
            return data;
        }
        int[] v = toInts(cipher, false);
        decrypt(v, toInts(fixKey(key), false));
        return new String(toBytes(v, true), StandardCharsets.UTF_8);
    }

    private static byte[] fixKey(String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] fixed = new byte[16];
        System.arraycopy(k, 0, fixed, 0, Math.min(16, k.length));
        return fixed;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        int z = v[n], y, sum = 0, e, p;
        for (int q = 6 + 52 / (n + 1); q > 0; q--) {
            sum += DELTA;
            e = (sum >>> 2) & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static void decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        int z, y = v[0], e, p;
        int q = 6 + 52 / (n + 1);
        for (int sum = q * DELTA; sum != 0; sum -= DELTA) {
            e = (sum >>> 2) & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
        }
    }

    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length + 3) >>> 2;
        int[] result = new int[withLength ? n + 1 : n];
        if (withLength) {
            result[n] = data.length;
        }
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (data[i] & 0xFF) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            n = m < 0 || m > n - 4 ? 0 : m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
