package com.valsaro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.sohu.player.DLog;

import app.debug.VodLogger;

import java.util.HashMap;

import settings.PlaybackSettings;

import config.VideoConfig;

/**
 * A parent class for video views built on SurfaceView (the players draw through its holder)
 */
public abstract class VideoView extends SurfaceView {

    /**
     * MEASURE RATIO TYPE
     */
    public int layoutRatioType = 0;
    /**
     * Width of the VideoView
     */
    public int mMeasuredWidth = 0;
    /**
     * Height of the VideoView
     */
    public int mMeasuredHeight = 0;
    /**
     * Width of the video
     */
    public int videoWidth = 0;
    /**
     * Height of the video
     */
    public int videoHeight = 0;
    public OnHideLogoListener mOnHideLogoListener;

    public VideoView(Context context) {
        super(context);
        initLayoutRatio();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutRatio();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutRatio();
    }

    public final void initLayoutRatio() {
        // initialize the measure ratio type for the VideoView
        PlaybackSettings settings = PlaybackSettings.getInstance();
        settings.getClass();
        // The ratio type is read from the shared config, so new views start with the last saved
        // value.
        layoutRatioType = VideoConfig.videoViewRatioType;
    }

    public final void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Subclasses rely on videoWidth and videoHeight being set before updateDisplayParams runs.
        updateDisplayParams();
    }

    public int getVideoViewLayoutRatioTYPE() {
        return layoutRatioType;
    }

    /**
     * override super class's onLayout() function call it when relayout
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Custom centring applies only when the bounds changed; otherwise default layout is kept.
        if (changed) {
            int outterW = videoWidth;
            int outterH = videoHeight;
            int innerW = mMeasuredWidth;
            int innerH = mMeasuredHeight;
            // ignore illegal values
            if (outterW <= 0 || outterH <= 0 || innerW <= 0 || innerH <= 0
                    || outterW < innerW || outterH < innerH) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            // The view is centred within the video size; for a 1920x1080 video and a 1280x720
            // view, the offsets are 320 and 180, giving 320,180 to 1600,900.
            int outterLeft = (outterW - innerW) / 2;
            int outterTop = (outterH - innerH) / 2;
            layout(outterLeft, outterTop, outterW - outterLeft, outterH - outterTop);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * override super class's onMeasure() function set layout's width and height
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        VodLogger.debug("onMeasure mMeasuredWidth ? " + mMeasuredWidth + " mMeasuredHeight ? " + mMeasuredHeight);
        // A fixed size is used only once both measured values are positive; until then the specs
        // from the parent decide.
        if (mMeasuredWidth > 0 && mMeasuredHeight > 0) {
            // computeVideoSize runs first so it can update mMeasuredWidth and mMeasuredHeight before
            // they are applied.
            computeVideoSize();
            setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // computes the video size before the measured dimension is applied
    public abstract void computeVideoSize();

    // updates the video view layout after the video size changed
    public abstract void updateDisplayParams();

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        VodLogger.debug("surface width=" + w + ",height=" + h);
    }

    public void setOnHideLogoListener(OnHideLogoListener
                                              hideLogoListener) {
        DLog.d("VideoView", "VideoView setOnHideLogoListener");
        this.mOnHideLogoListener = hideLogoListener;
    }

    /**
     * The value is also written to the shared config, so views created later start with this ratio
     * type.
     */
    public void setVideoViewLayoutRatioTYPE(int ratioType) {
        layoutRatioType = ratioType;
        // save the config
        HashMap hashMap = PlaybackSettings.settingsMap;
        VodLogger.debug("setPlayVideoViewRatio :: , value : " + ratioType);
        PlaybackSettings settings = PlaybackSettings.getInstance();
        settings.getClass();
        VideoConfig.videoViewRatioType = ratioType;
    }

    public interface OnHideLogoListener {
        void onVideoSize(int width, int height);
    }
}
