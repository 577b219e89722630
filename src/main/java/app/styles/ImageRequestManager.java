/*
 * Request manager whose builders are ImageRequestBuilder and whose default options are held as
 * CommonRequestOptions. RequestManager routes asBitmap, asDrawable, asGif, asFile, downloadOnly
 * and every load overload through as(Class), so overriding as() here is what lets the casts in the
 * other methods succeed. setRequestOptions converts incoming options before the superclass stores
 * them, including those the superclass constructor sets.
 */
package app.styles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that creates {@link ImageRequestBuilder} requests and keeps its
 * request options as {@link CommonRequestOptions}.
 */
public final class ImageRequestManager extends RequestManager {

    public ImageRequestManager(
            Glide glide, Lifecycle lifecycle,
            RequestManagerTreeNode treeNode, Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public final ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public final RequestBuilder asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    /**
     * Each typed builder starts here; glide and context are fields inherited from RequestManager.
     */
    @Override
    public final RequestBuilder as(Class clazz) {
        return new ImageRequestBuilder<>(
                glide, this, clazz, context
        );
    }

    @Override
    public final RequestBuilder download(Object object) {
        // download goes through downloadOnly, so the result transcodes to File.
        return (ImageRequestBuilder<File>) super.download(object);
    }

    @Override
    public final RequestBuilder downloadOnly() {
        // Uses File as the transcode class with RequestBuilder's download-only options.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Every load overload goes through asDrawable, so even load(File) yields a Drawable-typed
     * builder.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(String object) {
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer resId) {
        return (ImageRequestBuilder<Drawable>) super.load(resId);
    }

    @Override
    @Deprecated
    public final RequestBuilder load(URL model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final RequestBuilder load(byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(Object object) {
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    public final RequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Listener attached to the requests this manager builds from now on.
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Merges into the stored defaults; those are already CommonRequestOptions, and apply returns
     * the same object or its clone, so they keep that class.
     */
    @Override
    public final RequestManager applyDefaultRequestOptions(RequestOptions options) {
        ImageRequestManager manager;
        synchronized (this) {
            manager = (ImageRequestManager) super.applyDefaultRequestOptions(options);
        }
        return manager;
    }

    /**
     * Replaces the defaults, passing through setRequestOptions below.
     */
    @Override
    public final RequestManager setDefaultRequestOptions(RequestOptions options) {
        ImageRequestManager manager;
        synchronized (this) {
            manager = (ImageRequestManager) super.setDefaultRequestOptions(options);
        }
        return manager;
    }

    /**
     * The superclass stores a clone with auto-clone on, and cloning keeps the runtime class, so
     * wrapping here keeps the stored options CommonRequestOptions; a plain RequestOptions with
     * centerCrop, for example, becomes a new CommonRequestOptions that apply fills with
     * centerCrop.
     */
    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof CommonRequestOptions) {
            super.setRequestOptions(requestOptions);
        }
        else {
            super.setRequestOptions(new CommonRequestOptions().apply(requestOptions));
        }
    }
}
