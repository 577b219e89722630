package com.cybenia.tv.vod.service;

import app.ads.AdSdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

import api.PlayerStatus;

import com.sh.ott.video.monitor.utils.config.Constants;
import com.sohu.player.DLog;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;
import com.cybenia.tv.vod.lib.push.event.TimingEvent;
import com.valsaro.base.service.CancelService;

import util.NotificationHelper;
import common.PreferenceUtils;



import com.tordania.device.DeviceInfo;
import device.ParamParser;

import events.EventDispatcher;

import java.util.concurrent.TimeUnit;

import app.debug.VodLogger;

import org.cybergarage.util.Debug;

import report.ReportManager;

import app.stats.StatsManager;

public class TimingService extends Service {
    public ReportManager reporter;
    public String reportKey = "";

    public TickCountdown countDownTimer;
    public Handler handler;
    public long remainingTime;

    /**
     * Turns on debug logging across the player, stats and ad libraries, starts the countdown and
     * opens a report session; onDestroy reverses each flag.
     */
    public final void setupTiming() {
        DLog.setDLog(true);
        VodLogger.enabled = true;
        VodLogger.verbose = true;
        PlayerStatus.ready = true;
        StatsManager.ready = true;
        StatsManager.refresh();
        Constants.DEBUG = true;
        Debug.on();
        AdSdk.getInstance().setDebug(true);
        SofaMediaPlayer.toggleLog(VodLogger.verbose ? 1 : 0,VodLogger.verbose ? 1 : 0);
        // The handler binds to the calling thread's looper, which the one-second delayed finish in
        // onTick relies on.
        handler = new Handler();
        countDownTimer = new TickCountdown();
        countDownTimer.start();

        reportKey = DeviceInfo.get().deviceId;
        reporter = ReportManager.getInstance();
        // The report time is the device id with the stored "report_time" value appended, 0 if none
        // was saved.
        String report_time = reportKey + PreferenceUtils.getLong(this, "report_time", 0L);
        reporter.startReport(ParamParser.getSessionCount(this) + 1, reportKey, report_time);
        reporter.init(this, ParamParser.getSourceId(this));
    }

    public final class TimingBinder extends Binder {
        //nothing to do here.
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new TimingBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, NotificationHelper.createNotification(getApplicationContext()));
            startForegroundService(new Intent(this, CancelService.class));
        }
        setupTiming();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DLog.setDLog(false);
        VodLogger.enabled = false;
        VodLogger.verbose = false;
        PlayerStatus.ready = false;
        StatsManager.ready = false;
        StatsManager.refresh();
        Constants.DEBUG = false;
        AdSdk.getInstance().setDebug(false);
        Debug.off();
        SofaMediaPlayer.toggleLog(VodLogger.verbose ? 1 : 0,VodLogger.verbose ? 1 : 0);
        // handler is dereferenced without a check, so onDestroy assumes setupTiming has already
        // run.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        PreferenceUtils.putBoolean(this, "is_timing", false);
        PreferenceUtils.putLong(this, "timing", 0L);
        reporter.release();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The countdown is built only once; repeated start commands keep the running timer rather
        // than restarting it.
        if (countDownTimer == null) setupTiming();
    }

    public final class TickCountdown extends CountDownTimer {
        public TickCountdown() {
            // Runs for 1,801,000 ms (30 minutes plus one second) with one tick per second.
            super(1801000L, 1000L);
        }

        @Override
        public final void onFinish() {
            stopSelf();
            TimingEvent event = new TimingEvent(true);
            EventDispatcher.getInstance().post(event);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            long millis = millisUntilFinished;
            // Rounds the remaining seconds up, so 1,800,400 ms left gives 1801 s and remainingTime
            // = 1,801,000 - 1,801,000 = 0.
            long elapsedInSecond = ((long) Math.ceil(millis / (double) 1000));
            // Despite the name, remainingTime holds elapsed time: 1,801,000 minus the rounded-up
            // seconds still left.
            remainingTime = 1801000L - elapsedInSecond * 1000;

            /* save remaining time */
            PreferenceUtils.putLong(TimingService.this, "timing", remainingTime);

            TimingEvent event = new TimingEvent(remainingTime);
            EventDispatcher.getInstance().post(event);

            // on the last tick, finish manually one second later
            if (TimeUnit.SECONDS.toMillis(1) < millis && millis < TimeUnit.SECONDS.toMillis(2)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onFinish();
                    }
                }, 1000);
            }
        }
    }
}
