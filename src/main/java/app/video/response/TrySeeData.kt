/*
 * Mutable trial-watch settings: an enable flag, trial length, display text and an isMinute flag.
 */
package app.video.response

data class TrySeeData(
    var enableTry: Boolean = false,
    var tryTime: Long = 0,
    var tryTimeText: String? = null,
    var isMinute: Boolean = true
)
