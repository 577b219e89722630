/*
 * Background service that handles plugin work intents one at a time on the worker thread of an
 * IntentService. It first initializes the network monitor, then dispatches on the "subAction"
 * extra, either to the upgrade manager's check or to a download built from the intent's extras.
 */
package com.sohu.android.plugin.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.sohu.android.plugin.download.DownloadManager;
import com.sohu.android.plugin.internal.NetworkMonitor;
import com.sohu.android.plugin.internal.PluginUpgradeManager;

public final class PluginCoreService extends IntentService {

    public PluginCoreService() {
        super("PluginCoreService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs before the null check, so even a redelivered null intent sets up the network
        // monitor.
        NetworkMonitor.init(this);
        if (intent == null) {
            return;
        }
        // 1: check for plugin updates, 2: download a plugin
        int subAction = intent.getIntExtra("subAction", 0);
        // Any other value, including the default 0 when the extra is missing, does nothing.
        switch (subAction) {
            case 1: {
                PluginUpgradeManager pil = PluginUpgradeManager.getInstance(this);
                boolean checkNow = intent.getBooleanExtra("extra.CHECKNOW", false);
                if (checkNow) {
                    pil.checkAllUpgrades();
                } else {
                    // Without extra.CHECKNOW the check is put off by 5000 ms.
                    pil.checkUpgradeAfter(5000L);
                }
                DownloadManager.getDownloadManager(getApplicationContext());
                break;
            }
            case 2: {
                Bundle bundle = intent.getExtras();
                DownloadManager downloadManager = DownloadManager.getDownloadManager(getApplicationContext());
                // The whole extras bundle goes to DownloadRequest, which takes the download
                // details from it.
                downloadManager.download(new DownloadManager.DownloadRequest(bundle));
                break;
            }
        }
    }
}
