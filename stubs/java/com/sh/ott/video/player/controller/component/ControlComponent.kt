// Stand-in for the player core's control-component contract (the native player SDK is not on
// this machine). Only the members that the app's components override or call.
package com.sh.ott.video.player.controller.component

import android.view.View
import android.view.animation.Animation
import com.sh.ott.video.player.controller.VideoController

interface ControlComponent {
    fun attachController(controller: VideoController)

    fun getView(): View?

    fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {}

    fun onScreenModeChanged(screenMode: Int) {}

    fun onProgressChanged(duration: Long, position: Long) {}

    fun onLockStateChanged(isLocked: Boolean) {}

    fun onRenderMeasure(
        videoWidth: Int, videoHeight: Int, widthSpecSize: Int, heightSpecSize: Int,
        measuredWidth: Int, measuredHeight: Int
    ) {}
}
