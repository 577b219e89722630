/*
 * Animator listener that, when an animation starts, first forwards the start event to the bar's
 * own z0 listener. Then, if the bar has a floating action button, it sets the button's X
 * translation to the value BottomAppBar.t computes for the bar.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarStartListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomBarStartListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        bottomAppBar.z0.onAnimationStart(animator);
        FloatingActionButton fab = bottomAppBar.y();
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.t(bottomAppBar));
        }
    }
}
