/*
 * A square view group that draws a center image above three circular wave images, which grow from
 * their center and fade in a repeating loop. The children are built on the first measure or layout
 * pass with a nonzero size, and sized then records that they exist. scheduleWaves starts the waves
 * one second apart through WaveHandler, and clearWaves cancels pending starts and stops the
 * running waves. The three parallel lists share indexes: wave i uses the view and animation at
 * position i.
 */
package com.cybenia.tv.vod.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.styles.CornerTagStyleable;

public class RippleDiffuse extends ViewGroup {
    private static final int WAVE_COUNT = 3;

    /**
     * Entry i is the animation set for the view at index i of waveViews.
     */
    public final ArrayList waveAnimations = new ArrayList();

    public final ArrayList waveViews = new ArrayList();

    public CircleImageView centerImage;

    public int btnImageRes;
    public int rippleRes;

    /**
     * Ending size factor of each wave; 2.0 doubles it, and it is also the default when the
     * attribute is absent.
     */
    public float scale = 2.0F;

    public boolean sized = false;

    public int waveWidth;

    public int waveHeight;

    public final RippleDiffuse.WaveHandler handler;

    public RippleDiffuse(Context context) {
        this(context, null);
    }

    public RippleDiffuse(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleDiffuse(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // Values are read by position in the styleable array: 0 is the center image, 1 the
            // scale and 2 the wave image.
            TypedArray types = context.obtainStyledAttributes(attrs, CornerTagStyleable.RippleDiffuse);
            btnImageRes = types.getResourceId(0, 0);
            scale = types.getFloat(1, 2.0f);
            rippleRes = types.getResourceId(2, 0);
            types.recycle();
        }

        // Runs on the looper of the thread that builds the view, normally the main thread.
        handler = new RippleDiffuse.WaveHandler(this);
    }

    private AnimationSet getNewAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from full size to scale about the view center, so with scale 2.0 the wave doubles
        // around its middle.
        Animation animScale = new ScaleAnimation(1.0F, scale, 1.0F, scale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animScale.setDuration(3000L);
        animScale.setRepeatCount(Animation.INFINITE);
        Animation animAlpha = new AlphaAnimation(1.0F, 0.1F);
        animAlpha.setRepeatCount(Animation.INFINITE);
        // The set's duration is passed to both children, so the fade, which sets none itself, also
        // lasts 3000 ms.
        animationSet.setDuration(3000L);
        animationSet.addAnimation(animScale);
        animationSet.addAnimation(animAlpha);
        return animationSet;
    }

    private LayoutParams getWaveLayoutParams() {
        return new LayoutParams(waveWidth, waveHeight);
    }

    /**
     * Also drops the waves still queued by scheduleWaves, so none starts after the clear. Returns at
     * once if the waves were never built, since the list is then empty.
     */
    public final void clearWaves() {
        handler.removeCallbacksAndMessages(null);
        for (int index = 0; index < 3; index++) {
            final ArrayList waveViews = this.waveViews;
            // An empty list means initWaves has not built the waves yet, so there is nothing to
            // clear.
            if (waveViews.size() == 0) {
                return;
            }
            ((CircleImageView) waveViews.get(index)).clearAnimation();
        }
    }

    public final void initWaves() {
        // With a zero size nothing is built and sized stays false, so the next measure or layout
        // pass tries again.
        if (getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            this.sized = true;
            // For a measured width of 300 with 20 padding on each side, the wave width is 260.
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            this.waveWidth = w;
            this.waveHeight = h;

            centerImage = new CircleImageView(getContext());
            centerImage.setImageResource(btnImageRes);
            addView(centerImage, getWaveLayoutParams());

            for (int index = 0; index < 3; index++) {
                CircleImageView view = new CircleImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageResource(rippleRes);
                waveViews.add(view);
                waveAnimations.add(getNewAnimationSet());
                // Adding at index 0 puts each wave before the center image in child order, so the
                // waves draw beneath it.
                addView(view, 0, getWaveLayoutParams());
            }
        }
    }

    public final void scheduleWaves() {
        // Each wave starts one second after the previous one; the message carries the wave index.
        for (int index = 0; index < 3; index++) {
            Message message = new Message();
            message.obj = index;
            // Delays are 0, 1000 and 2000 ms; the waves must already exist, or the handler ignores
            // the messages.
            handler.sendMessageDelayed(message, index * 1000);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.sized) {
            // The waves are centered in the full bounds: (300 - 260) / 2 = 20.
            int left = (getMeasuredWidth() - this.waveWidth) / 2;
            int top = (getMeasuredHeight() - this.waveHeight) / 2;

            for (int index = 0; index < RippleDiffuse.WAVE_COUNT; index++) {
                ((CircleImageView) this.waveViews.get(index)).layout(left, top, left + this.waveWidth, top + this.waveHeight);
            }
            centerImage.layout(left, top, left + this.waveWidth, top + this.waveHeight);
        } else {
            // addView requests a new layout, so children built here get their positions in a later
            // pass.
            initWaves();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Because the width spec was used for the height as well, initWaves sees a square size.
        if (!this.sized) {
            initWaves();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setBtnImgRes(int btnImgRes) {
        this.btnImageRes = btnImgRes;
    }

    public void setRippleRes(int rippleRes) {
        this.rippleRes = rippleRes;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public static final class WaveHandler extends Handler {
        /**
         * A weak reference, so pending delayed messages do not keep a detached view alive.
         */
        public final WeakReference<RippleDiffuse> diffuseRef;

        public WaveHandler(RippleDiffuse diffuse) {
            super();
            diffuseRef = new WeakReference(diffuse);
        }

        @Override
        public final void handleMessage(Message msg) {
            RippleDiffuse layout = diffuseRef.get();
            if (layout != null) {
                final ArrayList waveViews = layout.waveViews;
                if (waveViews.size() == 0) {
                    return;
                }
                // msg.obj holds the boxed wave index set by scheduleWaves.
                int index = (Integer) msg.obj;
                ((CircleImageView) waveViews.get(index)).startAnimation((Animation) layout.waveAnimations.get(index));
            }
        }
    }
}
