/*
 * Immutable snapshot of a preview host's items, primary and preview indexes, optional session id,
 * phase, and attachment, focus and lock flags.
 */
package app.netflix.preview

import app.launcher.VideoItem

data class PreviewState(
    val hostType: HostType,
    val items: List<VideoItem>,
    val primaryIndex: Int,
    val previewIndex: Int,
    val activeSessionId: Long?,
    val phase: PreviewPhase,
    val isAttached: Boolean,
    val hasFocus: Boolean,
    val isPosterVisible: Boolean,
    val isPreviewLocked: Boolean,
    val shouldPauseAutoScroll: Boolean
)
