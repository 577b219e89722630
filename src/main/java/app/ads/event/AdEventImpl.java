package app.ads.event;

import ad.state.AdEventType;
import app.ads.listener.AdEvent;
import app.ads2.VastAd;

/**
 * A pre-roll event: its type and the ad that plays.
 */
public final class AdEventImpl implements AdEvent {
    public final AdEventType type;
    public final VastAd ad;

    public AdEventImpl(AdEventType type, VastAd ad) {
        this.type = type;
        this.ad = ad;
    }
}
