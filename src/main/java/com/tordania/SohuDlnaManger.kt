/*
 * Keeps one shared manager that binds to MediaRenderService, holds the bound service and its root
 * device, and reports the local player's state as UPnP AVTransport TransportState values. initDlna
 * must run first: it stores the context that renameDevice and the context getter later unwrap with
 * !!, and it starts the bind whose callback fills mService and upnpDev. Until that callback runs,
 * the send methods reach no device because they call through upnpDev?. The state senders also
 * return early unless the flag set by setIsDlna is true, and finishPlayingVideoView checks that
 * flag together with isPlaying.
 */
package com.tordania

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import app.compress.MmkvUtils

import com.tordania.device.DeviceInfo
import com.tordania.device.SohuDevice
import com.tordania.service.MediaRenderService

import org.cybergarage.av.TransportState

import com.alibaba.android.arouter.launcher.ARouter as Router

class SohuDlnaManger {

    private val DESCRIPTION_FILE_NAME = "MediaRendererDevice/MediaRenderer.xml"
    var mService: MediaRenderService? = null
    var upnpDev: SohuDevice? = null
    private var mDeviceInfo: DeviceInfo = DeviceInfo()
    private var mContext: Context? = null
    var isOpen = true

    var isPlaying = false
    /**
     * Builds the intent from mContext, not from the context argument, so initDlna assigns mContext
     * before calling this. A failed bind is only logged, and mService and upnpDev stay null.
     */
    private fun initStart(context: Context) {
        try {
            context.bindService(
                Intent(mContext?.applicationContext, MediaRenderService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        } catch (tr: Throwable) {
            LibDlnaLogger.v("Dlna initStart error:" + tr.localizedMessage)
        }
    }

    /**
     * A null or empty name falls back to the fixed default, then the name is stored in MMKV under
     * "Device_current_name".
     */
    private fun setDeviceName(name: String?) {
        var name = name
        if (name == null || name!!.isEmpty()) {
            name = "客厅悦厅TV"
        }

         MmkvUtils.putString("Device_current_name" , name)


    }

    fun initDlna(context: Context) {
        mContext = context
        initStart(context)
        // Stops a device only when one is already bound from an earlier bind. On a first call
        // upnpDev is still null, and the stop for a closed manager happens in onServiceConnected
        // instead.
        if (upnpDev != null && !isOpen && upnpDev != null) {
            upnpDev?.stop()
        }
    }

    /**
     * With no bound service, this only stores the name and binds again. The !! throws if initDlna
     * never set mContext.
     */
    fun renameDevice(name: String?) {
        setDeviceName(name)
        if (mService != null) {
            mService!!.setName()
        } else {
            initStart(mContext!!)
        }
    }

    val context: Context
        get() = mContext!!

    /**
     * Returns "-1" until sendPlayDefinition has been called.
     */
    fun getPlayDefinition(): String {
        return "" + mCurrentPlayDefinition
    }

    fun sendNoMediaEvent() {
        LibDlnaLogger.v("sendNoMediaEvent ：" + mDeviceInfo + ".status")
        if (!mDeviceInfo.status) {
            //不是dlna
            return
        }

        upnpDev?.setStateVariable(
            "urn:upnp-org:serviceId:AVTransport",
            "TransportState",
            TransportState.NO_MEDIA_PRESENT.name
        )
    }

    fun sendPauseEvent() {
        LibDlnaLogger.v("sendPauseEvent ：" + mDeviceInfo + ".status")
        if (!mDeviceInfo.status) {
            //不是dlna
            return
        }

        upnpDev?.setStateVariable(
            "urn:upnp-org:serviceId:AVTransport",
            "TransportState",
            TransportState.PAUSED_PLAYBACK.name
        )
    }

    /**
     * A clarity of 32 is stored as 31, and every other value is stored as given. For example,
     * sendPlayDefinition(32) makes getPlayDefinition return "31".
     */
    fun sendPlayDefinition(clarity: Int) {
        mCurrentPlayDefinition = clarity
        if (mCurrentPlayDefinition == 32) {
            mCurrentPlayDefinition = 31
        }
        LibDlnaLogger.v("sendPlayDefinition CurrentSelectedDefinition :" + clarity)
    }

    fun sendPlayEvent() {
        LibDlnaLogger.v("sendPlayEvent ：" + mDeviceInfo + ".status")
        if (!mDeviceInfo.status) {
            //不是dlna
            return
        }

        upnpDev?.setStateVariable(
            "urn:upnp-org:serviceId:AVTransport",
            "TransportState",
            TransportState.PLAYING.name
        )
    }

    fun sendPlayTime(startTime: Int, endTime: Int) {
        upnpDev?.sendPlayTime(startTime, endTime)
    }

    fun sendStopEvent() {
        LibDlnaLogger.v("sendStopEvent ：" + mDeviceInfo + ".status")
        if (!mDeviceInfo.status) {
            //不是dlna
            return
        }

        // Clears the relative time before STOPPED is reported.
        upnpDev?.setMRelTime("")
        upnpDev?.setStateVariable(
            "urn:upnp-org:serviceId:AVTransport",
            "TransportState",
            TransportState.STOPPED.name
        )
    }

    var mCurrentPlayNext = 0

    /**
     * Returns 1 only when both isValsaRo and isOttHaveVideo are true, and ignores
     * mCurrentPlayNext.
     */
    val currentPlayNext: Int
        get() = if (isValsaRo && isOttHaveVideo) {
            1
        } else 0

    @Synchronized
    fun getIsDlna(): Boolean {
        return mDeviceInfo.status
    }

    @Synchronized
    fun setIsDlna(status: Boolean): Boolean {
        // Returns the requested status in both branches. The early return only skips a redundant
        // write.
        if (mDeviceInfo.status == status) return status
        mDeviceInfo.status = status
        return status
    }

    var mCurrentPlayEndTime = 0

    private var isOttHaveVideo = false

    /**
     * OTT 是否播放搜狐视频
     */
    private var isValsaRo = false

    @Synchronized
    fun setIsOttHaveVideo(isOttHaveVideo: Boolean) {
        this.isOttHaveVideo = isOttHaveVideo
    }

    @Synchronized
    fun setIsValsaRo(isValsaRo: Boolean) {
        this.isValsaRo = isValsaRo
    }

    @Synchronized
    fun getIsValsaRo(): Boolean {
        return isValsaRo
    }

    @Synchronized
    fun getIsOttValsaRo(): Boolean {
        return isValsaRo && isOttHaveVideo
    }

    @Volatile
    var mCurrentPlayVid = -1

    @Volatile
    var mCurrentPlayDefinition = -1

    @Volatile
    var mPlayVid = -1

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast throws if the binder is not a DlnaServiceBinder. When the manager is
            // closed, stop runs on a new thread so the callback does not wait on it.
            val binder = service as MediaRenderService.DlnaServiceBinder
            LibDlnaLogger.v("Dlna serviceConnection")
            mService = binder.service
            upnpDev = binder.dlnaRootDevice
            if (!isOpen) {
                Thread { upnpDev?.stop() }.start()
            }
        }

        // Disconnection leaves mService and upnpDev holding their last values.
        override fun onServiceDisconnected(className: ComponentName) {
        }
    }

