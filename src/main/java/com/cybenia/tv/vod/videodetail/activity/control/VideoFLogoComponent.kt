/*
 * Shows an ad logo image in the bottom-right corner of the player, sized by screen mode.
 * onAdLogoSuccess records the display time and loads the image through FLogoImageTarget.
 * onScreenModeChanged switches the same layout params between the full-screen and small sizes.
 * onPlayStateChanged drives hideTimer, which this class never assigns, so the timer calls do
 * nothing until it is set from outside.
 */
package com.cybenia.tv.vod.videodetail.activity.control

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.sh.ott.video.ShVideoLogger
import com.sh.ott.video.component.AdLogoControlComponent
import com.sh.ott.video.player.controller.component.BaseControlComponent
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.widget.GlideImageView
import app.styles.AppLog
import app.player.control.FLogoImageTarget
import app.timer2.CoroutineInterval
import app.timer2.CoroutineInterval.TimerState as IntervalState
import app.view2.hide

class VideoFLogoComponent(context: Context) : BaseControlComponent(context), AdLogoControlComponent {
    val logoView: GlideImageView
    var showTime: Long = 0
    var hideTimer: CoroutineInterval? = null
    private val fullScreenSize: Int
    private val smallSize: Int
    private val cornerMargin: Int
    val placeholder: Drawable?
    private val layoutParams: FrameLayout.LayoutParams
    private val margin: Int

    init {
        this.hide()
        logoView = GlideImageView(context)
        logoView.scaleType = ImageView.ScaleType.FIT_XY

        fullScreenSize = resources.getDimension(R.dimen.x150).toInt()

        placeholder = ResourcesCompat.getDrawable(resources, R.drawable.transparent, null)

        val wm = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // smallSize divides fullScreenSize by the integer quotient of screen width over x808. For
        // example, a 1920 px screen with x808 at 808 px gives 1920 / 808 = 2, so a 150 px full
        // size becomes 75 px.
        smallSize = (fullScreenSize / (metrics.widthPixels / resources.getDimension(R.dimen.x808).toInt()).toFloat()).toInt()

        // This one params object is kept and changed again by setFullScreen, and both keep
        // bottom-end gravity, so only size and margins ever change.
        layoutParams = FrameLayout.LayoutParams(smallSize, smallSize)
        cornerMargin = resources.getDimension(R.dimen.ad_corner_margin).toInt()
        margin = resources.getDimension(R.dimen.x18).toInt()
        layoutParams.bottomMargin = margin
        layoutParams.rightMargin = margin
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        logoView.layoutParams = layoutParams
        addView(logoView)
    }

    private fun setFullScreen(fullScreen: Boolean) {
        val size = if (fullScreen) fullScreenSize else smallSize
        val margin = if (fullScreen) cornerMargin else margin
        layoutParams.width = size
        layoutParams.height = size
        layoutParams.bottomMargin = margin
        layoutParams.rightMargin = margin

        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // Reassigning the params, not only editing the shared object, is what makes the logo lay
        // out again at its new size.
        logoView.layoutParams = layoutParams
    }

    override fun onAdLogoError(msg: String?) {
        ShVideoLogger.d("requestLogoAd onAdLogoError ：$msg")
    }

    override fun onAdLogoSuccess(time: Int, url: String?) {
        // showTime is only stored here, and the same placeholder drawable serves as both the
        // loading and the error image.
        showTime = time.toLong()
        val target = FLogoImageTarget(this, logoView)
        logoView.loadImage(url, placeholder, placeholder, target)
        AppLog.logInfo("VideoFLogoComponent", "ShowTime" + time + "  url:" + url)
    }

    override fun onPlayStateChanged(playState: Int, extras: HashMap<String,Any>) {
        if (playState == 4) {
            hideTimer?.pause()
        }
        // States 3 and 10 toggle the timer: a running one is cancelled, a stopped one started and
        // a paused one resumed, so state 4 followed by 3 resumes the countdown.
        if (playState == 3 || playState == 10) {
            when (hideTimer?.state) {
                IntervalState.RUNNING -> hideTimer?.cancel()
                IntervalState.STOPPED -> hideTimer?.start()
                IntervalState.PAUSE -> hideTimer?.resume()
                else -> {}
            }
            ShVideoLogger.d("requestLogoAd mHideTimer switch：${hideTimer?.state}")
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        if (screenMode == 11) {
            setFullScreen(true)
        } else {
            setFullScreen(false)
        }
    }
}
