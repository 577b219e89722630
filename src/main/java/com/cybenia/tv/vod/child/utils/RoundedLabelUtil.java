/*
 * Creates rounded-rectangle backgrounds in code: a solid shape with equal corners, or a
 * top-to-bottom gradient rectangle with rounded corners.
 */
package com.cybenia.tv.vod.child.utils;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import androidx.annotation.ColorInt;

public class RoundedLabelUtil {
    /**
     * 圆角drawable
     *
     * @param radius 圆角半径，四个角相同
     * @param color solid color
     * @return ShapeDrawable
     */
    public static ShapeDrawable getRoundedDrawable(float radius, int color) {
        // RoundRectShape expects eight values, an x and a y radius for each of the four corners,
        // so the one radius is repeated to make all corners equal and circular.
        float[] radiuses = new float[]{radius, radius, radius, radius, radius, radius, radius,
                radius};
        // Null inset and inner radii give a filled shape with no inner hole.
        RoundRectShape roundRectShape = new RoundRectShape(radiuses, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * 圆角渐变drawable
     *
     * @param radius 圆角半径
     * @param colors 渐变背景色
     * @return GradientDrawable
     */
    public static GradientDrawable getRoundedGradientDrawable(float radius,
                                                       @ColorInt int[] colors) {
        // Colors run from the first array entry at the top to the last entry at the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }
}
