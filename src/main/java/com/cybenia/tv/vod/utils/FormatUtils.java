/*
 * String formatting helpers for counts, two-digit numbers and timestamps shown in the UI, plus
 * parsing of one timestamp pattern back to a Date. The number helpers use String.format with fixed
 * patterns. The date helpers build a fresh SimpleDateFormat on each call through the private
 * format methods, so no formatter state is shared. format uses the Chinese locale and the device
 * time zone, while format2 uses GMT so a millisecond duration reads as a clock time. formatCount
 * shortens large counts with the 万 and 亿 units.
 */
package com.cybenia.tv.vod.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FormatUtils {
    /**
     * The comma flag groups thousands with the default locale's separator, so 1234567 becomes
     * 1,234,567 in an English locale.
     */
    private static final String FORMAT_PATTERN = "%,d";//千分位格式化
    private static final String FORMAT_PATTERN2 = "0%d";
    private static final String FORMAT_PATTERN3 = "%d";
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN2 = "yyyy-MM-dd\nHH:mm:ss";
    private static final String DATE_FORMAT_PATTERN3 = "HH:mm";
    private static final String DATE_FORMAT_PATTERN4 = "HH : mm : ss";
    private static final String DATE_FORMAT_PATTERN5 = "yyyy-MM-dd HH : mm";

    // format number
    public static String formatNumber(int num) {
        return String.format(FORMAT_PATTERN, num);
    }

    public static String formatNumber(long num) {
        return String.format(FORMAT_PATTERN, num);
    }

    // format number string
    public static String formatNumber(final String num) {
        // Long.valueOf throws NumberFormatException for null, blank or non-numeric input, and
        // nothing here catches it.
        return String.format(FORMAT_PATTERN, Long.valueOf(num));
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 gives 05 and 12 stays 12; negatives are not padded.
     */
    public static String formatNumber2(int num) {
        if (num < 10 && num >= 0) {
            return String.format(FORMAT_PATTERN2, num);
        } else {
            return String.format(FORMAT_PATTERN3, num);
        }
    }

    public static  String formatNumber2(long num) {
        // Unlike the int version, this excludes 0, so 0 returns 0, not 00.
        if(num < 10 && num > 0) {
            return String.format(FORMAT_PATTERN2, num);
        } else {
            return String.format(FORMAT_PATTERN3, num);
        }
    }

    // format date
    public static String formatDate(final long time) {
        return format(DATE_FORMAT_PATTERN, time);
    }

    // format date2 yyyy-MM-dd, newline, HH:mm:ss
    public static String formatDate2(final long time) {
        return format(DATE_FORMAT_PATTERN2, time);
    }

    // format date3 HH:mm
    public static String formatDate3(final long time) {
        return format(DATE_FORMAT_PATTERN3, time);
    }

    // 格式化时间
    public static String formatDate4(final long time) {
        return format2(DATE_FORMAT_PATTERN4, time);
    }

    public static String formatDate5(final long time) {
        return format(DATE_FORMAT_PATTERN5, time);
    }

    // format date
    public static String formatDate(final Date time) {
        return format(DATE_FORMAT_PATTERN, time);
    }

    // format date2 yyyy-MM-dd, newline, HH:mm:ss
    public static String formatDate2(final Date time) {
        return format(DATE_FORMAT_PATTERN2, time);
    }

    @SuppressLint("SimpleDateFormat")
    private static String format(String format, final long time) {
        String result = "";
        // Because the formatter is created on each call, no SimpleDateFormat instance is shared
        // across threads; the device time zone applies.
        SimpleDateFormat df = new SimpleDateFormat(format, java.util.Locale.CHINA);
        Date date = new Date(time);
        try {
            result = df.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    private static String format2(String format, final long time) {
        String result = "";
        // No locale is passed, so the default locale applies; the GMT zone keeps a duration from
        // shifting by the device's offset.
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(time);
        try {
            result = df.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    private static String format(String format, final Date time) {
        String result = "";
        SimpleDateFormat df = new SimpleDateFormat(format, java.util.Locale.CHINA);
        try {
            result = df.format(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    //格式化数字，大于10000后，变为1.2万。大于1亿，变为：1.2亿
    public static String formatCount(final int value) {
        Object number;
        StringBuffer buffer = new StringBuffer();
        if (value / 100000000 >= 1) {
            // The 10L makes the multiplication long, since value * 10 in int overflows above about
            // 214 million; 250000000 gives 25, then 2.5亿.
            number = (double) (Math.round(value * 10L / 100000000)) /  10  + "亿";
        } else if (value / 10000 >= 1) {
            // In this branch value is below 100 million, so value * 10 stays within int range.
            number = (double) (Math.round(value * 10 / 10000)) / 10  + "万";
        } else {
            number = value;
        }
        buffer.append(number);
        return buffer.toString();
    }

    public static String formatCount(final long value) {
        Object number;
        StringBuffer buffer = new StringBuffer();
        if (value / 100000000 >= 1) {
            number = (double) (Math.round(value * 10 / 100000000)) /  10  + "亿";
        } else if (value / 10000 >= 1) {
            number = (double) (Math.round(value * 10 / 10000)) / 10  + "万";
        } else {
            number = value;
        }
        buffer.append(number);
        return buffer.toString();
    }

    /**
     * Parses the pattern "yyyy-MM-dd HH:mm:ss" in the device locale and time zone and returns null
     * when the text doesn't match.
     */
    public static Date strToDate(String strDate) {
        String str = strDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }
}
