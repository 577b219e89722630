/*
 * Callback reporting that a view's visibility changed.
 */
package app.player.control

interface PlayStateListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
