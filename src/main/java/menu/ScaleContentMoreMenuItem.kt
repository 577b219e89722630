/*
 * A mutable menu entry with optional title text, entry text and a current-selection flag.
 */
package menu

data class ScaleContentMoreMenuItem(var hasTitle: Boolean = false,
                             var titleContent: String? = null,
                             var content: String? = null,
                             var hasCurrentSelected: Boolean = false)
