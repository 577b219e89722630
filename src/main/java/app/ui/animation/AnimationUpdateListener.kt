/*
 * Handles animation frames in one of three ways picked by kind, with target and extra cast to the
 * types that kind expects. Kind 0 invalidates a parent view. Kind 1 feeds the animated float into
 * two objects of type a5.h_2 and notifies the app bar's listeners. Any other kind advances a
 * banner indicator's selection progress.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.cybenia.tv.vod.activity.launcher.netflix.BannerIndicatorView

internal class AnimationUpdateListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * A kind that does not match the runtime types of target and extra fails with
     * ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val viewParent = (target as d.`y_2$c`).`this$0`.d.parent as View
                viewParent.invalidate()
            }
            1 -> {
                val appBarLayout = target as AppBarLayout
                val elevationOverlayProvider = extra as a5.h_2
                val value = animator.animatedValue as Float
                // The value is passed both to extra and to the bar's field v when that is also an
                // a5.h_2. Each entry of r then gets a(), after the values are set.
                elevationOverlayProvider.m(value)
                val background = appBarLayout.v
                if (background is a5.h_2) {
                    background.m(value)
                }
                for (listener in appBarLayout.r) {
                    listener.a()
                }
            }
            else -> {
                val bannerIndicatorView = target as BannerIndicatorView
                val progressAnimator = extra as ValueAnimator
                // Frames are applied only while this animator is still the indicator's current
                // selectionAnimator, so updates from one it has replaced are ignored.
                if (bannerIndicatorView.selectionAnimator == progressAnimator) {
                    bannerIndicatorView.selectionProgress = animator.animatedValue as Float
                    bannerIndicatorView.invalidate()
                }
            }
        }
    }
}
