/*
 * Fetches a video ad list off the main thread, then on the main thread hands it to
 * AdsLoader.sendResult and writes it to a cache file. doInBackground opens a stream through AdHttp
 * with the cache key and parses it with AdManager.parseAdList; any exception is logged and gives
 * null. onPostExecute asks StatsManager to cache every ad's media file, passes the list on, and
 * then serializes the same list to a file named "ads" in the app cache directory. A null result
 * skips both caching steps and reaches sendResult as null, which turns it into a load error.
 */
package app.ads;

import android.os.AsyncTask;

import app.account.Logger;
import app.ad.AdManager;
import app.ads.api.AdsManagerLoadedListener;
import app.ads.api.VideoPlayer;
import app.ads.config.AdConstants;
import app.ads2.TsParams;
import app.ads2.VastAd;
import app.ads.net.AdHttp;
import app.report.AdReporter;
import app.stats.StatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class AdsCacheLoadTask extends AsyncTask<Object, Object, Object> {
    public final AdsManagerLoadedListener loadCallback;
    public final String cacheKey;
    /**
     * Supplies the player for sendResult; it must be non-null, because onPostExecute reads it even
     * when the fetch failed.
     */
    public final TsParams request;
    public final AdsLoader listener;

    public AdsCacheLoadTask(AdsLoader listener, String cacheKey, String adsUrl, AdsManagerLoadedListener loadCallback, TsParams request) {
        super();
        this.listener = listener;
        this.cacheKey = cacheKey;
        this.loadCallback = loadCallback;
        this.request = request;
    }

    @Override
    public final Object doInBackground(Object... params) {
        AdManager adManager = AdManager.getInstance();
        // Always fetches the ad server set at start-up; the adsUrl constructor argument is not kept.
        String adsUrl = AdConstants.host;
        String cacheKey = this.cacheKey;
        try {
            // A null stream falls through to the final return null, so it is treated the same as a
            // failed request.
            InputStream stream = AdHttp.openStream(adsUrl, cacheKey);
            if (stream != null) {
                // The returned object becomes aResponse in onPostExecute, which casts it to
                // ArrayList<VastAd>.
                return AdManager.parseAdList(stream);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onPostExecute(Object aResponse) {

        // A null player is passed on as is; sendResult then reports an error even if ads were
        // parsed.
        VideoPlayer player = request.player;

        AdsLoader listener = this.listener;
        AdsManagerLoadedListener loadCallback = this.loadCallback;
        VastAd firstAd = null;

        if (aResponse != null) {
            ArrayList<VastAd> list = (ArrayList<VastAd>) aResponse;

            File cacheDir = AdReporter.getCacheDirectory();
            String absolutePath;
            // Without a cache directory, cacheAd still runs for every ad, but with an empty path.
            if (cacheDir != null) {
                absolutePath = cacheDir.getAbsolutePath();
                Logger.debug("oadCacheDirectory != null:" + absolutePath);
            } else {
                Logger.debug("oadCacheDirectory == null");
                absolutePath = "";
            }

            // For a list [A, B, C] this loop caches B and then C, and the step below caches A.
            // Null entries are skipped, so if entry 0 is null nothing is cached at the end.
            for (int i = 0; i < list.size(); i++) {
                VastAd ad = list.get(i);
                if (ad != null) {
                    Logger.debug("AdsLoader aResponse:" + ad.toString());
                    if (i == 0) {
                        firstAd = ad;
                    } else {
                        StatsManager.getInstance().cacheAd(ad.mediaFile, absolutePath);
                    }
                }
            }
            // 第一条广告最后缓存
            if (firstAd != null) {
                StatsManager.getInstance().cacheAd(firstAd.mediaFile, absolutePath);
            }

            // The listener is called before the file write, so it gets the list even if writing
            // fails. AdsManager keeps this same list object, so anything the callback removes from
            // it synchronously is missing from the file.
            listener.sendResult(list, loadCallback, player);

            int cacheVersion = AdConstants.CACHE_VERSION;
            //将缓存保存到文件中
            File cacheFile = new File(AdReporter.context.getCacheDir(), "ads");
            FileOutputStream fileStream = null;
            try {
                fileStream = new FileOutputStream(cacheFile);
                // The list and every object it reaches must be Serializable; otherwise the
                // exception is logged here and the file may be left partly written.
                ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeObject(list);
                objectStream.flush();
                // On an exception the file stream is closed in the finally block.
                objectStream.close();
                Logger.info("writeObjectToFile sucess key=" + "ads");
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            // No parsed list: sendResult sees null and sends onAdsLoadedError.
            listener.sendResult(null, loadCallback, player);
        }
    }

}
