// Stand-in for the ad SDK's pre-roll manager interface (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

public interface IManager {
    void init(IAdEventListener listener);

    void start();

    void resume();

    void skipAd();

    void destroy();

    int getAdsTotalTime();

    int getAdsTotalCount();

    void removeAdEventListener(IAdEventListener listener);
}
