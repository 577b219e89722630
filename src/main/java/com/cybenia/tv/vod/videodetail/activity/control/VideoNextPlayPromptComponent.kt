/*
 * Shows a one-time prompt in screen mode 11 and hides it again five seconds later with a posted
 * runnable. onProgressChanged turns milliseconds into seconds and, when its gates pass, shows the
 * view and arms HidePromptTask. The task sets dismissed, so later progress callbacks return early.
 * setIsCanShow(false) and any screen mode other than 11 hide the view straight away.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.view.View
import android.widget.TextView
import app.view2.hide
import app.view2.show
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import java.lang.ref.WeakReference

class VideoNextPlayPromptComponent(context: Context) : BaseControlComponent(context) {

    private var totalSeconds = 0L
    private var currentSeconds = 0L
    /**
     * Set once the prompt has been displayed; while true, onProgressChanged never shows or re-arms
     * it. It is public, so callers can reset it.
     */
    var shown = false
    private var hideTask: HidePromptTask? = null
    /**
     * Starts at 10; only the value 11 lets the prompt appear, and onScreenModeChanged hides the
     * view for any other value.
     */
    private var screenMode = 10
    private var canShow = true


    /**
     * Reads real visibility, not shown: after the hide task runs, shown stays true but this
     * returns false.
     */
    fun getIsShow(): Boolean {
        return visibility == View.VISIBLE
    }
    val tipsView: TextView

    init {
        // Hidden before inflation so the prompt starts invisible until a progress update passes
        // every gate.
        hide()
        layoutInflater.inflate(R.layout.video_component_next_play_prompt, this, true)
        // The !! throws during construction if the inflated layout lacks this TextView.
        tipsView = findViewById<TextView>(R.id.tv_scale_full_bottom_tips)!!
    }

    override fun onProgressChanged(position: Long, duration: Long) {
        // Integer division truncates, so 12,999 ms becomes 12 seconds.
        totalSeconds = duration / 1000
        currentSeconds = position / 1000
        // The seconds above are still stored before this early return, so they stay current after
        // dismissal.
        if (dismissed) {
            return
        }
        val timeLeft = ((currentSeconds - totalSeconds).toInt())
        //全屏且允许显示时只提示一次，5 秒后自动隐藏
        if (timeLeft in 0..20) {
            // totalSeconds > 0 keeps an unknown (zero) duration from showing the prompt.
            if (totalSeconds > 0 && !shown && screenMode == 11 && canShow) {
                show()
                shown = true
                // Removes any pending hide task first, so only one hide is ever scheduled.
                hideTask?.let {
                    removeCallbacks(it)
                    hideTask = null
                }
                val task = HidePromptTask()
                hideTask = task
                postDelayed(task, 5000L)
            }
        }
    }

    /**
     * Written by the hide task and read on each progress update.
     */
    @Volatile
    var dismissed: Boolean = false

    /**
     * Disabling hides the view at once, but enabling does not show it; only a later qualifying
     * progress update can.
     */
    fun setIsCanShow(canShow: Boolean) {
        this.canShow = canShow
        if (!canShow) {
            hide()
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        super.onScreenModeChanged(screenMode)
        this.screenMode = screenMode
        // Hiding here neither cancels hideTask nor resets shown, so the prompt does not come back
        // by itself.
        if (screenMode != 11) {
            hide()
        }
    }

    private inner class HidePromptTask : Runnable {
        private val componentRef = WeakReference(this@VideoNextPlayPromptComponent)

        override fun run() {
            // Does nothing if the component has already been collected.
            val component = componentRef.get() ?: return
            component.dismissed = true
            component.hide()
            // Cleared so a later arm does not try to remove a task that has already run.
            component.hideTask = null
        }
    }
}
