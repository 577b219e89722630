/*
 * Sends any focus request on this layout to its first child, so entering the container always
 * lands on that child.
 */
package com.com.cybenia.tv.vod.base_component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

class FocusLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (childCount > 0) {
            getChildAt(0)?.requestFocus()
            // Returns true even if the child refused focus, so the normal focus search never runs
            // while children exist.
            return true
        }
        return super.requestFocus(direction, previouslyFocusedRect)
    }
}
