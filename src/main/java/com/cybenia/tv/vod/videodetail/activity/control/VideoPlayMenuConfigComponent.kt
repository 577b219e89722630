package com.cybenia.tv.vod.videodetail.activity.control

import app.account2.LoginSession
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildSelectedListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config3.ResolutionInfo
import com.tordania.SohuDlnaManger
import com.tordania.center.DlnaMediaModel
import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.base.OnProgressChangedListener
import com.sh.ott.video.contor.ShAdVideoController
import com.sh.ott.video.contor.ShControlComponent
import com.sh.ott.video.contor.ShFilmVideoController
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.util.isInPlaybackState
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel
import com.cybenia.tv.vod.ui.EpisodeLayoutNew
import com.cybenia.tv.vod.view.FocusBorderView
import com.cybenia.tv.vod.widget.EpisodeHorzTabView
import ui.grid.EpisodeHorzTabAdapter
import app.fragment.EpisodeSelectFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.styles.AppLog
import menu.ScaleContentClarityMenuItem
import menu.ScaleMenuItem
import menu.ScaleContentMoreMenuItem
import menu.ScaleContentOnlySeeMenuItem
import menu.ScaleContentSpeedMenuItem
import app.videodetail.PlayInfoUtils
import app.debug.VodLogger as PlayLogger
import app.scalemenu.callback.ClarityItemDiffCallback
import app.player.control.PlayStateListener
import app.scalemenu.callback.MoreItemDiffCallback
import app.scalemenu.callback.MenuItemDiffCallback
import app.scalemenu.callback.ContentItemDiffCallback
import app.scalemenu.callback.SpeedItemDiffCallback
import app.close.StatisticsReporter
import app.video.response.AppLevel
import app.video.response.VideoPlayResolutionInfo
import scalemenu.ScaleMenuHolder
import app.setting2.ItemPresenterSelector
import app.setting2.playSpeed
import app.setting2.ratioType
import app.setting2.isSkipEnabled
import app.setting2.setPlaySpeed
import app.compress.MmkvUtils
import app.teenager.TeenagerMode
import app.account.ToastUtil
import app.view2.hide
import app.view2.show

