/*
 * A ScrollView that calls a listener whenever its vertical scroll offset changes, ignoring changes
 * that are only horizontal.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cybenia.tv.vod.activity.GridListActivityNew;

public class GridScrollViewForTouch extends ScrollView {

    /**
     * Declared as the empty ScrollListener but cast to GridListActivityNew.GridScrollCallback on
     * every vertical scroll. It must implement that type and be set before any scrolling.
     */
    public ScrollListener listener;

    public GridScrollViewForTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (oldt == t) {
            return;
        }
        // Both directions invoke the same callback.
        if (t > oldt) {
            ((GridListActivityNew.GridScrollCallback) listener).onScrollUpOrDown();
        } else if (t < oldt) {
            ((GridListActivityNew.GridScrollCallback) listener).onScrollUpOrDown();
        }
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
    }
}
