package app.tracking;

import app.account.Logger;
import app.ads.types.AdChannel;
import app.ads.types.AdReportType;
import app.report.AdReporter;

/**
 * Sends the pre-roll's tracking reports.
 */
public final class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    private AdTracker() {
    }

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void report(AdChannel channel, String url, AdReportType type) {
        Logger.info("AdTracker " + channel + " " + type + " " + url);
        AdReporter.send(url);
    }
}
