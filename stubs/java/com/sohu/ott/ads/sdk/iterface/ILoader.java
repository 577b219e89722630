// Stand-in for the ad SDK's loader interface (the ad service is not rebuilt); core.AdsLoader
// answers every request with "no ad".
package com.sohu.ott.ads.sdk.iterface;

import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.ads.sdk.model.RequestComponent;

public interface ILoader {
    void setTimeOut(int timeOut);

    void requestAds(RequestComponent request, OadCallBack callback);

    void requestStartPageAd(RequestComponent request, AdCallBack callback);

    void requestBannerAd(RequestComponent request, AdCallBack callback);

    void requestFlogoAd(RequestComponent request, AdCallBack callback);

    void requestBandAd(RequestComponent request, AdCallBack callback);

    void requestPauseAd(RequestComponent request, AdCallBack callback);

    void requestPoint(RequestComponent request, AdPointCallBack callback);

    void reportStartPageAd(AdCommon adCommon);

    void reportFlogoAd(AdCommon adCommon);

    void reportBandAd(AdCommon adCommon);

    void reportPauseAd(AdCommon adCommon);

    void destory();
}
