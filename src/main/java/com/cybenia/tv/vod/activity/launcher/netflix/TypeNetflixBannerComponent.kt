/*
 * A TV launcher banner that shows one VideoItem at a time, slides the next poster in from the side
 * every seven seconds or on left/right keys, and shows play, details and next buttons only while
 * it holds focus on an item for which TabIdFilter.isAllowedTab is false. bindItems resets state
 * and draws the first item. showItemAt loads the next poster into posterFront, and only once the
 * poster is ready does it update the index, text and indicator and animate both posters sideways.
 * Focus changes are merged by scheduleRefresh into one posted updateRunnable, which recomputes
 * focused, calls updateLayout and sends events to previewIntentDispatcher. updateLayout sets
 * button visibility, pauses auto-scroll while interaction is active, and sends
 * LauncherBackgroundCommand values, skipping repeats through lastDispatchedTag.
 */
package com.cybenia.tv.vod.activity.launcher.netflix

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sh.ott.video.contor.ShControlComponent
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.launcher.PriorityFocusLinearLayout
import app.launcher.VideoItem
import app.styles.AppLog
import app.account3.ActivityNavigator
import app.netflix.preview.BackgroundCommandListener
import app.netflix.preview.BannerIndicatorAnimatorListener
import app.netflix.preview.EmptyParamsInitializer
import preview.FocusTransitionIntent
import app.netflix.preview.LauncherBackgroundCommand
import app.netflix.preview.PageIdParamsInitializer
import app.netflix.preview.PlaybackStateListener
import app.netflix.preview.PreviewPhase
import app.netflix.preview.PreviewState
import app.netflix.preview.TabIdFilter
import app.netflix.preview.VideoExposureKeys
import app.close.StatisticsReporter

/**
 * Implements PlaybackStateListener so the preview side can push effects into onStateChanged and
 * state snapshots into onError. All timers share one main-thread Handler and are removed in reset,
 * bindItems and on detach.
 */
class TypeNetflixBannerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShControlComponent(context, attrs, defStyleAttr), PlaybackStateListener {

    init {
        // This init block must come before the view properties below: Kotlin runs initializers in
        // declaration order, and each findViewById needs the inflated children.
        layoutInflater.inflate(R.layout.item_tv_banner, this, true)
    }

    /**
     * Shared by every slide; a factor of 3 makes the poster start fast and ease out strongly over
     * its 400 ms.
     */
    val interpolator = DecelerateInterpolator(3f)

    /**
     * posterBack shows the current item; posterFront holds the incoming poster and is visible only
     * while transitioning is true.
     */
    val posterBack: ImageView = findViewById(R.id.ivPosterBack)!!
    val posterFront: ImageView = findViewById(R.id.ivPosterFront)!!
    private val title: TextView = findViewById(R.id.tvTitle)!!
    private val label: TextView = findViewById(R.id.tv_label)!!
    /**
     * Views read with !! must exist in the layout; the nullable ones (playLayout, detailsButton,
     * labelLayout, nextButton) may be absent, so every use goes through ?.
     */
    val playLayout: LinearLayout? = findViewById(R.id.llPlay)
    private val detailsButton: View? = findViewById(R.id.btnDetails)
    private val labelLayout: View? = findViewById(R.id.ll_label)
    private val introduction: TextView = findViewById(R.id.introduction)!!
    private val indicatorView: BannerIndicatorView = findViewById(R.id.indicatorContainer)!!
    val buttonsGroup: PriorityFocusLinearLayout = findViewById(R.id.llButtonsGroup)!!
    val itemRoot: ViewGroup = findViewById(R.id.itemRoot)!!
    private val nextButton: View? = findViewById(R.id.btnNext)

    var items: List<VideoItem> = emptyList()
    /**
     * Auto-scroll, dismiss and refresh runnables are all posted here, so they run on the UI thread
     * and can be removed by reference.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_6)
    /**
     * Used as the off-screen offset for posterFront: with a 1920-pixel-wide screen, a forward
     * slide starts at translationX 1920 and a backward slide at -1920.
     */
    private val screenWidth = resources.displayMetrics.widthPixels.toFloat()
    /**
     * Lazy, so Glide is not bound until the first image request; binding to itemRoot ties requests
     * to the host of that view.
     */
    private val imageRequestManager: RequestManager by lazy { Glide.with(itemRoot) }