class VideoPlayMenuConfigComponent(context: Context) :
    ShControlComponent(context), OnProgressChangedListener {

    val episodeList = ArrayList<ResolutionInfo>()
    private val clarityMap = LinkedHashMap<AppLevel, VideoPlayResolutionInfo>()

    var episodeTotalCount = 0
    var episodePageSize = 0

    private var selectedItemName = "选集"

    private val menuItems = ArrayList<ScaleMenuItem>()

    private var currentClarityInfo: ResolutionInfo? = null

    private var scaleMenuViewSelectedPosition: Int = 0

    private val scaleMenuAdapter: ArrayObjectAdapter

    private val episodeLayout: EpisodeLayoutNew?
    var hasSelectPushImpEvent = false
    var videoOrientation = 0

    private val scaleMenuView: HorizontalGridView?
    private val scaleContentMenuView: HorizontalGridView?

    private val scaleContentAdapter: ArrayObjectAdapter?

    private var focusMovedToContent = false

    private lateinit var mHandler: Handler
    private var completionRunnable: LastSegmentCompleter? = null

    private var onlySeeEnabled = false
    private val speedItems = ArrayList<ScaleContentSpeedMenuItem>()
    private val scaleItems = ArrayList<ScaleContentMoreMenuItem>()
    private val onlySeeItems = ArrayList<ScaleContentOnlySeeMenuItem>()
    private val clarityItems = ArrayList<ScaleContentClarityMenuItem>()

    var currentOnlySeeModel: ScaleContentOnlySeeMenuItem? = null
    var currentOnlySeeImg: List<String>? = null

    var videoType: Int = 0
    var useOnlySeeModel = false
    var playMenuConfigListener: PlayMenuConfigListener? = null


    override fun handleComponentVisibilityChanged(visible: Boolean) {
        if (visible) {
            refreshMenuItems()
            show()
        } else {
            hide()
        }
        if (mIControlComponentHide != null) {
            mIControlComponentHide?.onVisibilityChanged(visible)
        }
    }

    private val vipTime: String
        get() {
            LoginSession.getInstance()
            return MmkvUtils.getStringFromStore(
                "login_user_information",
                "vipTime",
                "0"
            )
        }


    /**
     * Decides, for an only-see selection, whether playback is already past its last segment; true
     * means the end-of-episode path was taken and the caller should not start at a segment here.
     * Positions are in seconds and are scaled by 1000 to milliseconds before mapping through the
     * ad-inserted only-see timeline.
     */
    fun checkOnlySeeSegment(model: ScaleContentOnlySeeMenuItem): Boolean {
        synchronized(this) {
            val segmentInfos = model.timeArray ?: return false
            val onlySeeTime = AdTsManger.getInstants()
                .getCalculateOnlySeeTime(mCurrentPosition * 1000)
            // Compares the mapped position against the raw end of the last segment, while the loop
            // below maps both ends, so the two checks measure on different bases. An empty
            // timeArray throws here when index size - 1 is read.
            if (onlySeeTime > segmentInfos[segmentInfos.size - 1].end.toLong() * 1000) {
                isNeedDelayChangeNextSegments = true
                onlySeeStartIndex = (segmentInfos.size - 1)
                // With only one next-episode entry the completion is not scheduled; the method
                // still reports that the last segment is done.
                if (nextEpisodeInfo.size == 1) {
                    return true
                }
                val itemName = model.itemName
                if (!TextUtils.isEmpty(itemName)) {
                    ToastUtil.showToast(context, "本集$itemName" + "已播完，即将播放下一集相关片断！")
                }
                PlayLogger.info("findCurrentOnlySeeIndex postDelayed  fun completion：$onlySeeStartIndex")
                // Completion is posted 2000 ms later so the toast above can be seen before the
                // player completes. completionRunnable is set in init, so the !! holds once the
                // view is built.
                mHandler.postDelayed(completionRunnable!!, 2000)
                return true
            }
            for (j in segmentInfos.indices) {
                val segmentInfo = segmentInfos[j]
                val start = segmentInfo.start.toLong()
                val end = segmentInfo.end.toLong()
                val startTime = AdTsManger.getInstants()
                    .getCalculateOnlySeeTime(start * 1000)
                val endTime = AdTsManger.getInstants()
                    .getCalculateOnlySeeTime(end * 1000)
                // The segment that contains the position (start inclusive, end exclusive) becomes
                // the start index, and the progress callback is told to hold segment changes.
                if (startTime <= onlySeeTime && onlySeeTime < endTime) {
                    onlySeeStartIndex = j
                    isNeedDelayChangeNextSegments = true
                    segmentStartIndex = j
                    PlayLogger.info("findNextOnlySeeIndex  fun segments in StartIndex：$onlySeeStartIndex")
                    break
                }
                // The position falls in a gap before this segment, so playback resumes at its
                // start. The hold flag is set and then cleared again, which leaves progress-driven
                // segment switching on.
                if (onlySeeTime < startTime) {
                    onlySeeStartIndex = j
                    isNeedDelayChangeNextSegments = true
                    segmentStartIndex = j
                    PlayLogger.info("findNextOnlySeeIndex  fun segments < StartIndex：$onlySeeStartIndex")
                    isNeedDelayChangeNextSegments = false
                    break
                }
            }
            return false
        }
    }

    var nextEpisodeInfo: List<Any> = ArrayList()
    var index: Int = 0

    var tryVideo = false

    var mIControlComponentHide: PlayStateListener? = null

    var filmController: ShFilmVideoController? = null

    var adController: ShAdVideoController? = null

    override fun attachAdTsController(controller: ShAdVideoController) {
        super.attachAdTsController(controller)
        adController = controller
    }

    override fun attachFilmController(controller: ShFilmVideoController) {
        controller.addProgressChangedListener(this)
        filmController = controller
    }

    override fun attachController(controller: ShVideoViewController) {
    }

    override fun onAdTsPlayStateChanged(playState: Int, extra: HashMap<String, Any>) {
        adTsPlayState = playState
        if (isInPlaybackState(playState)) {
            hideComponent()
        }
        AppLog.logInfo("onAdTsPlayStateChanged :$adTsPlayState")
    }

    override fun onDrmVideoRelease() {
        adTsPositon = 0
        adTsDuration = 0
    }

    override fun onFilmPlayStateChanged(playState: Int, extra: HashMap<String, Any>) {
        if (PlayInfoUtils.isSpecialVersion(playState)) {
            hideComponent()
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        if (screenMode != 11) {
            hideComponent()
        }
    }

    /**
     * Ad progress is in milliseconds. The displayed position is ad time plus the last film
     * position, and the duration adds the ad length to the trial length or to the film length.
     */
    override fun onVideoAdTsProgressChanged(cacheDuration: Long, position: Long) {
        adTsPositon = position / 1000
        val adDuration = cacheDuration / 1000
        adTsDuration = adDuration
        val playState = adTsPlayState
        if (playState != null && isInPlaybackState(playState)) {
            if (tryVideo) {
                mCurrentPosition = adTsPositon + lastCurrentPosition
                mDuration = trySeeTime + adDuration
            } else {
                mCurrentPosition = adTsPositon + lastCurrentPosition
                mDuration = mFilmDuration + adDuration
            }
        }
    }

    /**
     * Dropped frames above 1x force the player and the saved setting back to 1x, so the next
     * session does not restart at the high speed.
     */
    override fun onVideoDropFrame(s: String?) {
        AppLog.logInfo("onVideoDropFrame setting speed:" + playSpeed + " ")
        if (playSpeed > 1.0f) {
            filmController?.playerControl?.setSpeed(1.0f)
            setPlaySpeed(1.0f)
            ToastUtil.showGlobalToast(
                context.applicationContext,
                "设备能力限制播放效果，已为您切回1倍速。"
            )
        }
    }

    /**
     * Player progress arrives in milliseconds and is kept in seconds. lastCurrentPosition is the
     * base that ad progress is added to in onVideoAdTsProgressChanged.
     */
    override fun onVideoProgressChanged(duration: Long, position: Long) {
        mCurrentPosition = position / 1000
        lastCurrentPosition = mCurrentPosition
        mDuration = duration / 1000
        mFilmDuration = mDuration
        // In trial mode the trial length replaces the real duration, so the menu and server checks
        // never see past the trial window.
        if (tryVideo) {
            checkTsServerTime = trySeeTime
            mDuration = trySeeTime
        } else {
            checkTsServerTime = videoLength
        }
        Log.d("VideoPlayMenu", "duration:${duration}  position:$position")
        // Segment state is shared with checkOnlySeeSegment under the same lock. Nothing happens
        // unless an only-see model with segments is active and no delayed switch is pending.
        synchronized(this) {
            val currentOnlySeeModel = currentOnlySeeModel ?: return
            val timeArray = currentOnlySeeModel.timeArray ?: return
            Log.d("VideoPlayMenu", "findCurrentOnlySeeIndex isNeedDelayChangeNextSegments:$isNeedDelayChangeNextSegments ")
            if (isNeedDelayChangeNextSegments) return
            val onlySeePos = AdTsManger.getInstants()
                .getCalculateOnlySeeTime(mCurrentPosition * 1000)
            Log.d("VideoPlayMenu", "findCurrentOnlySeeIndex position:${onlySeePos}  mCurrentPosition:$mCurrentPosition")
            for ((j, segmentInfo) in timeArray.withIndex()) {
                val start = segmentInfo.start.toLong()
                val end = segmentInfo.end.toLong()
                val startTime = AdTsManger.getInstants()
                    .getCalculateOnlySeeTime(start * 1000)
                val endTime = AdTsManger.getInstants()
                    .getCalculateOnlySeeTime(end * 1000)
                PlayLogger.info("findCurrentOnlySeeIndex setSegments  segmentStartIndex:$segmentStartIndex  currentPos:$onlySeePos  start:$startTime end:$endTime")

                // Last segment: completion fires once the position is within 2 s of its mapped
                // end. endTime > 2 keeps a zero or tiny end from triggering at once. For example,
                // with an end of 600 s it fires from 598 s on.
                if (j == timeArray.size - 1) {
                    if (onlySeePos >= endTime - 2 && endTime > 2) {
                        segmentStartIndex = j
                        // completionHandled starts true and is set true here after posting, so
                        // completion is posted at most once until something else resets it to
                        // false.
                        if (completionHandled) return
                        if (nextEpisodeInfo.size == 1) {
                            return
                        }
                        // The toast and completion are scheduled only when there are exactly five
                        // next-episode entries. One entry returns above, and other sizes do
                        // nothing.
                        if (nextEpisodeInfo.size == 5) {
                            val itemName = this.currentOnlySeeModel?.itemName
                            if (!TextUtils.isEmpty(itemName)) {
                                ToastUtil.showToast(
                                    context,
                                    "本集$itemName" + "已播完，即将播放下一集相关片断！"
                                )
                            }
                            PlayLogger.info("findCurrentOnlySeeIndex postDelayed  fun completion：$segmentStartIndex")
                            completionHandled = true
                            mHandler.postDelayed(completionRunnable!!, 2000)
                        }
                    }

                } else {

                    // A pending segment switch is applied once the position passes this segment's
                    // end. The player then gets the flattened start/end list, segment count and
                    // next index.
                    if (isNeedDelayChangeNextSegments && onlySeePos >= endTime && segmentStartIndex <= j) {
                        val secondTimes = getComputeSegments(this.currentOnlySeeModel)
                        if (nextEpisodeInfo.size == 1) {
                            // When there is a single next episode, the final end time is stretched
                            // to the full video length, so playback runs to the real end. For
                            // example, a list ending at 580000 with videoLength 600 becomes one
                            // ending at 600000.
                            if (secondTimes.size > 0 && videoLength > (secondTimes[secondTimes.size - 1] / 1000)) {
                                val length = videoLength
                                secondTimes.removeAt(secondTimes.size - 1)
                                secondTimes.add(length * 1000)
                            }
                        }
                        segmentStartIndex = j + 1
                        filmController?.playerControl?.setSegments(
                            secondTimes,
                            (this.currentOnlySeeModel?.timeArray?.size ?: 0), segmentStartIndex
                        )
                        isNeedDelayChangeNextSegments = false
                        PlayLogger.info("findCurrentOnlySeeIndex setSegments  fun segmentStartIndex：$segmentStartIndex")
                        break
                    } else {
                        // With no switch pending, only segmentStartIndex is tracked: it becomes
                        // the segment containing the position, or the next one if the position is
                        // in a gap. Both bounds are inclusive here.
                        if (!isNeedDelayChangeNextSegments) {
                            if (startTime <= onlySeePos && onlySeePos <= endTime) {
                                segmentStartIndex = j
                                break
                            } else if (onlySeePos < startTime) {
                                segmentStartIndex = j
                                break
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Starts true, so the last-segment completion in onVideoProgressChanged is skipped until this
     * flag is cleared.
     */
    private var completionHandled = true

    /**
     * Runs on the main looper after the 2 s delay. It resets the segment index to 0 and ends the
     * film, which moves playback on to the next episode.
     */
    inner class LastSegmentCompleter : Runnable {
        override fun run() {
            PlayLogger.info("findCurrentOnlySeeIndex last  fun completion")
            segmentStartIndex = 0
            filmController?.playerControl?.completion()
        }
    }

    /**
     * Flattens the segments into [start0, end0, start1, end1, …] in mapped milliseconds. This is
     * the layout setSegments expects. A null model or timeArray gives an empty list.
     */
    private fun getComputeSegments(model: ScaleContentOnlySeeMenuItem?): ArrayList<Long> {
        val result = ArrayList<Long>()
        val segmentInfos = model?.timeArray ?: return result
        segmentInfos.forEach {
            result.add(AdTsManger.getInstants().getCalculateOnlySeeTime(it.start.toLong() * 1000))
            result.add(AdTsManger.getInstants().getCalculateOnlySeeTime(it.end.toLong() * 1000))
        }
        return result
    }


    /**
     * Order fixes menu positions: episodes and clarity are always present, then speed, only-see
     * and more as they are enabled. The selection listener indexes menuItems by position, so this
     * order must match the adapter.
     */
    fun refreshMenuItems() {
        val items = menuItems
        items.clear()
        items.add(
            ScaleMenuItem(
                "选集",
                null,
                selectedItemName == "选集"
            )
        )
        items.add(
            ScaleMenuItem(
                "清晰度",
                null,
                selectedItemName == "清晰度"
            )
        )
        if (enableSpeed) {
            items.add(ScaleMenuItem("倍速", null, selectedItemName == "倍速"))
        }
        if (onlySeeEnabled) {
            items.add(
                ScaleMenuItem(
                    "只看TA",
                    if (useOnlySeeModel) currentOnlySeeImg else null, selectedItemName ==
                            "只看TA"
                )
            )
        }
        if (enableMore) {
            items.add(ScaleMenuItem("更多功能", null, selectedItemName == "更多功能"))
            // The speed list is rebuilt only when "more" is enabled. Otherwise it is rebuilt when
            // the speed tab is opened.
            refreshSpeedItems()
        }
        scaleMenuAdapter.setItems(items, MenuItemDiffCallback())
    }

    /**
     * 目前支持的参数 0.8  1.0  1.25 1.5 2.0
     */
    fun refreshSpeedItems() {
        val k = speedItems
        k.clear()
        val str = getCurrentPlayRateToString()
        AppLog.logVerbose("获取设置的倍速:$str")
        k.add(ScaleContentSpeedMenuItem().apply {
            content = "0.8倍"
            hasCurrentSelected = TextUtils.equals(str, "0.8倍")
        })
        k.add(ScaleContentSpeedMenuItem().apply {
            content = "1.0倍"
            hasCurrentSelected = TextUtils.equals(str, "1.0倍")
        })

        k.add(ScaleContentSpeedMenuItem().apply {
            content = "1.25倍"
            hasCurrentSelected = TextUtils.equals(str, "1.25倍")
        })
        k.add(ScaleContentSpeedMenuItem().apply {
            content = "1.5倍"
            hasCurrentSelected = TextUtils.equals(str, "1.5倍")
        })
        k.add(ScaleContentSpeedMenuItem().apply {
            content = "2.0倍"
            hasCurrentSelected = TextUtils.equals(str, "2.0倍")
        })
    }

    var adTsPositon: Long = 0

    var adTsDuration: Long = 0

    var adTsPlayState: Int? = null


    /**
     * The handler uses the main looper, so completion runs on the UI thread no matter which thread
     * delivers progress.
     */
    init {
        TeenagerMode.isTeenager()
        hide()
        mHandler = Handler(Looper.getMainLooper())
        completionRunnable = LastSegmentCompleter()
        layoutInflater.inflate(R.layout.video_component_config_menu, this, true)
        scaleMenuView = findViewById(R.id.leanback_scale_menu_view)
        scaleContentMenuView = findViewById(R.id.leanback_scale_content_menu_view)
        episodeLayout = findViewById(R.id.episode_layout)

        scaleMenuAdapter = ArrayObjectAdapter(ScaleMenuHolder(context))
        val scaleMenuArrayAdapter = ItemBridgeAdapter(scaleMenuAdapter)
        scaleMenuView?.adapter = scaleMenuArrayAdapter
        scaleContentAdapter = ArrayObjectAdapter(ItemPresenterSelector(context, 2))
        val mMenuContentArrayAdapter = ItemBridgeAdapter(scaleContentAdapter)
        scaleContentMenuView?.adapter = mMenuContentArrayAdapter
        scaleContentMenuView?.horizontalSpacing = resources.getDimension(R.dimen.x18).toInt()
        // Reselecting the same position is ignored, so content is not rebuilt on every focus pass.
        // Content swaps go through updateSelect, which cancels any earlier pending job.
        scaleMenuView?.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
            if (position == scaleMenuViewSelectedPosition) return@OnChildSelectedListener
            scaleMenuViewSelectedPosition = position

            val selectItemName = menuItems[position].name ?: ""
            selectedItemName = selectItemName
            updateSelect(selectItemName, false)
        })
        mMenuContentArrayAdapter.setAdapterListener(VideoPlayMenuItemBinder(this))
    }

    private var lastKeyTime: Long = 0

    /**
     * Held keys are throttled: repeated ACTION_DOWN events within 300 ms of the last one handled
     * are consumed, which limits fast scrolling to about 3 moves per second.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event!!
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.repeatCount == 0) {
                lastKeyTime = System.currentTimeMillis()
            } else {
                if (System.currentTimeMillis() - lastKeyTime < 300) {
                    return true
                }
                lastKeyTime = System.currentTimeMillis()
            }
        }
        AppLog.logError("ScaleMenu dispatchKeyEvent action :${event.action} -- keyCode is :${event.keyCode}")
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {
                    showComponent()
                    hasSelectPushImpEvent = false
                    focusMovedToContent = false
                    val direction =
                        if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) 66 else 17
                    if (null != scaleMenuView && scaleMenuView.hasFocus()) {
                        // Focus leaves the menu row for the content row
                        if (null != scaleContentMenuView && !scaleContentMenuView.hasFocus() &&
                            FocusFinder.getInstance()
                                .findNextFocus(this, findFocus(), direction) != null
                        ) {
                            // Moving from the menu row into content clears the content adapter and
                            // arms the impression report for the next updateSelect.
                            hasSelectPushImpEvent = true
                            focusMovedToContent = true
                            scaleContentAdapter?.clear()
                            PlayLogger.verbose(" dispatchKeyEvent fun mMenuContentArrayAdapter clear ")
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    showComponent()
                    val nextFocus = FocusFinder.getInstance()
                        .findNextFocus(this, findFocus(), View.FOCUS_DOWN)
                    if (null == nextFocus) {
                        return true
                    } else {
                        nextFocus.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    showComponent()
                    val nextFocus = FocusFinder.getInstance()
                        .findNextFocus(this, findFocus(), View.FOCUS_UP)
                    if (null == nextFocus) {
                        return true
                    } else {
                        // Upward focus onto an episode tab is left to normal dispatch so the tab
                        // view can handle its own selection.
                        if (nextFocus is EpisodeHorzTabView.TabView) {
                            return super.dispatchKeyEvent(event)
                        }
                        nextFocus.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_BACK -> {
                    hideComponent()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun getPageSize(): Int {
        return episodeLayout?.pageSize ?: 3
    }

    // The property episodeTotalCount has the accessor getEpisodeTotalCount() on the JVM.
    @JvmName("getEpisodeLayoutTotalCount")
    fun getEpisodeTotalCount(): Int {
        return episodeLayout?.totalCount ?: 0
    }

    fun getEpisodeType(): Int {
        return episodeLayout?.episodeType ?: -1
    }

    fun getEpisodeSortOrder(): Int {
        return episodeLayout?.sortOrder ?: 1
    }

    fun getEpisodeVideoOrder(): Int {
        return episodeLayout?.let {
            if (it.visibility == View.VISIBLE) {
                it.episodeVideoOrder
            } else 1
        } ?: 1
    }

    fun getIsShow(): Boolean {
        return visibility == View.VISIBLE
    }

    private var episodeSelectedIndex = 0

    fun updateEpisode(
        aid: Int,
        vid: Int,
        dataType: Int,
        cateCode: Int,
        sortOrder: Int,
        episodeType: Int,
        isTrailer: Boolean,
        totalCount: Int,
        selectedIndex: Int,
        recommendList: List<AlbumInfoRecommendModel>?
    ) {
        episodeSelectedIndex = selectedIndex
        val layout = episodeLayout
        // A count of zero hides the episode layout but keeps episodeType, so getEpisodeType still
        // reports it.
        if (totalCount >= 1) {
            layout?.visibility = View.VISIBLE
            layout?.setEpisodeIsSelected(true)
            layout?.initFromPlayer(
                aid, vid, dataType, cateCode, sortOrder, episodeType,
                isTrailer, totalCount, selectedIndex, recommendList
            )
        } else {
            layout?.visibility = View.GONE
            layout?.episodeType = episodeType
        }
    }

    fun setDefaultFocus(total: Int) {
        episodeLayout?.let {
            if (it.visibility == View.VISIBLE) {
                it.selectEpisode(episodeSelectedIndex, total, true)
                val viewPager = it.viewPager
                if (viewPager != null) {
                    val adapter =
                        viewPager.adapter as EpisodeHorzTabAdapter?
                    if (adapter != null) {
                        (adapter.getItem(viewPager.currentItem) as EpisodeSelectFragment)
                            .focusDefaultChild(false)
                    }
                }
            }
        }
    }

    fun setFocusBorderView(focusView: FocusBorderView) {
        episodeLayout?.setFocusBorderView(focusView)
    }

    // The property playMenuConfigListener has the accessor setPlayMenuConfigListener on the JVM.
    @JvmName("assignPlayMenuConfigListener")
    fun setPlayMenuConfigListener(listener: PlayMenuConfigListener) {
        playMenuConfigListener = listener
    }

    /**
     * Each branch swaps the visible content panel inside a lifecycle coroutine. force adds a 200
     * ms delay before the swap. The impression is reported at most once per arming, and the page
     * id depends on whether DLNA casting is active. This needs setLifecycleOwner to have been
     * called first, or the lateinit read throws.
     */
    fun updateSelect(selectItemName: String, force: Boolean) {
        PlayLogger.info("name: $selectItemName， selectItemName：$selectedItemName")
        updateJob?.cancel()
        when (selectItemName) {
            "选集" -> {
                updateJob = lifecycleScope.launch {
                    if (force) {
                        delay(updateDelayMillis)
                    }
                    scaleContentMenuView?.hide()
                    episodeLayout?.show()
                    episodeLayout?.bringToFront()
                    if (hasSelectPushImpEvent) {
                        val pageId = if (SohuDlnaManger.instance.getIsDlna()) "1059" else "1045"
                        StatisticsReporter.report(
                            10293,
                            "imp",
                            StatisticsReporter.buildParams { it["pageId"] = pageId },
                            null,
                            null
                        )
                        hasSelectPushImpEvent = false
                    }
                }
            }
            "清晰度" -> {
                updateJob = lifecycleScope.launch {
                    if (force) {
                        delay(updateDelayMillis)
                    }
                    episodeLayout?.hide()
                    scaleContentMenuView?.show()

                    refreshClarityItems()
                    scaleContentAdapter?.setItems(clarityItems, ClarityItemDiffCallback())
                    if (hasSelectPushImpEvent) {
                        val pageId = if (SohuDlnaManger.instance.getIsDlna()) "1060" else "1045"
                        StatisticsReporter.report(
                            10308,
                            "imp",
                            StatisticsReporter.buildParams { it["pageId"] = pageId },
                            null,
                            null
                        )
                        hasSelectPushImpEvent = false
                    }
                }
            }
            "倍速" -> {
                updateJob = lifecycleScope.launch {
                    if (force) {
                        delay(updateDelayMillis)
                    }
                    episodeLayout?.hide()
                    scaleContentMenuView?.show()
                    refreshSpeedItems()
                    scaleContentAdapter?.setItems(speedItems, SpeedItemDiffCallback())

                    if (hasSelectPushImpEvent) {
                        val pageId = if (SohuDlnaManger.instance.getIsDlna()) "1062" else "1045"
                        StatisticsReporter.report(
                            10297,
                            "imp",
                            StatisticsReporter.buildParams { it["pageId"] = pageId },
                            null,
                            null
                        )
                        hasSelectPushImpEvent = false
                    }
                }
            }

            "更多功能" -> {
                updateJob = lifecycleScope.launch {
                    if (force) {
                        delay(updateDelayMillis)
                    }
                    episodeLayout?.hide()
                    scaleItems.clear()
                    // Screen-size options only appear when videoOrientation is 0. The ratio codes
                    // used are 0 (default), 10 (full screen) and 20 (stretch).
                    if (videoOrientation == 0) {
                        scaleItems.add(
                            ScaleContentMoreMenuItem().apply {
                                hasTitle = true
                                titleContent = "画面尺寸"
                                content = "默认"
                                hasCurrentSelected = ratioType == 0
                            }
                        )
                        scaleItems.add(
                            ScaleContentMoreMenuItem().apply {
                                content = "满屏"
                                hasCurrentSelected = ratioType == 10
                            }
                        )
                        scaleItems.add(
                            ScaleContentMoreMenuItem().apply {
                                content = "拉伸"
                                hasCurrentSelected = ratioType == 20
                            }
                        )

                    }
                    scaleItems.add(
                        ScaleContentMoreMenuItem().apply {
                            hasTitle = true
                            titleContent = "片头片尾"
                            content = "跳过"
                            hasCurrentSelected = isSkipEnabled
                        }
                    )
                    scaleItems.add(
                        ScaleContentMoreMenuItem().apply {
                            content = "不跳过"
                            hasCurrentSelected = !isSkipEnabled
                        }
                    )

                    scaleContentAdapter?.setItems(scaleItems, MoreItemDiffCallback())
                    scaleContentMenuView?.show()
                    if (hasSelectPushImpEvent) {
                        val pageId = if (SohuDlnaManger.instance.getIsDlna()) "1063" else "1045"
                        StatisticsReporter.report(
                            10299,
                            "imp",
                            StatisticsReporter.buildParams { it["pageId"] = pageId },
                            null,
                            null
                        )
                        hasSelectPushImpEvent = false
                    }
                }
            }
            "只看TA" -> {
                updateJob = lifecycleScope.launch {
                    if (force) {
                        delay(updateDelayMillis)
                    }
                    episodeLayout?.hide()
                    // Errors from the only-see diff are logged and swallowed, so the panel is
                    // still shown.
                    try {
                        scaleContentAdapter?.setItems(onlySeeItems, ContentItemDiffCallback())
                    } catch (e: Exception) {
                        PlayLogger.debug("updateOnlySee Exception " + e.localizedMessage)
                    }
                    scaleContentMenuView?.show()
                    if (hasSelectPushImpEvent) {
                        StatisticsReporter.report(
                            10327,
                            "imp",
                            StatisticsReporter.buildParams { it["pageId"] = 1045 },
                            null,
                            null
                        )
                        hasSelectPushImpEvent = false
                    }
                }
            }
        }
    }

    /**
     * DRM playback always enables these options. Otherwise they are off for player type 1, and
     * speed can also be turned off through the stored "play_speed_open" flag.
     */
    private val enableMore: Boolean
        get() {
            if (drm) {
                return true
            }
            return StatisticsReporter.getPlayerType() != 1
        }
    private val enableSpeed: Boolean
        get() {
            if (drm) {
                return true
            }
            return MmkvUtils.getBoolean("play_speed_open", true) && StatisticsReporter.getPlayerType() != 1
        }

    /**
     * Exact float comparison works only because the saved speeds are these same literals. Any
     * other value falls back to the 1.0 label.
     */
    private fun getCurrentPlayRateToString(): String {
        var str: String = "1.0倍"
        val currentPlayRate = playSpeed
        if (currentPlayRate == 0.8f) {
            str = "0.8倍"
        } else if (currentPlayRate == 1.0f) {
            str = "1.0倍"
        } else if (currentPlayRate == 1.25f) {
            str = "1.25倍"
        } else if (currentPlayRate == 1.5f) {
            str = "1.5倍"
        } else if (currentPlayRate == 2.0f) {
            str = "2.0倍"
        } else {
            AppLog.logVerbose("获取倍速出错！")
        }
        return str
    }

    fun parsePlaySpeed(str: String?): Float {
        when (str) {
            "0.8倍" -> return 0.8f
            "1.0倍" -> return 1.0f
            "1.5倍" -> return 1.5f
            "2.0倍" -> return 2.0f
            "1.25倍" -> return 1.25f
        }
        AppLog.logVerbose("切换倍速出错！ str:$str")
        return 1.0f
    }

    val hasLogin: Boolean
        get() {
            val dlnaModel = this.dlnaModel
            return if (isDlna()) {
                dlnaModel?.isLogin ?: false
            } else {
                LoginSession.isLogin
            }
        }

    val hasVip: Boolean
        get() {
            val dlnaModel = this.dlnaModel
            return if (isDlna()) {
                dlnaModel?.isVip ?: false
            } else {
                LoginSession.isVip()
            }
        }

    /**
     * Qualities are sorted from highest level down. Teenager mode keeps only entries marked as
     * enabled for it.
     */
    fun setEpisodeList(episodeList: List<ResolutionInfo>, totalCount: Int, pageSize: Int) {
        episodeTotalCount = totalCount
        episodePageSize = pageSize
        this.episodeList.clear()
        val isTeenagerMode = TeenagerMode.isTeenager()
        if (isTeenagerMode) {
            val filterList = mutableListOf<ResolutionInfo>()
            episodeList.forEach {
                if (it.isTeenagerEnabled) {
                    filterList.add(it)
                }
            }
            val filterSort = filterList.sortedByDescending { it.priority }
            this.episodeList.addAll(filterSort)
        } else {
            val sortEpisodeList = episodeList.sortedByDescending { it.priority }
            this.episodeList.addAll(sortEpisodeList)
        }
    }

    var drm = false

    fun setClarity(clarity: Map<AppLevel, VideoPlayResolutionInfo>) {
        clarityMap.clear()
        clarityMap.putAll(clarity)
    }

    /**
     * Ignores the level and rebuilds from the current clarity info as is.
     */
    fun setCurrentClarity(resolutionApp: AppLevel) {
        refreshClarityItems()
    }

    fun setCurrentClarity(info: ResolutionInfo) {
        this.currentClarityInfo = info
        refreshClarityItems()
    }

    fun refreshClarityItems() {
        val n = clarityItems
        n.clear()
        for (info in episodeList) {
            n.add(
                ScaleContentClarityMenuItem().apply {
                    hasTitle = info.enableTips
                    content = info.name
                    titleContent = info.tips ?: ""
                    isVip = info.isVip
                    isMustLogin = info.isLogin
                    // The lock tip shows when login is needed and the entry is VIP-only, or when
                    // the user is not logged in.
                    isShowImgTips = info.isLogin && (info.isVip || !hasLogin)
                    hasCurrentSelected = info.getResolutionId() == currentClarityInfo?.getResolutionId()
                }
            )
        }
    }

    /**
     * Null leaves the previous items in place, while an empty list clears them.
     */
    fun setOnlySee(data: List<ScaleContentOnlySeeMenuItem>?) {
        if (data != null) {
            this.onlySeeItems.clear()
            this.onlySeeItems.addAll(data)
        }
        AppLog.logError("ScaleContentOnlySeeMenuItem data is $onlySeeItems")
    }

    private var isNeedDelayChangeNextSegments = false

    /**
     * While a segment switch is pending, the delayed completion is kept. Otherwise every pending
     * message on the handler is dropped, not just the completion.
     */
    fun cancelDelayedCompletion() {
        if (isNeedDelayChangeNextSegments) {
            return
        } else {
            val runnable = completionRunnable
            if (runnable != null) {
                mHandler.removeCallbacks(runnable)
            }
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Read from the completion runnable on the main thread and written from progress callbacks.
     */
    @Volatile
    private var segmentStartIndex: Int = 0

    var onlySeeStartIndex: Int = 0

    fun isDlna(): Boolean {
        return SohuDlnaManger.instance.getIsDlna()
    }


    private var updateJob: Job? = null
    private val updateDelayMillis = 200L

    private val lifecycleScope: CoroutineScope
        get() = lifecycleOwner.lifecycleScope

    var dlnaModel: DlnaMediaModel? = null
    private lateinit var lifecycleOwner: LifecycleOwner

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    // Not used by this component
    fun setCheckStopTry(checkStopTry: Boolean) {}

    var videoLength: Long = 0
    var trySeeTime: Long = 0


    var checkTsServerTime: Long? = 0L


    var mCurrentPosition = 0L
    var mDuration = 0L

    private var lastCurrentPosition = 0L
    var mFilmDuration = 0L

    companion object {
        const val INITIAL_INDEX = 0
    }

    interface PlayMenuConfigListener {
        fun onEpisodeSelected(model: ScaleContentOnlySeeMenuItem, selectedIndex: Int, clickable: Boolean)
        fun onClaritySelected(info: ResolutionInfo)
        fun onSpeedSelected(info: ResolutionInfo)
        fun onMenuHide()
        fun onMenuDismissed()
    }
}
