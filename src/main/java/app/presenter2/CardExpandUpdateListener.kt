package app.presenter2

import android.animation.ValueAnimator

/**
 * Grows a type-zero card while its preview starts: each animated value is the height of the focus
 * frame and of the player slot, which a focus loss sets back to 346.
 */
class CardExpandUpdateListener(private val holder: TypeZeroContentPresenter.TypeZeroViewHolder) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as Int
        val binding = holder.binding
        binding.typeZeroFocus.layoutParams.height = height
        binding.rootPlayer.layoutParams.height = height
        binding.root.requestLayout()
    }
}
