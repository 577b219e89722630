/*
 * Wraps a Context in a ThemedContext that carries the materialThemeOverlay resource read from the
 * attributes and default style, then applies the view's own theme attribute on top. The input
 * context comes back unchanged when there is no overlay, or when it is already a ThemedContext
 * with that same overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import resources.AttrRes;
import wrapper.ThemedContext;

public final class ThemeOverlayUtils {

    public static final int[] overlayAttrs = {AttrRes.materialThemeOverlay};
    public static final int[] themeAttrs = {android.R.attr.theme, AttrRes.theme};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int themeResId;
        TypedArray overlayAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // Despite its name, wrapContext is true when no new wrapper is needed, so repeated calls
        // with an already wrapped context return it instead of nesting another wrapper.
        boolean wrapContext = (context instanceof ThemedContext) && ((ThemedContext) context).themeResource == themeOverlayId;
        if (themeOverlayId == 0 || wrapContext) {
            return context;
        }
        ThemedContext result = new ThemedContext(context, themeOverlayId);
        TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int targetThemeResId = themeAttributes.getResourceId(0, 0);
        int fallbackThemeResId = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        // android:theme takes priority, and the AttrRes theme is used only when it is 0; the inner
        // conditional yields fallbackThemeResId in both branches, so 0 stays 0 and no style is
        // applied.
        if (targetThemeResId == 0) {
            themeResId = fallbackThemeResId == 0 ? 0 : fallbackThemeResId;
        } else {
            themeResId = targetThemeResId;
        }
        if (themeResId != 0) {
            // Applied with force true after the overlay, so where both set an item the theme
            // attribute's value wins.
            result.getTheme().applyStyle(themeResId, true);
        }
        return result;
    }
}
