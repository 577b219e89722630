package com.sh.ott.video.player.controller.component

import android.view.KeyEvent

/**
 * Handle keys and control components
 */
interface KeyControlComponent : GestureControlComponent {

    /**
     * Drag the progress when receiving the LEFT key or right key
     *
     * @param event KeyEvent
     */
    fun onStartLeftOrRightKeyPressedForSeeking(event: KeyEvent) {
    }

    /**
     * Cancel dragging the progress started by the left key or right key
     *
     * @param event  KeyEvent
     */
    fun onCancelLeftOrRightKeyPressedForSeeking(event: KeyEvent) {
    }

    /**
     * Stop dragging the progress started by the left key or right key
     *
     * @param event  KeyEvent
     */
    fun onStopLeftOrRightKeyPressedForSeeking(event: KeyEvent) {
    }
}
