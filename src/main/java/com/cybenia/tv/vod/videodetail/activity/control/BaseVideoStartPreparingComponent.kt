/*
 * Shows an "about to play" loading overlay while playback prepares, hiding it once the player
 * reports states -1, 3, 4, 5, 9 or 10. Ad request type 2 suppresses the overlay, both when it
 * arrives and on every later state change. Text size follows the screen mode and is reapplied at
 * creation, on each new tip text and on each screen mode change. Subclasses override
 * onPlayStateChanged and reuse hideLoading and mPlayerLoadingView.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.sh.ott.video.component.BaseAdControlComponent
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.widget.PlayerLoadingView

import java.util.HashMap

import app.view2.hide
import app.view2.show

open class BaseVideoStartPreparingComponent(context: Context) : BaseControlComponent(context),
    BaseAdControlComponent {

    /**
     * Starts at 10, which falls into the default size branch of updateTextSize.
     */
    private var screenMode = 10
    private val contentTextView: TextView?
    var mPlayerLoadingView: PlayerLoadingView? = null

    init {
        layoutInflater.inflate(R.layout.layout_sacle_play_preparing_view, this, true)
        contentTextView = findViewById(R.id.tv_scale_play_preparing_loading_content)
        mPlayerLoadingView = findViewById(R.id.scale_play_preparing_loading)
        updateTextSize()
    }

    var adType = -1

    fun setInitShowState(state: Boolean) {
    }

    fun setTipText(tipText: String) {
        contentTextView?.text = "即将播放  $tipText"
        updateTextSize()
    }

    /**
     * Hides both the component and the spinner view, so a later show needs the spinner made
     * visible again, as state 0 does.
     */
    fun hideLoading() {
        hide()
        mPlayerLoadingView?.visibility = View.GONE
    }

    override fun onPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        super.onPlayStateChanged(playState, extras)
        // Type 2 wins over every play state, so the overlay never shows while that request type is
        // set.
        if (adType == 2) {
            hideLoading()
            return
        }
        // States not listed, such as 1 or 2, leave visibility as it is.
        when (playState) {
            -1 -> hideLoading()
            0 -> {
                show()
                mPlayerLoadingView?.visibility = View.VISIBLE

            }

            3,
            4,
            5,
            9,
            10 -> hideLoading()
        }
    }


    override fun onAdRequestType(type: Int) {
        adType = type
        if (adType == 2) {
            hideLoading()
        }
    }

    override fun onAdVideoState(state: Int) {
        super.onAdVideoState(state)
    }

    override fun onAdVideoTime(time: Int) {
        super.onAdVideoTime(time)
    }

    override fun onScreenModeChanged(screenMode: Int) {
        super.onScreenModeChanged(screenMode)
        this.screenMode = screenMode
        updateTextSize()
    }

    fun updateTextSize() {

        // Mode 11 uses y40, mode 12 uses y26, and any other mode uses y32, each read in pixels and
        // applied as a pixel size, so no further scaling happens.
        when (screenMode) {
            11 -> {
                contentTextView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources
                        .getDimensionPixelSize(R.dimen.y40).toFloat()
                )
            }
            12 -> {
                contentTextView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources
                        .getDimensionPixelSize(R.dimen.y26).toFloat()
                )
            }
            else -> {
                contentTextView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources
                        .getDimensionPixelSize(R.dimen.y32).toFloat()
                )
            }
        }


    }
}
