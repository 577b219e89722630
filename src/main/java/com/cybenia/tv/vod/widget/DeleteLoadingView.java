/*
 * An ImageView that spins its image without end while shown, by default one turn every 300 ms at
 * constant speed. Each constructor sets a default drawable when none is set and builds the same
 * rotation animator; setVisibility, onAttachedToWindow and onDetachedFromWindow then start and end
 * it.
 */
package com.cybenia.tv.vod.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;

public class DeleteLoadingView extends ImageView {
    /**
     * Animates this view's rotation property from 0 to 360 degrees, restarting forever with a
     * linear curve so each turn joins the next without easing.
     */
    public final ObjectAnimator rotationAnimator;

    public DeleteLoadingView(Context context) {
        super(context);
        if (getDrawable() == null) {
            setImageResource(R.drawable.history_delete_process_cover);
        }
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    public long getDuration() {
        return rotationAnimator.getDuration();
    }

    /**
     * Sets the length of one full turn in milliseconds.
     */
    public void setDuration(long duration) {
        rotationAnimator.setDuration(duration);
    }

    public DeleteLoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // An image given through XML attributes or a style is kept; the default only fills in when
        // none was set.
        if (getDrawable() == null) {
            setImageResource(R.drawable.history_delete_process_cover);
        }
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    public DeleteLoadingView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getDrawable() == null) {
            setImageResource(R.drawable.history_delete_process_cover);
        }
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        final Animator anim = rotationAnimator;
        // Hiding ends the animation, and any other visibility starts it. Detaching also ends it,
        // and attaching while visible starts it again.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            // end() leaves rotation at 360 degrees, which looks the same as 0.
            anim.end();
        } else {
            anim.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check skips an animator that setVisibility already started.
        if (getVisibility() == View.VISIBLE && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotationAnimator.end();
        super.onDetachedFromWindow();
    }
}
