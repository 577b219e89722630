/*
 * Scales a view up to 1.07 over 300 ms when it gains focus and back to 1 when it loses focus. It
 * then passes the event on to the optional callback.
 */
package app.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ScaleFocusListener implements View.OnFocusChangeListener {

  /**
   * Static, so all instances share it: a focus gain on any view ends another view's running grow
   * animation, which jumps to 1.07, before the new one starts.
   */
  public static AnimatorSet focusAnimator;

  public interface FocusChangeCallback {
    public void onFocusChange(View v, boolean hasFocus);
  }

  public FocusChangeCallback listener;

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.07f).setDuration(300);
      ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.07f).setDuration(300);
      if (focusAnimator != null && focusAnimator.isRunning()) {
        focusAnimator.end();
      }
      focusAnimator = new AnimatorSet();
      focusAnimator.playTogether(scaleAnimX, scaleAnimY);
      focusAnimator.start();
    } else {
      // The shrink starts from the current scale, so losing focus mid-grow does not jump; these
      // sets are not tracked and the next gain cannot end them.
      ObjectAnimator scaleAnimX =
          ObjectAnimator.ofFloat(v, "scaleX", v.getScaleX(), 1f).setDuration(300);
      ObjectAnimator scaleAnimY =
          ObjectAnimator.ofFloat(v, "scaleY", v.getScaleY(), 1f).setDuration(300);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(scaleAnimX, scaleAnimY);
      animatorSet.start();
    }
    if (listener != null) {
      listener.onFocusChange(v, hasFocus);
    }
  }

}
