/*
 * Applies window insets to a bottom sheet view. Padding is set from the padding argument plus
 * inset sizes, and margins may be set to match the inset edges. Inset values are also written into
 * fields of the BottomSheetBehavior, and the insets passed in are always returned unchanged.
 */
package ui.behavior;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.animation.f1_2;

import app.ad.b0_2;

public final class InsetsPaddingListener implements b0_2.b_2 {
    public final BottomSheetBehavior sheetBehavior;
    public final boolean fitToContents;

    public InsetsPaddingListener(BottomSheetBehavior sheetBehavior, boolean fitToContents) {
        this.sheetBehavior = sheetBehavior;
        this.fitToContents = fitToContents;
    }

    @Override
    public final f1_2 a(View view, f1_2 insets, b0_2.c_2 padding) {
        g0.b_2 systemBars = insets.a(7);
        g0.b_2 ime = insets.a(32);
        // behavior.w takes the same top value used for the top margin below, on every call,
        // whichever flags are set.
        this.sheetBehavior.w = systemBars.b;
        boolean rtl = b0_2.g(view);
        BottomSheetBehavior behavior = this.sheetBehavior;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int left = 0;
        if (behavior.o) {
            int bottomInset = insets.b();
            behavior.v = bottomInset;
            paddingBottom = bottomInset + padding.d;
        }
        boolean horizontalChanged = true;
        boolean rightChanged = false;
        if (behavior.p) {
            // Left padding starts from the argument's c field in right-to-left layouts and its a
            // field otherwise, then adds the left inset. The right side mirrors this: with a=16,
            // c=8 and a left inset of 24, LTR gives 40 and RTL gives 32.
            if (rtl) {
                left = padding.c;
            } else {
                left = padding.a;
            }
            paddingLeft = left + systemBars.a;
        }
        if (behavior.q) {
            if (rtl) {
                paddingRight = padding.a + systemBars.c;
            } else {
                paddingRight = padding.c + systemBars.c;
            }
        }
        int leftInset = systemBars.a;
        // The cast requires MarginLayoutParams on the view; any other type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (behavior.s && layoutParams.leftMargin != leftInset) {
            rightChanged = true;
            layoutParams.leftMargin = leftInset;
        }
        int rightInset = systemBars.c;
        if (behavior.t && layoutParams.rightMargin != rightInset) {
            rightChanged = true;
            layoutParams.rightMargin = rightInset;
        }
        if (behavior.u) {
            int topInset = systemBars.b;
            if (layoutParams.topMargin != topInset) {
                layoutParams.topMargin = topInset;
            } else {
                horizontalChanged = rightChanged;
            }
        } else {
            horizontalChanged = rightChanged;
        }
        // This flag ends true only if some margin actually changed, so setLayoutParams, and the
        // relayout it requests, is skipped when nothing differs.
        if (horizontalChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.fitToContents) {
            behavior.m = ime.d;
        }
        // behavior.Q() runs only when behavior.o or fitToContents is set.
        if (!behavior.o && !this.fitToContents) {
            return insets;
        }
        behavior.Q();
        return insets;
    }
}
