// Stand-in for the ad SDK's ad-point callback (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

public interface AdPointCallBack {
    void onAdsLoadedError(IAdsLoadedError error);
}
