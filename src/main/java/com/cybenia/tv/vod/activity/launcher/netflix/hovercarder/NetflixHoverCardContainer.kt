package com.cybenia.tv.vod.activity.launcher.netflix.hovercarder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.handlers.CallbackClickListener
import app.launcher.VideoItem
import app.launcher.netflix.FocusChangeHandler
import app.netflix.preview.NavigationKeyListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cybenia.tv.vod.R
import java.util.Objects

/**
 * A row of posters of which one, at focusIndex, opens into a wider card (expandedCard) while the
 * row has the focus; focusProgress runs from 0 (closed) to 1 (open). The posters sit in slotCount
 * reused slots: slot i holds the item whose position modulo slotCount is i, from one before the
 * focused item to four after it. Left and right move the focus, OK clicks the focused item.
 */
class NetflixHoverCardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears which item the row shows open, and clicks on it. */
    interface HoverCardListener {
        fun onHoverChanged(item: VideoItem?, hasFocus: Boolean)

        fun onItemClicked(item: VideoItem?)
    }

    /** Run when the closing animation ends: the open card is hidden. */
    class HideExpandedCardAction(private val card: NetflixHoverCardContainer) : () -> Unit {
        override fun invoke() {
            card.expandedCard.alpha = 0f
        }
    }

    /** One reused poster view and the item position it shows (-1: none). */
    class Slot(val poster: ImageView) {
        var position = -1
        var itemHash: Int? = null
    }

    val posterWidth = resources.getDimensionPixelSize(R.dimen.x216)
    val cardHeight = resources.getDimensionPixelSize(R.dimen.x310)
    private val expandedWidth = cardHeight * 16 / 9
    private val gap = resources.getDimensionPixelSize(R.dimen.x20)

    val trackLayout = FrameLayout(context)
    val expandedCard = FrameLayout(context)
    val sidePoster = ImageView(context)
    val expandedPoster = ImageView(context)
    val slotCount = 6
    val slots: List<Slot> = List(slotCount) { Slot(ImageView(context)) }

    var items: List<VideoItem> = emptyList()
    var focusIndex = 0
    var focusProgress = 0f
    var animating = false
    var runningAnimator: Animator? = null
    var pendingAction: (() -> Unit)? = null
    var hoverCardListener: HoverCardListener? = null
        private set
    var currentPosterUrl: String? = null
    var currentBackdropUrl: String? = null

    init {
        clipChildren = false
        trackLayout.clipChildren = false
        addView(trackLayout, LayoutParams(LayoutParams.MATCH_PARENT, cardHeight))
        for (slot in slots) {
            slot.poster.scaleType = ImageView.ScaleType.CENTER_CROP
            slot.poster.visibility = View.INVISIBLE
            trackLayout.addView(slot.poster, LayoutParams(posterWidth, cardHeight))
        }
        sidePoster.scaleType = ImageView.ScaleType.CENTER_CROP
        expandedPoster.scaleType = ImageView.ScaleType.CENTER_CROP
        expandedCard.addView(sidePoster, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        expandedCard.addView(expandedPoster, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        expandedCard.isFocusable = true
        expandedCard.alpha = 0f
        expandedCard.onFocusChangeListener = FocusChangeHandler(this, 2)
        expandedCard.setOnKeyListener(NavigationKeyListener(1, this))
        expandedCard.setOnClickListener(CallbackClickListener(this, 6))
        addView(expandedCard, LayoutParams(expandedWidth, cardHeight))
    }

    fun setHoverCardListener(listener: HoverCardListener?) {
        hoverCardListener = listener
    }

    /** x of the item at position: the focused one at 0, the ones after it pushed out as the card opens. */
    fun computeTranslationX(progress: Float, position: Int, focusIndex: Int): Float {
        val base = (position - focusIndex) * (posterWidth + gap).toFloat()
        return if (position > focusIndex) base + (expandedWidth - posterWidth) * progress else base
    }

    /** Fills the slots from one before focusIndex to four after it and places them. */
    fun updateSlotPositions(progress: Float, focusIndex: Int) {
        if (items.isEmpty()) return
        val first = (focusIndex - 1).coerceAtLeast(0)
        val last = minOf(items.lastIndex, focusIndex + 4)
        val shown = HashSet<Int>()
        for (position in first..last) {
            val slot = slots[position % slotCount]
            shown.add(position % slotCount)
            val item = items[position]
            val hash = hashItem(item)
            if (slot.position != position || slot.itemHash != hash) {
                slot.position = position
                slot.itemHash = hash
                Glide.with(slot.poster)
                    .load(item.tag)
                    .override(posterWidth, cardHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_launcher_poster)
                    .into(slot.poster)
            }
            slot.poster.visibility = View.VISIBLE
            slot.poster.translationX = computeTranslationX(progress, position, focusIndex)
            slot.poster.alpha = if (position == focusIndex) 1f - progress else 1f
        }
        slots.forEachIndexed { index, slot ->
            if (index !in shown) {
                slot.position = -1
                slot.itemHash = null
                slot.poster.visibility = View.INVISIBLE
            }
        }
    }

    /** Opens the card over the focused poster as far as progress. */
    fun setExpandProgress(progress: Float) {
        focusProgress = progress
        expandedCard.translationX = computeTranslationX(progress, focusIndex, focusIndex)
        expandedCard.alpha = progress
        expandedCard.scaleX = (posterWidth + (expandedWidth - posterWidth) * progress) / expandedWidth
        expandedCard.pivotX = 0f
    }

    /** Animates the card open (1) or closed (0); pendingAction runs at the end. */
    fun animateFocus(target: Float, index: Int) {
        val previous = runningAnimator
        runningAnimator = null
        previous?.cancel()
        val animator = ValueAnimator.ofFloat(focusProgress, target)
        animator.duration = 250L
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            updateSlotPositions(progress, index)
            setExpandProgress(progress)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (runningAnimator !== animation) return
                runningAnimator = null
                animating = false
                pendingAction?.invoke()
                pendingAction = null
            }
        })
        runningAnimator = animator
        animating = true
        animator.start()
    }

    /** Moves the focus by delta items; nothing happens at either end. */
    fun moveFocus(delta: Int) {
        val target = focusIndex + delta
        if (target !in items.indices) return
        focusIndex = target
        updateSlotPositions(focusProgress, target)
        setExpandProgress(focusProgress)
        bindPosters()
        hoverCardListener?.onHoverChanged(items[target], expandedCard.hasFocus())
    }

    /** Loads the focused item's pictures into the open card, unless they are shown already. */
    fun bindPosters() {
        val item = items.getOrNull(focusIndex) ?: return
        val posterUrl = item.wideCoverUrl ?: item.imageUrl
        if (posterUrl != currentPosterUrl) {
            currentPosterUrl = posterUrl
            Glide.with(expandedPoster).load(posterUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(expandedPoster)
        }
        val backdropUrl = item.coverUrl ?: item.picUrl
        if (backdropUrl != currentBackdropUrl) {
            currentBackdropUrl = backdropUrl
            Glide.with(sidePoster).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(sidePoster)
        }
    }

    /** The pictures give way to the playing preview beneath them. */
    fun setExpandedPosterVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        expandedPoster.visibility = visibility
        sidePoster.visibility = visibility
    }

    /** Back to an empty, closed row. */
    fun reset() {
        val previous = runningAnimator
        runningAnimator = null
        previous?.cancel()
        animating = false
        pendingAction = null
        items = emptyList()
        focusIndex = 0
        focusProgress = 0f
        currentPosterUrl = null
        currentBackdropUrl = null
        for (slot in slots) {
            slot.position = -1
            slot.itemHash = null
            slot.poster.visibility = View.INVISIBLE
        }
        expandedCard.alpha = 0f
        setExpandedPosterVisible(true)
    }

    companion object {
        fun hashItem(item: VideoItem): Int = Objects.hash(item.albumId, item.videoId, item.tag)
    }
}
