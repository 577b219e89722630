// Stand-in for the player core's video view (the native player SDK, its decoders and its video
// surfaces are not on this machine). It creates the player from the factory it is given, hands
// it the URL the app computed, turns the player's events into the app's player states
// (PlayerConstants.VideoState) for its OnStateChangeListeners and its VideoController, and shows
// a blank render view in place of the picture.
package com.sh.ott.video.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.player.base.BaseOptionModel
import com.sh.ott.video.player.base.IPlayer
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.base.PlayerFactory
import com.sh.ott.video.player.controller.VideoController
import com.sh.ott.video.player.controller.VideoViewControl
import com.sh.ott.video.player.render.Render
import com.sh.ott.video.player.render.RenderFactory
import java.util.concurrent.CopyOnWriteArrayList

open class BaseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoViewControl {

    var mPlayerFactory: PlayerFactory = PlayerConfig.playerFactory
    var mPlayer: IPlayer? = null
    var mOption: BaseOptionModel? = null
    var mRenderFactory: RenderFactory = PlayerConfig.renderFactory
    private var mRender: Render? = null
    private var mUrl: String? = null
    private var mHeaders: Map<String, String>? = null
    private var enableAutoPlay = PlayerConfig.enableAutoPlay
    private var mute = false
    private var looping = false
    private var mSpeed = 1f
    private var aspectRatioType = 0
    private var mScreenMode = PlayerConstants.ScreenMode.NORMAL
    private val stateListeners = CopyOnWriteArrayList<OnStateChangeListener>()

    private var mPlayerState: Int = PlayerConstants.VideoState.IDLE

    override val playerState: Int
        get() = mPlayerState

