package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a top drawable, the two drawn as one block centred vertically in the view.
 */
public class DrawableVerticalCenterTextView extends TextView {
    public DrawableVerticalCenterTextView(Context context) {
        super(context);
    }

    public DrawableVerticalCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableVerticalCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable top = getCompoundDrawables()[1];
        if (top != null) {
            int textHeight = getLineHeight() * Math.max(1, getLineCount());
            int blockHeight = top.getIntrinsicHeight() + getCompoundDrawablePadding() + textHeight;
            canvas.translate(0, (getHeight() - blockHeight) / 2f - getPaddingTop());
        }
        super.onDraw(canvas);
    }
}
