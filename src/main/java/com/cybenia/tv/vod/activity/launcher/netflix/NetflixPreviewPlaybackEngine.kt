package com.cybenia.tv.vod.activity.launcher.netflix

import android.content.Context
import app.launcher.VideoItem
import app.launcher.VvPlaybackTracker
import app.netflix.preview.PlaybackEventListener
import app.netflix.preview.PreviewPlaybackHandle
import app.netflix.preview.PreviewPlaybackHandleTracker
import app.netflix.preview.ReleaseConfiguredPlayerCoroutine
import app.netflix.preview.ScheduleSouthMediaAuthCoroutine
import app.styles.AppLog
import app.videodetail.LogoInfo
import com.google.gson.Gson
import com.sh.ott.video.player.base.OnStateChangeListener
import com.sh.ott.video.player.render.RenderFactory
import com.sh.ott.video.player.sofa.SofaPlayerFactory
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.lib.model.VideoInfo
import com.cybenia.tv.vod.videodetail.activity.control.VideoLogoComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import repository.VideoRepository

/**
 * Plays the previews of one host on its video view. PreviewReducer starts and stops sessions
 * through the effects it hands on; the player's states go back to the reducer as NetflixCardEvents
 * through stateListener. Each start is a new PreviewPlaybackHandle, and the loading and
 * authorization callbacks of an older one are dropped. A stopped player is released after a short
 * wait, so a quick restart reuses it.
 */
class NetflixPreviewPlaybackEngine(
    val context: Context,
    val videoView: ShVideoView,
    hoverCard: Boolean,
    val stateListener: (NetflixCardEvent) -> Unit
) : PlaybackEventListener, OnStateChangeListener {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val gson = Gson()
    val videoRepository = VideoRepository()
    val logger = VvPlaybackTracker(if (hoverCard) "NetflixHoverCardPreview" else "NetflixBannerPreview")
    internal val sessionTracker = PreviewPlaybackHandleTracker()
    var currentSession: PreviewPlaybackHandle? = null
    var playerConfigured = false
    var releaseJob: Job? = null
    private var loadJob: Job? = null
    private var authJob: Job? = null
    private var logoComponent: VideoLogoComponent? = null

    init {
        videoView.setFilmScreenAspectRatioType(0)
        videoView.setFilmPlayerFactory(SofaPlayerFactory.create())
        videoView.changeFilmRenderFactory(RenderFactory.textureViewRenderFactory())
    }

    override fun onEvent(event: PreviewEffect) {
        when (event) {
            is PreviewEffect.StartPreviewEffect -> startPreviewPlayback(event.sessionId, event.item)
            is PreviewEffect.StopPreviewEffect -> stopPlayback(event.sessionId, false, "preview_stop")
            else -> Unit
        }
    }

    /**
     * Loads the item's trailer (its first pian hua entry) or else the item itself, and plays it.
     */
    fun startPreviewPlayback(sessionId: Long, item: VideoItem) {
        releaseJob?.cancel()
        releaseJob = null
        loadJob?.cancel()
        authJob?.cancel()
        val trailer = item.pianHuaItems?.firstOrNull()
        val albumId = trailer?.albumId?.toIntOrNull() ?: item.albumId
        val videoId = trailer?.tvVerId?.toIntOrNull() ?: item.vid?.toIntOrNull()
        val handle = PreviewPlaybackHandle(sessionId, ++sessionTracker.lastId)
        sessionTracker.current = handle
        sessionTracker.pending = handle
        currentSession = handle
        AppLog.logInfo(TAG, "session=$sessionId request=${handle.requestId} start album=$albumId video=$videoId")
        loadJob = scope.launch {
            StartPreviewPlaybackContinuation(this@NetflixPreviewPlaybackEngine, albumId, videoId, handle, sessionId)(this)
        }
        authJob = scope.launch {
            ScheduleSouthMediaAuthCoroutine(this@NetflixPreviewPlaybackEngine, handle, item.categoryId, albumId).run()
        }
    }

    /**
     * Stops the session if it is the current one; the player is released a moment later.
     */
    fun stopPlayback(sessionId: Long, releaseBuffer: Boolean, source: String) {
        if (currentSession?.sessionId != sessionId) return
        AppLog.logInfo(TAG, "session=$sessionId stop source=$source")
        sessionTracker.clearIfMatches(sessionId)
        currentSession = null
        loadJob?.cancel()
        authJob?.cancel()
        if (playerConfigured) {
            videoView.pause()
            releaseJob?.cancel()
            releaseJob = scope.launch { ReleaseConfiguredPlayerCoroutine(this@NetflixPreviewPlaybackEngine, source, releaseBuffer).run() }
        }
    }

    fun releasePlayer(source: String, releaseBuffer: Boolean) {
        if (!playerConfigured) return
        playerConfigured = false
        logger.close(source)
        videoView.removeFilmOnStateChangeListener(this)
        videoView.release(false, releaseBuffer)
    }

    /** Shows the video's logo over the preview when the stream or the video asks for it. */
    fun configureVideoLogo(videoInfo: VideoInfo, isLogoEnabled: Boolean?) {
        val component = logoComponent ?: VideoLogoComponent(context).also {
            logoComponent = it
            videoView.addFilmVideoControlComponent(it)
        }
        val info = videoInfo.data?.logoInfo
        component.setLogoInfo(LogoInfo().apply {
            dimension = info?.dimension
            logo = info?.logo ?: 0
            logoLeft = info?.logoleft ?: 0
            height = info?.height ?: 0f
            width = info?.width ?: 0f
            logoSideMargin = info?.side_margin ?: 0f
            logoTopMargin = info?.top_margin ?: 0f
            orientation = info?.orientation ?: 0
        })
        component.setChangeResolutionEnableLogo(isLogoEnabled ?: ((info?.logo ?: 0) != 0))
    }

    /** Ends everything: the engine is not used again. */
    fun release() {
        currentSession?.let { stopPlayback(it.sessionId, true, "release") }
        releaseJob?.cancel()
        releaseJob = null
        releasePlayer("release", true)
        scope.cancel()
    }

    override fun onPlayerStateChanged(playerState: Int, extras: HashMap<String, Any>) {
        val sessionId = currentSession?.sessionId ?: return
        when (playerState) {
            -1 -> stateListener(NetflixCardEvent.PlaybackError(sessionId))
            2, 3 -> {
                logger.start()
                stateListener(NetflixCardEvent.PlaybackStarted(sessionId))
            }
            5 -> {
                logger.complete()
                stateListener(NetflixCardEvent.PlaybackCompleted(sessionId))
            }
        }
    }

    private companion object {
        const val TAG = "NetflixPreviewPlaybackEngine"
    }
}
