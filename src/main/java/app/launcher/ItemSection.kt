/*
 * Holds an optional section name and its optional list of video items.
 */
package app.launcher

class ItemSection(
    var name: String? = null,
    var items: List<VideoItem>? = null,
)
