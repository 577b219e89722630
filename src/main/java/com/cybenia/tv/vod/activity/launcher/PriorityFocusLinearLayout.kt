/*
 * LinearLayout that steers focus entering from outside toward one preferred child, whose id comes
 * from an XML attribute. While this layout or a descendant already holds focus, focus search works
 * as usual. Otherwise addFocusables offers only the preferred child, provided it is focusable and
 * shown, and falls back to the normal list when that child is missing, not focusable or hidden.
 */
package com.cybenia.tv.vod.activity.launcher

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.styles.CornerTagStyleable
import java.util.ArrayList

class PriorityFocusLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var priorityFocusId: Int = NO_ID

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                CornerTagStyleable.PriorityFocusLinearLayout
            )
            // Index 0 is the styleable's first attribute. If the attribute is absent, the value
            // stays NO_ID and the preference is turned off.
            priorityFocusId = typedArray.getResourceId(
                0,
                NO_ID
            )
            typedArray.recycle()
        }
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode)
            return
        }

        // When focus enters from outside, offer only the preferred child if it can take focus.
        if (priorityFocusId != NO_ID) {
            val priorityView = findViewById<View>(priorityFocusId)
            if (priorityView != null && priorityView.isFocusable && priorityView.isShown) {
                views.add(priorityView)
                return
            }
        }
        super.addFocusables(views, direction, focusableMode)
    }
}
