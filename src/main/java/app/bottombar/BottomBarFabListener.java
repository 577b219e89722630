/*
 * Floating action button callback. When a is invoked, it sets the button's X translation to the
 * value the bar's B returns for the stored fab mode. It then passes the button a second callback,
 * with true, through m; that callback's b only reads the bar.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarFabListener extends FloatingActionButton.a_2 {

    public final BottomAppBar bottomAppBar;

    public final int fabMode;

    public BottomBarFabListener(BottomAppBar bottomAppBar, int fabMode) {
        this.bottomAppBar = bottomAppBar;
        this.fabMode = fabMode;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        int ignored = BottomAppBar.B0;
        BottomAppBar bottomAppBar = this.bottomAppBar;
        floatingActionButton.setTranslationX(bottomAppBar.B(this.fabMode));
        FloatingActionButton.a_2 named = new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                BottomAppBar bottomAppBar2 = BottomBarFabListener.this.bottomAppBar;
                int ignored = BottomAppBar.B0;
                bottomAppBar2.getClass();
            }
        };
        floatingActionButton.m(named, true);
    }
}
