package app.ad;

import android.graphics.drawable.Drawable;

/**
 * Draws over a view: AdManager built on a ViewGroup adds drawables to its overlay.
 */
public interface OverlayDrawer {
    void addDrawable(Drawable drawable);

    void removeDrawable(Drawable drawable);
}
