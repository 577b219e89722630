package com.cybenia.tv.vod.activity.launcher.netflix

import app.netflix.preview.HostType
import app.netflix.preview.PlaybackEventListener
import app.netflix.preview.PlaybackStateListener
import app.netflix.preview.PreviewPhase
import app.netflix.preview.PreviewState
import app.netflix.preview.PreviewTransition

/**
 * The preview state machine of one host (banner or hover-card row). Each event gives the next
 * PreviewState and its effects; the host renders the state and hears each effect, the engine plays
 * and stops, and the countdown times the start and the length of a preview.
 *
 * A preview starts once the host is attached and focused and holds items: after the countdown the
 * primary item is loaded, and it plays until its time is up, it completes or fails. Each item is
 * previewed once until the primary item or the focus changes.
 */
class PreviewReducer(
    private val countdown: CountdownController,
    private val host: PlaybackStateListener,
    private val engine: PlaybackEventListener
) {
    var state = PreviewState(
        hostType = countdown.hostType,
        items = emptyList(),
        primaryIndex = 0,
        previewIndex = NONE,
        activeSessionId = null,
        phase = PreviewPhase.IDLE,
        isAttached = false,
        hasFocus = false,
        isPosterVisible = true,
        isPreviewLocked = false,
        shouldPauseAutoScroll = false
    )
        private set

    private var lastSessionId = 0L

    fun dispatch(event: NetflixCardEvent) {
        val previous = state
        val transition = reduce(previous, event)
        state = transition.state
        if (state.phase == PreviewPhase.IDLE) {
            countdown.cancel()
        } else if (state.phase == PreviewPhase.COUNTDOWN && state.activeSessionId != previous.activeSessionId) {
            state.activeSessionId?.let { sessionId ->
                countdown.start(countdown.startDelayMillis) { dispatch(NetflixCardEvent.CountdownElapsed(sessionId)) }
            }
        }
        for (effect in transition.effects) {
            if (effect is PreviewEffect.ScheduleCountdownEffect) {
                countdown.start(effect.delayMillis) { dispatch(NetflixCardEvent.CountdownElapsed(effect.sessionId)) }
            }
            engine.onEvent(effect)
            host.onStateChanged(effect)
        }
        if (state != previous) {
            host.onError(state)
        }
    }

    private fun reduce(current: PreviewState, event: NetflixCardEvent): PreviewTransition {
        val effects = mutableListOf<PreviewEffect>()
        var next = when (event) {
            is NetflixCardEvent.BindContent ->
                if (event.items == current.items && event.initialPrimaryIndex == current.primaryIndex) current
                else stop(current, effects).copy(items = event.items, primaryIndex = event.initialPrimaryIndex, previewIndex = NONE)
            is NetflixCardEvent.ItemsChanged ->
                stop(current, effects).copy(items = event.items, primaryIndex = 0, previewIndex = NONE)
            is NetflixCardEvent.PrimaryItemChanged -> select(current, event.index, effects)
            is NetflixCardEvent.IndexChanged -> select(current, event.index, effects)
            NetflixCardEvent.ViewAttached -> current.copy(isAttached = true)
            NetflixCardEvent.ViewDetached -> stop(current, effects).copy(isAttached = false, previewIndex = NONE)
            NetflixCardEvent.Released -> stop(current, effects).copy(isAttached = false, hasFocus = false, previewIndex = NONE)
            is NetflixCardEvent.FocusChanged ->
                if (!event.hasFocus) stop(current, effects).copy(hasFocus = false, previewIndex = NONE)
                else if (current.activeSessionId == null) current.copy(hasFocus = true, previewIndex = NONE)
                else current.copy(hasFocus = true)
            NetflixCardEvent.Reset -> stop(current, effects).copy(previewIndex = current.primaryIndex)
            is NetflixCardEvent.Play -> {
                val index = current.items.indexOf(event.item)
                if (index < 0) current
                else {
                    val sessionId = ++lastSessionId
                    effects += PreviewEffect.StartPreviewEffect(sessionId, event.item)
                    stop(current, effects).copy(
                        primaryIndex = index, previewIndex = index,
                        activeSessionId = sessionId, phase = PreviewPhase.LOADING
                    )
                }
            }
            is NetflixCardEvent.CountdownElapsed ->
                if (event.sessionId != current.activeSessionId) current
                else when (current.phase) {
                    PreviewPhase.COUNTDOWN -> {
                        val item = current.items.getOrNull(current.primaryIndex)
                        if (item == null) stop(current, effects)
                        else {
                            effects += PreviewEffect.StartPreviewEffect(event.sessionId, item)
                            current.copy(phase = PreviewPhase.LOADING)
                        }
                    }
                    PreviewPhase.PLAYING -> finish(current, effects)
                    else -> current
                }
            is NetflixCardEvent.PlaybackStarted ->
                if (event.sessionId != current.activeSessionId || current.phase != PreviewPhase.LOADING) current
                else {
                    val delay = countdown.previewDurationMillis
                    effects += PreviewEffect.ScheduleCountdownEffect(event.sessionId, countdown.now() + delay, delay)
                    current.copy(phase = PreviewPhase.PLAYING)
                }
            is NetflixCardEvent.PlaybackCompleted ->
                if (event.sessionId != current.activeSessionId) current else finish(current, effects)
            is NetflixCardEvent.PlaybackError ->
                if (event.sessionId != current.activeSessionId) current else stop(current, effects)
            is NetflixCardEvent.SessionCancelled ->
                if (event.sessionId != current.activeSessionId) current else stop(current, effects)
            is NetflixCardEvent.SouthMediaAuthFailed ->
                if (event.sessionId != current.activeSessionId) current else stop(current, effects)
        }
        if (next.phase == PreviewPhase.IDLE && next.activeSessionId == null && next.isAttached && next.hasFocus &&
            next.primaryIndex in next.items.indices && next.previewIndex != next.primaryIndex
        ) {
            next = next.copy(activeSessionId = ++lastSessionId, previewIndex = next.primaryIndex, phase = PreviewPhase.COUNTDOWN)
        }
        val playing = next.phase == PreviewPhase.LOADING || next.phase == PreviewPhase.PLAYING
        next = next.copy(
            isPosterVisible = next.phase != PreviewPhase.PLAYING,
            isPreviewLocked = playing,
            shouldPauseAutoScroll = playing
        )
        return PreviewTransition(next, effects)
    }

    /** Moves the primary item; a running preview of another item stops. */
    private fun select(current: PreviewState, index: Int, effects: MutableList<PreviewEffect>): PreviewState {
        if (index == current.primaryIndex) return current
        return stop(current, effects).copy(primaryIndex = index, previewIndex = NONE)
    }

    /** A preview ran to its end: the poster returns and a banner moves on. */
    private fun finish(current: PreviewState, effects: MutableList<PreviewEffect>): PreviewState {
        val next = stop(current, effects)
        if (current.hostType == HostType.BANNER) {
            effects += PreviewEffect.ShowPreviewListEffect
        }
        return next
    }

    /** Ends the active session, if any: playback stops and the host clears its timers. */
    private fun stop(current: PreviewState, effects: MutableList<PreviewEffect>): PreviewState {
        val sessionId = current.activeSessionId ?: return current
        if (current.phase == PreviewPhase.LOADING || current.phase == PreviewPhase.PLAYING) {
            effects += PreviewEffect.StopPreviewEffect(sessionId)
        }
        effects += PreviewEffect.ClearPreviewEffect
        return current.copy(activeSessionId = null, phase = PreviewPhase.IDLE)
    }

    private companion object {
        const val NONE = -1
    }
}
