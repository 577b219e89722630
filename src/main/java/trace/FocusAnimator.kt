package trace

import android.os.SystemClock
import android.util.Log

/**
 * Start-up trace: one log line per named event of the start (privacy gate, launcher, home
 * content), with its detail and, for spans, the time since their start.
 */
object FocusAnimator {
    private const val TAG = "StartupTrace"

    @JvmStatic
    fun logEvent(event: String, detail: String) {
        Log.i(TAG, "$event $detail t=${SystemClock.elapsedRealtime()}")
    }

    @JvmStatic
    fun reportEvent(event: String, detail: String) = logEvent(event, detail)

    @JvmStatic
    fun logElapsed(startTime: Long, event: String, detail: String) {
        logEvent(event, "$detail cost=${SystemClock.elapsedRealtime() - startTime}ms")
    }
}
