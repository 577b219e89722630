package com.cybenia.tv.vod.activity.dlna

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.sh.ott.video.player.PlayerConstants
import com.sh.ott.video.player.base.OnStateChangeListener
import com.tordania.SohuDlnaManger
import com.tordania.center.MediaControlBrocastFactory
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import app.close.StatisticsReporter
import w7.ActivityImpressionParams
import w7.DlnaRegistrationListener
import w7.ImpressionParams

@Route(path = "/play/dlna/activity")
class DlnaPlayerActivity : VideoActivity() {
    @JvmField
    var mediaControlFactory: MediaControlBrocastFactory? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The DLNA flag is set before super.onCreate so that setup in the base activity already
        // sees DLNA mode.
        SohuDlnaManger.instance.setIsDlna(true)
        super.onCreate(savedInstanceState)
        StatisticsReporter.report(
            10135,
            "imp",
            StatisticsReporter.toReportParams(ImpressionParams()),
            null,
            StatisticsReporter.toReportParams(ActivityImpressionParams(this))
        )
        // The null check keeps the receiver from being registered twice for one instance;
        // onDestroy clears it.
        if (mediaControlFactory == null) {
            mediaControlFactory = MediaControlBrocastFactory(this)
            mediaControlFactory?.register(DlnaRegistrationListener(this))
        }
        // the controller reads the transport state that the player's play and pause report
        binding.detailShVideo.addFilmOnStateChangeListener(object : OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
                when (playerState) {
                    PlayerConstants.VideoState.PLAYING -> SohuDlnaManger.instance.sendPlayEvent()
                    PlayerConstants.VideoState.PAUSED -> SohuDlnaManger.instance.sendPauseEvent()
                }
            }
        })
    }

    override fun onDestroy() {
        // Unregistering after super.onDestroy releases the receiver once the base teardown has
        // run; nulling the field lets a fresh register happen.
        super.onDestroy()
        if (mediaControlFactory != null) {
            mediaControlFactory?.unregister()
            mediaControlFactory = null
        }
    }

    override fun onPause() {
        // Both flags are cleared while paused so other screens are not treated as DLNA playback;
        // onResume restores only the DLNA flag. A screen that closes (the controller's Stop, BACK)
        // reports its stop to the controller first, as the player reports its play and pause.
        if (isFinishing) SohuDlnaManger.instance.sendStopEvent()
        SohuDlnaManger.instance.setIsDlna(false)
        SohuDlnaManger.instance.setIsValsaRo(false)
        super.onPause()
    }

    override fun onResume() {
        SohuDlnaManger.instance.setIsDlna(true)
        super.onResume()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
