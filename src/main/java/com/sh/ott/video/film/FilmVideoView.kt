/*
 * Film playback view that builds its own ShFilmVideoController and listens to its own state and
 * progress. When the player reaches state 2 it applies the saved start or skip-start position and
 * notifies skip listeners. Progress callbacks end playback once endPosition is reached, but only
 * while skipping is enabled in PlayerConfig. It also guards a logo ad request, sent at most once
 * per playback, behind config and data source checks; release resets that guard.
 */
package com.sh.ott.video.film

import android.content.Context
import android.util.AttributeSet

import com.sh.ott.video.ShPlayerConfig
import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.base.OnProgressChangedListener
import com.sh.ott.video.base.OnSkipStartAndEndListener
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.player.BaseVideoView
import com.sh.ott.video.player.PlayerConfig
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.base.SystemPlayerFactory

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 正片VideoView
 */
class FilmVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoView(context, attrs, defStyleAttr), OnStateChangeListener, OnProgressChangedListener {

    /**
     * Set once onLogoAd has been attempted and cleared in release, so each new playback may
     * request the logo ad again.
     */
    private var hasRequestAdLogo = false
    private var mDataSource: ShDataSource? = null
    var mIFilmCallEvent: IFilmCallEvent? = null
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while notifySkipStart or
     * notifySkipEnd iterates over a snapshot.
     */
    private val skipHeaderAndEndListeners = CopyOnWriteArrayList<OnSkipStartAndEndListener>()

    // 正片视图控制器
    private var mFilmViewControl: ShFilmVideoController? = null

    /**
     * The !! cannot fail after construction, because init assigns mFilmViewControl before anything
     * reads it.
     */
    val filmViewControl: ShFilmVideoController
        get() = mFilmViewControl!!


    /**
     * The controller must exist before it is registered for progress and set as videoController.
     * This view then listens to its own state changes.
     */
    init {
        mFilmViewControl = ShFilmVideoController(context, attrs, defStyleAttr)
        filmViewControl.addProgressChangedListener(this)
        videoController = filmViewControl
        addOnStateChangeListener(this)
        ShVideoLogger.d("FilmVideoView isHardwareAccelerated ${isHardwareAccelerated}")
    }

    private fun notifySkipEnd() {
        for (listener in skipHeaderAndEndListeners) {
            listener.onSkipEnd()
        }

    }

