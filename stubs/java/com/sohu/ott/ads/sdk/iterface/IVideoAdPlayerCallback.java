// Stand-in for the ad SDK's ad player callback (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

public interface IVideoAdPlayerCallback {
    void onPlay();

    void onPause();

    void onResume();

    void onEnded();

    void onError();

    void isPlaying();

    void onVolumeChanged(int volume);
}
