package com.cybenia.tv.vod.activity.launcher.netflix

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The banner's page dots: one dot an item, the selected one drawn as a wider bar. While
 * selectionAnimator runs, selectionProgress (0..1) moves the bar from previousIndex to
 * selectedIndex; previousIndex -1 means no move is under way.
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var count = 0
        private set
    var selectedIndex = 0
    var previousIndex = -1
    var selectionProgress = 1f
    var selectionAnimator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val selectedWidth = 18 * density
    private val gap = 6 * density
    private val rect = RectF()
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x80, 0xFF, 0xFF, 0xFF) }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setIndicatorCount(count: Int) {
        selectionAnimator?.cancel()
        selectionAnimator = null
        this.count = count.coerceAtLeast(0)
        selectedIndex = 0
        previousIndex = -1
        selectionProgress = 1f
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0f else selectedWidth + (count - 1) * (dotSize + gap)
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        for (i in 0 until count) {
            val width = dotSize + (selectedWidth - dotSize) * weightOf(i)
            rect.set(left, top, left + width, top + dotSize)
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, if (i == selectedIndex) selectedPaint else normalPaint)
            left += width + gap
        }
    }

    /** 1 for the selected dot, 0 for the others; between them while the selection moves. */
    private fun weightOf(index: Int): Float = when {
        previousIndex < 0 -> if (index == selectedIndex) 1f else 0f
        index == selectedIndex -> selectionProgress
        index == previousIndex -> 1f - selectionProgress
        else -> 0f
    }
}
