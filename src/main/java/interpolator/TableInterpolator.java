/*
 * Maps animation progress to a value read from a sample table; inputs at or beyond 0 and 1 return
 * exactly 0 and 1 whatever the table holds.
 */
package interpolator;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced sample values.
 */
public abstract class TableInterpolator implements Interpolator {

    public final float step;

    public final float[] values;

    public TableInterpolator(float[] values) {
        this.values = values;
        // Needs at least two values; with n values the samples sit 1/(n-1) apart.
        step = 1F / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0F) {
            return 1.0F;
        } else if (input <= 0F) {
            return 0F;
        } else {
            // Example with 5 values and input 0.6: position 2, quantized 0.5, weight 0.4, result
            // values[2] + 0.4*(values[3]-values[2]). Capping at length-2 keeps position+1 in
            // range.
            int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
            float quantized = position * step;
            float difference = input - quantized;
            float weight = difference / step;
            return values[position] + weight * (values[position + 1] - values[position]);
        }
    }

}
