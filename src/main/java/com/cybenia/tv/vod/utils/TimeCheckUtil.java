package com.cybenia.tv.vod.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar fields of a time in milliseconds (local time zone), the millisecond time of a given hour
 * of a day, the day as a "yyyy-MM-dd" text and as shown beside a start time. Months are 1 to 12.
 */
public class TimeCheckUtil {

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long time) {
        return calendar(time).get(Calendar.HOUR_OF_DAY);
    }

    /** The time of hour:00:00.000 on the given day. */
    public static long getHoursMillis(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * A "yyyy-MM-dd" day as shown beside a start time: "今天" (today) or "明天" (tomorrow) when it is
     * one of them, else the day as given.
     */
    public static String getCustomStr(String formattedDate) {
        long now = System.currentTimeMillis();
        if (getDate(now).equals(formattedDate)) {
            return "今天";
        }
        Calendar tomorrow = calendar(now);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (getDate(tomorrow.getTimeInMillis()).equals(formattedDate)) {
            return "明天";
        }
        return formattedDate;
    }
}
