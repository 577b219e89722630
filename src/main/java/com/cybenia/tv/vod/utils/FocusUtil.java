/*
 * Scales a view up when it gains focus and back to normal when it loses it, using paired
 * scaleX/scaleY ObjectAnimators for a TV-style focus effect. The shorter overloads fill in
 * HOME_SCALE and FOCUS_ANIM_TIME and pass on to the four-argument form. That form also animates a
 * FocusBorderView's ScaleUp property in step and runs on the AnimatorSet the border view supplies.
 * The overload without a border keeps one static set so each call ends the previous run, and
 * clearAnimation cancels it. setUnFocusAnimator shrinks from the current scale, and
 * FocusChangeNoAnimListener passes focus events on to a border view.
 */
package com.cybenia.tv.vod.utils;

import android.view.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.cybenia.tv.vod.view.FocusBorderView;

public class FocusUtil {

    public static void setFocusAnimator(View focusView, FocusBorderView focusBorderView) {
        setFocusAnimator(focusView, focusBorderView, HOME_SCALE);
    }

    public static void setFocusAnimator(View focusView, FocusBorderView focusBorderView, float scale) {
        setFocusAnimator(focusView, focusBorderView, scale, FOCUS_ANIM_TIME);
    }

    /**
     * Affects only the set started by setFocusAnimator(View, float, int); cancel leaves the view
     * at whatever scale it had reached, and the null target detaches the view from the set's
     * animators.
     */
    public static void clearAnimation() {
        if(mAnimationSet != null) {
            mAnimationSet.cancel();
            mAnimationSet.setTarget(null);
        }
    }

    /**
     * Shared by every caller of the overload below, so only one such animation is tracked at a
     * time.
     */
    private static AnimatorSet mAnimationSet;
    public static void setFocusAnimator(View focusView, float scale, int animTime) {
        // Both axes start from 1.0, not the current scale, so a view that is already enlarged
        // snaps back to normal size before growing.
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", 1.0f, scale).setDuration(animTime);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", 1.0f, scale).setDuration(animTime);
        // end() jumps the still-running set to its final scale so the previously animated view is
        // not left half-scaled.
        if(mAnimationSet != null && mAnimationSet.isRunning()) {
            mAnimationSet.end();
        }
        mAnimationSet = new AnimatorSet();
        mAnimationSet.playTogether(scalexAnimator, scaleyAnimator);
        mAnimationSet.start();
    }

    public static void setFocusAnimator(View focusView, FocusBorderView focusBorderView, float scale, int animTime) {
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", 1.0f, scale).setDuration(animTime);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", 1.0f, scale).setDuration(animTime);
        ObjectAnimator focusAnimator = null;
        if (focusBorderView != null) {
            // ObjectAnimator drives "ScaleUp" through FocusBorderView's setScaleUp(float), so the
            // border grows from 1 to the same scale as the view.
            focusAnimator = ObjectAnimator.ofFloat(focusBorderView, "ScaleUp", 1f, scale).setDuration(animTime);
        }
        AnimatorSet animationSet = null;
        if (focusBorderView != null) {
            // The border view supplies the set, so the view and border animators play together in
            // it.
            animationSet = focusBorderView.getAnimatorSet();
        } else {
            animationSet = new AnimatorSet();
        }
        if (focusAnimator != null) {
            animationSet.playTogether(scalexAnimator, scaleyAnimator, focusAnimator);
        } else {
            animationSet.playTogether(scalexAnimator, scaleyAnimator);
        }
        animationSet.start();
    }

    public static void setUnFocusAnimator(View focusView) {
        setUnFocusAnimator(focusView, FOCUS_ANIM_TIME);
    }

    public static void setUnFocusAnimator(View focusView, int animTime) {
        // Starting from getScaleX and getScaleY lets an interrupted grow shrink smoothly back to 1
        // instead of jumping.
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", focusView.getScaleX(), 1f).setDuration(animTime);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", focusView.getScaleY(), 1f).setDuration(animTime);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(scalexAnimator, scaleyAnimator);
        animationSet.start();
    }

    /**   动画时长 300ms */
    public static final int FOCUS_ANIM_TIME = 300;
    /**
     * The default focus enlargement is 7% on each axis.
     */
    public static final float HOME_SCALE = 1.07f;

    /**
     * On focus it points the border at the view and runs setFocusAnimator with scale 1.0, so the
     * view and border animate from 1 to 1 and keep their size; on blur it only notifies the
     * border. With a null border view it does nothing.
     */
    public static class FocusChangeNoAnimListener implements View.OnFocusChangeListener {
        private FocusBorderView mFocusBorderView;
        public FocusChangeNoAnimListener(FocusBorderView focusBorderView) {
            mFocusBorderView = focusBorderView;
        }

        /**
         * Also presets the border's ScaleUp value when a border view is given.
         */
        public FocusChangeNoAnimListener(FocusBorderView focusBorderView, float scaleUp) {
            mFocusBorderView = focusBorderView;
            if(mFocusBorderView != null) {
                mFocusBorderView.setScaleUp(scaleUp);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (mFocusBorderView != null) {
                    mFocusBorderView.setFocusView(v);
                    setFocusAnimator(v, mFocusBorderView, 1.0f);
                }
            } else {
                if (mFocusBorderView != null) {
                    mFocusBorderView.setUnFocusView(v);
                }
            }
        }
    }
}
