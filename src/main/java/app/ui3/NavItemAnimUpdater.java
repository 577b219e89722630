package app.ui3;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Passes each animated value, together with a fixed value, to a
 * {@link NavigationBarItemView}.
 */
public final class NavItemAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float offset;
    public final NavigationBarItemView item;

    public NavItemAnimUpdater(NavigationBarItemView item, float offset) {
        this.item = item;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, for example from ofFloat, or this cast throws
        // ClassCastException.
        item.e((float) animation.getAnimatedValue(), offset);
    }
}
