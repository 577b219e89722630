/*
 * Computes a cradle cut into an edge. Given the edge length, the cradle's center and an
 * interpolation factor, b sizes the cradle from its width and offsets and writes the outline
 * through the path's d and a calls.
 */
package app.bottombar;

import a5.f_2;
import a5.r_2;

public final class CradleEdgeTreatment extends f_2 implements Cloneable {
    public float cornerRadius;
    public float horizontalOffset;
    public float verticalOffset;
    public float centerOffset;
    /**
     * -1 means no edge size is set; b then draws the round cradle.
     */
    public float edgeInterpolation = -1.0f;

    public float cradleWidth;

    public CradleEdgeTreatment(float horizontalOffset, float cornerRadius, float verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.cornerRadius = cornerRadius;
        // Only negative values are rejected; zero passes.
        if (verticalOffset < 0.0f) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.verticalOffset = verticalOffset;
        this.centerOffset = 0.0f;
    }

    @Override
    public final void b(float length, float center, float interpolation, r_2 path) {
        float width = this.cradleWidth;
        // No cradle: the edge is a straight line.
        if (width == 0.0f) {
            path.d(length, 0.0f);
            return;
        }
        // Half the width plus one horizontal offset: a width of 56 with an offset of 4 gives (8 +
        // 56) / 2 = 32.
        float cradleRadius = ((this.horizontalOffset * 2.0f) + width) / 2.0f;
        float scaledCorner = interpolation * this.cornerRadius;
        float middle = center + this.centerOffset;
        float verticalShift = android.support.v4.media.c_2.b(1.0f, interpolation, cradleRadius, this.verticalOffset * interpolation);
        // A ratio of 1 or more means the shift is at least the radius, where the square root below
        // would be zero or NaN, so the edge stays plain.
        if (verticalShift / cradleRadius >= 1.0f) {
            path.d(length, 0.0f);
            return;
        }
        float edgeValue = this.edgeInterpolation;
        float scaledEdge = edgeValue * interpolation;
        // Round cradle when no edge size is set or it matches the cradle width.
        boolean roundCradle = edgeValue == -1.0f || Math.abs((edgeValue * 2.0f) - width) < 0.1f;
        // A non-round cradle widens the angle by 1.75 degrees and drops the vertical shift.
        float angleAdjust = roundCradle ? 0.0f : 1.75f;
        if (!roundCradle) {
            verticalShift = 0.0f;
        }
        float outerRadius = scaledCorner + cradleRadius;
        float innerDistance = scaledCorner + verticalShift;
        // With scaledCorner 8, radius 32 and shift 0, sqrt(40² - 8²) ≈ 39.19, so leftX and rightX
        // sit 39.19 either side of middle, degrees ≈ 78.46 and arcAngle ≈ 11.54.
        float sqrt = (float) Math.sqrt((outerRadius * outerRadius) - (innerDistance * innerDistance));
        float leftX = middle - sqrt;
        float rightX = middle + sqrt;
        float degrees = (float) Math.toDegrees(Math.atan(sqrt / innerDistance));
        float arcAngle = (90.0f - degrees) + angleAdjust;
        path.d(leftX, 0.0f);
        float cornerDiameter = 2.0f * scaledCorner;
        path.a(leftX - scaledCorner, 0.0f, leftX + scaledCorner, cornerDiameter, 270.0f, degrees);
        if (roundCradle) {
            float negRadius = -cradleRadius;
            path.a(middle - cradleRadius, negRadius - verticalShift, middle + cradleRadius, cradleRadius - verticalShift, 180.0f - arcAngle, (arcAngle * 2.0f) - 180.0f);
        } else {
            float edgeDiameter = scaledEdge * 2.0f;
            float arcTop = (-scaledEdge) - this.horizontalOffset;
            path.a(middle - cradleRadius, arcTop, (middle - cradleRadius) + (this.horizontalOffset + edgeDiameter), scaledEdge + this.horizontalOffset, 180.0f - arcAngle, ((arcAngle * 2.0f) - 180.0f) / 2.0f);
            path.d((middle + cradleRadius) - (this.horizontalOffset / 2.0f + scaledEdge), this.horizontalOffset + scaledEdge);
            float arcHeight = scaledEdge + this.horizontalOffset;
            path.a((middle + cradleRadius) - (edgeDiameter + this.horizontalOffset), -arcHeight, middle + cradleRadius, arcHeight, 90.0f, arcAngle + (-90.0f));
        }
        // Mirrors the left corner about middle, starting at 270 minus degrees.
        path.a(rightX - scaledCorner, 0.0f, rightX + scaledCorner, cornerDiameter, 270.0f - degrees, degrees);
        path.d(length, 0.0f);
    }
}
