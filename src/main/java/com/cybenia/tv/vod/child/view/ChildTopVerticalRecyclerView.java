/*
 * Outer list of rows, each holding a nested ChildRecyclerView under R.id.sub_list; the inherited
 * step, jump and settle logic moves between rows. Keys across the outer orientation are forwarded
 * to the sub_list of the row at focusPos, so one key axis moves between rows and the other moves
 * within a row. When a row is reached, requestFocusOnTarget puts focus into that row's list at its
 * own remembered position. Image loading and message clearing are handed down to the rows in the
 * same way.
 */
package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;

import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

public class ChildTopVerticalRecyclerView extends ChildRecyclerView {

    public ChildTopVerticalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ChildTopVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildTopVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void loadVisibleImages() {
        if (isDataEmpty) {
            return;
        }
        // Same range as the parent, starting one before the first visible position; each row with
        // a sub_list loads its own visible images, which still depends on that row's isDataEmpty.
        final int firstVisibleIndex = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() - 1;
        final int lastVisibleIndex = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            final BaseViewHolder holder = (BaseViewHolder) findViewHolderForAdapterPosition(i);
            if (holder != null && holder.getView(R.id.sub_list) != null) {
                ((ChildRecyclerView) holder.getView(R.id.sub_list)).loadVisibleImages();
            }
        }
    }

    @Override
    public final void requestFocusOnTarget() {
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        ViewHolder focusedHolder = findViewHolderForAdapterPosition(targetPos);
        if (focusedHolder != null) {
            ChildRecyclerView recyclerView = focusedHolder.itemView.findViewById(R.id.sub_list);
            // A row with a header never takes focus at 0, so the remembered position moves to 1.
            if (recyclerView.isHeader && recyclerView.focusPos == 0) {
                recyclerView.focusPos = 1;
            }
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(recyclerView.focusPos);
            // If the remembered item is not laid out, the row falls back to its first fully
            // visible item.
            if (holder == null) {
                recyclerView.focusPos = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                if (recyclerView.isHeader && recyclerView.focusPos == 0) {
                    recyclerView.focusPos = 1;
                }
                holder = recyclerView.findViewHolderForAdapterPosition(recyclerView.focusPos);
            }
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        }
        focusPos = targetPos;
    }

    @Override
    public final void onBeforeKeyNavigate() {
        // Stops the current row's own scroll before focus moves to another row, so the row being
        // left is not still moving.
        ViewHolder focusedHolder = findViewHolderForAdapterPosition(targetPos);
        if (focusedHolder != null) {
            ChildRecyclerView recyclerView = focusedHolder.itemView.findViewById(R.id.sub_list);
            recyclerView.stopScroll();
        }
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
        if ((orientation == HORIZONTAL
                && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN))
                || (orientation == VERTICAL
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT))) {
            // The key goes to the row at focusPos, the row that last got focus, and it is consumed
            // even when that row has no holder.
            ViewHolder view = findViewHolderForAdapterPosition(focusPos);
            if (view != null) {
                RecyclerView recyclerView = view.itemView.findViewById(R.id.sub_list);
                recyclerView.dispatchKeyEvent(event);
            }
            return true;
        }
        return super.handleKeyEvent(event);
    }


    @Override
    public final void clearMessages() {
        super.clearMessages();
        // Only attached children are visited, so rows that are not attached keep their own queued
        // messages.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // The nested list inside each row item layout is cleared.
            View subList = child != null ? child.findViewById(R.id.sub_list) : null;
            if (subList instanceof ChildRecyclerView) {
                ((ChildRecyclerView) subList).clearMessages();
            }
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Focus entering from outside is refused while the rows are scrolling; the focus request
        // posted when the scroll settles handles it instead.
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return false;
        }
        //if the target item is scrolling, the focus would be handled by
        //ChildRecyclerView of it
        ViewHolder view = findViewHolderForAdapterPosition(focusPos);
        if (view != null) {
            RecyclerView recyclerView = view.itemView.findViewById(R.id.sub_list);
            if (recyclerView.getScrollState() != SCROLL_STATE_IDLE) {
                return false;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

}
