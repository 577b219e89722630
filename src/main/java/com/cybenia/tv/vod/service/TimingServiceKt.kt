package com.cybenia.tv.vod.service

import app.ads.AdSdk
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
import com.cybenia.tv.vod.lib.push.event.TimingEvent
import com.valsaro.base.service.CancelService
import com.tordania.device.DeviceInfo
import device.ParamParser
import events.EventDispatcher
import helper.NotificationHelper
import helper.PreferenceUtils
import app.debug.VodLogger
import logutils.LogUtils
import org.cybergarage.util.Debug
import player.PlayerStatus
import report.ReportManager
import app.stats.StatsManager
import kotlin.math.ceil

/**
 * Runs a countdown of about 30 minutes with verbose logging switched on for every library it
 * touches, and switches logging back off when the service is destroyed.
 */
class TimingServiceKt : Service() {

    private var elapsedTime: Long = 0L
    private var handler: Handler? = null
    private var reporter: ReportManager? = null

    private var countDownTimer: TimingCountDownTimer? = null

    private val interval = 1000
    /**
     * One extra second on top of 1800 seconds, so the first tick reports 0 elapsed and the last
     * reaches 1800000 ms.
     */
    private val totalDuration = 1000L + 1800 * 1000L
    private var gid: String = ""

    override fun onBind(intent: Intent): IBinder? {
        return TimingBinder()
    }

    override fun onCreate() {
        super.onCreate()
        // From API 26 the service must go to the foreground, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, NotificationHelper.buildNotification(applicationContext))
            startForegroundService(Intent(this, CancelService::class.java))
        }
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        DLog.setDLog(false)
        VodLogger.isDebug = false
        LogUtils.isDebug = false
        PlayerStatus.isDebug = false
        StatsManager.isDebug = false
        StatsManager.applyDebug()
        Constants.DEBUG = false
        AdSdk.getInstance()
        AdSdk.setDebug(false)
        Debug.off()
        // LogUtils.isDebug was set to false just above, so this always gives level 0.
        val logLevel = if (LogUtils.isDebug) 1 else 0
        SofaMediaPlayer.toggleLog(logLevel, logLevel)
        // Throws if onCreate never ran, since handler is only set in initialize.
        handler!!.removeCallbacksAndMessages(null)
        handler = null
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }

        // Clears the saved flag and progress so a later read does not see a stale countdown.
        PreferenceUtils.putBoolean(this, "is_timing", false)
        PreferenceUtils.putLong(this, "timing", 0L)
        reporter!!.stop()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        // Restarts the timer and logging only when no countdown is running, so a repeated start
        // does not stack timers.
        if (countDownTimer == null) {
            initialize()
        }
    }

    private fun initialize() {
        DLog.setDLog(true)
        VodLogger.isDebug = true
        LogUtils.isDebug = true
        PlayerStatus.isDebug = true
        StatsManager.isDebug = true
        StatsManager.applyDebug()
        Constants.DEBUG = true
        Debug.on()
        AdSdk.getInstance()
        AdSdk.setDebug(true)
        val logLevel = if (LogUtils.isDebug) 1 else 0
        SofaMediaPlayer.toggleLog(logLevel, logLevel)

        handler = Handler()
        countDownTimer = TimingCountDownTimer(totalDuration, interval.toLong())
        countDownTimer?.start()


        gid = DeviceInfo.getInstance().gid
        // Reuses the shared ReportManager if one already exists and creates it only on first use.
        if (ReportManager.pendingPosition == null) {
            ReportManager.pendingPosition = ReportManager()
        }
        reporter = ReportManager.pendingPosition
        reporter?.configure(ParamParser.getSessionCount(this) + 1, gid, gid + PreferenceUtils.getLong(this, "report_time", 0L))
        reporter?.attach(this, ParamParser.getReportParams(this))
        reporter?.active = false
        reporter?.label = ""
    }


    inner class TimingBinder : Binder()

    private inner class TimingCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Stops the service first, then announces completion to listeners.
         */
        override fun onFinish() {
            stopSelf()
            EventDispatcher.getDefault().post(TimingEvent(true))
        }

        override fun onTick(millisUntilFinished: Long) {
            val count = ceil(millisUntilFinished.toDouble() / interval).toLong()
            // Rounds up to whole seconds: 1500 ms left gives count 2, so elapsed is 1801000 - 2000
            // = 1799000.
            elapsedTime = totalDuration - interval.toLong() * count
            PreferenceUtils.putLong(this@TimingServiceKt, "timing", elapsedTime)
            EventDispatcher.getDefault().post(TimingEvent(elapsedTime))
            // The timer skips the last tick, so it is posted by hand one interval later.
            if (interval < millisUntilFinished && millisUntilFinished < interval.toLong() * 2) {
                // Ticking with exactly one interval left gives elapsed = totalDuration - 1000 =
                // 1800000.
                handler?.postDelayed({ onTick(interval.toLong()) }, interval.toLong())
            }
        }

    }

    companion object {
        const val TIMER_B = 0
    }
}
