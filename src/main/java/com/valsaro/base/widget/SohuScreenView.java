/*
 * Hosts one player video view and sizes it for small, floating and scalable full-screen display.
 * It starts with a 1x1 SofaVideoView, and when the player builds a new view, onBuild swaps it in
 * at full size and centered. The swap passes along the tag, the hide-logo listener and, for a
 * SystemVideoView, the video's own size. Each change of this layout's size is forwarded to the
 * video view through setVideoSize, and the mode setters rewrite this view's layout params and push
 * the matching size to the video view. The scalable fields keep the size used before scalable full
 * screen, so leaving that mode can restore it.
 */
package com.valsaro.base.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import surface.SurfaceTextureHandler;

import app.debug.VodLogger;



import player.PlayerView;

import com.valsaro.base.manager.PlayEvent;

public final class SohuScreenView extends FrameLayout implements PlayerView, PlayEvent.OnVideoViewBuildListener {

    public VideoView videoView = null;
    public Context context;
    public int logicVideoWidth;
    public int logicVideoHeight;
    public int minWidth;
    public int minHeight;
    public int floatingWidth;
    public int floatingHeight;
    /**
     * Holds the object returned by getLayoutParams, not a copy, so writing its width and height
     * changes this view's live params.
     */
    public ViewGroup.LayoutParams savedLayoutParams;
    public VideoView.OnHideLogoListener onHideLogoListener;
    public boolean isNewViewHeaderView = false;
    /**
     * The size in use before the first entry into scalable full screen; it is only meaningful
     * while scalableSizeSaved is true.
     */
    private int scalableOldWidth;
    private int scalableOldHeight;
    private boolean scalableSizeSaved = false;

    public SohuScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public SohuScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SohuScreenView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        RelativeLayout content = new RelativeLayout(context);
        RelativeLayout.LayoutParams lytPar1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        SofaVideoView v = new SofaVideoView(getContext());
        v.getHolder().addCallback(new SurfaceTextureHandler());
        // Clears any child first, so the view always holds exactly one video view.
        removeAllViews();
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(1, 1);
        addView(v, fl);
        videoView = v;
        // At construction the listener field is still null; setOnHideLogoListener later hands the
        // real listener to whichever view is current.
        videoView.setOnHideLogoListener(onHideLogoListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only initView reads this field; setScalableFullScreen uses getContext(), which this line
        // does not change.
        context = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        VodLogger.log("onSizeChanged w=" + width + ",h=" + height + ",oldw=" + oldWidth + ",oldh=" + oldHeight);
        if (videoView != null) {
            // The video view is given the new area to fit; the superclass hook runs only when
            // there is no video view.
            videoView.setVideoSize(width, height);
        } else {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }

    /** The player built a new video view: it replaces the one shown. */
    @Override
    public void onBuild(VideoView v) {
        attachVideoView(v);
    }

    public final void attachVideoView(VideoView v) {
        VodLogger.debug("onBuild");
        // Drops the previous video view, so each build replaces the old view rather than stacking
        // on it.
        removeAllViews();
        LayoutParams par = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        par.gravity = Gravity.CENTER;
        v.setTag(getTag());
        addView(v, par);
        if (v instanceof SystemVideoView) {
            // The preset is skipped until setVideoRealSize has given a width above 0.
            if (logicVideoWidth > 0) {
                ((SystemVideoView) v).videoWidth4 = logicVideoWidth;
                ((SystemVideoView) v).videoHeight4 = logicVideoHeight;
            }
        }
        // Before the first layout, getWidth and getHeight can both be 0; the next onSizeChanged
        // then sends the real area.
        v.setVideoSize(getWidth(), getHeight());
        videoView = v;
        videoView.setOnHideLogoListener(onHideLogoListener);
    }

    public final void setMinSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        VodLogger.debug("minWidth=" + minWidth + ",minHeight=" + minHeight);
    }

    /** The size the view takes back when it leaves the floating or full-screen modes. */
    public final void setMinSizeInSmallScreen(int minWidth, int minHeight) {
        setMinSize(minWidth, minHeight);
    }

    /** Puts the current video view back when something took it out of this view. */
    public final void reAddVideoView() {
        if (videoView != null && videoView.getParent() != this) {
            // addView throws for a child that still has a parent, so the view is taken out of the
            // other parent first.
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            attachVideoView(videoView);
        }
    }

    /** The video's own size (from the logo info), handed to a system video view when it is attached. */
    public void setVideoRealSize(int width, int height) {
        logicVideoWidth = width;
        logicVideoHeight = height;
    }

    public int getVideoViewHeight() {
        if (videoView != null) {
            return videoView.getHeight();
        } else {
            return 0;
        }

    }

    public int getVideoViewLayoutRatioTYPE() {
        // Requires a video view to be present.
        return videoView.getVideoViewLayoutRatioTYPE();
    }

