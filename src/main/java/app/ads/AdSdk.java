package app.ads;

import android.content.Context;

import ad.cache.OralAdLoader;
import ad.source.AdSource;
import app.account.Logger;
import app.core.AppContext;
import app.report.AdReporter;

/**
 * The ad SDK's entry: one instance per process, set up once on a worker thread (SdkInitTask holds
 * LOCK while it runs, sets prepared and wakes the waiters), and the loaders the players request
 * ads through.
 */
public final class AdSdk {
    /** Held while the SDK is set up; createAdsLoader waits on it. */
    public static final Object LOCK = new Object();
    /** Set once the setup has run through. */
    public static volatile boolean prepared = false;
    public static volatile boolean debug = false;

    private static final AdSdk INSTANCE = new AdSdk();

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context for the reports and the ad cache, unless one is set. */
    public static void attachContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (AdReporter.context == null) {
            AdReporter.context = app;
        }
        if (AppContext.context == null) {
            AppContext.context = app;
        }
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** Waits up to a second for the setup, then gives the loader of the player ads. */
    public AdsLoader createAdsLoader(Context context) {
        if (!prepared) {
            synchronized (LOCK) {
                if (!prepared) {
                    try {
                        LOCK.wait(1000);
                    } catch (InterruptedException e) {
                        Logger.info("sdk createAdsLoader interrupted");
                        return null;
                    }
                }
            }
        }
        return new AdsLoader(context);
    }

    /** The loader of the ads in the film's ts stream. */
    public AdSource createTsAdLoader(Context context) {
        attachContext(context);
        return new OralAdLoader();
    }
}
