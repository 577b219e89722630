/*
 * Identifies one preview playback request by session id and request id; data-class equality
 * compares both.
 */
package app.netflix.preview

data class PreviewPlaybackHandle(
    val sessionId: Long,
    val requestId: Long
)
