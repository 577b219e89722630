package com.calmelia.tv.util.string;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers of the legacy app.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Empty also when the text is only blanks or the word "null". */
    public static boolean isEmptyStr(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isNotEmptyStr(String s) {
        return !isEmptyStr(s);
    }

    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** The value's text, or "" for null. */
    public static String toString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** Milliseconds as HH:mm:ss, or mm:ss under an hour. */
    public static String formatTime(long millis) {
        long total = Math.max(0, millis / 1000);
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getCurrnetDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
