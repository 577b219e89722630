/*
 * Focus listener that runs on each focus change. It toggles marquee scrolling on a TextView stored
 * in the view's tag, moves an optional FocusBorderView, and runs FocusUtil's scale animators at
 * mScale, then forwards the event to an optional FocusCallback. The border view and scroll text
 * view are shared state supplied through setters.
 */
package com.cybenia.tv.vod.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;

public class ScaleFocusChangeListener implements View.OnFocusChangeListener {

    public float mScale = 1.07f;

    public TextView getScrollTextView() {
        return mScrollTextView;
    }

    public void setScrollTextView(TextView scrollTextView) {
        mScrollTextView = scrollTextView;
    }

    private TextView mScrollTextView;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only views whose tag is a TextView get marquee handling, and mScrollTextView is updated
        // only in that case. Selecting the tag label lets its marquee run while the view is
        // focused.
        if (v.getTag() != null && v.getTag() instanceof TextView) {
            ((TextView)v.getTag()).setSelected(hasFocus);
            if (hasFocus) {
                ((TextView)v.getTag()).setMarqueeRepeatLimit(-1);
                ((TextView)v.getTag()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                if (mScrollTextView != null) {
                    mScrollTextView.setMarqueeRepeatLimit(-1);
                    mScrollTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                ((TextView)v.getTag()).setEllipsize(TextUtils.TruncateAt.END);
                if (mScrollTextView != null) {
                    mScrollTextView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }
        // Border updates are skipped when no border view is set, but FocusUtil is still called
        // with the possibly null border.
        if(hasFocus) {
            if (mFocusBorderView != null) {
                mFocusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, mFocusBorderView, mScale);
        } else {
            if (mFocusBorderView != null) {
                mFocusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v);
        }
        if (mFocusCallback != null) {
            mFocusCallback.onFocusChange(v, hasFocus);
        }
    }


    public void setScale(float scale) {
        this.mScale = scale;
    }

    public FocusBorderView mFocusBorderView;

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    public FocusBorderView getFocusBorderView() {
        return mFocusBorderView;
    }

    private FocusCallback mFocusCallback;
    public void setFocusCallback(FocusCallback focusCallback) {
        mFocusCallback = focusCallback;
    }

    public interface FocusCallback {
        void onFocusChange(View v, boolean hasFocus);
    }
}
