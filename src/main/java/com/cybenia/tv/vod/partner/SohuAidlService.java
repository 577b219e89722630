package com.cybenia.tv.vod.partner;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.partner.AppController;

import com.cybenia.tv.vod.receiver.CancelService;

import app.debug.VodLogger;

import app.logupload.AidlStub;

import util.NotificationHelper;

public class SohuAidlService extends Service {
    public AppController aidlHelper;
    public ServiceStub binder;

    public SohuAidlService() {
        this.aidlHelper = new AppController(this);
        this.binder = new ServiceStub();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        VodLogger.info("SohuAidlService: onBind()");
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, NotificationHelper.createNotification(this.getApplicationContext()));
            startForegroundService(new Intent(this, CancelService.class));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VodLogger.info("SohuAidlService: onDestroy()");
        aidlHelper.binderRef = null;
        aidlHelper = null;
        binder = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        VodLogger.info("SohuAidlService: onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        VodLogger.info("SohuAidlService: onUnBind()");
        return super.onUnbind(intent);
    }

    public final class ServiceStub extends AidlStub {
        public SohuAidlService getService() {
            return SohuAidlService.this;
        }
    }
}
