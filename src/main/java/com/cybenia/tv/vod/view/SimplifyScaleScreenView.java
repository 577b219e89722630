/*
 * Embeds a small video player in a FrameLayout that can be switched between its place in the
 * layout and filling its parent. Metadata passed to setVideoInfo or setPgcAlbumInfo (with
 * setAlbumInfo filling in title, length and logo fields) picks one playlist entry and estimates
 * its bitrate. It stores the result in playParams, and startPlayback wraps that in a
 * DefinitionBinder for the AdManager player. Player events come back through playerListener, which
 * drives the cover, loading view, control bars, progress bar and the restart when looping.
 * MessageHandler hides the bars after delays, and in full screen dispatchKeyEvent turns D-pad keys
 * into play/pause and seeking. onPause and onDestroy set isReleased, which stops startPlayback
 * from starting anything.
 */
package com.cybenia.tv.vod.view;

import aa.DefinitionMapper;
import aa.PlayerCallbackAdapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.utils.AppContext;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.base.widget.VideoView;

import h9.ScalePlayerContract;

import app.debug.VodLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import o8.DeviceInfo;
import com.cybenia.tv.vod.lib.utils.Util;

import oc.PlayerObserver;

import p9.PlaybackSettings;

import q8.SimplifyPlayerPresenter;

import w9.PlayerSettings;

import ca.AdManager;
import ca.PlaybackError;

import da.DefinitionBinder;

import k6.DefinitionList;

import com.cybenia.tv.vod.utils.MediaPlayerWrapper;

/**
 * Serves both as the player's hide-logo listener and as the ScalePlayerContract that receives
 * album, video and lifecycle calls.
 */
public class SimplifyScaleScreenView extends FrameLayout implements VideoView.OnHideLogoListener, ScalePlayerContract {
    public static final int DEFAULT_STATE = 0;
    /**
     * True while a left or right key is held. updateProgress then leaves the bar and time text
     * alone, so player progress does not overwrite the seek preview.
     */
    public boolean isSeeking;

    /**
     * Playback position in whole seconds, written by updateProgress, adjustProgress and
     * seekToSecondaryProgress.
     */
    public int currentPosition;
    /**
     * Length in seconds from the metadata. It is the divisor of the bitrate estimate and is sent
     * as historyMax.
     */
    public int videoLength;
    public boolean showLogo;
    /**
     * Non-zero when the chosen playlist entry carries a logo. LayoutUpdateRunnable shows a logo
     * cover only when both this and logoType are non-zero.
     */
    public int hasLogo;
    /**
     * A value of 4 anchors the logo cover to the left edge of the displayed video in onVideoSize;
     * any other value anchors it to the right edge.
     */
    public int logoLeft;
    /**
     * Fractions of the displayed video's width or height used to size and place the logo cover.
     */
    public float logoWidthRatio, logoHeightRatio, logoSideMargin, logoTopMargin;
    public boolean isFullScreen;
    /**
     * Set by onPause and onDestroy and cleared by initViews and the loop restart in onComplete.
     * While true, startPlayback does nothing and setFullScreen ignores requests made in windowed
     * mode.
     */
    public boolean isReleased;

    public int logoType;
    public ViewGroup container;
    public ImageView defaultCover;
    public SohuScreenView screenContainer;
    /**
     * Layout params held before entering full screen, so that leaving it can restore the original
     * size and position.
     */
    public RelativeLayout.LayoutParams savedLayoutParams;

    /**
     * One logo cover for windowed mode and one for full screen; at most one is made visible at a
     * time.
     */
    public ImageView imageCover;
    public ImageView imageCoverFullscreen;
    public SeekBar progressBar;
    public RelativeLayout titleLayout;
    public View bottomBar;
    public View staticCover;
    public TextView timeText;
    public TextView fullScreenText;
    public TextView detailText;
    public TextView videoNameText;
    public TextView titleText;
    public ImageView playPauseButton;
    public View carouselCover;
    public TextView carouselTitle;
    public TextView carouselSubTitle;
    public TextView scaleHintText;

    /**
     * Whether a completed video is replayed; initViews defaults it to true and onDestroy turns it
     * off.
     */
    public boolean isCirculate;
    public int categoryId;
    public int categoryCode;

    /**
     * Writes into formatBuilder, which formatTime empties before each use, so both must only be
     * used from one thread.
     */
    public Formatter formatter;
    public StringBuilder formatBuilder;

    /**
     * Slide animations for the bottom bar and title bar, loaded once in initViews and reused on
     * every show or hide.
     */
    public Animation bottomHideAnim;
    public Animation bottomShowAnim;
    public Animation titleHideAnim;
    public Animation titleShowAnim;
    /**
     * Set by onPlay and cleared by onComplete. Key handling and the full-screen bar display check
     * it.
     */
    public boolean isPlaying = false;

