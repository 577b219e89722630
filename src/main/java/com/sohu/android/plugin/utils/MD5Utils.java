/*
 * Turns strings and file contents into MD5 digests written as hex text. md5 and md5File share
 * toHexString and give 32 uppercase characters, or null when the platform has no MD5 provider.
 * hexdigest32 renders the digest itself in lowercase and gives an empty string on any failure, so
 * the same input gives differently cased results from the two paths.
 */
package com.sohu.android.plugin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 * 
 * 
 */
public class MD5Utils {

	/**
	 * Uppercase digit table indexed by a nibble value from 0 to 15.
	 */
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 转换byte到16进制
	 */
	private static final String toHexString(byte[] b) {
		int len = b.length;
		// Each byte becomes two characters, so a 16-byte MD5 digest gives 32.
		char[] out = new char[len << 1];
		// two characters form the hex value.
		// iterate through the byte array, translating two nibbles to a hex
		// character each
		for (int i = 0, j = 0; i < len; i++) {
			// first nibble
			byte byte0 = b[i];
			// get just top 4 bits
			int index = (byte0 >>> 4) & 0x0f;
			// For byte 0xA3 the high nibble 10 gives 'A' and the low nibble 3 gives '3'. Masking
			// with 0x0f after the shift drops the sign bits that a negative byte brings in.
			out[j++] = HEX_DIGITS[index];
			// bottom 4 bits
			// get just bottom for bits
			index = byte0 & 0x0f;
			out[j++] = HEX_DIGITS[index];
		}
		return new String(out);
	}

	/**
	 * 计算字符串MD5
	 * 
	 * @param msg
	 * @return
	 */
	public static final String md5(String msg) {
		String md5msg = null;
		try {
			// Uses the platform default charset, so the digest of non-ASCII text depends on that
			// setting.
			byte[] strTemp = msg.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			md5msg = toHexString(md);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5msg;
	}

	/**
	 * 计算文件MD5
	 * 
	 * @param file
	 * @return
	 * @throws IOException 
	 */
	public static final String md5File(File file) throws IOException {
		MessageDigest mdTemp;
		FileInputStream in = null;
		String result = null;
		try {
			mdTemp = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			// The file goes through the digest in 1 KB chunks, so its size does not bound memory.
			// The stream is closed in finally even when reading throws.
			while ((len = in.read(buffer)) > 0) {
				mdTemp.update(buffer, 0, len);
			}
			result = toHexString(mdTemp.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
        finally {
            if (in != null)
                in.close();
        }
		
		return result;
	}
	
    public static String hexdigest32(String str) {
        String  hashedPasswd = "";
        try{
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.update(str.getBytes());
            byte[] digesta = alga.digest();
            // Lowercase table, unlike HEX_DIGITS, so this result differs in case from md5 for the
            // same text.
            char[] HEX = "0123456789abcdef".toCharArray();
            int halfOfDigest = digesta.length;
            StringBuilder buffer = new StringBuilder(2 * halfOfDigest);
            for (int i = 0; i < digesta.length; ++i) {
                buffer.append(HEX[(digesta[i] & 0xf0) >>> 4]);
                buffer.append(HEX[digesta[i] & 0x0f]);
            }
            hashedPasswd = buffer.toString();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return hashedPasswd;
    }    
}
