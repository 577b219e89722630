/*
 * An immutable episode-menu entry: optional text plus flags for range, VIP, advance notice and
 * current playback.
 */
package menu

data class ScaleContentAnthologyMenuItem(val isRange: Boolean = false,
                                  val content: String? = null,
                                  val isVip: Boolean = false,
                                  val isAdvanceNotice: Boolean = false,
                                  val isCurrentPlaying:Boolean = false)
