/*
 * Shows a "playing soon" tip with a loading indicator while an ad or the film is preparing, and
 * hides it when playback reports other states. The ad and film state callbacks drive showPreparing
 * and hidePreparing: showing goes through the attached controller, and hiding goes through hide().
 * Two caller-set flags change this behaviour: pauseAd forces hiding on every ad state, and
 * changeResolutionApp keeps the loading state through film state 10. The screen mode is stored so
 * the text size is reapplied after each mode change and each tip update.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.styles.AppLog
import app.view2.hide
import com.sh.ott.video.contor.ShControlComponent
import com.sh.ott.video.contor.ShVideoViewController
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.widget.PlayerLoadingView
import java.util.HashMap

class VideoStartPreparingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShControlComponent(context, attrs, defStyle) {
    private var tipView: TextView? = null
    private var loadingView: PlayerLoadingView? = null
    /**
     * Set by callers and cleared only when the film reports -1, 3, 4, 5 or 9.
     */
    var changeResolutionApp: Boolean = false
    var pauseAd: Boolean = false
    /**
     * Stays null until attachController runs, and until then showPreparing can only toggle the
     * loading view.
     */
    private var controller: ShVideoViewController? = null
    // 10: 普通窗口
    private var screenMode = 10

    init {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_sacle_play_preparing_view, this, true)
        tipView = view.findViewById(R.id.tv_scale_play_preparing_loading_content)
        loadingView = view.findViewById(R.id.scale_play_preparing_loading)
        updateTextSize()
    }

    override fun attachController(controller: ShVideoViewController) {
        this.controller = controller
    }

    override fun onAdPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        Log.d("VideoControlComponent", " onAdPlayStateChanged playState:$playState extras:$extras")
        // pauseAd overrides every state. States not listed below, such as 1 or 2, leave the
        // display unchanged.
        if (pauseAd) {
            hidePreparing()
            return
        }
        when (playState) {
            0 -> showPreparing()
            -1, 3, 4, 5, 9, 10 -> hidePreparing()
        }
    }

    override fun onFilmPlayStateChanged(playState: Int, extras: HashMap<String, Any>) {
        Log.d(
            "VideoControlComponent",
            "onFilmPlayStateChanged  playState:$playState extras:$extras"
        )
        when (playState) {
            0, 1 -> {
                showPreparing()
                loadingView?.visibility = View.VISIBLE
            }
            10 -> {
                // 切换清晰度时保持加载状态
                if (changeResolutionApp) {
                    return
                }
                loadingView?.visibility = View.GONE
                hidePreparing()
            }
            -1, 3, 4, 5, 9 -> {
                changeResolutionApp = false
                loadingView?.visibility = View.GONE
                hidePreparing()
            }
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        Log.d(
            "VideoControlComponent",
            "onScreenModeChanged  screenMode:$screenMode "
        )
        this.screenMode = screenMode
        updateTextSize()
    }

    /**
     * Prefixes the tip with a fixed "playing soon" label and two spaces, then reapplies the size
     * for the stored screen mode.
     */
    fun setTipText(tip: String) {
        var tipText = "即将播放  $tip"
        tipView?.text = tipText
        AppLog.logInfo("$tipText ")
        updateTextSize()
    }

    private fun hidePreparing() {
        hide()
        loadingView?.visibility = View.GONE
    }

    private fun showPreparing() {
        // Asks the controller to show this component instead of calling show() directly. Without
        // an attached controller, only the loading view becomes visible.
        controller?.showComponent(this)
        loadingView?.visibility = View.VISIBLE
    }

    private fun updateTextSize() {
        // Uses the same mapping as the prompt component: 11 gives y40 px, 12 gives y26, and
        // anything else, including the initial 10, gives y32.
        when (screenMode) {
            // 全屏
            11 -> {
                tipView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.y40).toFloat()
                )
            }
            // 小窗
            12 -> {
                tipView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.y26).toFloat()
                )
            }
            else -> {
                tipView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.y32).toFloat()
                )
            }
        }
    }
}
