/*
 * Counts the bytes passed to the real sink during an upload. After each write, it notifies every
 * timed task in the request body's queue whose interval has passed, or every task once the count
 * reaches the content length.
 */
package app.tracing

import android.os.SystemClock
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class TrackingSink(
    delegate: Sink,
    val tracker: TrackingRequestBody
) : ForwardingSink(delegate) {
    var bytesWritten = 0L

    override fun write(source: Buffer, byteCount: Long) {
        // Bytes are counted only after the delegate write returns, so a write that throws is not
        // counted.
        super.write(source, byteCount)
        bytesWritten += byteCount
        val listeners = tracker.listeners ?: return
        val currentTime = SystemClock.elapsedRealtime()

        listeners.forEach { task ->
            // 距上次回调超过间隔或已全部写完时回调进度
            val timeSinceLastUpdate = currentTime - task.elapsedMs
            // Example: with a 500 ms interval and a last call at 1000, a write at 1300 that is not
            // the last is skipped, and one at 1600 fires.
            val shouldUpdateProgress = timeSinceLastUpdate >= task.timeoutMs || bytesWritten == tracker.lazyContentLength.value
            if (shouldUpdateProgress) {
                tracker.progress.apply {
                    this.bytesDone = bytesWritten
                    this.totalBytes = tracker.lazyContentLength.value
                }
                task.execute()
                // Each task keeps its own last-call time, so tasks with different intervals fire
                // independently.
                task.elapsedMs = currentTime
            }
        }
    }
}
