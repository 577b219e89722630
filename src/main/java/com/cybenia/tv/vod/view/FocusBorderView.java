/*
 * Draws a focus frame over another view in the same window from a separate overlay view. Callers
 * pass the target through setFocusView and its variants, which set padding, margin and corner
 * radius, end any running animation, make a fresh AnimatorSet and invalidate. onDraw then maps the
 * target's window position into this view and draws either a drawable padded by its own padding
 * (style 0), a stroked rounded rectangle (style 1) or a pill (style 2). configure builds the
 * drawable or paint for borderStyle and must run again whenever the style changes.
 */
package com.cybenia.tv.vod.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.R;

import app.styles.CornerTagStyleable;

import app.debug.VodLogger;

public class FocusBorderView extends View {

    /**
     * The target the frame is drawn around; while it is null, no frame is drawn.
     */
    public View focusView;
    public Paint borderPaint;
    public Drawable focusDrawable;
    public float cornerRadius;
    /**
     * Applied after translating to the target's top-left corner, so the frame grows right and down
     * from that corner rather than from its centre.
     */
    public float scale = 1.0f;
    /**
     * padding shrinks the frame inward on every side and margin pushes it outward; the
     * setFocusView variants set both.
     */
    public int padding;
    /**
     * 0 draws the drawable frame, 1 a rectangle with cornerRadius corners and 2 one with radius
     * half the target's height; any other value draws nothing.
     */
    public int borderStyle = 0;
    public int margin = 0;
    /**
     * Replaced by a new set each time a target is set or removed, and handed out by
     * getAnimatorSet.
     */
    public AnimatorSet animatorSet = new AnimatorSet();

    public int[] focusLocation = new int[2];
    public int[] windowLocation = new int[2];
    public int offsetX;
    public int offsetY;

    public final void init() {
        configure();

        String mDevice = Build.ID != null ? Build.ID : "";
        String mModel = Build.MODEL != null ? Build.MODEL : "";


        // On one device model and build ID every frame edge moves 13 px outward, making the frame
        // larger on each side; on other devices there is no shift.
        if ((mModel.contains("ChangHong Android TV")) && (mDevice.contains("KOT49H")) ) {
            offsetX = -13;
            offsetY = -13;
        } else {
            offsetX = 0;
            offsetY = 0;
        }
    }

    public FocusBorderView(Context context) {
        super(context);
        init();
    }

