/*
 * Scroll view that, when a child rectangle must be brought on screen, scrolls 200 pixels past the
 * default distance in the same direction. It logs scroll calls before handing them unchanged to
 * ScrollView.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ScrollView

import app.debug.VodLogger as AppLogger

class CustomScrollview : ScrollView {
    private val scrollMargin: Int = 200

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Example: a default delta of 150 becomes 350, and -80 becomes -280; 0 stays 0, so a fully
     * visible child causes no scroll.
     */
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect): Int {
        // 获取默认的滚动距离
        val scrollDelta = super.computeScrollDeltaToGetChildRectOnScreen(rect)
        AppLogger.info("scrollDelta " + scrollDelta)
        // 根据设置的边距来调整滚动距离
        if (scrollDelta > 0) {
            // 向下滚动
            return scrollDelta + scrollMargin
        } else if (scrollDelta < 0) {
            // 向上滚动
            return scrollDelta - scrollMargin
        }
        // 子视图已完全可见，不滚动
        return 0
    }


    public override fun fling(velocityY: Int) {
        super.fling(velocityY) // 调用父类方法进行滚动
    }

    public override fun scrollBy(x: Int, y: Int) {
        AppLogger.info("scrollBy x " + x + " y " + y)
        if (y < 0) {
            super.scrollBy(x, y)
        } else {
            super.scrollBy(x, y)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        AppLogger.info("scrollTo x " + x + " y " + y)
        super.scrollTo(x, y)
    }
}
