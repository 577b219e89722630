package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarMenuListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public final ActionMenuView actionMenuView;

    public final int fabMode;

    public final boolean fabAttached;

    /**
     * Set by onAnimationCancel, because Animator still delivers onAnimationEnd after a cancel; the
     * end callback then does nothing.
     */
    public boolean cancelled;

    public BottomBarMenuListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int fabMode, boolean fabAttached) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.fabMode = fabMode;
        this.fabAttached = fabAttached;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            return;
        }
        BottomAppBar bottomAppBar = this.bottomAppBar;
        int pendingMenu = bottomAppBar.s0;
        boolean menuReplaced = pendingMenu != 0;
        // Swap in the pending menu before moving the menu view.
        if (pendingMenu != 0) {
            bottomAppBar.s0 = 0;
            bottomAppBar.getMenu().clear();
            bottomAppBar.k(pendingMenu);
        }
        bottomAppBar.I(this.actionMenuView, this.fabMode, this.fabAttached, menuReplaced);
    }
}
