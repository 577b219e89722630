/*
 * Overrides FloatingActionButtonImpl hooks to build a RippleDrawable over a stateful shadow
 * drawable and an optional border. It also computes padding and drives w's elevation and
 * translationZ from its state. h rebuilds b, d, c and e on every call. g and p share one size
 * condition, so padding and the r() call agree. On API 21 elevation is set directly in k, and l
 * only refreshes state. Above 21, l installs a StateListAnimator once and keeps it in
 * stateAnimator so that later calls leave it alone.
 */
package ui.floatingbutton;

import ripple.RippleColors;
import app.listener.ColorCompat;
import app.resources2.DesignColorRes;
import shadow.ShadowDrawable;
import shadow.ShapeAppearanceModel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.Objects;

public final class FabLollipopImpl extends FloatingActionButtonImpl {
    /**
     * The animator l last installed on w. Because it starts as null, the first l call builds an
     * animator only when w has none set.
     */
    public StateListAnimator stateAnimator;

    public FabLollipopImpl(
            FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    /**
     * Throws NullPointerException when a is null, and the result reports itself stateful so it
     * reacts to state changes.
     */
    @Override
    public final ShadowDrawable e() {
        return new StatefulShadowDrawable(Objects.requireNonNull(a));
    }

    @Override
    public final float f() {
        return w.getElevation();
    }

    /**
     * When p()'s size condition holds without the flag, the gap is split evenly: k 48 and size 40
     * give 4 on every side, and an odd gap such as 47 minus 40 truncates to 3.
     */
    @Override
    public final void g(Rect padding) {
        if (((FloatingActionButton.ShadowDelegateImpl) x).this$0.k) {
            super.g(padding);
        } else if (f && w.getSizeDimension() < k) {
            int horizontalPadding = (k - w.getSizeDimension()) / 2;
            padding.set(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    /**
     * b must come from e() before it is tinted, and d is either set or cleared on each call, so a
     * border from an earlier call never survives a call with borderWidth 0.
     */
    @Override
    public final void h(
            ColorStateList backgroundTint,
            PorterDuff.Mode backgroundTintMode,
            ColorStateList rippleColor,
            int borderWidth) {
        b = e();
        b.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            b.setTintMode(backgroundTintMode);
        }
        ShadowDrawable shapeDrawable = b;
        shapeDrawable.initElevationOverlay(w.getContext());

        Drawable rippleContent;
        // LayerDrawable draws its layers in array order, so the shape is painted over the border.
        if (borderWidth > 0) {
            Context context = w.getContext();
            BorderDrawable borderDrawable = new BorderDrawable(Objects.requireNonNull(a));
            int topOuterColor = ColorCompat.getColor(context, DesignColorRes.design_fab_stroke_top_outer_color);
            int topInnerColor = ColorCompat.getColor(context, DesignColorRes.design_fab_stroke_top_inner_color);
            int endInnerColor = ColorCompat.getColor(context, DesignColorRes.design_fab_stroke_end_inner_color);
            int endOuterColor = ColorCompat.getColor(context, DesignColorRes.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterStrokeColor = topOuterColor;
            borderDrawable.topInnerStrokeColor = topInnerColor;
            borderDrawable.endInnerStrokeColor = endInnerColor;
            borderDrawable.endOuterStrokeColor = endOuterColor;
            float width = borderWidth;
            // The stroke is updated only when the width changes: a borderWidth of 3 gives a stroke
            // of about 4.
            if (borderDrawable.borderWidth != width) {
                borderDrawable.borderWidth = width;
                // the paint stroke is drawn wider than the border width itself
                borderDrawable.paint.setStrokeWidth(width * 1.3333F);
                borderDrawable.invalidateShader = true;
                borderDrawable.invalidateSelf();
            }
            // currentTintColor keeps its old value when backgroundTint is null or has no color for
            // the current state.
            if (backgroundTint != null) {
                borderDrawable.currentTintColor = backgroundTint.getColorForState(
                        borderDrawable.getState(), borderDrawable.currentTintColor);
            }
            borderDrawable.borderTint = backgroundTint;
            borderDrawable.invalidateShader = true;
            borderDrawable.invalidateSelf();
            d = borderDrawable;
            Drawable[] layers = {
                    d,
                    shapeDrawable
            };
            rippleContent = new LayerDrawable(layers);
        } else {
            d = null;
            rippleContent = shapeDrawable;
        }

        // With a null mask, RippleDrawable clips the ripple to its content layers. e receives the
        // same RippleDrawable as c.
        ColorStateList rippleColorStateList = RippleColors.sanitizeRippleColor(rippleColor);
        c = new RippleDrawable(rippleColorStateList,
                rippleContent, null);

        e = c;
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j() {
        r();
    }

    /**
     * This acts only on API 21, where pressed takes priority over focused or hovered, and disabled
     * zeroes both values. Other versions rely on the animator that l installs.
     */
    @Override
    public final void k(int []state) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (w.isEnabled()) {
                w.setElevation(h);
                if (w.isPressed()) {
                    w.setTranslationZ(j);
                } else if (w.isFocused() || w.isHovered()) {
                    w.setTranslationZ(i);
                } else {
                    w.setTranslationZ(0);
                }
            } else {
                w.setElevation(0);
                w.setTranslationZ(0);
            }
        }
    }

    @Override
    public final void l(
            float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int apiLevel = Build.VERSION.SDK_INT;
        // On API 21 no animator is installed; the call only refreshes w's drawable state.
        if (apiLevel == Build.VERSION_CODES.LOLLIPOP) {
            w.refreshDrawableState();
        } else {
            if (w.getStateListAnimator() == stateAnimator) {
                StateListAnimator stateListAnimator = new StateListAnimator();

                // StateListAnimator runs the first spec whose state matches, so the order I, J, K,
                // L, M, N decides which animation wins when several match.
                AnimatorSet set = createElevationAnimator(elevation, pressedTranslationZ);
                stateListAnimator.addState(FloatingActionButtonImpl.I, set);

                set = createElevationAnimator(elevation, hoveredFocusedTranslationZ);
                stateListAnimator.addState(FloatingActionButtonImpl.J, set);
                set = createElevationAnimator(elevation, hoveredFocusedTranslationZ);
                stateListAnimator.addState(FloatingActionButtonImpl.K, set);

                set = createElevationAnimator(elevation, hoveredFocusedTranslationZ);
                stateListAnimator.addState(FloatingActionButtonImpl.L, set);

                // State M sets elevation at once, then on API 22 to 24 animates translationZ to
                // its current value over 100 ms, then to 0 over another 100 ms.
                set = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(
                        ObjectAnimator.ofFloat(w, "elevation", elevation).setDuration(0));

                if (apiLevel >= Build.VERSION_CODES.LOLLIPOP_MR1 && apiLevel <= Build.VERSION_CODES.N) {
                    animators.add(ObjectAnimator.ofFloat(w, View.TRANSLATION_Z,
                            w.getTranslationZ()).setDuration(100));
                }
                animators.add(ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, 0)
                        .setDuration(100));
                set.playSequentially(animators.toArray(new Animator[0]));
                set.setInterpolator(FloatingActionButtonImpl.D);
                stateListAnimator.addState(FloatingActionButtonImpl.M, set);

                // In state N, both elevation and translationZ animate to 0.
                set = createElevationAnimator(0, 0);
                stateListAnimator.addState(FloatingActionButtonImpl.N, set);

                stateAnimator = stateListAnimator;
                w.setStateListAnimator(stateListAnimator);
            }
        }
        if (p()) {
            r();
        }
    }

    /**
     * An existing RippleDrawable is recolored in place instead of being rebuilt.
     */
    @Override
    public final void n(ColorStateList color) {
        if (c instanceof RippleDrawable) {
            ((RippleDrawable)c)
                    .setColor(RippleColors.sanitizeRippleColor(color));
        } else {
            super.n(color);
        }
    }

    /**
     * True when x's flag is set, or when f holds and the size is below k: f set, size 40 and k 48
     * give true.
     */
    @Override
    public final boolean p() {
        return ((FloatingActionButton.ShadowDelegateImpl) x).this$0.k
                || (f && w.getSizeDimension() < k);
    }

    @Override
    public final void q() {
    }

    /**
     * Elevation jumps at once (0 ms) while translationZ animates over 100 ms in parallel, both
     * under interpolator D.
     */
    public final AnimatorSet createElevationAnimator(
            float elevation, float hoveredFocusedPressedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(w, "elevation", elevation)
                        .setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(
                                w, View.TRANSLATION_Z, hoveredFocusedPressedTranslationZ)
                                .setDuration(100));
        set.setInterpolator(FloatingActionButtonImpl.D);
        return set;
    }

    /**
     * Reports itself stateful regardless of its content, so drawable state changes always reach
     * it.
     */
    public static final class StatefulShadowDrawable extends ShadowDrawable {

        public StatefulShadowDrawable(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel);
        }

        @Override
        public final boolean isStateful() {
            return true;
        }
    }
}
