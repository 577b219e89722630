// Stand-in for the ad SDK's own manager (the ad service is not rebuilt): it keeps the context and
// app id it is given; start() opens no connection, so no ad or report goes out through it.
package app.adsdk;

import android.content.Context;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private Context context;
    private String appId;
    private boolean started;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void start() {
        started = true;
    }
}
