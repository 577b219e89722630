package zoom;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Sets the view's height to each value of its integer zoom animation. */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    public ZoomUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        }
    }
}
