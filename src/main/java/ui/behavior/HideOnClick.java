package ui.behavior;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o0.j_2;

public final class HideOnClick implements j_2 {
    public final BottomSheetBehavior sheetBehavior;
    public final int targetState;

    public HideOnClick(BottomSheetBehavior sheetBehavior, int targetState) {
        this.sheetBehavior = sheetBehavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean a(View view) {
        // Returns true for every target state, so the action always counts as handled.
        this.sheetBehavior.I(this.targetState);
        return true;
    }
}
