/*
 * Turns a count of seconds into an hours:minutes:seconds string for display.
 */
package com.cybenia.tv.vod.lib.utils;

import java.util.Formatter;
import java.util.Locale;

public class DateUtils {
    public static String formatTime(int time) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter stringBuilder = new Formatter(formatBuilder, Locale.getDefault());
        int seconds = time % 60;
        int minutes = (time / 60) % 60;
        // Hours never wrap, so 3725 gives 01:02:05 and 90000 gives 25:00:00.
        int hours   = time / 3600;
        return stringBuilder.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }
}
