package com.sohu.push.alive.bind_sysservice;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.sohu.push.utils.ApiLog;
import com.sohu.push.utils.PushUtils;

/**
 * Receives status-bar notification events once the system binds it as a notification listener,
 * which the annotation ties to API 18. Each posted or removed notification is logged. It then
 * triggers one PushUtils call from the application context, tagged "StatusBarNotificationPost" or
 * "StatusBarNotificationRemove". As a result, every notification change the listener is told about
 * leads to that call.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationListenService extends NotificationListenerService{
    private static final String logTag = "NotificationListenService";


    @Override
    public IBinder onBind(Intent intent) {
        ApiLog.d(logTag+", onBind");
        // The superclass binder must be returned, because the system delivers notification
        // callbacks through it. Returning anything else would stop onNotificationPosted and
        // onNotificationRemoved from being called.
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApiLog.d(logTag+", onCreate");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiLog.d(logTag+", onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApiLog.d(logTag+", onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        ApiLog.d(logTag+", onNotificationPosted, sbn = " + sbn);
        PushUtils.aliveSohuPushService(getApplicationContext(),"StatusBarNotificationPost");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        ApiLog.d(logTag+", onNotificationRemoved, sbn = " + sbn);
        PushUtils.aliveSohuPushService(getApplicationContext(),"StatusBarNotificationRemove");
    }

}
