/*
 * One page of recommended video items, whether more follow, and an optional total.
 */
package app.launcher

class RecommendPage(
    val items: List<VideoItem>? = null,
    val hasMore: Boolean = false,
    val total: Int? = null,
)
