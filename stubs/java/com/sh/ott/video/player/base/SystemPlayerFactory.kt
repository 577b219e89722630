// Stand-in for the player core's default ("system") player (no media decoder or video surface on
// this machine). It takes the URL the app computed, then reports prepared, buffering, position
// and completion through the app's own IPlayer.EventListener on the main thread, on a clock: a
// source plays for DEFAULT_DURATION_MS unless a test sets another length. It draws nothing.
package com.sh.ott.video.player.base

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.Surface
import android.view.SurfaceHolder

class SystemPlayerFactory : PlayerFactory {
    companion object {
        @JvmStatic
        fun create(): SystemPlayerFactory = SystemPlayerFactory()
    }

    override fun create(context: Context): IPlayer = SystemPlayer()
}

class SystemPlayer : BasePlayer() {
    companion object {
        /** Length of every stand-in source, in milliseconds. */
        @JvmField
        var DEFAULT_DURATION_MS = 60_000L
    }

    /** The URL (or URI) last handed in by the app. */
    var dataSource: String? = null
        private set

    private var prepared = false
    private var playing = false
    private var looping = false
    private var basePosition = 0L
    private var startedAt = 0L
    private var mSpeed = 1f
    private var totalDuration = 0L

    private val completionTask = Runnable { onReachedEnd() }

    override fun initPlayer() {}

    override fun setDataSource(url: String, headers: Map<String, String>?) {
        dataSource = url
    }

    override fun setDataSource(uri: Uri, headers: Map<String, String>?) {
        dataSource = uri.toString()
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder) {}

    override fun setSurface(surface: Surface) {}

    override fun prepareAsync() {
        val source = dataSource
        if (source.isNullOrEmpty()) {
            mainHandler.post { getEventListener()?.onError(IllegalStateException("no data source"), -2) }
            return
        }
        mainHandler.post {
            getEventListener()?.onInfo(701, 0, null)
            totalDuration = DEFAULT_DURATION_MS
            prepared = true
            getEventListener()?.onInfo(702, 0, null)
            getEventListener()?.onPrepared()
        }
    }

    override fun start() {
        if (!prepared || playing) return
        playing = true
        startedAt = SystemClock.uptimeMillis()
        scheduleCompletion()
    }

    override fun pause() {
        if (!playing) return
        basePosition = currentPosition
        playing = false
        mainHandler.removeCallbacks(completionTask)
    }

    override fun stop(clearSurface: Boolean) {
        pause()
        prepared = false
        getEventListener()?.onStopCompleted()
    }

    override fun seekTo(msec: Long) {
        basePosition = msec.coerceIn(0L, totalDuration)
        startedAt = SystemClock.uptimeMillis()
        if (playing) scheduleCompletion()
        mainHandler.post { getEventListener()?.onSeekCompleted() }
    }

    override fun release() {
        reset()
        clearEvent()
    }

    override fun reset() {
        mainHandler.removeCallbacks(completionTask)
        playing = false
        prepared = false
        basePosition = 0L
        totalDuration = 0L
    }

    override val isPlaying: Boolean
        get() = playing

    override val duration: Long
        get() = totalDuration

    override val currentPosition: Long
        get() = if (!playing) basePosition
        else (basePosition + ((SystemClock.uptimeMillis() - startedAt) * mSpeed).toLong()).coerceAtMost(totalDuration)

    override val bufferedPercentage: Int
        get() = if (prepared) 100 else 0

    override fun setLooping(isLooping: Boolean) {
        looping = isLooping
    }

    override fun setMute(mute: Boolean) {}

    override val speed: Float
        get() = mSpeed

    override fun setSpeed(speed: Float) {
        basePosition = currentPosition
        startedAt = SystemClock.uptimeMillis()
        mSpeed = speed
        if (playing) scheduleCompletion()
    }

    override fun completion() {
        pause()
        basePosition = totalDuration
    }

    private fun scheduleCompletion() {
        mainHandler.removeCallbacks(completionTask)
        val left = ((totalDuration - currentPosition) / mSpeed).toLong()
        mainHandler.postDelayed(completionTask, left.coerceAtLeast(0L))
    }

    private fun onReachedEnd() {
        if (looping) {
            basePosition = 0L
            startedAt = SystemClock.uptimeMillis()
            scheduleCompletion()
            return
        }
        basePosition = totalDuration
        playing = false
        getEventListener()?.onCompletion()
    }
}
