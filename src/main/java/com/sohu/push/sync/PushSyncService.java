/*
 * Hosts the sync adapter the system binds to when a sync runs for the push account; each sync it
 * performs starts PushService with a heartbeat action. The adapter is kept in a static field and
 * created once under a class lock, so repeated onCreate calls share one instance.
 */
package com.sohu.push.sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.sohu.push.service.PushService;
import com.sohu.push.utils.ApiLog;

/**
 * 同步Service，提供同步的具体实现，这里用来触发PushService的心跳
 *
 */
public class PushSyncService extends Service {

    /**
     * Shared by all instances of this service; set in onCreate, which runs before onBind.
     */
    private static PushSyncAdapter sSyncAdapter = null;

    static class PushSyncAdapter extends AbstractThreadedSyncAdapter {

        public PushSyncAdapter(Context context, boolean b) {
            // A true second argument asks the framework to initialize the adapter automatically.
            super(context, b);
        }

        @Override
        public void onPerformSync(Account account, Bundle b, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {
            ApiLog.d("PushSyncService, PushSyncAdapter onPerformSync");
            // Runs on the adapter's sync thread. It only starts PushService with the heartbeat
            // action and leaves syncResult untouched.
            Intent serviceIntent = new Intent(getContext(), PushService.class);
            serviceIntent.setAction("com.sohu.push.action.HEARTBEAT");
            getContext().startService(serviceIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        ApiLog.d("PushSyncService, onCreate");
        // The class lock keeps the null check and the creation together.
        synchronized (PushSyncService.class) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new PushSyncAdapter(getApplicationContext(), true);
            }
        }
    }
}
