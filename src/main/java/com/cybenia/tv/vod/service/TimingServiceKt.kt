/*
 * Runs a timed debug-capture session. initialize turns logging on across the player, ad and log
 * libraries, starts the logcat reporter for the current gid and starts a one-second countdown.
 * Each tick stores the elapsed milliseconds under "timing" and posts a TimingEvent. When the
 * countdown ends, the service stops itself and posts TimingEvent(true). onDestroy reverses
 * initialize, and because countDownTimer is null only before a session starts, onStart can use it
 * to decide whether to start one.
 */
package com.cybenia.tv.vod.service

import app.account.Logger
import app.ads.AdSdk
import app.close.StatisticsReporter
import app.styles.AppLog
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import com.sh.ott.video.monitor.utils.config.Constants
import com.sohu.player.DLog
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer
import com.cybenia.tv.vod.lib.log.AppLogger
import com.cybenia.tv.vod.lib.logsdk.manager.LogcatFileManager
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager
import com.cybenia.tv.vod.lib.push.event.TimingEvent
import com.cybenia.tv.vod.lib.utils.PrefUtil
import com.cybenia.tv.vod.lib.utils.Util
import com.valsaro.base.log.SdkLogger
import com.valsaro.base.service.CancelService
import org.greenrobot.eventbus.EventBus
import util.NotificationHelper
import org.cybergarage.util.Debug
import kotlin.math.ceil

class TimingServiceKt : Service() {

    private var elapsedTime: Long = 0L
    /**
     * Built in initialize on the calling thread's looper and used only for the hand-posted last
     * tick, which onDestroy removes so it cannot fire after the service is gone.
     */
    private var handler: Handler? = null
    private var reporter: LogcatFileManager? = null

    private var countDownTimer: TimingCountDownTimer? = null

    private val interval = 1000
    /**
     * One interval longer than 30 minutes, so the first tick reports 0 elapsed and the hand-posted
     * last one reports exactly 1,800,000 ms.
     */
    private val totalDuration = 1000L + 1800 * 1000L
    private var gid: String = ""

    override fun onBind(intent: Intent): IBinder? {
        return TimingBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // On Android O and later the service runs in the foreground under notification id 1 and
        // also starts CancelService as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, NotificationHelper.createNotification(applicationContext))
            startForegroundService(Intent(this, CancelService::class.java))
        }
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        DLog.setDLog(false)
        AppLogger.changeSwitch(false)
        AppLog.isDebug = false
        SdkLogger.changeSwitch(false)
        RequestManager.DEBUG = false
        Constants.DEBUG = false
        AdSdk.getInstance()
        AdSdk.setDebug(false)
        Debug.off()
        // AppLog.isDebug was set to false just above, so this always gives level 0.
        val logLevel = if (AppLog.isDebug) 1 else 0
        SofaMediaPlayer.toggleLog(logLevel, logLevel)
        // handler and reporter are non-null here because onCreate always runs initialize before
        // the service can be destroyed.
        handler!!.removeCallbacksAndMessages(null)
        handler = null
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }

        PrefUtil.putBoolean(this, "is_timing", false)
        PrefUtil.putLong(this, "timing", 0L)
        reporter!!.stopLogcatManager()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        if (countDownTimer == null) {
            initialize()
        }
    }

    private fun initialize() {
        DLog.setDLog(true)
        AppLogger.changeSwitch(true)
        AppLog.isDebug = true
        SdkLogger.changeSwitch(true)
        RequestManager.DEBUG = true
        Constants.DEBUG = true
        Debug.on()
        AdSdk.getInstance()
        AdSdk.setDebug(true)
        val logLevel = if (AppLog.isDebug) 1 else 0
        SofaMediaPlayer.toggleLog(logLevel, logLevel)

        handler = Handler()
        countDownTimer = TimingCountDownTimer(totalDuration, interval.toLong())
        countDownTimer?.start()


        gid = Logger.getGid()
        // The log dump is uploaded as the feedback screen's problem: gid followed by its report time.
        reporter = LogcatFileManager.getInstance()
        reporter?.setFeedbackUploadUrl(1, gid, gid + PrefUtil.getLong(this, "report_time", 0L), StatisticsReporter.getPlayerType() + 1)
        reporter?.startLogcatManager(this, Util.getHeaders(this), gid)
    }


    inner class TimingBinder : Binder()

    private inner class TimingCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // stopSelf leads to onDestroy, which turns the logging back off and zeroes the stored
            // timing.
            stopSelf()
            EventBus.getDefault().post(TimingEvent(true))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining time up to whole intervals. With 1,795,400 ms left, count is
            // 1796 and elapsedTime is 1,801,000 − 1,796,000 = 5,000 ms.
            val count = ceil(millisUntilFinished.toDouble() / interval).toLong()
            elapsedTime = totalDuration - interval.toLong() * count
            PrefUtil.putLong(this@TimingServiceKt, "timing", elapsedTime)
            EventBus.getDefault().post(TimingEvent(elapsedTime))
            // The timer skips the last tick, so it is posted by hand one interval later.
            if (interval < millisUntilFinished && millisUntilFinished < interval.toLong() * 2) {
                // With 1,500 ms left, this calls onTick(1000) a second later, giving count 1 and
                // elapsed 1,800,000 ms. That call does not post again, because 1000 is not above
                // interval.
                handler?.postDelayed({ onTick(interval.toLong()) }, interval.toLong())
            }
        }

    }

    companion object {
        const val TIMER_B = 0
    }
}
