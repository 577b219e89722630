/*
 * A leanback vertical grid that gives items key listeners as they are selected and filters where
 * focus may move. Every constructor registers the same selection listener, which compares the
 * position with numColumns and the adapter's item count to tell the top row and the last row
 * apart. focusSearch then checks the framework's choice of next view per direction and keeps focus
 * on the current view when that choice is refused.
 */
package com.cybenia.tv.vod.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import app.debug.VodLogger as LogUtil
import app.search.handlers.LastRowKeyListener
import app.netflix.preview.ArrowKeyListener

class CustomVerticalGridView : VerticalGridView {

    /**
     * Column count read by the selection listener; set it through setNumColumns so it matches the
     * grid's own count.
     */
    @JvmField
    var numColumns = 0
    var lastFocusedView: View? = null

    var focusChangeListener: OnCustomVerticalGridViewFocusChangeListener? = null

    constructor(context: Context) : super(context) {
        setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {

            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                subPosition: Int
            ) {
                val viewCount = adapter?.itemCount ?: 0
                // Items in a partial last row, 0 when the count divides evenly; 10 items in 4
                // columns leave 2.
                val lastRowCount = viewCount % numColumns //最后一行剩余数量

                // With 8 items in 4 columns, positions 0 to 3 pass the first test and get
                // ArrowKeyListener with 1, while 4 to 7 fail both tests, since 4 + 4 is not below
                // 8 and lastRowCount is 0, and get LastRowKeyListener.
                if (position + numColumns < viewCount
                    || position % numColumns + 1 <= lastRowCount
                ) {
                    //如果这个view不在最后一行
                    if (position < numColumns) {
                        holder?.itemView?.setOnKeyListener(ArrowKeyListener(1, this@CustomVerticalGridView))
                    }
                } else {
                    //最后一行
                    holder?.itemView?.setOnKeyListener(LastRowKeyListener(this@CustomVerticalGridView, position))
                }
            }

        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation from XML uses this constructor, so it registers the same listener as the
        // first.
        setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {

            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                subPosition: Int
            ) {
                val viewCount = adapter?.itemCount ?: 0
                val lastRowCount = viewCount % numColumns //最后一行剩余数量

                if (position + numColumns < viewCount
                    || position % numColumns + 1 <= lastRowCount
                ) {
                    //如果这个view不在最后一行
                    if (position < numColumns) {
                        holder?.itemView?.setOnKeyListener(ArrowKeyListener(1, this@CustomVerticalGridView))
                    }
                } else {
                    //最后一行
                    holder?.itemView?.setOnKeyListener(LastRowKeyListener(this@CustomVerticalGridView, position))
                }
            }

        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {

            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                subPosition: Int
            ) {
                val viewCount = adapter?.itemCount ?: 0
                val lastRowCount = viewCount % numColumns //最后一行剩余数量

                if (position + numColumns < viewCount
                    || position % numColumns + 1 <= lastRowCount
                ) {
                    //如果这个view不在最后一行
                    if (position < numColumns) {
                        holder?.itemView?.setOnKeyListener(ArrowKeyListener(1, this@CustomVerticalGridView))
                    }
                } else {
                    //最后一行
                    holder?.itemView?.setOnKeyListener(LastRowKeyListener(this@CustomVerticalGridView, position))
                }
            }

        })
    }

    /**
     * Searches can return the current view. Focused must then be non-null, because
     * it is returned with !!.
     */
    override fun focusSearch(focused: View?, direction: Int): View {
        when(direction) {
            View.FOCUS_LEFT -> {
                // A left move onto an AppCompatTextView is refused and focus stays on the current
                // item; other targets pass through, and a failed search keeps the current item.
                return if (super.focusSearch(focused, direction) is AppCompatTextView) {
                    focused!!
                } else {
                    super.focusSearch(focused, direction) ?: focused!!
                }
            }
            View.FOCUS_RIGHT -> {
                var child = super.focusSearch(focused, direction)
                var isChild = false
                // Climbs from the found view through its ancestors until one is a direct child of
                // this grid; a null search result skips the loop, so isChild stays false and focus
                // stays put.
                while (child != null) {
                    if (child.parent === this) {
                        isChild = true
                        break
                    }
                    child = if (child.parent is View) child.parent as View else null
                }
                return if (!isChild) {
                    focused!!
                } else {
                    super.focusSearch(focused, direction)
                }
            }
            else -> {
                LogUtil.info("focusSearch focused ${focused} direction ${direction} view ${super.focusSearch(focused, direction)}")
                // Other directions accept the framework's result and fall back to the current view
                // when none is found.
                return super.focusSearch(focused, direction) ?: focused!!
            }
        }
    }

    override fun setNumColumns(numColumns: Int) {
        // Stored first so the selection listener sees the new count.
        this.numColumns = numColumns
        super.setNumColumns(numColumns)
    }

    interface OnCustomVerticalGridViewFocusChangeListener {

    }

    fun setOnCustomVerticalGridViewFocusChangeListener(listener: OnCustomVerticalGridViewFocusChangeListener) {
        focusChangeListener = listener
    }

}
