package com.cybenia.tv.vod.activity.launcher.netflix

import app.launcher.VideoItem

/**
 * Sealed set of inputs for one banner card; the controller dispatches Released and ViewDetached on
 * unbind.
 */
sealed class NetflixCardEvent {
    data class BindContent(
        val items: List<VideoItem>,
        val initialPrimaryIndex: Int = 0
    ) : NetflixCardEvent()

    object ViewAttached : NetflixCardEvent()
    object ViewDetached : NetflixCardEvent()
    object Released : NetflixCardEvent()

    data class FocusChanged(val hasFocus: Boolean) : NetflixCardEvent()
    data class PrimaryItemChanged(val index: Int) : NetflixCardEvent()

    /**
     * Each timing signal carries the id of the session it belongs to.
     */
    data class CountdownElapsed(val sessionId: Long) : NetflixCardEvent()
    data class PlaybackStarted(val sessionId: Long) : NetflixCardEvent()
    data class PlaybackCompleted(val sessionId: Long) : NetflixCardEvent()
    data class PlaybackError(val sessionId: Long) : NetflixCardEvent()
}
