/*
 * Hosts a video player inside a layout that adds remote and touch controls, pre-roll, corner,
 * banner and pause ads, and a logo cover laid over the picture. A new video goes through
 * setVideoPath: releasePlayer tears down the old player, ensurePlayer builds a fresh one wired to
 * playerCallback, and setDataSource starts content directly or behind an ad in advertView. The
 * player's events arrive in playerCallback, which toggles the cover, spinner, bars and ads, then
 * forwards to optional listeners. Delayed WeakHandler messages hide the title and controller bars,
 * and keys are handled only in full screen. onVideoSize posts a LogoRunnable that sizes and shows
 * the logo cover from playState ratios.
 */
package com.cybenia.tv.vod.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sohu.ott.ad.AdParams;
import com.sohu.ott.ad.AdPlayerProxySystem;
import com.sohu.ott.ad.Advert;
import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.valsaro.base.manager.PlayerManager;
import com.valsaro.sdk.PlayStatAdapter;
import com.valsaro.sdk.PlayerError;
import com.valsaro.sdk.PlayerMonitor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.sohu.ott.ad.AdvertView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel;
import com.cybenia.tv.vod.widget.FlogoAdView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.cybenia.tv.vod.widget.VideoBannerAdView;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.base.widget.VideoView;

import com.cybenia.tv.vod.data.HomeData;
import com.valsaro.base.flows.VideoPlayFlow;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.Glide;

import app.account.Logger;
import com.calmelia.tv.util.sys.SystemUtils;
import com.cybenia.tv.vod.lib.utils.DateUtils;
import app.ads2.AdInfo;
import app.debug.VodLogger;
import com.cybenia.tv.vod.lib.utils.Util;
import settings.PlaybackSettings;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implementing OnHideLogoListener lets both the screen container and the player report video sizes
 * into onVideoSize.
 */
public class CommonVideoView extends RelativeLayout implements VideoView.OnHideLogoListener {

    /**
     * When true, ensurePlayer takes useSystemPlayer as the local-player choice instead of asking
     * Util.getPlayParams; only setIsSelectLocalPlayer sets it.
     */
    public boolean hasPlayerSelection;
    public boolean useSystemPlayer;
    /**
     * Null until ensurePlayer creates it and again after releasePlayer.
     */
    public ValsaRoPlayer videoPlayer;
    public View adFlag;
    public AdvertView advertView;
    public VideoBannerAdView bannerAdView;
    //full : imageCoverFullscreen, no : imageCover
    public ImageView imageCover, imageCoverFullscreen;
    public FlogoAdView flogoAdView;
    public PlayerLoadingView loadingView;
    public GlideImageView pauseImage;
    public TextView pauseText;
    public TextView playerTime, titleText;
    public ImageView playerControlButton;
    public Button touchPlayPauseButton, touchForwardButton, touchBackButton;
    //for child player
    public ImageView playerTips;
    public TextView childPlayerName;

    public SeekBar realProgress;
    public View controllerBar;
    public View touchControllerBar;//for touch device
    public RelativeLayout titleLayout;
    public SohuScreenView screenContainer;
    public TextView scaleHint;
    public ImageView defaultCover;
    public ImageView dtsPlayLogo;
    /**
     * While set, onPlay pauses the player right after it starts, and the ad-stopped callback
     * pauses after resuming content; a Back or Escape key-up clears it.
     */
    public boolean pauseAfterBuffer;

    public int screenWidth, screenHeight;
    /**
     * Replaced as a whole by setVideoPath, resetState and showLogo; its skipAd, isTrailer,
     * showLogo and logo ratios steer ad requests and logo placement.
     */
    public CommonPlayerEntity playState = new CommonPlayerEntity();
    public boolean isRecommendVideo;
    //video infomation
    public SohuPlayitemBuilder info;
    /**
     * LogoRunnable scales the inline bounding box by 1.1 when this is set.
     */
    public boolean isDynamicVideo;
    /**
     * True once the corner ad was requested for the current video; releasePlayer clears it.
     */
    public boolean adShown;
    /**
     * True once banner ad points were requested; it also makes maybeShowAd return early.
     */
    public boolean bannerShown;
    // set when a zero progress report should be skipped
    public boolean seekPending;
    /**
     * Acquired only when ensurePlayer creates a player and released in releasePlayer, so the
     * screen stays on while a player exists.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Created on the first ensurePlayer call and kept; each call re-points it at the current
     * player.
     */
    public PlayerSeek seekHelper;
    /**
     * full screen flag
     */
    public boolean isFullScreen, showTitleBar, showControllerBar, rootIsSelf;
    /**
     * whether the player tips icon is shown
     */
    public boolean showTips = true;
    /**
     * view whose size bounds the logo cover when not in full screen
     */
    public ViewGroup rootView;

    /**
     * Optional callbacks fed from playerCallback and setFullScreen; each is null-checked before
     * use.
     */
    public OnErrorListener errorListener;
    public OnPreparingListener preparingListener;
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnProgressListener progressListener;
    public OnBufferingListener bufferingListener;
    public OnStopListener stopListener;
    public OnChangeFullScreenListener fullScreenListener;
    public OnPlayPauseListener playPauseListener;

	public LinearLayout volumeRoot;
	public TextView volumeCountdownText;

    //for child player
	public boolean isChildPlayer = false;

