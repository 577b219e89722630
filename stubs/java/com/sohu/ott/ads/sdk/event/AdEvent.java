// Stand-in for the ad SDK's ad event (the ad service is not rebuilt): its type and the ad that
// plays.
package com.sohu.ott.ads.sdk.event;

import com.sohu.ott.ads.sdk.iterface.IAdEvent;
import com.sohu.ott.ads.sdk.model.AdsResponse;
import com.sohu.ott.ads.sdk.model.emu.AdEventType;

public class AdEvent implements IAdEvent {
    private final AdEventType type;
    private final AdsResponse ad;

    public AdEvent(AdEventType type, AdsResponse ad) {
        this.type = type;
        this.ad = ad;
    }

    @Override
    public AdEventType getType() {
        return type;
    }

    public AdsResponse getAd() {
        return ad;
    }
}
