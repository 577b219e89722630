/*
 * Draws a focus frame around another view. onDraw maps the target's window position into this
 * view's coordinates and scales by scaleFactor. It then paints either a drawable sized around the
 * target using its padding (borderType 0) or a stroked rounded rectangle (1 with a fixed radius, 2
 * with half the height as radius). setFocusView, setFocusViewWithMargin and setUnFocusView swap
 * the target, end any running animator, replace animatorSet with a fresh one and redraw.
 * initBorder builds the drawable or paint from borderType, radiusColor and strokeWidth, so
 * setRadiusColor and setRadiusDimensionPixelSize only take effect at the next initBorder, which is
 * reached through setRoundCorner.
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

public class ScaleFocusBorderView extends View {
    public View focusView;
    public Drawable focusDrawable;
    /**
     * Replaced on every target change, so a caller of getAnimatorSet must fetch it again after the
     * focus moves.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Buffers for getLocationInWindow, reused on every draw.
     */
    public int[] focusLocation = new int[2];
    public int[] windowLocation = new int[2];
    public float scaleFactor = 1;
    /**
     * 0 draws focusDrawable, 1 and 2 draw a stroked rounded rectangle, and any other value draws
     * nothing.
     */
    public int borderType = 0;
    public Paint borderPaint;
    public float radius;
    public int padding;
    /**
     * Pixels the rounded frame grows outward. Only setFocusViewWithMargin sets it above 0, and the
     * drawable frame ignores it.
     */
    public int margin = 0;
    public int offsetX;
    public int offsetY;
    /**
     * This and strokeWidth hold resource ids that initBorder resolves; -1 means use the default
     * color or stroke width resource.
     */
    public int radiusColor = -1;
    public int strokeWidth = -1;


    public ScaleFocusBorderView(Context context) {
        super(context);
        initOffsets();
    }

    public ScaleFocusBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CornerTagStyleable.FocusBorderView);
        // Styled attribute index 2 supplies the type, and initOffsets runs after it so initBorder
        // sees that type. The one-argument constructor keeps type 0.
        borderType = typedArray.getInteger(2, 0);
        typedArray.recycle();
        initOffsets();
    }

    public final void initOffsets() {
        initBorder();
        String id = android.os.Build.ID;
        if (id == null)
            id = "";
        String model = android.os.Build.MODEL;
        if (model == null) {
            model = "";
        }
        // On a device matching both the model and build ID strings checked here, the frame grows
        // by 13 px on every side; all other devices use no offset.
        if (model.contains("ChangHong Android TV") && id.contains("KOT49H")) {
            offsetX = -13;
            offsetY = -13;
        } else {
            offsetX = 0;
            offsetY = 0;
        }
    }

    public final void initBorder() {
        if (borderType == 0) {
            focusDrawable = getResources().getDrawable(R.drawable.ic_focus);
        } else {
            focusDrawable = null;
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            if (radiusColor != -1) {
                borderPaint.setColor(getResources().getColor(radiusColor));
            } else {
                borderPaint.setColor(getResources().getColor(R.color.child_focus_border));
            }
            if (strokeWidth != -1) {
                borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(strokeWidth));
            } else {
                borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.child_focus_border_stroke_width));
            }
            borderPaint.setAntiAlias(true);
            // The radius is also reset from the same resource by setFocusView and
            // setFocusViewWithMargin.
            radius = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        }
    }

    public void setFocusViewWithMargin(View view) {
        focusView = view;
        padding = 0;
        // The frame is drawn outside the view by this margin, with no inner padding.
        margin = getResources().getDimensionPixelSize(R.dimen.x6);
        radius = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        invalidate();
    }

    public void setFocusView(View view) {
        margin = 0;
        focusView = view;
        radius = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        // Only type 1 insets the frame by the padding resource; types 0 and 2 sit on the view's
        // edges plus the device offsets.
        padding = borderType == 1 ? getResources().getDimensionPixelSize(R.dimen.child_round_img_padding) : 0;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        invalidate();
    }

    public void setDrawable(int drawableId) {
        focusDrawable = getResources().getDrawable(drawableId);
    }

    public View getFocusView() {
        return focusView;
    }

    public void setUnFocusView(View view) {
        // Clears only when the unfocused view is the current target, so a late unfocus from the
        // previous view cannot erase the frame already moved to the new one.
        if (focusView == view) {
            focusView = null;
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.end();
            }
            animatorSet = new AnimatorSet();
            invalidate();
        }
    }

    @Override
    public final void clearFocus() {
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

    @Override
    public final void onDraw(Canvas canvas) {
        View view = focusView;
        float f = scaleFactor;
        if (view != null) {
            canvas.save();
            if (windowLocation == null) {
                windowLocation = new int[2];
            }
            if (focusLocation == null) {
                focusLocation = new int[2];
            }
            getLocationInWindow(windowLocation);
            view.getLocationInWindow(focusLocation);
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            // Translating by the difference of the two window positions puts the canvas origin at
            // the target's top-left corner inside this view.
            canvas.translate(focusLocation[0] - windowLocation[0], focusLocation[1] - windowLocation[1]);
            // The scale is about that corner, not the centre: with scaleFactor 1.1, the frame of a
            // 200x100 view spans 220x110 from the same top-left.
            canvas.scale(f, f);
            if (borderType == 0) {
                Rect bounds = new Rect();
                // The drawable's padding is how far the frame reaches past the view. A padding of
                // 10 per side on a 200x100 view gives bounds from -10,-10 to 210,110 before
                // offsets.
                focusDrawable.getPadding(bounds);
                focusDrawable.setBounds(-bounds.left + offsetX + padding, -bounds.top + offsetY + padding, viewWidth + bounds.right - offsetX - padding
                        , viewHeight + bounds.bottom - offsetY - padding);
                focusDrawable.draw(canvas);
            } else if (borderType == 1 || borderType == 2) {
                canvas.drawRoundRect(new RectF(offsetX + padding - margin, offsetY + padding - margin, viewWidth - offsetX - padding + margin
                        , viewHeight - offsetY - padding + margin), borderType == 1 ? radius : viewHeight / 2, borderType == 1 ? radius : viewHeight / 2, borderPaint);
            }
            canvas.save();
            canvas.restore();
            canvas.restore();
        } else {
            if (focusDrawable != null) {
                // With no target, the drawable gets empty bounds, so nothing shows.
                focusDrawable.setBounds(0, 0, 0, 0);
                focusDrawable.draw(canvas);
                canvas.save();
                canvas.restore();
            }
        }
    }

    public void setRoundCorner(boolean isRoundCorner) {
        borderType = isRoundCorner ? 1 : 0;
        initBorder();
    }

    public void setRadiusColor(int radiusColor) {
        this.radiusColor = radiusColor;
    }

    public void setRadiusDimensionPixelSize(int resId) {
        strokeWidth = resId;
    }

    /**
     * Only changes drawing: invalidate requests an onDraw, which applies the new scale.
     */
    public void setScaleUp(float scale) {
        scaleFactor = scale;
        invalidate();
    }

}
