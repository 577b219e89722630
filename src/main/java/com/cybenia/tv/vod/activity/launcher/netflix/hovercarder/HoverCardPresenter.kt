/*
 * Presents one launcher section as a Leanback row: a header label, a NetflixHoverCardContainer of
 * poster slots with an expanded card, and, when any item has non-empty pianHuaItems, a video
 * preview built lazily per holder from a ShVideoView, a NetflixPreviewPlaybackEngine and a
 * PreviewReducer. Bind, attach, detach and unbind each turn into NetflixCardEvent dispatches on
 * the holder's reducer. The holder implements PlaybackStateListener and is handed to the reducer,
 * so scheduled and cleared countdowns come back to it. The holder also keeps state across these
 * callbacks: the bound items, exposure keys already reported, and a pending session id cancelled
 * through a main-looper handler. Unbind releases the engine, drops the reducer and detaches the
 * video view, so the next bind starts fresh.
 */
package com.cybenia.tv.vod.activity.launcher.netflix.hovercarder

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.RowPresenter
import app.launcher.ItemSection
import app.launcher.VideoItem
import app.netflix.preview.HostType
import app.netflix.preview.PlaybackStateListener
import app.netflix.preview.PreviewState
import app.netflix.preview.VideoExposureKeys
import app.styles.AppLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sh.ott.video.contor.ShVideoViewController
import com.sh.ott.video.view.ShVideoView
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.R.id as IdResources
import com.cybenia.tv.vod.activity.launcher.netflix.CountdownController
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixCardEvent
import com.cybenia.tv.vod.activity.launcher.netflix.NetflixPreviewPlaybackEngine
import com.cybenia.tv.vod.activity.launcher.netflix.PreviewEffect
import com.cybenia.tv.vod.activity.launcher.netflix.PreviewReducer

/**
 * viewType is used only as the item alignment offset of this row's facet.
 */
class HoverCardPresenter(viewType: Int) : RowPresenter() {

