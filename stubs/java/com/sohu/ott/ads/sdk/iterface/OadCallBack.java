// Stand-in for the ad SDK's pre-roll callback (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

public interface OadCallBack {
    void onAdsManagerLoaded(IManager adsManager);

    void onAdsLoadedError(IAdsLoadedError error);
}
