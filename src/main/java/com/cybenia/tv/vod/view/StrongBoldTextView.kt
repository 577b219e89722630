/*
 * Makes a TextView always draw bold. A bold typeface is forced in init and on every setTypeface
 * call, and the paint then adds fake bold plus a stroke around each glyph.
 */
package com.cybenia.tv.vod.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cybenia.tv.vod.R
import kotlin.math.max

class StrongBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val targetTypeface = typeface ?: Typeface.DEFAULT
        super.setTypeface(Typeface.create(targetTypeface, Typeface.BOLD), Typeface.BOLD)
        applyBold()
    }

    private fun applyBold() {
        paint.isFakeBoldText = true
        // Stroking the glyphs makes the text heavier than a plain bold face
        paint.style = Paint.Style.FILL_AND_STROKE
        // The stroke is half the x1 dimension, with a floor of 0.5px; for example, x1 = 3px gives
        // a 1.5px stroke.
        val strokePx = resources.getDimension(R.dimen.x1) * 0.5f
        paint.strokeWidth = max(0.5f, strokePx)
        invalidate()
    }

    /**
     * Any requested style is replaced by BOLD and a null font falls back to DEFAULT, so callers
     * cannot turn the bold off.
     */
    override fun setTypeface(fontTypeface: Typeface?, style: Int) {
        val targetTypeface = fontTypeface ?: Typeface.DEFAULT
        val boldTypeface = Typeface.create(targetTypeface, Typeface.BOLD)
        super.setTypeface(boldTypeface, Typeface.BOLD)
        applyBold()
    }
}
