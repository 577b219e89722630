/*
 * A custom view for a TV detail page that inflates one layout holding a tab bar, a summary text,
 * an episode list and a horizontal series grid, then fills them from an EpisodeGroupInfo.
 * setEpisodeGroupInfo is the single entry point: it reads the info's fields with zero defaults,
 * starts EpisodeLayoutNew through one of two init calls, and, only for dateType 0, builds the
 * summary text by category code and fills the series adapter and tab flags. isReverseOrder,
 * currentIndex and episodeIsSelected are read during that call, so set them before it. The
 * read-only properties forward to episodeLayout and fall back to fixed values when it is absent.
 */
package com.cybenia.tv.vod.videodetail.activity

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.MiscUtils
import app.presenter2.VarietyPresenter
import app.styles.AppLog
import app.close.StatisticsReporter
import app.videodetail.EpisodeGroupInfo
import app.videodetail.EpisodeTabListener
import app.videodetail.PlayInfoUtils
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.ui.EpisodeLayoutNew
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout

class EpisodeGroupLayout@JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyle : Int = 0)
   : ConstraintLayout(context, attrs, defStyle)
  {
     /**
      * Passed to both initFromIntroWithOrder calls, so it only affects lists laid out after it is
      * set.
      */
     var isReverseOrder : Boolean = false
     var isLoaded : Boolean = false
     /**
      * Used only when isExtendNull is true; the other ordered branch passes -1 instead.
      */
     var currentIndex : Int = 0
     /** Set through setEpisodeGroupInfo, which also lays the lists out. */
     var episodeGroupInfo : EpisodeGroupInfo? = null
        private set

    /**
     * Forwarded to episodeLayout, and when false with dateType 0 it selects initFromIntro, the
     * call without currentIndex and isReverseOrder.
     */
    var episodeIsSelected : Boolean = true

    var tabLayout : EpisodeTabLayout ?= null
    private var episodeAbs : TextView ?= null
    var episodeLayout : EpisodeLayoutNew ?= null
    private var episodePoints : TextView ?= null
    var seriesGridView : HorizontalGridView ?= null
    private var seriesAdapter : ArrayObjectAdapter ?= null

    val episodeTotalCount get() = episodeLayout?.totalCount ?: 0

    val episodeSortOrder get() = episodeLayout?.sortOrder ?: 1

    val episodeType get() = episodeLayout?.episodeType ?: -1

    /**
     * Reports the layout's order only while it is VISIBLE; a hidden or missing layout gives 1.
     */
    val episodeVideoOrder get() = if (episodeLayout?.visibility == VISIBLE) episodeLayout?.episodeVideoOrder ?: 1 else 1

    val pageSize get() = episodeLayout?.pageSize ?: 3

    init {
        inflate(getContext(), R.layout.episode_group_layout, this)
        clipToPadding = false
        clipChildren = false
        tabLayout = findViewById(R.id.episode_tab)
        episodeAbs = findViewById(R.id.episode_abs)
        episodeLayout = findViewById(R.id.episode_layout)
        episodePoints = findViewById(R.id.episode_points)
        seriesGridView = findViewById(R.id.episode_series)
        // Kept as a field so setEpisodeGroupInfo can replace the grid's items without creating a
        // new adapter.
        seriesAdapter = ArrayObjectAdapter(VarietyPresenter())
        val itemBridgeAdapter = ItemBridgeAdapter(seriesAdapter!!)
        seriesGridView?.adapter = itemBridgeAdapter
        // horizontalSpacing takes pixels, so the gap does not scale with screen density.
        seriesGridView?.horizontalSpacing = 48
        episodeLayout?.setmEpisodePoints(episodePoints)
        // Each tab shows its list (episodes, trailers or the series) and reports the click.
        tabLayout?.setSelectedListener(EpisodeTabListener(this))
    }

    fun setEpisodeGroupInfo(episodeGroupInfo : EpisodeGroupInfo?) {
        this.episodeGroupInfo = episodeGroupInfo
        // A null info makes every id, type and count below 0, and isShowTitle 0.
        val cid = episodeGroupInfo?.aid ?: 0
        val vid = episodeGroupInfo?.vid ?: 0
        val dateType = episodeGroupInfo?.dateType ?: 0
        val cateCode = episodeGroupInfo?.cateCode ?: 0
        val isOrder = episodeGroupInfo?.tvIsIntrest != 0
        val totalSets = episodeGroupInfo?.videoCount ?: 0
        val isShowTitle = episodeGroupInfo?.isShowTitle ?: 0
        val episodeType = PlayInfoUtils.resolveType(cateCode, isShowTitle, dateType, 0, false)
        seriesGridView?.visibility = GONE
        episodeLayout?.setEpisodeIsSelected(episodeIsSelected)
        episodeLayout?.setEpisodeType(episodeType)
        episodeLayout?.setRecommendList(episodeGroupInfo?.recommendList)
        // isExtendNull fixes the sort argument at 2, otherwise the info's sortOrder is used; for
        // example, isExtendNull true with episodeIsSelected true calls initFromIntroWithOrder with
        // 2, currentIndex and isReverseOrder and logs "layout 3".
        if (episodeGroupInfo?.isExtendNull == true) {
            if (!episodeIsSelected && dateType == 0) {
                episodeLayout!!.initFromIntro(cid, vid, dateType, cateCode, 2, totalSets, isOrder)
                AppLog.logVerbose("layout 4")
            } else {
                episodeLayout!!.initFromIntroWithOrder(cid, vid, dateType, cateCode, 2, isOrder, totalSets, currentIndex, isReverseOrder)
                AppLog.logVerbose("layout 3")
            }
        } else {
            if (!episodeIsSelected && dateType == 0) {
                val o = episodeGroupInfo?.sortOrder ?: 0
                episodeLayout!!.initFromIntro(cid, vid, dateType, cateCode, o, totalSets, isOrder)
                AppLog.logVerbose("layout 2")
            } else {
                val o = episodeGroupInfo?.sortOrder ?: 0
                // Stricter than isOrder: only a tvIsIntrest of exactly 1 counts here, while
                // isOrder accepts any non-zero value.
                val oo = episodeGroupInfo?.tvIsIntrest == 1
                episodeLayout!!.initFromIntroWithOrder(cid, vid, dateType, cateCode, o, oo, totalSets, -1, isReverseOrder)
                AppLog.logVerbose("layout 1")
            }
        }
        // With a null info or a non-zero dateType, the summary keeps its previous text and both
        // tab flags go false.
        if (episodeGroupInfo != null && episodeGroupInfo.dateType == 0) {
            // The summary line depends on the content category
            when(cateCode) {
                 // For 100 and the else case the text is not set, so whatever it held before is
                 // shown.
                 100 -> episodeAbs?.visibility = VISIBLE
                 101, 107, 115, 10001 -> {
                     val max = episodeGroupInfo.maxVideoOrder
                     val tvSets = episodeGroupInfo.tvSets
                     val notification = episodeGroupInfo.updateNotification
                     // Example: max "20" and tvSets "40" with a blank notification give "更新至20集 /
                     // 共40集"; an empty max, or one equal to tvSets, falls through to the "集全"
                     // text, which adds the notification only if tvIsEarly is non-zero.
                     if (!TextUtils.isEmpty(max) && max != tvSets) {
                         if (MiscUtils.isBlank(notification))
                             episodeAbs!!.text = "更新至${max}集 / 共${tvSets}集"
                         else
                             episodeAbs!!.text = "更新至${max}集 / 共${tvSets}集，$notification"
                     } else if (notification?.isNotEmpty() == true && episodeGroupInfo.tvIsEarly != 0)  {
                         episodeAbs?.text = "${tvSets}集全，$notification"
                     } else {
                         episodeAbs?.text = "${tvSets}集全"
                     }
                     episodeAbs?.visibility = VISIBLE
                 }
                 106 -> {
                     val notification = episodeGroupInfo.updateNotification
                     val order = episodeGroupInfo.latestVideoCount
                     if (MiscUtils.isBlank(notification))
                         episodeAbs?.text = "更新至${order}期"
                     else
                         episodeAbs?.text = "更新至${order}期，$notification"
                     episodeAbs?.visibility = VISIBLE
                 }
                 119 -> {
                     val vs = episodeGroupInfo.tvSets
                     episodeAbs?.text = "共${vs}课时"
                     episodeAbs?.visibility = VISIBLE
                 }
                 else -> {
                     episodeAbs?.visibility = VISIBLE
                 }
             }

            episodeLayout?.visibility = VISIBLE
            val albumSeries = episodeGroupInfo.albumSeries
            // The adapter is replaced only for a non-empty list; otherwise items from an earlier
            // call stay in the grid.
            if (!albumSeries.isNullOrEmpty()) {
                seriesAdapter?.clear()
                seriesAdapter?.addAll(0, albumSeries)
            }
            // The first flag is true only with hasTrailer and a category other than 100; the
            // second only when albumSeries has at least two entries.
            tabLayout!!.setTabState(episodeGroupInfo.hasTrailer && episodeGroupInfo.cateCode != 100, !albumSeries.isNullOrEmpty() && albumSeries.size > 1)
        } else {
            episodeAbs?.visibility = VISIBLE
            tabLayout?.setTabState(false, false)
        }

        // Reported on every call, including repeated calls for the same info.
        StatisticsReporter.reportPage("选集")
        seriesGridView!!.visibility = GONE
    }
 }
