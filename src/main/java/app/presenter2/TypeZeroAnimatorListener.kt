/*
 * Animator listener that shows a card's player container when the expand animation starts. When
 * the animation ends, it mounts the video view and starts playback of the content.
 */
package app.presenter2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.lib.model.ContentGroup

class TypeZeroAnimatorListener(
    val holder: TypeZeroContentPresenter.TypeZeroViewHolder,
    val videoView: ShVideoView,
    val presenter: TypeZeroContentPresenter, val content: ContentGroup.DataBean.ContentsBean
) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        holder.binding.rootPlayer.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clearing first leaves the new video view as the container's only child, even if the
        // animation runs again.
        holder.binding.rootPlayer.removeAllViews()
        holder.binding.rootPlayer.addView(videoView)
        presenter.playerHelper?.setPlayParamsAndPlay(
            presenter.contextRef?.get(),
            content,
            holder,
            false, videoView
        )
    }
}
