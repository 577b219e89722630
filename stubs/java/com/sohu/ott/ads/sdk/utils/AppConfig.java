// Stand-in for the ad SDK's configuration holder (the ad service is not rebuilt): nothing to
// configure.
package com.sohu.ott.ads.sdk.utils;

import android.content.Context;

public final class AppConfig {
    private AppConfig() {
    }

    public static void init(Context context) {
    }
}
