package app.ads.api;

/**
 * The pre-roll player that AdsLoader hands out once the ad list is loaded.
 */
public interface AdsManagerApi {
    void init(AdEventListener listener);

    void playNext();

    void destroy();
}
