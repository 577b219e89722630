package com.cybenia.tv.vod.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar image: the served de.hdodenhof CircleImageView under the name the app's
 * layouts and code use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
