/*
 * Mutable record of bytes done, total bytes and a finished flag; toString prints them as
 * currentByteCount, totalByteCount and finish.
 */
package progress

import android.os.SystemClock

class Progress {
    var bytesDone = 0L
    var totalBytes = 0L
    var finished = false

    init {
        SystemClock.elapsedRealtime()
    }

    override fun toString(): String {
        return "Progress(currentByteCount=$bytesDone, totalByteCount=$totalBytes, finish=$finished)"
    }
}
