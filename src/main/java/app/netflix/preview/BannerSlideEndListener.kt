/*
 * Finishes a banner slide: when the animation ends, the back poster takes the front's image, the
 * front is reset, both posters leave hardware layers, and the transitioning flag is cleared so key
 * listeners accept the next slide.
 */
package app.netflix.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent

class BannerSlideEndListener(private val banner: TypeNetflixBannerComponent) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val component = banner
        component.posterBack.setImageDrawable(component.posterFront.drawable)
        component.resetFrontImage()
        component.posterFront.setLayerType(View.LAYER_TYPE_NONE, null)
        component.posterBack.setLayerType(View.LAYER_TYPE_NONE, null)
        component.transitioning = false
    }
}
