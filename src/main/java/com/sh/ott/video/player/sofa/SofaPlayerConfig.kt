/*
 * Process-wide setup for the Sofa media player SDK: global initialization with log forwarding, DRM
 * initialization, log level and shared defaults. initPlayer passes the application context to
 * SofaMediaPlayer.globalInitialize and routes SDK log callbacks through onSdkLog into
 * SofaPlayerLogger. The SOFA_DRM_* codes are the drmType values handed to initPlayerDrm.
 */
package com.sh.ott.video.player.sofa

import android.content.Context
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer
import app.log.Logger

object SofaPlayerConfig {


    /**
     * Each SofaOptionModel copies this at construction, so changing it later leaves existing
     * models unchanged.
     */
    var enableSmoothChangeResolution: Boolean = false

    var initPartnerNo: String? = null

    /**
     * 设置 SDK 日志级别
     */
    @JvmStatic
    fun toggleLog(level: Int) {
        SofaMediaPlayer.setLogLevel(level)
    }

    const val SOFA_DRM_NONE: Int = 0
    const val SOFA_DRM_SOHU: Int = 1
    const val SOFA_DRM_MARLIN: Int = 2
    const val SOFA_DRM_WIDEVINE: Int = 3
    const val SOFA_DRM_FAIRPLAY: Int = 4

    /**
     * 初始化 DRM，数据目录为 filesDir 路径后拼接 "sh_marlin"
     */
    @JvmStatic
    fun initPlayerDrm(context: Context, partnerNo: String?, drmType: Int, isCached: Boolean): Boolean {
        Logger.info("SofaPlayerConfig","initPlayerDrm")
        // Passes partnerNo, drmType and isCached straight to the SDK and returns its result
        // unchanged.
        return SofaMediaPlayer.drmInitialize(
            partnerNo,
            drmType,
            context.applicationContext.filesDir.absolutePath + "sh_marlin",
            isCached
        )
    }

    /**
     * 初始化播放器并转发 SDK 日志
     */
    @JvmStatic
    fun initPlayer(context: Context): Boolean {
        // The result is kept while the log listener is installed, so the listener is registered
        // even if initialization fails.
        val globalInitialize = SofaMediaPlayer.globalInitialize(context.applicationContext)
        SofaMediaPlayer.setOnLogListener { level, playerId, content ->
            onSdkLog(
                level,
                playerId,
                content
            )
        }
        return globalInitialize
    }
    private fun onSdkLog(level: Int, playerId: String?, content: String?) {
        // A null content prints as "null". A null playerId becomes an empty sub-tag in
        // SofaPlayerLogger.d.
        val msg = "level:$level   $content"
        SofaPlayerLogger.d(playerId, msg)
    }
}
