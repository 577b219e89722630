/*
 * An immutable menu entry with an optional name, optional image URLs and a selection flag.
 */
package menu

data class ScaleMenuItem(val name: String? = null,val imagesUrl: List<String>? = null,val hasSelect: Boolean = false)
