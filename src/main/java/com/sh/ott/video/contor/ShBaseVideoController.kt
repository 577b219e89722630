/*
 * Base controller shared by the film and ad controllers. It relays ad request types to ad
 * components and sends playback progress on to registered listeners after the parent
 * VideoController has handled it.
 */
package com.sh.ott.video.contor

import android.content.Context
import android.util.AttributeSet

import com.sh.ott.video.base.OnProgressChangedListener
import com.sh.ott.video.component.BaseAdControlComponent
import com.sh.ott.video.player.controller.VideoController

import java.util.concurrent.CopyOnWriteArrayList

/***
 *  播放控制器基于VideoController
 */
open class ShBaseVideoController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideoController(context, attrs, defStyleAttr) {
    /**
     * 广告请求回调类型
     */
    open fun onAdRequestType(adRequestType: Int) {
        for ((control, _) in controlComponents) {
            if (control is BaseAdControlComponent) {
                control.onAdRequestType(adRequestType)
            }
        }
    }

    /**
     * Copy-on-write list: forEach iterates a snapshot, so a listener may add or remove listeners
     * during a callback without affecting the current dispatch.
     */
    val mProgressChangedListener = CopyOnWriteArrayList<OnProgressChangedListener>()

    fun addProgressChangedListener(listener: OnProgressChangedListener) {
        mProgressChangedListener.add(listener)
    }

    fun removeProgressChangedListener(listener: OnProgressChangedListener) {
        mProgressChangedListener.remove(listener)
    }

    fun clearProgressChangedListener() {
        mProgressChangedListener.clear()
    }

    override fun onProgressChanged(duration: Long, position: Long) {
        // Parent handling runs first, then each listener gets duration before position, the
        // reverse of onVideoAdTsProgressChanged's argument order.
        super.onProgressChanged(duration, position)
        mProgressChangedListener.forEach {
            it.onVideoProgressChanged(duration, position)
        }
    }
}
