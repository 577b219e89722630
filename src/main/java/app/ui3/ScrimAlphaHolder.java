package app.ui3;

import android.graphics.Color;

/** Holds the alpha component of the drawer scrim colour. */
public final class ScrimAlphaHolder {
    /**
     * -1728053248 is 0x99000000 as an int, so this is 153.
     */
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
