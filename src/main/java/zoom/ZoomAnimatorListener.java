package zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Lays the view out again once its zoom animation has reached its final height. */
public final class ZoomAnimatorListener extends AnimatorListenerAdapter {
    private final View view;

    public ZoomAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.requestLayout();
    }
}
