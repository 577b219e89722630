/*
 * Image load target for the logo ad. When the image is ready, it reports the ad, shows the
 * component and puts the drawable in logoView. It then starts a hide timer of showTime seconds
 * whose end handler hides the logo. A failed load cancels any running hide timer.
 */
package app.player.control

import android.graphics.drawable.Drawable
import app.styles.AppLog
import app.timer2.CoroutineInterval
import app.view2.show
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.sh.ott.video.ad.AdRequestFLogo
import com.cybenia.tv.vod.videodetail.activity.control.VideoFLogoComponent
import com.cybenia.tv.vod.widget.GlideImageView
import java.util.concurrent.TimeUnit

class FLogoImageTarget(
    private val component: VideoFLogoComponent,
    view: GlideImageView
) : ImageViewTarget<Drawable?>(view) {
    /**
     * Left empty. The drawable is put on component.logoView directly in onResourceReady.
     */
    override fun setResource(resource: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The timer is cancelled but not cleared here. The next successful load cancels and
        // replaces it anyway.
        component.hideTimer?.cancel()
        AppLog.logInfo("load flogoAd failed")
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
        super.onResourceReady(resource, transition)
        AdRequestFLogo.getInstants().reportFLogoAd()
        component.show()
        // The earlier timer is cancelled and cleared before a new one is made, so it cannot hide
        // the newly shown logo early.
        component.hideTimer?.cancel()
        component.hideTimer = null
        AppLog.logInfo("VideoFLogoComponent", "resetHide ")
        val timer = CoroutineInterval(component.showTime.toLong(), TimeUnit.SECONDS).apply {
            onTickListeners.add(FLogoHideLogAction)
            onEndListeners.add(FLogoHideFinishAction(component))
        }
        // The timer is stored before it starts, so FLogoHideFinishAction can cancel and clear it
        // when it ends.
        component.hideTimer = timer
        component.logoView!!.setImageDrawable(resource)
        component.hideTimer?.start()
        AppLog.logInfo("load flogoAd onResourceReady")

    }
}
