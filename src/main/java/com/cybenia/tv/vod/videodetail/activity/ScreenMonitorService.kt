/*
 * Runs a foreground service that turns screen on/off, close-system-dialogs and, for one partner
 * number, two extra vendor power broadcasts into events on ScreenEventBus. onCreate registers the
 * receiver, creates a low-importance notification channel on API 26+, builds an ongoing
 * notification whose tap opens LauncherActivity and calls startForeground with id 1001. onDestroy
 * unregisters the same receiver instance. onBind returns null, so the service can only be started,
 * not bound.
 */
package com.cybenia.tv.vod.videodetail.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.account.AppUtil
import app.styles.AppLog
import app.videodetail.ScreenEventBus
import app.videodetail.postHomeEvent
import app.videodetail.postScreenState
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import kotlinx.coroutines.launch

class ScreenMonitorService: Service() {
    /**
     * Assigned in onCreate and passed back in onDestroy; unregistering needs this exact instance.
     */
    private lateinit var screenReceiver: ScreenReceiver

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.logInfo("ScreenMonitorService", "onCreate")
        // 动态注册广播接收者
        screenReceiver = ScreenReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            // The vendor power actions are registered only when the partner number equals this
            // fixed value; on other devices the receiver never gets them.
            if (TextUtils.equals(AppUtil.getPartnerNo(applicationContext), "1080038016")){
                addAction("com.samsung.aottv.POWER_ON")
                addAction("com.samsung.aottv.POWER_OFF")
            }
        }
        // On API 33+ the not-exported flag keeps other apps from sending to this receiver, while
        // system broadcasts such as screen on/off still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 使用 RECEIVER_NOT_EXPORTED 声明此接收器不向外部应用导出
            registerReceiver(screenReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenReceiver, intentFilter)
        }
        AppLog.logInfo("ScreenMonitorService", "startForegroundCompat")

        // The same id has to be used for the channel and the builder, or the notification has no
        // channel on API 26+.
        val channelId = "screen_monitor_channel"

        // 创建通知渠道（Android 8.0+ 必须）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "悦听TV通知",
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // 构建 PendingIntent
        // 构建回到应用的Intent
        val intent = Intent(this, LauncherActivity::class.java).apply {
            // SINGLE_TOP reuses LauncherActivity when it is already on top instead of stacking a
            // new copy.
            setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // FLAG_IMMUTABLE is required on API 31+; FLAG_UPDATE_CURRENT makes a later call with
        // request code 0 update the existing PendingIntent rather than add a second one.
        val pendingIntent = PendingIntent.getActivity(
            this,  // Context（Service转Context）
            0,  // requestCode（唯一标识，避免冲突）
            intent,  // 要启动的Intent
            // 适配Android12+的PendingIntent可变性要求，兼容针对API 31+开发的应用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT

        )
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle("悦听TV")
            setContentText("后台运行中")
            setSmallIcon(R.mipmap.app_icon)
            setContentIntent(pendingIntent)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setOngoing(true)
        }.build()

        // API 29+ 需要指定 foregroundServiceType
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 on, the three-argument form declares a data-sync type; older versions
            // take only id and notification.
            @Suppress("DEPRECATION")
            startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(1001, notification)
        }
    }

    inner class ScreenReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or a null action ends the call with no event posted.
            intent?: return
            val action = intent.action ?: return
            AppLog.logInfo("ScreenMonitorService", "收到广播：action=$action")
            when (action) {
                Intent.ACTION_SCREEN_ON, "com.samsung.aottv.POWER_ON"-> {
                    AppLog.logInfo("ScreenMonitorService", "屏幕点亮")
                    // Posting runs in a coroutine on ScreenEventBus.scope, so onReceive returns
                    // without waiting for it.
                    ScreenEventBus.scope.launch {
                        postScreenState(true)
                    }
                }

                // The vendor power-off action is treated the same as a screen-off, posting false.
                Intent.ACTION_SCREEN_OFF, "com.samsung.aottv.POWER_OFF" -> {
                    AppLog.logInfo("ScreenMonitorService", "屏幕熄灭")
                    ScreenEventBus.scope.launch {
                        postScreenState(false)
                    }
                }
                // ACTION_CLOSE_SYSTEM_DIALOGS is the only action mapped to postHomeEvent;
                // unmatched actions are just logged.
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                    // Home 键或系统对话框关闭事件
                    AppLog.logInfo("ScreenMonitorService", "Home键或系统对话框关闭事件")
                    ScreenEventBus.scope.launch {
                        postHomeEvent()
                    }
                }
                else -> {
                    AppLog.logInfo("ScreenMonitorService", "else")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.logInfo("ScreenMonitorService", "服务已销毁")
        // Leaves the receiver registered no longer than the service lives.
        unregisterReceiver(screenReceiver)
    }
}