    companion object {
        const val TAG = "SOHU-DLNA"
        const val DLNA_KEY_URL = "dlna_url"
        const val DLNA_KEY_TITLE = "dlna_title"

        @Volatile
        private var mInstance: SohuDlnaManger? = null

        @JvmStatic
        val instance: SohuDlnaManger
            /**
             * Synchronized getter with a double null check, so only the first access creates the
             * instance.
             */
            @Synchronized get() {
            if (mInstance == null) {
                synchronized(SohuDlnaManger::class) {
                    if (mInstance == null) {
                        mInstance = SohuDlnaManger()
                    }
                }
            }

            return mInstance!!
        }

        @JvmStatic
        @JvmOverloads
        fun finishPlayingVideoView(isJudgePlayOrPause: Boolean = false) {
            LibDlnaLogger.v("手机端投屏 finishPlayingVideoView  isJudgePlayOrPause:" + isJudgePlayOrPause)
            // Acts only when the DLNA flag is on and either isPlaying is true or the caller passes
            // true. It then reports STOPPED and routes to "/home/activity".
            if (instance.getIsDlna() && (instance.isPlaying || isJudgePlayOrPause)) {
                instance.sendStopEvent()
                Router.getInstance().build("/home/activity").navigation()
            }
        }
    }
}
