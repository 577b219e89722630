/*
 * Moves a view vertically in step with an inset animation, interpolating its translationY from
 * translationOffset at the start to 0 at the end.
 */
package ui.behavior;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.List;

public final class InsetsTranslator extends WindowInsetsAnimationCompat.Callback {
    public final int[] location;
    public int offsetY;
    public final View view;
    public int translationOffset;

    public InsetsTranslator(View view) {
        // DISPATCH_MODE_STOP keeps the animation callbacks from reaching the view's children.
        super(DISPATCH_MODE_STOP);
        this.location = new int[2];
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimationCompat> list) {
        // follow the first running animation whose type mask has bit 8 (IME)
        for (WindowInsetsAnimationCompat animation : list) {
            if ((animation.getTypeMask() & 8) != 0) {
                // With translationOffset 120 and an interpolated fraction of 0.25, translationY
                // becomes 90.
                float translationY = AnimationUtils.lerp(this.translationOffset, 0, animation.getInterpolatedFraction());
                this.view.setTranslationY(translationY);
                break;
            }
        }
        return windowInsetsCompat;
    }
}
