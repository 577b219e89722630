/*
 * A vertical detail-page list that stacks an optional episode-group row above pairs of title and
 * card rows, one pair per recommendation group, all held as adapters inside one DelegateAdapter.
 * After each scroll settles or stops, a listener recomputes whether the header counts as floating
 * and reports it through OnListScrollChangeListener when it differs from the window state given to
 * setVideoWindowFloating. It also pauses image requests while settling and resumes them when idle.
 * A delayed handler message then sets poster images on the visible items, and the same message is
 * scheduled after recommendations are replaced.
 */
package com.cybenia.tv.vod.videodetail.activity

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.sh.ott.video.player.util.getActivityContext
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel
import com.cybenia.tv.vod.videodetail.horlist.DetailHorDelegateAdapter
import com.cybenia.tv.vod.videodetail.horlist.VideoDetailVListTitleAdapter
import com.cybenia.tv.vod.videodetail.vlist.VLayoutRecyclerView
import com.cybenia.tv.vod.widget.GlideImageView
import java.lang.ref.WeakReference
import java.util.LinkedList
import app.debug.VodLogger as AppLogger
import app.account.AppUtil
import app.account.ToastUtil
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder
import com.cybenia.tv.vod.videodetail.BaseDelegateAdapter
import app.videodetail.EpisodeGroupInfo

class VideoDetailVListViewNew : VLayoutRecyclerView {
    /**
     * Time of the last key-down let through by dispatchKeyEvent; repeats are measured against it.
     */
    private var lastKeyEventTime: Long = 0
    var episodeGroupLayout: EpisodeGroupLayout? = null
        private set

    /**
     * Alias of episodeGroupLayout that other code can also assign, since the primary property's
     * setter is private.
     */
    var mEpisodeGroupLayout: EpisodeGroupLayout?
        get() = episodeGroupLayout
        set(episodeGroupLayout) {
            this.episodeGroupLayout = episodeGroupLayout
        }
    private var scrollListener: OnListScrollChangeListener? = null
    var recommendDataBean: VideoDetailRecommendModel.DataBean? = null
    private var windowFloating = false
    /**
     * First visible adapter position read at each scroll-state change, or -1 when none is visible.
     */
    private var scrollerPosition = -1
    /**
     * Set from outside; when true, the idle and settling branches treat the header as focused,
     * just as when the episode group holds focus.
     */
    var headerHasFocus = false
    var pendingScrollUpdate = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Children may draw outside bounds and padding, and the recycled pool keeps up to 8 views of
     * type 1 and 12 of type 4.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        clipToPadding = false
        clipChildren = false
        val viewPool = recycledViewPool
        viewPool.setMaxRecycledViews(1, 8)
        viewPool.setMaxRecycledViews(4, 12)

        // Created once here and reused, so addEpisodeGroup and updateEpisodeGroupState always work
        // on this same view.
        episodeGroupLayout = EpisodeGroupLayout(context)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Assumes the layout manager is a LinearLayoutManager; the cast throws otherwise.
                scrollerPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                AppLogger.info("onScrollStateChanged mScrollerPosition=$scrollerPosition, newState=$newState")
                // With no visible item, nothing is recomputed and no listener is called.
                if (scrollerPosition == -1) {
                    return
                }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Outside floating-window mode, any idle offset over 50 px snaps the list
                        // back to its first row.
                        if (!windowFloating && recyclerView.computeVerticalScrollOffset() > 50) {
                            AppLogger.info("scrollBy : " + recyclerView.computeVerticalScrollOffset())
                            val layoutManager = layoutManager
                            if (layoutManager != null) {
                                layoutManager.scrollToPosition(0)
                            }
                        }
                        val activityContext = getActivityContext(this@VideoDetailVListViewNew.context)
                        // Image requests are resumed when idle and paused while settling, and both
                        // are skipped once the activity is destroyed.
                        if (activityContext != null && !activityContext.isDestroyed) {
                            ToastUtil.requestManager(context).resumeRequests()
                        }
                        // Replaces any pending check, so only the last idle state within 200 ms
                        // triggers the visible-image pass.
                        val msg = SCROLL_CHECK_MESSAGE
                        floatingHandler.removeMessages(msg)
                        floatingHandler.sendEmptyMessageDelayed(msg, 200)

