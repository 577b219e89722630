/*
 * Counts the bytes read from a response body and reports progress to the owner's timed tasks.
 * After each read, it checks every task for an elapsed interval or the end of the download. The
 * owner's shared progress object records the totals and a finished flag that blocks further
 * callbacks. onComplete fires at end of stream and when a read throws.
 */
package app.tracing

import android.os.SystemClock
import app.timer.TimedTask
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

class TrackingSource(
    val owner: TrackingResponseBody,
    delegate: BufferedSource
) : ForwardingSource(delegate) {
    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            val r = super.read(sink, byteCount)
            val finished = r == -1L
            // The end marker -1 adds nothing to the count.
            bytesRead += if (finished) 0L else r
            val listeners = owner.listeners
            val progressState = owner.progress
            if (listeners != null) {
                val currentTime = SystemClock.elapsedRealtime()
                listeners.forEach { task: TimedTask ->
                    val progressChanged = if (r > -1L) true else r == -1L
                    val timeSinceLastUpdate = currentTime - task.elapsedMs

                    // 读取完毕后只回调一次，之后不再更新
                    val shouldUpdateProgress =
                        !progressState.finished && (bytesRead == owner.getContentLength() || finished || timeSinceLastUpdate >= task.timeoutMs)
                    if (shouldUpdateProgress) {
                        // Example: with a length of 1000, a read that brings the count to 1000
                        // sets finished before the callback, so progress reports 1000 of 1000 one
                        // time.
                        if (bytesRead == owner.getContentLength() || finished) {
                            progressState.finished = true
                        }
                        progressState.apply {
                            this.bytesDone = bytesRead
                            this.totalBytes = owner.getContentLength()
                        }
                        task.execute()
                        task.elapsedMs = currentTime
                    }
                }
            }
            if (finished) {
                // Runs on every read that returns -1.
                owner.onComplete?.invoke()
            }
            r
        } catch (e: Exception) {
            // A failure also signals completion, and then the exception is rethrown to the caller.
            owner.onComplete?.invoke()
            throw e
        }
    }
}
