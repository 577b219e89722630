/*
 * Completion callback for the startup config batch. On success it applies the host map stored
 * under "ott_host" in MMKV, and it logs an event for each outcome. Both the error and success
 * paths tell the helper that the request is done.
 */
package app.presenter;

import android.content.Context;

import app.compress.MmkvUtils;
import app.compress.StringUtils;
import app.startup.StartupConfigCache;
import app.styles.AppLog;

import com.cybenia.tv.vod.lib.model.ConfigInfoBatch;


public final class ConfigBatchObserver implements StartupConfigCache.StartupCallback {

    public final HostConfigHelper owner;

    public ConfigBatchObserver(HostConfigHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(ConfigInfoBatch info, Throwable err) {
        // The error path notifies the helper before logging, and the log falls back to toString
        // when the exception has no message.
        if (err != null) {
            trace.FocusAnimator.logEvent("ott_host_batch_request_error", "error=" + err.getClass().getSimpleName());
            owner.notifyRequestDone();
            String message = err.getMessage();
            AppLog.logVerbose("boot_ott_host error: " + (StringUtils.isEmpty(message)? err.toString() : message));
        } else {
            Context context = owner.appContext;
            // The host JSON is read from MMKV storage rather than taken from info.
            String value = MmkvUtils.getString("ott_host", "");
            if (StringUtils.isEmpty(value)) {
                trace.FocusAnimator.logEvent("ott_host_batch_request_empty", "");
            } else {
                owner.applyHostJson(value);
                trace.FocusAnimator.logEvent("ott_host_batch_request_success", "");
            }
            owner.notifyRequestDone();
        }
    }

}
