// Stand-in for the ad SDK's ad player interface (the ad service is not rebuilt); the app's
// AdPlayerProxy implements it.
package com.sohu.ott.ads.sdk.iterface;

import com.sohu.ott.ads.sdk.model.VideoProgressUpdate;

public interface IVideoAdPlayer {
    void loadAd(String url);

    void loadAd(String url, int position);

    void playAd();

    void pauseAd();

    void resumeAd();

    void stopAd();

    boolean playing();

    int getCurrentPos();

    VideoProgressUpdate getProgress();

    void onBufferedComplete();

    void addCallback(IVideoAdPlayerCallback callback);

    void removeCallback(IVideoAdPlayerCallback callback);
}
