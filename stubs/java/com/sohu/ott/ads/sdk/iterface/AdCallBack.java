// Stand-in for the ad SDK's single-ad callback (the ad service is not rebuilt): answers arrive
// through onSuccess or, when there is no ad, through onAdsLoadedError.
package com.sohu.ott.ads.sdk.iterface;

import com.sohu.ott.ads.sdk.model.AdCommon;

public interface AdCallBack {
    void onSuccess(AdCommon adCommon);

    void onAdsLoadedError(IAdsLoadedError error);
}
