package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * An animator listener that updates the drawer for the given view and
 * resets the drawer's scrim colour once the animation ends.
 */
public final class DrawerHideListener extends AnimatorListenerAdapter {

    public final DrawerLayout drawer;
    public final View view;

    public DrawerHideListener(DrawerLayout drawer, View view) {
        // The drawer is reset only by onAnimationEnd, which also runs after a cancel because
        // cancelling an Animator ends it.
        this.drawer = drawer;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator _animator) {
        drawer.closeDrawer(view, false);
        // This is black at alpha 0x99, which is 153, the same alpha that ScrimAlphaHolder holds.
        drawer.setScrimColor(0x99000000);
    }
}
