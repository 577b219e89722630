// Stand-in for the ad SDK's ad status holder (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.status;

public final class AdStatusManager {
    private static final AdStatusManager INSTANCE = new AdStatusManager();
    private boolean playedFiveSeconds;

    private AdStatusManager() {
    }

    public static AdStatusManager getInstance() {
        return INSTANCE;
    }

    public void onPlayedFiveSeconds() {
        playedFiveSeconds = true;
    }
}
