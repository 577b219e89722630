// Stand-in for the ad SDK's listener of loaded ads (the ad service is not rebuilt).
package listener;

import ad.AdError;
import app.ads2.AdInfo;

import java.util.List;

public interface AdvertListener {
    void onAdsLoaded(List<AdInfo> ads);

    void onAdsLoadedError(AdError error);
}
