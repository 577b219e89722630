package app.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public final class EdgeGlowEffect {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_ABSORB = 2;
    private static final int STATE_RECEDE = 3;
    private static final int STATE_PULL_DECAY = 4;
    /** Time it will take the effect to fully recede in ms */
    private static final int RECEDE_TIME = 600;
    /** Time it will take before a pulled glow begins receding in ms */
    private static final int PULL_TIME = 167;
    /** Time it will take in ms for a pulled glow to decay to partial strength before release */
    private static final int PULL_DECAY_TIME = 2000;
    private static final float GLOW_WIDTH = .75f;
    private static final float PULL_GLOW_BEGIN = 0.3f;
    /** Minimum velocity that will be absorbed */
    private static final int MIN_VELOCITY = 100;
    private static final float EPSILON = 0.999f;
    private static final double ANGLE = Math.PI / 6f;
    public static final float SIN = (float) Math.sin(ANGLE);
    public static final float COS = (float) Math.cos(ANGLE);
    public float mGlowAlpha;
    public float mGlowScaleY;
    public float mGlowAlphaStart;
    public float mGlowAlphaFinish;
    public float mGlowScaleYStart;
    public float mGlowScaleYFinish;
    public long mStartTime;
    public float mDuration;
    public final DecelerateInterpolator mInterpolator;
    private static final int MAX_VELOCITY = 10000;
    public int mState = STATE_IDLE;
    public float mPullDistance;
    public final Rect mBounds = new Rect();
    public float mRadius;

    public final Paint mPaint = new Paint();
    public float mBaseGlowScale;
    public float mDisplacement = 0.5f;
    public float mTargetDisplacement = 0.5f;

    public EdgeGlowEffect() {
        mPaint.setAntiAlias(true);
        // The colour is grey 0x666666 at alpha 51. Its alpha is later replaced each frame from
        // mGlowAlpha.
        mPaint.setColor((51 << 24) | (0x66 << 16) | (0x66 << 8) | 0x66);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        mInterpolator = new DecelerateInterpolator();
    }

    public final boolean isFinished() {
        return mState == STATE_IDLE;
    }

    public final void absorb(int velocity) {
        mState = STATE_ABSORB;
        velocity = Math.min(Math.max(MIN_VELOCITY, Math.abs(velocity)), MAX_VELOCITY);

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mDuration = 0.15f + (velocity * 0.02f);

        mGlowAlphaStart = PULL_GLOW_BEGIN;

        // velocity / 100 is integer division, so the scale grows in steps of 100. At 1000 this
        // gives 10 * 1000 * 0.00015 / 2 = 0.75.
        float absorbGlowScale = (velocity / 100) * velocity * 0.00015f / 2;

        mGlowScaleYStart = Math.max(mGlowScaleY, 0);
        mGlowScaleYFinish = Math.min(absorbGlowScale + 0.025f, 1f);

        mGlowAlphaFinish = Math.max(mGlowAlphaStart, Math.min(velocity * 6 * .00001f, .5f));

        mTargetDisplacement = 0.5f;
    }

    public final void pull(float deltaDistance, float displacement) {
        final long now = AnimationUtils.currentAnimationTimeMillis();
        // While a pull decay is still running, new pulls only move the displacement target and
        // leave alpha and scale alone.
        mTargetDisplacement = displacement;
        if (mState == STATE_PULL_DECAY && now - mStartTime < mDuration) {
            return;
        }
        if (mState != STATE_PULL) {
            mGlowScaleY = Math.max(0, mGlowScaleY);
        }
        mState = STATE_PULL;

        mStartTime = now;
        mDuration = PULL_TIME;

        mPullDistance += deltaDistance;

        float distance = Math.abs(deltaDistance);
        mGlowAlphaStart = mGlowAlpha =
                Math.min(0.5f, mGlowAlpha + (distance * 0.8f));

        if (mPullDistance == 0) {
            mGlowScaleY = mGlowScaleYStart = 0;
        } else {
            // The scale stays 0 until |pull| * height is above about 2.04 (where 1 - 1/sqrt =
            // 0.3). It then rises toward 1 as the pull grows.
            float scale = (float) (Math.max(0, 1 - 1 / Math.sqrt(Math.abs(mPullDistance) *
                    mBounds.height()) - 0.3) / 0.7);

            mGlowScaleY = mGlowScaleYStart = scale;
        }
        mGlowAlphaFinish = mGlowAlpha;
        mGlowScaleYFinish = mGlowScaleY;
    }

    public final void release() {
        // The pull distance is cleared on every release, even when no pull glow is showing and the
        // state is left unchanged.
        mPullDistance = 0;
        if (mState != STATE_PULL && mState != STATE_PULL_DECAY) {
            return;
        }
        mState = STATE_RECEDE;
        mGlowAlphaStart = mGlowAlpha;
        mGlowScaleYStart = mGlowScaleY;

        mGlowAlphaFinish = 0;
        mGlowScaleYFinish = 0;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mDuration = RECEDE_TIME;
    }

    public final void setSize(int width, int height) {
        // The glow is an arc of a circle whose chord spans the width at 30 degrees. With width
        // 100, r = 150 and the arc height h = 150 * (1 - cos 30) ≈ 20.1.
        final float r = width * GLOW_WIDTH / SIN;
        final float y = COS * r;
        final float h = r - y;
        final float or = height * GLOW_WIDTH / SIN;
        final float oy = COS * or;
        final float oh = or - oy;

        mRadius = r;
        // The same arc is computed for the height so a tall, narrow edge draws a shorter glow. The
        // ratio is capped at 1, and h of 0 gives 1 so the division never runs.
        mBaseGlowScale = h > 0 ? Math.min(oh / h, 1) : 1;
        // Bounds height is the arc height, cut to the view height.
        mBounds.set(mBounds.left, mBounds.top, width, (int) Math.min(height, h));
    }

    /**
     * Draw into the provided canvas. Assumes that the canvas has been rotated
     * accordingly and the size has been set. The effect will be drawn the full
     * width of X=0 to X=width, beginning from Y=0 and extending to some factor <
     * 1 of height.
     *
     * @param canvas Canvas to draw into
     * @return true if drawing should continue beyond this frame to continue the
     *         animation
     */
    public final boolean draw(Canvas canvas) {
        long time = AnimationUtils.currentAnimationTimeMillis();
        // mDuration is in ms and must be nonzero. t is capped at 1 so alpha and scale never
        // overshoot their finish values.
        final float t = Math.min((time - mStartTime) / mDuration, 1);

        final float interp = mInterpolator.getInterpolation(t);

        mGlowAlpha = mGlowAlphaStart + (mGlowAlphaFinish - mGlowAlphaStart) * interp;
        mGlowScaleY = mGlowScaleYStart + (mGlowScaleYFinish - mGlowScaleYStart) * interp;
        // Each frame moves the displacement halfway to its target, which eases the sideways shift.
        mDisplacement = (mDisplacement + mTargetDisplacement) / 2;

        // Once an animation is nearly done, the state moves on: absorb and decay go to recede,
        // pull goes to decay, recede goes to idle.
        if (t >= EPSILON) {
            switch (mState) {
                case STATE_ABSORB:
                    mState = STATE_RECEDE;
                    mStartTime = AnimationUtils.currentAnimationTimeMillis();
                    mDuration = RECEDE_TIME;

                    mGlowAlphaStart = mGlowAlpha;
                    mGlowScaleYStart = mGlowScaleY;

                    // After absorb, the glow should fade to nothing
                    mGlowAlphaFinish = 0;
                    mGlowScaleYFinish = 0;
                    break;
                case STATE_PULL:
                    mState = STATE_PULL_DECAY;
                    mStartTime = AnimationUtils.currentAnimationTimeMillis();
                    mDuration = PULL_DECAY_TIME;

                    mGlowAlphaStart = mGlowAlpha;
                    mGlowScaleYStart = mGlowScaleY;

                    // After pull, the glow should fade to nothing
                    mGlowAlphaFinish = 0;
                    mGlowScaleYFinish = 0;
                    break;
                // The start, finish and duration from the decay are kept, so the recede shown here
                // continues that fade.
                case STATE_PULL_DECAY:
                    mState = STATE_RECEDE;
                    break;
                case STATE_RECEDE:
                    mState = STATE_IDLE;
                    break;
            }
        }

        final int saveCount = canvas.save();

        final Rect bounds = mBounds;
        final float cx = bounds.centerX();
        final float cy = bounds.height() - mRadius;

        // The scale is pinned at the top edge (y = 0), so the glow stretches down from the edge.
        canvas.scale(1, Math.min(mGlowScaleY, 1) * mBaseGlowScale, cx, 0);
        float displacement = Math.max(0, Math.min(mDisplacement, 1)) - 0.5f;
        // A displacement of 0..1 maps to a shift of -width/4..+width/4.
        float translateX = bounds.width() * displacement / 2;
        canvas.clipRect(bounds);
        canvas.translate(translateX, 0);
        mPaint.setAlpha((int) (0xff * mGlowAlpha));
        canvas.drawCircle(cx, cy, mRadius, mPaint);

        canvas.restoreToCount(saveCount);

        boolean oneLastFrame = false;
        if (mState == STATE_RECEDE && mGlowScaleY == 0) {
            mState = STATE_IDLE;
            oneLastFrame = true; // if this frame began at STATE_RECEDE, then
                                 // we just locked in a
        }
        // visible state (on purpose or from a previous frame's calculation).
        // We want to draw
        // one more frame before stopping.

        return mState != STATE_IDLE || oneLastFrame;
    }
}
