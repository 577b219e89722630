/*
 * Focusable text view that drives a shared FocusBorderView and FocusUtil animations on focus
 * changes. XML switches can skip the frame or choose an animation, and each change is forwarded to
 * a caller's listener.
 */
package com.cybenia.tv.vod.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import app.styles.CornerTagStyleable;

public class FocusTextView extends AppCompatTextView implements View.OnFocusChangeListener {

    public FocusBorderView focusBorderView;
    public OnFocusChangeListener focusChangeListener;
    public boolean ignoreFocus;
    public int focusAnimation;

    public FocusTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Goes through super so that the overridden setOnFocusChangeListener stays free for
        // callers' listeners.
        super.setOnFocusChangeListener(this);
        setFocusable(true);
        int focusBorderViewId;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                CornerTagStyleable.FocusTextView);
        // Indexes follow CornerTagStyleable.FocusTextView: 0 is the frame view id, 1
        // focusAnimation and 2 ignoreFocus. The id is resolved only when the context is an
        // Activity.
        focusBorderViewId = ta.getResourceId(0, 0);
        if (focusBorderViewId > 0 && (context instanceof Activity)) {
            focusBorderView = (FocusBorderView) ((Activity) context)
                    .findViewById(focusBorderViewId);
        }
        ignoreFocus = ta.getBoolean(2,false);
        focusAnimation = ta.getInteger(1,0);

        ta.recycle();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // ignoreFocus skips the frame and the animations, but not the caller's listener.
        if (!ignoreFocus) {
            if (hasFocus) {
                if (focusBorderView != null) {
                    focusBorderView.setFocusView(v);
                    // A nonzero focusAnimation is passed to FocusUtil together with a 1.10 scale;
                    // 0 uses the two-argument form instead.
                    if (focusAnimation != 0) {
                        FocusUtil.setFocusAnimator(v, focusBorderView, 1.10f, focusAnimation);
                    } else {
                        FocusUtil.setFocusAnimator(v, focusBorderView);
                    }
                }
            } else {
                if (focusBorderView != null) {
                    focusBorderView.setUnFocusView(v);
                    // The unfocus side uses the same focusAnimation test, so the gain and loss
                    // animations come in matching pairs.
                    if (focusAnimation != 0) {
                        FocusUtil.setUnFocusAnimator(v, focusAnimation);
                    } else {
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            }
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

}
