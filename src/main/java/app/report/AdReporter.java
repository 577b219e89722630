package app.report;

import app.ads.http.HttpHelper;
import app.ads2.TsParams;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.account.Logger;
import app.ads.net.AdHttp;
import app.ads.types.AdChannel;
import app.ads2.TrackingEvent;
import app.core.ThreadPools;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Ad reports (impression and tracking URLs are called once each) and the ad cache folder.
 */
public final class AdReporter {
    /** The application context, set at start-up. */
    public static Context context;

    /** Reads the JSON ad answers. */
    public static final Gson gson = new Gson();

    private AdReporter() {
    }

    public static void reportImpressions(List<String> urls, AdChannel channel) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            Logger.info("report " + channel + " impression " + url);
            send(url);
        }
    }

    public static void reportTracking(List<? extends TrackingEvent> trackings, AdChannel channel) {
        if (trackings == null) {
            return;
        }
        for (TrackingEvent tracking : trackings) {
            Logger.info("report " + channel + " tracking " + tracking);
            send(tracking.trackingUrl);
        }
    }

    /** Calls url in the background; the answer is not read. */
    public static void send(final String url) {
        if (!isValid(url)) {
            return;
        }
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream stream = AdHttp.openStream(url, null);
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    private static final java.util.concurrent.atomic.AtomicLong requestCounter = new java.util.concurrent.atomic.AtomicLong();

    /** A new id for the next ad request. */
    public static String nextRequestId() {
        return System.currentTimeMillis() + "-" + requestCounter.incrementAndGet();
    }

    /** The query of an ad request of the given type for these parameters. */
    public static String buildParams(int adType, TsParams params, String requestId) {
        return HttpHelper.buildParams(adType, params, requestId);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** A value the ad server really sent: not empty and not the text "null". */
    public static boolean isValid(String s) {
        return s != null && !s.trim().isEmpty() && !"null".equalsIgnoreCase(s.trim());
    }

    /** A web address, or a file that is there. */
    public static boolean isPlayable(String path) {
        if (!isValid(path)) {
            return false;
        }
        String p = path.trim();
        return p.startsWith("http://") || p.startsWith("https://") || new File(p).isFile();
    }

    public static File getCacheDirectory() {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "adcache");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public static boolean isCacheEnabled() {
        return getCacheDirectory() != null;
    }

    /** The last path segment of url, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        String path = q >= 0 ? url.substring(0, q) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean canDownload() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
