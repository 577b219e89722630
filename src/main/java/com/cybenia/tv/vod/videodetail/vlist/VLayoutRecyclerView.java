package com.cybenia.tv.vod.videodetail.vlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * RecyclerView preconfigured with a VlayoutManager and DelegateAdapter, and drawing the focused
 * child last.
 */
public class VLayoutRecyclerView extends RecyclerView {
    public VlayoutManager layoutManager;
    public DelegateAdapter adapter;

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
    }
}
