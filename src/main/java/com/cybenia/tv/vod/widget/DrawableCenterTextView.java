package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with a left drawable, the two drawn as one block centred horizontally in the view.
 */
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float blockWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            canvas.translate((getWidth() - blockWidth) / 2f - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
