package app.ads.manager;

import app.account.Logger;
import app.ads.types.AdChannel;
import app.ads.types.AdVendor;
import app.report.AdReporter;

/**
 * Sends the tracking calls of a playing ad; the vendor only names who counts the call.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void sendTracking(AdChannel channel, String url, AdVendor vendor) {
        Logger.info("report " + channel + " tracking " + vendor + " " + url);
        AdReporter.send(url);
    }
}
