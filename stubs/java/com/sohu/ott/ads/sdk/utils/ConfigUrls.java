// Stand-in for the ad SDK's server configuration (the ad service is not rebuilt): keeps the
// configuration URL; loading it is left to the ad service, which is not here.
package com.sohu.ott.ads.sdk.utils;

public final class ConfigUrls {
    public static String configInfoUrl = "";

    private ConfigUrls() {
    }

    public static void loadConfig() {
    }
}
