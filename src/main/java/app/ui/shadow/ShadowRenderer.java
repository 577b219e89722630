/*
 * Holds the paints, path and alpha-faded shadow colors used for drawing shadows, all derived from
 * one base color set through updateColors.
 */
package app.ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    public static final int[] edgeShadowColors = new int[3];
    public static final float[] edgeShadowStops = {0.0f, 0.5f, 1.0f};
    public static final int[] cornerShadowColors = new int[4];
    /**
     * Static, so shared by every instance; the two 0 stops make a sharp step at the start rather
     * than a blend.
     */
    public static final float[] cornerShadowStops = {0.0f, 0.0f, 0.5f, 1.0f};

    public int shadowColorStrong;
    public int shadowColorMedium;
    public int shadowColorWeak;

    public final Paint transparentPaint;
    public final Paint strongShadowPaint;
    public final Paint fillPaint;
    public final Paint fillPaintCopy;

    public final Path path;

    public ShadowRenderer() {
        path = new Path();
        transparentPaint = new Paint();
        strongShadowPaint = new Paint();
        // Must follow the creation of strongShadowPaint, whose color it sets. For black, the
        // alphas 68, 20 and 0 of 255 give 0x44000000, 0x14000000 and 0.
        updateColors(Color.BLACK);
        transparentPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copied after FILL is set, so the copy also fills and dithers.
        fillPaintCopy = new Paint(fillPaint);
    }

    public final void updateColors(int color) {
        shadowColorStrong = ColorUtils.setAlphaComponent(color, 68);
        shadowColorMedium = ColorUtils.setAlphaComponent(color, 20);
        shadowColorWeak = ColorUtils.setAlphaComponent(color, 0);
        strongShadowPaint.setColor(shadowColorStrong);
    }
}
