/*
 * Applies window insets to a view as extra padding and returns the insets unchanged. The bottom
 * inset goes to the bottom padding, and the left and right insets go to start and end, swapped
 * under right-to-left layout. The passed padding object is updated in place.
 */
package insets;

import android.view.View;

import compat.ViewHelper;
import compat.WindowInsetsWrapper;

import app.ad.InsetsHelper;

public final class InsetsPaddingListener implements InsetsHelper.InsetsListener {

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets, InsetsHelper.PaddingValues relativePadding) {
        int bottom = relativePadding.bottom;
        relativePadding.bottom = bottom + windowInsets.getBottomInset();
        boolean isRtl = ViewHelper.Impl.getLayoutDirection(view) == 1;
        int start = windowInsets.getLeftInset();
        int end = windowInsets.getRightInset();
        // Example: in right-to-left layout with a left inset of 10 and a right inset of 20, start
        // gains 20 and end gains 10.
        relativePadding.start += isRtl ? end : start;
        relativePadding.end += isRtl ? start : end;
        ViewHelper.Impl.setPaddingRelative(view, relativePadding.start, relativePadding.top, relativePadding.end, relativePadding.bottom);
        return windowInsets;
    }
}