    /**
     * Carries delayed hide requests: what 0 hides both bars, 7 the controller bar and 6 the title
     * bar.
     */
    public final WeakHandler handler = new WeakHandler(this);
    public static final class WeakHandler extends Handler {
        public final WeakReference<CommonVideoView> viewRef;
        public WeakHandler(CommonVideoView p) {
            viewRef = new WeakReference<>(p);
        }
        @Override
        public void handleMessage(Message msg) {
            // The view is held weakly, so a delayed message can fire after the view is gone; it is
            // then dropped.
            CommonVideoView host = viewRef.get();
            if (host == null) {
                return;
            }
            switch (msg.what) {
                // Sent by setFullScreen three seconds after entering full screen.
                case DEFAULT_CODE:
                    host.setControllerBarVisible(false, true);
                    host.setTitleBarVisible(false, true);
                    break;
                // Sent three seconds ahead by partial buffering, completion and
                // updatePlaypauseState when playing.
                case 7:
                    host.setControllerBarVisible(false, true);
                    break;
                case 6:
                    host.setTitleBarVisible(false, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * this when request ad
     */
    public final AdvertView.AdvertCallback advertCallback = new AdvertView.AdvertCallback() {
        @Override
        public void onCountdownEnd() {
            // Ad countdown over: the spinner goes away.
            loadingView.setVisibility(GONE);
        }

        @Override
        public void onPlaybackStopped() {
            VodLogger.log("playContent");
            defaultCover.setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
            if (videoPlayer != null) {
                PlaybackSettings.getInstance().adPlaying = false;
                videoPlayer.play();
                if (pauseAfterBuffer) {
                    videoPlayer.pause();
                }
            }
        }

        @Override
        public void onAdvertSkipped() {
            if (Util.isSupportTouchVersion(getContext())) {
                touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_pause);
            }
            playerControlButton.setImageResource(stopIcon);
            if (videoPlayer != null) {
                PlaybackSettings.getInstance().adPlaying = false;
            }
        }

        @Override
        public void onAdsLoaded(List<AdInfo> adInfo) {
        }

        @Override
        public String getAdvertText() {
            AdvertisingCopyModel adModel = HomeData.getAdvertisingCopy();
            if (adModel != null && adModel.getData() != null) {
                return adModel.getData().getPre_paster();
            } else {
                return "";
            }
        }

        @Override
        public String getSmallAdvertText() {
            AdvertisingCopyModel adModel = HomeData.getAdvertisingCopy();
            if (adModel != null && adModel.getData() != null) {
                return adModel.getData().getSmall_screen();
            } else {
                return "";
            }
        }
    };

    /**
     * Passed with pause ad requests in updatePlaypauseState; success reveals pauseImage, failure
     * is only logged.
     */
    public final AdCallBack adLoadCallback = new AdCallBack() {
        @Override
        public void onSuccess(AdCommon adCommon) {
            pauseImage.setVisibility(VISIBLE);
        }

        @Override
        public void onAdsLoadedError(IAdsLoadedError adError) {
            VodLogger.log("load pauseAd  data failed");
        }
    };

    /**
     * this when prepare to play ad
     */
    public final AdPlayerProxySystem.OnPreparedCallback prepareCallback = new AdPlayerProxySystem.OnPreparedCallback() {
        @Override
        public void onPrepared() {
            defaultCover.setVisibility(GONE);
        }
    };

    /**
     * Handed to the player as its stat callback; releasePlayer detaches it.
     */
    public final PlayStatAdapter videoListener = new PlayStatAdapter();

    /**
     * Bridge from player events to the views and listeners; releasePlayer detaches it before
     * stopping the player.
     */
    public final PlayerMonitor playerCallback = new PlayerMonitor() {
        @Override
        public void onBuffering(int percent) {
            super.onBuffering(percent);
            // 100 means buffering finished and hides the loading view, any other percent shows it;
            // the visibility is written only when it changes.
            int visibility = percent == 100 ? GONE : VISIBLE;
            if (loadingView.getVisibility() != visibility) {
                loadingView.setVisibility(visibility);
            }
            // In full screen a finished buffer shows both bars with the playing icon, while a
            // partial one schedules both bars to hide after three seconds.
            if (isFullScreen) {
                boolean downloadComplete = percent == 100;
                if (downloadComplete) {
                    if (Util.isSupportTouchVersion(getContext())) {
                        touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_pause);
                    }
                    setPlayIcon(stopIcon);
                    setTitleBarVisible(true, true);
                    setControllerBarVisible(true, true);
                } else {
                    handler.sendEmptyMessageDelayed(7, 3000);
                    handler.sendEmptyMessageDelayed(6, 3000);
                }
            }
            // Only partial buffers reach bufferingListener: 40 is reported, 100 is not.
            if(bufferingListener != null){
                int bufferPercent = percent;
                if(bufferPercent != 100){
					bufferingListener.onBuffering();
                }
            }
        }

        @Override
        public void onError(PlayerError what, int extra) {
            super.onError(what, extra);
            // The error name and extra code go to RequestManager before the listener hears of it.
            RequestManager.getInstance().onPlayerErrorEvent(what.toString(), extra, 0);
            if(errorListener != null){
            	errorListener.onError();
            }
            // hide the corner ad
            flogoAdView.setVisibility(GONE);
            flogoAdView.cancelCountdown();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Recommend videos skip the default cover and keep the inline logo cover as it was;
            // others show the cover and hide it.
            if (!isRecommendVideo) {
                defaultCover.setVisibility(VISIBLE);
            }
            flogoAdView.setVisibility(GONE);
            flogoAdView.cancelCountdown();
            if (showControllerBar) {
                // Progress is zeroed only when the controller bar is enabled, matching
                // onProgressUpdated, which draws only then.
                realProgress.setProgress(0);
                realProgress.setSecondaryProgress(0);
            }
            setPlayIcon(playIcon);
            // Both bars hide three seconds after completion.
            handler.sendEmptyMessageDelayed(6, 3000);
            handler.sendEmptyMessageDelayed(7, 3000);
            imageCoverFullscreen.setVisibility(View.INVISIBLE);
            if (!isRecommendVideo) {
                imageCover.setVisibility(View.INVISIBLE);
            }
            if(completionListener != null){
            	completionListener.onCompletion();
            }
        }

        @Override
        public void onPlay() {
            super.onPlay();
            // Real playback started: the cover, spinner and pause-ad views are all hidden.
            CommonVideoView.this.findViewById(R.id.cover).setVisibility(GONE);
            defaultCover.setVisibility(GONE);
            loadingView.setVisibility(GONE);
            pauseImage.setVisibility(GONE);
            adFlag.setVisibility(GONE);
            pauseText.setVisibility(GONE);
            // In full screen the bars appear without animation, and updatePlaypauseState schedules
            // their hiding and requests no pause ad on this branch.
            if (isFullScreen) {
                if (Util.isSupportTouchVersion(getContext())) {
                    touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_pause);
                }
                setPlayIcon(stopIcon);
                setTitleBarVisible(true, false);
                setControllerBarVisible(true, false);
                updatePlaypauseState(CommonVideoView.this, true);
            }
            // Corner and banner countdowns resume only for ads already requested for this video.
            if (adShown) {
                flogoAdView.resumeOrPause(true);
            }
            if (bannerShown) {
                bannerAdView.updateCountdownState(true);
            }
            // The player is paused again as soon as it reports play while pauseAfterBuffer is set.
            if (pauseAfterBuffer) {
                VodLogger.log("pause after buffer");
                videoPlayer.pause();
            }
            if(playPauseListener != null){
            	playPauseListener.onPlay();
            }
        }

        @Override
        public void onProgressUpdated(int progress, int duration) {
            super.onProgressUpdated(progress, duration);
            // if progress equal 0 during playing, ignore it
            if (seekPending && progress <= 0) {
                return;
            }
            // Progress is not drawn while a key seek is in progress, so the seek position shown on
            // the bar is kept. Times are turned from milliseconds into whole seconds: 125400 and
            // 3600000 become 125 and 3600, shown as "00:02:05 / 01:00:00".
            if (showControllerBar && !seekHelper.isSeeking()) {
                int current = progress / 1000;
                int total = duration / 1000;
                playerTime.setText(DateUtils.formatTime(current) + " / " + DateUtils.formatTime(total));
                // A duration under 1000 ms gives total 0, so the bar is zeroed instead of getting
                // a max of 0; 999 / 1000 = 0.
                if (total == 0) {
                    realProgress.setProgress(0);
                    realProgress.setSecondaryProgress(0);
                } else {
                    // Max and progress are both in whole seconds, and secondary progress mirrors
                    // the played position.
                    realProgress.setMax(total);
                    realProgress.setProgress(current);
                    realProgress.setSecondaryProgress(current);
                }
            }
			if(progressListener != null){
				// The listener receives raw milliseconds, not the seconds drawn above.
				progressListener.onProgress(progress);
			}
            // Cleared by the first report that gets past the zero check, so later zero positions
            // are drawn again.
            if(seekPending){
            	seekPending = false;
            }
        }

        @Override
        public void onPreparing() {
            super.onPreparing();
            // A countdown left from an ad is hidden when content starts preparing.
            if (advertView.countdownView.getVisibility() == VISIBLE) {
                advertView.countdownView.setVisibility(GONE);
            }
            defaultCover.setVisibility(VISIBLE);
            // stopIcon is the icon shown while playing; playIcon is used when stopped, completed
            // or paused.
            setPlayIcon(stopIcon);
            if (Util.isSupportTouchVersion(getContext())) {
                touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_pause);
            }
            if(preparingListener != null){
            	preparingListener.onPreparing();
            }
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            // Once prepared, cover and spinner hide and maybeShowAd tries the corner ad under the
            // same skip rules as the banner below.
            defaultCover.setVisibility(GONE);
            loadingView.setVisibility(GONE);
            maybeShowAd(CommonVideoView.this);
            // The banner ad is requested at most once per video. It is skipped for skipped ads,
            // trials, isfee "1" and while an ad is playing. td and catecode must be numeric
            // strings, or parseInt throws.
            if (!bannerShown && !playState.skipAd() && !playState.isTrailer() && !info.isfee.equals
                    ("1") && !videoPlayer.needIgnoreWhileAdPlaying()) {
				bannerAdView.requestBandAdPoints((int) info.getVid(),
						Integer.parseInt(info.td),
						Integer.parseInt(info.catecode));
				bannerShown = true;
			}
			// The listener hears of preparation after both ad requests were attempted.
			if(preparedListener != null){
            	preparedListener.onPrepared();
			}
        }

