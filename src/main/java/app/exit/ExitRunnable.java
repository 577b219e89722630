package app.exit;

import android.content.Context;

import app.debug.VodLogger;

import com.cybenia.tv.vod.app.SohuAppUtil;

/**
 * Exits the app from the main thread when a check that the app may run has failed; reason tells
 * which check (3: the operator refused the device login).
 */
public final class ExitRunnable implements Runnable {
    public final Context context;
    public final int reason;

    public ExitRunnable(Context context, int reason) {
        this.context = context;
        this.reason = reason;
    }

    @Override
    public void run() {
        VodLogger.info("Exit app, reason " + reason);
        SohuAppUtil.exitApp(context);
    }
}
