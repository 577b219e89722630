/*
 * Runnable that takes the given inner service out of the foreground, cancels notification 4384 and
 * then stops that service.
 */
package com.sohu.push.alive;

import android.app.NotificationManager;
import android.content.Context;

import com.sohu.push.utils.ApiLog;

/**
 * 停止InnerService的前台状态，取消其通知并停止服务
 */
class InnerServiceStopper implements Runnable {
    final PushService.InnerService service;

    InnerServiceStopper(PushService.InnerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ApiLog.d(PushService.logTag + ", InnerService stop foreground, cancel notification, stop self");
        // Passing true drops the foreground notification together with the foreground state,
        // before the explicit cancel and stopSelf.
        service.stopForeground(true);
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4384);
        service.stopSelf();
    }
}