        @Override
        public void onPause() {
            super.onPause();
            // In full screen a pause shows the bars and may request a pause ad; corner and banner
            // countdowns freeze.
            if (isFullScreen) {
                updatePlaypauseState(CommonVideoView.this, false);
            }
            if (adShown) {
                flogoAdView.resumeOrPause(false);
            }
            if (bannerShown) {
                bannerAdView.updateCountdownState(false);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
			// Only forwards the stop to stopListener; views are left as they are.
			if(stopListener != null){
            	stopListener.onStop();
			}
        }
    };

    /**
     * Hide-both-bars message code; removeMessages(0) elsewhere cancels the same message.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Loaded once in init; the down pair animates the controller bar, the up pair the title bar.
     */
    public Animation downAppearAnim;
    public Animation downDisappearAnim;
    public Animation upAppearAnim;
    public Animation upDisappearAnim;

    /**
     * Resource ids that init swaps for child artwork when isChildPlayer is set.
     */
    public int playIcon = R.drawable.player_play;
    public int stopIcon = R.drawable.tv_player_stop;
    public int fastLeftIcon = R.drawable.fastleft;
    public int fastRightIcon = R.drawable.fastright;


    /**
     * Each constructor ends in init; only those given attributes read the styleable flags.
     */
    public CommonVideoView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads flags, inflates the child or normal layout, binds views and sets starting visibility;
     * other methods rely on the views bound here.
     */
    public final void init(Context context, AttributeSet attrs) {
        ResourcesCompat.getDrawable(getResources(), R.drawable.transparent, null);
        if(context != null && attrs != null) {
            // Without attributes the field defaults apply.
            TypedArray params = context.obtainStyledAttributes(attrs, R.styleable.CommonVideoView);
            showTitleBar = params.getBoolean(R.styleable.CommonVideoView_showTitleBar, true);
            showControllerBar = params.getBoolean(R.styleable.CommonVideoView_showControllerBar, true);
            rootIsSelf = params.getBoolean(R.styleable.CommonVideoView_rootIsSelf, true);
            showTips = params.getBoolean(R.styleable.CommonVideoView_showTips, true);
            isChildPlayer = params.getBoolean(R.styleable.CommonVideoView_isChildPlayer, false);
            params.recycle();
        }

        // isChildPlayer is read from attributes first because it picks which layout to inflate.
        if (isChildPlayer) {
            LayoutInflater.from(context).inflate(R.layout.common_videoview_child, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.common_videoview, this);
        }

        screenContainer = findViewById(R.id.screen_container);
        screenContainer.setMinSize((int) getResources().getDimension(R.dimen.x808), (int) getResources().getDimension(R.dimen.y456));
        loadingView = findViewById(R.id.progressbar);
        defaultCover = findViewById(R.id.defalut_cover);
        scaleHint = findViewById(R.id.scale_player_hint);

        titleLayout = findViewById(R.id.tv_layout_controller_title);
        titleText = titleLayout.findViewById(R.id.tv_controller_title);
        dtsPlayLogo = titleLayout.findViewById(R.id.dts_play_logo);

        controllerBar = findViewById(R.id.layout_controller_bar);
        playerControlButton = controllerBar.findViewById(R.id.player_controller);
        playerTime = controllerBar.findViewById(R.id.player_time);
        playerTips = controllerBar.findViewById(R.id.player_tips);

        imageCover = findViewById(R.id.imageCover);
        imageCoverFullscreen = findViewById(R.id.imageCoverFullscreen);
        realProgress = controllerBar.findViewById(R.id.realProgress);
        // The seek bar takes no focus; seeking goes through PlayerSeek and the key handling below.
        realProgress.setFocusable(false);
        controllerBar.setVisibility(GONE);

        childPlayerName = controllerBar.findViewById(R.id.child_player_name);

        volumeRoot = findViewById(R.id.volume_root);
        volumeCountdownText = findViewById(R.id.volume_countdown_text);

		// Touch devices get an extra bar; only play/pause gets the click listener here, while back
		// and forward get PlayerSeek touch listeners in ensurePlayer.
		if (Util.isSupportTouchVersion(getContext())) {
            touchControllerBar = findViewById(R.id.layout_controller_bar_for_touch);
            touchPlayPauseButton = touchControllerBar.findViewById(R.id.btn_touch_play_pause);
            touchForwardButton = touchControllerBar.findViewById(R.id.btn_touch_forward);
            touchBackButton = touchControllerBar.findViewById(R.id.btn_touch_back);

            TouchClickListener touchClickListener = new TouchClickListener();
            touchPlayPauseButton.setOnClickListener(touchClickListener);
        }

        titleLayout.setVisibility(GONE);
        screenContainer.setOnHideLogoListener(this);

        playerTips.setVisibility(showTips ? VISIBLE : GONE);

        // The child player hides tips whatever showTips says and swaps icons, thumb offset and
        // cover art.
        if (isChildPlayer) {
            playerTips.setVisibility(GONE);
            stopIcon = R.drawable.child_player_stop;
            playIcon = R.drawable.child_player_play;
            fastLeftIcon = R.drawable.child_fastleft;
            fastRightIcon = R.drawable.child_fastright;

            realProgress.setThumbOffset(getResources().getDimensionPixelSize(R.dimen.y15));
            defaultCover.setImageResource(R.drawable.child_scale_player_bg);
        }

        advertView = findViewById(R.id.adcontainer);
        flogoAdView = findViewById(R.id.advert_corner);

        // From here on the ad view reports countdown, stop and skip events to advertCallback.
        advertView.setAdvertViewCallback(advertCallback);

        adFlag = findViewById(R.id.ad_flag);
        pauseImage = findViewById(R.id.pauseImageView);
        pauseText = findViewById(R.id.pauseTextView);

        bannerAdView = findViewById(R.id.advert_banner);

        downDisappearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.down_disappear);
        downAppearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.down_appear);
        upDisappearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.up_disappear);
        upAppearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.up_appear);

        // Captured once; LogoRunnable uses this size as the bounding box in full screen.
        screenWidth = SystemUtils.getScreenWidth(context);
        screenHeight = SystemUtils.getScreenHeight(context);

        if (!showTitleBar) {
            titleLayout.setVisibility(GONE);
        }
        if (!showControllerBar) {
            controllerBar.setVisibility(GONE);
        }
        setFocusable(false);
    }

    /**
     * False when no player exists.
     */
    public final boolean isPlaying() {
        return videoPlayer != null && videoPlayer.isPlaying();
    }

    /**
     * Release must run before ensurePlayer, since ensurePlayer reuses any non-null player instead
     * of building a new one.
     */
    public final void setVideoPath(CommonPlayerEntity state, SohuPlayitemBuilder info) {
        playState = state;

        scaleHint.setVisibility(GONE);
        scaleHint.setText("播放已完成");
        releasePlayer();
        ensurePlayer();
        setDataSource(info);
    }

    /**
     * make sure that the resources are ready
     * should be called before {@link #setDataSource(SohuPlayitemBuilder)} and the
     * views show states methods
     *
     * @return the {@link ValsaRoPlayer} entity
     */
    public final ValsaRoPlayer ensurePlayer() {
        // Only creates a player when none exists, so repeated calls return the same instance.
        if (videoPlayer == null) {
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
                wakeLock.acquire();
            }
            videoPlayer = new ValsaRoPlayer(getContext());
            //对于推荐位视频设置相关变量
            if (isRecommendVideo) {
                screenContainer.setIsRecommendVideo(true);
            }
            VodLogger.log("是否是播放检测 ： " + hasPlayerSelection + " , 是否选择系统播放器 ：" + useSystemPlayer + " , 当前风控是否系统播放器 ： " + (Util.getPlayParams(getContext()) != 0));
            // An explicit choice from setIsSelectLocalPlayer wins over the Util.getPlayParams
            // default.
            if (hasPlayerSelection) {
                videoPlayer.setSelectLocalPlayer(useSystemPlayer);
            } else {
                // 不等于0 即为系统播放器
                boolean systemPlayer = Util.getPlayParams(getContext()) != 0;
                videoPlayer.setSelectLocalPlayer(systemPlayer);
            }

            // onVideoSize acts only while hideLogoEnabled is true, which is set here.
            videoPlayer.setSohuScreenView(screenContainer);
            videoPlayer.setPlayStatCallback(videoListener);
            videoPlayer.setPlayerMonitor(playerCallback);
            videoPlayer.setOnHideLogoListener(this);
            VodLogger.info("enableHideLogo: " + true);
            PlaybackSettings.getInstance().hideLogoEnabled = true;
        }
        if (seekHelper == null) {
            seekHelper = new PlayerSeek(realProgress);
            if (Util.isSupportTouchVersion(getContext())) {
                seekHelper.setTouchTBtn(touchPlayPauseButton);
                touchBackButton.setOnTouchListener(seekHelper.getOnTouchListener());
                touchForwardButton.setOnTouchListener(seekHelper.getOnTouchListener());
            }

            // During a key seek, all pending hide messages are dropped, the control shows the
            // fast-right or fast-left icon, and both bars appear.
            seekHelper.setOnSeekListener(new PlayerSeek.OnSeekListener() {
                @Override
                public void updateTimeText(int currentPos) {
                }

                @Override
                public void showSeekIndicator(boolean forward) {
                    handler.removeMessages(7);
                    handler.removeMessages(6);
                    playerControlButton.setImageResource(forward ? fastRightIcon : fastLeftIcon);
                    handler.removeMessages(0);
                    setTitleBarVisible(true, true);
                    setControllerBarVisible(true, true);
                }
            });
        }
        seekHelper.setPlayer(videoPlayer);
        return videoPlayer;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Outside full screen every key is declined so the host can handle it; handled keys in
        // full screen return true.
        if (!isFullScreen) {
            return false;
        }

            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Play and pause toggle on the first key-down only (repeat count 0), never
                    // during an ad or on an unseekable stream, and pending bar hides are
                    // cancelled; the key is consumed either way.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (videoPlayer != null && !videoPlayer.needIgnoreWhileAdPlaying() && videoPlayer.canSeek()) {
                            if (event.getRepeatCount() <= 0) {
                                handler.removeMessages(DEFAULT_CODE);
                                handler.removeMessages(7);
                                handler.removeMessages(6);
                                videoPlayer.playOrPause();
                            }
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Holding the key keeps stepping the seek; key-up commits it (PlayerSeek).
                    if (seekHelper != null) {
                        seekHelper.dispatchKeyEvent(event);
                    } else {
                        VodLogger.error("mPlayerSeek==null,can not seek");
                    }
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (videoPlayer != null && !videoPlayer.needIgnoreWhileAdPlaying() && videoPlayer.canSeek()) {
                            if (event.getRepeatCount() <= 0) {
                                handler.removeMessages(DEFAULT_CODE);
                                handler.removeMessages(7);
                                handler.removeMessages(6);
                                videoPlayer.playOrPause();
                            }
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Back acts on key-up: it clears pauseAfterBuffer, resumes a paused player
                    // unless a hint, ad countdown or ad is showing, then leaves full screen.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        pauseAfterBuffer = false;
                        if (videoPlayer != null && videoPlayer.isPaused() && scaleHint
                                .getVisibility() != VISIBLE && advertView.countdownView
                                .getVisibility() != VISIBLE && !videoPlayer.needIgnoreWhileAdPlaying()) {
                            videoPlayer.play();
                        }
                        setFullScreen(false);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down dismisses the pause-ad image, flag and text if shown.
                    if (pauseImage.getVisibility() == View.VISIBLE) {
                        pauseImage.setVisibility(View.GONE);
                        adFlag.setVisibility(View.GONE);
                        pauseText.setVisibility(View.GONE);
                    }
                    return true;
                default:
                    return false;
            }
    }

    /**
     * On touch devices the touch bar is made visible on each call whatever visible is;
     * setFullScreen hides it when leaving full screen.
     */
    public final void setControllerBarVisible(boolean visible, boolean animation) {
        if (Util.isSupportTouchVersion(getContext())) { // 如果是手机/平板
            if (touchControllerBar != null) {
                touchControllerBar.setVisibility(VISIBLE);
            }
        }
        if (!showControllerBar) {
            return;
        }
        // Showing cancels only the hide-both message; queued messages 6 and 7 still fire.
        if (visible) {
            handler.removeMessages(0);
        }
        // Compares with isShown, which also counts ancestors' visibility; the animation starts
        // only when none is attached to the bar.
        if (visible != controllerBar.isShown()) {
            controllerBar.setVisibility(visible ? VISIBLE : GONE);
            if (animation && controllerBar.getAnimation() == null) {
                controllerBar.startAnimation(visible ? downAppearAnim : downDisappearAnim);
            }
        }
    }

    public final void setTitleBarVisible(boolean visible, boolean animation) {
        // Does nothing for the child player, when the title bar is disabled or when it is already
        // in the requested state.
        if (isChildPlayer) {
            return;
        }
        if (!showTitleBar || visible == titleLayout.isShown()) {
            return;
        }
        titleLayout.setVisibility(visible ? VISIBLE : GONE);
        if (animation) {
            titleLayout.startAnimation(visible ? upAppearAnim : upDisappearAnim);
        }
    }

    /**
     * Starts over with a blank state and shows the cover view again.
     */
    public final void resetState() {
        releasePlayer();
        playState = new CommonPlayerEntity();
        findViewById(R.id.cover).setVisibility(VISIBLE);
    }

    /**
     * Undoes what setVideoPath built: icons, logo covers, wake lock, player, pending hides,
     * progress, bars, ad countdown and ad flags; without a player only the player block is
     * skipped.
     */
    public final void releasePlayer() {
        setPlayIcon(playIcon);
        if (Util.isSupportTouchVersion(getContext())) {
            if (touchPlayPauseButton != null) {
                touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_play);
            }
        }
        imageCoverFullscreen.setVisibility(View.INVISIBLE);
        imageCover.setVisibility(View.INVISIBLE);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (videoPlayer != null) {
            // Callbacks are detached before stop and release, and the VideoPlayFlow singleton is
            // released with the player.
            videoPlayer.setPlayerMonitor(null);
            videoPlayer.setPlayStatCallback(null);
            videoPlayer.stop(true);
            videoPlayer.release();
            VideoPlayFlow.getInstance().release();
            videoPlayer = null;
        }
        handler.removeMessages(7);
        handler.removeMessages(6);
        if (showControllerBar) {
            realProgress.setProgress(0);
            realProgress.setSecondaryProgress(0);
        }
        setControllerBarVisible(false, false);
        setTitleBarVisible(false, false);
        VodLogger.log("reset count");
        // The ad view's counters go back to zero for the next ad.
        advertView.countTime = 0;
        advertView.lastCountTime = 0;
        advertView.countdownView.setVisibility(GONE);
        AdvertView.stopAdPlayback();
        // Clearing adShown and bannerShown lets the next video request its corner and banner ads
        // again.
        adShown = false;
        flogoAdView.setVisibility(GONE);
        flogoAdView.cancelCountdown();

        bannerShown = false;
        bannerAdView.reset();
    }

    public final void setPlayIcon(int icon) {
        // No-op when the controller bar is disabled.
        if (showControllerBar) {
            playerControlButton.setImageResource(icon);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        rootView = this;
        // With rootIsSelf false, the parent's size bounds the inline logo cover.
        if (!rootIsSelf) {
            rootView = (ViewGroup) getParent();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending hides are dropped so none runs against a detached view.
        handler.removeMessages(DEFAULT_CODE);
        handler.removeMessages(7);
        handler.removeMessages(6);
    }

    @Override
    public final void onVideoSize(int width, int height) {
        VodLogger.log("onVideoSize width=" + width + " height=" + height + " isEnableHideLogo=" +
                PlaybackSettings.getInstance().hideLogoEnabled);
        if (!PlaybackSettings.getInstance().hideLogoEnabled) {
            return;
        }
        if (videoPlayer != null && !videoPlayer.needIgnoreWhileAdPlaying()) {
            if (logoTask != null) {
                removeCallbacks(logoTask);
            }
            logoTask = new LogoRunnable(this, width, height);
            post(logoTask);
        }
    }

    /**
     * Places the logo cover over the visible picture. The box is the screen in full screen,
     * otherwise rootView times 1.1 for dynamic video. Example: a 1280x720 video (ratio 1.78, not
     * below 16/9) on a 1920x1080 screen gives 1920 wide and 1920/1280*720 = 1080 tall.
     */
    public static final class LogoRunnable implements Runnable {
        public final WeakReference<CommonVideoView> viewRef;
        public final int width, height;

        public LogoRunnable(CommonVideoView p, int width, int height) {
            this.viewRef = new WeakReference<>(p);
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            CommonVideoView host = viewRef.get();
            if (host == null) {
                return;
            }
            VodLogger.log("showhideLogo");
            if (height <= 0 || height <= 0) {
                return;
            }
            float scale = width / (float) height;
            float VideoScale = host.isDynamicVideo ? 1.1f : 1.0f;
            int realwidth, realHeight;
            int bWidth = host.isFullScreen ? host.screenWidth : (int) Math.ceil(host.rootView.getWidth() * VideoScale);
            int bHeight = host.isFullScreen ? host.screenHeight : (int) Math.ceil(host.rootView.getHeight() * VideoScale);
            VodLogger.log("showhideLogo bWidth=" + bWidth + " bHeight=" + bHeight + " radio=" + scale);
            float boundingRatio = 16.0f / 9.0f;
            // Wide videos fill the box width and narrower ones its height. A 640x480 video in
            // 1920x1080 has ratio 1.33 < 1.78, so it is 1080 tall and 1080/480*640 = 1440 wide.
            if (scale >= boundingRatio) {
                realwidth = bWidth;
                realHeight = (int) ((bWidth / (float) width) * height);
            } else {
                realwidth = (int) ((bHeight / (float) height) * width);
                realHeight = bHeight;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (
                    host.isFullScreen ? host.imageCoverFullscreen.getLayoutParams() :
                            host.imageCover.getLayoutParams());
            // apply video ratio
            if (host.playState.logoLeft()) {
                params.width = (int) (realwidth * host.playState.logoWidth());
                params.height = (int) (realHeight * host.playState.logoHeight());
                params.leftMargin = (int) ((realwidth * host.playState.logoSideMargin()) + ((bWidth -
                        realwidth) / 2.0));
                params.topMargin = (int) ((realHeight * host.playState.logoTopMargin()) + ((bHeight -
                        realHeight) / 2.0));
            } else {
                VodLogger.log("realwidth : " + realwidth);
                params.width = (int) (realwidth * host.playState.logoWidth());
                params.height = (int) (realHeight * host.playState.logoHeight());
                params.leftMargin = (int) (bWidth - ((bWidth - realwidth) / 2.0) -
                        (realwidth * host.playState.logoWidth()) - (realwidth * host.playState
                        .logoSideMargin()));
                params.topMargin = (int) ((realHeight * host.playState.logoTopMargin()) + ((bHeight -
                        realHeight) / 2.0));
            }
            // Only the cover for the current mode gets new params.
            if (host.isFullScreen) {
                host.imageCoverFullscreen.setLayoutParams(params);
            } else {
                host.imageCover.setLayoutParams(params);
            }

            // toggle display of the logo cover
            if (!host.playState.showLogo()) {
                host.imageCoverFullscreen.setVisibility(View.INVISIBLE);
                host.imageCover.setVisibility(View.INVISIBLE);
            } else if (host.isFullScreen) {
                // While a completion or error hint shows, the cover stays hidden.
                if (host.scaleHint.getVisibility() != VISIBLE) {
                    host.imageCoverFullscreen.setVisibility(View.VISIBLE);
                    host.imageCover.setVisibility(View.INVISIBLE);
                }
            } else {
                if (host.scaleHint.getVisibility() != VISIBLE) {
                    host.imageCover.setVisibility(View.VISIBLE);
                    host.imageCoverFullscreen.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Last posted logo task, kept so the next size report can cancel it.
     */
    public LogoRunnable logoTask;

    public void setFullScreen(boolean fullScreen) {
        // Same-state calls return at once; setRoot relies on this.
        if (fullScreen == isFullScreen) {
            return;
        }

        isFullScreen = fullScreen;
        screenContainer.setScalableFullScreen(fullScreen);
        // Bars and logo switch only for a seekable player with no ad playing; entering shows both
        // bars and schedules the hide-both message three seconds later.
        if (videoPlayer != null && !videoPlayer.needIgnoreWhileAdPlaying() && videoPlayer.canSeek()) {
            if (fullScreen) {
                setTitleBarVisible(true, true);
                setControllerBarVisible(true, true);
                handler.sendEmptyMessageDelayed(DEFAULT_CODE, 3000);
            }
            // The logo moves to the new mode's cover only if one of the two was already visible.
            if (playState.showLogo() && (imageCoverFullscreen.getVisibility() == VISIBLE ||
                    imageCover.getVisibility() == VISIBLE)) {
                imageCoverFullscreen.setVisibility(fullScreen ? View.VISIBLE : View.INVISIBLE);
                imageCover.setVisibility(!fullScreen ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Leaving full screen hides bars and pause-ad views without animation, whatever the player
        // state.
        if (!isFullScreen) {
            if (Util.isSupportTouchVersion(getContext())) {
                touchControllerBar.setVisibility(GONE);
            }
            setTitleBarVisible(false, false);
            setControllerBarVisible(false, false);
            pauseText.setVisibility(GONE);
            pauseImage.setVisibility(GONE);
            adFlag.setVisibility(GONE);
        }
        // The ad views learn the new mode so they can lay themselves out for it.
        advertView.adjustCountdownLayout(isFullScreen);
        bannerAdView.setIsFullScreen(isFullScreen);
        flogoAdView.setFullScreen(isFullScreen);

        // When this view is its own root it grows to MATCH_PARENT and gets its saved params back
        // on exit.
        if (rootIsSelf) {
            setRoot(fullScreen);
        }

		if(fullScreenListener != null){
            fullScreenListener.onChangeFullScreen(isFullScreen);
        }
    }

    /**
     * Params from before entering full screen; setRoot restores them when leaving.
     */
    public ViewGroup.LayoutParams savedLayoutParams;

    /**
     * Entering twice would overwrite the saved params with MATCH_PARENT, so it must only be called
     * on a real mode change.
     */
    private void setRoot(boolean fullscreen) {
        if (fullscreen) {
            // fill the parent while full screen
            savedLayoutParams = getLayoutParams();
            setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            );
        } else {
            setLayoutParams(savedLayoutParams);
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /** Keeps the title and controller bars hidden (the carousel screen draws its own). */
    public void hideTitleBottom() {
        // Hiding comes first, because the visibility setters ignore calls once these flags are
        // false.
        setTitleBarVisible(false, false);
        setControllerBarVisible(false, false);
        showTitleBar = false;
        showControllerBar = false;
    }

    /**
     * Re-enables the bars without showing them; the next event that shows bars will.
     */
    public void showTitleBottom() {
        showTitleBar = true;
        showControllerBar = true;
    }

    public void setMinSizeInSmallScreen(int minWidth, int minHeight) {
        screenContainer.setMinSizeInSmallScreen(minWidth, minHeight);
    }

    /** Stops the stream and keeps the player, its listeners and the views' state. */
    public void justStopPlayer(boolean needResumable) {
        // Unlike releasePlayer, no views, listeners or ad state are touched.
        if (videoPlayer != null) {
            videoPlayer.stop(needResumable);
        }
    }

    public void pause() {
        // No-op without a player.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void stop() {
        // Same as releasePlayer.
        releasePlayer();
    }

    /** Puts the video view back into the screen container when something took it out. */
    public void reAddVideoView() {
        screenContainer.reAddVideoView();
    }

    public void changeDefinition(int definition) {
        if (videoPlayer != null) {
            videoPlayer.changeDefinition(definition);
        }
    }

    /** Whether the logo cover is laid over the video; the next video size report places it. */
    public void showLogo(boolean show) {
        // The state object is rebuilt through its builder, not changed in place.
        playState = playState.newBuilder().showLogo(show).build();
        if (!show) {
            imageCover.setVisibility(View.INVISIBLE);
            imageCoverFullscreen.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the licence holder's logo on the logo cover (a null url keeps the cover's image). */
    public void showCibnLogo(boolean show, String logoUrl) {
        // An empty string is treated like null.
        if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(this).load(logoUrl).into(imageCover);
            Glide.with(this).load(logoUrl).into(imageCoverFullscreen);
        }
        showLogo(show);
    }

    public void showPlayCompletionHint() {
        // LogoRunnable keeps the logo cover hidden while this hint is visible.
        scaleHint.setText("播放已完成");
        scaleHint.setVisibility(VISIBLE);
    }

    public void showErrorHint() {
        scaleHint.setText(R.string.scale_player_not_right_play_hint);
        scaleHint.setVisibility(VISIBLE);
    }

    public void setIsDynamicVideo(boolean dynamicVideo) {
        // Read by LogoRunnable for the 1.1 inline scale.
        isDynamicVideo = dynamicVideo;
    }

    public void setIsRecommendVideo(boolean recommendVideo) {
        // Besides ensurePlayer, also changes completion handling: no default cover and the inline
        // logo stays.
        isRecommendVideo = recommendVideo;
    }

    /**
     * Volume goes through the PlayerManager singleton and only while a player exists; any
     * exception is printed and swallowed.
     */
    public void setMute(boolean isMute) {
        try {
            if (videoPlayer != null){
                if(isMute){
                    PlayerManager.getInstance().setVolume(0f, 0f);
                }else {
                    PlayerManager.getInstance().setVolume(1f, 1f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onClick listener
     */
    public final class TouchClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_touch_play_pause:
                    if (videoPlayer == null) {
                        return;
                    }
                    videoPlayer.playOrPause();
                    break;
                case R.id.btn_touch_forward:
                    if (videoPlayer == null) {
                        return;
                    }
                    videoPlayer.seekTo((videoPlayer.getCurrentPosition()) + 10);
                    break;
                case R.id.btn_touch_back:
                    if (videoPlayer == null) {
                        return;
                    }
                    videoPlayer.seekTo((videoPlayer.getCurrentPosition()) - 10);
                    break;
            }
        }
    }
    /**
     * Each setter replaces the previous listener; null turns it off, since every use is
     * null-checked.
     */
    public void setOnErrorListener(OnErrorListener l) {
        this.errorListener = l;
    }

    public void setOnPreparingListener(OnPreparingListener preparingListener) {
        this.preparingListener = preparingListener;
    }

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnCompletionListener(OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnBufferingListener(OnBufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public void setOnStopListener(OnStopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void setOnChangeFullScreenListener(OnChangeFullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    /**
     * Affects only players created by later ensurePlayer calls.
     */
    public void setIsSelectLocalPlayer(boolean isSelectSystemPLayer) {
        hasPlayerSelection = true;
        useSystemPlayer = isSelectSystemPLayer;
    }

    /**
     * Tells only the screen container; unlike setFullScreen, bars, ads and layout stay as they
     * are.
     */
    public void setPlayerFullScreen(boolean isFullScreen) {
        if (screenContainer != null) {
            screenContainer.setIsFullScreen(isFullScreen);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Calls videoPlayer directly, so ensurePlayer must run first. With skipAd content plays at
     * once behind the spinner; otherwise the ad view shows and the player starts with it and the
     * ad params.
     */
    private void setDataSource(SohuPlayitemBuilder info) {
        // set title
        setTitle(playState.getTitle());
        // reset DTS bitmap
        dtsPlayLogo.setVisibility(GONE);
        playerTips.setBackgroundResource(R.drawable.player_tips_episode);

        videoPlayer.setDataSource(info);
        // reset default cover before preparing
        defaultCover.setVisibility(VISIBLE);
        // Stored before play starts, because getAdParams and the prepare callbacks read it.
        this.info = info;

        if (playState.skipAd()) {
            loadingView.setVisibility(VISIBLE);
            videoPlayer.play();
        } else {
            advertView.setVisibility(VISIBLE);
            screenContainer.setTag("playAd");
            videoPlayer.play(false, advertView, prepareCallback, getAdParams());
        }
    }

    /**
     * td and catecode are parsed from strings and throw NumberFormatException when not numeric;
     * site is "2" for pgc items, else "1", and qt is the player's current duration.
     */
    private AdParams getAdParams() {
        String deviceId = Logger.getDeviceId();
        AdParams adParams = new AdParams();
        adParams.al = (int) info.getSid();
        adParams.vid = (int) info.getVid();
        adParams.du = Integer.parseInt(info.td);
        adParams.gid = deviceId;
        adParams.site = "1";
        if (info != null && info.mvvType.equals("pgc")) {
            adParams.site = "2";
        }
        adParams.vc = Integer.parseInt(info.catecode);
        adParams.ar = playState.getAreaId();
        adParams.qt = videoPlayer.getDuration();
        return adParams;
    }

    /**
     * Requests the corner ad once per video when no skip rule applies and more than 180000 ms
     * remain; at position 450000 of 600000 only 150000 are left, so none.
     */
    public static void maybeShowAd(CommonVideoView host) {
        if (host.bannerShown || host.playState.skipAd() || host.playState.isTrailer() || host.info.isfee.equals
                ("1") || host.videoPlayer.needIgnoreWhileAdPlaying()) {
            return;
        }
        // the corner ad needs more than three minutes left
        if (host.videoPlayer.getDuration() - host.videoPlayer.getCurrentPosition() <= 180000 || host.adShown) {
            return;
        }
        host.flogoAdView.updateFlogoAd(host.getAdParams());
        host.adShown = true;
    }

    public static void updatePlaypauseState(CommonVideoView host, boolean playing) {
        VodLogger.log("updatePlaypauseState:" + playing);
        // Playing: both bars hide after three seconds and the playing icon shows. Paused: bars,
        // play icon and a pause ad request unless skipAd.
        if (playing) {
            host.handler.sendEmptyMessageDelayed(7, 3000);
            host.handler.sendEmptyMessageDelayed(6, 3000);
            host.setPlayIcon(host.stopIcon);
            if (Util.isSupportTouchVersion(host.getContext())) {
                host.touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_pause);
            }
        } else {
            host.setTitleBarVisible(true, true);
            host.setControllerBarVisible(true, true);
            host.setPlayIcon(host.playIcon);
            if (Util.isSupportTouchVersion(host.getContext())) {
                host.touchPlayPauseButton.setBackgroundResource(R.drawable.btn_touch_play);
            }
            // request the pause ad
            if (!host.playState.skipAd()) {
                Advert.getInstance().showPause(host.getContext().getApplicationContext(),
                        host.getAdParams(), host.adLoadCallback);
            }
        }
    }

    /**
     * The listener interfaces pass no player data except progress in milliseconds and the
     * full-screen flag.
     */
    public interface OnPreparingListener {
        void onPreparing();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnErrorListener {
        void onError();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public interface OnBufferingListener {
        void onBuffering();
    }

    public interface OnStopListener {
        void onStop();
    }

    public interface OnChangeFullScreenListener {
        void onChangeFullScreen(boolean fullScreen);
    }

    public interface OnPlayPauseListener {
        void onPlay();
    }

    private void setTitle(String title) {
        // Empty titles keep the previous text; childPlayerName is null-checked before use.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
			if (childPlayerName != null) {
				childPlayerName.setText(title);
			}
        }
	}

    public int getCurrentDefinition() {
        // Returns 0 when no player exists.
        if (videoPlayer != null) {
            return videoPlayer.getCurrentDefinition();
        }
        return 0;
    }

}