    public FocusBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of CornerTagStyleable.FocusBorderView gives the style. It is read before init so
        // that configure builds the matching drawable or paint.
        TypedArray ta = context.obtainStyledAttributes(attrs, CornerTagStyleable.FocusBorderView);
        borderStyle = ta.getInteger(2, 0);
        ta.recycle();
        init();
    }

    public final void configure() {
        // Style 0 loads the drawable and leaves any earlier paint in place. Other styles drop the
        // drawable, so onDraw's no-target branch is skipped afterwards.
        if (borderStyle == 0) {
            focusDrawable = getResources().getDrawable(R.drawable.ic_focus);
        } else {
            focusDrawable = null;
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(getResources().getColor(R.color.child_focus_border));
            borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.child_focus_border_stroke_width));
            borderPaint.setAntiAlias(true);
            cornerRadius = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        }
    }

    @Override
    public final void clearFocus() {
        // Ends a running animation before FocusUtil's unfocus animation runs on the old target;
        // unlike setUnFocusView, it keeps the same AnimatorSet.
        if (focusView != null) {
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.end();
            }
            FocusUtil.setUnFocusAnimator(focusView);
        }
        focusView = null;
        invalidate();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }


    public View getFocusView() {
        return focusView;
    }

    public void setRoundCorner(boolean isRound) {
        if (isRound) {
            borderStyle = 1;
        } else {
            borderStyle = 0;
        }
        // The new style shows from the next redraw, since nothing is invalidated here.
        configure();
    }

    public void setScaleUp(float bScaleUp) {
        scale = bScaleUp;
        invalidate();
    }

    public void setUnFocusView(View v) {
        // Ignored unless v is the current target, so a late unfocus from another view cannot
        // remove a frame already moved elsewhere.
        if (focusView == v) {
            focusView = null;
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.end();
            }
            animatorSet = new AnimatorSet();
            invalidate();
        }
    }

    @Override public final void onDraw(Canvas canvas) {
        View view = focusView;
                if (view != null) {
            // Targets with the episode_tv or episode_item id get no frame from this view.
            if (view.getId() == R.id.episode_tv || view.getId() == R.id.episode_item) {
                return;
            }
            VodLogger.info(view.toString());
            // This save is balanced by the last restore; the save and restore pair just before it
            // cancel each other.
            canvas.save();
            if (windowLocation == null) {
                windowLocation = new int[2];
            }

            if (focusLocation == null) {
                focusLocation = new int[2];
            }

            getLocationInWindow(windowLocation);
            view.getLocationInWindow(focusLocation);

            int focuseWidth = view.getWidth();
            int focusHeight = view.getHeight();
            // Example: with this view at window (0, 0) and the target at (300, 200), the origin
            // moves to (300, 200), the target's top-left corner in this view's coordinates.
            canvas.translate(focusLocation[0] - windowLocation[0], focusLocation[1] - windowLocation[1]);
            canvas.scale(scale, scale);
            if (borderStyle == 0) {
                Rect tempRect = new Rect();
                focusDrawable.getPadding(tempRect);
                // The drawable's padding is added outside the target. Example: padding 20 on each
                // side, a 200 by 100 target, no offsets and padding 0 give bounds (-20, -20, 220,
                // 120).
                focusDrawable.setBounds(offsetX - tempRect.left + padding,
                                        offsetY - tempRect.top + padding,
                                       tempRect.right - offsetX + focuseWidth - padding,
                                       tempRect.bottom - offsetY + focusHeight - padding);
                focusDrawable.draw(canvas);
            } else if(borderStyle == 1 || borderStyle == 2) {
                // Example: margin 6, padding 0 and a 200 by 100 target give (-6, -6, 206, 106);
                // style 2 then uses radius 50, half the target's height without the margin.
                RectF rect = new RectF(new RectF(offsetX + padding - margin,
                                                 offsetY + padding - margin,
                                             focuseWidth - offsetX - padding + margin,
                                         focusHeight - offsetY - padding + margin));
                canvas.drawRoundRect(rect, borderStyle == 1 ? cornerRadius : focusHeight / 2, borderStyle == 1 ? cornerRadius : focusHeight / 2, borderPaint);
            }
            canvas.save();
            canvas.restore();
            canvas.restore();
        } else if (focusDrawable != null) {
            // With no target, the drawable is drawn with empty bounds, which shows nothing.
            focusDrawable.setBounds(0, 0, 0, 0);
            focusDrawable.draw(canvas);
            canvas.save();
            canvas.restore();
        }

    }

    public void setDrawable(int resID) {
        // Used only while borderStyle is 0, and nothing is invalidated. A later configure in style
        // 0 reloads the default drawable.
        focusDrawable = getResources().getDrawable(resID);
    }


    public void setFocusView(View focusView) {
        // Resets margin to 0 and cornerRadius to the default; padding is applied only in style 1.
        margin = 0;
        this.focusView = focusView;
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        if (borderStyle == 1) {
            padding = getResources().getDimensionPixelSize(R.dimen.child_round_img_padding);
        } else {
            padding = 0;
        }
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.end();
        }
        this.animatorSet = new AnimatorSet();
        invalidate();
    }

    public void setFocusViewWithMargin(View focusView) {
        this.focusView = focusView;
        padding = 0;
        // The frame stands R.dimen.x6 outside the target on each side.
        margin = getResources().getDimensionPixelSize(R.dimen.x6);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.end();
        }
        this.animatorSet = new AnimatorSet();
        invalidate();
    }

    /** As setFocusViewWithMargin(View), with the margin and the corner radius given as dimensions. */
    public void setFocusViewWithMargin(View focusView, int marginRes, int radiusRes) {
        setFocusViewWithMargin(focusView);
        // These values replace the ones just set; invalidate only schedules a draw, so the draw
        // uses them.
        margin = getResources().getDimensionPixelSize(marginRes);
        cornerRadius = getResources().getDimensionPixelSize(radiusRes);
    }

    /** As setFocusView, with the corner radius given as a dimension. */
    public void setFocusViewWithCustomCorner(View focusView, int radiusRes) {
        setFocusView(focusView);
        cornerRadius = getResources().getDimensionPixelSize(radiusRes);
    }

    /** The child pages' form: withMargin lets the frame stand outside the view as setFocusViewWithMargin does. */
    public void setFocusView(View focusView, boolean withMargin) {
        if (withMargin) {
            setFocusViewWithMargin(focusView);
        } else {
            setFocusView(focusView);
        }
    }

    /** As setFocusView(View, boolean), drawn in the given style (0 drawable frame, 1 rounded rectangle, 2 pill). */
    public void setFocusView(View focusView, boolean withMargin, int style) {
        // configure runs only when the style actually changes.
        if (borderStyle != style) {
            borderStyle = style;
            configure();
        }
        setFocusView(focusView, withMargin);
    }

    /** As setFocusView(View, boolean, int), with the style first. */
    public void focusOn(int style, View focusView, boolean withMargin) {
        setFocusView(focusView, withMargin, style);
    }

    /** Moves the frame onto the view at the given scale. */
    public void moveFocusTo(float scale, View focusView, boolean withMargin) {
        // Set before setFocusView so that its invalidate draws at the new scale.
        this.scale = scale;
        setFocusView(focusView, withMargin);
    }
}
