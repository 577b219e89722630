/*
 * Switches the episode panel among three tabs: episode list, trailers and same-series grid. Each
 * branch sets the layout's isLoaded flag, passes it to the player as trailer mode, shows either
 * the episode layout or the series grid, and reports the tab click. The episode and trailer
 * branches mirror each other on isReverseOrder, which decides which of the two gets marked
 * selected and receives currentIndex. A missing episodeGroupInfo falls back to zeros for every
 * value.
 */
package app.videodetail

import android.view.View
import app.close.StatisticsReporter
import app.player.PlayerController
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.videodetail.activity.EpisodeGroupLayout
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout

class EpisodeTabListener(private val episodeGroupLayout: EpisodeGroupLayout) : EpisodeTabLayout.OnTabSelectedListener {
    override fun onTabSelected(selectedTabId: Int) {
        when (selectedTabId) {
            R.id.episode_tab_select -> {
                // isLoaded is true only while the trailer tab is active, and the player's trailer
                // mode follows it.
                episodeGroupLayout.isLoaded = false
                PlayerController.provide().setTrailerMode(episodeGroupLayout.isLoaded)
                episodeGroupLayout.episodeLayout?.visibility = View.VISIBLE
                episodeGroupLayout.seriesGridView?.visibility = View.GONE
                episodeGroupLayout.episodeLayout?.setEpisodeIsSelected(!episodeGroupLayout.isReverseOrder)
                val episodeType = PlayInfoUtils.resolveType(episodeGroupLayout.episodeGroupInfo?.cateCode ?: 0, episodeGroupLayout.episodeGroupInfo?.isShowTitle ?: 0, episodeGroupLayout.episodeGroupInfo?.dateType ?: 0, 0, false)
                episodeGroupLayout.episodeLayout?.setEpisodeType(episodeType)
                // Loads the album's own list with its stored sort order. A null episodeGroupInfo
                // makes the interest flag true, since null != 0. The current index is passed only
                // when not in reverse order; otherwise the list starts at 0.
                episodeGroupLayout.episodeLayout?.initFromIntroWithOrder(episodeGroupLayout.episodeGroupInfo?.aid ?: 0, episodeGroupLayout.episodeGroupInfo?.vid ?: 0, episodeGroupLayout.episodeGroupInfo?.dateType ?: 0, episodeGroupLayout.episodeGroupInfo?.cateCode ?: 0, episodeGroupLayout.episodeGroupInfo?.sortOrder ?: 0, episodeGroupLayout.episodeGroupInfo?.tvIsIntrest != 0, episodeGroupLayout.episodeGroupInfo?.videoCount ?: 0, if (!episodeGroupLayout.isReverseOrder) episodeGroupLayout.currentIndex else 0, false)
                StatisticsReporter.reportTabClick("选集")
            }
            R.id.episode_tab_trailer -> {
                // The click is reported only when the trailer tab was not already active, so
                // reselecting it does not report twice.
                if (!episodeGroupLayout.isLoaded) {
                    StatisticsReporter.reportTabClick("花絮")
                }
                episodeGroupLayout.isLoaded = true
                PlayerController.provide().setTrailerMode(episodeGroupLayout.isLoaded)
                episodeGroupLayout.episodeLayout?.visibility = View.VISIBLE
                episodeGroupLayout.seriesGridView?.visibility = View.GONE
                episodeGroupLayout.episodeLayout?.setEpisodeIsSelected(episodeGroupLayout.isReverseOrder)
                // This is the same call as the episode branch, except the last argument is true
                // for trailers.
                val trailerEpisodeType = PlayInfoUtils.resolveType(episodeGroupLayout.episodeGroupInfo?.cateCode ?: 0, episodeGroupLayout.episodeGroupInfo?.isShowTitle ?: 0, episodeGroupLayout.episodeGroupInfo?.dateType ?: 0, 0, true)
                episodeGroupLayout.episodeLayout?.setEpisodeType(trailerEpisodeType)
                // The trailer list uses trailerId in place of the album id, a fixed sort order of
                // 1, a forced true flag and trailerCount. The index rule is inverted relative to
                // the episode branch.
                episodeGroupLayout.episodeLayout?.initFromIntroWithOrder(episodeGroupLayout.episodeGroupInfo?.trailerId ?: 0, episodeGroupLayout.episodeGroupInfo?.vid ?: 0, episodeGroupLayout.episodeGroupInfo?.dateType ?: 0, episodeGroupLayout.episodeGroupInfo?.cateCode ?: 0, 1, true, episodeGroupLayout.episodeGroupInfo?.trailerCount ?: 0, if (episodeGroupLayout.isReverseOrder) episodeGroupLayout.currentIndex else 0, true)
            }
            R.id.episode_tab_series -> {
                episodeGroupLayout.isLoaded = false
                PlayerController.provide().setTrailerMode(episodeGroupLayout.isLoaded)
                episodeGroupLayout.seriesGridView?.visibility = View.VISIBLE
                // The series tab only swaps visibility and does not reinitialise the episode
                // layout.
                episodeGroupLayout.episodeLayout?.visibility = View.GONE
                StatisticsReporter.reportTabClick("同系列")
            }
        }
    }
}
