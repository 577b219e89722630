package app.ads.api;

import app.ads.listener.AdLoadError;
import app.ads2.AdInfo;

import java.util.List;

/**
 * Answer to a pause-ad request: the list of pause ads.
 */
public interface PauseAdsCallback {
    void onSuccess(List<AdInfo> ads);

    void onAdsLoadedError(AdLoadError error);
}
