// Stand-in for the ad SDK's tracking listener (the ad service is not rebuilt): hands the
// manager's ad events to the SDK's ProgressTimer, which reports the play-time trackings.
package com.sohu.ott.ads.sdk.core;

import com.sohu.ott.ads.sdk.iterface.IAdEvent;
import com.sohu.ott.ads.sdk.iterface.IAdEventListener;

public class TrackingListener implements IAdEventListener {
    private ProgressTimer timer;

    public TrackingListener(AdsManager adsManager) {
        timer = new ProgressTimer(adsManager);
    }

    @Override
    public void onAdEvent(IAdEvent adEvent) {
        if (timer != null) timer.onAdEvent(adEvent);
    }

    @Override
    public void onAdPlayTime(int time) {
        if (timer != null) timer.onAdPlayTime(time);
    }

    public void release() {
        if (timer != null) timer.destroy();
        timer = null;
    }
}
