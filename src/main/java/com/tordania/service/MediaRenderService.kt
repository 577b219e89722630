/*
 * Runs a service that hosts a UPnP media renderer device. On creation it posts an ongoing
 * foreground notification on Android O and later and copies the renderer and service description
 * assets. It then builds the device from MediaRenderer.xml in the files directory and names it
 * from a stored setting. Each start command repeats that setup, so upnpDev is replaced by a new
 * device. Bound clients get a binder that exposes the service and the current device, and the
 * selected definition is read and written as an AVTransport state variable.
 */
package com.tordania.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.tordania.LibDlnaLogger
import com.tordania.device.SohuDevice
import com.tordania.utils.DlnaUtil

import org.cybergarage.upnp.UPnP

import app.compress.MmkvUtils

class MediaRenderService : Service() {
    private val ONGOING_NOTIFICATION_ID = 1
    var upnpDev: SohuDevice? = null
    private var mFriendName : String = "极光影音"

    private fun createNotificationChannel(): String {
        val channelId = "sohu_vod_tv"
        val channelName: CharSequence = this.mFriendName
        val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.lightColor = Color.BLUE
        // The channel is built with high importance but lowered to none before it is registered,
        // so it is registered with importance none.
        notificationChannel.importance = NotificationManager.IMPORTANCE_NONE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
        return channelId
    }

    val playDefinition: String
        get() {
            upnpDev?.let {
                // Falls back to "-1" both when there is no device and when the lookup yields null.
                return it.getStateVariable("urn:upnp-org:serviceId:AVTransport", "CurrentSelectedDefinition", "-1") ?: "-1"
            }
            return "-1"
        }

    fun initRenderService() {
        UPnP.setEnable(9)
        val mediaRendererDescPath = applicationContext.filesDir.absolutePath + "/MediaRenderer.xml"
        this.upnpDev = SohuDevice(mediaRendererDescPath, applicationContext)
        setName()
        LibDlnaLogger.v("Dlna MediaRenderService initRenderService")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return DlnaServiceBinder()
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = NotificationCompat.Builder(applicationContext, createNotificationChannel())
            // Title and text are capped at 5120 characters by the builder.
            builder.setContentTitle(mFriendName)
            builder.setContentText(mFriendName)
            builder.setSmallIcon(android.R.drawable.ic_media_play)
            val notification = builder.build()
            startForeground(ONGOING_NOTIFICATION_ID, notification)
        }
        // The assets are copied before initRenderService, which passes the description file's path
        // to the device constructor.
        DlnaUtil.copyAsset(applicationContext, "MediaRendererDevice/MediaRenderer.xml")
        DlnaUtil.copyAsset(applicationContext, "MediaRendererDevice/service/AVTransport.xml")
        DlnaUtil.copyAsset(applicationContext, "MediaRendererDevice/service/ConnectionManager.xml")
        DlnaUtil.copyAsset(applicationContext, "MediaRendererDevice/service/RenderingControl.xml")
        initRenderService()
        LibDlnaLogger.v("Dlna MediaRenderService create")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initRenderService()
        LibDlnaLogger.v("Dlna MediaRenderService onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }


    fun sendPlayDefinition(definition: Int) {
        // A value of 32 is sent as "31", and any other value, such as 5, is sent unchanged as "5".
        // With no device, nothing is sent.
        upnpDev?.setStateVariable("urn:upnp-org:serviceId:AVTransport", "CurrentSelectedDefinition", (if (definition == 32) 31 else definition).toString())
    }

    fun setName() {
        // The stored name, or the default when none is saved, becomes the device's friendly name.
        val deviceName = MmkvUtils.getString("Device_current_name", "客厅极光影音")
        upnpDev?.friendlyName = deviceName
        LibDlnaLogger.v("Dlna MediaRenderService setName: $deviceName")
    }

    inner class DlnaServiceBinder : Binder() {
        val service: MediaRenderService
            get() = this@MediaRenderService
        val dlnaRootDevice : SohuDevice?
            get() = upnpDev
    }
}
