// Stand-in for the ad SDK's small helpers (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.sohu.adsdk.tracking.TrackingManager;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAction;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAdBoby;
import com.sohu.adsdk.tracking.expose.Plugin_VastTag;
import com.sohu.ott.ads.sdk.res.Const;

import java.util.List;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    public static int floatToInt(float f) {
        return Math.round(f);
    }

    public static String getUserAgent(Context context) {
        return Const.UserAgent;
    }

    public static boolean isNetworkAvailable() {
        Context context = StorageUtils.getContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void reportImpression(List<String> urls, Plugin_ExposeAdBoby adBody) {
        if (urls == null) return;
        for (String url : urls) {
            if (isNotEmpty(url)) {
                TrackingManager.getInstance().saveTracking2Db(adBody, url, Plugin_VastTag.VAST_IMPRESSION, Plugin_ExposeAction.EXPOSE_SHOW);
            }
        }
    }
}
