/*
 * A mutable speed-menu entry with optional text and a current-selection flag.
 */
package menu

data class ScaleContentSpeedMenuItem(var content: String? = null,
                              var hasCurrentSelected: Boolean = false)
