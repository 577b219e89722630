package app.ads.api;

import app.ads.listener.AdEvent;

/**
 * Follows a pre-roll: its events and the seconds left.
 */
public interface AdEventListener {
    void onAdEvent(AdEvent event);

    void onAdPlayTime(int time);
}
