/*
 * A bound Android service that logs each lifecycle callback and hands binding clients a
 * LocalBinder. The binder declares no members, so a client gets only a handle to the connection;
 * start, unbind and destroy otherwise keep the platform's default behaviour.
 */
package com.cybenia.tv.vod.partner;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.debug.VodLogger;

public class SohuSdkService extends Service {

    public LocalBinder binder = new LocalBinder();

    @Override
    public final IBinder onBind(Intent intent) {
        VodLogger.info("SohuSdkService: onBind()");
        return binder;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VodLogger.info("SohuSdkService: onDestroy()");
        // Dropped on destroy; onBind returns whatever this field holds at the moment it is called.
        binder = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        VodLogger.info("SohuSdkService: onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        VodLogger.info("SohuSdkService: omUnbind()");
        return super.onUnbind(intent);
    }

    public final class LocalBinder extends Binder
    {
    }
}
