/*
 * Waits two seconds, then animates a card from 346 to 476 over 300 ms and prepares a scaled video
 * view, which the animator's listener inserts and starts playing.
 */
package app.presenter2

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import app.debug.VodLogger as AppLogger
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.lib.model.ContentGroup
import kotlinx.coroutines.delay

suspend fun startDelayCoroutine(
    presenter: TypeZeroContentPresenter,
    holder: TypeZeroContentPresenter.TypeZeroViewHolder,
    content: ContentGroup.DataBean.ContentsBean
) {
    // delay is cancellable, so cancelling the launching job within two seconds skips everything
    // below.
    delay(2000)
    AppLogger.info("2秒已经过去了")
    presenter.apply {
        baseAnimator = ValueAnimator.ofInt(368 - 22, 498 - 22).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
        }

        baseAnimator!!.addUpdateListener(CardExpandUpdateListener(holder))

        // 搞一个video的view
        val videoView = ShVideoView(contextRef?.get()!!)
        // The pivot sits at the top-left, so the scale shrinks the view toward its origin; its
        // layout is 937 by 523 before scaling.
        videoView.pivotX = 0.0f
        videoView.pivotY = 0.0f
        videoView.scaleX = 0.9090909f
        videoView.scaleY = 0.9090909f
        videoView.layoutParams = ViewGroup.LayoutParams(1023 - 86, 546 - 23)
        baseAnimator!!.addListener(TypeZeroAnimatorListener(holder, videoView, presenter, content))
        baseAnimator!!.start()
    }
}
