package com.calmelia.tv.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line text that scrolls (marquee) while goMarquee(true) is in force, even when the view
 * itself does not hold focus.
 */
public class CustomMarqueeTextView extends TextView {
    private boolean mMarquee;

    public CustomMarqueeTextView(Context context) {
        super(context);
    }

    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void goMarquee(boolean marquee) {
        mMarquee = marquee;
        if (marquee) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(-1);
        }
        setSelected(marquee);
    }

    @Override
    public boolean isFocused() {
        return mMarquee || super.isFocused();
    }
}
