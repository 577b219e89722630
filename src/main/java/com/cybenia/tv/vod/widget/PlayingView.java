/*
 * Draws five rounded bars whose heights rock back and forth on an endlessly reversing
 * ValueAnimator, with odd and even bars moving in opposition. onMeasure splits the width into nine
 * equal slots, with the bars in the even slots. onDraw rebuilds the bar rectangles from barOffset,
 * which the update listener sets on each frame. The animator is started only by PlayingHandler, on
 * message 0, which show(), re-attachment and an ancestor turning visible again post. stopAnimation
 * tears the animator down and drops any queued start.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.styles.CornerTagStyleable;

import app.debug.VodLogger;

public class PlayingView extends View {
    public ValueAnimator animator;
    public RectF bar1Rect;
    public RectF bar2Rect;
    public RectF bar3Rect;
    public RectF bar4Rect;
    public RectF bar5Rect;
    /**
     * Animated value from 0 to centerY - halfBarWidth; bars 1, 3 and 5 have half-height barOffset
     * + halfBarWidth and bars 2 and 4 have centerY - barOffset, so at each end of the range the
     * two groups swap heights.
     */
    public float barOffset;
    public float barWidth;
    public float centerY;
    public float halfBarWidth;
    public float height;
    /**
     * Holds the view only through a WeakReference, so a queued start message does not keep a
     * discarded view alive.
     */
    public final PlayingHandler handler = new PlayingHandler(this);
    /**
     * Set on every detach, whether or not bars were moving, so a later attach while visible always
     * schedules a restart.
     */
    public boolean wasPlaying;
    public Paint paint;
    public float width;
    public final float cornerX = 4.0f;
    public final float cornerY = 4.0f;
    /**
     * Default fill colour as an ARGB int, kept when no styled attribute supplies one.
     */
    public int color = -256;
    /**
     * Set when an ancestor hides the view while the bars move, so that the ancestor turning
     * visible again restarts them.
     */
    public boolean pendingRestart;
    public final ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    PropertyValuesHolder[] propertyValuesHolderArr = animation.getValues();
                    float offset = (Float) (propertyValuesHolderArr != null && propertyValuesHolderArr.length > 0
                            ? animation.getAnimatedValue() : null);
                    PlayingView.this.barOffset = offset;
                    PlayingView.this.invalidate();
                }
            };

    public static final class PlayingHandler extends Handler {
        public final WeakReference<PlayingView> viewRef;

        public PlayingHandler(PlayingView outerView) {
            this.viewRef = new WeakReference<>(outerView);
        }

        /**
         * Upper end of barOffset; before the first measure both fields are 0, giving a range of 0
         * to 0 and bars that do not move.
         */
        private float getArg() {
            return viewRef.get().centerY - viewRef.get()
                    .halfBarWidth;
        }

        /**
         * Each leg takes 320 ms, and INFINITE repeats in REVERSE mode run 0 to max, back to 0 and
         * on, giving continuous motion until stopAnimation.
         */
        private void initAnimator(float floatValue) {
            VodLogger.info("initAnim: " + floatValue);
            float[] fArr = new float[]{0.0f, floatValue};
            PlayingView outerView = viewRef.get();
            ValueAnimator valueAnimator2 = new ValueAnimator();
            valueAnimator2.setFloatValues(fArr);
            outerView.animator = valueAnimator2;
            viewRef.get().animator.setDuration(320L);
            viewRef.get().animator.setInterpolator(
                    new LinearInterpolator());
            viewRef.get().animator.setRepeatCount(ValueAnimator.INFINITE);
            viewRef.get().animator.setRepeatMode(ValueAnimator.REVERSE);
            viewRef.get().animator.addUpdateListener(viewRef.get().updateListener);
            viewRef.get().animator.start();
        }

        @Override
        public final void handleMessage(Message msg) {
            // A message arriving after the view has been collected is ignored.
            if (viewRef != null && viewRef.get() != null) {
                initAnimator(getArg());
            }
        }
    }

    public PlayingView(Context context) {
        super(context);
    }

    public PlayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, CornerTagStyleable.PlayingView,
                    defStyleAttr, 0);

            if (typedArray != null) {
                color = typedArray.getColor(0, -256);

                typedArray.recycle();
            }
        }

        this.paint = new Paint();

        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    /**
     * Repeats are dropped and listeners removed before end(), so the jump to the final value
     * cannot write barOffset; the offset is then reset to 0 and postInvalidate redraws the resting
     * bars.
     */
    public final void stopAnimation() {
        if (this.animator != null) {
            VodLogger.info("stopAnimation");
            clearAnimation();
            ValueAnimator valueAnimator2 = this.animator;
            valueAnimator2.setRepeatCount(0);

            valueAnimator2.cancel();

            valueAnimator2 = this.animator;
            valueAnimator2.removeAllUpdateListeners();

            this.animator.end();
            this.barOffset = 0.0f;
            this.animator = null;

            postInvalidate();
        }
        // Runs even without an animator, so a start still queued by show or a reattach is also
        // dropped.
        this.handler.removeMessages(0);
    }

    /** Shows the bars and starts them moving unless they already move. */
    public void show() {
        setVisibility(View.VISIBLE);
        // removeMessages before sending keeps at most one start queued, and a running animator is
        // left alone.
        if (this.animator == null || !this.animator.isRunning()) {
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessage(0);
        }
    }

    /** Stops the bars and hides them; the space they take stays. */
    public void hide() {
        stopAnimation();
        setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.wasPlaying && getVisibility() == View.VISIBLE) {
            VodLogger.info("restart anim");
            this.handler.removeMessages(0);
            // The 200 ms delay gives the view time to be laid out again before getArg reads its
            // measured size.
            this.handler.sendEmptyMessageDelayed(0, 200);
        }
        // Cleared so that only the first attach after a detach schedules a restart.
        this.wasPlaying = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VodLogger.info("onDetachedFromWindow");
        stopAnimation();
        this.wasPlaying = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves y = 0 to the vertical centre, so each bar is drawn symmetric above and below it.
        canvas.translate(0.0f, this.height / 2.0f);
        this.bar1Rect = new RectF(0.0f, -(this.barOffset + this.halfBarWidth), this.barWidth,
                this.barOffset + this.halfBarWidth);
        this.bar2Rect = new RectF(this.barWidth * 2.0f, -(this.centerY - this.barOffset),
                this.barWidth * 3.0f, this.centerY - this.barOffset);
        this.bar3Rect = new RectF(this.barWidth * 4.0f, -(this.barOffset + this.halfBarWidth),
                this.barWidth * 5.0f, this.barOffset + this.halfBarWidth);
        this.bar4Rect = new RectF(this.barWidth * 6.0f, -(this.centerY - this.barOffset),
                this.barWidth * 7.0f, this.centerY - this.barOffset);
        // The last bar ends at width, which equals 9 * barWidth, so its right edge is the view's
        // edge.
        this.bar5Rect = new RectF(this.barWidth * 8.0f, -(this.barOffset + this.halfBarWidth),
                this.width, this.barOffset + this.halfBarWidth);
        canvas.drawRoundRect(this.bar1Rect, this.cornerX, this.cornerY, this.paint);
        canvas.drawRoundRect(this.bar2Rect, this.cornerX, this.cornerY, this.paint);
        canvas.drawRoundRect(this.bar3Rect, this.cornerX, this.cornerY, this.paint);
        canvas.drawRoundRect(this.bar4Rect, this.cornerX, this.cornerY, this.paint);
        canvas.drawRoundRect(this.bar5Rect, this.cornerX, this.cornerY, this.paint);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.height = (float) getMeasuredHeight();
        this.width = (float) getMeasuredWidth();
        // For a 90 x 60 view, barWidth is 10, halfBarWidth 5 and centerY 30, so barOffset runs 0
        // to 25 and bar 1 grows from -5..5 to -30..30.
        this.barWidth = this.width / 9.0f;
        this.halfBarWidth = this.width / 18.0f;
        this.centerY = this.height / 2.0f;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only visibility changes of an ancestor are handled here.
        if (!(changedView instanceof PlayingView)) {
            // Hiding only stops bars that are running; a hide while they are still waits no
            // restart.
            if (visibility != View.VISIBLE) {
                ValueAnimator valueAnimator2 = this.animator;
                if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                    this.pendingRestart = true;
                    stopAnimation();
                    return;
                }
            }
            if (visibility == View.VISIBLE && this.pendingRestart) {
                this.handler.removeMessages(0);
                this.handler.sendEmptyMessageDelayed(0, 200);
                this.pendingRestart = false;
            }
        }
    }
}
