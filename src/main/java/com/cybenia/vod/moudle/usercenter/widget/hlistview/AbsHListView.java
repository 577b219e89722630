package com.cybenia.vod.moudle.usercenter.widget.hlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Base of the user centre's horizontal record rows: a horizontal adapter view that tells its
 * scroll listener which items are visible after each layout.
 */
@SuppressWarnings("deprecation")
public abstract class AbsHListView extends Gallery {

    /** Told of the row's scroll state and of the items visible after each layout. */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private OnScrollListener mOnScrollListener;

    public AbsHListView(Context context) {
        super(context);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mOnScrollListener != null && getAdapter() != null) {
            mOnScrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), getAdapter().getCount());
            mOnScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
        }
    }
}
