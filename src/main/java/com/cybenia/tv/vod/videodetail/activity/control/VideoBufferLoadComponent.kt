/*
 * Shows a looping loading image over the player while play state 6 is reported, and hides it and
 * cancels the animation for any other state. The constructor inflates the layout, hides the
 * component and builds the AnimatorSet without starting it. After that, onPlayStateChanged starts
 * or cancels that set, and the end listener restarts it, so one set serves the component's whole
 * lifetime.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.widget.ImageView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import app.styles.AppLog
import app.view2.hide
import app.view2.show
import java.util.HashMap

/**
 * 缓冲组件
 * @param context Context
 */
class VideoBufferLoadComponent(context: Context) :
    BaseControlComponent(context) {
    private val loadingView: ImageView
    private var animatorSet: AnimatorSet? = null

    init {
        this.setBackgroundResource(R.color.transparent)
        layoutInflater.inflate(R.layout.video_component_player_loading, this, true)
        this.hide()
        // The !! throws if the inflated layout has no player_loading_center, so the layout and
        // this id must stay in step.
        loadingView = findViewById<ImageView>(R.id.player_loading_center)!!
        startLoadingAnimation()
    }

    fun startLoadingAnimation() {
        val rotation = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f)
        rotation.duration = 550

        val transYUp = ObjectAnimator.ofFloat(loadingView, "translationY", 0f, -resources.getDimensionPixelSize(R.dimen.y46).toFloat())
        transYUp.duration = 550L / 2
        val transYDown = ObjectAnimator.ofFloat(loadingView, "translationY", -resources.getDimensionPixelSize(R.dimen.y46).toFloat(), 0f)
        transYDown.duration = 550L / 2

        // rotation and transYDown have no predecessor, so both start at 0 ms, and transYUp waits
        // for both and runs from 550 to 825 ms. The image drops from -y46 to 0, later rises back
        // to -y46, and each restart begins where the last run stopped.
        animatorSet = AnimatorSet()
        animatorSet?.play(transYUp)?.after(rotation)
        animatorSet?.play(transYDown)?.before(transYUp)
        // Restart when the sequence ends so the animation loops
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            // cancel() reports onAnimationCancel before onAnimationEnd, so this flag stops a
            // cancelled set from restarting itself; the next start() clears it.
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    animatorSet?.start()
                }
            }
        })
    }

    override fun onPlayStateChanged(playState: Int, extras: kotlin.collections.HashMap<String,Any>) {
        if (playState == 6) {
            this.show()
            if (animatorSet == null) {
                startLoadingAnimation()
            }
            if (animatorSet?.isRunning == false) {
                animatorSet?.start()
            }
            AppLog.logInfo("video buffer show ")
        } else {
            this.hide()
            if (animatorSet?.isRunning == true) {
                animatorSet?.cancel()
            }
            AppLog.logInfo("video buffer hide ")
        }
    }

    fun setChangeResolutionApp(changeResolutionApp: Boolean) {
    }
}
