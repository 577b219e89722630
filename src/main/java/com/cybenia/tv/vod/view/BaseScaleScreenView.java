/*
 * Base FrameLayout for a video player view that sizes a corner logo to the visible video picture
 * and turns D-pad presses into seeks on a ProgressBar. Video size callbacks go through
 * showhideLogo, which fits the video into the screen or the root view and places imageCover or
 * imageCoverFullscreen. While a left or right key is held, each event moves the bar's secondary
 * progress to a pending target in seconds; on key up that target becomes the progress and the
 * player seeks to it in milliseconds. Subclasses supply the indicator, controller and logo
 * display, and must assign the views, player and formatter fields before these callbacks fire.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.base.widget.VideoView;
import com.valsaro.sdk.ValsaRoPlayer;

import java.util.Formatter;

public abstract class BaseScaleScreenView extends FrameLayout implements
        VideoView.OnHideLogoListener, VideoPlayerView {

    protected boolean mFullScreen;
    protected ImageView imageCover;
    protected ImageView imageCoverFullscreen;
    protected ValsaRoPlayer mValsaRoPlayer;
    protected ViewGroup mRoot;
    protected int logo;
    protected int tvVerLogo;
    protected int logoleft;
    protected boolean isTrailer;
    /**
     * Last seek target in seconds, shared by the step path and the commit path.
     */
    protected int mCurrent;
    /**
     * True while a seek key is held down, false after it is released.
     */
    protected boolean isShowSecondaryProgrss;
    protected boolean canSeek;
    protected ProgressBar seekProgress;
    protected StringBuilder mFormatBuilder;
    protected Formatter mFormatter;

    protected TextView timeText;

    public BaseScaleScreenView(@NonNull Context context) {
        super(context);
    }

    /**
     * Default step in seconds, used when the player's increment has the wrong sign.
     */
    private static final int FAST_WARD_SECONDS = 10;

    @Override
    public final void onVideoSize(int width, int height) {
        // Logo placement is skipped while the player reports that an ad is playing.
        if(null != mValsaRoPlayer && !mValsaRoPlayer.needIgnoreWhileAdPlaying())
            showhideLogo(width, height);
    }

    public final boolean isFullScreen(){
        if (mFullScreen){
            return true;
        }
        return false;
    }

    private void showhideLogo(int realwidth, int realheight) {
        if (realwidth <= 0 || realheight <= 0) //返回宽高为0是外部回调问题，播放宽高为0是不显示Logo
            return;

        // Aspect-fit: at 16:9 or wider the video fills the box width, otherwise it fills the box
        // height, and the other side keeps the video's ratio. Example: 1920x800 on a 1920x1080
        // screen gives showWidth 1920 and showHeight 800, leaving a 140 pixel band above and
        // below.
        float radio = (float) realwidth / realheight;
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Full screen measures against the display, otherwise against mRoot, which must already be
        // laid out to give non-zero sizes.
        int bWidth = isFullScreen() ? mDisplayMetrics.widthPixels : mRoot.getWidth();
        int bHeight = isFullScreen() ? mDisplayMetrics.heightPixels : mRoot.getHeight();
        int showWidth;
        int showHeight;
        if (radio >= 16.0 / 9) {
            showWidth = bWidth;
            showHeight = (int) (((float) bWidth / realwidth) * realheight);
        } else {
            showHeight = bHeight;
            showWidth = (int) (((float) bHeight / realheight) * realwidth);
        }


        // Both logo views must sit in a RelativeLayout, since their params are cast to that type.
        RelativeLayout.LayoutParams fullScreenLogoParams = isFullScreen() ? (RelativeLayout.LayoutParams) imageCoverFullscreen
                .getLayoutParams() : (RelativeLayout.LayoutParams) imageCover
                .getLayoutParams();

        // Margins add half of the letterbox band so the logo stays inside the picture. Example for
        // the non-trailer top-left case above: width 307, height 128, leftMargin 57, and topMargin
        // 22.4 plus 140, truncated to 162.
        if (logoleft == 4) {//左上
            if (isTrailer) {
                fullScreenLogoParams.width = (int) (0.16 * showWidth);
                fullScreenLogoParams.height = (int) (0.17 * showHeight);
                fullScreenLogoParams.leftMargin = (int) ((showWidth * 0.032) + (bWidth - showWidth) / 2.0);
                fullScreenLogoParams.topMargin = (int) ((showHeight * 0.03) + (bHeight - showHeight) / 2.0);
            } else {
                fullScreenLogoParams.width = (int) (0.16 * showWidth);
                fullScreenLogoParams.height = (int) (0.16 * showHeight);
                fullScreenLogoParams.leftMargin = (int) ((showWidth * 0.03) + (bWidth - showWidth) / 2.0);
                fullScreenLogoParams.topMargin = (int) ((showHeight * 0.028) + (bHeight - showHeight) / 2.0);
            }

        } else {//正常 --右上
            // Right-aligned: leftMargin is the picture's right edge minus the logo width and a 3
            // percent inset, so the logo ends 3 percent of the picture width from that edge.
            if (isTrailer) {
                fullScreenLogoParams.width = (int) (0.16 * showWidth);
                fullScreenLogoParams.height = (int) (0.17 * showHeight);
                fullScreenLogoParams.leftMargin = (int) (bWidth - ((bWidth - showWidth) / 2.0) - (0.16 * showWidth) - (0.03 * showWidth));
                fullScreenLogoParams.topMargin = (int) ((showHeight * 0.03) + (bHeight - showHeight) / 2.0);
            } else {
                fullScreenLogoParams.width = (int) (0.16 * showWidth);
                fullScreenLogoParams.height = (int) (0.17 * showHeight);
                fullScreenLogoParams.leftMargin = (int) (bWidth - ((bWidth - showWidth) / 2.0) - (0.16 * showWidth) - (0.03 * showWidth));
                fullScreenLogoParams.topMargin = (int) ((showHeight * 0.015) + (bHeight - showHeight) / 2.0);
            }

        }

        if (isFullScreen()) {
            imageCoverFullscreen.setLayoutParams(fullScreenLogoParams);
        } else {
            imageCover.setLayoutParams(fullScreenLogoParams);
        }
        showScaleLogo();
    }

    public abstract void showScaleLogo();

    /**
     * Any action other than ACTION_UP, including repeats while the key is held, steps backward;
     * ACTION_UP commits the pending target. The rewind increment is taken from the current
     * progress, while the forward one uses secondary progress.
     */
    public void onDpadLeftClick(KeyEvent event) {
        if (mValsaRoPlayer == null || mValsaRoPlayer.needIgnoreWhileAdPlaying() || !canSeek) {
            return;
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            hideTimeProgressView();
            isShowSecondaryProgrss = false;
        } else {
            isShowSecondaryProgrss = true;
            showTimeProgressView(-1 * mValsaRoPlayer.getRewindIncrementInSec(seekProgress.getProgress()), true);
        }
    }

    private void hideTimeProgressView() {
        // Commits the pending target: progress takes the secondary value and the player seeks in
        // milliseconds, so 125 seconds becomes seekTo(125000).
        mCurrent = seekProgress.getSecondaryProgress();
        seekProgress.setProgress(mCurrent);
        AppLogger.d("hideTimeProgressView, progress=" + seekProgress.getProgress());
        mValsaRoPlayer.seekTo(mCurrent * 1000);
    }

    public void onDpadRightClick(KeyEvent event) {
        if (mValsaRoPlayer == null || mValsaRoPlayer.needIgnoreWhileAdPlaying() || !canSeek) {
            return;
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            hideTimeProgressView();
            isShowSecondaryProgrss = false;
        } else {
            isShowSecondaryProgrss = true;
            showTimeProgressView(mValsaRoPlayer.getFastForwardIncrementInSec(seekProgress.getSecondaryProgress()), false);
        }
    }

    private void showTimeProgressView(int increasment, boolean isBack) {
        // the player's increment points the wrong way: fall back to a default step
        boolean fixFailed = ((isBack && increasment > 0) || (!isBack && increasment < 0));
        if (fixFailed) {
            increasment = isBack ? FAST_WARD_SECONDS * -1 : FAST_WARD_SECONDS;
        }
        if (increasment > 0) {
            showRightSeekIndicator();
        } else {
            showLeftSeekIndicator();
        }
        showController();
        // With the default step the target is scaled by getIncrements; otherwise it is secondary
        // progress plus the step, kept within 0 and max as the bar does.
        int progress = fixFailed ? getIncrements(increasment) : seekProgress.getSecondaryProgress() + increasment;
        // Example: max 3600, secondary 3595 and step 10 give 3605, clamped to 3600.
        progress = Math.max(0, Math.min(progress, seekProgress.getMax()));
        // A backward step moves the primary progress too, so the bar shrinks at once; a forward
        // step only extends the secondary bar until key up.
        if (isBack) {
            seekProgress.setProgress(progress);
            seekProgress.setSecondaryProgress(progress);
        } else {
            seekProgress.setSecondaryProgress(progress);
        }
        mCurrent = progress;
        timeText.setText(formatTime(progress) + " / " + formatTime(seekProgress.getMax()));
        AppLogger.d("showTimeProgressView, progress=" + progress);
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3725 gives 01:02:05. Clearing
     * mFormatBuilder only drops earlier output when mFormatter was created over that builder.
     */
    protected String formatTime(int second) {
        int timeLength = second;
        int s = timeLength % 60;
        int m = (timeLength / 60) % 60;
        int h = timeLength / 3600;
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", h, m, s).toString();
    }

    /**
     * Returns an absolute target in seconds, not a step. Only a max of zero or less, or of at
     * least 900 seconds, gets a scaled step; shorter titles use defaultIncrements as given.
     */
    private int getIncrements(int defaultIncrements) {
        int max = seekProgress.getMax();
        int progress = seekProgress.getProgress();
        int secondaryProgress = seekProgress.getSecondaryProgress();
        int next = defaultIncrements;
        Float LENGTH_SEPRATOR = 15 * 60f;
        Float MAX_INCREAMENTS = 60f;
        if (max <= 0 || max >= LENGTH_SEPRATOR) {
            if (defaultIncrements >= 0) {
                if (secondaryProgress > progress) {
                    // The forward step grows with how far the pending target leads progress: a 450
                    // second lead gives round(60 * 0.5) = 30, kept at no less than
                    // defaultIncrements, and a lead of 900 or more gives 60.
                    if (secondaryProgress - progress < LENGTH_SEPRATOR) {
                        next = Math.max(next, Math.round(MAX_INCREAMENTS * ((secondaryProgress - progress) / LENGTH_SEPRATOR)));
                    } else
                        next = MAX_INCREAMENTS.intValue();
                }
            } else {//往后拉动
                // Backward mirrors this with negative steps of at least defaultIncrements and down
                // to -60; when secondary progress is not behind progress, the step is a fixed -20.
                if (progress > secondaryProgress) {
                    if (progress - secondaryProgress < LENGTH_SEPRATOR) {
                        next = Math.min(next, Math.round(MAX_INCREAMENTS * ((progress - secondaryProgress) / LENGTH_SEPRATOR)) * -1);
                    } else
                        next = MAX_INCREAMENTS.intValue() * -1;
                } else
                    next = -20;
            }
        }
        AppLogger.d("max:" + max + ",progress:" + progress + ",secondaryProgress:" + secondaryProgress + ",next=" + next);
        int increments = secondaryProgress + next;
        AppLogger.d("getIncrements:" + increments);
        return increments;
    }

    public abstract void showLeftSeekIndicator();

    public abstract void showRightSeekIndicator();

    public abstract void showController();
}
