// Stand-in for the ad SDK's exposure tracker (the ad tracking service is not rebuilt): it logs
// each exposure and sends nothing.
package com.sohu.adsdk.tracking;

import android.content.Context;
import android.util.Log;

import com.sohu.adsdk.tracking.expose.Plugin_ExposeAction;
import com.sohu.adsdk.tracking.expose.Plugin_ExposeAdBoby;
import com.sohu.adsdk.tracking.expose.Plugin_VastTag;

public final class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();
    private boolean log;
    private String userAgent;

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setLogStatus(boolean on) {
        log = on;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void uploadFaile() {
    }

    public void saveTracking2Db(Plugin_ExposeAdBoby adBody, String url, Plugin_VastTag tag, Plugin_ExposeAction action) {
        if (log) Log.d("AdTracking", adBody + " " + tag + " " + action + " " + url);
    }
}
