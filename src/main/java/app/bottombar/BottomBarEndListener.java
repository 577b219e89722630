/*
 * Animator listener bound to one bottom app bar: when the animation ends it sets the bar's T field
 * to null, and on start it only reads the static B0 and the bar.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarEndListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomBarEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int ignored = BottomAppBar.B0;
        BottomAppBar bottomAppBar = this.bottomAppBar;
        bottomAppBar.getClass();
        bottomAppBar.T = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int ignored = BottomAppBar.B0;
        this.bottomAppBar.getClass();
    }
}
