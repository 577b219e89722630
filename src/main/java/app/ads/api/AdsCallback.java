package app.ads.api;

import app.ads.listener.AdLoadError;
import app.ads2.AdInfo;

/**
 * Answer to a single-ad request (start page, banner, corner logo).
 */
public interface AdsCallback {
    void onSuccess(AdInfo ad);

    void onAdsLoadedError(AdLoadError error);
}
