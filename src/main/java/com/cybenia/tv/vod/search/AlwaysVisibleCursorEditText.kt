package com.cybenia.tv.vod.search

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that keeps its cursor shown while never taking focus itself.
 */
class AlwaysVisibleCursorEditText(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {
    init {
        // 首先设置光标显示
        isCursorVisible = true
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Keeps a collapsed selection from staying collapsed by rewriting it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        // 选区折叠为光标时，重新设置选区
        if (selStart == selEnd) {
            // 光标在开头时收回到开头，否则把选区向后扩展一个字符
            if (selEnd == 0){
                setSelection(selStart, 0)
            }else if (selEnd < (text?.length ?: 0)){
                // At offset 2 this selects 2..3; at the end of the text there is no character
                // to take, so the cursor stays collapsed.
                setSelection(selStart, selEnd + 1)
            }
        }
    }
}
