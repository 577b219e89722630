// Stand-in for the ad SDK's ad event (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.iterface;

import com.sohu.ott.ads.sdk.model.emu.AdEventType;

public interface IAdEvent {
    AdEventType getType();
}
