/*
 * An ImageView that loads images through Glide from URLs, resource ids or other model objects,
 * with optional circle crop, rounded corners, center crop and a fixed size. Every public setter
 * except setCornerImageRes ends up in the nine-argument loadImage. Those setters use the view's
 * current height and width as the override size only under FIT_XY. loadImage skips repeated
 * sources, shows local nine-patch resources directly, fills in default placeholders and starts a
 * Glide request. The request manager and the current Target persist between calls, so each new
 * load first clears the previous one. On detach the shown drawable is always dropped, and request
 * state is also cleared unless clearWhenDetached is false.
 */
package com.cybenia.tv.vod.widget;

import app.ui.view.GlideImageLoadListener;
import app.debug.VodLogger;
import app.compress.StringUtils;
import app.account.ToastUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.cybenia.tv.vod.R;

public class GlideImageView extends ImageView {
    public RequestManager requestManager;
    /**
     * Placeholder of the last load, shown again by resetImage.
     */
    public Drawable defaultDrawable;
    /**
     * Glide target of the last request. It is cleared before each new request so that an older
     * load cannot overwrite a newer image.
     */
    public Target target;
    /**
     * Handed to a caller's target when the same URL is requested again; when null, the current
     * drawable is used instead. It is nulled on detach and on failed draws.
     */
    public Drawable fallbackDrawable;
    /**
     * Last recorded source, used to skip repeat loads. Strings are compared with equals and other
     * sources by identity.
     */
    public Object previousSource;
    public boolean clearWhenDetached = true;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cancels the current request, if any, and shows the last placeholder, or nothing if that is
     * null. Forgetting previousSource lets the next load of the same source run again.
     */
    public final void resetImage() {
        VodLogger.info("resetImageRes");
        if (target != null) {
            if (requestManager == null) {
                requestManager = ToastUtil.getRequestManager(getContext());
            }
            requestManager.clear(target);
        }
        setImageDrawable(defaultDrawable);
        previousSource = null;
    }

    /**
     * Both URL setters pass isCircle true, so they always circle-crop and fall back to the avatar
     * drawable.
     */
    public final void setImageComparable(Comparable rawPosterUrl, Drawable defaultDrawable, Drawable errorDrawable) {
        // Under FIT_XY the view's current height and width become Glide's override size. Before
        // layout both are 0, which the loader treats as no override.
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(rawPosterUrl, defaultDrawable, errorDrawable, true, false, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(rawPosterUrl, defaultDrawable, errorDrawable, true, false, 0, 0, (ImageViewTarget) null);
        }
    }

    public final void setImageUrl(String rawPosterUrl, Drawable defaultDrawable, Drawable errorDrawable) {
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(rawPosterUrl, defaultDrawable, errorDrawable, true, false, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(rawPosterUrl, defaultDrawable, errorDrawable, true, false, 0, 0, (ImageViewTarget) null);
        }
    }

