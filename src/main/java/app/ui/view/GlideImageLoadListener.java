package app.ui.view;

import android.graphics.drawable.Drawable;

import app.debug.VodLogger;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class GlideImageLoadListener implements RequestListener {
    public final GlideImageView imageView;
    public final Object url;

    public GlideImageLoadListener(GlideImageView imageView, Object url) {
        this.imageView = imageView;
        this.url = url;
    }

    /**
     * Clearing fallbackDrawable here keeps a drawable from an earlier load from outliving a failed
     * one.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        VodLogger.info("[GlideImageView]Failed to load image by url, url is " + url);
        imageView.fallbackDrawable = null;
        // Returning false lets Glide go on with its usual failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource,
            boolean b) {
        String text = "[GlideImage]Successful load image resource.";
        Drawable drawable = (Drawable) o;
        VodLogger.info(text + (drawable == null ? "null" : drawable.getBounds().toString()));
        // The model is recorded only on success, so previousSource names the source of the drawable
        // that is showing.
        imageView.fallbackDrawable = drawable;
        imageView.previousSource = url;
        // Returning false lets Glide still hand the resource to its target.
        return false;
    }
}
