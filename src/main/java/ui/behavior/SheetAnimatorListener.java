/*
 * Forwards each animated float value to the behavior's i object through its o method, skipping
 * frames while i is null.
 */
package ui.behavior;

import a5.h_2;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior sheetBehavior;

    public SheetAnimatorListener(BottomSheetBehavior sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires the animator to produce Float values; any other type throws
        // ClassCastException.
        float value = (Float) animator.getAnimatedValue();
        h_2 shadow = sheetBehavior.i;
        if (shadow != null) {
            shadow.o(value);
        }
    }
}
