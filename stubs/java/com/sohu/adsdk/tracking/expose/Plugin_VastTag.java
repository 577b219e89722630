// Stand-in for the ad SDK's VAST tracking tags (the ad tracking service is not rebuilt).
package com.sohu.adsdk.tracking.expose;

public enum Plugin_VastTag {
    VAST_IMPRESSION, VAST_CREATIVEVIEW, VAST_START, VAST_FIRSTQUARTILE, VAST_SECONDQUARTILE,
    VAST_THIRDQUARTILE, VAST_COMPLETE, VAST_NULL, ADMASTER, MIAOZHEN, SOHUSDK
}
