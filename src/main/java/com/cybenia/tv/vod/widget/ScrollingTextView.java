package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that marquees while its item has focus: setSelfFocus(true) makes it report focus, so a
 * MARQUEE ellipsis runs without the text view taking focus itself.
 */
public class ScrollingTextView extends TextView {
    private boolean mSelfFocus;

    public ScrollingTextView(Context context) {
        super(context);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelfFocus(boolean selfFocus) {
        mSelfFocus = selfFocus;
        // TextView starts or stops a MARQUEE ellipsis with the selected state.
        setSelected(selfFocus);
    }

    @Override
    public boolean isFocused() {
        return mSelfFocus || super.isFocused();
    }
}
