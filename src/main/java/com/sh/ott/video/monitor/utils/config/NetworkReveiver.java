/*
 * Reacts to an app-specific network-change broadcast: once the network is online again, it queues
 * a task that clears the cached DNS client IP. If the network is offline, it only logs a warning.
 */
package com.sh.ott.video.monitor.utils.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;
import com.sh.ott.video.monitor.utils.threadpool.MonitorThreadPoolManager;

class NetworkReveiver extends BroadcastReceiver {

    private static final String TAG = "NetworkReveiver";

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogMonitor.i(TAG, "NetworkReceiver receive action: " + action);

        // Only the action formed from this app's package name plus ".NETSTATECHANGE" is handled.
        // Every other action is logged and ignored.
        if (action != null && action.equals(context.getPackageName() + ".NETSTATECHANGE")) {
            // The cache clearing is handed to MonitorThreadPoolManager rather than run inside
            // onReceive.
            if (NetUtils.isNetOnline(context)) {
                // clear cached dns client ip
                MonitorThreadPoolManager.getInstance().addSingleTask(new Runnable() {
                    @Override
                    public void run() {
                        DnsCacheHelper.clearDnsClientIp();
                    }
                });
            } else {
                LogMonitor.w(TAG, "Net state is changed, net is not online.");
                return;
            }
        }
    }
}
