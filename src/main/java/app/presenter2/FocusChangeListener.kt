/*
 * Handles focus changes on two kinds of cards, picked by mode. Mode 0 casts to the episode
 * presenter, video and holder, and reapplies the item's selected state only on focus loss. Other
 * modes cast extra to TypeNewFilmPresenter: focus gain may launch a delayed preview into the
 * presenter's shared job, and focus loss cancels it and releases the player.
 */
package app.presenter2

import android.view.View
import androidx.leanback.widget.Presenter
import app.compress.MmkvUtils
import app.debug.VodLogger as AppLogger
import app.view2.hide
import com.cybenia.tv.vod.lib.model.ContentGroup
import com.cybenia.tv.vod.lib.model.EpisodeVideos
import kotlinx.coroutines.launch

class FocusChangeListener(
    val target: Any?,
    val extra: Any?,
    val holder: Presenter.ViewHolder?,
    val mode: Int,
) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val presenter = target as EpisodePresenter
                val item = extra as EpisodeVideos.Video
                holder as EpisodePresenter.EpisodeViewHolder

                if (!hasFocus) {
                    presenter.updateSelectedState(item.isSelected, holder)
                }
                return
            }
        }
        val presenter = extra as TypeNewFilmPresenter
        val h = holder as TypeNewFilmPresenter.TypeNewFilmViewHolder
        val helper = presenter.playerHelper

        if (hasFocus) {
            val content = target as ContentGroup.DataBean.ContentsBean

            // A preview starts only when the item has a non-empty parameterPianhua, the stored
            // huaping_type is not 1 (default 0) and dynamic_video is true (default false).
            if (!content.parameterPianhua.isNullOrEmpty() && MmkvUtils.getInt(
                    "huaping_type",
                    0
                ) != 1 &&
                MmkvUtils.getBoolean("dynamic_video", false)
            ) {
                presenter.callback?.onStartPlay(h, helper)

                presenter.job =
                    presenter.lifecycleOwner?.launch { startDelay(h, presenter, content) }
            } else {
                AppLogger.info("${content.name} no pianhua or huaping is 1")
            }
        } else {
            // Cancel first so that a pending delayed start cannot run after the player view is
            // emptied and released.
            presenter.job?.cancel(null)
            h.binding.rootPlayer.hide()
            h.binding.rootPlayer.removeAllViews()
            helper.releasePlayer()
        }
    }
}
