package com.cybenia.tv.vod.child.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose height ends at the descent of its last shown line: the line spacing that the
 * layout adds under that line is not counted, so the text sits flush with what follows it.
 */
public class LastLineNoSpaceTextView extends TextView {
    private final Rect lineBounds = new Rect();

    public LastLineNoSpaceTextView(Context context) {
        super(context);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || getLayout() == null) {
            return;
        }
        int lines = Math.min(getLineCount(), getMaxLines());
        if (lines <= 0) {
            return;
        }
        int baseline = getLineBounds(lines - 1, lineBounds);
        int extra = lineBounds.bottom - (baseline + getPaint().getFontMetricsInt().descent);
        if (extra > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }
}
