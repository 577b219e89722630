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

    /** The banner's list was replaced; the primary item is the first again. */
    data class ItemsChanged(val items: List<VideoItem>) : NetflixCardEvent()

    /** The banner slid to another item. */
    data class IndexChanged(val index: Int) : NetflixCardEvent()

    /** Play this item's preview now, without the countdown. */
    data class Play(val item: VideoItem) : NetflixCardEvent()

    /** Stop any preview and stay on the poster until the item, or the focus, changes. */
    object Reset : NetflixCardEvent()

    /**
     * Each timing signal carries the id of the session it belongs to.
     */
    data class CountdownElapsed(val sessionId: Long) : NetflixCardEvent()
    data class PlaybackStarted(val sessionId: Long) : NetflixCardEvent()
    data class PlaybackCompleted(val sessionId: Long) : NetflixCardEvent()
    data class PlaybackError(val sessionId: Long) : NetflixCardEvent()

    /** The session's video could not be loaded or has no playable stream. */
    data class SessionCancelled(val sessionId: Long) : NetflixCardEvent()

    /** The play authorization refused the session's video. */
    data class SouthMediaAuthFailed(val sessionId: Long) : NetflixCardEvent()
}
