/*
 * Draws a blinking bar after the text of a text view and sets a hint with two coloured spans. A
 * main-looper Handler reruns one Runnable that flips cursorOn and invalidates, and onDraw paints
 * the bar only while cursorOn is true. Attaching cancels and re-posts the Runnable, and detaching
 * cancels it.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.cybenia.tv.vod.R

class BlinkingCursorTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private var cursorOn = false // 光标状态
    private val blinkInterval: Long = 500 // 闪烁间隔时间（毫秒）
    private val handler = Handler(Looper.getMainLooper())
    private val paint = Paint()

    /**
     * Posts itself again after each flip, so the bar is on for 500 ms and off for 500 ms until
     * removeCallbacks stops the chain.
     */
    private val blinkRunnable: Runnable = object : Runnable {
        override fun run() {
            cursorOn = !cursorOn // 切换光标状态
            invalidate() // 重绘视图
            handler.postDelayed(this, blinkInterval)
        }
    }

    init {
        // Starts blinking before attach; onAttachedToWindow removes this post before adding its
        // own, so the two chains never stack.
        handler.postDelayed(blinkRunnable, 500) // 初始延迟
        // 设置提示文本
        val hintText = "  输入片名/人名首字母或全拼"
        // Span offsets count from the start of hintText, including its two leading spaces, and the
        // end is exclusive: 9..12 covers three characters and 13..15 covers two.
        val spannableString = SpannableStringBuilder(hintText)
        // 设置“首字母”颜色为橙色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6247")), 9, 12,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // 设置“全拼”颜色为橙色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6247")), 13, 15,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        setHint(spannableString)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler.removeCallbacks(blinkRunnable)
        handler.postDelayed(blinkRunnable, blinkInterval)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(blinkRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cursorOn) {
            // 绘制光标（这里是一个闪烁的竖线）
            paint.color = Color.parseColor("#FF6247")
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            // An offset equal to the text length puts the bar after the last character and spans
            // that line's height; x is truncated to a whole pixel, and the width is the R.dimen.x4
            // pixel offset.
            val pos = getText().length
            var cursorRect = RectF(
                layout.getPrimaryHorizontal(pos).toInt().toFloat(),
                layout.getLineTop(layout.getLineForOffset(pos)).toFloat(),
                ((layout.getPrimaryHorizontal(pos)).toInt() + resources.getDimensionPixelOffset(R.dimen.x4)).toFloat(),
                layout.getLineBottom(layout.getLineForOffset(pos)).toFloat()
            )
            canvas.drawRoundRect(cursorRect, 10f, 10f, paint)
        }
    }
}
