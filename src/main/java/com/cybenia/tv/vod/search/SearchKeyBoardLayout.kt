/*
 * A constraint layout that hands a rightward exit from its subtree to a listener instead of moving
 * focus. When the next view to the right is outside this layout and autoFocus is false,
 * onFocusLeave is called and no view gets focus; setting autoFocus lets such moves through.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SearchKeyBoardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mOnSearchKeyBoardFocusChangeListener: OnSearchKeyBoardFocusChangeListener? = null
    var autoFocus = false
    override fun focusSearch(focused: View?, direction: Int): View? {
        val v = super.focusSearch(focused, direction)
        if(direction == FOCUS_RIGHT) {
            var child: View? = v!!
            var isChild = false
            while (child != null) {
                if (child.parent === this) {
                    isChild = true
                    break
                }
                child = if (child.parent is View) child.parent as View else null
            }
            if (!isChild && !autoFocus) {
                mOnSearchKeyBoardFocusChangeListener?.onFocusLeave()
                return null
            }
        }

        // Other directions and moves that stay inside the layout use a fresh framework search.
        return super.focusSearch(focused, direction)
    }

    fun setOnSearchKeyBoardFocusChangeListener(listener: OnSearchKeyBoardFocusChangeListener) {
        mOnSearchKeyBoardFocusChangeListener = listener
    }

    interface OnSearchKeyBoardFocusChangeListener {
        fun onFocusLeave()
    }
}
