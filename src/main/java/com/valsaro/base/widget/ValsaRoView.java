/*
 * Fits video into a view area for the player and can also paint frames that arrive as bitmaps. The
 * player's reported size goes through onVideoSizeChanged into mVideoWidth and mVideoHeight, and
 * updateDisplayParams turns them into mAspectRatio. computeVideoSize then chooses a fit for
 * layoutRatioType, or the original-ratio fit while an ad player proxy exists. The result lands in
 * mMeasuredWidth and mMeasuredHeight, a layout is requested and the hide-logo listener is told the
 * size.
 */
package com.valsaro.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.debug.VodLogger;

import com.sohu.ott.ad.AdPlayerManager;

import com.valsaro.base.player.BasePlayer;

/**
 * Same fitting logic as SofaVideoView, but it has no crop mode 5.
 */
@SuppressLint("NewApi")
public final class ValsaRoView extends VideoView implements BasePlayer.OnVideoSizeChangedListener {

    // MediaPlayerWrapper 存储的是真实高和宽
    public double mAspectRatio = 0;
    /**
     * Set only from onVideoSizeChanged; both must be above 0 before any fit runs.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    public boolean isScalableFullScreen;

    /**
     * Every constructor turns off focus for keys and for touch mode.
     */
    public ValsaRoView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public ValsaRoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public ValsaRoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public final void onVideoSizeChanged(BasePlayer mp, int width, int height) {
        VodLogger.debug("onVideoSizeChanged, width:" + width + ", height:" + height);
        mVideoWidth = width;
        mVideoHeight = height;
        // Called even for a size of 0, where it returns without changing the fitted size.
        updateDisplayParams();
    }

    /** Draws a frame that the player rendered into a bitmap onto the given area of the surface. */
    public final void onRenderVideoFrame(Bitmap frame, Rect area) {
        SurfaceHolder holder = getHolder();
        // lockCanvas returns null when the surface is not ready, and the frame is then dropped.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // A null source rectangle draws the whole bitmap, scaled into area.
            canvas.drawBitmap(frame, null, area, null);
        } finally {
            // Placed in finally, so the canvas is posted and the surface unlocked even if drawing
            // throws; each successful lock gets one unlock.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public final void computeVideoSize() {
        // ratio describes the inherited videoWidth/videoHeight pair, the area to fill, while
        // mAspectRatio describes the video.
        double ratio = (double) videoWidth * 1.0 / (double) videoHeight;
        if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
            scaleToRatio(ratio);
            return;
        }
        // A mode of 5 reaches the default branch here.
        switch (layoutRatioType) {
        case -1: // fill the whole view
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = videoHeight;
            break;

        case 1: // 16:9
            scaleToFixedRatio(ratio, 1.7777777777777777);
            break;

        case 2: // 4:3
            scaleToFixedRatio(ratio, 1.3333333333333333);
            break;

        case 3: // 2.35:1
            scaleToFixedRatio(ratio, 2.35);
            break;

        case 4:
            // This test only handles equal ratios and the else-if below skips them, so for
            // ordinary values the result matches scaleToRatio.
            if (ratio == mAspectRatio) {
                mMeasuredWidth = videoWidth;
                mMeasuredHeight = videoHeight;
            }
            if (ratio > mAspectRatio) {
                mMeasuredHeight = videoHeight;
                mMeasuredWidth = (int) ((double) mMeasuredHeight * mAspectRatio);
            } else if (ratio < mAspectRatio) {
                mMeasuredWidth = videoWidth;
                mMeasuredHeight = (int) ((double) mMeasuredWidth / mAspectRatio);
            }

            break;

        case 0: // original ratio
        default:
            scaleToRatio(ratio);
            break;
        }
        VodLogger.debug("mMeasuredWidth: " + mMeasuredWidth + "mMeasuredHeight: " + mMeasuredHeight);
    }

    @Override
    public final void updateDisplayParams() {
        VodLogger.debug("updateDisplayParams");
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Must come before computeVideoSize, since the ad path and modes 0, 4 and default read
            // it.
            mAspectRatio = (double) mVideoWidth * 1.0 / (double) mVideoHeight;
            VodLogger.debug("updateLogicVideoSize");
            computeVideoSize();
            requestLayout();
            if (mOnHideLogoListener != null) {
                mOnHideLogoListener.onVideoSize(mMeasuredWidth, mMeasuredHeight);
            }
        }
    }

    /**
     * Each branch behaves differently: a wider area keeps the height and uses the video ratio.
     */
    public final void scaleToRatio(double ratio) {
        // Example: a 1920x1080 area (ratio 1.78) with a 4:3 video gives 1440x1080, and a 1080x1080
        // area (ratio 1.0) gives 1080x810.
        if (ratio == mAspectRatio) {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = videoHeight;
        } else if (ratio > mAspectRatio) {
            mMeasuredHeight = videoHeight;
            // Uses mAspectRatio, so the width follows the video's own ratio.
            mMeasuredWidth = (int) ((double) mMeasuredHeight * mAspectRatio);
        } else {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = (int) ((double) mMeasuredWidth / mAspectRatio);
        }
    }

    /**
     * Works like scaleToRatio against a fixed target, and this parameter does not touch
     * mAspectRatio. Example: with 2.35 in a 1920x1080 area, the width is kept and the height
     * becomes 1920 / 2.35 = 817.
     */
    public final void scaleToFixedRatio(double ratio, double aspectRatio) {
        if (aspectRatio <= 0) {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = videoHeight;
            return;
        }

        if (ratio == aspectRatio) {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = videoHeight;
        } else if (ratio > aspectRatio) {
            mMeasuredHeight = videoHeight;
            mMeasuredWidth = (int) ((double) mMeasuredHeight * aspectRatio);
        } else {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = (int) ((double) mMeasuredWidth / aspectRatio);
        }
    }

    public void setIsFullScreen(boolean isFullScreen) {
    }

    /**
     * Stored for the getter; SohuScreenView sets it when scalable full screen starts or ends.
     */
    public void setIsScalableFullScreen(boolean isFullScreen) {
        isScalableFullScreen = isFullScreen;
    }

    public boolean getIsScalableFullScreen() {
        return isScalableFullScreen;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
