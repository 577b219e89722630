package com.cybenia.tv.vod.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space between the items of a list, along its orientation; none before the first.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BaseItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL) {
            outRect.top = space;
        } else {
            outRect.left = space;
        }
    }
}
