package com.cybenia.vod.moudle.search;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * The pinyin initials of a title, one letter for each character (e.g. "西游记2" gives "xyj2"), which
 * the search pages match the letters typed on their keyboard against and use as offsets into the
 * title. Other characters stay as they are; before Android 10 (no ICU transliterator) Chinese
 * characters do too.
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
            String latin = "";
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                latin = toLatin(String.valueOf(c));
            }
            heads.append(latin.length() > 0 ? latin.charAt(0) : c);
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
