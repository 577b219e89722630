/*
 * Request builder produced by ImageRequestManager that overrides the chainable methods of Glide's
 * RequestBuilder, each delegating to the superclass and casting the result back to this class. The
 * casts hold because RequestBuilder returns this builder or its clone, and the manager's as()
 * creates every builder it hands out as this class. Several overrides declare RequestBuilder or
 * BaseRequestOptions as the return type, so callers see that wider type on the same object. The
 * type argument is erased: the casts to ImageRequestBuilder<Drawable> or <File> check only the
 * class, not the transcode type.
 */
package app.styles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose builder methods return this type.
 * 
 * @param <TranscodeType> the resource type the request yields
 */
public final class ImageRequestBuilder<TranscodeType extends Object> extends RequestBuilder {

    /**
     * Builds a copy of the given builder's model, options and listeners whose transcode class is
     * File; getDownloadOnlyRequest uses it.
     */
    public ImageRequestBuilder(RequestBuilder requestBuilder) {
        super(File.class, requestBuilder);
    }

    /**
     * Used by ImageRequestManager.as to create a builder for the requested transcode class.
     */
    public ImageRequestBuilder(
            Glide glide, RequestManager requestManager, Class transcodeClass,
            Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Merges the given options into this request's options, with values set in the argument taking
     * precedence.
     */
    public final ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public final BaseRequestOptions autoClone() {
        return (ImageRequestBuilder<TranscodeType>) super.autoClone();
    }

    /**
     * Appends to the registered listeners, whereas listener below replaces them all.
     */
    public final ImageRequestBuilder<TranscodeType> addListener(
            RequestListener listener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public final BaseRequestOptions centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * RequestBuilder's clone also copies the listener list and clones the nested thumbnail and
     * error builders.
     */
    @Override
    public final RequestBuilder clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Request started when this one fails, with its own model and options.
     */
    @Override
    public final RequestBuilder error(RequestBuilder requestBuilder) {
        return (ImageRequestBuilder<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * Builds the failure request by loading the given model with a copy of this builder's
     * settings.
     */
    @Override
    public final RequestBuilder error(Object object) {
        return (ImageRequestBuilder<TranscodeType>) super.error(object);
    }

    @Override
    public final BaseRequestOptions fallback(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    public final BaseRequestOptions fallback(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public final BaseRequestOptions decode(Class clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (ImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(compressFormat);
    }

    @Override
    public final BaseRequestOptions encodeQuality(int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> error(int resId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resId);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * Preferred bitmap config for decoding, such as RGB_565 versus ARGB_8888.
     */
    @Override
    public final BaseRequestOptions format(DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    public final BaseRequestOptions frame(long frameTimeMicros) {
        return (ImageRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    public final RequestBuilder getDownloadOnlyRequest() {
        // The download-only request keeps this builder's model and listeners but transcodes to
        // File, with the inherited DOWNLOAD_ONLY_OPTIONS applied on top.
        return new ImageRequestBuilder<File>(this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    public final ImageRequestBuilder<TranscodeType> listener(
            RequestListener requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * A resource id; RequestBuilder also adds a signature derived from the context to the cache
     * key.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> load(Integer object) {
        return (ImageRequestBuilder<TranscodeType>) super.load(object);
    }

    /**
     * For Bitmap and Drawable models RequestBuilder also sets DiskCacheStrategy.NONE.
     */
    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    /**
     * Generic model; the loader registered for its class decides how it is fetched.
     */
    @Override
    public final RequestBuilder load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * load only sets the model and keeps the builder's transcode class, so the type argument in
     * this cast, as in the other load casts, changes nothing at runtime.
     */
    @Override
    public final RequestBuilder load(File file) {
        return (ImageRequestBuilder<File>) super.load(file);
    }

    @Override
    @Deprecated
    public final RequestBuilder load(URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    /**
     * RequestBuilder also disables disk caching and skips the memory cache for byte arrays, unless
     * those options were set explicitly.
     */
    @Override
    public final RequestBuilder load(byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> placeholder(int resId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resId);
    }

    @Override
    public final BaseRequestOptions lock() {
        return (ImageRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * With this set, a cache miss ends the request as a failure instead of fetching the source.
     */
    @Override
    public final BaseRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(
                onlyRetrieveFromCache);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions optionalTransform(Transformation transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    public final BaseRequestOptions optionalTransform(
            Class clazz,
            Transformation transformation
    ) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(clazz, transformation);
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions override(int size) {
        // Uses the same size for width and height.
        return (ImageRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Sets a decoder or loader option by key; a later set with the same Option replaces the
     * earlier value.
     */
    @Override
    public final BaseRequestOptions set(Option option, Object t) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, t);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Theme used to resolve resource ids given to placeholder, error and fallback.
     */
    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * Thumbnail request that runs alongside the main one and is shown until the main resource is
     * ready.
     */
    @Override
    public final RequestBuilder thumbnail(RequestBuilder requestBuilder) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requestBuilder);
    }

    @Override
    @SafeVarargs
    public final RequestBuilder thumbnail(RequestBuilder... requestBuilders) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requestBuilders);
    }

    @Override
    public final RequestBuilder thumbnail(List list) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(list);
    }

    @Override
    @Deprecated
    public final RequestBuilder thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public final BaseRequestOptions timeout(int timeout) {
        return (ImageRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    public final ImageRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions transform(
            Class clazz,
            Transformation transformation
    ) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(clazz, transformation);
    }

    /**
     * Several bitmap transformations applied in the order given, combined into one.
     */
    @Override
    public final BaseRequestOptions transform(Transformation... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    @Deprecated
    public final BaseRequestOptions transforms(Transformation... transformations) {
        // Deprecated alias of the varargs transform.
        return (ImageRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public final RequestBuilder transition(TransitionOptions options) {
        // Animation used when the loaded resource replaces the placeholder.
        return (ImageRequestBuilder<TranscodeType>) super.transition(options);
    }

    /**
     * Decodes animated resources on the animation thread pool.
     */
    @Override
    public final BaseRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * Runs source fetches on a pool without a thread limit.
     */
    @Override
    public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(
                useUnlimitedPool);
    }
}