    /**
     * Copied into the presenter only when onComplete creates one, so changing it later does not
     * affect an existing presenter.
     */
    public boolean disableH265 = false;
    /**
     * The latest posted logo-layout update, kept so a newer video size can cancel it before it
     * runs.
     */
    public LayoutUpdateRunnable layoutRunnable;
    /**
     * Created and acquired once in onComplete and released only in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Stays null until onComplete creates it. Playback start, key seeking and play/pause all check
     * it first.
     */
    public AdManager player;
    public SimplifyPlayerPresenter playHelper;
    /**
     * Playlist data built by setVideoInfo or setPgcAlbumInfo and consumed by startPlayback.
     */
    public DefinitionList playParams;
    public final PlayerObserver eventCallback = new PlayerObserver();
    /**
     * Created with Handler's no-argument constructor, so it runs on the Looper of the thread that
     * constructs this view.
     */
    public final MessageHandler messageHandler = new MessageHandler(this);
    /**
     * Registered as AdManager.playbackListener in onComplete. Its callbacks are the only place
     * that changes isPlaying, the cover and the loading view in response to the player.
     */
    public final PlayerCallbackAdapter playerListener = new PlayerCallbackAdapter() {

        @Override
        public final void onBuffering(int bufferPercent) {
            super.onBuffering(bufferPercent);
            VodLogger.d("onBuffering");
            int visibility = bufferPercent != 100 ? View.VISIBLE : View.GONE;
            PlayerSettings settings = AdManager.settings;
            if (settings != null) {
                MediaPlayerWrapper mediaPlayer = settings.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.notifyBuffering();
                }
            }
            // Changes visibility only when it differs, because buffering callbacks can repeat with
            // the same state.
            if (loadingView.getVisibility() != visibility) {
                loadingView.setVisibility(visibility);
            }
            if (isFullScreen) {
                if (bufferPercent == 100) {
                    messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_TITLE, 3000);
                    messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_BOTTOMBAR, 3000);
                    VodLogger.d("hide title bottom");
                } else {
                    playPauseButton.setImageResource(R.drawable.tv_player_stop);
                    showTitleBar(true);
                    showBottomBar(true);
                }
            }
        }

        @Override
        public final void onComplete() {
            VodLogger.d("onComplete");
            super.onComplete();
            defaultCover.setVisibility(View.VISIBLE);
            isPlaying = false;
            hideBottomBar(false);
            hideTitleBar(false);
            playPauseButton.setImageResource(R.drawable.player_play);
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);

            // When looping, the same playParams are replayed after completion. The player, wake
            // lock and listeners are created lazily if they do not exist yet. The wake lock is
            // acquired only once and is released in onDestroy.
            if (isCirculate) {
                VodLogger.d("setPlayParamsAndPlay without params");
                if (player == null) {
                    PowerManager powerManager = (PowerManager) AppContext.instance.context.getSystemService(Context.POWER_SERVICE);
                    if (wakeLock == null) {
                        // Held without a timeout, so the screen stays dimmed but on until
                        // onDestroy releases it.
                        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
                        wakeLock.acquire();
                    }
                    player = new AdManager(getContext());
                    // A non-zero Util.getPlayParams value selects the system player. The same
                    // value is passed to requestVideo below.
                    boolean useSystemPlayer = Util.getPlayParams(getContext()) != 0;
                    PlayerSettings settings = AdManager.settings;
                    if (settings != null) {
                        settings.useSystemPlayer = useSystemPlayer;
                    }
                    player.setScreenView(screenContainer);

                    // These are static AdManager fields, so the last view to register here
                    // receives the callbacks for every player.
                    AdManager.playbackListener = playerListener;
                    AdManager.setPlayerObserver(eventCallback);
                    AdManager.logoListener = SimplifyScaleScreenView.this;
                    SohuScreenView screenView = player.screenView;
                    if (screenView != null) {
                        screenView.setOnHideLogoListener(SimplifyScaleScreenView.this);
                    }
                }
                if (playHelper == null) {
                    playHelper = new SimplifyPlayerPresenter(SimplifyScaleScreenView.this);
                    playHelper.disableH265 = disableH265;
                }
                // Clearing isReleased here lets a completed loop restart even after an earlier
                // pause, but not after onDestroy, which ends the looping.
                isReleased = false;
                // Requests the video again from the start through the presenter created just above
                // or kept from an earlier loop.
                playHelper.requestVideo(0, 0, getContext(),
                        Util.getPlayParams(getContext()) != 0);
            }
        }

        @Override
        public final void onError(PlaybackError error, int code) {
            super.onError(error, code);
            VodLogger.d("onError");
            RequestManager.getInstance().reportPlayError(code, error.toString());
        }

        @Override
        public final void onPause() {
            super.onPause();
            if (isFullScreen) {
                updatePlayPauseState(SimplifyScaleScreenView.this, false);
            }
        }

        @Override
        public final void onPlay() {
            super.onPlay();
            VodLogger.d("onPlay");
            isPlaying = true;
            loadingView.setVisibility(View.GONE);
            if (isFullScreen) {
                updatePlayPauseState(SimplifyScaleScreenView.this, true);
            }
        }

        @Override
        public final void onPlayParamsChanged(DefinitionBinder definitionBinder, int i) {
            super.onPlayParamsChanged(definitionBinder, i);
        }

        @Override
        public final void onPrepared() {
            super.onPrepared();
            VodLogger.d("onPrepared");
            defaultCover.setVisibility(GONE);
            scaleHintText.setVisibility(View.GONE);
            if (isCirculate) setVisibility(View.VISIBLE);
            if (isFullScreen) {
                playPauseButton.setImageResource(R.drawable.tv_player_stop);
                showTitleBar(false);
                showBottomBar(false);
                messageHandler.removeMessages(MESSAGE_HIDE);
                messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE, 3000L);
            }
        }

        @Override
        public final void onPreparing() {
            super.onPreparing();
            VodLogger.d("onPreparing");
            playPauseButton.setImageResource(R.drawable.tv_player_stop);
        }

        @Override
        public final void onProgress(int progress, int duration) {
            super.onProgress(progress, duration);
            updateProgress(progress, duration);
        }

        @Override
        public final void onStop() {
            super.onStop();
            VodLogger.d("onStop");
        }
    };

    public interface SimplifyPlayerCallback {
    }

    /**
     * Plays: schedules both bars to hide after 3000 ms and shows the stop icon. Pauses: shows both
     * bars with animation and the play icon, with no hide scheduled, so the bars stay up while
     * paused.
     */
    public static void updatePlayPauseState(SimplifyScaleScreenView view, boolean statePlay) {
        VodLogger.d("updatePlaypauseState");
        if (statePlay) {
            VodLogger.d("updatePlaypauseState play");
            view.messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_BOTTOMBAR, 3000);
            view.messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_TITLE, 3000);
            view.playPauseButton.setImageResource(R.drawable.tv_player_stop);
        } else {
            VodLogger.d("onVolumelayoutShow pause");
            view.showTitleBar(true);
            view.showBottomBar(true);
            view.playPauseButton.setImageResource(R.drawable.player_play);
        }
    }

    /**
     * Each constructor calls initViews, which has to run before any other method because they all
     * use the views it looks up.
     */
    public SimplifyScaleScreenView(Context context) {
        super(context);
        initViews(context);
    }

    public SimplifyScaleScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimplifyScaleScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Entering full screen saves the current params before replacing them with MATCH_PARENT, and
     * leaving restores the saved ones. setFullScreen calls this only when the mode changes,
     * starting from windowed, so every restore follows a save. The casts need the parent to be a
     * RelativeLayout.
     */
    private void setRoot(boolean isFullScreen) {
        if (isFullScreen) {
            staticCover.setVisibility(View.GONE);
            savedLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
        } else {
            staticCover.setVisibility(View.VISIBLE);
            setLayoutParams(savedLayoutParams);
        }
    }

    /**
     * Prepares the time formatter and animations, inflates the layout into this view, looks up
     * every child, hides the tips button and both bars, and defaults to windowed mode with looping
     * on.
     */
    public final void initViews(Context context) {
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        isReleased = false;
        bottomHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.down_disappear);
        bottomShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.down_appear);
        titleHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.up_disappear);
        titleShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.up_appear);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.simplify_scale_player, this);
        container = (ViewGroup) findViewById(R.id.container);
        defaultCover = (ImageView) findViewById(R.id.defalut_cover);
        screenContainer = (SohuScreenView) findViewById(R.id.screen_container);
        // Gives the video surface a fixed windowed size taken from dimension resources.
        screenContainer.setScreenSize((int) getResources().getDimension(R.dimen.x640),
                (int) getResources().getDimension(R.dimen.y360));
        loadingView = (PlayerLoadingView) findViewById(R.id.progressbar);

        titleLayout = (RelativeLayout) findViewById(R.id.tv_layout_controller_title);
        titleText = (TextView) titleLayout.findViewById(R.id.tv_controller_title);
        final View tipsButton = findViewById(R.id.player_tips);
        tipsButton.setVisibility(View.GONE);

        bottomBar = findViewById(R.id.layout_controller_bar);
        playPauseButton =(ImageView) bottomBar.findViewById(R.id.player_controller);
        timeText = (TextView) bottomBar.findViewById(R.id.player_time);
        imageCover = (ImageView) findViewById(R.id.imageCover);
        imageCoverFullscreen = (ImageView) findViewById(R.id.imageCoverFullscreen);
        progressBar = (SeekBar) bottomBar.findViewById(R.id.realProgress);
        // Keeps the bar out of D-pad focus; seeking is handled in dispatchKeyEvent instead.
        progressBar.setFocusable(false);

        titleLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        staticCover = findViewById(R.id.static_cover);
        videoNameText = (TextView) findViewById(R.id.videoNameTV);
        fullScreenText = (TextView) findViewById(R.id.fullScreenTV);
        detailText = (TextView) findViewById(R.id.detailTV);
        carouselCover = findViewById(R.id.static_carouse_video_cover);
        carouselTitle = (TextView) findViewById(R.id.carouse_titleTV);
        carouselSubTitle = (TextView) findViewById(R.id.carouse_subTitleTV);
        scaleHintText = (TextView) findViewById(R.id.scale_player_hint);
        screenContainer.setOnHideLogoListener(this);
        isFullScreen = false;
        isCirculate = true;
    }

    @Override
    public final void onVideoSize(int realwidth, int realheight) {
        if (!PlaybackSettings.getInstance().logoEnabled) return;

        boolean needSetSize = false;
        int sdkVer = android.os.Build.VERSION.SDK_INT;
        PlayerSettings settings = AdManager.settings;
        if ((settings != null && settings.useSystemPlayer) || sdkVer <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            needSetSize = true;
        }
        if (!needSetSize)
            return;
        VodLogger.d("showHideLogo, realwidth= " + realwidth + ", realheight= " + realheight);
        if (realheight > 0 && realheight > 0) {
            float videoRatio = realwidth / (float) realheight;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // Measures against the display in full screen and against the container otherwise. The
            // container must already be laid out, or its size reads as zero.
            int scaleWidth = isFullScreen ? displayMetrics.widthPixels : container.getWidth();
            int scaleHeight = isFullScreen ? displayMetrics.heightPixels : container.getHeight();
            int videoWidth = 0;
            int videoHeight = 0;
            // For example, 1280x720 on a 1920x1080 display takes this branch and gives a 1920x1080
            // video. A 640x480 video takes the other branch and gives 1440x1080, with 240 px bars
            // on each side.
            if (videoRatio >= (16f / 9f)) {
                videoWidth = scaleWidth;
                videoHeight = (int) (scaleWidth / (float) realwidth * realheight);
            } else {
                videoHeight = scaleHeight;
                videoWidth = (int) (scaleHeight / (float) realheight * realwidth);
            }

            ImageView cover = isFullScreen ? imageCoverFullscreen : imageCover;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            if (logoLeft == 4) {
                layoutParams.width = (int) (videoWidth * logoWidthRatio);
                layoutParams.height = (int) (videoHeight * logoHeightRatio);
                // Continuing the 640x480 example with side margin 0.05: leftMargin = 240 +
                // 1440*0.05 = 312.
                layoutParams.leftMargin = (int) ((scaleWidth - videoWidth) / 2.0 + videoWidth * logoSideMargin);
                layoutParams.topMargin = (int) ((scaleHeight - videoHeight) / 2.0 + videoHeight * logoTopMargin);
            } else {
                layoutParams.width = (int) (videoWidth * logoWidthRatio);
                layoutParams.height = (int) (videoHeight * logoHeightRatio);
                // Measures from the right edge. With width ratio 0.1 and side margin 0.05 on the
                // 1440-wide video: 1920 - 240 - 144 - 72 = 1464.
                layoutParams.leftMargin = (int) (scaleWidth - (scaleWidth - videoWidth) / 2.0 - videoWidth * logoWidthRatio - videoWidth * logoSideMargin);
                layoutParams.topMargin = (int) ((scaleHeight - videoHeight) / 2.0 + videoHeight * logoTopMargin);
            }

            // Cancels any earlier pending update so only the latest video size is applied.
            if (layoutRunnable != null) {
                removeCallbacks(layoutRunnable);
            }
            layoutRunnable = new LayoutUpdateRunnable(SimplifyScaleScreenView.this);
            layoutRunnable.setLayoutParams(layoutParams);
            post(layoutRunnable);
        }
    }

    /**
     * Holds the view weakly so a posted update does not keep a discarded view alive. It applies
     * the computed params to the cover for the current mode, then sets both covers' visibility.
     */
    public static final class LayoutUpdateRunnable implements Runnable {
        public RelativeLayout.LayoutParams layoutParams = null;
        public final WeakReference<SimplifyScaleScreenView> viewRef;

        public LayoutUpdateRunnable(SimplifyScaleScreenView scaleScreenView) {
            viewRef = new WeakReference<>(scaleScreenView);
        }

        public void setLayoutParams(RelativeLayout.LayoutParams params) {
            layoutParams = params;
        }

        @Override
        public final void run() {
            SimplifyScaleScreenView scaleScreenView = viewRef.get();
            if (scaleScreenView == null)
                return;
            if (scaleScreenView.isFullScreen) {
                scaleScreenView.imageCoverFullscreen.setLayoutParams(layoutParams);
            } else {
                scaleScreenView.imageCover.setLayoutParams(layoutParams);
            }
            // Uses logoType and hasLogo instead of showLogo, so a cover is shown only when both
            // are non-zero, and only the cover for the current mode.
            if (scaleScreenView.logoType != 0 && scaleScreenView.hasLogo != 0) {
                if (scaleScreenView.isFullScreen) {
                    scaleScreenView.imageCoverFullscreen.setVisibility(View.VISIBLE);
                    scaleScreenView.imageCover.setVisibility(View.INVISIBLE);
                } else {
                    scaleScreenView.imageCover.setVisibility(View.VISIBLE);
                    scaleScreenView.imageCoverFullscreen.setVisibility(View.INVISIBLE);
                }
            } else {
                scaleScreenView.imageCoverFullscreen.setVisibility(View.INVISIBLE);
                scaleScreenView.imageCover.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Converts milliseconds to whole seconds by truncation, so 65,999 ms shows as 65. The primary
     * and secondary progress are set to the same value, and adjustProgress uses that value as the
     * start of a seek.
     */
    public final void updateProgress(int currentPos, int duration) {
        int position = currentPos / 1000;
        currentPosition = position;
        int length = duration / 1000;
        if (!isSeeking) {
            currentPosition = position;
            timeText.setText(formatTime(currentPosition) + " / " + formatTime(length));
            // A zero length leaves the bar's max unchanged and clears the bar instead of setting a
            // zero range.
            if (length == 0) {
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
            } else {
                progressBar.setMax(length);
                progressBar.setProgress(currentPosition);
                progressBar.setSecondaryProgress(currentPosition);
            }
        }
    }

    /**
     * Removes any pending MESSAGE_HIDE so the bar is not hidden again right after being shown. The
     * separate per-bar hide messages stay queued.
     */
    public final void showBottomBar(boolean needShowAnimation) {
        messageHandler.removeMessages(MESSAGE_HIDE);
        if (bottomBar.getVisibility() == View.GONE) {
            bottomBar.setVisibility(View.VISIBLE);
            if (needShowAnimation) {
                bottomBar.startAnimation(bottomShowAnim);
            }
        }
    }

    public final void hideBottomBar(boolean needShowAnimation) {
        if (bottomBar.isShown()) {
            bottomBar.setVisibility(View.GONE);
            if (needShowAnimation) {
                // Skips starting a new hide animation when one is already attached to the bar.
                if (bottomBar.getAnimation() != null) return;
                bottomBar.startAnimation(bottomHideAnim);
            }
        }
    }

    public final void showTitleBar(boolean needShowAnimation) {
        // isShown also needs every ancestor to be visible, so this check differs from the
        // getVisibility check used for the bottom bar.
        if (!titleLayout.isShown()) {
            titleLayout.setVisibility(View.VISIBLE);
            if (needShowAnimation) {
                titleLayout.startAnimation(titleShowAnim);
            }
        }
    }

    public final void hideTitleBar(boolean needShowAnimation) {
        if (titleLayout.isShown()) {
            titleLayout.setVisibility(View.GONE);
            if (needShowAnimation) {
                titleLayout.startAnimation(titleHideAnim);
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, e.g. 3725 gives 01:02:05. Hours do not wrap.
     * The shared builder is emptied first because the Formatter appends to it.
     */
    public final String formatTime(int seconds) {
        int i = seconds % 60;
        int i2 = (seconds / 60) % 60;
        int i3 = seconds / 3600;
        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i3), Integer.valueOf(i2), Integer.valueOf(i)}).toString();
    }

    @Override
    public final void setAlbumInfo(AlbumInfo info) {
        categoryCode = info.data.cateCode;
        hasLogo = 0;
        videoLength = info.data.tvLength;
        titleText.setText(info.data.tvName);
        logoType = info.data.logoInfo.logo;
        logoLeft = info.data.logoInfo.logoleft;
        logoWidthRatio = info.data.logoInfo.width;
        logoHeightRatio = info.data.logoInfo.height;
        logoSideMargin = info.data.logoInfo.side_margin;
        logoTopMargin = info.data.logoInfo.top_margin;
        showLogo = info.data.logoInfo.logo != 0;
    }

    /**
     * Checks version ids in preference order 21, 31, 1, and the first preferred id found wins
     * regardless of list position. For example, versions [1, 31] return index 1. With no match,
     * including an empty list, it returns 0.
     */
    public final int findVersionIndex(List<PgcAlbumInfo.DataEntity.PlayListEntity> playList) {
        // version ids in order of preference
        ArrayList highToLow = new ArrayList();
        highToLow.add(Integer.valueOf(21));
        highToLow.add(Integer.valueOf(31));
        highToLow.add(Integer.valueOf(1));
        for (int i = 0; i < highToLow.size(); i++) {
            for (int j = 0; j < playList.size(); j++) {
                if (((Integer) highToLow.get(i)).intValue() == playList.get(j).versionId) {
                    return j;
                }
            }
        }
        return 0;
    }

    @Override
    public final void setPgcAlbumInfo(PgcAlbumInfo.DataEntity info) {
        List playList = info.playList;
        playParams = new DefinitionList();
        int index = findVersionIndex(playList);
        String realUrl = ((PgcAlbumInfo.DataEntity.PlayListEntity) playList.get(index)).m3u8Url;
        int bitrate = 0;
        try {
            String fileSize = ((PgcAlbumInfo.DataEntity.PlayListEntity) playList.get(index)).verFileSize;
            if (!TextUtils.isEmpty(fileSize) && videoLength > 0) {
                // Estimates bitrate in kbps from file size and length. For example, 90,000,000
                // bytes over 600 seconds gives 90e6 * 8 / 600 / 1000 = 1200. If videoLength is 0,
                // no estimate is made and bitrate stays 0.
                bitrate = (int) (((Long.parseLong(fileSize) * 8) / ((long) videoLength)) / 1000);
            }
        } catch (NumberFormatException e) {
            // A non-numeric file size leaves bitrate at 0, and playback continues anyway.
            e.printStackTrace();
        }
        playParams.add(DefinitionMapper.fromVersionId(((PgcAlbumInfo.DataEntity.PlayListEntity) playList.get(index)).versionId), realUrl, bitrate, info.logoInfo == null ? 0 : 1, info.logoInfo);

        startPlayback();
    }

    @Override
    public final void setVideoInfo(VideoInfo info) {
        playParams = new DefinitionList();
        hasLogo = 0;
        videoLength = info.data.tvLength;
        List<PgcAlbumInfo.DataEntity.PlayListEntity> playList = info.data.playInfo;
        com.cybenia.tv.vod.lib.model.VideoInfo.DataEntity.LogoInfoEntity logoInfoEntity = info.data.logoInfo;
        int index = findVersionIndex(playList);
        String realUrl = playList.get(index).url;
        int bitrate = 0;
        try {
            String fileSize = playList.get(index).verFileSize;
            if (!TextUtils.isEmpty(fileSize) && videoLength > 0) {
                // Same kbps estimate as setPgcAlbumInfo, made only when the videoLength assigned
                // just above is non-zero.
                bitrate = (int) (((Long.parseLong(fileSize) * 8) / ((long) videoLength)) / 1000);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        playParams.add(DefinitionMapper.fromVersionId(playList.get(index).versionId), realUrl, bitrate,
                playList.get(index).hasLogo, logoInfoEntity);
        hasLogo = playList.get(index).hasLogo;
        logoType = logoInfoEntity.logo;
        logoLeft = logoInfoEntity.logoleft;
        logoWidthRatio = logoInfoEntity.width;
        logoHeightRatio = logoInfoEntity.height;
        logoSideMargin = logoInfoEntity.side_margin;
        logoTopMargin = logoInfoEntity.top_margin;
        // A logo is shown only when logos are enabled for the video and the chosen entry has one.
        showLogo = logoInfoEntity.logo != 0 && hasLogo != 0;
        categoryId = info.data.categoryId;
        categoryCode = info.data.categoryCode;
        titleText.setText(info.data.tvName);
        startPlayback();
    }

    /**
     * Always releases and drops the presenter first. Then, unless released, it builds a
     * DefinitionBinder that starts at position 0 with fixed history fields. The params reach the
     * player only if a player exists, in which case the loading view is shown before play is
     * called.
     */
    public final void startPlayback() {
        if (playHelper != null) {
            playHelper.release();
            playHelper = null;
        }
        if (!isReleased) {
            DefinitionBinder params = new DefinitionBinder();
            params.setDefinitions(playParams);
            params.beginTime = 0;
            params.historyStart = 0;
            params.historyEnd = "0";
            params.historyMax = String.valueOf(videoLength);
            params.sourceType = 2;
            params.historyStatus = "vrs";
            // Joins the current millisecond time, the device id and "0" as one string.
            params.historySign = System.currentTimeMillis() + DeviceInfo.getUniqueId(SimplifyScaleScreenView.this.getContext()) + "0";
            params.historyPlayListId = "0";
            params.historyCurrent = String.valueOf(2);
            params.historyCategoryCode = String.valueOf(categoryCode);
            params.historyCategoryId = String.valueOf(categoryId);
            params.historySite = String.valueOf(0);
            params.historyExtra = String.valueOf(0);
            params.playPosition = 0;

            if (player != null) {
                loadingView.setVisibility(View.VISIBLE);
                player.setPlayParams(params);
                AdManager.play();
            }

        }
    }

    public void setSimplifyPlayerCallback(SimplifyPlayerCallback callback) {
    }

    public void setVideoText(String text) {
        videoNameText.setText(text);
    }

    public void setCarouseVideoName(String text) {
        carouselTitle.setText(text);
    }

    public void setCarouseVideoComment(String text) {
        carouselSubTitle.setText(text);
    }

    public void setFullScreenVis(int visibility) {
        fullScreenText.setVisibility(visibility);
    }

    public void setDetailVis(int visibility) {
        detailText.setVisibility(visibility);
    }

    public void setCarouseCoverVis(int visibility) {
        carouselCover.setVisibility(visibility);
    }

    /**
     * Affects only a presenter created after this call.
     */
    public void setDisableH265(boolean disable) {
        disableH265 = disable;
    }

    @Override
    public final void onPause() {
        isReleased = true;
        if (playHelper != null) {
            playHelper.release();
            playHelper = null;
        }
    }

    /**
     * When released and windowed, the request is ignored. On a mode change, entering full screen
     * shows the bars with animation (only while playing with a player) and schedules MESSAGE_HIDE
     * after 3000 ms. Leaving hides both bars at once, and setRoot resizes the view. The logo cover
     * visibility is refreshed on every call, even when the mode does not change.
     */
    public void setFullScreen(boolean fullScreen) {
        VodLogger.d("setFullScreen: " + fullScreen);
        if (isReleased && !isFullScreen) {
            return;
        }
        if (fullScreen != isFullScreen) {
            isFullScreen = fullScreen;
            screenContainer.setScalableFullScreen(isFullScreen);
            if (fullScreen) {
                if (player != null && isPlaying) {
                    messageHandler.removeMessages(MESSAGE_HIDE);
                    showTitleBar(true);
                    showBottomBar(true);
                    messageHandler.removeMessages(MESSAGE_HIDE);
                    messageHandler.sendEmptyMessageDelayed(MESSAGE_HIDE, 3000);
                }
            } else {
                titleLayout.setVisibility(GONE);
                bottomBar.setVisibility(GONE);
            }
            setRoot(isFullScreen);
        }
        if (isPlaying && showLogo && player != null) {
            if (isFullScreen) {
                imageCoverFullscreen.setVisibility(View.VISIBLE);
                imageCover.setVisibility(View.INVISIBLE);
            } else {
                imageCoverFullscreen.setVisibility(View.INVISIBLE);
                imageCover.setVisibility(View.VISIBLE);
            }
        } else {
            imageCoverFullscreen.setVisibility(View.INVISIBLE);
            imageCover.setVisibility(View.INVISIBLE);
        }
    }

    public void setCirculate(boolean isCirculate) {
        this.isCirculate = isCirculate;
    }

    @Override
    public final void onDestroy() {
        isReleased = true;
        // A completion that arrives after this does not start the loop again.
        isCirculate = false;
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        if (playHelper != null) {
            playHelper.release();
            playHelper = null;
        }
    }

    /**
     * MESSAGE_HIDE hides both bars, MESSAGE_HIDE_TITLE and MESSAGE_HIDE_BOTTOMBAR hide one each,
     * and MESSAGE_UPDATE_PROGRESS carries milliseconds in arg1 and arg2.
     */
    private final static int MESSAGE_HIDE = 0;
    private final static int MESSAGE_UPDATE_PROGRESS = 2;
    private final static int MESSAGE_SHOWPAUSE_COMBINATION = 10;
    private final static int MESSAGE_HIDE_TITLE = 6;
    private final static int MESSAGE_HIDE_BOTTOMBAR = 7;

    public PlayerLoadingView loadingView;
    /**
     * Holds the view weakly, so delayed messages queued on it do not keep a discarded view alive;
     * messages arriving after the view is collected are dropped.
     */
    public static final class MessageHandler extends Handler {
        public final WeakReference<SimplifyScaleScreenView> viewRef;

        public MessageHandler(SimplifyScaleScreenView scaleScreenView) {
            viewRef = new WeakReference<>(scaleScreenView);
        }

        @Override
        public final void handleMessage(Message msg) {
            SimplifyScaleScreenView scaleScreenView = viewRef.get();
            if (scaleScreenView == null)
                return;
            switch (msg.what) {
                case MESSAGE_HIDE_TITLE:
                    VodLogger.d("MSG_HIDE_TITLE");
                    scaleScreenView.hideTitleBar(true);
                    break;

                case MESSAGE_HIDE_BOTTOMBAR:
                    VodLogger.d("MSG_HIDE_BOTTOMBAR");
                    scaleScreenView.hideBottomBar(true);
                    break;

                // Shows both bars with the stop icon and cancels the combined hide, so they stay
                // visible.
                case MESSAGE_SHOWPAUSE_COMBINATION:
                    VodLogger.d("MSG_SHOW_PAUSE_COMBINATION");
                    scaleScreenView.messageHandler.removeMessages(MESSAGE_HIDE);
                    scaleScreenView.showBottomBar(true);
                    scaleScreenView.showTitleBar(true);
                    scaleScreenView.playPauseButton.setImageResource(R.drawable.tv_player_stop);
                    DeviceInfo.getInstance();
                    break;

                case MESSAGE_HIDE:
                    VodLogger.d("MSG_HIDE");
                    scaleScreenView.hideBottomBar(true);
                    scaleScreenView.hideTitleBar(true);
                    break;

                case MESSAGE_UPDATE_PROGRESS:
                    scaleScreenView.updateProgress(msg.arg1, msg.arg2);
                    break;

                default:
                    break;
            }
        }
    }

    public final void adjustProgress(int increment, boolean backOrForward) {
        // Previews a seek in seconds without seeking. backOrForward true means rewind. If the sign
        // of increment disagrees with the direction, it becomes -10 or +10 and position is set.
        // The new point is secondary progress plus the step, e.g. 120 + 15 = 135. Rewind moves
        // both progress values, while forward moves only the secondary one.
        int position;
        if (backOrForward && (increment > 0)) {
            position = 1;
        } else if (!backOrForward && (increment < 0)) {
            position = 1;
        } else {
            position = 0;
        }

        if (position != 0) {
            if (backOrForward) {
                increment = -10;
            } else {
                increment = 10;
            }
        }

        // Picks the fast-forward or rewind icon from the step's sign and cancels the per-bar hides
        // so the controls stay up during the seek.
        if (increment > 0) {
            messageHandler.removeMessages(MESSAGE_HIDE_BOTTOMBAR);
            messageHandler.removeMessages(MESSAGE_HIDE_TITLE);
            playPauseButton.setImageResource(R.drawable.fastright);
        } else {
            messageHandler.removeMessages(MESSAGE_HIDE_BOTTOMBAR);
            messageHandler.removeMessages(MESSAGE_HIDE_TITLE);
            playPauseButton.setImageResource(R.drawable.fastleft);
        }
        messageHandler.removeMessages(MESSAGE_HIDE);
        showTitleBar(true);
        showBottomBar(true);

        if (position != 0) {
            int max = progressBar.getMax();
            int progress = progressBar.getProgress();
            int secondaryProgress = progressBar.getSecondaryProgress();
            // With a non-zero max under 900 the replaced step stays at ±10. Otherwise it grows
            // with the gap between the two progress values. For example, a forward gap of 450
            // gives max(10, round(450/900*60)) = 30, and a gap of 900 or more gives 60. Backward
            // with no gap gives -20.
            if (max > 0 && max < 900.0f) {
                VodLogger.d("max:" + max + ",progress:" + progress + ",secondaryProgress:" + secondaryProgress + ",next=" + increment);
            } else {
                if (increment >= 0) {
                    if (secondaryProgress > progress) {
                        float secondaryWithProgress = (secondaryProgress - progress);
                        if (secondaryWithProgress < 900.0f) {
                            increment = Math.max(increment, Math.round(secondaryWithProgress / 900.0f * 60f));
                        } else {
                            increment = 60;
                        }
                    }
                } else {
                    if (progress > secondaryProgress) {
                        float secondaryWithProgress = (progress - secondaryProgress);
                        if (secondaryWithProgress < 900.0f) {
                            increment = Math.min(increment, Math.round(secondaryWithProgress / 900.0f * 60f) * -1);
                        } else {
                            increment = 60 * -1;
                        }
                    } else {
                        increment = -20;
                    }
                }
                VodLogger.d("max:" + max + ",progress:" + progress + ",secondaryProgress:" + secondaryProgress + ",next=" + increment);
            }
            // The SeekBar clamps stored values to 0..max, and seekToSecondaryProgress reads the
            // value back from the bar, so the committed seek uses the clamped value.
            increment = secondaryProgress + increment;
            VodLogger.d("getIncrements:" + increment);
        } else {
            increment = progressBar.getSecondaryProgress() + increment;
        }

        if (backOrForward) {
            progressBar.setProgress(increment);
            progressBar.setSecondaryProgress(increment);
        } else {
            progressBar.setSecondaryProgress(increment);
        }
        currentPosition = increment;
        timeText.setText(formatTime(currentPosition) + " / " + formatTime(progressBar.getMax()));
        VodLogger.d("showTimeProgressView, progress=" + increment);
    }

    /**
     * Commits the preview by copying secondary progress into progress and currentPosition, then
     * seeks in milliseconds, e.g. 135 seconds becomes 135000.
     */
    public final void seekToSecondaryProgress() {
        int position = progressBar.getSecondaryProgress();
        currentPosition = position;
        progressBar.setProgress(currentPosition);
        VodLogger.d("hideTimeProgressView, progress=" + progressBar.getProgress());

        AdManager.seekTo(currentPosition * 1000);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (!isFullScreen) {
            return false;
        }
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Toggles only on the first key-down, not on repeats, and not during an ad or
                // before playback starts. Pending hides are cancelled first so the bars keep their
                // state for the toggle.
                if (event.getAction() == KeyEvent.ACTION_DOWN && player != null && !AdManager.isAdPlaying() && isPlaying
                        && event.getRepeatCount() <= 0) {
                    messageHandler.removeMessages(MESSAGE_HIDE);
                    messageHandler.removeMessages(MESSAGE_HIDE_BOTTOMBAR);
                    messageHandler.removeMessages(MESSAGE_HIDE_TITLE);
                    AdManager.togglePlayPause();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Each key-down, including repeats while held, steps the preview. The matching
                // key-up commits the seek and clears isSeeking so progress updates resume.
                if (player != null && !AdManager.isAdPlaying()) {
                    if (isPlaying) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            seekToSecondaryProgress();
                            isSeeking = false;
                        } else {
                            isSeeking = true;
                            // The rewind step is based on primary progress, while the forward step
                            // below is based on secondary progress.
                            adjustProgress(-AdManager.getRewindStep(progressBar.getProgress()), true);
                        }
                    }
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (player != null && !AdManager.isAdPlaying()) {
                    if (isPlaying) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            seekToSecondaryProgress();
                            isSeeking = false;
                        } else {
                            isSeeking = true;
                            adjustProgress(AdManager.getForwardStep(progressBar.getSecondaryProgress()), false);
                        }
                    }
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                // Left unconsumed so the system can adjust the volume.
                return false;

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Consumes the key-down and acts on the key-up. The key-up resumes a paused player
                // and returns to windowed mode.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (isFullScreen) {
                        if (player != null && AdManager.isPaused()) {
                            AdManager.play();
                        }
                        setFullScreen(false);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
