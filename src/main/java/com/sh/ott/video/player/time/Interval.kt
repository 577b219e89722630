package com.sh.ott.video.player.time

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Counting timer on the main thread: ticks from [start] up to [end], one every [period] [unit],
 * calling the subscribe blocks on each tick and the finish blocks after the last one. It can be
 * paused, resumed and cancelled; switch() toggles between running and paused, or starts it.
 */
class Interval @JvmOverloads constructor(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    enum class State { IDLE, ACTIVE, PAUSE, STOP }

    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<Interval.(Long) -> Unit>()
    private val finishers = ArrayList<Interval.(Long) -> Unit>()
    private var state = State.IDLE
    var count = start
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (state != State.ACTIVE) return
            subscribers.forEach { it.invoke(this@Interval, count) }
            if (count >= end) {
                state = State.STOP
                finishers.forEach { it.invoke(this@Interval, count) }
                return
            }
            count += 1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishers.add(block)
        return this
    }

    fun getState(): State = state

    fun start(): Interval {
        if (state == State.ACTIVE) return this
        handler.removeCallbacks(tick)
        count = start
        state = State.ACTIVE
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun pause() {
        if (state != State.ACTIVE) return
        handler.removeCallbacks(tick)
        state = State.PAUSE
    }

    fun resume() {
        if (state != State.PAUSE) return
        state = State.ACTIVE
        handler.postDelayed(tick, unit.toMillis(period))
    }

    fun switch() {
        when (state) {
            State.ACTIVE -> pause()
            State.PAUSE -> resume()
            else -> start()
        }
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        state = State.STOP
    }
}