                        // While focus is in the header area, the header floats only from an offset
                        // of 150 px; for example, at 120 px it stays docked.
                        if (mEpisodeGroupLayout != null && mEpisodeGroupLayout!!.hasFocus() || headerHasFocus) {
                            if (recyclerView.computeVerticalScrollOffset() < 150) {
                                mHeaderViewIsFloating = false
                            } else {
                                mHeaderViewIsFloating = true
                            }
                            AppLogger.info("3 mHeaderViewIsFloating = $mHeaderViewIsFloating " + scrollerPosition + " scrollY : "
                                + recyclerView.computeVerticalScrollOffset(),
                            )
                        } else {
                            // Without header focus, any nonzero offset counts as floating; for
                            // example, 120 px floats here.
                            mHeaderViewIsFloating = !(scrollerPosition < 0 || recyclerView.computeVerticalScrollOffset() == 0)
                            AppLogger.info("4 mHeaderViewIsFloating = $mHeaderViewIsFloating " + scrollerPosition + " scrollY : "
                                + recyclerView.computeVerticalScrollOffset(),
                            )
                        }
                    }

                    // Settling is the fling or smooth-scroll phase, when the list moves without a
                    // finger or key driving it.
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        val activityContext = getActivityContext(this@VideoDetailVListViewNew.context)
                        if (activityContext != null && !activityContext.isDestroyed) {
                            ToastUtil.requestManager(context).pauseRequests()
                        }

                        // Focus outside both the episode group and the header makes the header
                        // float at once; otherwise the result follows whether a first visible item
                        // was found.
                        if (
                            mEpisodeGroupLayout != null && !mEpisodeGroupLayout!!.hasFocus() &&
                            !headerHasFocus
                        ) {
                            mHeaderViewIsFloating = true
                            AppLogger.info("1 mHeaderViewIsFloating = $mHeaderViewIsFloating")
                        } else {
                            mHeaderViewIsFloating = !(scrollerPosition < 0)
                            AppLogger.info("2 mHeaderViewIsFloating = $mHeaderViewIsFloating")
                        }
                    }

                    else -> {}
                }
                AppLogger.info("windowFloating=$windowFloating, mHeaderViewIsFloating=$mHeaderViewIsFloating")
                // The listener is told only when the computed state disagrees with the window
                // state passed to setVideoWindowFloating, not on every state change.
                if (windowFloating != mHeaderViewIsFloating) {
                    if (scrollListener != null) {
                        scrollListener!!.onHeaderFloatingChanged(mHeaderViewIsFloating)
                    }
                    AppLogger.info("4 onScrollWindowChange(false)")

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 特殊渠道下将首个可见项的顶部对齐
                        if (AppUtil.isSpecialPartner(this@VideoDetailVListViewNew.context)) {
                            val layoutManager: RecyclerView.LayoutManager? = layoutManager
                            var itemView: View? = null
                            if (layoutManager != null) {
                                // Looks up the view of the first visible adapter position; it may
                                // be null if that view is not laid out.
                                itemView = layoutManager.findViewByPosition((this@VideoDetailVListViewNew.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                            }
                            // getLocalVisibleRect gives the clipped part of the item in its own
                            // coordinates, so top is how many pixels of it are scrolled off above.
                            val localRect = Rect()
                            itemView?.getLocalVisibleRect(localRect)
                            val dimension = this@VideoDetailVListViewNew.resources.getDimension(R.dimen.y110)
                            val top = localRect.top
                            // Only small overhangs are undone; for example, with 40 px hidden and
                            // a limit of 110, scrollBy(0, -40) shows the item's top edge again.
                            if (top <= dimension) {
                                scrollBy(0, -top)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Only key-down events are throttled; key-up and other actions always pass to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // 长按重复按键时，250ms内的重复按键直接消费
            val nowTime: Long =
                if (event.repeatCount == 0) {
                    System.currentTimeMillis()
                } else {
                    // A repeat within 250 ms of the last accepted press is consumed, and the time
                    // is not updated. With presses at 0, 100, 260 and 300 ms, only the events at 0
                    // and 260 are passed on.
                    if (System.currentTimeMillis() - lastKeyEventTime < 250) {
                        return true
                    }
                    System.currentTimeMillis()
                }
            // Updated only for events that pass, so the 250 ms window always counts from the last
            // accepted key.
            lastKeyEventTime = nowTime
        }
        return super.dispatchKeyEvent(event)
    }

    private val isFloatingHeight: Int
        get() = if (windowFloating) {
            resources.getDimension(R.dimen.y372).toInt()
        } else {
            resources
                .getDimension(R.dimen.y664).toInt()
        }

    fun setOnListScrollChangeListener(scrollListener: OnListScrollChangeListener) {
        this.scrollListener = scrollListener
    }

    /**
     * Stores the mode only; the margin changes in updateScrollViewMarginTop and listener calls are
     * driven separately.
     */
    fun setVideoWindowFloating(windowFloating: Boolean) {
        this.windowFloating = windowFloating
    }

    /**
     * Acts only when the episode grid is shown. It writes vid, order, selection and index into the
     * group, then selects the episode in episodeLayout; episodeLayout and tabLayout must then be
     * non-null.
     */
    fun updateEpisodeGroupState(index: Int, vid: Int, mEpisodeIsShowGrid: Boolean, isReverseOrder: Boolean) {
        if (episodeGroupLayout == null) {
            return
        }
        if (mEpisodeIsShowGrid) {
            if (episodeGroupLayout!!.episodeGroupInfo != null)
                episodeGroupLayout!!.episodeGroupInfo!!.vid = vid
            val isEpisodeLoaded = episodeGroupLayout!!.isLoaded
            episodeGroupLayout!!.isReverseOrder = isReverseOrder
            // Selected exactly when isLoaded equals isReverseOrder; for example, loaded and
            // forward order gives false.
            episodeGroupLayout!!.episodeIsSelected = isEpisodeLoaded && isReverseOrder || !isEpisodeLoaded && !isReverseOrder
            episodeGroupLayout!!.currentIndex = index
            episodeGroupLayout!!.episodeLayout!!.selectEpisode(index, vid, episodeGroupLayout!!.episodeIsSelected)
            // In reverse order the trailer tab is selected, focused and reported to tabListener,
            // but only if it was not already selected, so no repeat notifications happen.
            if (episodeGroupLayout!!.isReverseOrder) {
                if (episodeGroupLayout!!.tabLayout!!.selectedTabId != R.id.episode_tab_trailer) {
                    episodeGroupLayout!!.tabLayout!!.selectedTabId = R.id.episode_tab_trailer
                    episodeGroupLayout!!.tabLayout!!.findViewById<View>(R.id.episode_tab_trailer)?.requestFocus()
                    if (episodeGroupLayout!!.tabLayout!!.tabListener != null) {
                        episodeGroupLayout!!.tabLayout!!.tabListener!!.onTabSelected(R.id.episode_tab_trailer)
                    }
                }
            }
        }
    }

    /**
     * Places the list below the player: a top margin of y372 in floating mode, otherwise y664,
     * keeping the other three margins.
     */
    fun updateScrollViewMarginTop() {
        AppLogger.info("updateScrollViewMarginTopParams : windowFloating ： $windowFloating")
        val layoutParams = layoutParams
        val marginLayoutParams: ViewGroup.MarginLayoutParams =
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams
            } else {
                // Wraps params that carry no margins, so setMargins can be applied before they are
                // set back on the view.
                ViewGroup.MarginLayoutParams(layoutParams)
            }
        val height = if (windowFloating) {
            resources.getDimension(R.dimen.y372).toInt()
        } else {
            resources.getDimension(R.dimen.y664).toInt()
        }
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, height, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin)
        setLayoutParams(marginLayoutParams)
        // When returning to the non-floating layout, the list also jumps back to its first row.
        if (!windowFloating) {
            scrollToPosition(0)
        }
    }

    /**
     * Scratch list used only inside addRecommend and emptied after each use.
     */
    private val delegateAdapters = LinkedList<DelegateAdapter.Adapter<BaseViewHolder>>()

    /** Rows above the recommendations: the episode group, once it is shown. */
    private var headerRows = 0

    /** Shows the album's episode group (view type 101) as the list's first row, once. */
    fun addEpisodeGroup(info: EpisodeGroupInfo) {
        // Does nothing without an episode group view; the info is updated on every call, even
        // after the row exists.
        val group = episodeGroupLayout ?: return
        group.setEpisodeGroupInfo(info)
        // headerRows guards the insert, so the row is added at index 0 at most once and later
        // calls only refresh its info.
        if (headerRows > 0) return
        headerRows = 1
        (getAdapter() as DelegateAdapter).addAdapter(0, object : BaseDelegateAdapter(context, GridLayoutHelper(1), 1, 101) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(group)
        })
    }

    /**
     * Handler message id shared by the scroll listener, addRecommend and ScrollHandler.
     */
    private val SCROLL_CHECK_MESSAGE = 1 // 滚动停止后加载可见项的图片

    /**
     * Shows a title row and a row of cards for each recommendation group below the episode group,
     * in place of the recommendations shown before.
     */
    fun addRecommend(recommend: List<VideoDetailRecommendModel.DataBean>?, videoType: Int) {
        // Requires the attached adapter to be a DelegateAdapter; the cast throws otherwise.
        val delegateAdapter = getAdapter() as DelegateAdapter
        // Removes from the end every adapter past the header rows, so old recommendations go and
        // the episode group stays.
        while (delegateAdapter.adaptersCount > headerRows) delegateAdapter.removeAdapter(delegateAdapter.adaptersCount - 1)
        // After trimming this equals headerRows, which is where the first title row starts.
        val preIndex = delegateAdapter.adaptersCount
        recommend?.forEachIndexed { i, group ->
            val titleHelper = GridLayoutHelper(1)
            titleHelper.setMargin(resources.getDimensionPixelOffset(R.dimen.x92), resources.getDimensionPixelOffset(R.dimen.y70), 0, 0)
            titleHelper.itemCount = 1
            // Each group takes two consecutive indexes: its title at 2i plus preIndex and its
            // cards just after. With one header row and three groups, they take 1 through 6.
            delegateAdapters.add(VideoDetailVListTitleAdapter(group.name, titleHelper, 2 * i + preIndex))
            delegateAdapters.add(DetailHorDelegateAdapter(this, group, videoType, i == recommend.size - 1, 2 * i + preIndex + 1))
        }
        // Adds all rows in one call; a null or empty list leaves only the header rows.
        delegateAdapter.addAdapters(delegateAdapters.toList())
        delegateAdapters.clear()
        // Images for the new rows are filled 100 ms later by the same visible-item pass used after
        // scrolling.
        floatingHandler.removeMessages(SCROLL_CHECK_MESSAGE)
        floatingHandler.sendEmptyMessageDelayed(SCROLL_CHECK_MESSAGE, 100)
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds this view.
     */
    private val floatingHandler = ScrollHandler(this)

    /**
     * Holds the view through a WeakReference, so a pending message does nothing once the view has
     * been collected.
     */
    inner class ScrollHandler(view: VideoDetailVListViewNew?) : Handler() {
        private val viewRef = WeakReference(view)
        // For each visible position it reads the image URL stored as a tag on the item view and
        // sets it on the poster view, if both exist.
        override fun handleMessage(msg: Message) {
            if (viewRef == null) {
                return
            }
            val msgWhat = msg.what
            if (msgWhat == SCROLL_CHECK_MESSAGE) {
                if (viewRef.get() != null) {
                    val view = viewRef.get()
                    val layoutManager1 = view!!.layoutManager as LinearLayoutManager
                    val start = layoutManager1.findFirstVisibleItemPosition()
                    val end = layoutManager1.findLastVisibleItemPosition()
                    // Positions without a bound holder, including -1 when nothing is visible, give
                    // null and are skipped.
                    for (i in start..end) {
                        val holder = view.findViewHolderForAdapterPosition(i) as BaseViewHolder?
                        if (holder != null) {
                            val layout = holder.getView(R.id.detail_recommend_poster) as GlideImageView?
                            when (holder.itemViewType) {
                                101, 102, 103 -> {}
                                7 -> {
                                    if (holder.itemView.getTag(R.id.video_detail_recommend_img_url) != null && layout != null)
                                        layout.setCircleImageRes(holder.itemView.getTag(R.id.video_detail_recommend_img_url))
                                }
                                else -> {
                                    if (holder.itemView.getTag(R.id.video_detail_recommend_img_url) != null && layout != null)
                                        layout.setImageRes(holder.itemView.getTag(R.id.video_detail_recommend_img_url))
                                }
                            }
                        }
                        if (i == end) break
                    }
                }
            }
        }
    }
    /**
     * Latest header state computed by the scroll listener; it is compared with windowFloating to
     * decide whether to notify.
     */
    private var mHeaderViewIsFloating = false

    /**
     * Implemented by the host to react when the header starts or stops floating; its only method
     * is called from the scroll listener.
     */
    interface OnListScrollChangeListener {
        fun onHeaderFloatingChanged(isFloating: Boolean) // header区域是否贴顶
    }
}