    /**
     * Index into items; currentItem turns any index outside the list into null.
     */
    private var currentIndex = 0
    private var focused = false
    /**
     * True while the next button has focus, the preview is locked or the top view paused
     * auto-scroll; while true, auto-scroll does not advance.
     */
    private var interactionActive = false
    /**
     * Set for the whole slide, from the start of showItemAt until the load fails or the slide
     * animation ends; it blocks showNext, showPrevious and arrow keys.
     */
    var transitioning = false
    private var previewLocked = false
    private var topViewAutoScrollPaused = false
    private var scheduledTimestamp: Long? = null
    /**
     * While true, updateLayout never sends the banner's wide cover as the background.
     */
    private var pendingFocusRequest = false
    /**
     * Id carried by every LauncherBackgroundCommand; when it is null, no background command is
     * sent at all.
     */
    private var pendingCommandId: Int? = null
    var previewIntentDispatcher: ((NetflixCardEvent) -> Unit)? = null
    private var previewLockedStateListener: ((Boolean) -> Unit)? = null
    private var launcherBackgroundDispatcher: BackgroundCommandListener? = null
    /**
     * Last wide cover URL handed to a dispatcher, so the same image is not sent twice in a row.
     */
    private var lastDispatchedTag: String? = null
    /**
     * Key of the last reported impression, so the same item at the same position is reported once.
     */
    private var reportedVideoId: String? = null
    /**
     * These two flags are OR-accumulated by scheduleRefresh and consumed, then cleared, by
     * updateRunnable.
     */
    private var pendingContentUpdate = false
    private var pendingFocusUpdate = false
    private var imageLoadingPaused = false

    init {
        playLayout?.setOnClickListener {
            currentItem?.let { onItemClick(it, false) }
            AppLog.logInfo("NetflixVideoExposureReporter", "reportBannerPlayClick")
            StatisticsReporter.report(
                10352,
                "clk",
                StatisticsReporter.buildParams(PageIdParamsInitializer),
                null,
                StatisticsReporter.buildParams(EmptyParamsInitializer)
            )
        }
        detailsButton?.setOnClickListener {
            currentItem?.let { onItemClick(it, true) }
            AppLog.logInfo("NetflixVideoExposureReporter", "reportBannerDetailClick")
            StatisticsReporter.report(
                10353,
                "clk",
                StatisticsReporter.buildParams(PageIdParamsInitializer),
                null,
                StatisticsReporter.buildParams(EmptyParamsInitializer)
            )
        }
        playLayout?.setOnKeyListener { _, keyCode, event -> onBannerKey(keyCode, event) }
        itemRoot.setOnKeyListener { _, keyCode, event -> onBannerKey(keyCode, event) }
        nextButton?.setOnKeyListener { _, keyCode, event -> onBannerKey(keyCode, event) }
        // One listener for all four views. Passing false for both flags means a pure focus move
        // sends FocusChanged only if focus entered or left the banner, and runs updateLayout only
        // if focus or the interaction state changed.
        val focusListener = View.OnFocusChangeListener { _, _ ->
            scheduleRefresh(
                updateLauncherBackground = false,
                restoreLauncherBackgroundFocus = false
            )
        }
        itemRoot.onFocusChangeListener = focusListener
        playLayout?.onFocusChangeListener = focusListener
        detailsButton?.onFocusChangeListener = focusListener
        nextButton?.setOnFocusChangeListener { view, hasFocus ->
            focusListener.onFocusChange(view, hasFocus)
        }
    }

