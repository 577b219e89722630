package com.cybenia.tv.vod.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.account.AppUtil;
import app.compress.MmkvUtils;
import util.NotificationHelper;
import app.debug.VodLogger;
import app.logupload.HotspotObserver;
import app.network.ApiClient;
import app.view.HotspotPopup;

import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.receiver.CancelService;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class SystemDialogService extends Service {
    public Timer timer = new Timer();
    public boolean isBoot = false;
    public long delay = 2 * 1000;
    public static long pollInterval;
    public static final int defaultFlag = 0;

    public DialogHandler handler = new DialogHandler(this);

    static {
        System.currentTimeMillis();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = NotificationHelper.createNotification(this.getApplicationContext());
            startForeground(1, notification);
            startForegroundService(new Intent(this, CancelService.class));
        }
        VodLogger.info("onCreate");
    }

    @Override
    public final void onDestroy() {
        VodLogger.info("onDestroy");
        super.onDestroy();
        // Timer 取消，退出
        timer.cancel();
        timer.purge();
        timer = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(-5121, new Notification());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            startService(new Intent(SystemDialogService.this, InnerService.class));
        }
        // 唤醒保护
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent wakeIntent = new Intent();
        wakeIntent.setAction("action_wake_guard");
        PendingIntent pi = PendingIntent.getBroadcast(this, 5121, wakeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                30000L, pi);
        long presentTime = System.currentTimeMillis();
        VodLogger.info("onStartCommand flags = " + flags);
        if (intent != null) {
            isBoot = intent.getBooleanExtra("is_boot", false);
            delay = intent.getLongExtra("param_delay", delay);
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        pollInterval = 10 * 60 * 1000;
        timer.schedule(new DialogTimerTask(), delay, pollInterval);
        return  START_STICKY;
    }

    public static final class DialogHandler extends Handler {
        public final WeakReference<SystemDialogService> serviceRef;

        public DialogHandler(SystemDialogService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public final void handleMessage(Message msg) {
            SystemDialogService service = serviceRef.get();
            if (service == null) return;
            VodLogger.info("create dia");
            if (msg.what == 1001) {
                ServerMessage.Data data = (ServerMessage.Data) msg.obj;
                try {
                    Gson gson = new Gson();
                    ServerMessage.Parameter parameter = gson.fromJson(data.parameter, ServerMessage.Parameter.class);
                    VodLogger.info("isPop = " + parameter.isPopup);
                    if (parameter.isPopup) {
                        Context appContext = service.getApplicationContext();
                        // lazily create the shared popup
                        if (HotspotPopup.instance == null) {
                            synchronized (HotspotPopup.class) {
                                if (HotspotPopup.instance == null) {
                                    HotspotPopup.instance = new HotspotPopup(appContext);
                                }
                            }
                        }
                        HotspotPopup popup = HotspotPopup.instance;
                        if (popup.isShowing) {
                            return;
                        }
                        boolean appInForeground = AppUtil.isOtherAppOnTop(service.getApplicationContext());
                        if (!appInForeground) {
                            service.getApplicationContext();
                            VodLogger.info("2. the app is front localId = " + MmkvUtils.getLong("hotspotId", -1L));
                            return;
                        }
                        popup.show(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final class DialogTimerTask extends TimerTask {
        @Override
        public final void run() {
            SystemDialogService service = SystemDialogService.this;
            long curTime = System.currentTimeMillis();
            // only ask for hotspot messages while another app is on top
            if (!AppUtil.isOtherAppOnTop(service)) {
                service.getApplicationContext();
                VodLogger.info("the app is front localId = " + MmkvUtils.getLong("hotspotId", -1L));
            } else {
                VodLogger.info("the app is background");
                ApiClient.loadServerMessages(1, new HotspotObserver(service));
            }
        }
    }

    public static class InnerService extends Service {
        @Override
        public final IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("onBind 未实现");
        }

        @Override
        public final void onCreate() {
            VodLogger.info("InnerService -> onCreate");
            super.onCreate();
        }

        @Override
        public final void onDestroy() {
            VodLogger.info("InnerService -> onDestroy");
            super.onDestroy();
        }

        @Override
        public final int onStartCommand(Intent intent, int flags, int startId) {
            VodLogger.info("InnerService -> onStartCommand");
            startForeground(-5121, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
