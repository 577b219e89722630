package com.cybenia.tv.vod.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cybenia.tv.vod.interfaces.ScrollViewListener;

/**
 * A vertical scroll view that tells its listener (the older search screen) of every scroll change,
 * so the screen can snap the position to its panels.
 */
public class CustomScrollView extends ScrollView {
    public ScrollViewListener scrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
