/*
 * Wraps a string as Base64 text followed by one check digit, the CRC32 of the string's bytes
 * modulo 10, and unwraps it again. decode recomputes the digit from the decoded text and returns
 * that text only when the digits match. Both methods return null on null input or on any
 * exception.
 */
package com.sohu.android.plugin.utils;

import java.util.zip.CRC32;

/**
 * 手机唯一识别码加解密类
 *
 */
public class PersonalEncryption {
    /**
     * 码加密算法，取得base64字符串+crc32算法对纯字符取模数的字符串
     *
     * @param str
     * @return
     */
    public static String encode(String str) {
        String error = null;
        try {
            if (str != null) {
                byte[] byteArray = str.getBytes();
                CRC32 crc = new CRC32();
                crc.update(byteArray);
                long crcValue = crc.getValue();
                // CRC32 values are non-negative, so this is a single digit from 0 to 9; a CRC of
                // 1234567 appends '7'.
                long i = (crcValue % 10);
                byte[] encodeByte = com.sohu.android.plugin.utils.Base64.encode(byteArray);
                String rt = new String(encodeByte);
                rt += i;
                return rt;
            }
        } catch (Exception e) {

        }
        return error;
    }

    /**
     * 码解密算法，取得base64字符串+crc32算法对纯字符取模数的字符串
     *
     * @param str
     * @return
     */
    public static String decode(String str) {
        String error = null;
        try {
            // A string of length one or less, a last character that is not a digit, or a digit
            // mismatch all give null.
            if (str != null && str.length() > 1) {
                // 取的校验码
                String asub = str.substring(str.length() - 1);
                long lsub = Integer.parseInt(asub);

                // 编码后的码
                String content = str.substring(0, str.length() - 1);
                byte[] decodeBytes = content.getBytes();

                String rt = new String(com.sohu.android.plugin.utils.Base64.decode(decodeBytes));
                // crc校验
                CRC32 crc = new CRC32();
                crc.update(rt.getBytes());
                long crcValue = crc.getValue();
                long i = crcValue % 10;
                if (lsub == i) {
                    return rt;
                }
            }
        } catch (Exception e) {

        }
        return error;
    }

}