    @set:JvmName("assignVideoController")
    var videoController: VideoController? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            value?.setMediaPlayer(this)
            if (value != null && value.parent == null) addView(value)
        }

    private val eventListener = object : IPlayer.EventListener {
        override fun onPrepared() {
            this@BaseVideoView.onPrepared()
        }

        override fun onCompletion() {
            this@BaseVideoView.onCompletion()
        }

        override fun onError(t: Throwable, extra: Int) {
            this@BaseVideoView.onError(t, extra)
        }

        override fun onInfo(what: Int, extra: Int, extras: Map<String, Any?>?) {
            @Suppress("UNCHECKED_CAST")
            this@BaseVideoView.onInfo(what, extra, extras as Map<String, Any>?)
        }
    }

    fun setVideoController(controller: VideoController) {
        videoController = controller
    }

    open fun setPlayerFactory(playerFactory: PlayerFactory) {
        mPlayerFactory = playerFactory
    }

    fun setRenderFactory(renderFactory: RenderFactory?) {
        if (renderFactory != null) mRenderFactory = renderFactory
    }

    fun <T : BaseOptionModel?> setOption(option: T) {
        mOption = option
        mPlayer?.setOption(option)
    }

    fun addOnStateChangeListener(listener: OnStateChangeListener?) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener)
    }

    fun removeOnStateChangeListener(listener: OnStateChangeListener?) {
        stateListeners.remove(listener)
    }

    fun setEnableAutoPlay(enable: Boolean) {
        enableAutoPlay = enable
    }

    fun setDataSource(url: String?, headers: Map<String, String>?) {
        mUrl = url
        mHeaders = headers
    }

    /** Creates the player for the current source and prepares it; it starts when prepared. */
    fun prepareAsync() {
        val url = mUrl
        if (url.isNullOrEmpty()) {
            onError(IllegalArgumentException("empty url"), PlayerConstants.ErrorCode.URL)
            return
        }
        releasePlayer()
        val player = mPlayerFactory.create(context)
        mPlayer = player
        player.setEventListener(eventListener)
        player.initPlayer()
        player.setOption(mOption)
        player.setMute(mute)
        player.setLooping(looping)
        player.setDataSource(url, mHeaders)
        attachRender()
        setPlayerState(PlayerConstants.VideoState.PREPARING)
        player.prepareAsync()
    }

    override fun start() {
        when (playerState) {
            PlayerConstants.VideoState.IDLE, PlayerConstants.VideoState.START_ABORT,
            PlayerConstants.VideoState.STOPPED, PlayerConstants.VideoState.ERROR -> prepareAsync()
            PlayerConstants.VideoState.PREPARED, PlayerConstants.VideoState.PAUSED -> resume()
            PlayerConstants.VideoState.PLAYBACK_COMPLETED -> replay(true)
        }
    }

    fun startInPlaybackState() {
        if (isInPlaybackState()) resume() else start()
    }

    override fun pause() {
        val player = mPlayer ?: return
        if (player.isPlaying) {
            player.pause()
            setPlayerState(PlayerConstants.VideoState.PAUSED)
        }
    }

    override fun resume() {
        val player = mPlayer ?: return
        if (isInPlaybackState() && !player.isPlaying) {
            player.start()
            player.setSpeed(mSpeed)
            setPlayerState(PlayerConstants.VideoState.PLAYING)
        }
    }

    fun replay(resetPosition: Boolean) {
        val player = mPlayer
        if (player == null || playerState == PlayerConstants.VideoState.ERROR) {
            prepareAsync()
            return
        }
        if (resetPosition) player.seekTo(0L)
        player.start()
        setPlayerState(PlayerConstants.VideoState.PLAYING)
    }

    override fun seekTo(msec: Long) {
        if (isInPlaybackState()) mPlayer?.seekTo(msec)
    }

    override fun completion() {
        mPlayer?.completion()
    }

    override fun setMute(isMute: Boolean) {
        mute = isMute
        mPlayer?.setMute(isMute)
    }

    fun setLooping(isLooping: Boolean) {
        looping = isLooping
        mPlayer?.setLooping(isLooping)
    }

    override fun setSpeed(speed: Float) {
        mSpeed = speed
        if (isInPlaybackState()) mPlayer?.setSpeed(speed)
    }

    override fun getSpeed(): Float = mSpeed

    override fun setScreenAspectRatioType(screenAspectRatioType: Int) {
        aspectRatioType = screenAspectRatioType
    }

    override fun setSegments(segments: List<Long>?, startIndex: Int, len: Int) {
        mPlayer?.setSegments(segments, startIndex, len)
    }

    fun changeResolution(resolution: Resolution, url: String) {
        mUrl = url
        mPlayer?.changeResolution(resolution, url)
    }

    /**
     * A seamless change keeps the player and hands it the new URL; otherwise the player is made
     * again (from the given factory when there is one) and resumes where the old one was.
     */
    fun changeResolution(resolution: Resolution, url: String, factory: PlayerFactory?, seamless: Boolean) {
        if (seamless && mPlayer != null) {
            changeResolution(resolution, url)
            return
        }
        resumePosition = currentPosition
        if (factory != null) mPlayerFactory = factory
        setDataSource(url, null)
        prepareAsync()
    }

    /** Where the player made again for another resolution goes on, once prepared (0: from the option's start). */
    private var resumePosition = 0L

    fun setScreenMode(screenMode: Int) {
        mScreenMode = screenMode
        videoController?.setScreenMode(screenMode)
        for (listener in stateListeners) listener.onScreenModeChanged(screenMode)
    }

    fun isInPlaybackState(): Boolean = mPlayer != null && playerState !in
        intArrayOf(-1, 0, 1, 8, 9, 5).toList()

    val playerPlaying: Boolean
        get() = mPlayer?.isPlaying == true

    override val isPlaying: Boolean
        get() = playerPlaying

    override val duration: Long
        get() = if (isInPlaybackState()) mPlayer?.duration ?: 0L else 0L

    override val currentPosition: Long
        get() = if (isInPlaybackState()) mPlayer?.currentPosition ?: 0L else 0L

    /** Stops and frees the player; the source stays so that start() plays it again. */
    @JvmOverloads
    open fun release(reset: Boolean = true, clearState: Boolean = true) {
        releasePlayer()
        if (clearState) setPlayerState(PlayerConstants.VideoState.IDLE)
    }

    open fun destroy() {
        release(true, true)
        stateListeners.clear()
        videoController?.stopUpdateProgress()
    }

    fun setPlayerState(state: Int) {
        mPlayerState = state
        val extras = HashMap<String, Any>()
        mUrl?.let { extras[PlayerConstants.MapExtKey.DATA_SOURCE] = it }
        videoController?.setPlayerState(state, extras)
        for (listener in stateListeners) listener.onPlayerStateChanged(state, extras)
    }

    open fun onPrepared() {
        setPlayerState(PlayerConstants.VideoState.PREPARED)
        val start = if (resumePosition > 0L) resumePosition else mOption?.startPosition ?: 0L
        resumePosition = 0L
        if (start > 0L) mPlayer?.seekTo(start)
        if (enableAutoPlay) {
            mPlayer?.start()
            mPlayer?.setSpeed(mSpeed)
            setPlayerState(PlayerConstants.VideoState.PLAYING)
        }
    }

    open fun onCompletion() {
        setPlayerState(PlayerConstants.VideoState.PLAYBACK_COMPLETED)
    }

    open fun onError(e: Throwable, code: Int) {
        setPlayerState(PlayerConstants.VideoState.ERROR)
    }

    open fun onInfo(what: Int, extra: Int, info: Map<String, Any>?) {
        when (what) {
            PlayerConstants.MediaInfoWhat.BUFFERING_START -> setPlayerState(PlayerConstants.VideoState.BUFFERING)
            PlayerConstants.MediaInfoWhat.BUFFERING_END -> setPlayerState(PlayerConstants.VideoState.BUFFERED)
        }
    }

    private fun attachRender() {
        mRender?.let { removeView(it.getView()) }
        val render = mRenderFactory.create(context)
        mRender = render
        addView(render.getView(), 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun releasePlayer() {
        mPlayer?.let {
            it.setEventListener(null)
            it.release()
        }
        mPlayer = null
        mRender?.let {
            removeView(it.getView())
            it.release()
        }
        mRender = null
    }
}
