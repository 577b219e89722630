/*
 * Shows notification 1 while holding the foreground state and then asks to be stopped. That stop
 * request leads into onDestroy, which cancels the same notification id. Cancelling goes through
 * the NotificationManager field stored in NotificationHelper, which this service fills in when it
 * is still null.
 */
package com.valsaro.base.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.debug.VodLogger;

import util.NotificationHelper;

/**
 * Starts in the foreground and stops itself right away, cancelling its notification on destroy.
 */
public class CancelService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service only runs through start
        // requests.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        VodLogger.debug("CancelService======onCreate");
        startForeground(1, NotificationHelper.createNotification(this));
        stopSelf();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Context context = getApplicationContext();
        // The manager is created lazily from the application context, and it stays in the shared
        // static field for later callers.
        if (NotificationHelper.notificationManager == null) {
            NotificationHelper.notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        try {
            // The id here must match the 1 passed to startForeground in onCreate.
            NotificationHelper.notificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopForeground(true);
        VodLogger.debug("CancelService=======onDestroy1");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
