/*
 * Wraps a Fresco drawee so callers load an image by URL with a fallback resource and optional
 * loading callbacks. loadImage stores the URL and fallback, sets the placeholder, and builds
 * either a network request or a request for the fallback resource when the URL is empty or lacks
 * an http or https scheme. The post-processor and animation flag set beforehand are read when the
 * request and controller are built, so they must be set before loadImage.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.ImageLoadingListener;

public class FrescoImageView extends SimpleDraweeView {

    private Postprocessor mPostProcessor;
    private String mImageUrl;
    private int mDefaultResID = 0;
    private boolean mAnim = false;
    /**
     * Shared across loads; onDetachedFromWindow clears it and loadImage recreates it.
     */
    private FrescoImageLoadingListener mControllerListener = new FrescoImageLoadingListener();
    private ImageRequest mRequest;
    private DraweeController mController;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is released on detach; loadImage creates a new one when it is needed.
        if (mControllerListener != null) {
            mControllerListener.imageLoadingListener = null;
            mControllerListener = null;
        }

        super.onDetachedFromWindow();
    }

    public void loadImage(String imageUrl) {
        loadImage(imageUrl, 0, null);
    }

    /**
     * A null callback leaves any callback from an earlier load on the same wrapper in place.
     */
    public void loadImage(String imageUrl, @DrawableRes int defaultResID,
                          ImageLoadingListener imageLoadingListener) {
        if (mControllerListener == null) {
            mControllerListener = new FrescoImageLoadingListener();
        }
        if (imageLoadingListener != null) {
            mControllerListener.setImageLoadingListener(imageLoadingListener);
        }

        // Without a caller resource and with no placeholder already on the hierarchy, the large
        // vertical poster becomes the default.
        if (defaultResID == 0 && !getHierarchy().hasPlaceholderImage()) {
            defaultResID = R.drawable.vertical_default_big_poster;
        }

        mImageUrl = imageUrl;
        mDefaultResID = defaultResID;
        if (TextUtils.isEmpty(mImageUrl) || !(mImageUrl.startsWith("http://") || mImageUrl.startsWith("https://"))) {
            if (defaultResID > 0) getHierarchy().setPlaceholderImage(defaultResID);

            setResourceController();
        } else {
            if (defaultResID > 0) getHierarchy().setPlaceholderImage(defaultResID);

            setSourceController();
        }
    }

    private void setResourceController() {
        mRequest = ImageRequestBuilder
                .newBuilderWithResourceId(mDefaultResID).setPostprocessor(mPostProcessor)
                .setLocalThumbnailPreviewsEnabled(true).build();

        mController = buildController();
        setController(mController);
    }

    private void setSourceController() {
        Uri targetUri = Uri.parse(mImageUrl);
        mRequest = ImageRequestBuilder
                .newBuilderWithSource(targetUri).setPostprocessor(mPostProcessor)
                .setLocalThumbnailPreviewsEnabled(true).build();
        mController = buildController();
        setController(mController);
    }

    /**
     * Passing the previous controller lets Fresco reuse it instead of allocating a new one per
     * load.
     */
    private DraweeController buildController() {
        return Fresco.newDraweeControllerBuilder().setImageRequest(mRequest)
                .setAutoPlayAnimations(mAnim)
                .setControllerListener(mControllerListener)
                .setOldController(mController)
                .build();
    }

    public void setPostProcessor(Postprocessor postprocessor) {
        mPostProcessor = postprocessor;
    }

    public void setAnim(boolean anim) {
        mAnim = anim;
    }

    /**
     * Translates Fresco controller events into the app's start, complete and failed callbacks
     * keyed by the controller id; each checks for null because detaching clears the callback.
     */
    class FrescoImageLoadingListener extends BaseControllerListener {
        ImageLoadingListener<String> imageLoadingListener;

        public void setImageLoadingListener(ImageLoadingListener<String> imageLoadingListener) {
            this.imageLoadingListener = imageLoadingListener;
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            if (imageLoadingListener != null) imageLoadingListener.onLoadingStarted(id);
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo,
                                    Animatable animatable) {
            if (imageLoadingListener != null) imageLoadingListener.onLoadingComplete(id);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (imageLoadingListener != null) imageLoadingListener.onLoadingFailed(id);
        }
    }
}
