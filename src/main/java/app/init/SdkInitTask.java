package app.init;

import app.account.Logger;
import app.account.ToastUtil;
import app.ads.config.AdConstants;
import app.adsdk.AdManager;
import app.common.AdReporter;
import app.core.AppContext;
import app.stats.StatsManager;

import android.content.Context;

import app.ads.AdSdk;

/**
 * Runs the SDK setup once on a worker thread while holding the shared lock AdSdk.LOCK. Waiters on that
 * lock are woken whether setup succeeds or throws.
 */
public final class SdkInitTask implements Runnable {
    public final Context context;
    public final long startTime;

    public SdkInitTask(Context context, long startTime) {
        this.context = context;
        this.startTime = startTime;
    }

    public void run() {
        synchronized (AdSdk.LOCK) {
            try {
                // Only fills the shared context if nobody set it yet, so an earlier value is kept.
                if (AdReporter.context == null) {
                    AdReporter.context = context;
                }

                if (AppContext.context == null) {
                    AppContext.context = context;
                }
                
                AdSdk.attachContext(context);

                // Stats must be initialised before the ad manager starts, and setup follows init.
                StatsManager.getInstance().init(context);
                StatsManager.setup();
                AdReporter.release(AdReporter.getPrimary());
                AdReporter.release(AdReporter.getSecondary());
                AdManager.getInstance().init(context);
                String appId = AdConstants.appId;
                AdManager.getInstance().setAppId(appId);
                AdManager.getInstance().start();
                ToastUtil.adAppId = appId;
                // Marks setup as done. It stays false if any earlier step throws, because the
                // catch skips it.
                AdSdk.prepared = true;
                long duration = System.currentTimeMillis() - startTime;
                Logger.log("sdk prepare结束 curr thread====" + Thread.currentThread().getName() + "======Adverst SDK For News Version:" + "3.4.8" + ("   time=" + duration));
            } catch (Exception e) {
                Logger.log("sdk prepare Exception in thread======" + e.getMessage());
            }

            // Placed outside the try so that threads waiting on AdSdk.LOCK are released even after an
            // exception.
            AdSdk.LOCK.notifyAll();
        }
    }
}
