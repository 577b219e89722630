package com.cybenia.tv.vod.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.styles.AppLog;

import util.NotificationHelper;

public class CancelService extends Service {

    public CancelService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppLog.logInfo("CancelService======onCreate");
        Notification notification = NotificationHelper.createNotification(this);
        startForeground(1, notification);
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Context context = this.getApplicationContext();
        if (NotificationHelper.notificationManager == null) {
            NotificationHelper.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            NotificationHelper.notificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopForeground(true);
        AppLog.logInfo("CancelService=======onDestroy1");
    }
}
