package com.cybenia.tv.vod.activity.launcher.netflix

import app.launcher.VideoItem

/**
 * Side effects of one PreviewReducer step. The host view (PlaybackStateListener) and the playback
 * engine (PlaybackEventListener) both receive each effect and act on the ones they know.
 */
sealed class PreviewEffect {
    /** A preview started playing; it ends after delayMillis, at timestamp (uptime millis). */
    data class ScheduleCountdownEffect(
        val sessionId: Long,
        val timestamp: Long,
        val delayMillis: Long
    ) : PreviewEffect()

    /** The preview ended or was dropped: pending timers go, the poster returns. */
    object ClearPreviewEffect : PreviewEffect()

    /** A banner preview ran to its end: the banner moves on to its next item. */
    object ShowPreviewListEffect : PreviewEffect()

    /** Load and play the item's preview for this session. */
    data class StartPreviewEffect(val sessionId: Long, val item: VideoItem) : PreviewEffect()

    /** Stop the session's playback. */
    data class StopPreviewEffect(val sessionId: Long) : PreviewEffect()
}