    /**
     * posterFront is shown only mid-slide, so re-showing content never reveals a stale front
     * poster; onError calls this with false while the preview is PLAYING.
     */
    private fun setBannerContentVisible(visible: Boolean) {
        posterBack.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        posterFront.visibility = if (visible && transitioning) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Dots appear only for two or more items; with 0 or 1 the count is set to 0, which makes
     * updateIndicator return early.
     */
    private fun setupIndicators(count: Int) {
        if (count <= 1) {
            indicatorView.setIndicatorCount(0)
            indicatorView.isVisible = false
            return
        }
        indicatorView.setIndicatorCount(count)
        indicatorView.isVisible = true
    }

    /**
     * Sends Reset to the preview before moving, then restarts the auto-scroll delay from now. With
     * 3 items at index 2, (2 + 1) % 3 = 0 wraps to the first.
     */
    fun showNext() {
        if (transitioning || items.size <= 1) return
        previewIntentDispatcher?.invoke(NetflixCardEvent.Reset)
        showItemAt((currentIndex + 1) % items.size, forward = true)
        scheduleAutoScroll()
    }

    fun showPrevious() {
        if (transitioning || items.size <= 1) return
        previewIntentDispatcher?.invoke(NetflixCardEvent.Reset)
        // Wraps backward: with 3 items at index 0 the target is lastIndex 2.
        showItemAt(if (currentIndex == 0) items.lastIndex else currentIndex - 1, false)
        scheduleAutoScroll()
    }

    /**
     * Returns the banner to an unbound state. Timers go first so none fires mid-reset. The
     * background is cleared with the old pendingCommandId before that id is nulled, and the
     * dispatchers are detached last so that clear can still reach them.
     */
    fun reset() {
        cancelAutoScroll()
        cancelDismiss()
        pendingContentUpdate = false
        pendingFocusUpdate = false
        handler.removeCallbacks(updateRunnable)
        sendBackgroundCommand(pendingCommandId)
        items = emptyList()
        currentIndex = 0
        focused = false
        interactionActive = false
        transitioning = false
        previewLocked = false
        topViewAutoScrollPaused = false
        scheduledTimestamp = null
        pendingFocusRequest = false
        pendingCommandId = null
        lastDispatchedTag = null
        reportedVideoId = null
        cancelSlide()
        resetFrontImage()
        setBannerContentVisible(true)
        // Any running poster request is paused, then the flag is cleared so the next bind loads
        // normally.
        pauseImageRequest(posterBack)
        pauseImageRequest(posterFront)
        imageLoadingPaused = false
        with(indicatorView) {
            setIndicatorCount(0)
            isVisible = false
        }
        previewIntentDispatcher = null
        launcherBackgroundDispatcher = null
    }

    /**
     * Rebinds without touching the dispatchers, so the host's listeners survive. ItemsChanged is
     * sent before the empty check, so the preview hears every new list, including an empty one.
     */
    fun bindItems(items: List<VideoItem>, pendingFocusRequest: Boolean, commandId: Int?) {
        cancelAutoScroll()
        cancelDismiss()
        pendingContentUpdate = false
        pendingFocusUpdate = false
        handler.removeCallbacks(updateRunnable)
        this.items = items
        this.pendingFocusRequest = pendingFocusRequest
        pendingCommandId = commandId
        currentIndex = 0
        transitioning = false
        previewLocked = false
        scheduledTimestamp = null
        lastDispatchedTag = null
        reportedVideoId = null
        cancelSlide()
        resetFrontImage()
        setBannerContentVisible(true)
        previewIntentDispatcher?.invoke(NetflixCardEvent.ItemsChanged(items))
        // Empty list: content and buttons are hidden, the background is cleared,
        // FocusChanged(false) is sent, and no refresh or auto-scroll is scheduled.
        if (items.isEmpty()) {
            setBannerContentVisible(false)
            title.text = ""
            label.text = ""
            introduction.text = ""
            labelLayout?.isVisible = false
            introduction.isVisible = false
            buttonsGroup.isVisible = false
            playLayout?.isVisible = false
            detailsButton?.isVisible = false
            nextButton?.isVisible = false
            pauseImageRequest(posterBack)
            pauseImageRequest(posterFront)
            indicatorView.setIndicatorCount(0)
            indicatorView.isVisible = false
            focused = false
            sendBackgroundCommand(pendingCommandId)
            previewIntentDispatcher?.invoke(NetflixCardEvent.FocusChanged(false))
            return
        }
        val firstItem = items.first()
        bindItemText(firstItem)
        // Only this first draw cross-fades (600 ms); slides pass crossFade = false because the
        // motion is the transition.
        buildImageRequest(firstItem.score, crossFade = true).into(posterBack)
        // When loading is paused, the request just started is paused at once;
        // setImageLoadingPaused(false) resumes it later.
        if (imageLoadingPaused) {
            pauseImageRequest(posterBack)
        }
        reportVideoImpression()
        setupIndicators(items.size)
        updateIndicator(0, animated = false)
        // Both flags true: the next updateRunnable sends FocusChanged even if focus did not
        // change, and forces a background dispatch.
        scheduleRefresh(
            updateLauncherBackground = true,
            restoreLauncherBackgroundFocus = true
        )
        // When not attached, auto-scroll starts later from onViewAttachedToWindow.
        if (isAttachedToWindow) {
            scheduleAutoScroll()
        }
    }

    /**
     * A countdown effect replaces any earlier dismiss timer, and when that timer fires
     * dismissRunnable sends Reset; when not attached, only the timestamp is stored.
     * ShowPreviewListEffect advances like showNext but sends no Reset. Other effects are ignored.
     */
    override fun onStateChanged(effect: PreviewEffect) {
        when (effect) {
            is PreviewEffect.ScheduleCountdownEffect -> {
                scheduledTimestamp = effect.timestamp
                handler.removeCallbacks(dismissRunnable)
                if (isAttachedToWindow) {
                    handler.postDelayed(
                        dismissRunnable,
                        effect.delayMillis
                    )
                }
            }

            PreviewEffect.ClearPreviewEffect -> {
                cancelDismiss()
            }

            PreviewEffect.ShowPreviewListEffect -> {
                if (!transitioning && items.size > 1) {
                    showItemAt((currentIndex + 1) % items.size, forward = true)
                    scheduleAutoScroll()
                }
            }

            else -> Unit
        }
    }

    /**
     * Applies a state snapshot: the lock flag is stored and passed to the listener, and the index
     * is clamped into the list. For example, primaryIndex 5 with 3 items gives 2. With no items,
     * lastIndex is -1, and coerceAtLeast(0) keeps the range 0..0, since coerceIn throws when max <
     * min.
     */
    override fun onError(state: PreviewState) {
        previewLocked = state.isPreviewLocked
        previewLockedStateListener?.invoke(previewLocked)
        currentIndex = state.primaryIndex.coerceIn(0, items.lastIndex.coerceAtLeast(0))
        setBannerContentVisible(state.phase != PreviewPhase.PLAYING)

        if (state.phase == PreviewPhase.PLAYING) {
            // While playing, focus that was in the banner but not on itemRoot, for example on a
            // button, moves to itemRoot.
            if (isAttachedToWindow && focused && !itemRoot.isFocused) {
                itemRoot.requestFocus()
            }
        }
        // Recomputes buttons and interaction state without touching the launcher background.
        updateLayout(false, false)
    }

    internal fun setLauncherBackgroundCommandDispatcher(
        dispatcher: BackgroundCommandListener?
    ) {
        launcherBackgroundDispatcher = dispatcher
    }

    internal fun setPreviewIntentDispatcher(
        dispatcher: ((NetflixCardEvent) -> Unit)?
    ) {
        previewIntentDispatcher = dispatcher
    }

    /**
     * A new listener is told the current lock state at once, so it starts in sync.
     */
    internal fun setPreviewLockedStateListener(listener: ((Boolean) -> Unit)?) {
        previewLockedStateListener = listener
        listener?.invoke(previewLocked)
    }

    /** The row was attached: the preview hears it, and auto-scroll and the focus state start again. */
    fun onViewAttachedToWindow() {
        previewIntentDispatcher?.invoke(NetflixCardEvent.ViewAttached)
        // ViewAttached is sent even with no items; timers and the refresh start only when there is
        // something to show.
        if (items.isEmpty()) return
        scheduleAutoScroll()
        scheduleRefresh(
            updateLauncherBackground = true,
            restoreLauncherBackgroundFocus = true
        )
    }

    /** The row was detached: timers stop and the preview hears it. */
    fun onViewDetachedFromWindow() {
        cancelAutoScroll()
        cancelDismiss()
        handler.removeCallbacks(updateRunnable)
        previewIntentDispatcher?.invoke(NetflixCardEvent.ViewDetached)
    }

    /**
     * Does nothing when the state is unchanged; pausing and resuming only affect the request
     * currently tagged on each poster.
     */
    fun setImageLoadingPaused(paused: Boolean) {
        if (imageLoadingPaused == paused) return
        imageLoadingPaused = paused
        if (paused) {
            pauseImageRequest(posterBack)
            pauseImageRequest(posterFront)
        } else {
            resumeImageRequest(posterBack)
            resumeImageRequest(posterFront)
        }
    }

    /**
     * Feeds interactionActive; updateInteractionState then cancels or restarts auto-scroll.
     */
    fun setTopViewAutoScrollPaused(paused: Boolean) {
        if (topViewAutoScrollPaused == paused) return
        topViewAutoScrollPaused = paused
        updateInteractionState()
    }

    /**
     * The focus decision uses the outgoing item's videoId, read before anything changes. An
     * invalid index returns before transitioning is set.
     */
    private fun showItemAt(index: Int, forward: Boolean) {
        val previousVideoId = currentItem?.videoId
        val shouldTransferFocus = isFocusInsideBanner(findFocus())
        val nextItem = items.getOrNull(index) ?: return
        val translationDirection = if (forward) screenWidth else -screenWidth
        // Focus follows the buttons: to the play button when they appear, to the root when they disappear
        val intent = if (!shouldTransferFocus) {
            FocusTransitionIntent.NONE
        } else {
            val wasRestricted = TabIdFilter.isAllowedTab(previousVideoId)
            val isNowRestricted = TabIdFilter.isAllowedTab(nextItem.videoId)
            if (wasRestricted && !isNowRestricted) {
                FocusTransitionIntent.PLAY_BUTTON
            } else if (!wasRestricted && isNowRestricted) {
                FocusTransitionIntent.ROOT
            } else {
                FocusTransitionIntent.NONE
            }
        }
        // posterFront is parked one screen to the right for a forward slide, or to the left for a
        // backward one, before its image loads.
        transitioning = true
        posterFront.translationX = translationDirection
        posterFront.isVisible = true

        // On failure the front is hidden and transitioning is cleared; index and text are
        // untouched, so the banner stays on the current item. Returning false lets Glide go on
        // with its target's own failure handling.
        buildImageRequest(nextItem.score, crossFade = false).listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    glideException: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    resetFrontImage()
                    transitioning = false
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The state switches before the animation: index, text, indicator, layout
                    // (which may send a new background), focus, IndexChanged and impression all
                    // update while the poster is still sliding in.
                    currentIndex = index
                    bindItemText(nextItem)
                    updateIndicator(currentIndex, animated = true)
                    setBannerContentVisible(true)
                    updateLayout(true, false)
                    if (shouldTransferFocus) {
                        postFocusTarget(intent)
                    }
                    previewIntentDispatcher?.invoke(NetflixCardEvent.IndexChanged(index))
                    reportVideoImpression()
                    // Posted so the slide starts after the front view has taken the new drawable.
                    // The check skips it if bindItems or reset cleared transitioning in the
                    // meantime.
                    posterFront.post {
                        if (!transitioning) return@post
                        posterFront.animate()
                            .translationX(0f)
                            .setDuration(400L)
                            .setInterpolator(interpolator)
                            .setUpdateListener {
                                // posterBack trails posterFront by one screen width. For a forward
                                // slide with width W, the front moves from W to 0 while the back
                                // moves from 0 to -W, pushing the old poster out the other side.
                                posterBack.translationX = posterFront.translationX - translationDirection
                            }
                            .withEndAction {
                                // At the end the new image goes into posterBack, which returns to
                                // 0, and the front is hidden; the banner then shows the new item
                                // through posterBack alone.
                                posterBack.imageMatrix = posterFront.imageMatrix
                                buildImageRequest(nextItem.score, crossFade = false).into(posterBack)
                                posterBack.translationX = 0f
                                transitioning = false
                                resetFrontImage()
                            }
                            .start()
                    }
                    // Returning false lets Glide set the drawable on posterFront as usual.
                    return false
                }
            }
        ).into(posterFront)
        // A front request paused here does not reach onResourceReady until it is resumed, so
        // transitioning stays true and keeps arrow keys and showNext blocked until then.
        if (imageLoadingPaused) {
            pauseImageRequest(posterFront)
        }
    }

    /**
     * A non-animated call jumps straight to the clamped index (previousIndex -1, progress 1). An
     * animated call moves from the old dot to the new one over 400 ms: for example, selected 1 and
     * target 2 gives previousIndex 1, selectedIndex 2, and progress running from 0 to 1. It is
     * skipped when the target is already selected and no animation is pending.
     */
    private fun updateIndicator(index: Int, animated: Boolean) {
        val indicator = indicatorView
        val count = indicator.count
        if (count <= 0) return
        val target = index.coerceIn(0, count - 1)
        if (!animated) {
            indicator.selectionAnimator?.cancel()
            indicator.selectionAnimator = null
            indicator.selectedIndex = target
            indicator.previousIndex = -1
            indicator.selectionProgress = 1f
            indicator.invalidate()
        } else if (indicator.selectedIndex != target || indicator.previousIndex != -1) {
            indicator.selectionAnimator?.cancel()
            indicator.selectionAnimator = null
            indicator.previousIndex = indicator.selectedIndex
            indicator.selectedIndex = target
            indicator.selectionProgress = 0f
            val animator = ValueAnimator.ofFloat(0f, 1f)
            indicator.selectionAnimator = animator
            animator.duration = 400L
            animator.addUpdateListener {
                indicator.selectionProgress = animator.animatedValue as Float
                indicator.invalidate()
            }
            animator.addListener(BannerIndicatorAnimatorListener(indicator, animator))
            animator.start()
        }
    }

    /**
     * Posted so the request runs after the current message, once updateLayout has applied its
     * visibility changes.
     */
    private fun postFocusTarget(target: FocusTransitionIntent) {
        when (target) {
            FocusTransitionIntent.PLAY_BUTTON -> post { playLayout?.requestFocus() }
            FocusTransitionIntent.ROOT -> post { itemRoot.requestFocus() }
            else -> Unit
        }
    }

    /**
     * Buttons are shown only when items exist, the banner is focused, and isAllowedTab is false
     * for the current videoId.
     */
    fun updateLayout(
        scheduleLauncherBackground: Boolean,
        forceLauncherBackgroundDispatch: Boolean
    ) {
        updateInteractionState()
        val currentVideoId = currentItem?.videoId
        val useDarkModel = !items.isNullOrEmpty() && focused && !TabIdFilter.isAllowedTab(currentVideoId)
        val shouldRetainFocus = hasButtonFocus()
        // When a button holds focus but the buttons are about to hide, focus moves to itemRoot
        // first, so it is not lost when the focused view disappears. The finally block restores
        // focusability even if requestFocus throws.
        if (shouldRetainFocus && !useDarkModel && isAttachedToWindow) {
            // Park focus on the root without letting one of its children take it
            val previousDescendantFocusability = itemRoot.descendantFocusability
            itemRoot.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            try {
                if (!itemRoot.isFocused) {
                    itemRoot.requestFocus()
                }
            } finally {
                itemRoot.descendantFocusability = previousDescendantFocusability
            }
        }

        buttonsGroup.isVisible = useDarkModel
        playLayout?.isVisible = useDarkModel
        detailsButton?.isVisible = useDarkModel
        nextButton?.isVisible = useDarkModel
        (introduction.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            val targetBottomMargin = resources.getDimensionPixelSize(
                if (useDarkModel) R.dimen.x12 else R.dimen.x20
            )
            if (layoutParams.bottomMargin != targetBottomMargin) {
                layoutParams.bottomMargin = targetBottomMargin
                introduction.layoutParams = layoutParams
            }
        }

        // The banner image is used only when focused with no pendingFocusRequest and a non-blank
        // wide cover; otherwise a clear command is sent. A repeated image is skipped unless
        // forced. For example, with cover "a" sent (tag "a"), a refresh with the same cover sends
        // nothing, unfocusing sends a clear (tag null), and refocusing sends "a" again.
        if (scheduleLauncherBackground) {
            val commandId = pendingCommandId ?: run {
                lastDispatchedTag = null
                return
            }
            val shouldUseBanner = focused && !pendingFocusRequest
            val backgroundImage = if (shouldUseBanner) {
                currentItem?.wideCoverUrl?.takeIf { it.isNotBlank() }
            } else {
                null
            }

            if (backgroundImage == null) {
                sendBackgroundCommand(commandId)
            } else if (
                forceLauncherBackgroundDispatch ||
                backgroundImage != lastDispatchedTag
            ) {
                val command = LauncherBackgroundCommand(commandId, backgroundImage)
                // The tag is recorded only when a dispatcher took the command, so one set later
                // still gets the image on the next update.
                val dispatched = launcherBackgroundDispatcher?.let {
                    it.onCommand(command)
                    true
                } ?: false
                if (dispatched) {
                    lastDispatchedTag = backgroundImage
                } else {
                    lastDispatchedTag = null
                }
            }
        }
    }

    /**
     * Keeps rescheduling itself 7000 ms ahead, but advances only when there is no interaction and
     * there are at least two items.
     */
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!interactionActive && items.size > 1) {
                showNext()
            }
            handler.postDelayed(this, 7000L)
        }
    }

    /**
     * Drops both the stored countdown timestamp and any pending dismiss.
     */
    fun cancelDismiss() {
        scheduledTimestamp = null
        handler.removeCallbacks(dismissRunnable)
    }

    /**
     * Hides the front poster and parks it one screen to the right; showItemAt sets its own start
     * offset anyway.
     */
    fun resetFrontImage() {
        posterFront.visibility = View.INVISIBLE
        posterFront.translationX = screenWidth
    }

    /**
     * When a ViewPropertyAnimator is cancelled, its end action does not run, so callers reset
     * transitioning themselves. Clearing the Glide request on posterFront stops a late
     * onResourceReady from starting a slide.
     */
    private fun cancelSlide() {
        posterFront.animate().cancel()
        imageRequestManager.clear(posterFront)
        posterBack.translationX = 0f
    }

    /**
     * labelLayout and introduction are shown only when isAllowedTab is false, the same case in
     * which updateLayout can show the buttons.
     */
    fun bindItemText(item: VideoItem) {
        val showDetails = TabIdFilter.isAllowedTab(item.videoId)
        title.text = item.description.orEmpty()
        label.text = item.imageUrl
        introduction.text = item.playUrl
        labelLayout?.isVisible = !showDetails
        introduction.isVisible = !showDetails
    }

    /**
     * DiskCacheStrategy.ALL caches both the source and the transformed image; the corners are
     * rounded by dimen_6 pixels.
     */
    fun buildImageRequest(
        url: String?,
        crossFade: Boolean
    ): RequestBuilder<Drawable> {
        val request = imageRequestManager.load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(RoundedCorners(cornerRadius))
        return if (crossFade) request.transition(DrawableTransitionOptions.withCrossFade(600)) else request
    }

    /**
     * Example: unfocused, and itemRoot gains focus. Then hasBannerFocus, gainedFocus and
     * focusChanged are all true, so FocusChanged(true) is sent, updateLayout(true, true) forces
     * the background, and focus goes to the play button if isAllowedTab is false. The interaction
     * check uses the same formula as updateInteractionState.
     */
    private val updateRunnable = Runnable {
        val shouldScheduleLauncherBackground = pendingContentUpdate
        val forceLauncherBackgroundDispatch = pendingFocusUpdate
        val hasBannerFocus = isFocusInsideBanner(findFocus())
        val gainedFocus = !focused && hasBannerFocus
        val focusChanged = focused != hasBannerFocus
        val interactionChanged = focusChanged ||
                interactionActive != (nextButton?.hasFocus() == true || previewLocked || topViewAutoScrollPaused)
        focused = hasBannerFocus

        if (focusChanged || shouldScheduleLauncherBackground) {
            previewIntentDispatcher?.invoke(NetflixCardEvent.FocusChanged(hasBannerFocus))
        }
        if (interactionChanged || forceLauncherBackgroundDispatch) {
            updateLayout(true, forceLauncherBackgroundDispatch || gainedFocus)
        }
        // The flags are cleared only after they were read and used, ready for the next
        // accumulation.
        pendingContentUpdate = false
        pendingFocusUpdate = false
        if (gainedFocus) {
            val tabId = currentItem?.videoId
            val intent = if (TabIdFilter.isAllowedTab(tabId)) FocusTransitionIntent.NONE else FocusTransitionIntent.PLAY_BUTTON
            postFocusTarget(intent)
        }
    }

    private val dismissRunnable = Runnable {
        previewIntentDispatcher?.invoke(NetflixCardEvent.Reset)
    }

    /**
     * A null command id only clears the tag. Otherwise a command with a null image clears the
     * background, and clearing the tag makes sure the next banner image is always resent.
     */
    fun sendBackgroundCommand(command: Int?) {
        if (command == null) {
            lastDispatchedTag = null
            return
        }
        launcherBackgroundDispatcher?.onCommand(
            LauncherBackgroundCommand(command, null)
        )
        lastDispatchedTag = null
    }

    /**
     * Fast checks first, then a walk up the parents of target; a null target with no fast match
     * gives false.
     */
    private fun isFocusInsideBanner(target: View?): Boolean {
        if (itemRoot.hasFocus() || hasButtonFocus()) return true
        var parent = target
        while (parent != null) {
            if (parent === itemRoot) return true
            parent = parent.parent as? View
        }
        return false
    }

    private fun hasButtonFocus(): Boolean {
        return playLayout?.hasFocus() == true || detailsButton?.hasFocus() == true ||
                nextButton?.hasFocus() == true || buttonsGroup.hasFocus()
    }

    /**
     * Only ACTION_DOWN is handled, and with no current item nothing is consumed. When the buttons
     * are visible, false is returned so normal focus navigation moves between them.
     */
    private fun onBannerKey(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val item = currentItem ?: return false
        val buttonsVisible = buttonsGroup.visibility == View.VISIBLE
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Swallow arrows while a slide is still running
                if (!buttonsVisible && transitioning) return true
                // Left and right page only when isAllowedTab is true, the buttons are hidden,
                // there are at least two items and no slide is running. Only right reports a click
                // statistic.
                if (!(TabIdFilter.isAllowedTab(item.videoId) && !buttonsVisible && items.size > 1 && !transitioning)) {
                    return false
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    showPrevious()
                } else {
                    showNext()
                    AppLog.logInfo("NetflixVideoExposureReporter", "reportBannerNextClick")
                    StatisticsReporter.report(
                        10354,
                        "clk",
                        StatisticsReporter.buildParams(PageIdParamsInitializer),
                        null,
                        StatisticsReporter.buildParams(EmptyParamsInitializer)
                    )
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Under the same conditions Center and Enter open the item; otherwise the key goes
                // on to default handling, such as the focused button's click.
                if (!(TabIdFilter.isAllowedTab(item.videoId) && !buttonsVisible)) return false
                onItemClick(item, false)
                return true
            }

            else -> return false
        }
    }

    /**
     * Null or non-numeric text gives the default: "12" gives 12, "x" gives default.
     */
    private fun parseIntOrDefault(default: Int, value: String?): Int {
        return value?.toIntOrNull() ?: default
    }

    /**
     * Reset is sent and auto-scroll stops before any navigation. Any videoId not matched below
     * does nothing more. Reported positions are 1-based (currentIndex + 1).
     */
    private fun onItemClick(item: VideoItem, viaDetails: Boolean) {
        previewIntentDispatcher?.invoke(NetflixCardEvent.Reset)
        cancelAutoScroll()
        when (item.videoId) {
            0 -> {
                ActivityNavigator.openListVideo(
                    context,
                    parseIntOrDefault(0, item.parameter?.labelId).toLong(),
                    true,
                    false,
                    false,
                    0,
                    false
                )
            }

            1 -> {
                val position = currentIndex + 1
                AppLog.logInfo("NetflixVideoExposureReporter", "reportVideoClick")
                VideoExposureKeys.reportVideoImp(10351, "clk", item, position)
                if (viaDetails) {
                    ActivityNavigator.openVideoDetailChecked(
                        109,
                        item.categoryId,
                        item.type,
                        0,
                        false,
                        0,
                        false,
                        "",
                        0
                    )
                } else {
                    ActivityNavigator.openVideoDetailFull(
                        item.categoryId,
                        item.vid?.toIntOrNull() ?: 0,
                        item.type
                    )
                }
            }

            2 -> {
                val categoryId = parseIntOrDefault(-1, item.director)
                val cateCode = parseIntOrDefault(-1, item.parameter?.cateCode)
                // A showType other than 1, including a missing one read as 0, opens the grid list;
                // a negative cateCode is passed as 0.
                if ((item.parameter?.showType ?: 0) != 1) {
                    ActivityNavigator.openGridList(
                        context,
                        categoryId,
                        if (cateCode < 0) 0 else cateCode,
                        item.type,
                        item.isFavorite,
                        0
                    )
                } else {
                    val context = context
                    if (context != null) {
                        // An exception from openTempletActivity is printed and not rethrown.
                        try {
                            ActivityNavigator.openTempletActivity(
                                categoryId,
                                item.type,
                                context,
                                item.description,
                                item.picUrl2
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            5 -> {
                val position = currentIndex + 1
                AppLog.logInfo("NetflixVideoExposureReporter", "reportVideoClick")
                VideoExposureKeys.reportVideoImp(10351, "clk", item, position)
                // Type 2 passes videoId, playListId and cateCodeSecond; any other type passes
                // albumId, tvVerId and cateCode; each defaults to 0.
                if (item.type == 2) {
                    val videoId = parseIntOrDefault(0, item.parameter?.videoId)
                    val playListId = parseIntOrDefault(0, item.parameter?.playListId)
                    val cateCodeSecond = parseIntOrDefault(0, item.parameter?.cateCodeSecond)
                    ActivityNavigator.openVideoDetailByAlbum(1, videoId, playListId, item.type, false, cateCodeSecond)
                } else {
                    val albumId = parseIntOrDefault(0, item.parameter?.albumId)
                    val tvVerId = parseIntOrDefault(0, item.parameter?.tvVerId)
                    val cateCode = parseIntOrDefault(0, item.parameter?.cateCode)
                    ActivityNavigator.openVideoDetailByAlbum(1, albumId, tvVerId, item.type, false, cateCode)
                }
            }

            16 -> {
                // Builds the route with both images, and passes the channel id as a string, or
                // empty when missing.
                val postcard: Postcard = ARouter.getInstance().build("/listView/activity")
                    .withString("mBackgroundImage", item.picUrl3)
                    .withString("mHeaderImageUrl", item.picUrl2)
                val channelId = item.parameter?.channelId?.toString()
                postcard.withString("mChannelId", channelId ?: "").navigation()
            }
        }
    }

    /**
     * Removes any pending run first, then posts only with at least two items and no interaction.
     */
    private fun scheduleAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
        if (items.size > 1 && !interactionActive) {
            handler.postDelayed(autoScrollRunnable, 7000L)
        }
    }

    /**
     * Becoming active cancels auto-scroll; becoming inactive restarts it only when attached.
     * Staying active cancels again in case something posted a run meanwhile.
     */
    private fun updateInteractionState() {
        val nextButtonFocused = nextButton?.hasFocus() == true
        val newInteractionActive =
            nextButtonFocused || previewLocked || topViewAutoScrollPaused
        val interactionChanged = interactionActive != newInteractionActive
        interactionActive = newInteractionActive
        if (interactionChanged) {
            if (interactionActive) {
                cancelAutoScroll()
            } else if (isAttachedToWindow) {
                scheduleAutoScroll()
            }
        } else if (interactionActive) {
            cancelAutoScroll()
        }
    }

    override fun onFilmPlayStateChanged(state: Int, extras: HashMap<String, Any>) {}

    /**
     * Losing window focus stops the timers and resets the preview. Regaining it restarts
     * auto-scroll and forces a refresh with both flags. With no items nothing happens.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (items.isEmpty()) {
            return
        }
        if (hasWindowFocus) {
            scheduleAutoScroll()
            scheduleRefresh(
                updateLauncherBackground = true,
                restoreLauncherBackgroundFocus = true
            )
        } else {
            cancelAutoScroll()
            cancelDismiss()
            previewIntentDispatcher?.invoke(NetflixCardEvent.Reset)
        }
    }

    private fun cancelAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * The flags are ORed, so a true from any call since the last run survives. Remove-then-post
     * keeps at most one updateRunnable pending. Example: bindItems (true, true) then a focus move
     * (false, false) before the run means the run still sees true, true.
     */
    private fun scheduleRefresh(
        updateLauncherBackground: Boolean,
        restoreLauncherBackgroundFocus: Boolean
    ) {
        pendingContentUpdate = pendingContentUpdate || updateLauncherBackground
        pendingFocusUpdate = pendingFocusUpdate || restoreLauncherBackgroundFocus
        handler.removeCallbacks(updateRunnable)
        handler.post(updateRunnable)
    }

    /**
     * The key is built from the item and its 1-based position; a null key reports nothing.
     * reportedVideoId changes only when the report returns non-null, so a failed report is tried
     * again on the next call.
     */
    private fun reportVideoImpression() {
        val item = currentItem ?: return
        val index = currentIndex + 1
        val videoKey = VideoExposureKeys.buildVideoImpKey(item, index) ?: return
        if (videoKey == reportedVideoId) return
        AppLog.logInfo("NetflixVideoExposureReporter", "reportVideoImp")
        if (VideoExposureKeys.reportVideoImp(10350, "imp", item, index) != null) {
            reportedVideoId = videoKey
        }
    }

    /**
     * Null when items is empty or the index is out of range.
     */
    val currentItem: VideoItem?
        get() = items.getOrNull(currentIndex)

    /**
     * Reads the Glide request stored in the view's tag; runCatching covers getTag, and only a
     * running request is paused.
     */
    private fun pauseImageRequest(imageView: ImageView) {
        val target = runCatching { imageView.getTag(R.id.glide_custom_view_target_tag) }.getOrNull()
        val request = (target as? Request) ?: return
        if (request.isRunning) {
            request.pause()
        }
    }

    /**
     * Begins only a tagged request that is not cleared, complete or running, which is the paused
     * case.
     */
    private fun resumeImageRequest(imageView: ImageView) {
        val target = runCatching { imageView.getTag(R.id.glide_custom_view_target_tag) }.getOrNull()
        val request = (target as? Request) ?: return
        if (request.isCleared || request.isComplete || request.isRunning) {
            return
        }
        request.begin()
    }

    /**
     * Static entry points that let code outside the class reach the private onBannerKey and
     * onItemClick.
     */
    companion object {
        /** The banner's own key handling, for a key listener set on its container. */
        @JvmStatic
        fun onContainerKey(banner: TypeNetflixBannerComponent, keyCode: Int, event: KeyEvent): Boolean =
            banner.onBannerKey(keyCode, event)

        /** The play button's click (ViewActionListener kind 5): the current item plays. */
        @JvmStatic
        fun onPlayClick(banner: TypeNetflixBannerComponent) {
            banner.currentItem?.let { banner.onItemClick(it, false) }
        }

        /** The details button's click (CallbackClickListener kind 5): the current item's details open. */
        @JvmStatic
        fun onDetailsClick(banner: TypeNetflixBannerComponent) {
            banner.currentItem?.let { banner.onItemClick(it, true) }
        }
    }
}
