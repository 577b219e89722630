/*
 * A vertical focus list that creates and owns its ChildSubcategoryPlayAdapter during init and
 * binds it to itself, so outside code reaches the adapter through getAdapter. Click listeners are
 * forwarded to that adapter, and scrollToPlayingItem moves focus to the adapter's selected
 * position.
 */
package com.cybenia.tv.vod.child.subcategoryplay;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;

public class ChildSubcategoryPlayRecyclerView extends ChildRecyclerView {
    private ChildSubcategoryPlayAdapter mActivityAdapter;

    public ChildSubcategoryPlayRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ChildSubcategoryPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildSubcategoryPlayRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        setAlignType(2);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mActivityAdapter = new ChildSubcategoryPlayAdapter(R.layout.item_child_sub_play);
        mActivityAdapter.bindToRecyclerView(this);
        mActivityAdapter.setOnItemFocusChangedListener(this);
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mActivityAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    /**
     * When the selected item already has focus it is refocused directly; otherwise the list
     * scrolls to the selected position.
     */
    public void scrollToPlayingItem() {
        int targetPos = ((ChildSubcategoryPlayAdapter)getAdapter()).getSelectPos();
        if (targetPos == getFocusPos()) {
            requestFocusOnTarget();
        } else {
            customScrollToPos(((ChildSubcategoryPlayAdapter) getAdapter()).getSelectPos());
        }
    }
}
