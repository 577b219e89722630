/*
 * Holds process-wide player and ad settings and runs the startup sequence for the Sofa player, its
 * DRM support, the ad SDK and the monitor. initShVideo reads a ConfigBean and assigns the partner
 * number to SofaPlayerConfig before calling initPlayer, then sets logging and DRM. Any Throwable
 * from those steps is logged and swallowed, so AdApp.init and monitor setup still run. The enable*
 * flags are plain mutable fields; AdTsManger reads several of them on each call, so a change takes
 * effect at the next check.
 */
package com.sh.ott.video

import android.content.Context
import com.sh.ott.video.ad.AdApp
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.monitor.ShMonitorManger
import com.sh.ott.video.player.PlayerConfig
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.base.SystemPlayerFactory
import com.sh.ott.video.player.render.RenderFactory
import com.sh.ott.video.player.sofa.SofaPlayerConfig
import com.sh.ott.video.player.sofa.SofaPlayerLogger
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer

object ShPlayerConfig {
    /**
     * Log level codes, increasing from UNKNOWN (0) to SILENT (8).
     */
    const val SOFA_LOG_UNKNOWN = 0
    const val SOFA_LOG_DEFAULT = 1
    const val SOFA_LOG_VERBOSE = 2
    const val SOFA_LOG_DEBUG   = 3
    const val SOFA_LOG_INFO    = 4
    const val SOFA_LOG_WARN    = 5
    const val SOFA_LOG_ERROR   = 6
    const val SOFA_LOG_FATAL   = 7
    const val SOFA_LOG_SILENT  = 8

    @JvmStatic
    val buildInfo: String
        get() = "build time:2026-05-26 15:25 build version:1.2.3-03-SNAPSHOT"
    /**
     * init result
     */
    var sofaSuccess = false
    /**
     * Stays false if initPlayerDrm throws or an earlier step in initShVideo throws, because the
     * catch skips every remaining step.
     */
    var sofaDrmSuccess = false

    /**
     * Read only inside initShVideo, where true sends 1 and false sends 0 as the second argument of
     * SofaMediaPlayer.toggleLog; a later change has no effect until initShVideo runs again.
     */
    var sofaLoggerCall = false
    /**
     * Makes AdTsManger.setVideoClarity use the H.265 server value instead of the H.264 one.
     */
    var enableUse265 = false

    /**
     * Player will auto start when prepared.
     */
    var enableAutoPreparePlay = true
        set(value) {
            // Each write is mirrored into PlayerConfig.enableAutoPlay; the initial true is not
            // pushed there, so PlayerConfig keeps its own value until the first assignment.
            PlayerConfig.enableAutoPlay = value
            field = value
        }
    /**
     * Enable player logging
     */
    var enablePlayerLogger = true
    var enableVvLogger = true

    /**
     * Enable monitor logging
     */
    var enableMonitorLogger = true

    /**
     * Read on each call by AdTsManger.enableAdIndividuation; the other enableAd* flags below are
     * read the same way, and enableAdTs also gates requestAdTsData.
     */
    var enableAdIndividuation = true

    var enableAdTs = true

    var enableAdHeader = true

    var enableAdLogo = true

    var enableAdPause = true


    var enableUseSeamlessChangeResolution = true
    var adPlayerFactory: PlayerFactory = SystemPlayerFactory.create()    //广告视频播放器

    var filmPlayerFactory: PlayerFactory = SystemPlayerFactory.create()  //正片视频播放器

    var adRenderFactory: RenderFactory = PlayerConfig.renderFactory      //广告视界面播放器
    var filmRenderFactory: RenderFactory = RenderFactory.surfaceViewRenderFactory()

    var filmDefaultResolution: Resolution = Resolution.MEDIA_HIGH

    /**
     * Copied from SofaPlayerConfig once, when this object is initialized; later changes to either
     * field are not carried across.
     */
    var enableSeamlessChangeResolution = SofaPlayerConfig.enableSmoothChangeResolution  //无封套缓慢切换清晰度
    var filmMonitorKey:String = "";


    @JvmStatic
    fun initPlayerMonitor(mContext: Context, versionName: String, flavor: String, key: String) {
        ShMonitorManger.instance.initMonitor(mContext, versionName, flavor, key)
    }



    @JvmStatic
    fun initShVideo(context: Context, configBean: ConfigBean) {
        // If any call in this block throws, the later calls are skipped and both success flags
        // keep their previous values.
        try {
            SofaPlayerConfig.initPartnerNo = configBean.partnerNo
            sofaSuccess = SofaPlayerConfig.initPlayer(context)
            SofaMediaPlayer.toggleLog(0, if (sofaLoggerCall) 1 else 0)
            SofaPlayerConfig.toggleLog(configBean.level)
            sofaDrmSuccess = SofaPlayerConfig.initPlayerDrm(
                context,
                configBean.gid,
                configBean.platId,
                configBean.marlinSwitch
            )

        } catch (e : Throwable){
            println(e.localizedMessage)
            SofaPlayerLogger.e(e.localizedMessage)
        }
        // Runs even when player init failed; a null partner number becomes an empty string, which
        // AdApp.init then ignores.
        AdApp.init(context,configBean.adDebug,configBean.debugLogger,configBean.partnerNo.orEmpty())
        initPlayerMonitor(context,configBean.versionName,configBean.flavor,configBean.monitorKey)
    }
}