    public void loadImage(Object o, Drawable defaultDrawable, Drawable errorDrawable) {
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, defaultDrawable, errorDrawable, false, false, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(o, defaultDrawable, errorDrawable, false, false, 0, 0, (ImageViewTarget) null);
        }
    }

    public final void loadImage(Object o, Drawable defaultDrawable, Drawable errorDrawable, ImageViewTarget target) {
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, defaultDrawable, errorDrawable, false, false, this.getHeight(), this.getWidth(), target);
        } else {
            this.loadImage(o, defaultDrawable, errorDrawable, false, false, 0, 0, target);
        }
    }

    /** Like the four-argument load; centerCrop crops the image to the view before any corner rounding. */
    public void loadImage(Object o, Drawable defaultDrawable, Drawable errorDrawable, boolean centerCrop, ImageViewTarget target) {
        if (getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, defaultDrawable, errorDrawable, false, false, centerCrop, this.getHeight(), this.getWidth(), target);
        } else {
            this.loadImage(o, defaultDrawable, errorDrawable, false, false, centerCrop, 0, 0, target);
        }
    }

    /**
     * Same as the full loader with centerCrop off.
     */
    public final void loadImage(Object o, Drawable defaultDrawable, Drawable errorDrawable, boolean isCircle, boolean isRoundCorner, int height, int width, ImageViewTarget target) {
        loadImage(o, defaultDrawable, errorDrawable, isCircle, isRoundCorner, false, height, width, target);
    }

    public final void loadImage(Object o, Drawable defaultDrawable, Drawable errorDrawable, boolean isCircle, boolean isRoundCorner, boolean centerCrop, int height, int width, ImageViewTarget target) {
        VodLogger.info("Glide image view set!");
        // A null or empty-string source resets the view to the previous placeholder instead of
        // loading.
        if(o == null || (o instanceof String && StringUtils.isEmpty( (String) o) )) {
            VodLogger.debug( "Failed to set image resource to certain ImageView, since url is unavailable." );
            resetImage();
            return;
        }
        // Non-string sources are compared by identity, so an equal but distinct object is loaded
        // again.
        if (previousSource != null && !(previousSource instanceof String) && previousSource == o) {
            VodLogger.info("same image when mPre was local resource");
            return;
        }
        // A repeated non-empty URL is not reloaded. If the caller passed a target, that target is
        // told the fallback or current drawable is ready, so its callback still runs.
        if (previousSource !=null && previousSource instanceof String && !StringUtils.isEmpty((String) previousSource) && o instanceof String && ((String)previousSource).equals((String) o)) {
            if (target != null) {
                Drawable drawStub = fallbackDrawable != null ? fallbackDrawable : getDrawable();
                target.onResourceReady(drawStub, null);
            }
            VodLogger.info("same image when mPre was remote resource with Url");
            return;
        }
        // Integer sources are first tried as drawable resources. A nine-patch is set directly
        // without Glide and recorded in previousSource. Anything else, or a missing resource,
        // falls through to a normal Glide load. resNotFound is true exactly when the nine-patch
        // was shown.
        if (o instanceof Integer) {
            int localRes = (Integer) o;
            boolean resNotFound = false;
            try {
                Drawable drawable = getResources().getDrawable(localRes);
                if (drawable != null && drawable instanceof NinePatchDrawable) {
                    setImageDrawable(drawable);
                    previousSource = localRes;
                    resNotFound = true;
                }
            } catch (Resources.NotFoundException e) {
                VodLogger.debug("[GlideImage] Failed to find drawable resource from int value: " + e.getMessage() );
            }
            if (resNotFound) {
                VodLogger.info( "Only for local .9 png" );
                return;
            }
        }
        // Circle loads default both drawables to the avatar and plain loads default them to the
        // big poster. Round-corner loads keep whatever was passed, which may be null.
        if (isCircle) {
            if (defaultDrawable == null) {
                defaultDrawable = getResources().getDrawable(R.drawable.default_avatar);
            }
            if (errorDrawable == null) {
                errorDrawable = getResources().getDrawable(R.drawable.default_avatar);
            }
        } else if (!isRoundCorner) {
            if (defaultDrawable == null) {
                defaultDrawable = getResources().getDrawable(R.drawable.vertical_default_big_poster);
            }
            if (errorDrawable == null) {
                errorDrawable = getResources().getDrawable(R.drawable.vertical_default_big_poster);
            }
        }

        // Stored for resetImage. Placeholder and error are applied only when this placeholder is
        // non-null, so an error drawable alone is ignored.
        this.defaultDrawable = defaultDrawable;
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .priority(Priority.LOW);
            if (this.defaultDrawable != null) {
                requestOptions = requestOptions.placeholder(defaultDrawable)
                        .error(errorDrawable);
            }
            if (isCircle) {
                requestOptions = requestOptions.circleCrop();
            }
            if (isRoundCorner) {
                RoundedCorners corners = new RoundedCorners(this.getResources().getDimensionPixelSize(R.dimen.child_round_img_radius));
                // The corner radius comes from child_round_img_radius, not from any argument.
                requestOptions = centerCrop ? requestOptions.transform(new CenterCrop(), corners) : requestOptions.transform(corners);
            } else if (centerCrop) {
                requestOptions = requestOptions.centerCrop();
            }

            // Glide's override takes width then height, the reverse of this method's parameter
            // order. It is applied when either side is positive.
            if (height > 0 || width > 0) {
                requestOptions = requestOptions.override(width, height);
            }

            if (requestManager == null) {
                requestManager = ToastUtil.getRequestManager(getContext());
            }
            // Cancels the previous request so that its result cannot land after this one.
            requestManager.clear(this.target);
            RequestBuilder builder = requestManager
                    .load(o)
                    .apply(requestOptions)
                    .listener(new GlideImageLoadListener(this, o));
            // A caller's target receives the result instead of this view, but it is still stored
            // so that the next load clears it.
            if (target == null) {
                this.target = builder.into(this);
            } else {
                this.target = builder.into(target);
            }
        } catch (Resources.NotFoundException e) {
            VodLogger.debug("[GlideImageView] Resource cannot be found: " + e.getMessage() );
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearWhenDetached) {
            if (requestManager != null) {
                requestManager.clear(this);
            }
            defaultDrawable = null;
            target = null;
            requestManager = null;
        }
        setImageDrawable(null);
        fallbackDrawable = null;
        previousSource = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        android.graphics.drawable.Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            android.graphics.Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
            } else {
                VodLogger.error("[GlideImageView] skip drawing recycled bitmap");
                setImageDrawable(null);
                fallbackDrawable = null;
                return;
            }
        }
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            VodLogger.debugWithError("[GlideImageView] draw failed", e);
            setImageDrawable(null);
            fallbackDrawable = null;
        }
    }

    /**
     * No circle or corners. Both drawables fall back to the big poster.
     */
    public void setImageRes(Object o) {
        if (this.getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, null, null, false, false, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(o, null, null, false, false, 0, 0, (ImageViewTarget) null);
        }
    }

    public void setImageRes(Object o, Drawable defaultDrawable, Drawable errorDrawable) {
        loadImage(o, defaultDrawable, errorDrawable);
    }

    /** Loads with a circle crop when isCircle is set, as setCircleImageRes does, else as setImageRes. */
    public void setImageRes(Object o, boolean isCircle) {
        if (isCircle) {
            setCircleImageRes(o);
        } else {
            setImageRes(o);
        }
    }

    /** Loads with corners of the given radius in pixels, showing the placeholder resource while loading and the error resource on failure. */
    public void setCornerImageRes(Object o, int radius, int placeholderRes, int errorRes) {
        if (requestManager == null) {
            requestManager = ToastUtil.getRequestManager(getContext());
        }
        requestManager.clear(this.target);
        previousSource = o;
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(radius))
                .placeholder(placeholderRes).error(errorRes);
        this.target = requestManager.load(o).apply(options).into(this);
    }

    /**
     * Rounded corners use the resource radius. No default placeholder or error drawable is filled
     * in for this mode.
     */
    public void setRoundCornerImageRes(Object o) {
        if (this.getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, null, null, false, true, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(o, null, null, false, true, 0, 0, (ImageViewTarget) null);
        }
    }

    public void setCircleImageRes(Object o) {
        if (this.getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, null, null, true, false, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(o, null, null, true, false, 0, 0, (ImageViewTarget) null);
        }
    }

    /** A circle-cropped load showing defaultDrawable while loading and errorDrawable on failure. */
    public void setCircleImageRes(Object o, Drawable defaultDrawable, Drawable errorDrawable) {
        if (this.getScaleType() == ImageView.ScaleType.FIT_XY) {
            this.loadImage(o, defaultDrawable, errorDrawable, true, false, this.getHeight(), this.getWidth(), (ImageViewTarget) null);
        } else {
            this.loadImage(o, defaultDrawable, errorDrawable, true, false, 0, 0, (ImageViewTarget) null);
        }
    }

    /**
     * Only affects the request-related clearing in onDetachedFromWindow; the image itself is
     * dropped either way.
     */
    public void setClearWhenDetached(boolean clearWhenDetached) {
        this.clearWhenDetached = clearWhenDetached;
    }
}
