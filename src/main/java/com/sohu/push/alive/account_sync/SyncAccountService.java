package com.sohu.push.alive.account_sync;

import android.accounts.Account;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.sohu.push.utils.ApiLog;
import com.sohu.push.utils.PushUtils;

/**
 * Exposes a sync adapter to the system sync framework. onCreate builds one AliveSyncAdapter,
 * onBind returns its sync binder, and each sync the framework runs ends in onPerformSync. That
 * method logs its arguments and passes the context to PushUtils with the label "AccountSync". No
 * account or provider data is read or written, so that PushUtils call is the only effect of a
 * sync.
 */
public class SyncAccountService extends Service {
    private static final String logTag = "SyncAccountService";

    private AliveSyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        ApiLog.d(logTag + ", onBind");
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApiLog.d(logTag + ", onCreate");
        // The null check stops a later onCreate on the same object from replacing an existing
        // adapter. The lock is on the class object, not on this instance.
        synchronized (SyncAccountService.class) {
            if (syncAdapter == null) {
                // With autoInitialize set to true, the framework marks the account as syncable for
                // the authority while that state is still unknown, so no separate setup call is
                // needed.
                syncAdapter = new AliveSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiLog.d(logTag + ", onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApiLog.d(logTag + ", onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    class AliveSyncAdapter extends AbstractThreadedSyncAdapter {

        public AliveSyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
            ApiLog.d(logTag + ", AliveSyncAdapter create success !!!");
        }

        @Override
        public void onPerformSync(Account account, Bundle extra, String authority, ContentProviderClient provider, SyncResult syncResult) {
            ApiLog.d(logTag + ", AliveSyncAdapter, onPerformSync");
            ApiLog.d(logTag+", account=" + account + "\nextra=" +extra + "\nauthority=" + authority + "\nprovider=" + provider + "\nsyncResult="+syncResult);
            // getContext() is the application context from onCreate. The account, extras and
            // provider are only logged, and syncResult is left untouched, so the framework records
            // each run as error-free.
            PushUtils.aliveSohuPushService(getContext(),"AccountSync");

        }
    }
}
