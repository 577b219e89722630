/*
 * Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout is not served),
 * written from the app's calls. It lays the sections (LayoutHelpers) that a DelegateAdapter
 * hands it out through AndroidX's GridLayoutManager: each row of a section shares the full span,
 * and an item decoration adds the sections' margins and gaps. As vlayout's grid does, a grid
 * section's item takes its column's width less the gaps, whatever width it asks.
 */
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends GridLayoutManager {
    private List<LayoutHelper> layoutHelpers = new ArrayList<>();
    private RecyclerView recyclerView;

    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (helper == null) {
                return;
            }
            int offset = position - helper.getRange().getLower();
            int columns = helper.columns();
            int rowSize = helper.rowSizeAt(offset);
            int column = offset % columns;
            int row = offset / columns;
            int lastRow = (helper.getItemCount() - 1) / columns;
            int gap = helper.hGap();
            // the row's margins and gaps, shared so that its columns are as wide as each other (as vlayout's)
            int sides = helper.marginLeft + helper.marginRight + (rowSize - 1) * gap;
            outRect.left = helper.marginLeft + column * gap - column * sides / rowSize;
            outRect.right = (column + 1) * sides / rowSize - helper.marginLeft - column * gap;
            outRect.top = (row == 0 ? helper.marginTop : helper.vGap());
            outRect.bottom = (row == lastRow ? helper.marginBottom : 0);
        }
    };

    public VirtualLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, 1, orientation, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                if (helper == null) {
                    return getSpanCount();
                }
                return getSpanCount() / helper.rowSizeAt(position - helper.getRange().getLower());
            }
        });
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return layoutHelpers;
    }

    /** Takes the sections in order; the span count becomes one that every row size divides. */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        layoutHelpers = new ArrayList<>(helpers);
        int span = 1;
        for (LayoutHelper helper : layoutHelpers) {
            for (int size = 2; size <= helper.columns(); size++) {
                span = span / gcd(span, size) * size;
            }
        }
        setSpanCount(span);
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : layoutHelpers) {
            Range<Integer> range = helper.getRange();
            if (range != null && range.contains(position)) {
                return helper;
            }
        }
        return null;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The holder of a child view of the list this manager lays out (null when not attached). */
    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        return recyclerView == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getOrientation() == VERTICAL && findLayoutHelperByPosition(getPosition(child)) instanceof GridLayoutHelper) {
            child.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT; // the span's width, less the decoration's gaps
        }
        super.addView(child, index);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(spacing);
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    public static class LayoutParams extends GridLayoutManager.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
