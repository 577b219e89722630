package com.com.cybenia.tv.vod.base_component.recycler

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tv.listeners.RecyclerViewAttachListener

/**
 * A list for the remote control: up and down move the focus a row at a time, and when the next row
 * is not on screen the list scrolls by one row and the focus lands, when the scroll ends, on the
 * same column of the row that came in (ScrollListener). The focused child can be drawn last
 * (useFocusedChild, lastFocusedView); the attached children can be tracked, and the child at
 * focusPosition takes the focus after its first layout (RecyclerViewAttachListener).
 */
open class SoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /** scrollDirection while moving up; 0 is down. */
    val directionUp = 1

    @JvmField var useFocusedChild = true
    @JvmField var lastFocusedView: View? = null

    @JvmField var isScrolling = false
    @JvmField var isAutoScrolling = false
    @JvmField var isKeyScrolling = false
    @JvmField var ignoreNextIdle = false
    /** The distance of the running scroll still to go. */
    @JvmField var mLeftDistance = 0
    @JvmField var scrollDirection = 0
    /** The column of the focused child, kept across rows. */
    @JvmField var focusColumn = 0

    @JvmField var trackAttached = false
    @JvmField var ignoreAttached = false
    @JvmField var allowAttached = false
    @JvmField var attachedViews: MutableList<View>? = ArrayList()
    @JvmField var firstFocusDone = false
    @JvmField var focusPosition = 0
    @JvmField var focusOnStart = false

    init {
        isChildrenDrawingOrderEnabled = true
        addOnScrollListener(ScrollListener(this))
        addOnChildAttachStateChangeListener(RecyclerViewAttachListener(this))
    }

    val orientation: Int
        get() = (layoutManager as? LinearLayoutManager)?.orientation ?: VERTICAL

    val spanCount: Int
        get() = (layoutManager as? GridLayoutManager)?.spanCount ?: 1

    fun canScrollDown(): Boolean =
        if (orientation == VERTICAL) canScrollVertically(1) else canScrollHorizontally(1)

    fun canScrollUp(): Boolean =
        if (orientation == VERTICAL) canScrollVertically(-1) else canScrollHorizontally(-1)

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        lastFocusedView = child
        if (child != null) {
            focusColumn = indexOfChild(child) % spanCount
        }
        invalidate()
    }

    /** Scrolls the distance along the list's axis; what is left of it when the scroll stops is scrolled then. */
    fun scrollByDistance(distance: Int, reason: String) {
        Log.i("SoRecyclerView", "scrollByDistance $distance ($reason)")
        mLeftDistance = distance
        isAutoScrolling = true
        if (orientation == VERTICAL) smoothScrollBy(0, distance) else smoothScrollBy(distance, 0)
    }

    /** Ends a key scroll: the child at the index (of the visible children) takes the focus. */
    fun setStatusByNearestView(index: Int) {
        isKeyScrolling = false
        mLeftDistance = 0
        getChildAt(index.coerceIn(0, maxOf(childCount - 1, 0)))?.let { layoutFocus(it) }
    }

    /** The row scroll is done: the same column of the row that came in takes the focus. */
    fun onScrollEnd() {
        val row = if (scrollDirection == directionUp) 0 else (childCount - 1) / spanCount
        setStatusByNearestView(row * spanCount + focusColumn)
    }

    fun layoutFocus(view: View) {
        view.requestFocus()
        lastFocusedView = view
    }

    /** Scrolls so that the focused child at the adapter position is on screen. */
    fun scrollToFocus(position: Int, view: View) {
        if (!view.isShown || view.top < 0 || view.bottom > height) {
            smoothScrollToPosition(position)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val down = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        val up = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        if (event.action == KeyEvent.ACTION_DOWN && (up || down) && orientation == VERTICAL) {
            if (isKeyScrolling) {
                return true
            }
            val focused = focusedChild
            val next = focused?.let { focusSearch(it, if (up) View.FOCUS_UP else View.FOCUS_DOWN) }
            val nextOutside = next == null || findContainingItemView(next) == null ||
                next.top < 0 || next.bottom > height
            if (focused != null && nextOutside && (if (up) canScrollUp() else canScrollDown())) {
                isKeyScrolling = true
                scrollDirection = if (up) directionUp else 0
                scrollByDistance(if (up) -focused.height else focused.height, "key")
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
