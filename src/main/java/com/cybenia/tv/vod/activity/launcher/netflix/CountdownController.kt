package com.cybenia.tv.vod.activity.launcher.netflix

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.netflix.preview.HostType

/**
 * The one timer of a preview host: the wait before a focused item's preview starts, then the
 * length of the preview. Starting it again replaces the pending countdown.
 */
class CountdownController(val hostType: HostType) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    /** How long an item must keep the focus before its preview starts. */
    val startDelayMillis: Long
        get() = if (hostType == HostType.BANNER) 2000L else 1000L

    /** How long a preview plays before the poster returns. */
    val previewDurationMillis: Long
        get() = 30_000L

    fun now(): Long = SystemClock.uptimeMillis()

    fun start(delayMillis: Long, onElapsed: () -> Unit) {
        cancel()
        val runnable = Runnable {
            pending = null
            onElapsed()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
