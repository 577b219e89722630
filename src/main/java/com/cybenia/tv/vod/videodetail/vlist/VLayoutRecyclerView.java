package com.cybenia.tv.vod.videodetail.vlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.cybenia.tv.vod.view.FocusBorderView;

/**
 * RecyclerView preconfigured with a VlayoutManager and DelegateAdapter, and drawing the focused
 * child last.
 */
public class VLayoutRecyclerView extends RecyclerView {
    public VlayoutManager layoutManager;
    public DelegateAdapter adapter;
    /** The focus frame of the screen that holds the list. */
    public FocusBorderView focusBorderView;
    /** Scrolls a position to the top of the list. */
    public VLayoutScroller smoothScroller;
    /** Adapter position of the item that takes the focus once the current scroll stops. */
    public int selectedPosition;
    /** Adapter position of the item that had the focus before the last move. */
    public int lastSelectedPosition;
    /** An arrow key is held down. */
    public boolean longPressing;
    /** Where the focused item sat across the list's width, from 0 at the left to 1 at the right. */
    public float focusXRatio;

    /** A smooth scroller that stops with its target item at the top of the list. */
    public static class VLayoutScroller extends LinearSmoothScroller {
        public VLayoutScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public VLayoutRecyclerView(Context context) {
        super(context);
        initLayout();
    }

    public VLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public VLayoutRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int drawingIndex) {
        // Returns -1 when no child has focus, and then the normal order is kept.
        int indexOfChild = indexOfChild(getFocusedChild());
        if (indexOfChild == -1) {
            return drawingIndex;
        }
        // Swaps the focused child with the last-drawn slot, so it draws on top, for example when
        // it is scaled, while each index is still used exactly once.
        if (indexOfChild == drawingIndex)
            return childCount - 1;//moving focused view to last drawn
        if (drawingIndex == childCount - 1) {
            //moving the previous last to focused position
            return indexOfChild;
        }
        return drawingIndex;
    }

    public int getTargetPos() {
        return 0;
    }

    /** Gives the focus to the selected item once a scroll has stopped. */
    public void focusSelectedItem() {
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
        lastSelectedPosition = selectedPosition;
    }

    /**
     * Scrolls topPosition to the top of the list and focuses position when the scroll stops; when
     * topPosition already is at the top, position is focused at once.
     */
    public void setSelectedItemPosition(int position, int topPosition) {
        selectedPosition = position;
        View top = layoutManager.findViewByPosition(topPosition);
        if (top != null && top.getTop() == getPaddingTop()) {
            focusSelectedItem();
            return;
        }
        smoothScroller.setTargetPosition(topPosition);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /** Jumps without animation to topPosition at the top and focuses position, after a long press. */
    public void focusItemAfterScroll(int position, int topPosition) {
        stopScroll();
        selectedPosition = position;
        layoutManager.scrollToPositionWithOffset(topPosition, 0);
        post(this::focusSelectedItem);
    }

    /** The item to focus when a long press ends: the first visible one, or the last going down. */
    public Pair<Integer, Integer> getAfterLongKeyFocusPos(boolean towardEnd) {
        int position = towardEnd ? layoutManager.findLastVisibleItemPosition()
                : layoutManager.findFirstVisibleItemPosition();
        if (position == NO_POSITION) {
            position = 0;
        }
        return new Pair<>(position, position);
    }

    /**
     * True when the key cannot move the focus: sideways when nothing focusable lies there, up or
     * down only at the list's first or last item.
     */
    public boolean specialKeyEvent(int keyCode) {
        View focused = findFocus();
        int direction = focusDirection(keyCode);
        if (focused == null || direction == 0) {
            return false;
        }
        if (FocusFinder.getInstance().findNextFocus(this, focused, direction) != null) {
            return false;
        }
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            return true;
        }
        View item = findContainingItemView(focused);
        int position = item == null ? NO_POSITION : getChildAdapterPosition(item);
        return direction == FOCUS_UP ? position <= 0 : position >= getAdapter().getItemCount() - 1;
    }

    /**
     * The item the key moves the focus to from the item at position: the one holding the focusable
     * view that lies that way, else the neighbouring item. Both values are that item's position.
     */
    public Pair<Integer, Integer> getNextFocusPair(View focusedItem, int keyCode, int position) {
        int direction = focusDirection(keyCode);
        View focused = focusedItem.findFocus() != null ? focusedItem.findFocus() : focusedItem;
        View next = direction == 0 ? null : FocusFinder.getInstance().findNextFocus(this, focused, direction);
        View nextItem = next == null ? null : findContainingItemView(next);
        int target;
        if (nextItem != null) {
            target = getChildAdapterPosition(nextItem);
        } else {
            target = direction == FOCUS_UP || direction == FOCUS_LEFT ? position - 1 : position + 1;
        }
        target = Math.max(0, Math.min(target, getAdapter().getItemCount() - 1));
        return new Pair<>(target, target);
    }

    private static int focusDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    /**
     * Called from every constructor, so the manager and adapter are always set before use.
     */
    public final void initLayout() {
        setChildrenDrawingOrderEnabled(true);
        // Disables the view cache, so off-screen items go straight to the recycled pool.
        setItemViewCacheSize(0);
        layoutManager = new VlayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        setLayoutManager(layoutManager);
        // Nested adapters share view types only because the second argument is true.
        adapter = new DelegateAdapter(layoutManager, true);
        setAdapter(adapter);
        smoothScroller = new VLayoutScroller(getContext());
    }
}
