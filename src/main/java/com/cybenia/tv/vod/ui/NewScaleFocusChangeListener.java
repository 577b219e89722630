/*
 * Focus listener that scales a focused view up and an unfocused view back to normal, using paired
 * scaleX and scaleY animators, then forwards the event to an optional FocusCallback. The focus-in
 * animation is held in a static field shared by every instance and by the static helpers. As a
 * result, starting a new focus animation ends the previous one, and an unfocus cancels it.
 */
package com.cybenia.tv.vod.ui;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cybenia.tv.vod.view.FocusBorderView;

public class NewScaleFocusChangeListener implements View.OnFocusChangeListener {

    /**
     * Target scale on focus; at 1.07, a 200 px wide view grows to 214 px.
     */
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
        if(hasFocus) {
            setFocusAnimator(v, mScale, 300);
        } else {
            setUnFocusAnimator(v);
        }
        // The callback runs once the animations have started, not after they finish.
        if (mFocusCallback != null) {
            mFocusCallback.onFocusChange(v, hasFocus);
        }
    }

    private static AnimatorSet mAnimationSet;

    /**
     * Always animates from 1.0, not from the current scale. A still-running set is ended first,
     * which jumps its view to the final scale before the new set replaces it in the shared field.
     */
    public static void setFocusAnimator(View focusView, float scale, final int animTime) {
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", 1.0f, scale).setDuration(animTime);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", 1.0f, scale).setDuration(animTime);
        if (mAnimationSet != null && mAnimationSet.isRunning()) {
            mAnimationSet.end();
        }
        mAnimationSet = new AnimatorSet();
        mAnimationSet.playTogether(scalexAnimator, scaleyAnimator);
        mAnimationSet.start();
    }

    public static void setUnFocusAnimator(View focusView) {
        setUnFocusAnimator(focusView, 300);
    }

    /**
     * Cancels the shared focus set, leaving its view wherever it stopped, then animates from the
     * current scale to 1.0. For example, a set cancelled at 1.035 shrinks from 1.035 to 1.0 over
     * animTime ms. This set is not stored, so nothing later ends or cancels it.
     */
    public static void setUnFocusAnimator(View focusView, final int animTime) {
        if (mAnimationSet != null && mAnimationSet.isRunning()) {
            mAnimationSet.cancel();
        }
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView , "scaleX", focusView.getScaleX(), 1.0f).setDuration(animTime);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView , "scaleY", focusView.getScaleY(), 1.0f).setDuration(animTime);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scalexAnimator, scaleyAnimator);
        animatorSet.start();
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
