/*
 * Starts the banner's slide, moving the front poster from the given horizontal offset back to zero
 * over 800 ms with the banner's interpolator.
 */
package app.netflix.preview

import android.animation.ObjectAnimator
import android.view.View
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent

class BannerSlideRunnable(private val banner: TypeNetflixBannerComponent, private val slideDistance: Float) :
    Runnable {
    override fun run() {
        val banner = banner
        val group = banner.posterFront
        val interpolator = banner.interpolator
        // Hardware layers last only for the animation; the end listener drops them and clears the
        // transitioning flag.
        group.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        banner.posterBack.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val animator = ObjectAnimator.ofFloat(group, "translationX", slideDistance, 0.0f)
        animator.duration = 800L
        animator.interpolator = interpolator
        animator.addListener(BannerSlideEndListener(banner))
        animator.start()
    }

}
