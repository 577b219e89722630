/*
 * Draws a circular loading indicator: a filled disc in the background colour, with a rounded arc
 * on top whose sweep is the progress field, in degrees clockwise from the top. Starting the
 * animation first sweeps the arc through the toProgress property and then spins the whole view.
 * setVisibility starts this on a change to VISIBLE and stops it on any other change, and detaching
 * from the window also stops it. Stopping resets progress to zero and requests a redraw.
 */
package com.sohu.ott.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.cybenia.tv.vod.R;

public class LoadingProgress extends View {

    /**
     * Stroke width in pixels, read from the styleable attribute with a fallback of 20. It insets
     * both rects and sets both paints' stroke width, but only the two-argument constructor sets
     * it, so the other constructors leave it at 0.
     */
    public int strokeWidth;
    public final Paint bgPaint = new Paint();
    public final Paint progressPaint = new Paint();
    /**
     * 当前进度
     */
    public int progress;
    public ObjectAnimator progressAnimator;
    public ObjectAnimator rotationAnimator;

    public final RectF arcRect = new RectF();
    public final RectF bgRect = new RectF();

    /**
     * Attached to each new progress animator so that cancelling one resets progress to zero.
     */
    public final ResetOnCancelListener animatorListener
            = new ResetOnCancelListener();

    class ResetOnCancelListener implements Animator.AnimatorListener {
        public final void onAnimationCancel(Animator animator) {
            progress = 0;
        }

        public final void onAnimationEnd(Animator animator) {
        }

        public final void onAnimationRepeat(Animator animator) {
        }

        public final void onAnimationStart(Animator animator) {
        }
    }

    public LoadingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.loadingprogress_styleable);
        strokeWidth = t.getDimensionPixelSize(R.styleable.loadingprogress_styleable_stroke_width, 20);
        t.recycle();
        progressPaint.setColor(getResources().getColor(R.color.loading_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.loading_bg_color));
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setAntiAlias(true);
    }

    public LoadingProgress(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier progress animator, then animates toProgress through the keyframes 0,
     * 390 and 270 over 1300 ms. The arc therefore overshoots past a full circle and settles at
     * three quarters. The rotation animator is also replaced; it waits out those 1300 ms and then
     * turns the view through 360 degrees every 1000 ms.
     */
    public final void startAnimation() {
        if (progressAnimator != null) {
            stopAnimation();
            progressAnimator = null;
        }
        // The property name "toProgress" makes the animator call setToProgress on every frame.
        progressAnimator = ObjectAnimator.ofInt(this, "toProgress", 0, 30 + 360, 360 - 90);
        progressAnimator.setDuration(1300);
        progressAnimator.addListener(animatorListener);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();

        if (rotationAnimator != null) {
            rotationAnimator.end();
            rotationAnimator = null;
        }
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setStartDelay(1300);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // This animator runs until stopAnimation
        // or detach ends it.
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();
    }

    /**
     * Cancelling the progress animator fires onAnimationCancel on the shared listener. The
     * rotation animator is cleared only if it had started.
     */
    public final synchronized void stopAnimation() {
        if (progressAnimator != null) {
            if (progressAnimator.isStarted()) {
                progressAnimator.cancel();
                progressAnimator.end();
            }
            progressAnimator = null;
        }
        if (rotationAnimator != null && rotationAnimator.isStarted()) {
            rotationAnimator.cancel();
            rotationAnimator.end();
            // This clears rotationAnimator, so no reference is kept after it has ended.
            rotationAnimator = null;
        }
        // Reset even when no animator was running. postInvalidate can be called from a non-UI
        // thread.
        progress = 0;
        postInvalidate();
    }

    /**
     * Only reached through the animator's property lookup, which explains the suppression.
     */
    @SuppressWarnings("unused")
    public int getToProgress() {
        return progress;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stop before detaching so the animators stop driving a view that is no longer shown.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by strokeWidth keeps the stroke inside the view: a 100×100 view with a stroke
        // of 20 gets a rect spanning 20 to 80 on each axis.
        arcRect.left = strokeWidth;
        arcRect.top = strokeWidth;
        arcRect.right = getWidth() - strokeWidth;
        arcRect.bottom = getHeight() - strokeWidth;

        bgRect.left = strokeWidth;
        bgRect.top = strokeWidth;
        bgRect.right = getWidth() - strokeWidth;
        bgRect.bottom = getHeight() - strokeWidth;

        // useCenter with a full 360-degree sweep draws a filled disc.
        canvas.drawArc(bgRect, 0, 360, true, bgPaint);
        // A start angle of -90 is the top of the circle, so the arc grows clockwise from twelve
        // o'clock.
        canvas.drawArc(arcRect, -90, progress, false, progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setToProgress(int toProgress) {
        progress = toProgress;
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Reacts only to an actual change, so repeated VISIBLE calls do not restart the animation.
        if (getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                synchronized (this) {
                    startAnimation();
                }
            } else {
                stopAnimation();
            }
        }
        super.setVisibility(visibility);
    }
}
