package app.ads.api;

import app.ads.listener.AdLoadError;

/**
 * Answer to a pre-roll request: the manager that plays the ads, or why there is none.
 */
public interface AdsManagerLoadedListener {
    void onAdsManagerLoaded(AdsManagerApi adsManager);

    void onAdsLoadedError(AdLoadError error);
}
