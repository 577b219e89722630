/*
 * Draws a TextView's text with a horizontal linear gradient from startColor to endColor across the
 * view's measured width. It can also widen itself to fit the text drawn bold at measureTextSize.
 * The colours and the enabled flag come from styled attributes, and the gradient shader is rebuilt
 * in onSizeChanged and in setGradientEnabled.
 */
package com.cybenia.tv.vod.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.styles.CornerTagStyleable

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * A value of 0 means unset and turns the gradient off. Changing a colour does not rebuild the
     * shader until the next size change or setGradientEnabled call.
     */
    var startColor = 0
    var endColor = 0

    var measureTextSize = 0f
        set(value) {
            // A relayout is requested only when the value actually changes.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private var gradientEnabled: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, CornerTagStyleable.GradientTextView)
        startColor = a.getColor(2, 0)
        endColor = a.getColor(1, 0)
        gradientEnabled = a.getBoolean(0, false)
        a.recycle()
    }

    fun setGradientEnabled(enabled: Boolean) {
        gradientEnabled = enabled
        updateGradient()
    }

    private fun updateGradient() {
        // Needs a width above 0, so before the first layout the shader is cleared and is applied
        // later from onSizeChanged. A colour value of 0 (fully transparent black) counts as unset.
        if (gradientEnabled && startColor != 0 && endColor != 0 && measuredWidth > 0) {
            val mTextPaint = paint
            val textWidth = measuredWidth.toFloat()
            // The gradient spans the whole view width, padding included; for example, width 200
            // gives x from 0 to 200, and CLAMP repeats the end colours beyond that.
            val shader = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            mTextPaint.shader = shader
        } else {
            paint.shader = null
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Widen the view so the text still fits when drawn bold at measureTextSize
        if (measureTextSize > 0f && View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            val textPaint = Paint(paint).apply {
                textSize = measureTextSize
                typeface = Typeface.create(this@GradientTextView.typeface, Typeface.BOLD)
            }
            val text = text?.toString() ?: ""
            val measureW = (textPaint.measureText(text) + paddingLeft + paddingRight + 0.5f).toInt()
            if (measureW > measuredWidth) {
                setMeasuredDimension(measureW, measuredHeight)
            }
        }
    }

    /**
     * The shader depends on the width, so it is rebuilt on every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

}
