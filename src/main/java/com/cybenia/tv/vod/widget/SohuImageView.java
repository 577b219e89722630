/*
 * ImageView that skips drawing when its drawable is a BitmapDrawable with a recycled bitmap. Any
 * RuntimeException from the normal draw is logged and swallowed instead of thrown.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.debug.VodLogger;

public class SohuImageView extends ImageView {
    public interface OnReloadListener {
        void onReload();
    }

    public SohuImageView(Context context) {
        super(context);
    }

    public SohuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SohuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the frame is left blank instead.
        if (getDrawable() != null && (getDrawable() instanceof BitmapDrawable)
                && ((BitmapDrawable) getDrawable()).getBitmap().isRecycled()) {
            return;
        }
        try {
            super.onDraw(canvas);
        } catch (RuntimeException exception) {
            // Swallowing the exception leaves that frame without the image but keeps the draw pass
            // going.
            VodLogger.debugWithError("---Draw image view fail!---", exception);
        }
    }
}
