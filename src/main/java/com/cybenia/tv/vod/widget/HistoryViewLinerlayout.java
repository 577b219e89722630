/*
 * A LinearLayout subclass with no behaviour of its own; its three constructors pass straight
 * through to LinearLayout.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HistoryViewLinerlayout extends LinearLayout {
    public HistoryViewLinerlayout(Context context) {
        super(context);
    }

    public HistoryViewLinerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryViewLinerlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
