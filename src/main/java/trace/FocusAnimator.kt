package trace

import android.os.SystemClock
import android.util.Log

/**
 * Start-up trace: one log line per named event of the start (privacy gate, boot ad, launcher,
 * home content), with its detail and, for spans, the time since their start. The start's classes
 * call it under several names (log, trace, report); they all write the same line.
 */
object FocusAnimator {
    private const val TAG = "StartupTrace"

    @JvmStatic
    fun logEvent(event: String, detail: String) {
        Log.i(TAG, "$event $detail t=${SystemClock.elapsedRealtime()}")
    }

    @JvmStatic
    fun logElapsed(startTime: Long, event: String, detail: String) {
        logEvent(event, "$detail cost=${SystemClock.elapsedRealtime() - startTime}ms")
    }

    @JvmStatic
    fun reportEvent(event: String, detail: String) = logEvent(event, detail)

    @JvmStatic
    fun trace(event: String, detail: String) = logEvent(event, detail)

    @JvmStatic
    fun traceEvent(event: String, detail: String) = logEvent(event, detail)

    @JvmStatic
    fun traceMark(event: String) = logEvent(event, "")

    @JvmStatic
    fun traceSince(startTime: Long, event: String, detail: String) = logElapsed(startTime, event, detail)

    @JvmStatic
    fun traceDuration(startTime: Long, event: String, detail: String) = logElapsed(startTime, event, detail)
}
