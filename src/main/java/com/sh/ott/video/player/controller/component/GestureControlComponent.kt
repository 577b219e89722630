package com.sh.ott.video.player.controller.component

/**
 * An overlay handling gestures, such as a draggable seek bar or adjustments of volume and brightness
 */
interface GestureControlComponent : ControlComponent {

    /**
     * video start to slide
     */
    fun onStartSlide()

    /**
     * Drag to adjust progress
     *
     * @param position current pointer progress
     * @param duration video duration
     * @param newPosition new pointer progress
     */
    fun onPositionChange(position: Long, newPosition: Long, duration: Long)

    /**
     * Drag to adjust the volume
     *
     * @param volume  volume
     */
    fun onVolumeChange(volume: Int)

    /**
     * Drag to adjust the brightness
     *
     * @param brightness brightness
     */
    fun onBrightnessChange(brightness: Int)

    /**
     * sliding end
     */
    fun onStopSlide()

}
