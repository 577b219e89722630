/*
 * Tracks main-film and inserted ad-segment progress in whole seconds, registering itself as
 * progress listener when attached to a film controller. Film progress sets the current position
 * and duration, with the duration replaced by trySeeTime during trial viewing. While the ad
 * segment's state counts as playing, ad progress is added onto the last film position and
 * duration, so subclasses read one combined timeline.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context

import com.sh.ott.video.base.OnProgressChangedListener
import com.sh.ott.video.contor.ShControlComponent
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.util.isInPlaybackState

import java.util.HashMap

import app.styles.AppLog

open class BaseVideoProgressComponent(context: Context) : ShControlComponent(context),
    OnProgressChangedListener {

    override fun attachFilmController(controller: ShFilmVideoController) {
        controller.addProgressChangedListener(this)
    }

    open var mCurrentPosition = 0L
    open var mDuration = 0L

    open var tryVideo = false
    open var trySeeTime = 0L

    open var checkStopTry = false

    open var videoLength = 0L
    open var checkTsServerTime: Long? = 0L

    open var adTsPlayState = 0  // 用于记录广告播放状态
   open var adTsPositon = 0L
    open var adTsDuration = 0L

    var lastCurrentPosition = 0L // 主片进度
    var mFilmDuration = 0L // 主片时长


    open override fun onVideoProgressChanged(duration: Long, position: Long) {
        // Positions arrive in milliseconds and are truncated to seconds: 65400 ms becomes 65.
        mCurrentPosition = position / 1000
        lastCurrentPosition = mCurrentPosition // 获取主片的进度
        mDuration = duration / 1000
        mFilmDuration = mDuration // 保存主片的时长
        // In trial mode the shown duration is the trial length; mFilmDuration still keeps the full
        // film length for the non-trial ad case.
        if (tryVideo) {
            checkTsServerTime = trySeeTime
            mDuration = trySeeTime
        }else{
            checkTsServerTime = videoLength
        }
    }

    override fun onAdTsPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        adTsPlayState = playState
        AppLog.logInfo("onAdTsPlayStateChanged :${adTsPlayState}")
    }

    override fun onVideoAdTsProgressChanged(duration: Long, position: Long) {
        adTsPositon = position / 1000

        adTsDuration = duration / 1000

        adTsPlayState.apply {
            // Outside a playback state only adTsPositon and adTsDuration update, leaving the
            // combined position and duration untouched.
            if (!isInPlaybackState(this)) return@apply

            if(tryVideo){ // 试看广告
                mCurrentPosition = lastCurrentPosition + adTsPositon  // 试看广告播放时长为 试看视频的时长（lastCurrentPosition） + 广告的时间
                mDuration = trySeeTime + duration / 1000 // 试看片广告时长为 试看前的总时长 （trySeeTime） + 广告的时间
            } else{
                // Example: film at 120 s with a 15 s ad at its 5 s mark gives position 125; a 3600
                // s film then shows duration 3615.
                mCurrentPosition = lastCurrentPosition + adTsPositon
                mDuration = mFilmDuration + duration / 1000
            }

        }
    }

    override fun onDrmVideoRelease() {
        adTsPositon = 0
        adTsDuration = 0
    }

}
