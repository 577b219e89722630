/*
 * Handles the reply to a pause-ad request, which is a list of AdInfo delivered with event 3. Every
 * entry without a staticResource has its impressions reported under channel PAD. If at least one
 * entry has a staticResource, the whole list, empty entries included, goes to onSuccess; otherwise
 * the callback gets an empty-ad error. Other events or a null result give a network error, and
 * exceptions give an SDK error.
 */
package app.ads;

import android.text.TextUtils;

import app.account.Logger;
import app.ads.api.PauseAdsCallback;
import app.ads.error.AdException;
import app.ads2.AdInfo;
import app.ads.net.AsyncAdLoader;
import app.ads.types.AdChannel;
import app.report.AdReporter;
import app.close.StatisticsReporter;

import java.util.Iterator;
import java.util.List;

public final class PauseAdCallback implements AsyncAdLoader.Callback2 {
    public final PauseAdsCallback callback;

    public PauseAdCallback(PauseAdsCallback listener) {
        callback = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(int event, Object obj) {
        PauseAdsCallback callback = this.callback;
        try {
            if (event == 3 && obj != null) {
                List<AdInfo> list = (List<AdInfo>) obj;

                // An empty list skips both loops and ends at the empty-ad error below.
                if (!StatisticsReporter.isEmpty(list)) {
                    //上报空广告的曝光
                    for (AdInfo adInfo : list) {
                        if (TextUtils.isEmpty(adInfo.staticResource))
                            AdReporter.reportImpressions(adInfo.impression, AdChannel.PAD);
                    }

                    // For [empty, X], the empty entry's impression is reported and onSuccess
                    // receives both entries; for [empty, empty], both impressions are reported and
                    // the result is an error.
                    boolean isEmptyAd = true;
                    Iterator<AdInfo> iterator = list.iterator();

                    while (iterator.hasNext()) {
                        if (!TextUtils.isEmpty(iterator.next().staticResource)) {
                            isEmptyAd = false;
                            break;
                        }
                    }

                    if (!isEmptyAd) {
                        callback.onSuccess(list);
                        return;
                    }
                }

                callback.onAdsLoadedError(new AdException("空广告"));
            } else {
                callback.onAdsLoadedError(new AdException("手机网络错误"));
            }
        } catch (Exception e) {
            // A null entry or an object of the wrong type throws here, so the caller gets an SDK
            // error.
            Logger.logException(e);
            callback.onAdsLoadedError(new AdException("sdk 异常"));
        }
    }
}
