package app.ads.api;

import app.ads2.PlaybackProgress;

/**
 * The player a pre-roll plays on.
 */
public interface VideoPlayer {
    void loadAd(String url);

    void playAd();

    boolean playing();

    int getCurrentPos();

    PlaybackProgress getProgress();

    void addCallback(AdPlayerCallback callback);

    void removeCallback(AdPlayerCallback callback);
}
