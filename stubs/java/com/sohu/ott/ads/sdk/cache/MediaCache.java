// Stand-in for the ad SDK's ad video cache (the ad service is not rebuilt): it caches nothing,
// so ads play from their URLs.
package com.sohu.ott.ads.sdk.cache;

import android.content.Context;

public final class MediaCache {
    private static final MediaCache INSTANCE = new MediaCache();

    private MediaCache() {
    }

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void prepareCache() {
    }

    public boolean isCached(String url) {
        return false;
    }
}
