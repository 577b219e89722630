/*
 * An accessibility action that moves the bottom sheet behavior to the state fixed at construction.
 */
package ui.behavior;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class HideOnClick implements AccessibilityViewCommand {
    public final BottomSheetBehavior sheetBehavior;
    public final int targetState;

    public HideOnClick(BottomSheetBehavior sheetBehavior, int targetState) {
        this.sheetBehavior = sheetBehavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.sheetBehavior.setState(this.targetState);
        // Returns true without looking at the view or arguments, so the action always counts as
        // handled.
        return true;
    }
}
