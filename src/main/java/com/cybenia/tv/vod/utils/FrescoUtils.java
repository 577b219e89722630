/*
 * Loads images into SimpleDraweeView instances through the Fresco pipeline and clears or evicts
 * pipeline caches by URL. setAndResizeImage uses the view's tag as a record of the URL it last
 * loaded, and skips the rebuild when the tag already equals the new URL. setDefaultImage clears
 * that tag, so the next setAndResizeImage call loads again. All methods share static fields: the
 * decode options and the pipeline handle are created once on first use, while the request, builder
 * and controller are overwritten on every load.
 */
package com.cybenia.tv.vod.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class FrescoUtils {

    /**
     * Hold the most recent request, builder and controller; they stay referenced after the call
     * returns until the next load replaces them.
     */
    private static ImageRequest mImageRequest;
    private static PipelineDraweeControllerBuilder mPipelineDraweeControllerBuilder;
    private static ImageDecodeOptions mImageDecodeOptions;
    private static DraweeController mDraweeController;
    private static ImagePipeline mImagePipline;

    public static void setAndResizeImage(SimpleDraweeView view, String url, int newWidth, int newHeight) {
        setAndResizeImage(view, url, newWidth, newHeight, null);
    }

    public static void setAndResizeImage(SimpleDraweeView view, String url, int newWidth, int newHeight, ControllerListener controllerListener) {
        if (view == null) {
            return;
        }

        // Loads when the tag is null, or is a String that is empty or differs from url; a tag of
        // any other type makes the call do nothing. Example: after loading a.jpg the tag is a.jpg,
        // so a second call with a.jpg returns without touching the view, while b.jpg rebuilds.
        if (view.getTag() == null || (view.getTag() instanceof String
                && (TextUtils.isEmpty((String) view.getTag()) || !view.getTag().equals(url)))) {

            if (mImageDecodeOptions == null) {
                mImageDecodeOptions = ImageDecodeOptions.newBuilder().build();
            }

            // A null url is parsed as an empty string so Uri.parse never gets null; FULL_FETCH
            // lets the request go past the caches, and the resize options ask the decoder to scale
            // toward newWidth by newHeight.
            mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(TextUtils.isEmpty(url) ? "" : url))
                    .setImageDecodeOptions(mImageDecodeOptions)
                    .setAutoRotateEnabled(true)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setProgressiveRenderingEnabled(false)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setResizeOptions(new ResizeOptions(newWidth, newHeight))
                    .build();

            // Passing the view's current controller lets the builder reuse it rather than allocate
            // a new one.
            mPipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.getController())
                    .setAutoPlayAnimations(true);

            mPipelineDraweeControllerBuilder.setImageRequest(mImageRequest);

            if (controllerListener == null) {
                //set default config
                mDraweeController = mPipelineDraweeControllerBuilder.build();
            } else {
                //set your config
                mDraweeController = mPipelineDraweeControllerBuilder
                        .setControllerListener(controllerListener)
                        .build();
            }

            // The tag is set before the controller; a null url stores a null tag, so the next call
            // always reloads.
            view.setTag(url);
            view.setController(mDraweeController);
        }
    }

    public static void setDefaultImage(SimpleDraweeView view) {
        setDefaultImage(view, null);
    }

    public static void setDefaultImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            view.setImageURI("");
        } else {
            view.setImageURI(url);
        }
        // Clearing the tag makes the following setAndResizeImage call reload, even for the URL it
        // loaded before.
        view.setTag(null);
    }

    public static void clearAllFromMemoryAndDisk() {
        // Disk caches are cleared before memory caches.
        clearAllFromDisk();
        clearAllFromMemory();
    }

    public static void clearAllFromMemory() {
        // Fetches the pipeline on first use and keeps it for all later cache calls.
        if (mImagePipline == null) {
            mImagePipline = Fresco.getImagePipeline();
        }
        mImagePipline.clearMemoryCaches();
    }

    public static void clearAllFromDisk() {
        if (mImagePipline == null) {
            mImagePipline = Fresco.getImagePipeline();
        }
        mImagePipline.clearDiskCaches();
    }

    public static void clearImageFromMemory(List<String> imageUrls) {
        // A null or empty list does nothing; null or empty entries are skipped so Uri.parse never
        // sees them.
        if (imageUrls != null && imageUrls.size() > 0) {
            if (mImagePipline == null) {
                mImagePipline = Fresco.getImagePipeline();
            }
            for (String tmpUrl : imageUrls) {
                if (!TextUtils.isEmpty(tmpUrl)) {
                    mImagePipline.evictFromMemoryCache(Uri.parse(tmpUrl));
                }
            }
        }
    }

    public static void clearImageFromDisk(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            if (mImagePipline == null) {
                mImagePipline = Fresco.getImagePipeline();
            }
            for (String tmpUrl : imageUrls) {
                if (!TextUtils.isEmpty(tmpUrl)) {
                    mImagePipline.evictFromDiskCache(Uri.parse(tmpUrl));
                }
            }
        }
    }

    public static void clearImageFromMemoryAndDisk(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            if (mImagePipline == null) {
                mImagePipline = Fresco.getImagePipeline();
            }
            for (String tmpUrl : imageUrls) {
                if (!TextUtils.isEmpty(tmpUrl)) {
                    // Each URL is evicted from memory and then from disk, and is parsed separately
                    // for each cache.
                    mImagePipline.evictFromMemoryCache(Uri.parse(tmpUrl));
                    mImagePipline.evictFromDiskCache(Uri.parse(tmpUrl));
                }
            }
        }
    }
}
