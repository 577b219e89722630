/*
 * A contract for an implementer that reports its visibility and size, receives show, hide,
 * animation and drawable-state events, and supplies its show animator.
 */
package ui.floatingbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface FabStateListener {

    boolean isShowing();

    void onShow();

    void onHide();

    void onAnimationStart(Animator animator);

    void onAnimationEnd();

    AnimatorSet createShowAnimator();

    int getSizeDimension();

    void onDrawableStateChanged();
}
