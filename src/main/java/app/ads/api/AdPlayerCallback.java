package app.ads.api;

/**
 * What the ad video player tells the pre-roll manager.
 */
public interface AdPlayerCallback {
    void onPlay();

    void onPause();

    void onEnd();

    void onError();
}
