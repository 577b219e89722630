package com.sohu.ott.ad;

/**
 * Told by the ad player proxy when the ad really plays and when it failed to start in time.
 */
public interface AdPlayerListener {
    void onAdPlay();

    void onAdPrepareTimeout();
}
