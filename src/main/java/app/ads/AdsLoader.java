/*
 * Starts ad requests and turns a fetched video ad list into an AdsManager. requestAd builds the
 * request parameters with a fresh token and hands them to AsyncAdLoader, and FLogoAdCallback
 * receives the reply. AdsCacheLoadTask calls sendResult with the parsed list, and sendResult tells
 * the caller's listener either that the manager is ready or that loading failed. destroy clears
 * the replies still queued for the main thread.
 */
package app.ads;

import android.content.Context;

import app.account.Logger;
import app.ads.api.AdPlayerEvents;
import app.ads.api.AdsCallback;
import app.ads.config.AdConstants;
import app.ads.http.HttpHelper;
import app.ads2.TsParams;
import app.ads.api.AdsManagerLoadedListener;
import app.ads.api.VideoPlayer;
import app.ads.error.AdException;
import app.ads2.AdInfo;
import app.ads2.ProgressTrack;
import app.ads2.VastAd;
import app.ads.net.AsyncAdLoader;
import app.close.StatisticsReporter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdsLoader implements AdPlayerEvents {

    /**
     * Created in the constructor; destroy clears pending messages on its mainHandler.
     */
    public AsyncAdLoader requester = null;

    public AdsLoader(Context context) {
        requester = new AsyncAdLoader();
    }

    /**
     * Sets tracked to false on every ProgressTrack, so its progress points can be reported again.
     * A null adInfo or an empty list only logs, and any exception is logged, not thrown.
     */
    public static void resetProgressTracking2(AdInfo adInfo) {
        Logger.trace("cl_vnd_topview", "resetProgressTracking()");
        if (adInfo == null){
            Logger.trace("cl_vnd_topview", "resetProgressTracking() adCommon is null return");
            return;
        }

        try {
            ArrayList<ProgressTrack> progressTracks = adInfo.progressTrackingList;
            Logger.trace("cl_vnd_topview", "resetProgressTracking() trackingArrayList = " + progressTracks);
            if (!StatisticsReporter.isEmpty(progressTracks)) {
                Iterator<ProgressTrack> iterator = progressTracks.iterator();

                while (iterator.hasNext()) {
                    iterator.next().tracked = false;
                }
            }

            Logger.trace("cl_vnd_topview", "resetProgressTracking() trackingArrayList = " + progressTracks);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Requests one ad of the given type (the corner logo is 6); the answer is a single-ad reply
     * that reaches the callback on the main thread.
     */
    public final void requestAd(int adType, TsParams request, AdsCallback callback) {
        String token = HttpHelper.newRequestToken();
        // The same token goes into the request parameters and into the load call. FLogoAdCallback
        // accepts only event 5 with a non-null result.
        requester.load(AdConstants.host, HttpHelper.buildParams(adType, request, token), new FLogoAdCallback(callback), 5, token);
    }

    /** Drops the answers already waiting for the main thread. */
    public final void destroy() {
        // Passing null removes every pending callback and message on that handler, so replies not
        // yet delivered are never handed to their callbacks.
        requester.mainHandler.removeCallbacksAndMessages(null);
    }

    public final void sendResult(final ArrayList<VastAd> response, final AdsManagerLoadedListener loadCallback, final VideoPlayer player) {
        try {
            // Success needs a non-empty list and a non-null player; if either is missing, an error
            // is reported. With a null loadCallback the result is dropped without notice, and an
            // exception thrown by the callback is logged and swallowed.
            if (response != null && response.size() > 0 && player != null) {
                Logger.info("SendResult:response.size:" + response.size());
                AdsManager man = new AdsManager(player, response);
                if (loadCallback != null)
                    loadCallback.onAdsManagerLoaded(man);
            } else {

                Logger.info("SendResult:response == null ");
                if (loadCallback != null)
                    loadCallback.onAdsLoadedError(new AdException("从网络上获取广告数据失败"));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
