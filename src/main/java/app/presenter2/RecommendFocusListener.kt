/*
 * Starts a delayed trailer preview when a recommendation card gains focus and ends it when focus
 * leaves. On focus, an album with a nonzero trailer id is stored on the presenter, and a coroutine
 * in the presenter's lifecycle scope waits delayMillis and then plays it in a new ShVideoView
 * through the shared playController. The Job is kept on the presenter so that losing focus can
 * cancel a pending start, while releasePlayer stops playback that has already begun. selectedAlbum
 * and job are presenter fields shared by every card that presenter binds.
 */
package app.presenter2

import android.view.View
import app.debug.VodLogger as AppLogger
import app.view2.hide
import app.view2.show
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.lib.model.ContentGroup.DataBean.ContentsBean.AlbumListBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommendFocusListener(private val viewHolder: TypeRecommendContentPresenterKt.TypeRecommendViewHolder, private val item : Any,
                             private val presenter : TypeRecommendContentPresenterKt)
    : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val viewHolder = viewHolder
        val presenter = presenter
        val binding = viewHolder.binding
        val playController = presenter.playController
        if (hasFocus) {
            binding.playingIcon.apply {
                show()
                scheduleWaves()
            }

            // The presenter attaches this listener only for AlbumListBean items, so this cast
            // matches.
            val album = item as AlbumListBean
            // When goodTrailerId is 0, only the playing icon is shown and nothing is scheduled.
            if (album.goodTrailerId != 0) {
                AppLogger.info("${album.tvName} 有片花 准备开始播放")
                presenter.selectedAlbum = album

                // If lifecycleScope is null, nothing is launched and job becomes null.
                presenter.job = presenter.lifecycleScope?.launch {
                    delay(presenter.delayMillis)
                    // Integer division, so the default 1000 ms logs as 1 second.
                    AppLogger.info("${presenter.selectedAlbum?.tvName}准备播放： 过去 ${presenter.delayMillis / 1000} 秒了")

                    val context = presenter.contextRef?.get()
                    if (context != null) {
                        val videoView = ShVideoView(context)
                        val currentGroup = viewHolder.binding

                        currentGroup.rootPlayer.show()
                        currentGroup.rootPlayer.removeAllViews()
                        currentGroup.rootPlayer.addView(videoView)


                        // The album is read from the presenter when the delay ends, not from the
                        // captured item.
                        val contentBean = presenter.selectedAlbum
                        playController.setPlayParamsAndPlay(
                            context,
                            contentBean,
                            viewHolder,
                            videoView
                        )

                        // The playing icon and its waves go away once playback has been handed to
                        // the controller.
                        currentGroup.playingIcon.hide()
                        currentGroup.playingIcon.clearWaves()
                    }
                }
                // The callback fires at once on focus, before the delayed playback starts.
                presenter.listener?.onStartPlay(viewHolder,playController)
            }else{
                AppLogger.info("${album.tvName} 没有片花")
            }
        } else {
            // Losing focus puts the card back in its idle state and empties the player container.
            binding.posterVer.hide()
            binding.playingIcon.hide()
            binding.playingIcon.clearWaves()
            binding.nameBg.show()
            binding.rootPlayer.removeAllViews()
            binding.rootPlayer.hide()
            binding.groupPlayComplete.hide()
            playController.releasePlayer()
            // Cancelling stops a start that is still waiting. releasePlayer, called above, covers
            // playback that already began.
            presenter.job?.cancel()
        }
    }
}
