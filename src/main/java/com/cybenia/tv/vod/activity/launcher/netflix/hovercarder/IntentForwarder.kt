package com.cybenia.tv.vod.activity.launcher.netflix.hovercarder

import com.cybenia.tv.vod.activity.launcher.netflix.NetflixCardEvent

/**
 * Hands the preview engine's events of a hover-card row to the row's reducer, read at each event:
 * events before the reducer is set, or after it is dropped, go nowhere.
 */
class IntentForwarder(private val holder: HoverCardPresenter.PosterViewHolder) : (NetflixCardEvent) -> Unit {
    override fun invoke(event: NetflixCardEvent) {
        holder.effectDispatcher?.dispatch(event)
    }
}
