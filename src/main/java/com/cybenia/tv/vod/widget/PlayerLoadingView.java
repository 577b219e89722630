/*
 * Loading indicator for the player: a centre image that hops up while spinning one full turn and
 * then drops back, looping for as long as the view is visible and attached. initView builds a
 * single AnimatorSet whose end listener restarts it. setVisibility starts or ends the set. The
 * attach and detach callbacks use the detached flag so the loop cannot run off-window and resumes
 * when the view returns.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;

import java.util.ArrayList;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Description : 播放器里面的加载页
 */
public class PlayerLoadingView extends RelativeLayout {
    public AnimatorSet animatorSet;
    public ImageView centerImage;
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow; it starts false, so the
     * first attach starts nothing and the first run needs setVisibility(VISIBLE).
     */
    private boolean detached;

    public PlayerLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_loading, this, true);
        centerImage = findViewById(R.id.player_loading_center);
        setBackgroundResource(R.color.transparent);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(centerImage, "rotation", 0.0F, 360.0F);
        objectAnimator2.setDuration(550L);
        // The negative end value moves the image upward by the y46 dimension.
        ObjectAnimator objectAnimatorShake1 = ObjectAnimator.ofFloat(centerImage, "translationY", 0.0F, -getResources()
                .getDimensionPixelSize(R.dimen.y46));
        objectAnimatorShake1.setDuration(275L);

        ObjectAnimator objectAnimatorShake2 = ObjectAnimator.ofFloat(centerImage, "translationY",
                -getResources()
                        .getDimensionPixelSize(R.dimen.y46), 0.0F);
        objectAnimatorShake2.setDuration(275L);

        // The rise (275 ms) runs with the 550 ms turn and the fall (275 ms) follows the rise, so
        // the hop and the turn both finish at 550 ms, which is one cycle.
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorShake1).with(objectAnimator2);
        animatorSet.play(objectAnimatorShake2).after(objectAnimatorShake1);
        // The set restarts itself whenever it ends while the view is shown, so it loops until the
        // view is hidden (setVisibility ends it) or leaves the window.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator2) {
                if (!detached && getVisibility() == View.VISIBLE) {
                    PlayerLoadingView.this.animatorSet.start();
                }
            }

        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            detached = false;
            // The isRunning check keeps a set that is already looping from being started a second
            // time.
            if (animatorSet != null && getVisibility() == View.VISIBLE && !animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The detached flag holds back the self-restart above (cancel and end report the end to
        // it), so the loop cannot carry on after the view leaves the window; attaching again
        // while shown starts it again.
        detached = true;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.end();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // super must run first: end() below fires onAnimationEnd, which reads getVisibility() and
        // would restart the loop if it still saw VISIBLE.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (animatorSet != null && !animatorSet.isRunning()) {
                animatorSet.start();
            }
        } else if (animatorSet != null && animatorSet.isRunning()) {
            // end() rather than cancel() jumps to the final values, leaving the image at
            // translationY 0 and a full turn, which looks the same as the start.
            animatorSet.end();
        }
    }
}
