/*
 * Reads the top-right rounded corner from the insets; the result is null when none is reported.
 */
package ui.behavior;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class InsetsUtils {
    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
