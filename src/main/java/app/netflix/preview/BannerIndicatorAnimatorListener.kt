/*
 * Resets a banner indicator's selection state when its selection animator is cancelled or ends.
 * Both callbacks do the same reset: previousIndex goes to -1, selectionProgress to 1, the animator
 * reference is cleared, and the view is redrawn.
 */
package app.netflix.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.cybenia.tv.vod.activity.launcher.netflix.BannerIndicatorView

internal class BannerIndicatorAnimatorListener(
    private val indicator: BannerIndicatorView,
    private val animator: ValueAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Only reset the indicator while this animator is still the active one
        if (indicator.selectionAnimator === animator) {
            indicator.previousIndex = -1
            indicator.selectionProgress = 1.0f
            indicator.selectionAnimator = null
            indicator.invalidate()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Same identity check as on cancel: if another animator has since been assigned, this one
        // finishing late leaves that animator's state alone.
        if (indicator.selectionAnimator === animator) {
            indicator.previousIndex = -1
            indicator.selectionProgress = 1.0f
            indicator.selectionAnimator = null
            indicator.invalidate()
        }
    }
}
