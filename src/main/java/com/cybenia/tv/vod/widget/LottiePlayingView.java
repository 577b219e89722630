/*
 * Image view that plays a GIF through Glide, tinted with barColor, while playback is requested and
 * the view is visible. start and stop set playRequested and visibility. onVisibilityChanged
 * reloads the GIF on becoming visible only if playback was requested, and clears it otherwise.
 * Detaching also clears it. Every load and clear first checks that the context is not a finishing
 * or destroyed activity.
 */
package com.cybenia.tv.vod.widget;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cybenia.tv.vod.R;

import app.styles.CornerTagStyleable;

public class LottiePlayingView extends AppCompatImageView {
    public boolean playRequested = false;
    /**
     * Default tint, replaced by the styled attribute at index 0 when present; 0 means no tint.
     */
    public int barColor = 0xFFFF6247;
    public int gifResource = R.drawable.playing_animation;

    public LottiePlayingView(Context context) {
        super(context);
        readAttributes(null);
    }
    public LottiePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }
    public LottiePlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Called from every constructor; the view starts hidden, so nothing loads until start.
     */
    public final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, CornerTagStyleable.PlayingView);
            barColor = ta.getColor(0, barColor);
            ta.recycle();
        }
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setVisibility(GONE);
    }

    /**
     * A non-activity context counts as alive; an activity counts only while it is neither
     * finishing nor destroyed.
     */
    public final boolean isContextAlive() {
        Context context = getContext();
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            return !activity.isDestroyed();
        }

        return true;
    }

    public final void loadGif() {
        if (!isContextAlive()) return;
        // DiskCacheStrategy.RESOURCE keeps the decoded resource on disk, and a transparent
        // placeholder shows while loading.
        Glide.with(getContext())
                .asGif()
                .load(gifResource)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(android.R.color.transparent)
                .into(this);

        // SRC_IN paints barColor wherever the frames are opaque, so the animation takes the tint
        // colour.
        if (barColor != 0) {
            setColorFilter(barColor, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
    }

    public final void clearGif() {
        if (!isContextAlive()) return;
        try {
            // Exceptions from clearing are swallowed, so clearing during teardown does not throw.
            Glide.with(getContext()).clear(this);
        } catch (Exception ignored) {}
    }

    /**
     * The flag must be set before setVisibility, since the visibility callback this triggers loads
     * only when playRequested is true.
     */
    public final void start() {
        playRequested = true;
        setVisibility(VISIBLE);
        loadGif();
    }

    /**
     * Clearing the flag first keeps the visibility callback from reloading when the view is
     * hidden.
     */
    public final void stop() {
        playRequested = false;
        setVisibility(GONE);
        clearGif();
    }

    @Override
    public final void onDetachedFromWindow() {
        clearGif();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (playRequested) {
                loadGif();
            }
        } else {
            clearGif();
        }
    }

    /**
     * Applies the tint at once instead of waiting for the next load; 0 removes it.
     */
    public void setBarColor(int color) {
        this.barColor = color;
        if (color != 0) {
            setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
    }

    /**
     * Reloads at once only while playing and visible; otherwise the new resource is used by the
     * next start or visibility change.
     */
    public void setGifResource(int resId) {
        this.gifResource = resId;
        if (playRequested && getVisibility() == VISIBLE) {
            loadGif();
        }
    }
}
