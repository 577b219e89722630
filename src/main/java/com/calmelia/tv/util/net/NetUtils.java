package com.calmelia.tv.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.calmelia.tv.util.TimerUtil;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.impl.cookie.DateUtils;

import java.util.Locale;

public class NetUtils {
    private static long sLastRxBytes = -1;
    private static long sLastTime;

    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Takes the server's clock from the response's Date header, where it has one. */
    public static void extractServerDate(Context context, HttpResponse response) {
        Header header = response == null ? null : response.getFirstHeader("Date");
        if (header == null) {
            return;
        }
        try {
            TimerUtil.setServerDateOffset(context,
                    System.currentTimeMillis() - DateUtils.parseDate(header.getValue()).getTime());
        } catch (Exception e) {
            // a date that does not parse leaves the offset as it was
        }
    }

    public static void resetRxBytes() {
        sLastRxBytes = TrafficStats.getTotalRxBytes();
        sLastTime = System.currentTimeMillis();
    }

    /** The download speed since the last call, as "N KB/s". */
    public static String getCurrentNetSpeedText() {
        long now = System.currentTimeMillis();
        long rx = TrafficStats.getTotalRxBytes();
        long speed = 0;
        if (sLastRxBytes >= 0 && now > sLastTime && rx >= sLastRxBytes) {
            speed = (rx - sLastRxBytes) * 1000 / (now - sLastTime) / 1024;
        }
        sLastRxBytes = rx;
        sLastTime = now;
        return String.format(Locale.US, "%d KB/s", speed);
    }
}
