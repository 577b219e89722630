/*
 * Narrows the return type of Glide's chainable RequestOptions methods to CommonRequestOptions, so
 * a chain started on this type stays on it. Every override only delegates to the superclass and
 * casts the result. The cast holds because those methods hand back either this object or, once
 * autoClone is on, a clone, and cloning keeps the runtime class. ImageRequestManager wraps any
 * other options it is given in this type before storing them, so its defaults and everything
 * copied from them are of this class.
 */
package app.styles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options used by {@link ImageRequestManager}.
 */
public final class CommonRequestOptions extends RequestOptions {
    /**
     * Copies each option that is set on the argument onto this object, with the argument's values
     * winning where both set one; ImageRequestManager converts plain RequestOptions this way.
     */
    @Override
    public final CommonRequestOptions apply(BaseRequestOptions<?> options) {
        return (CommonRequestOptions) super.apply(options);
    }

    /**
     * Locks the options and turns on auto-clone, so each later change returns a modified copy
     * instead of altering this object.
     */
    @Override
    public final CommonRequestOptions autoClone() {
        return (CommonRequestOptions) super.autoClone();
    }

    @Override
    public final CommonRequestOptions centerCrop() {
        return (CommonRequestOptions) super.centerCrop();
    }

    @Override
    public final CommonRequestOptions centerInside() {
        return (CommonRequestOptions) super.centerInside();
    }

    @Override
    public final CommonRequestOptions circleCrop() {
        return (CommonRequestOptions) super.circleCrop();
    }

    /**
     * Object.clone underneath keeps the runtime class, which is what lets this cast, and the casts
     * after autoClone, succeed.
     */
    @Override
    public final CommonRequestOptions clone() {
        return (CommonRequestOptions) super.clone();
    }

    /**
     * Sets the resource class the request decodes into.
     */
    @Override
    public final CommonRequestOptions decode(Class<?> clazz) {
        return (CommonRequestOptions) super.decode(clazz);
    }

    @Override
    public final CommonRequestOptions disallowHardwareConfig() {
        return (CommonRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Chooses which of the source data and the transformed resource are written to the disk cache.
     */
    @Override
    public final CommonRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (CommonRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final CommonRequestOptions dontAnimate() {
        return (CommonRequestOptions) super.dontAnimate();
    }

    /**
     * Clears the transformations set so far.
     */
    @Override
    public final CommonRequestOptions dontTransform() {
        return (CommonRequestOptions) super.dontTransform();
    }

    @Override
    public final CommonRequestOptions downsample(DownsampleStrategy strategy) {
        return (CommonRequestOptions) super.downsample(strategy);
    }

    @Override
    public final CommonRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (CommonRequestOptions) super.encodeFormat(format);
    }

    /**
     * Quality handed to the bitmap encoder, on the 0 to 100 scale that Bitmap.compress uses.
     */
    @Override
    public final CommonRequestOptions encodeQuality(int quality) {
        return (CommonRequestOptions) super.encodeQuality(quality);
    }

    /**
     * Shown when the load fails; fallback below is shown when the model is null, and placeholder
     * while the load runs.
     */
    @Override
    public final CommonRequestOptions error(Drawable drawable) {
        return (CommonRequestOptions) super.error(drawable);
    }

    @Override
    public final CommonRequestOptions error(int resId) {
        return (CommonRequestOptions) super.error(resId);
    }

    @Override
    public final CommonRequestOptions fallback(Drawable drawable) {
        return (CommonRequestOptions) super.fallback(drawable);
    }

    @Override
    public final CommonRequestOptions fallback(int resId) {
        return (CommonRequestOptions) super.fallback(resId);
    }

    @Override
    public final CommonRequestOptions fitCenter() {
        return (CommonRequestOptions) super.fitCenter();
    }

    @Override
    public final CommonRequestOptions format(DecodeFormat format) {
        return (CommonRequestOptions) super.format(format);
    }

    /**
     * Time in microseconds of the video frame to decode.
     */
    @Override
    public final CommonRequestOptions frame(long frame) {
        return (CommonRequestOptions) super.frame(frame);
    }

    /**
     * After locking, further changes throw IllegalStateException unless they are made on a clone.
     */
    @Override
    public final CommonRequestOptions lock() {
        return (CommonRequestOptions) super.lock();
    }

    /**
     * With this set, a cache miss fails the request instead of fetching the source.
     */
    @Override
    public final CommonRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (CommonRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Optional variants skip the transformation for resource types it cannot handle, whereas the
     * required variants make such a load fail.
     */
    @Override
    public final CommonRequestOptions optionalCenterCrop() {
        return (CommonRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final CommonRequestOptions optionalCenterInside() {
        return (CommonRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final CommonRequestOptions optionalCircleCrop() {
        return (CommonRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final CommonRequestOptions optionalFitCenter() {
        return (CommonRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final CommonRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (CommonRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public final <T> CommonRequestOptions optionalTransform(Class<T> clazz,
            Transformation<T> transformation) {
        return (CommonRequestOptions) super.optionalTransform(clazz, transformation);
    }

    /**
     * Fixed target size in pixels, used instead of the target's measured size; override(size) uses
     * one value for both sides.
     */
    @Override
    public final CommonRequestOptions override(int width, int height) {
        return (CommonRequestOptions) super.override(width, height);
    }

    @Override
    public final CommonRequestOptions override(int size) {
        return (CommonRequestOptions) super.override(size);
    }

    @Override
    public final CommonRequestOptions placeholder(Drawable drawable) {
        return (CommonRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final CommonRequestOptions placeholder(int resId) {
        return (CommonRequestOptions) super.placeholder(resId);
    }

    @Override
    public final CommonRequestOptions priority(Priority priority) {
        return (CommonRequestOptions) super.priority(priority);
    }

    @Override
    public final <T> CommonRequestOptions set(Option<T> option, T t) {
        return (CommonRequestOptions) super.set(option, t);
    }

    /**
     * Extra cache-key component, so a different signature misses results cached for the same
     * model.
     */
    @Override
    public final CommonRequestOptions signature(Key key) {
        return (CommonRequestOptions) super.signature(key);
    }

    /**
     * Fraction of the target size to load; values outside 0 to 1 are rejected.
     */
    @Override
    public final CommonRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (CommonRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Bypasses only the memory cache; disk caching is governed by diskCacheStrategy.
     */
    @Override
    public final CommonRequestOptions skipMemoryCache(boolean skip) {
        return (CommonRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * Theme used when resolving resource-id drawables.
     */
    @Override
    public final CommonRequestOptions theme(Resources.Theme theme) {
        return (CommonRequestOptions) super.theme(theme);
    }

    /**
     * Timeout in milliseconds for HTTP loads.
     */
    @Override
    public final CommonRequestOptions timeout(int timeout) {
        return (CommonRequestOptions) super.timeout(timeout);
    }

    @Override
    public final CommonRequestOptions transform(Transformation<Bitmap> transformation) {
        return (CommonRequestOptions) super.transform(transformation);
    }

    @Override
    public final <T> CommonRequestOptions transform(Class<T> clazz,
            Transformation<T> transformation) {
        return (CommonRequestOptions) super.transform(clazz, transformation);
    }

    @Override
    @SafeVarargs
    public final CommonRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (CommonRequestOptions) super.transform(transformations);
    }

    /**
     * Deprecated alias of the varargs transform.
     */
    @Override
    @Deprecated
    @SafeVarargs
    public final CommonRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (CommonRequestOptions) super.transforms(transformations);
    }

    @Override
    public final CommonRequestOptions useAnimationPool(boolean flag) {
        return (CommonRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final CommonRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (CommonRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
