/*
 * Scroll view that turns D-pad up and down key-downs into fixed 200-pixel smooth scrolls and
 * consumes them, so ScrollView's own arrow handling never sees those presses.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.ScrollView

class CenterFocusScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    private val SCROLL_STEP = 200
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            when (event.getKeyCode()) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    smoothScrollBy(0, -SCROLL_STEP) // 向上滚动
                    return true
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    smoothScrollBy(0, SCROLL_STEP) // 向下滚动
                    return true
                }
            }
        }
        // Key-ups of the two D-pad keys and all other events go to the default dispatch.
        return super.dispatchKeyEvent(event)
    }
}
