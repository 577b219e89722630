/*
 * Handles the reply for a start-page ad: it ignores the event code and decides only on whether obj
 * is a non-null AdInfo. It reports impressions and trackings under channel OPEN, then calls
 * onSuccess only when staticResource is non-empty, and otherwise gives an empty-ad error. A null
 * result gives a failed-fetch error. There is no try block, so exceptions from the cast, the
 * reporting or the callback reach the caller.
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

public final class StartPageAdCallback implements AsyncAdLoader.Callback2 {
    public final AdsCallback callback;

    public StartPageAdCallback(AdsCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void onResult(int event, Object obj) {
        AdInfo info = (AdInfo) obj;
        AdsCallback callback = this.callback;
        if (info != null) {
            Logger.trace("cl_vnd_open", "AdsLoader === StartPageAd:" + info.toString());

            AdReporter.reportImpressions(info.impression, AdChannel.OPEN);

            AdReporter.reportTracking(info.trackings, AdChannel.OPEN);

            if (!TextUtils.isEmpty(info.staticResource)) {
                Logger.trace("cl_vnd_open", "AdsLoader===callback.onSuccess1：" + info.staticResource);
                callback.onSuccess(info);
                Logger.trace("cl_vnd_open", "AdsLoader===callback.onSuccess2：" + info.staticResource);
            } else {
                callback.onAdsLoadedError(new AdException("空广告"));
            }
        } else {
            Logger.trace("cl_vnd_open", "AdsLoader===callback.onFail");
            callback.onAdsLoadedError(new AdException("从网络上获取广告数据失败"));
        }
    }
}