    init {
        // No header presenter, so the row shows no separate header; the section name goes into
        // tagsView instead.
        headerPresenter = null
        selectEffectEnabled = false
        // A single alignment def is registered as this row's ItemAlignmentFacet, so the parent
        // grid aligns the row at offset viewType when it takes focus.
        val facet = ItemAlignmentFacet()
        val alignmentDef = ItemAlignmentFacet.ItemAlignmentDef()
        alignmentDef.itemAlignmentOffset = viewType
        facet.alignmentDefs = arrayOf(alignmentDef)
        setFacet(ItemAlignmentFacet::class.java, facet)
    }
    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val v: View = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_netflix_tv_expandable_poster, parent, false)
        // PosterViewHolder looks up its child views with !!, so this layout must contain every id
        // it reads, or creating the holder throws.
        return PosterViewHolder(v)
    }

    override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(viewHolder, item)

        // Any item that is not an ItemSection throws ClassCastException. A null item list becomes
        // empty and a null name becomes an empty header.
        val section = item as ItemSection
        val videoItems = section.items ?: emptyList()
        val headerTag = section.name ?: ""

        val h = viewHolder as PosterViewHolder
        val card = h.cardContainer

        // 绑定标题与条目
        h.tagsView.text = headerTag
        h.items = videoItems
        h.firstVisible = 0
        // Clearing the keys lets a newly bound section report its exposures from scratch.
        h.reportedIds.clear()

        // 初始化视频播放器（只初始化一次）
        if (videoItems.any { !it.pianHuaItems.isNullOrEmpty() }) {

            // The view is created once per holder and kept across rebinds until releaseVideo sets
            // it back to null.
            if (h.videoView == null) {
                val videoView = ShVideoView(h.itemView.context).apply {
                    // Not focusable, so D-pad focus stays on the cards and never lands on the
                    // player.
                    isFocusable = false
                    isFocusableInTouchMode = false
                    setShVideoViewControl(
                        ShVideoViewController(h.itemView.context).apply {
                            setClipChildren(false)
                            setClipToPadding(false)
                        }
                    )
                }

                h.videoView = videoView

                // 挂载到展开卡片的最底层
                val expandedCard = card.expandedCard

                // 1. 如果当前有父容器且不是 expandedCard，移除
                val currentParent = videoView.parent
                // For a freshly created view the parent is null, so nothing is removed here. The
                // next check then adds it at index 0 with new MATCH_PARENT params, because a new
                // view has no layout params yet.
                if (currentParent is ViewGroup && currentParent !== expandedCard) {
                    currentParent.removeView(videoView)
                }

                // 2. 如果尚未挂载到 expandedCard，则执行挂载
                if (videoView.parent !== expandedCard || expandedCard.indexOfChild(videoView) != 0) {
                    if (videoView.parent === expandedCard) {
                        expandedCard.removeView(videoView)
                    }
                    // Index 0 puts the video below every other child of the expanded card, so
                    // posters and overlays are drawn on top of it.
                    expandedCard.addView(
                        videoView,
                        0,
                        videoView.layoutParams as? FrameLayout.LayoutParams
                            ?: FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                    )
                }
            }
            // The reducer is built once and needs a video view; without one, no events are
            // dispatched for this holder.
            if (h.effectDispatcher == null) {
                val videoView = h.videoView
                if (videoView != null) {

                    val videoController = NetflixPreviewPlaybackEngine(
                        h.itemView.context,
                        videoView,
                        true,
                        IntentForwarder(h)
                    )
                    h.hoverCardPlayer = videoController
                    val countdownController = CountdownController(HostType.HOVERCARD)
                    // The holder is passed in here, and its onStateChanged handles the countdown
                    // effects.
                    val effectDispatcher = PreviewReducer(
                        countdownController,
                        h,
                        videoController
                    )

                    h.effectDispatcher = effectDispatcher
                }
            }
        } else {
            // Released and ViewDetached are sent before the engine is released, so the reducer
            // sees them while the engine still exists.
            h.effectDispatcher?.dispatch(NetflixCardEvent.Released)
            h.effectDispatcher?.dispatch(NetflixCardEvent.ViewDetached)
            val c = h.hoverCardPlayer
            c?.release()
            h.hoverCardPlayer = null
            h.effectDispatcher = null
            // If there was no engine (c == null), the video view is released with force. Otherwise
            // the engine release already ran and the view is only detached from the expanded card.
            h.releaseVideo(c == null)
        }

        // 重置通用交互状态
        h.reset()
        h.focused = false

        val expandedCard = card.expandedCard

        // 清理所有表面动画状态
        card.runningAnimator?.cancel()
        card.animating = false

        card.pendingAction = null

        // 绑定数据
        card.items = videoItems
        card.focusIndex = 0

        // 强制设置展开状态
        card.focusProgress = if (expandedCard.hasFocus()) 1f else 0f

        expandedCard.alpha = if (expandedCard.hasFocus()) 1f else 0f


        if (videoItems.isEmpty()) {
            // With no items, the card is reset instead of laying out slots.
            card.reset()
        } else {
            card.apply {
                updateSlotPositions(focusProgress, focusIndex)
                runningAnimator?.cancel()

                // The window runs from one item before the focus to four after it, clipped to the
                // list. For focusIndex 0 and 10 items that is 0..4; with 3 items it is 0..2.
                val r = (focusIndex - 1).coerceAtLeast(0)
                val r2 = minOf(items.lastIndex, focusIndex + 4)
                val focus = focusProgress
                val focus1 = focusIndex

                for (i in r..r2) {
                    // Item i lives in slot i % slotCount. Posters brought to front later end up on
                    // top, so higher indices overlap lower ones.
                    val pos = i % slotCount
                    val slot = slots[pos]
                    trackLayout.bringChildToFront(slot.poster)
                }

                for (slot in slots) {
                    // Position -1 marks a slot that holds no item; it is left untouched.
                    if (slot.position != -1) {
                        val tx = computeTranslationX(focus, slot.position, focus1)
                        slot.poster.translationX = tx

                        // The focused slot's poster fades as the card expands: focusProgress 0
                        // gives alpha 1 and 1 gives alpha 0, so the expanded card takes its place.
                        val baseAlpha = if (slot.position == focus1) {
                            1f - focus
                        } else {
                            1f
                        }

                        slot.poster.alpha = baseAlpha
                    }
                }

                // 最后更新展开状态
                card.setExpandProgress(card.focusProgress)
            }
        }

        // 恢复可见区上报 + 预览推送
        h.reportExposure(h.firstVisible)
        h.effectDispatcher?.dispatch(NetflixCardEvent.BindContent(videoItems))

        // 如果已被 attach，继续预览
        if (ViewCompat.isAttachedToWindow(h.itemView)) {
            h.effectDispatcher?.dispatch(NetflixCardEvent.ViewAttached)
        }

        h.effectDispatcher?.dispatch(NetflixCardEvent.FocusChanged(h.cardContainer.expandedCard.hasFocus()))

    }

    /**
     * Reloads slot images on attach: each slot whose position is inside items gets a fresh
     * itemHash and a Glide load sized posterWidth by cardHeight, with a placeholder until it
     * arrives.
     */
    override fun onRowViewAttachedToWindow(viewHolder: RowPresenter.ViewHolder) {
        super.onRowViewAttachedToWindow(viewHolder)
        if (viewHolder is PosterViewHolder) {
            val h = viewHolder
            val cardContainer = h.cardContainer

            if (cardContainer.items.isNotEmpty()) {

                cardContainer.slots.forEach { slot ->
                    val pos = slot.position
                    if (pos >= 0 && pos < cardContainer.items.size) {
                        val item = cardContainer.items[pos]
                        slot.itemHash = NetflixHoverCardContainer.hashItem(item)

                        // 加载真实图片
                        val posterView = slot.poster
                        Glide.with(posterView)
                            .load(item.tag)
                            .override(cardContainer.posterWidth, cardContainer.cardHeight)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.bg_launcher_poster)
                            .into(posterView)
                    }
                }

                val expanded = cardContainer.items.getOrNull(cardContainer.focusIndex)
                if (expanded != null) {
                    // A remembered URL with no drawable showing is cleared before bindPosters
                    // runs, so the stored URL never stands for an image the view does not have.
                    if (cardContainer.expandedPoster.drawable == null && cardContainer.currentPosterUrl != null) {
                        cardContainer.currentPosterUrl = null
                    }
                    if (cardContainer.sidePoster.drawable == null && cardContainer.currentBackdropUrl != null) {
                        cardContainer.currentBackdropUrl = null
                    }
                    cardContainer.bindPosters()
                }
            }

            h.reportExposure(h.firstVisible)
            h.effectDispatcher?.dispatch(NetflixCardEvent.ViewAttached)

            val focused = cardContainer.expandedCard.hasFocus()
            // The whole row is dimmed to half alpha while its expanded card is not focused.
            val alpha = if (focused) 1f else 0.5f
            h.itemView.alpha = alpha
            h.focused = focused
            h.effectDispatcher?.dispatch(NetflixCardEvent.FocusChanged(focused))

            // focused stays true only while a countdown is pending. onStateChanged reads it to
            // choose the warm-up delay.
            if (h.pendingShow == null) {
                h.focused = false
            }
        }
    }

    /**
     * On detach the pending show is cancelled and the reported keys are cleared, so items count
     * again after the row comes back.
     */
    override fun onRowViewDetachedFromWindow(viewHolder: RowPresenter.ViewHolder) {
        super.onRowViewDetachedFromWindow(viewHolder)
        if (viewHolder is PosterViewHolder) {
            val h = viewHolder
            h.effectDispatcher?.dispatch(NetflixCardEvent.ViewDetached)
            h.reset()
            h.reportedIds.clear()
        }
    }

    /**
     * Same teardown as bind's no-preview branch, plus a card reset and an empty item list, so a
     * reused holder carries nothing over.
     */
    override fun onUnbindRowViewHolder(viewHolder: RowPresenter.ViewHolder) {
        super.onUnbindRowViewHolder(viewHolder)

        val h = viewHolder as PosterViewHolder
        h.effectDispatcher?.dispatch(NetflixCardEvent.Released)
        h.effectDispatcher?.dispatch(NetflixCardEvent.ViewDetached)
        h.reset()

        h.cardContainer.reset()
        val c = h.hoverCardPlayer
        c?.release()
        h.hoverCardPlayer = null
        h.effectDispatcher = null
        h.releaseVideo(c == null)

        h.items = emptyList()
        h.firstVisible = 0
        h.reportedIds.clear()
    }

    inner class PosterViewHolder(val itemView: View) : RowPresenter.ViewHolder(itemView),
        PlaybackStateListener {

        /**
         * Each lookup throws if the inflated layout lacks the id.
         */
        val tagsView: TextView = itemView.findViewById(IdResources.tv_header_tags)!!
        val cardContainer: NetflixHoverCardContainer = itemView.findViewById(IdResources.hgv_items_container)!!
        val infoContainer: View = itemView.findViewById(R.id.ll_info_container)!!
        val vipLabel: TextView = itemView.findViewById(R.id.tv_vip_label)!!
        val labelView: TextView = itemView.findViewById(R.id.tv_label)!!
        val nameView: TextView = itemView.findViewById(IdResources.tv_name)!!
        val introView: TextView = itemView.findViewById(R.id.introduction)!!

        /**
         * Items of the bound section; reportExposure indexes into this list.
         */
        var items: List<VideoItem> = emptyList()

        var videoView: ShVideoView? = null
        var hoverCardPlayer: NetflixPreviewPlaybackEngine? = null

        var effectDispatcher: PreviewReducer? = null
        /**
         * Session id of the scheduled countdown, or null when none is pending; deferredRunnable
         * and reset clear it.
         */
        var pendingShow: Long? = null

        var focused = false
        val handler = Handler(Looper.getMainLooper())
        var firstVisible = 0
        /**
         * Exposure keys already reported for this binding; add returning false skips duplicates.
         */
        val reportedIds = LinkedHashSet<String>()
        /**
         * Posted by onStateChanged and removed by reset, so at most one is pending at a time.
         */
        val deferredRunnable = Runnable {
            // 由倒计时到点回调
            pendingShow = null
        }

        init {
            // The info area starts hidden and fully transparent.
            infoContainer.alpha = 0f
            infoContainer.visibility = View.GONE
            // Hover-card events from the container reach this holder through
            // ExposureHoverCardListener.
            cardContainer.setHoverCardListener(ExposureHoverCardListener(this))
        }

        // 填充信息区：标签、名称、简介和会员角标
        fun bindMeta(viewHolder: PosterViewHolder, item: VideoItem?) {

            // 填充数据
            item?.let {
                // Writes into the holder passed in, which need not be this one. A null item leaves
                // the views unchanged, and a null field shows as empty text.
                viewHolder.labelView.text = it.imageUrl ?: ""
                viewHolder.nameView.text = it.description ?: ""
                viewHolder.introView.text = it.playUrl ?: ""
                viewHolder.vipLabel.visibility = if (it.isVip) View.VISIBLE else View.GONE
            }
        }

        // --- PlaybackStateListener 实现 ---
        override fun onStateChanged(effect: PreviewEffect) {
            when (effect) {
                is PreviewEffect.ScheduleCountdownEffect -> {
                    // Example: delayMillis 3000 posts the runnable after 3250 ms when not focused
                    // and after 3000 ms when focused. focused is cleared after it is read, so the
                    // next schedule waits the extra 250 ms unless focus is set again.
                    pendingShow = effect.sessionId
                    // 取消任何旧的延迟任务
                    handler.removeCallbacks(deferredRunnable)

                    // When the view is detached, pendingShow is still recorded but nothing is
                    // posted.
                    if (ViewCompat.isAttachedToWindow(itemView)) {
                        // 未聚焦时额外等待 250ms，已聚焦时不等待
                        val warmUpDelay = if (focused) 0L else 250L

                        focused = false

                        // 倒计时时长加上预热延迟后一次性投递
                        handler.postDelayed(deferredRunnable, effect.delayMillis + warmUpDelay)
                    }
                }

                PreviewEffect.ClearPreviewEffect -> {
                    reset()
                }

                else -> {}
            }
        }

        override fun onError(
            uiState: PreviewState
        ) {
            // The player's state decides whether the name and the expanded poster show, so the
            // poster is shown whenever the state says it is visible.
            if (uiState.isPosterVisible) {
                nameView.visibility = View.VISIBLE
                cardContainer.setExpandedPosterVisible(true)
            } else {
                nameView.visibility = View.INVISIBLE
                cardContainer.setExpandedPosterVisible(false)
            }
        }

        /**
         * Drops the pending session, clears focus and removes the posted runnable; it is safe to
         * call repeatedly.
         */
        fun reset() {
            pendingShow = null
            focused = false
            handler.removeCallbacks(deferredRunnable)
        }

        /**
         * force releases the player view itself. Without it the view is only detached, and only
         * when its parent is still the expanded card.
         */
        fun releaseVideo(force: Boolean) {
            videoView?.let { video ->
                if (force) {
                    video.release(false, false)
                }
                // 只有当 parent 真的是我们的 cardView 才 remove
                if (video.parent == cardContainer.expandedCard) {
                    cardContainer.expandedCard.removeView(video)
                }
            }
            // Always cleared, so the next bind with preview items creates a new view.
            videoView = null
        }

        // 上报焦点前一项到后四项的曝光，每个 key 只上报一次
        fun reportExposure(centerIndex: Int) {

            // Same window as the card's slot ordering: centerIndex 0 over 10 items covers 0..4 and
            // reports positions 1 to 5; centerIndex 8 covers 7..9.
            if (items.isEmpty()) return
            val startIndex = (centerIndex - 1).coerceAtLeast(0)
            val endIndex = (centerIndex + 4).coerceAtMost(items.size - 1)

            for (i in startIndex..endIndex) {
                val item = items[i]
                val position = i + 1
                // Items for which no key can be built are skipped and never reported.
                val key = VideoExposureKeys.buildVideoImpKey(item, position) ?: continue
                if (reportedIds.add(key)) {
                    AppLog.logInfo("NetflixVideoExposureReporter", "reportVideoImp")
                    VideoExposureKeys.reportVideoImp(10350, "imp", item, position)
                }
            }


        }

    }

}
