/*
 * A TextView that logs its font metrics and view bounds at error level on every draw, then shifts
 * the canvas vertically before the normal text drawing runs.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class BaselineTextView extends TextView {

    public BaselineTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Log.e("BaselineTextView", (new StringBuilder("font bottom:")).append(getPaint().getFontMetricsInt().bottom).append("  \ndescent:").append(getPaint().getFontMetricsInt().descent).append(" \nascent:").append(getPaint().getFontMetricsInt().ascent).append(" \ntop:").append(getPaint().getFontMetricsInt().top).append(" \nbaseline:").append(getBaseline()).append(",leading").append(getPaint().getFontMetricsInt().leading).toString());
        Log.e("BaselineTextView", (new StringBuilder("textview bottom:")).append(getBottom()).append(" \ntop:").append(getTop()).append(" \nbaseline:").append(getBaseline()).toString());
        // i is baseline minus view height, usually negative, and the shift adds half the descent
        // by integer division. Example: baseline 40, height 50 and descent 9 give -10 + 4 = -6, so
        // the text is drawn 6 px higher.
        int i = getBaseline() - getHeight();
        canvas.translate(0.0F, (float)(getPaint().getFontMetricsInt().descent / 2 + i));
        super.onDraw(canvas);
    }
}
