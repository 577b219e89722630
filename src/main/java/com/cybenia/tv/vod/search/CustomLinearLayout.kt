/*
 * Horizontal LinearLayout that lifts one child above its siblings by changing only the drawing
 * order, so child indices and layout stay put. bringChildToFront stores the index and invalidates,
 * and getChildDrawingOrder swaps that child with the last drawing slot.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CustomLinearLayout (context: Context, attrs: AttributeSet) : LinearLayout(context,
    attrs
) {
    private var frontChildIndex = -1

    init {
        orientation = HORIZONTAL
        setWillNotDraw(true)
        isChildrenDrawingOrderEnabled = true
    }

    override fun bringChildToFront(child: View?) {
        frontChildIndex = indexOfChild(child!!)
        if (frontChildIndex != -1) {
            postInvalidate()
        }
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        if (frontChildIndex == -1) {
            return if (childCount <= drawingPosition) childCount - 1 else drawingPosition
        }
        // With 4 children and index 1, slots 0..3 draw children 0, 3, 2, 1, so child 1 paints last
        // and sits on top; the index is clamped if children were removed.
        if (drawingPosition == childCount - 1) {
            if (frontChildIndex > childCount - 1) frontChildIndex = childCount - 1
            return frontChildIndex
        } else if (drawingPosition == frontChildIndex) {
            return childCount - 1
        }

        return if (childCount <= drawingPosition) childCount - 1 else drawingPosition
    }
}
