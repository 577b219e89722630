/*
 * A RelativeLayout that also declares an attach-listener interface; onAttachedToWindow defers
 * wholly to RelativeLayout, and setAttachedToWindowListener accepts a listener without keeping it,
 * so attaching behaves exactly as in the base class.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExitPlayerRelativeLayout extends RelativeLayout{
    public interface AttachedToWindowListener{
    }

    public ExitPlayerRelativeLayout(Context context) {
        super(context);
    }

    public ExitPlayerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitPlayerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAttachedToWindowListener(AttachedToWindowListener attachedToWindowListener) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
