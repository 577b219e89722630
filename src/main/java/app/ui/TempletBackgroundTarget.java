/*
 * Glide target that sets the root layout's background. It uses the loaded drawable when the load
 * succeeds, and the drawable Glide passes when the load is cleared or fails.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenia.tv.vod.activity.TempletActivity;

public final class TempletBackgroundTarget extends CustomTarget {
    public final TempletActivity activity;

    public TempletBackgroundTarget(TempletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.activity.rootLayout.setBackground(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        this.activity.rootLayout.setBackground(drawable);
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // Requests that use this target must load a Drawable, because the raw resource is cast to
        // one here.
        Drawable drawable = (Drawable) resource;
        this.activity.rootLayout.setBackground(drawable);
    }
}
