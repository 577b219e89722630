// Stand-in for the ad SDK's ad event types (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.model.emu;

public enum AdEventType {
    LOADED, STARTED, PAUSED, RESUMED, END, ALL_ADS_COMPLETED, PLAYTIMEOUT, ERROR
}
