/*
 * Waits two seconds, then puts a new ShVideoView into the card's emptied player container and
 * passes it with the content to the presenter's player helper with isPianHua false. It must run in
 * a coroutine, and cancelling during the delay skips all playback setup.
 */
package app.presenter2

import app.debug.VodLogger as AppLogger
import app.view2.show
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.lib.model.ContentGroup
import kotlinx.coroutines.delay

suspend fun startDelay(viewHolder: TypeNewFilmPresenter.TypeNewFilmViewHolder, presenter: TypeNewFilmPresenter, contentBean: ContentGroup.DataBean.ContentsBean){
    delay(2000L)
    AppLogger.info("2秒已经过去了")
    // 将播放器View添加到ViewHolder
    viewHolder.binding.rootPlayer.show()
    // The context is read from the presenter's weak reference only after the delay has passed.
    val context = presenter.contextRef?.get()!!
    val videoView = ShVideoView(context)

    val currentGroup = viewHolder.binding
    // Emptying the container first leaves only the new video view in it when a card is played
    // again.
    currentGroup.rootPlayer.removeAllViews()
    currentGroup.rootPlayer.addView(videoView)

    presenter.playerHelper.setPlayParamsAndPlay(
        presenter.contextRef?.get(),
        contentBean,
        viewHolder,
        isPianHua = false,
        videoView
    )

}
