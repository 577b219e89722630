package com.cybenia.tv.vod.model;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same left, top, right and bottom gap; with noLastDivider the
 * last item gets none, so the list ends flush.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean noLastDivider;

    public DividerItemDecoration(int left, int top, int right, int bottom) {
        this(left, top, right, bottom, false);
    }

    public DividerItemDecoration(int left, int top, int right, int bottom, boolean noLastDivider) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.noLastDivider = noLastDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (noLastDivider && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(left, top, right, bottom);
    }
}
