/*
 * Holds the current and pending playback handles. clearIfMatches drops both only when the current
 * session id matches, and isCurrent needs both ids to be equal.
 */
package app.netflix.preview

internal class PreviewPlaybackHandleTracker {
    var lastId: Long = 0
    var current: PreviewPlaybackHandle? = null
    var pending: PreviewPlaybackHandle? = null

    fun clearIfMatches(sessionId: Long) {
        if (current?.sessionId == sessionId) {
            current = null
            pending = null
        }
    }

    fun isCurrent(handle: PreviewPlaybackHandle): Boolean {
        return current == handle
    }
}
