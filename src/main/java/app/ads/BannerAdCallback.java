/*
 * Handles the reply to a single banner ad request. Only event 5 with a non-null result counts: the
 * result is cast to AdInfo, its impressions and trackings are reported under channel BAD, and
 * success requires a non-empty staticResource. Impressions are reported even for an empty ad. Any
 * other event or a null result gives a network error. Any exception, such as a failed cast or one
 * thrown from onSuccess, is logged and gives an SDK error, so in that case the callback can
 * receive both calls.
 */
package app.ads;

import android.text.TextUtils;

import app.account.Logger;
import app.ads.api.AdsCallback;
import app.ads.error.AdException;
import app.ads2.AdInfo;
import app.ads.net.AsyncAdLoader;
import app.ads.types.AdChannel;
import app.report.AdReporter;

public final class BannerAdCallback implements AsyncAdLoader.Callback2 {
    public final AdsCallback callback;

    public BannerAdCallback(AdsCallback listener) {
        callback = listener;
    }

    @Override
    public final void onResult(int event, Object obj) {
        AdsCallback callback = this.callback;
        try {
            if (event == 5 && obj != null) {
                AdInfo info = (AdInfo) obj;

                AdReporter.reportImpressions(info.impression, AdChannel.BAD);

                AdReporter.reportTracking(info.trackings, AdChannel.BAD);

                if (!TextUtils.isEmpty(info.staticResource)) {
                    callback.onSuccess(info);
                } else {
                    callback.onAdsLoadedError(new AdException("空广告"));
                }
            } else {
                callback.onAdsLoadedError(new AdException("手机网络错误"));
            }
        } catch (Exception e) {
            Logger.logException(e);
            callback.onAdsLoadedError(new AdException("sdk 异常"));
        }
    }
}