    public int getVideoViewWidth() {
        if (videoView != null) {
            return videoView.getWidth();
        } else {
            return 0;
        }

    }

    public void setIsFloatingWindow(boolean isFloatingWindow) {
        // Needs this view to have layout params and a video view. Leaving floating mode returns to
        // the size from setMinSize, and the params object is changed in place before
        // setLayoutParams asks for a new layout.
        savedLayoutParams = this.getLayoutParams();
        if (isFloatingWindow) {
            savedLayoutParams.width = floatingWidth;
            savedLayoutParams.height = floatingHeight;
            setLayoutParams(savedLayoutParams);
            videoView.setVideoSize(floatingWidth, floatingHeight);
        } else {
            savedLayoutParams.width = minWidth;
            savedLayoutParams.height = minHeight;
            setLayoutParams(savedLayoutParams);
            videoView.setVideoSize(minWidth, minHeight);
        }
    }

    public void setIsFullScreen(boolean isFullScreen) {
        // Only the three known view types are told about the change, but any video view gets its
        // fit recomputed afterwards.
        if (videoView instanceof ValsaRoView) {
            ((ValsaRoView) videoView).setIsFullScreen(isFullScreen);
        } else if (videoView instanceof SofaVideoView) {
            ((SofaVideoView) videoView).setIsFullScreen(isFullScreen);
        } else if (videoView instanceof SystemVideoView) {
            ((SystemVideoView) videoView).setIsFullScreen(isFullScreen);
        }
        if (videoView != null) {
            videoView.updateDisplayParams();
        }
    }

    public void setIsNewViewHeaderView(boolean isNewViewHeaderView) {
        this.isNewViewHeaderView = isNewViewHeaderView;
    }

    public void setIsRecommendVideo(boolean isRecommendVideo) {

    }

    public void setOnHideLogoListener(VideoView.OnHideLogoListener onHideLogoListener) {
        this.onHideLogoListener = onHideLogoListener;
        if (videoView != null) {
            videoView.setOnHideLogoListener(onHideLogoListener);
        }
    }

    public void setOnVideoClickListener(OnClickListener l) {
    }

    public void setScalableFullScreen(boolean isScalableFullScreen) {
        if (videoView instanceof ValsaRoView) {
            ((ValsaRoView) videoView).setIsScalableFullScreen(isScalableFullScreen);
        } else if (videoView instanceof SofaVideoView) {
            ((SofaVideoView) videoView).setIsScalableFullScreen(isScalableFullScreen);
        } else if (videoView instanceof SystemVideoView) {
            ((SystemVideoView) videoView).setIsScalableFullScreen(isScalableFullScreen);
            // On releases before KitKat, a layout pass is also forced on the system view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                videoView.forceLayout();
            }
        }

        if (isScalableFullScreen) {
            savedLayoutParams = this.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Example: a view with 1280x720 params entering on a 1920x1080 display saves 1280x720;
            // a second entry leaves that saved pair untouched.
            int oldWidth = savedLayoutParams.width;
            int oldHeight = savedLayoutParams.height;
            // A repeated enter keeps the size saved by the first one.
            if (!scalableSizeSaved) {
                scalableOldWidth = oldWidth;
                scalableOldHeight = oldHeight;
                scalableSizeSaved = true;
            }
            savedLayoutParams.width = dm.widthPixels;
            savedLayoutParams.height = dm.heightPixels;
            setLayoutParams(savedLayoutParams);
            // These writes go to the same object just handed to setLayoutParams, so the live
            // params end at MATCH_PARENT while the video view is told the display's pixel size.
            savedLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            savedLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.setVideoSize(dm.widthPixels, dm.heightPixels);
        } else {
            // In a header view, leaving always goes back to the min size through
            // setIsFloatingWindow(false) and drops any saved size.
            if (isNewViewHeaderView) {
                scalableSizeSaved = false;
                setIsFloatingWindow(false);
            } else {
                // Without a saved size, the current params are only applied again;
                // savedLayoutParams stays null until some mode setter has run.
                if (savedLayoutParams != null) {
                    if (scalableSizeSaved) {
                        savedLayoutParams.width = scalableOldWidth;
                        savedLayoutParams.height = scalableOldHeight;
                        scalableSizeSaved = false;
                    }
                    setLayoutParams(savedLayoutParams);
                }
                // Only a system video view is told the min size here, and only when both sides are
                // above 0.
                if (videoView instanceof SystemVideoView && minWidth > 0 && minHeight > 0)
                    videoView.setVideoSize(minWidth, minHeight);
            }
        }
    }

    public void setVideoViewLayoutRatioTYPE(int layoutRatioType) {
        // With no video view, the type is dropped; a view attached later keeps its own type.
        if (videoView == null) {
            return;
        }
        videoView.setVideoViewLayoutRatioTYPE(layoutRatioType);
        videoView.updateDisplayParams();
    }
}
