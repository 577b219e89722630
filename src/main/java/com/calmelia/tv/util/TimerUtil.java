package com.calmelia.tv.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the legacy app. The server's clock is the local one less the offset that the last
 * response's Date header gave (NetUtils.extractServerDate).
 */
public class TimerUtil {
    private static long sServerOffset;

    public static void setServerDateOffset(Context context, long offset) {
        sServerOffset = offset;
    }

    public static Date getApproximateServerTime(Context context) {
        return new Date(System.currentTimeMillis() - sServerOffset);
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Seconds as H:mm:ss, or mm:ss under an hour. */
    public static String secondToString(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static TimeString getTimeStringFromLong(long millis) {
        String[] parts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(millis)).split(" ");
        return new TimeString(parts[0], parts[1]);
    }

    /** A moment split into its date (yyyy-MM-dd) and its time (HH:mm:ss). */
    public static class TimeString {
        private final String date;
        private final String time;

        TimeString(String date, String time) {
            this.date = date;
            this.time = time;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }
}
