/*
 * Updates focus visuals for several screens by switching on kind and casting target to the object
 * that kind expects. Depending on kind, it changes a label's color, a banner preview, a payment
 * item's expansion, episode borders and tips, search-result focus, or the video detail focus
 * frame. A target that does not match its kind throws on the cast, and every kind above 5 reaches
 * the video activity branch.
 */
package app.listener2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.fragment.EpisodeVrsFragment
import app.launcher.netflix.NetflixBannerPreview
import app.styles.AppLog
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.activity.PayActivity
import com.cybenia.tv.vod.activity.PayInfoActivity
import com.cybenia.tv.vod.lib.model.EpisodeVideos
import com.cybenia.tv.vod.videodetail.activity.VideoActivity
import com.cybenia.tv.vod.view.VrsTextView
import search.presenter.SearchHotPresenter
import com.cybenia.tv.vod.utils.FocusUtil

class FocusChangeListener(
    val target: Any?,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val tv = target as TextView
                if (hasFocus) {
                    tv.setTextColor(Color.RED)
                } else {
                    tv.setTextColor(Color.BLACK)
                }
            }

            1 -> {
                val banner = target as NetflixBannerPreview
                // The banner is refreshed with the new focus flag first. On loss of focus,
                // playback then stops and the preview lock is released.
                banner.focused = hasFocus
                banner.refresh()
                if (!hasFocus) {
                    banner.setPlaying(false)
                    banner.previewLocked = false
                }
            }

            2 -> {
                val activity = target as PayActivity
                val position = activity.currentPosition
                // hasFocus is not checked, so this runs on both gain and loss. With
                // currentPosition 3 and selectedPosition 3, item 3 expands; with 2 and 3, nothing
                // happens.
                if (position == activity.selectedPosition) {
                    activity.expandCommodityItem(position)
                }
            }

            3 -> {
                val activity = target as PayInfoActivity
                val thing = activity.payHelper
                if (thing != null) {
                    thing.setFocused(v, hasFocus)
                }
            }

            4 -> {
                val fragment = target as EpisodeVrsFragment
                val settleTime = EpisodeVrsFragment.INITIAL_INDEX
                // The view must be a VrsTextView. The cast runs before logging, so any other view
                // throws here.
                val label = (v as VrsTextView).text
                AppLog.logDebug(
                    "v :" + label +
                        " , hasFocus : " + hasFocus +
                        " ,getUserVisibleHint()" + fragment.userVisibleHint
                )
                if (hasFocus) {
                    if (fragment.focusBorder != null) {
                        fragment.focusBorder!!.setFocusView(v)
                        FocusUtil.setFocusAnimator(v, fragment.focusBorder, 1.07f, 100)
                    }
                    // When the fragment is not visible to the user, the title is hidden instead of
                    // showing a tip.
                    if (!fragment.userVisibleHint) {
                        if (fragment.titleView != null) {
                            fragment.titleView!!.visibility = View.INVISIBLE
                        }
                    } else {
                        var episode: EpisodeVideos.Video? = null
                        // A tag that is missing or is not a Video is swallowed, which leaves
                        // episode null, and showPointsTip is still called.
                        try {
                            episode = v.tag as EpisodeVideos.Video
                        } catch (ignored: Exception) {
                        }
                        fragment.showPointsTip(v, episode)
                    }
                } else {
                    // On loss of focus, the border and scale are reversed and the title is hidden
                    // whatever the visibility hint.
                    if (fragment.focusBorder != null) {
                        fragment.focusBorder!!.setUnFocusView(v)
                        FocusUtil.setUnFocusAnimator(v, 100)
                    }
                    if (fragment.titleView != null) {
                        fragment.titleView!!.visibility = View.INVISIBLE
                    }
                }
            }

            5 -> {
                val holder = target as SearchHotPresenter
                val thing = holder.viewPool
                if (thing != null) {
                    thing.setFocused(v, hasFocus)
                }
            }

            else -> {
                val activity = target as VideoActivity
                val layout = activity.binding.fragmentItemFocus
                val thing = activity.binding.detailShVideo
                // The frame is shown only when focus is gained outside full-screen mode. Gaining
                // focus in full screen takes the hide path.
                if (hasFocus && !activity.isFullScreenMode()) {
                    layout.show()
                    activity.binding.fragmentItemFocus.setFocusView(thing)
                } else {
                    activity.binding.fragmentItemFocus.setUnFocusView(thing)
                    layout.hide()
                    activity.binding.fragmentItemFocus.clearFocus()
                }
            }
        }
    }
}
