/*
 * Focusable RelativeLayout that, on each focus change, puts the shared FocusBorderView frame on
 * itself or takes it off, runs the matching FocusUtil animation, and then passes the change on to
 * a listener set by callers.
 */
package com.cybenia.tv.vod.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.R;

public class FocusRelativeLayout extends RelativeLayout implements View.OnFocusChangeListener {

    public FocusBorderView focusBorderView;
    public OnFocusChangeListener focusChangeListener;

    public FocusRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Goes through super because the overridden setOnFocusChangeListener below only records
        // the caller's listener for onFocusChange to invoke.
        super.setOnFocusChangeListener(this);
        setFocusable(true);

        int focusBorderViewId;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[] {R.attr.focus});
        focusBorderViewId = ta.getResourceId(0, 0);
        // The frame view is resolved from the R.attr.focus id only when the context is an Activity
        // and the id is set; it must be a FocusBorderView, or the cast throws.
        if (focusBorderViewId > 0 && (context instanceof Activity)) {
            focusBorderView = (FocusBorderView) ((Activity) context)
                    .findViewById(focusBorderViewId);
        }
        ta.recycle();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
                FocusUtil.setFocusAnimator(v, focusBorderView);
            }
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
                FocusUtil.setUnFocusAnimator(v);
            }
        }
        // Called whether or not a frame view exists.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

}
