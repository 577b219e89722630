/*
 * Contract for control components that the Sh controllers drive. A component is bound to its
 * controllers through the attach methods and exposes its View. It then receives film, ad, ad-TS,
 * visibility, screen-mode, DRM-release and dropped-frame events. Every event method has an empty
 * default body, so an implementer overrides only the events it handles.
 */
package com.sh.ott.video.contor

import android.view.View
import android.view.animation.Animation

import java.util.HashMap

interface IShControlComponent {
    fun attachController(controller: ShVideoViewController)
    fun attachFilmController(controller: ShFilmVideoController)
    fun attachAdController(controller: ShAdVideoController)
    fun attachAdTsController(controller: ShAdVideoController)
    fun getView() : View

    fun onFilmPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {

    }

    fun onAdPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {

    }

    fun onAdTsPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {

    }

    fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    fun onScreenModeChanged(screenMode: Int) {
    }


    /**
     * ADTS播放进度变化事件回调
     * Called when the progress of video playing changed
     *
     * @param position 当前播放的位置
     * @param duration 视频总时长
     */
    fun onVideoAdTsProgressChanged(position: Long, duration: Long) {
    }

    fun onDrmVideoRelease() {

    }

    fun onVideoDropFrame(dropFrameCount:String?) {

    }
}
