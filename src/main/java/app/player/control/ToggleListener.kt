/*
 * Callback for a toggle's checked state plus an action flag.
 */
package app.player.control

interface ToggleListener {

    fun onStateChanged(isChecked: Boolean, action: Boolean)
}
