/*
 * A RecyclerView that keeps one view, chosen by its caller, as the last focused child so focus can
 * be returned to it later.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchInputRecyclerView extends RecyclerView {
    public View mLastFocusedView;

    public SearchInputRecyclerView(Context context) {
        super(context);
    }

    public SearchInputRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchInputRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLastFocusedView(View lastView) {
        mLastFocusedView = lastView;
    }

    public View getLastFocusedView() {
        return mLastFocusedView;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Cleared after every adapter change, so a child of the previous adapter is never handed
        // back.
        mLastFocusedView = null;
    }
}
