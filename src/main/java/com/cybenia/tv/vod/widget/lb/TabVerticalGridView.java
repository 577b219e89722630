package com.cybenia.tv.vod.widget.lb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * The home page's row list under the tab row: it remembers whether the last key moved up or
 * down, so the page can show or hide its title bar, and "back to top" returns to the first row,
 * shows the top bar and gives focus back to the tab row.
 */
public class TabVerticalGridView extends VerticalGridView {
    private View mTabView;
    private TopViewBar mTopViewBar;
    private boolean mPressUp;
    private boolean mPressDown;

    public TabVerticalGridView(Context context) {
        super(context);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTabView(View tabView) {
        mTabView = tabView;
    }

    public void setTopViewBar(TopViewBar topViewBar) {
        mTopViewBar = topViewBar;
    }

    public boolean isPressUp() {
        return mPressUp;
    }

    public boolean isPressDown() {
        return mPressDown;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mPressUp = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
            mPressDown = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        }
        return super.dispatchKeyEvent(event);
    }

    public void backToTop() {
        focusTabView();
    }

    public void focusTabView() {
        scrollToPosition(0);
        if (mTopViewBar != null) {
            mTopViewBar.setVisibility(VISIBLE);
        }
        if (mTabView != null) {
            mTabView.requestFocus();
        }
    }
}
