/*
 * Runs a repeating tick on the main thread from a coroutine ticker channel, one tick per unit of
 * the given TimeUnit, calling the tick listeners with the current count and the end listeners when
 * the count reaches maxTicks. start, pause, resume and cancel move the state between RUNNING,
 * PAUSE and STOPPED. Each start opens a new scope on Dispatchers.Main, and cancelling that scope
 * closes the ticker.
 */
package app.timer2

import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.Serializable
import java.util.concurrent.TimeUnit

class CoroutineInterval(
    private val maxTicks: Long,
    private val unit: TimeUnit
) : Serializable, Closeable {

    private val tickStep:Long = 1L
    private val startTick:Long = 0L
    private val initialDelay:Long = 0L

    val onTickListeners = ArrayList<(CoroutineInterval, Long) -> Unit>()
    val onEndListeners = ArrayList<(CoroutineInterval, Long) -> Unit>()

    var lastTickTime:Long = 0L
    var lastStartTime:Long = 0L

    var scope: CoroutineScope? = null
    var ticker: ReceiveChannel<Unit>? = null
    var tickCount = 0L

    // state handling
    var state = TimerState.STOPPED
        private set(value) {
            field = value

        }

    fun cancel() {
        if (state == TimerState.STOPPED) return
        this.scope?.cancel()
        state = TimerState.STOPPED
    }

    fun start() {
        if (state == TimerState.RUNNING) return

        state = TimerState.RUNNING
        // The count always restarts at startTick (0) and the first tick fires at once since the
        // initial delay is 0; resume restores its saved count afterwards.
        this.tickCount = this.startTick

        val delay = unit.toMillis(initialDelay)

        // ticks are delivered on the main dispatcher
        val launchScope = CoroutineScope(Dispatchers.Main)
        this.scope = launchScope
        launchScope.launch {

            val interval = unit.toMillis(tickStep)

            // Passing the launched coroutine's context ties the ticker to this scope, so cancel
            // and pause also close the channel and end the for loop.
            ticker = ticker(interval, delay, coroutineContext)

            val channel = ticker!!

            for (unit in channel) {
                for (onNext in onTickListeners) onNext(this@CoroutineInterval, this@CoroutineInterval.tickCount)

                // With maxTicks 3, listeners see 0, 1, 2, 3, the end listeners get 3, and the
                // increment below still runs, leaving tickCount at 4; UNSET_MAX_TICKS (-1) means
                // it never ends on its own.
                if (maxTicks != UNSET_MAX_TICKS
                    && this@CoroutineInterval.tickCount == maxTicks) {

                    this@CoroutineInterval.scope?.cancel()
                    state = TimerState.STOPPED
                    for (onEnd in onEndListeners) onEnd(this@CoroutineInterval, this@CoroutineInterval.tickCount)

                }

                // counts down when the start lies beyond the end
                this@CoroutineInterval.tickCount += if (this@CoroutineInterval.startTick > maxTicks && maxTicks != UNSET_MAX_TICKS) {
                    -1L
                } else {
                    1L
                }

                this@CoroutineInterval.lastTickTime = System.currentTimeMillis()

            }
        }
    }

    /** Stops the ticks but keeps the count, so resume() carries on from it. */
    fun pause() {
        if (state != TimerState.RUNNING) return
        this.scope?.cancel()
        state = TimerState.PAUSE
    }

    fun resume() {
        if (state != TimerState.PAUSE) return
        val count = this.tickCount
        state = TimerState.STOPPED
        start()
        // The ticks run on the main dispatcher, after this call, so they go on from the kept count.
        this.tickCount = count
    }

    override fun close() {
        this.cancel()
    }

    enum class TimerState {
        RUNNING, STOPPED, PAUSE
    }

    companion object {
        const val UNSET_MAX_TICKS: Long = -1
    }
}
