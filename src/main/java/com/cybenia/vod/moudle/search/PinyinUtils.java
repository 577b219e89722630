package com.cybenia.vod.moudle.search;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * The pinyin initials of a title (e.g. "西游记" gives "xyj"), which the search pages match the
 * letters typed on their keyboard against. Latin letters and digits stay as they are; before
 * Android 10 (no ICU transliterator) Chinese characters give no initial.
 */
public class PinyinUtils {

    private static Transliterator sToLatin;

    public static String getPinYinHeadChar(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder heads = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    continue;
                }
                String latin = toLatin(String.valueOf(c));
                if (latin.length() > 0) {
                    heads.append(latin.charAt(0));
                }
            } else if (Character.isLetterOrDigit(c)) {
                heads.append(c);
            }
        }
        return heads.toString();
    }

    private static synchronized String toLatin(String han) {
        if (sToLatin == null) {
            sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return sToLatin.transliterate(han).trim();
    }
}
