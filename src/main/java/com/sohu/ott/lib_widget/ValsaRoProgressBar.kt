/*
 * Draws a horizontal playback progress bar as three stacked strokes (background, second or
 * buffered progress, first or played progress), plus an optional thumb at the played position.
 * Styling is read once from XML attributes in init. onMeasure records the size and padding,
 * updateRects turns the current positions into line endpoints, and onDraw strokes them in that
 * order so each later layer covers the earlier ones. Callers move the bar through setFirstBar and
 * setSecondBar, which clamp the value, recompute the endpoints and invalidate. A drawable thumb is
 * rasterised on the first draw, and only then is its height known, so that draw re-runs
 * updateRects and requests a new layout.
 */
package com.sohu.ott.lib_widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import widget.R

/**
 * 视频进度条
 */
class ValsaRoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * 默认的进度
         */
        const val DEFAULT_PROGRESS = 0
    }

    /**
     * 底部滑动条的大小
     */
    private val thumbSize: Int

    /**
     * 进度条的大小（粗细）
     */
    var progressBarSize: Int = 0

    /**
     * 底部滑动条的 drawable
     */
    private val thumbDrawable: Drawable?

    /**
     * 是否隐藏滑动条
     */
    var hideThumb: Boolean = false

    /**
     * 底部滑动条的颜色
     */
    private val thumbColor: Int

    /**
     * 播放进度条颜色（实际已播放）
     */
    var firstColor: Int = 0

    /**
     * 缓存进度条颜色
     */
    var secondColor: Int = 0

    /**
     * 底部背景颜色
     */
    var backGroundColor: Int = 0

    /**
     * progressBar 第一阶段的进度
     */
    var mCurrentFirstBarPosition: Float = 0.toFloat()

    /**
     * progressBar 第二阶段的进度
     */
    var mCurrentSecondBarPosition: Float = 0.toFloat()

    /**
     * progressBar 阶段可达到的最大进度
     */
    var maxBarPosition: Float = 100f

    /**
     * 底部滑动条的半径
     */
    private var thumbRadius: Float = 0.toFloat()

    /**
     * 滑块图片
     */
    private var thumbBitmap: Bitmap? = null

    /**
     * 滑块高度，用于测量 View 的高度
     */
    private var thumbHeight: Float = 0.toFloat()

    /**
     * 背景 drawable
     */
    var backGroundDrawable: Drawable? = null

    /**
     * 第二段 progress 缓存 drawable
     */
    var secondDrawable: Drawable? = null

    /**
     * 第一段 progress 实际播放进度 drawable
     */
    var firstDrawable: Drawable? = null

    /**
     * Padding and size are copied here in onMeasure so that updateRects and onDraw use the last
     * measured layout; they stay 0 until the first measure.
     */
    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0
    private var measuredWidth = 0
    /**
     * Drawable length of the track: measured width minus start and end padding. A position maps to
     * x as trackWidth / maxBarPosition * position + paddingStart.
     */
    private var trackWidth = 0f

    // 内部的矩形，保存为成员变量
    private val backgroundRect = RectF()
    /**
     * Each of these rects is used only as the endpoints of a horizontal line; top and bottom are
     * always set to the same y.
     */
    private val secondRect = RectF()
    private val firstRect = RectF()
    /**
     * Buffered ranges for interval mode, in the same units as maxBarPosition; setSecondBar(List)
     * fills them and onDraw reads them.
     */
    private val secondBarSegments = mutableListOf<SecondListBean>()

    private var paddingTop: Int = 0

    /**
     * 二阶模式。0：关闭；1：全段；2：区间段
     */
    var secondBarModel = 1

    /**
     * One Paint is shared by every stroke; its color is set again before each layer is drawn.
     */
    private var paint: Paint? = null

    init {
        // The typed array must be recycled after all attributes are read, which happens at the end
        // of init.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ValsaRoProgressBar)

        // Falls back to 10 px when the attribute is absent; progressBarSize uses the same default.
        thumbSize = typeArray.getDimensionPixelSize(
            R.styleable.ValsaRoProgressBar_pro_thumb_size, 10
        )
        progressBarSize =
            typeArray.getDimensionPixelSize(R.styleable.ValsaRoProgressBar_pro_size, 10)
        thumbDrawable = typeArray.getDrawable(R.styleable.ValsaRoProgressBar_pro_thumb_drawable)
        hideThumb = typeArray.getBoolean(R.styleable.ValsaRoProgressBar_pro_thumb_hide, false)
        val roundCorner =
            typeArray.getBoolean(R.styleable.ValsaRoProgressBar_pro_round_corners, false)
        thumbColor = typeArray.getColor(R.styleable.ValsaRoProgressBar_pro_thumb_color, 0)
        firstColor = typeArray.getColor(R.styleable.ValsaRoProgressBar_pro_first_color, 0)
        secondColor = typeArray.getColor(R.styleable.ValsaRoProgressBar_pro_second_color, 0)
        backGroundColor =
            typeArray.getColor(R.styleable.ValsaRoProgressBar_pro_background_color, 0)

        // 如果是普通圆形滑块，半径就是 SIZE 的一半
        thumbRadius = if (thumbDrawable == null) {
            // Circle thumb: the radius is half of thumbSize, so 10 px gives a radius of 5.
            thumbSize / 2f
        } else {
            // 如果是图片滑块，取 thumbSize 和 30dp 的最小值
            val targetSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics
            )
            // Image thumb: the radius is capped at 15dp. For example, on a 3x screen 30dp is 90
            // px, so a thumbSize of 60 gives min(90, 60) / 2 = 30.
            min(targetSizePx, thumbSize.toFloat()) / 2f
        }

        if (paint == null) {
            paint = Paint()
        }
        paint?.apply {
            if (roundCorner) {
                // Round caps extend each line by half the stroke width past both ends.
                strokeCap = Paint.Cap.ROUND
            }
            isAntiAlias = true
        }
        typeArray.recycle()
    }

    /**
     * 更新所有内部矩形的状态。
     * 在测量后或进度变化时调用。
     */
    private fun updateRects() {
        // Offset from the top padding down to the track's y, so a thumb centred on the track is
        // not cut off at the top. It is half of thumbSize for a circle, half the bitmap height for
        // an image, and 0 when the thumb is hidden. thumbHeight is refreshed here for
        // measureDimension to use.
        var topDP: Int = if (!hideThumb) {
            if (thumbDrawable == null) {
                thumbHeight = thumbSize.toFloat()
                thumbRadius.toInt()
            } else {
                // thumbBitmap is created only in onDraw, so before the first draw this offset and
                // thumbHeight are 0 for a drawable thumb; that draw updates them and lays out again.
                thumbHeight = thumbBitmap?.height?.toFloat() ?: 0f
                (thumbHeight / 2).toInt()
            }
        } else {
            0
        }

        // 动态调整第一段进度的区域
        firstRect.left = paddingStart.toFloat()
        // Example: trackWidth 400, maxBarPosition 100, position 25 and paddingStart 20 give right
        // = 4 * 25 + 20 = 120.
        firstRect.right =
            (trackWidth / maxBarPosition * mCurrentFirstBarPosition + paddingStart)
        firstRect.top = (topDP + paddingTop).toFloat()
        firstRect.bottom = (topDP + paddingTop).toFloat()

        // 动态调整背景的区域
        backgroundRect.left = paddingStart.toFloat()
        // The background always spans the whole track, whatever the progress.
        backgroundRect.right = measuredWidth.toFloat() - paddingEnd
        backgroundRect.top = (topDP + paddingTop).toFloat()
        backgroundRect.bottom = (topDP + paddingTop).toFloat()

        // 动态调整第二段进度的区域
        secondRect.left = firstRect.left
        // Uses the same position-to-x mapping as the first bar, but with the buffered position;
        // interval mode overrides this in onDraw.
        secondRect.right = (trackWidth / maxBarPosition * mCurrentSecondBarPosition + paddingStart)
        secondRect.top = firstRect.top
        secondRect.bottom = firstRect.bottom
    }


    /**
     * EXACTLY returns the given size. Otherwise the start value is padding plus the suggested
     * minimum, which UNSPECIFIED keeps as is. AT_MOST width takes the larger of that and the
     * offered size, so the bar fills its width. AT_MOST height fits the thicker of the track and
     * the thumb.
     */
    private fun measureDimension(measureSpec: Int, isWidth: Boolean): Int {
        var result: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        val padding: Int = if (isWidth) {
            paddingLeft + paddingRight
        } else {
            getPaddingTop() + paddingBottom
        }
        if (mode == MeasureSpec.EXACTLY) {
            result = size
        } else {
            result = padding + if (isWidth) suggestedMinimumWidth else suggestedMinimumHeight
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = max(result, size)
                } else {
                    if (hideThumb) {
                        result = progressBarSize + padding
                    } else {
                        // Example: progressBarSize 10, thumbHeight 30 and padding 8 give max(18,
                        // 38) = 38.
                        result = max(progressBarSize + padding, thumbHeight.toInt() + padding)
                    }
                }
            }
        }
        return result
    }

    override fun onDraw(canvas: Canvas) {

        // With the thumb hidden the stroke is twice the bar size, so 10 becomes 20 px.
        paint?.strokeWidth =
            if (hideThumb) progressBarSize.toFloat() * 2f else progressBarSize.toFloat()

        // 1. 绘制背景条
        paint?.let { p ->
            p.color = backGroundColor
            canvas.drawLine(
                backgroundRect.left,
                backgroundRect.top,
                backgroundRect.right,
                backgroundRect.bottom,
                p
            )
        }

        // 2. 绘制第二段进度条（缓冲/第二段进度）
        paint?.let { p ->
            p.color = secondColor

            // Draws one line up to the buffered position when the model is 1 or no segments are
            // stored. In model 0 with no segments it still draws at whatever position was stored
            // last.
            if (secondBarSegments.isEmpty() || secondBarModel == 1) {
                // 单段或全段模式
                canvas.drawLine(
                    secondRect.left,
                    secondRect.top,
                    secondRect.right,
                    backgroundRect.bottom,
                    p
                )
            } else {
                // Example: trackWidth 400, maxBarPosition 100 and paddingStart 20 map a segment
                // from 20 to 40 onto x 100 to 180.
                val scale = trackWidth / maxBarPosition
                secondBarSegments.forEach {
                    // This overwrites secondRect, which keeps the last segment's x values until
                    // updateRects runs again.
                    secondRect.left = (scale * it.start + paddingStart)
                    secondRect.right = (scale * it.end + paddingStart)
                    // 注意：这里使用 secondRect，而非 firstRect
                    canvas.drawLine(
                        secondRect.left,
                        secondRect.top,
                        secondRect.right,
                        backgroundRect.bottom,
                        p
                    )
                }
            }
        }

        // 3. 绘制第一段进度条（实际播放进度）
        paint?.let { p ->
            p.color = firstColor
            // firstRect.right 已经由 updateRects 动态调整
            canvas.drawLine(
                firstRect.left,
                firstRect.top,
                firstRect.right,
                firstRect.bottom,
                p
            )
        }

        // 4. 绘制滑块/指示器（Thumb）
        if (!hideThumb) {
            // 滑块位置的横向坐标，就是第一段进度的右边缘
            val barDynamicPx = firstRect.right

            // 滑块位置的纵向坐标，就是 ProgressBar 的中心线
            if (thumbDrawable == null) {
                // Because firstRect's top and bottom are equal, centerY is simply the track's y.
                paint?.let { p ->
                    p.color = thumbColor
                    // 滑块纵坐标：ProgressBar 中心线的 Y 坐标
                    val centerY = firstRect.top + (firstRect.bottom - firstRect.top) / 2
                    canvas.drawCircle(barDynamicPx, centerY, thumbRadius, p)
                }
            } else {
                // The thumb drawable is a val, so it is rasterised once and the bitmap is reused
                // on every later draw.
                if (thumbBitmap == null) {
                    // 第一次绘制时，进行图片加载和缩放
                    val expectWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics
                    ).toInt()

                    val drawableWidth: Int
                    val drawableHeight: Int
                    // Wider images shrink to min(thumbSize, 30dp) while keeping their aspect
                    // ratio. For example, 120x60 with thumbSize 60 and 30dp = 90 px gives 60x30.
                    if (thumbDrawable.intrinsicWidth > expectWidth) {
                        // 原图宽度 > 期望宽度，需要缩小
                        if (thumbSize > expectWidth) {
                            drawableWidth = expectWidth
                        } else {
                            drawableWidth = thumbSize
                        }
                        drawableHeight =
                            (drawableWidth * 1.0f * thumbDrawable.intrinsicHeight / thumbDrawable.intrinsicWidth).roundToInt()
                    } else {
                        // 原图宽度 <= 期望宽度，保持原图尺寸
                        drawableWidth = thumbDrawable.intrinsicWidth
                        drawableHeight = thumbDrawable.intrinsicHeight
                    }

                    val bmpRaw =
                        Bitmap.createBitmap(
                            drawableWidth,
                            drawableHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    // The drawable is stretched to the bitmap's bounds and painted into it once.
                    val canvasRaw = Canvas(bmpRaw)

                    // 缩放 Drawable 以适应 Bitmap 大小
                    thumbDrawable.setBounds(
                        0,
                        0,
                        canvasRaw.width,
                        canvasRaw.height
                    )
                    thumbDrawable.draw(canvasRaw)
                    thumbBitmap = bmpRaw
                    // The thumb's height is known only now: offset the track by it and measure it in.
                    updateRects()
                    // requestLayout lets measureDimension include the new thumbHeight when it
                    // sizes the view's height.
                    requestLayout()
                }
                // 绘制 Thumb 图片
                canvas.drawBitmap(
                    thumbBitmap!!,
                    barDynamicPx - thumbBitmap!!.width / 2f, // 图片左上角 X 坐标，使其居中
                    firstRect.top - thumbBitmap!!.height / 2f, // 图片左上角 Y 坐标，使其垂直居中
                    paint
                )
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call's result is replaced right away by the dimensions from measureDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureDimension(widthMeasureSpec, true)
        val height = measureDimension(heightMeasureSpec, false)
        setMeasuredDimension(width, height)
        // 初始计算可绘制宽度
        measuredWidth = getMeasuredWidth()
        paddingStart = getPaddingStart()
        paddingEnd = getPaddingEnd()
        paddingTop = getPaddingTop()
        // Example: width 500 with start and end padding of 20 each gives a track 460 long.
        trackWidth = (measuredWidth - paddingStart - paddingEnd).toFloat()
        // 测量完成，更新一次矩形
        updateRects()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 大小变化后更新矩形并重绘
        post {
            updateRects()
            invalidate()
        }
    }

    /**
     * start and end are in the same units as maxBarPosition, not pixels.
     */
    data class SecondListBean(
        var start: Float = 0f,
        var end: Float = 0f
    )

    @Synchronized
    fun setFirstBar(position: Float) {
        var dealPosition = position
        if (dealPosition == maxBarPosition && dealPosition > maxBarPosition) {
            return
        }
        /**
         * Clamps to the range 0 to maxBarPosition, so 150 becomes 100 and -5 becomes 0 when the
         * max is 100.
         */
        if (dealPosition > maxBarPosition) {
            dealPosition = maxBarPosition
        } else if (dealPosition < 0) {
            dealPosition = 0f
        }
        mCurrentFirstBarPosition = dealPosition.toFloat()

        // 数据改变后，重新计算所有矩形
        updateRects()
        invalidate() // 刷新 View
    }

    @Synchronized
    fun setSecondBar(position: Float) {
        // Model 0 ignores buffered positions, and the last stored value stays as it is.
        if (secondBarModel == 0) {
            return
        }
        var dealPosition = position
        if (dealPosition == maxBarPosition && dealPosition > maxBarPosition) {
            return
        }
        if (dealPosition > maxBarPosition) {
            dealPosition = maxBarPosition
        } else if (dealPosition < 0) {
            dealPosition = 0f
        }
        mCurrentSecondBarPosition = dealPosition.toFloat()

        // 数据改变后，重新计算所有矩形
        updateRects()
        invalidate() // 刷新 View
    }

    @Synchronized
    fun setSecondBar(mutableList: List<SecondListBean>) {
        // Model 1 ignores segment lists. In other models the entries are copied into this view's
        // own list, but the bean objects themselves stay shared with the caller.
        if (secondBarModel == 1) {
            return
        }
        secondBarSegments.clear()
        secondBarSegments.addAll(mutableList)
        // updateRects is not needed here because onDraw maps the segments to pixels itself.
        invalidate() // 刷新 View
    }
}
