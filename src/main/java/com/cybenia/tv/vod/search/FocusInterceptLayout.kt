/*
 * A constraint layout that keeps directional focus inside itself: a move to a view outside its
 * subtree is refused and focus stays where it was.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FocusInterceptLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    override fun focusSearch(focused: View?, direction: Int): View? {
        val v = super.focusSearch(focused, direction)
        // No target or no current view returns focused as is, which is null when focused is null.
        if (v == null || focused == null) return focused
        var child: View? = v
        var isChild = false
        while (child != null) {
            if (child.parent === this) {
                isChild = true
                break
            }
            child = if (child.parent is View) child.parent as View else null
        }
        return if (!isChild) focused else v
    }
}
