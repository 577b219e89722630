/*
 * Runs a countdown of 30 minutes and one second during which the app's debug logging is switched
 * on and logcat capture runs. setupTiming enables the debug switch of each logging library it
 * touches, starts a TickCountdown and starts the LogcatFileManager keyed by the device gid.
 * onDestroy switches all of them off again, cancels the countdown and clears the stored "timing"
 * and "is_timing" values. Each tick stores a time value and posts it over EventBus. Finishing
 * stops the service and posts a TimingEvent(true).
 */
package com.cybenia.tv.vod.service;

import app.account.Logger;
import app.ads.AdSdk;
import app.close.StatisticsReporter;
import app.styles.AppLog;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

import com.sh.ott.video.monitor.utils.config.Constants;
import com.sohu.player.DLog;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.LogcatFileManager;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.push.event.TimingEvent;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.valsaro.base.log.SdkLogger;
import com.valsaro.base.service.CancelService;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import org.cybergarage.util.Debug;

import util.NotificationHelper;

public class TimingService extends Service {
    public LogcatFileManager reporter;
    public String reportKey = "";

    public TickCountdown countDownTimer;
    public Handler handler;
    public long remainingTime;

    public final void setupTiming() {
        DLog.setDLog(true);
        AppLogger.changeSwitch(true);
        AppLog.INSTANCE.setDebug(true);
        SdkLogger.changeSwitch(true);
        RequestManager.DEBUG = true;
        Constants.DEBUG = true;
        Debug.on();
        AdSdk.getInstance().setDebug(true);
        // Both log levels follow AppLog's debug flag set a few lines above: 1 when it is on, 0
        // when it is off. onDestroy repeats the same call after turning the flag off.
        SofaMediaPlayer.toggleLog(AppLog.INSTANCE.isDebug() ? 1 : 0,AppLog.INSTANCE.isDebug() ? 1 : 0);
        handler = new Handler();
        countDownTimer = new TickCountdown();
        countDownTimer.start();

        reportKey = Logger.getGid();
        reporter = LogcatFileManager.getInstance();
        // The report time string is the gid followed by the stored "report_time" value; for
        // example, gid "abc" with nothing stored gives "abc0".
        String report_time = reportKey + PrefUtil.getLong(this, "report_time", 0L);
        reporter.setFeedbackUploadUrl(1, reportKey, report_time, StatisticsReporter.getPlayerType() + 1);
        reporter.startLogcatManager(this, Util.getHeaders(this), reportKey);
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
        AppLogger.changeSwitch(false);
        AppLog.INSTANCE.setDebug(false);
        SdkLogger.changeSwitch(false);
        RequestManager.DEBUG = false;
        Constants.DEBUG = false;
        AdSdk.getInstance().setDebug(false);
        Debug.off();
        SofaMediaPlayer.toggleLog(AppLog.INSTANCE.isDebug() ? 1 : 0,AppLog.INSTANCE.isDebug() ? 1 : 0);
        // Dropping pending messages removes the delayed onFinish posted by the last tick, which
        // would otherwise still run after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        PrefUtil.putBoolean(this, "is_timing", false);
        PrefUtil.putLong(this, "timing", 0L);
        reporter.stopLogcatManager();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // onCreate has already run setupTiming, so a later start does not replace a countdown that
        // still exists.
        if (countDownTimer == null) setupTiming();
    }

    public final class TickCountdown extends CountDownTimer {
        public TickCountdown() {
            // 1,801,000 ms is 30 minutes plus one second, with a tick every 1,000 ms.
            super(1801000L, 1000L);
        }

        @Override
        public final void onFinish() {
            // stopSelf asks the system to stop the service; once it stops, onDestroy resets the
            // logging switches and clears the stored timing values.
            stopSelf();
            TimingEvent event = new TimingEvent(true);
            EventBus.getDefault().post(event);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            long millis = millisUntilFinished;
            // This rounds the time left up to whole seconds, and remainingTime becomes the elapsed
            // time. For example, with 1,799,500 ms left, ceil gives 1,800 s and the stored value
            // is 1,801,000 - 1,800,000 = 1,000 ms.
            long elapsedInSecond = ((long) Math.ceil(millis / (double) 1000));
            remainingTime = 1801000L - elapsedInSecond * 1000;

            /* save remaining time */
            PrefUtil.putLong(TimingService.this, "timing", remainingTime);

            TimingEvent event = new TimingEvent(remainingTime);
            EventBus.getDefault().post(event);

            // on the last tick, finish manually one second later
            if (TimeUnit.SECONDS.toMillis(1) < millis && millis < TimeUnit.SECONDS.toMillis(2)) {
                // Only a tick with strictly between 1,000 and 2,000 ms left, for example 1,400 ms,
                // falls in this range; the handler from setupTiming runs the posted onFinish.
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
