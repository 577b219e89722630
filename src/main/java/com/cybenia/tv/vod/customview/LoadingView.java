/*
 * An ImageView that shows the loading drawable as its background animation and starts it on
 * construction. show and hide switch visibility and start or stop the animation. release and
 * detaching from the window stop the animation and drop its reference, after which show and hide
 * change only visibility.
 */
package com.cybenia.tv.vod.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;

public class LoadingView extends ImageView {
    public AnimationDrawable animation;

    public final void initAnimation() {
        setBackgroundResource(R.drawable.loading);
        // The cast needs R.drawable.loading to be a frame animation; any other drawable type
        // throws ClassCastException here, during construction.
        animation = (AnimationDrawable) getBackground();
        animation.start();
    }

    public LoadingView(Context context) {
        super(context);
        initAnimation();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    public final void show() {
        this.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.start();
        }
    }

    public final void hide() {
        this.setVisibility(View.GONE);
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * Stops the animation and drops it, as leaving the window does; the screens call it before
     * they tear their views down.
     */
    public final void release() {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is cleared, so a view attached again keeps a still background until a new
        // initAnimation call.
        if (animation != null) {
            animation.stop();
            animation = null;
        }
    }
}
