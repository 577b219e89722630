package app.stats;

import android.content.Context;

import app.ads.net.AdHttp;
import app.core.ThreadPools;
import app.report.AdReporter;

import java.io.File;

/**
 * Keeps pre-roll videos in the ad cache folder so a later play need not stream them.
 */
public final class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (AdReporter.context == null && context != null) {
            AdReporter.context = context.getApplicationContext();
        }
    }

    /** Makes the ad cache folder ready before the first ad is cached. */
    public static void setup() {
        AdReporter.getCacheDirectory();
    }

    public boolean isCached(String url) {
        File dir = AdReporter.getCacheDirectory();
        return dir != null && url != null && new File(dir, AdReporter.getFileName(url)).isFile();
    }

    /** Downloads url into dir in the background unless it is there already. */
    public void cacheAd(final String url, final String dir) {
        if (url == null || dir == null || dir.isEmpty() || isCached(url)) {
            return;
        }
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                AdHttp.downLoad(new File(dir), url, AdReporter.getFileName(url));
            }
        });
    }
}
