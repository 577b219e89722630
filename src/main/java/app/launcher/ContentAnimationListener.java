/*
 * When an animation ends, this listener posts a runnable to the activity's vpContent view, so that
 * work runs on a later pass of the view's queue rather than inside the animation callback; start
 * and repeat events are ignored.
 */
package app.launcher;

import android.view.animation.Animation;

import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

public final class ContentAnimationListener implements Animation.AnimationListener {
    public final LauncherActivity activity;

    public ContentAnimationListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.homeBinding.vpContent.post(new androidx.activity.m_2(this, 16));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
