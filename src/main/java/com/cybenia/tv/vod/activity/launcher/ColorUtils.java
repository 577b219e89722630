/*
 * Character checks for text that might be a color code: one method requires every character to be
 * a hexadecimal digit in either case, the other requires a length of 3, 4, 6 or 8.
 */
package com.cybenia.tv.vod.activity.launcher;

public final class ColorUtils {

    public static final class ColorEntry {
        public final int code;
        public final String text;

        public ColorEntry(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    /**
     * An empty string returns true because the loop never runs; "1aF" passes, while "1g" returns
     * false as soon as 'g' is reached.
     */
    public static boolean isHexString(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            boolean isDigit = c >= '0' && c <= '9';
            boolean isLower = c >= 'a' && c <= 'f';
            boolean isUpper = c >= 'A' && c <= 'F';
            if (!isDigit && !isLower && !isUpper) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasColorLength(String str) {
        int length = str.length();
        return length == 3 || length == 4 || length == 6 || length == 8;
    }
}
