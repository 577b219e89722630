// Stand-in for the player core's view-control contract (the native player SDK is not on this
// machine): what a controller or component may ask of the video view.
package com.sh.ott.video.player.controller

interface VideoViewControl {
    fun start()
    fun pause()
    fun resume()
    fun seekTo(msec: Long)
    fun completion()
    fun setMute(isMute: Boolean)
    fun setSpeed(speed: Float)
    fun getSpeed(): Float
    fun setScreenAspectRatioType(screenAspectRatioType: Int)
    fun setSegments(segments: List<Long>?, startIndex: Int, len: Int)
    val isPlaying: Boolean
    val duration: Long
    val currentPosition: Long
    val playerState: Int
}