    private fun notifySkipStart() {
        for (listener in skipHeaderAndEndListeners) {
            listener.onSkipStart()
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    fun addFilmOnSkipStartAndEndListener(skipStartAndEndListener: OnSkipStartAndEndListener) {
        skipHeaderAndEndListeners?.let {
            it.add(skipStartAndEndListener)
        }
    }

    fun clearSkipHeaderAndEndListeners() {
        skipHeaderAndEndListeners?.let {
            it.clear()
        }
    }

    /**
     * Skip listeners are dropped before the base teardown, so none of them fires during or after
     * destroy.
     */
    override fun destroy() {
        clearSkipHeaderAndEndListeners()
        super.destroy()
    }

    //监听丢帧
    override fun onInfo(what: Int, extra: Int, info: Map<String, Any>?) {
        // For info code 11 the value under key "11" is converted with toString; a null info map or
        // a missing key yields the text "null".
        super.onInfo(what, extra, info)
        if (what == 11) {
            val total = info?.get("11").toString()
            filmViewControl?.let {
                it.onVideoDropFrame(total)
            }
            ShVideoLogger.e("onInfo  丢帧了 :$total")
        }
    }

    override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
        ShVideoLogger.w("onPlayerStateChanged fun film is $playerState")
        // Example with skipping enabled: startPosition 0 and skipStartPosition 5000 seeks to 5000
        // and fires onSkipStart. startPosition 8000 seeks to 8000 instead. Seeks run only for
        // SystemPlayerFactory, while notifySkipStart runs for any factory. A null mOption counts
        // as 0, so nothing happens.
        if (playerState == 2) {
            if (PlayerConfig.enableSkipStartAndEndPosition) {
                if ((mOption?.startPosition ?: 0L) < (mOption?.skipStartPosition ?: 0L)) {
                    if (((mPlayerFactory is SystemPlayerFactory))) {
                        seekTo(mOption?.skipStartPosition!!)
                    }
                    notifySkipStart()
                } else if ((mOption?.startPosition ?: 0L) > 0L) {
                    if (((mPlayerFactory is SystemPlayerFactory))) {
                        seekTo(mOption?.startPosition!!)
                    }
                }
            } else if ((mOption?.startPosition ?: 0L) > 0L) {
                if (((mPlayerFactory is SystemPlayerFactory))) {
                    seekTo(mOption?.startPosition!!)
                }
            }
        }
        // The interface's default handling runs only after any seek has been issued.
        super<OnStateChangeListener>.onPlayerStateChanged(playerState, extras)
    }

    override fun onScreenModeChanged(screenMode: Int) {
        super<OnStateChangeListener>.onScreenModeChanged(screenMode)
    }

    /**
     * Example: with endPosition 120000, a tick at 120500 fires onSkipEnd, then onCompletion. An
     * endPosition of 0 turns end skipping off. This check runs again on every tick at or past the
     * end.
     */
    override fun onVideoProgressChanged(duration: Long, position: Long) {
        super<OnProgressChangedListener>.onVideoProgressChanged(duration, position)
        if (!PlayerConfig.enableSkipStartAndEndPosition)
            return
        mOption?.let {
            val endPosition = it.endPosition
            if (endPosition == 0L)
                return
            if (position >= endPosition) {
                notifySkipEnd()
                onCompletion()
            }
        }
    }

    override fun release(auto: Boolean, loop: Boolean) {
        super.release(auto, loop)
        hasRequestAdLogo = false
    }

    fun removeFilmOnSkipStartAndEndListener(skipStartAndEndListener: OnSkipStartAndEndListener) {
        if (skipHeaderAndEndListeners != null) {
            skipHeaderAndEndListeners?.remove(skipStartAndEndListener)
        }
    }

    /**
     * A null dataSource passes null for both url and headers to the base setDataSource.
     */
    fun setDataSource(dataSource: ShDataSource?) {
        mDataSource = dataSource
        setDataSource(dataSource?.url, dataSource?.headers)
    }

    fun setIFilmCallEvent(event: IFilmCallEvent) {
        mIFilmCallEvent = event
    }

    override fun setPlayerFactory(playerFactory: PlayerFactory) {
        super.setPlayerFactory(playerFactory)
        ShVideoLogger.w("setPlayerFactory fun FilmPlayerFactory is  $playerFactory")
    }

    /**
     * Checks run in order and stop at the first match. When mDataSource is null, the enableFLogo
     * and isTrailer comparisons are false and feeType counts as 0, so a request still goes out
     * when enableAdLogo is on.
     */
    fun startAdLogo() {
        if (!ShPlayerConfig.enableAdLogo) {
            ShVideoLogger.d("requestLogoAd  hasRequestAdLogo enableAdLogo")
            return
        } else if (mDataSource?.enableFLogo == false) {
            ShVideoLogger.d("requestLogoAd  hasRequestAdLogo enableFLogo")
            return
        } else if (mDataSource?.isTrailer == true) {
            ShVideoLogger.d("requestLogoAd  hasRequestAdLogo isTrailer")
            return
        } else if ((mDataSource?.feeType ?: 0) != 0) {
            ShVideoLogger.d("requestLogoAd  hasRequestAdLogo feeType")
            return
        } else if (hasRequestAdLogo) {
            ShVideoLogger.d("requestLogoAd  hasRequestAdLogo true")
            return
        }
        // The flag is set even when no IFilmCallEvent is registered, so no further request is made
        // until release.
        mIFilmCallEvent?.onLogoAd()
        hasRequestAdLogo = true
    }

}
