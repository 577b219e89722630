/*
 * Fits a video frame into a view area by aspect ratio. The player reports the video's own size
 * through onVideoSizeChanged, which stores it and calls updateDisplayParams. That method derives
 * mAspectRatio, and computeVideoSize then picks a fit for layoutRatioType and writes
 * mMeasuredWidth and mMeasuredHeight. Finally the view requests a layout and reports the fitted
 * size to the hide-logo listener. While an ad player proxy exists, the original-ratio fit is used
 * whatever the mode.
 */
package com.valsaro.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.debug.VodLogger;

import com.sohu.ott.ad.AdPlayerManager;

import com.valsaro.base.player.BasePlayer;

@SuppressLint("NewApi")
public final class SofaVideoView extends VideoView implements BasePlayer.OnVideoSizeChangedListener {

    // MediaPlayerWrapper 存储的是真实高和宽
    public double mAspectRatio = 0;
    /**
     * The video's own size as reported by the player, stored beside its ratio mAspectRatio; no fit
     * runs until both are above 0.
     */
    public int mVideoWidth = 0;
    public int mVideoHeight = 0;
    public boolean isScalableFullScreen;
    /**
     * Every constructor turns focus off for keys and for touch mode, so this view never takes
     * focus.
     */
    public SofaVideoView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public SofaVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public SofaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public final void onVideoSizeChanged(BasePlayer mp, int width, int height) {
        VodLogger.debug("onVideoSizeChanged, width:" + width + ", height:" + height);
        mVideoWidth = width;
        mVideoHeight = height;
        // Runs even for a size of 0; updateDisplayParams then does nothing and the last fitted
        // size stays.
        updateDisplayParams();
    }

    @Override
    public final void computeVideoSize() {
        // ratio belongs to the inherited videoWidth/videoHeight pair, which is the area being
        // fitted, while mAspectRatio belongs to the video; a videoHeight of 0 gives Infinity or
        // NaN here rather than an exception.
        double ratio = (double)videoWidth * 1.0/ (double)videoHeight;
        if (AdPlayerManager.getInstance().getAdPlayerProxy() != null) {
            scaleToRatio(ratio);
            return;
        }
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
                // For ordinary ratios this case ends with the same size as scaleToRatio, because
                // the else-if below skips equal ratios.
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
            // Crop fit, the reverse of scaleToRatio: in a 1920x1080 area (ratio 1.78) a 4:3 video
            // keeps the width 1920, and the height becomes 1920 / 1.333 = 1440, which is larger
            // than the area.
            case 5:
                if (ratio == mAspectRatio) {
                    mMeasuredWidth = videoWidth;
                    mMeasuredHeight = videoHeight;
                } else if (ratio > mAspectRatio) {
                    mMeasuredWidth = videoWidth;
                    mMeasuredHeight = (int)(mMeasuredWidth / mAspectRatio);
                } else {
                    mMeasuredHeight = videoHeight;
                    mMeasuredWidth = (int)(mMeasuredHeight * mAspectRatio);
                }
                break;
            case 0: // original ratio
            default:
                scaleToRatio(ratio);
                break;
                
        }
        VodLogger.debug("mMeasuredWidth: " + mMeasuredWidth +"mMeasuredHeight: " + mMeasuredHeight);
    }
    
    @Override
    public final void updateDisplayParams() {
        VodLogger.info("SofaVideoView updateDisplayParams");
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Must be set before computeVideoSize, since the ad path and modes 0, 4, 5 and default
            // read it.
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
     * Fits the video inside the area. A 1920x1080 area with a 4:3 video keeps the height 1080 and
     * gets a width of 1080 * 1.333 = 1440, while a narrower area keeps its width instead; the int
     * cast drops any fraction.
     */
    public final void scaleToRatio(double ratio) {
        if (ratio == mAspectRatio) {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = videoHeight;
        } else if (ratio > mAspectRatio) {
            mMeasuredHeight = videoHeight;
            mMeasuredWidth = (int) (mMeasuredHeight * mAspectRatio);
        } else {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = (int) (mMeasuredWidth / mAspectRatio);
        }
    }
    
    /**
     * Same fit as scaleToRatio, but against a fixed target rather than the video's ratio, and a
     * target of 0 or less just fills the area. For 16:9 in a 1440x1080 area (ratio 1.33), the
     * width 1440 is kept and the height becomes 1440 / 1.778 = 810.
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
            mMeasuredWidth = (int)(mMeasuredHeight * aspectRatio);
        } else {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = (int)(mMeasuredWidth / aspectRatio);
        }
    }
    
    public void setIsFullScreen(boolean isFullScreen) {
    }

    /**
     * Only stored here and read back by the getter; SohuScreenView sets it when scalable full
     * screen starts or ends.
     */
    public void setIsScalableFullScreen(boolean isFullScreen){
        isScalableFullScreen = isFullScreen;
    }

    public boolean getIsScalableFullScreen(){
        return isScalableFullScreen;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
