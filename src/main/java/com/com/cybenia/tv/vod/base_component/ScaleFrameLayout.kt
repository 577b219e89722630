/*
 * Frame that enlarges itself while focused, giving a focus highlight by scale alone.
 */
package com.com.cybenia.tv.vod.base_component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

class ScaleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // Grows to 110% over 300 ms on gaining focus and animates back to 100% over the same
            // time when focus leaves.
            animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
        } else {
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
        }
    }
}
