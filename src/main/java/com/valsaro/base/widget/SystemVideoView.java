/*
 * Fits video into a view area by aspect ratio. It takes the video's own size from the player's
 * getters or from a preset, and it has no ad check and no mode 4. updateDisplayParams derives
 * aspectRatio from videoWidth4 and videoHeight4, and computeVideoSize writes mMeasuredWidth and
 * mMeasuredHeight for layoutRatioType. The view then requests a layout and reports that size to
 * the hide-logo listener.
 */
package com.valsaro.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import app.debug.VodLogger;

import com.valsaro.base.player.BasePlayer;

@SuppressLint("NewApi")
public final class SystemVideoView extends VideoView implements BasePlayer.OnVideoSizeChangedListener {

    /** 存储视频真实的宽和高 */
    public int videoWidth4 = 0;
    /**
     * SohuScreenView.attachVideoView presets these from setVideoRealSize; they are overwritten
     * once the player reports a width above 0.
     */
    public int videoHeight4 = 0;
    /**
     * Equals videoWidth4 / videoHeight4 and is set only in updateDisplayParams.
     */
    public double aspectRatio = 0;
    public boolean isScalableFullScreen;// 是否是伸缩全屏
    public MediaController mediaController;// 控制栏

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    /**
     * Focus is turned off in every constructor, so this view never takes focus.
     */
    public SystemVideoView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public SystemVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public SystemVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    @Override
    public final void onVideoSizeChanged(BasePlayer mp, int width, int height) {
        VodLogger.debug("onVideoSizeChanged, width:" + width + ", height:" + height);
        // The width and height arguments are ignored and the player is asked again; a width of 0
        // leaves the preset size in place, and updateDisplayParams runs either way.
        if (mp.getVideoWidth() > 0 ) {
            videoWidth4 = mp.getVideoWidth();
            videoHeight4 = mp.getVideoHeight();
        }
        updateDisplayParams();
    }

    /**
     * 计算视频显示大小
     */
    @Override
    public final void computeVideoSize() {

        // ratio belongs to the inherited videoWidth/videoHeight pair, the area to fit into, while
        // aspectRatio belongs to the video.
        double ratio = (double) videoWidth * 1.0 / (double) videoHeight;
        VodLogger.debug("mVideoViewLayoutRatioTYPE:" + layoutRatioType);
        // Mode 4 has no case here and falls through to the default original-ratio fit.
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

            // Crop fit: in a 1920x1080 area a 4:3 video keeps the width 1920, and the height
            // becomes 1920 / 1.333 = 1440, which overflows the area.
            case 5:
                if (ratio == aspectRatio) {
                    mMeasuredWidth = videoWidth;
                    mMeasuredHeight = videoHeight;
                } else if (ratio > aspectRatio) {
                    mMeasuredWidth = videoWidth;
                    mMeasuredHeight = (int) (mMeasuredWidth / aspectRatio);
                } else {
                    mMeasuredHeight = videoHeight;
                    mMeasuredWidth = (int) (mMeasuredHeight * aspectRatio);
                }
                break;

            case 0: // original ratio
            default:
                scaleToRatio(ratio);
                break;
        }

    }

    /**
     * 设置适应屏幕参数
     */
    @Override
    public final void updateDisplayParams() {

        // Without a real size, nothing is fitted and the last measured size stays.
        if (videoWidth4 <= 0 || videoHeight4 <= 0) {
            VodLogger.warn("videoWidth=0");
            return;
        }
        // Set before computeVideoSize, because modes 0, 5 and default read it.
        aspectRatio = (double) videoWidth4 * 1.0 / (double) videoHeight4;
        VodLogger.debug("updateLogicVideoSize");
        computeVideoSize();
        requestLayout();
        if (mOnHideLogoListener != null) {
            mOnHideLogoListener.onVideoSize(mMeasuredWidth, mMeasuredHeight);
        }
    }

    /**
     * Fits inside the area: a 1920x1080 area with a 4:3 video keeps the height 1080 and gets a
     * width of 1440, while a taller area keeps its width instead.
     */
    public final void scaleToRatio(double ratio) {
        if (ratio == aspectRatio) {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = videoHeight;
        } else if (ratio > aspectRatio) {
            mMeasuredHeight = videoHeight;
            mMeasuredWidth = (int) (mMeasuredHeight * aspectRatio);
        } else {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = (int) (mMeasuredWidth / aspectRatio);
        }
    }

    /**
     * The parameter shadows the aspectRatio field, so the fixed target, not the video's ratio, is
     * used here; a target of 0 or less fills the area.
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
            mMeasuredWidth = (int) (mMeasuredHeight * aspectRatio);
        } else {
            mMeasuredWidth = videoWidth;
            mMeasuredHeight = (int) (mMeasuredWidth / aspectRatio);
        }
    }

    public boolean getIsScalableFullScreen() {
        return isScalableFullScreen;
    }

    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        VodLogger.info("onSizeChanged,w=" + w + ",h=" + h);
    }

    public void setIsFullScreen(boolean isFullScreen) {

    }

    /**
     * Only stored and returned by the getter; SohuScreenView sets it when it enters or leaves
     * scalable full screen.
     */
    public void setIsScalableFullScreen(boolean isFullScreen) {
        isScalableFullScreen = isFullScreen;
    }
}
