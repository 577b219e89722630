// Stand-in for the ad SDK's ad event listener (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

public interface IAdEventListener {
    void onAdEvent(IAdEvent adEvent);

    void onAdPlayTime(int time);
}
