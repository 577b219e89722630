/*
 * Loads images from URLs into ImageViews through Glide, with fallback placeholder and error
 * drawables. Every public setImageRes and setCircleImageRes overload feeds the private
 * nine-argument setImageRes. The circle variants pass true for the crop flag and default to the
 * avatar drawable, and the others default to the poster drawable. The two clear methods cancel a
 * view's load and empty Glide's memory cache.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.base.utils.StringUtil;

public class NewGlideUtils {
    public static void setImageRes(Context context, ImageView iv, String picUrl) {
        setImageRes(context, iv, picUrl, R.drawable.vertical_default_big_poster, R.drawable.vertical_default_big_poster, false, true, 0, 0);
    }

    public static void setImageRes(Context context, ImageView iv, String picUrl, boolean cacheInMemory) {
        setImageRes(context, iv, picUrl, R.drawable.vertical_default_big_poster, R.drawable.vertical_default_big_poster, false, cacheInMemory, 0, 0);
    }

    /**
     * Sets no cache choice itself; it delegates to the six-argument form with memory caching on.
     */
    public static void setImageRes(Context context, ImageView iv, String picUrl, int placeholderRes, int tvcreativeRes) {
        setImageRes(context, iv, picUrl, placeholderRes, tvcreativeRes, true);
    }

    public static void setImageRes(Context context, ImageView iv, String picUrl, int placeholderRes, int tvcreativeRes, boolean cacheInMemory) {
        setImageRes(context, iv, picUrl, placeholderRes, tvcreativeRes, false, cacheInMemory, 0, 0);
    }

    public static void setCircleImageRes(Context context, ImageView iv, String picUrl) {
        setImageRes(context, iv, picUrl, R.drawable.default_avatar, R.drawable.default_avatar, true, true, 0, 0);
    }

    public static void setCircleImageRes(Context context, ImageView iv, String picUrl, boolean cacheInMemory) {
        setImageRes(context, iv, picUrl, R.drawable.default_avatar, R.drawable.default_avatar, true, cacheInMemory, 0, 0);
    }

    public static void setCircleImageRes(Context context, ImageView iv, String picUrl, int placeholderRes, int tvcreativeRes) {
        setImageRes(context, iv, picUrl, placeholderRes, tvcreativeRes, true, true, 0, 0);
    }

    public static void setCircleImageRes(Context context, ImageView iv, String picUrl, int placeholderRes, int tvcreativeRes, boolean cacheInMemory) {
        setImageRes(context, iv, picUrl, placeholderRes, tvcreativeRes, true, cacheInMemory, 0, 0);
    }

    /**
     * Empties Glide's in-memory cache, which Glide requires to be done on the main thread.
     */
    public static void clearMemoCahe(Context context){
        Glide.get(context).clearMemory();
    }

    public static void clearImageMerry(Context context, ImageView iv){
        // Cancels any pending load for the view and releases its resource before the drawable is
        // cleared, so a late result cannot repaint the view.
        Glide.with(context).clear(iv);
        if(iv != null)
        iv.setImageDrawable(null);
    }

    private static void setImageRes(Context context, ImageView iv, String picUrl, int placeholderRes, int tvcreativeRes, boolean roundedCorners, boolean cacheInMemory, int height, int width) {
        // An empty URL, or a null view or context, only logs and returns. The view keeps its
        // current image instead of showing the placeholder.
        if (StringUtil.isEmpty(picUrl) || iv == null || context == null) {
            AppLogger.e("Failed to set image resource to certain ImageView, since url or imageView or context is unavailable.");
            return;
        }
        // Ids of zero or below fall back to the avatar drawable when the crop flag is set, and to
        // the poster drawable otherwise; the error drawable below follows the same rule.
        if (placeholderRes <= 0) {
            if (roundedCorners) {
                placeholderRes = R.drawable.default_avatar;
            } else {
                placeholderRes = R.drawable.vertical_default_big_poster;
            }
        }
        if (tvcreativeRes <= 0) {
            if (roundedCorners) {
                tvcreativeRes = R.drawable.default_avatar;
            } else {
                tvcreativeRes = R.drawable.vertical_default_big_poster;
            }
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(tvcreativeRes);
        // The flag named roundedCorners applies a full circle crop, not a corner radius.
        if (roundedCorners) {
            options  = options.circleCrop();
        }
        if (!cacheInMemory) {
            options  = options.skipMemoryCache(true);
        }
        // The size override is applied only when at least one of height or width is positive.
        if (height > 0 || width > 0) {
            options  = options.override(width, height);
        }
        Glide.with(context)
                .load(picUrl)
                .apply(options)
                .into(iv);
    }
}
