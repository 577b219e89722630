package label;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.cybenia.tv.vod.widget.GlideImageView;

/**
 * Puts the label's big picture in the page background once it has loaded, unless the page has
 * closed meanwhile.
 */
public final class BackgroundLoadListener extends ImageViewTarget<Drawable> {
    public final Activity activity;

    public BackgroundLoadListener(Activity activity, GlideImageView backgroundImage) {
        super(backgroundImage);
        this.activity = activity;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        if (!activity.isFinishing()) {
            view.setImageDrawable(resource);
        }
    }
}
