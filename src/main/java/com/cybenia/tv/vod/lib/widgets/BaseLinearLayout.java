package com.cybenia.tv.vod.lib.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout a screen puts in place of its content root, bound to the activity it shows.
 */
public class BaseLinearLayout extends LinearLayout {
    private Activity activity;

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
