/*
 * Deferred task that calls the bottom sheet behavior's L method with the target state fixed at
 * construction, the given sheet view and false as the third argument.
 */
package ui.behavior;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final BottomSheetBehavior sheetBehavior;
    public final View sheetView;
    public final int targetState;

    public SettleRunnable(BottomSheetBehavior sheetBehavior, View sheetView, int targetState) {
        this.sheetBehavior = sheetBehavior;
        this.sheetView = sheetView;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        sheetBehavior.L(this.targetState, this.sheetView, false);
    }
}
