/*
 * Child-mode hot-search container that keeps the parent layout's behaviour and only swaps in the
 * child layout resource. The resource is inflated straight into this view, so its children become
 * this container's own.
 */
package com.cybenia.tv.vod.child.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.HotSearchLayout;

public class ChildHotSearchLayout extends HotSearchLayout {

    public ChildHotSearchLayout(Context context) {
        super(context);
    }

    public ChildHotSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildHotSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.child_search_no_input_adapter_hot_search_with_pic_layout, this, true);
    }
}
