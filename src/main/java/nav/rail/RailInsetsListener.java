/*
 * Serves as the insets callback for a NavigationRailView. It adds system-bar insets to the given
 * padding for each edge whose check passes, applies the sums as relative padding, and returns the
 * insets unconsumed.
 */
package nav.rail;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

import app.ui.animation.ViewCompat;
import app.ui.animation.WindowInsetsCompat;

import app.ad.InsetsHelper;

import graphics.Insets;

/**
 * Adds the system bar insets to the rail's padding on the enabled edges.
 */
public final class RailInsetsListener implements InsetsHelper.InsetsListener {
    public final NavigationRailView railView;

    public RailInsetsListener(NavigationRailView railView) {
        this.railView = railView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets,
                                                  InsetsHelper.PaddingValues padding) {
        // 7: system bars
        Insets systemInsets = insets.getInsets(7);
        NavigationRailView r = railView;
        if (NavigationRailView.b(r, r.h)) {
            padding.top += systemInsets.top;
        }
        if (NavigationRailView.b(r, r.i)) {
            padding.bottom += systemInsets.bottom;
        }
        if (NavigationRailView.b(r, r.j)) {
            // In right-to-left layouts the start edge is the right side, so start padding takes
            // the right inset; in left-to-right layouts it takes the left. Example: left-to-right
            // with a left inset of 24 adds 24 to start. End padding is never changed here.
            boolean isRtl = InsetsHelper.isLayoutRtl(v);
            if (isRtl) {
                padding.start += systemInsets.right;
            } else {
                padding.start += systemInsets.left;
            }
        }
        ViewCompat.Api17Impl.setPaddingRelative(v, padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
