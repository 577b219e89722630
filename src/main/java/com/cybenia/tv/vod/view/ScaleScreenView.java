/*
 * Embeds a video player in a screen that can sit in a small window or fill the display, and drives
 * it from loaded video data through to completion. setPlayParams releases any old player, creates
 * a fresh one and asks the presenter to initialize. The data callbacks (addVideoInfo,
 * addPgcPlayList, addMKey, onMKeyError) build a per-definition URL set, decide fee and key
 * handling, and call setDataSource, which builds the play item and starts playback with or without
 * a pre-roll ad. Player events come back through mPlayerMonitor, which updates the controls, point
 * reports, ads, history, the child time limit and the next-episode chain. Most state
 * (mValsaRoPlayer, mCurrent and mDuration in seconds, canSeek, mIsFee, mKey, isFullScreen) is
 * shared across these paths. mHandler serialises delayed hides, voice commands and the child
 * countdown on the view's looper.
 */
package com.cybenia.tv.vod.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sohu.ott.ad.AdParams;
import com.sohu.ott.ad.AdPlayerManager;
import com.sohu.ott.ad.AdPlayerProxySystem;
import com.sohu.ott.ad.Advert;
import com.sohu.ott.ad.AdvertView;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.entity.PlayerSdkPlayInfo;
import com.cybenia.FunnySystem.FunnyServer;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.ChildPlayHistoryHelper;
import com.cybenia.tv.vod.child.data.model.ChildAlarmInfo;
import com.cybenia.tv.vod.child.data.model.ChildPlayerReportResponse;
import com.cybenia.tv.vod.child.setting.ChildControlJudgelmentDialog;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos;
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.service.ThirdPartyService;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.partner.ServiceApiHelper;
import com.cybenia.tv.vod.presenter.ScalePlayerPresenterImpl;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.DefinitionHelper;
import com.cybenia.tv.vod.utils.PointReportHelper;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;
import com.cybenia.tv.vod.widget.FlogoAdView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.cybenia.tv.vod.widget.VideoBannerAdView;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.base.widget.VideoView;
import com.valsaro.sdk.LoadFailure;
import com.valsaro.sdk.PlayStatAdapter;
import com.valsaro.sdk.PlayStatCallback;
import com.valsaro.sdk.PlayerError;
import com.valsaro.sdk.PlayerMonitor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * The player view implements the presenter's view callbacks (NewVideoPlayerView), the ad view
 * callbacks, the point-report listener and the service listener that delivers voice commands. Key
 * input is only handled in full screen; in the small window dispatchKeyEvent returns false.
 */
public class ScaleScreenView extends FrameLayout implements VideoView.OnHideLogoListener, NewVideoPlayerView
        , AdvertView.IAdvertViewCallback, PointReportHelper.PointReportListener, ServiceApiHelper.IPlayerServiceApiListener {
    /**
     * Message codes for mHandler; the only requirement is that the handled codes differ from each
     * other.
     */
    private static final int MSG_HIDE = 0;
    private static final int MSG_HIDE_TITLE = 6;
    private static final int MSG_HIDE_BOTTOMBAR = 7;
    /**
     * Fallback seek step, in seconds, used by showTimeProgressView when the player's increment has
     * the wrong sign for the key pressed.
     */
    private static final int FAST_WARD_SECONDS = 10;
    /**
     * Delay in milliseconds before the title and bottom bar auto-hide; shared by hideDelayed,
     * hideTitleLayoutDelayed and hideBottomBarDelayed.
     */
    private static final int HIDE_DELAY_SHORT = 3000;
    private static final int MSG_SHOW_BOTTOM_BAR = 19;
    private static final int HIDE_MENU_DELAY = 10 * 1000; // ms
    /**
     * Each menu key press in dispatchKeyEvent restarts this message, so the menu hides
     * HIDE_MENU_DELAY after the last key.
     */
    private static final int MSG_HIDE_MENU = 12;
    private static final int MSG_VOICE_FASTFORWARD = 13;
    private static final int MSG_VOICE_FASTBACKWARD = 14;
    private static final int MSG_VOICE_SEEKTO = 15;
    private static final int MSG_VOICE_FASTSEEK = 18;
    private static final int MSG_VOICE_FULLSCREEN = 16;
    private static final int MSG_VOICE_FINISHPLAYER = 17;
    /**
     * Posted once per second by startChildAlarm and updateChildAlarm to count child play time.
     */
    private static final int MSG_CHILD_ALARM_COUNT_DOWN = 200;

    /**
     * States of the permission check started by southMediaCheck. setDataSource refuses to play
     * only on FAIL; INIT (check still pending) and SUCCESS both play, and SUCCESS also drops the
     * presenter.
     */
    private static final int SOUTHMEDIA_CHECK_INIT = -1;
    private static final int SOUTHMEDIA_CHECK_SUCCESS = 0;
    private static final int SOUTHMEDIA_CHECK_FAIL = 1;
    /**
     * Set once per play item when the corner ad is requested; cleared in stopPlayer. onPlay and
     * onPause only resume or pause the corner ad countdown while this is set.
     */
    boolean hasRequestedFlogoAd;
    private int areaId;
    /**
     * Logo values copied from the server's logo info in initLogoInfo. logoWidth, logoHeight and
     * both margins are fractions of the displayed video rectangle, applied in showhideLogo;
     * logoleft 4 places the logo at the left, any other value at the right.
     */
    private int logo;
    private int logoleft;
    private float logoWidth;
    private float logoHeight;
    private float logoSideMargin;
    private float logoTopMargin;
    private boolean isSqureLogo = true;
    /**
     * 0 for free content, FEE_ALBUM or FEE_VIDEO as chosen in addVideoInfo; several checks compare
     * it to the literals 1 and 2, which match those constants.
     */
    private int mIsFee = 0;
    /**
     * True when the vrs data has tvStype other than 1; trailers get no band ad and a corner ad
     * only when free.
     */
    private boolean isTrailer;
    /**
     * True from onPlay until stopPlayer, completion or a definition change; seeks, voice seeks,
     * the menu key and the controller-on-fullscreen path all require it.
     */
    private boolean canSeek = false;

    private GlideImageView mDefaultCover;
    private SeekBar seekProgress;
    private View mBottomControllerBar;
    private View mBottomControllerBarForTouch;
    private ImageView controllerView;
    private TextView mChildControllerTitle;
    private ImageView mChildUnlockImage;
    private View mChildUnlockView;
    private TextView timeText;
    private ImageView mBottomPlayerTips;
    FlogoAdView mAdvertCornerView;
    private ImageView imageCover;
    private ImageView imageCoverFullscreen;
    private PlayerLoadingView mProgressBar;
    private Animation downAppearAnimation;
    private Animation downDisappearAnimation;
    private Animation upAppearAnimation;
    private Animation upDisappearAnimation;
    private Button btn_touch_forward;
    private Button btn_touch_back;
    private Button btn_touch_play_pause;
    private TextView mHintText;
    private RelativeLayout titleLayout;
    private TextView mControllerTitle;
    private SohuScreenView mScreenContainer;
    /**
     * Reused by formatTime; the builder is cleared before each format so earlier text never
     * carries over.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Screen wake lock held from the first initPlayer until stopPlayer releases it.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * True while a seek key or touch seek button is held; showProgress then leaves the bar alone
     * so the previewed position on the secondary progress is not overwritten by playback updates.
     */
    private boolean isShowSecondaryProgrss;

    private int mVideoType;

    private AlbumInfo mAlbumInfo;

    private int mAid;
    /**
     * mCurrent and mDuration are in seconds, filled by showProgress from the player's millisecond
     * values and reset to 0 in stopPlayer.
     */
    private int mCurrent;
    private int mDuration;
    private int mVideoOrder;//当前视频集数
    private int mVideoCount;//总集数
    private int mSortOrder;
    private int mEpisodeType;
    /** The vid it plays, set by setPlayParams. */
    public int videoId;
    /**
     * Length from the server data; used for ad parameters, the play item and as history length
     * while mDuration is still 0.
     */
    private int mVideoLength;
    private int mTicketCount;
    private int mCateId;
    private int mCateCode;

    /**
     * Prefix for URLs when getPlayParams is non-zero: each path becomes base + ":" + mPort + "/" +
     * mBaseUrlFlag + path, pointing at a local loopback service.
     */
    private String mBaseUrl = "http://127.0.0.1";
    private String mBaseUrlFlag = "sohu_ott_security";
    /**
     * Port read from FunnyServer in init; only set when getPlayParams is non-zero.
     */
    private int mPort;
    /**
     * Passed to setisDRM; taken from tvPlayType for non-DTS vrs videos and reset to 0 for DTS and
     * album data.
     */
    private int mIsDRM;

    /**
     * Reset to INIT by every southMediaCheck call and moved on by onSouthMediaCheck or
     * onSouthMediaCheckError.
     */
    private int mSouthMediaCheckState = SOUTHMEDIA_CHECK_INIT;

    /**
     * Empty or null means no purchase key; set by addMKey, cleared to "" in stopPlayer and to null
     * after completion. All checks use TextUtils.isEmpty, so both forms count as no key.
     */
    private String mKey;
    private String mParentNo;
    LogoRunnable mLogoRunnable;
    private PlayerSdkPlayInfo playerSdkPlayInfo;
    /**
     * Filled by getNextEpisodeInfo and its async helpers. Four entries mean a next episode was
     * found: album id, vid, video type, video order. One entry means no next episode (the album
     * id, the current vid, or -1 when the lookup matched nothing). onComplete branches on the
     * size.
     */
    private ArrayList<Integer> mNextEpisodeInfo;

    private ScaleScreenViewMenuView mMenuWindowLayout;

    protected ViewGroup mRoot;
    /**
     * Layout params saved on entering full screen and restored on leaving it.
     */
    private RelativeLayout.LayoutParams mOrignalLayoutParams;

    public boolean isFullScreen;
    private boolean mAlwayFullScreen;
    /**
     * Set when showBottomBar hides a visible pay hint, so the hint returns when the bar goes away
     * or the view shrinks.
     */
    boolean needShowPayHint;
    /**
     * Marks that the current pause or buffering was caused by a seek or OK key. It picks the
     * argument passed to the cancelReport calls and decides in onPlay whether a video count is
     * reported; onPlay clears it.
     */
    private boolean isBackOrForwardOrCenter = false;
    private boolean mShowLogo;
    /**
     * Forces the "buy" text in setPaySmallScreenHint, for content that cannot be played without
     * paying.
     */
    private boolean mShowTryOrPayInSmallScreenHint;
    /**
     * Set by changeDefinition so that the first progress update at position 0 after the switch is
     * ignored rather than shown.
     */
    private boolean mChangeDefinition;

    public ScalePlayerCallback scalePlayerCallback;
    private TextView mPayHintView;
    private String mPayHintText;
    private String mPayHintType;

    private ScalePlayerPresenterImpl mVideoPlayerPresenter;
    private LoginUserInformationHelper mHelper;

    private AdvertView adContainer;

    private boolean mVip_ticket = false;
    private boolean mVip_single = false;
    private boolean mVip_member = false;
    /**
     * Set whenever the pay screen is opened through initPayActivityCallback. The not-logged-in
     * FEE_VIDEO path and onMKeyError check it to avoid opening the pay screen again, then reset
     * it.
     */
    private boolean startPayActvity;
    private ScaleViewSizeChangeCallBack mSizeChangeCallBack;
    // Set by the detail and player screens from the album and the page they came from.
    public boolean adShowing;
    public boolean isNeedAD;
    public boolean isADEnding;
    public boolean isPaused;
    public boolean pauseAfterBuffer;
    public int cornerType;
    public int useTicket;
    public int paySeparate;
    public int tvIsFee;
    public int tvIsEarly;
    private int mThirdPlayTime;
    private String mPdna;
    private String mColumnId;
    private String mScaleTips;
    private boolean mIsDts = false;
    private boolean mIsSupportTouchVersion = false;
    private AdCommon mAdCommon;
    private GlideImageView pauseImageView;
    private TextView pauseTextView;
    View mPauseAdFlagView;

    private boolean mIsEnableChild = false;
    /**
     * Drawable ids for the play/pause and seek indicator; init switches them to the child set when
     * child mode is on, so code uses these fields rather than fixed ids.
     */
    private int PLAYER_STATE_STOP = R.drawable.tv_player_stop;
    private int PLAYER_STATE_PLAY = R.drawable.player_play;
    private int PLAYER_STATE_FAST_LEFT = R.drawable.fastleft;
    private int PLAYER_STATE_FAST_RIGHT = R.drawable.fastright;
    private boolean mSingleSetLoop = false;
    private int CHILD_ALARM_INTERVAL = 1000;//child alarm refresh----ms
    /**
     * -1 means no daily limit; startChildAlarm and stopChildAlarm only act when it is positive.
     */
    private long mDayTotalSecs = -1;//seconds
    private long mDayPlaySeconds = 0;//seconds
    /**
     * Seconds counted in the current play session by updateChildAlarm; stopChildAlarm reports it
     * and folds it into mDayPlaySeconds.
     */
    private long mOnePlayCount = 0;//seconds
    private ChildParameterCallBack mChildParameterCallBack;
    private ChildPlayHistoryHelper mChildPlayHistoryHelper;
    private boolean mIsInHomeView;

    /**
     * Source code passed to the pay screen; child mode replaces it in initView and setEnableChild,
     * and setPaySourceComeFromType overrides it.
     */
    private long mPaySourceComeFromType = 1100010003L;

    private static final int FEE_FREE = 0;
    private static final int FEE_ALBUM = 1;
    private static final int FEE_VIDEO = 2;

    /**
     * Three minutes in milliseconds: the corner ad is only requested when more time than this is
     * left.
     */
    private static final int minLeftTimeForShowFlogoAd = 3 * 60 * 1000;
    /**
     * Logo flag of the playing definition; initLogoInfo hides the logo for vrs videos when it is
     * 0.
     */
    private int tvVerLogo;
    /**
     * Null before initPlayer and after stopPlayer; most paths check it, and a null player with a
     * visible pay hint is treated as "pay to watch".
     */
    private ValsaRoPlayer mValsaRoPlayer;
    /**
     * Play item kept when a pre-roll ad runs, so playContent can hand it to the content player
     * afterwards; null when the ad was skipped.
     */
    SohuPlayitemBuilder playContentBuilder;
    /**
     * Set by scrollPause; play, buffer-complete and replay paths check it and pause again so
     * playback stays stopped while the list has scrolled the player away.
     */
    private boolean mScrollPause;
    VideoBannerAdView mBandAdView;
    private boolean mHasRequestBandAd;

    /**
     * Runs on the looper of the thread that builds the view. Delayed hides, voice commands and the
     * child countdown all go through it, so they run in order on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE:
                    AppLogger.d("MSG_HIDE");
                    hideBottomBar(true);
                    hideTitleLayout(true);
                    break;
                case MSG_HIDE_TITLE:
                    AppLogger.d("MSG_HIDE_TITLE");
                    hideTitleLayout(true);
                    break;
                case MSG_HIDE_BOTTOMBAR:
                    AppLogger.d("MSG_HIDE_BOTTOMBAR");
                    hideBottomBar(true);
                    break;
                case MSG_HIDE_MENU:
                    hideMenuWindow();
                    break;
                case MSG_VOICE_FASTFORWARD:
                    // Voice seeks are ignored during ads and before the first onPlay, the same
                    // gate the D-pad seek keys use.
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                        AppLogger.d("voiceControlFastforward");
                        // Jumps 120 seconds ahead of the last reported position; seekTo takes
                        // milliseconds, so mCurrent 300 gives seekTo(420000).
                        mValsaRoPlayer.seekTo((mCurrent + 120) * 1000);
                    }
                    break;
                case MSG_VOICE_FASTBACKWARD:
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                        AppLogger.d("voiceControlFastbackward");
                        // Jumps 120 seconds back from the last reported position; mCurrent 300
                        // gives seekTo(180000).
                        mValsaRoPlayer.seekTo((mCurrent - 120) * 1000);
                    }
                    break;
                case MSG_VOICE_SEEKTO: {
                    // arg1 holds the absolute target in seconds, packed by sendMsgToPlayer from an
                    // Integer.
                    int mesc = msg.arg1;
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                        AppLogger.d("voiceControlSeekto");
                        mValsaRoPlayer.seekTo(mesc * 1000);
                    }
                }
                break;
                case MSG_VOICE_FASTSEEK: {
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                        AppLogger.d("voiceControlFastSeek");
                        // arg1 is a relative offset in seconds; a negative value seeks backward,
                        // so mCurrent 100 and sec -30 give seekTo(70000).
                        int sec = msg.arg1;
                        mValsaRoPlayer.seekTo((mCurrent + sec) * 1000);
                    }
                }
                break;
                case MSG_VOICE_FULLSCREEN: {
                    // sendMsgToPlayer puts the Boolean into obj because it is not an Integer.
                    boolean fullscreen = (Boolean) msg.obj;
                    // In always-full-screen mode with the menu closed, voice requests to change
                    // size are ignored, as the Back key is in dispatchKeyEvent.
                    if (isAlwayFullScreen() && (mMenuWindowLayout == null || mMenuWindowLayout.getVisibility() != View.VISIBLE)) {
                        AppLogger.d("voiceControlsetFullScreen return");
                    } else {
                        if (!fullscreen && isFullScreen()) {
                            // Before shrinking, paused playback resumes unless a hint text or ad
                            // countdown is on screen, matching the Back key path.
                            if (mValsaRoPlayer != null && mValsaRoPlayer.isPaused() && mHintText.getVisibility() != View.VISIBLE && adContainer.isTimeViewInVisible()) {
                                mValsaRoPlayer.play();
                            }
                            AppLogger.d("voiceControlsetFullScreen  false");
                            setFullScreen(false);
                        } else {
                            AppLogger.d("voiceControlsetFullScreen  true");
                            setFullScreen(true);
                        }
                    }
                }
                break;
                case MSG_VOICE_FINISHPLAYER:
                    AppLogger.d("voiceFinishPlayer");
                    ((Activity) getContext()).finish();
                    break;
                // One countdown tick; updateChildAlarm decides whether to post the next one.
                case MSG_CHILD_ALARM_COUNT_DOWN:
                    updateChildAlarm();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Player event sink installed by initPlayer and removed by stopPlayer before the player is
     * stopped, so a released player no longer reaches these handlers.
     */
    private PlayerMonitor mPlayerMonitor = new PlayerMonitor() {

        @Override
        public void onPreparing() {
            AppLogger.d("onPreparing");
            // showLoading only sets the pause icon; the loading spinner is shown elsewhere
            // (setDataSource, playContent, onBuffering).
            adContainer.hideTextView();
            showLoading();
        }

        @Override
        public void onPrepared() {
            AppLogger.d("onPrepared");
            // The ad requests need the player's duration and position, so they run only once the
            // player is prepared.
            requestFlogoAd();
            requestBandAd();

            mDefaultCover.setVisibility(View.GONE);
            // Re-applies the saved multi-channel choice, since a new player starts with its own
            // default audio track.
            if (mIsDts) {
                changeSoundChannel(Util.getDtsMultiChannelEnabled(getContext()));
            }
        }

        @Override
        public void onPlay() {
            AppLogger.d("onPlay");
            // From here on seeks and the menu are allowed; stopPlayer, onComplete and
            // changeDefinition clear it again.
            canSeek = true;
            mProgressBar.setVisibility(View.GONE);
            ShowOrHidePauseView(true);
            if (isFullScreen()) {
                if (mIsSupportTouchVersion)
                    btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_pause);
                controllerView.setImageResource(R.drawable.tv_player_stop);
                showTitleLayout(false);
                showBottomBar(false);
                hideDelayed();
                updatePlaypauseState(true);
            }
            // Restart the corner and band ad countdowns that onPause stopped, but only for ads
            // requested for this item.
            if (hasRequestedFlogoAd) {
                mAdvertCornerView.resumeOrPause(true);
            }
            if (mHasRequestBandAd) {
                mBandAdView.updateCountdownState(true);
            }
            // A play start can arrive after scrollPause, so the pause is re-applied here.
            if (mScrollPause) {
                AppLogger.d("pause after buffer");
                mValsaRoPlayer.pause();
            }

            // Report calls restart each time playback starts; onPause, onStop, onError, onComplete
            // and buffering cancel them.
            mPointReportHelper.reportVideoTime(mHelper.getLoginPassport());
            mPointReportHelper.reportVideoHistory();
            // A count is reported after a user seek or OK press only if one already exists, and on
            // an ordinary start only when none exists yet: true with count 3 reports, false with
            // count 0 reports, the other two combinations skip.
            if ((isBackOrForwardOrCenter && mPointReportHelper.getVideoCount() != 0) || !isBackOrForwardOrCenter && mPointReportHelper.getVideoCount() == 0) {
                mPointReportHelper.reportVideoCount(mHelper.getLoginPassport());
            }
            // Reset so the next pause is treated as ordinary unless a key sets it again.
            isBackOrForwardOrCenter = false;
            // The child countdown runs only while the video plays.
            startChildAlarm();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (isFullScreen()) {
                updatePlaypauseState(false);
            }
            if (hasRequestedFlogoAd) {
                mAdvertCornerView.resumeOrPause(false);
            }
            if (mHasRequestBandAd) {
                mBandAdView.updateCountdownState(false);
            }

            mPointReportHelper.cancelReportTime();
            // A pause caused by a seek or OK key cancels with false, any other pause with true;
            // the same split appears in onBuffering.
            if (isBackOrForwardOrCenter) {
                mPointReportHelper.cancelReportCount(false);
                mPointReportHelper.cancelReportHistory(false);
            } else {
                mPointReportHelper.cancelReportCount(true);
                mPointReportHelper.cancelReportHistory(true);
            }
            stopChildAlarm();
        }

        @Override
        public void onStop() {
            super.onStop();
            AppLogger.d("onStop");
            mPointReportHelper.cancelReportTime();
            mPointReportHelper.cancelReportCount(true);
            mPointReportHelper.cancelReportHistory(true);
            stopChildAlarm();
        }

        @Override
        public void onError(PlayerError error, int extra) {
            super.onError(error, extra);
            AppLogger.d("onError PlayerError=" + error.toString() + " extra=" + extra);
            // When the local service is in use, it is restarted if its state reads 0 or 101, the
            // same rule init applies.
            if (Util.getPlayParams(getContext()) != 0) {
                int state = FunnyServer.getInstance().getFunnyServerState();
                AppLogger.d("system player FunnySate = " + FunnyServer.getInstance().getFunnyServerState());
                if (state == 0 || state == 101) {
                    FunnyServer.getInstance().startFunny(getContext());
                }
            }

            AppLogger.d("player on err sohu play is null" + String.valueOf(mValsaRoPlayer == null) + "need ignore ad is " + mValsaRoPlayer.needIgnoreWhileAdPlaying());
            // Player errors during an ad are left to the ad flow; otherwise the data-error hint is
            // shown.
            if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                ScaleScreenView.this.onError();
            }

            // The service state goes into the error event only when that service is in use;
            // otherwise 0 is sent.
            int funny = 0;
            if (Util.getPlayParams(getContext()) != 0) {
                funny = FunnyServer.getInstance().getFunnyServerState();
            }
            RequestManager.getInstance().onPlayerErrorEvent(error.toString(), extra, funny);

            mAdvertCornerView.setVisibility(GONE);
            mAdvertCornerView.cancelCountdown();

            mPointReportHelper.cancelReportTime();
            mPointReportHelper.cancelReportCount(true);
            mPointReportHelper.cancelReportHistory(true);

            stopChildAlarm();
        }

        @Override
        public void onStartLoading() {
            super.onStartLoading();
        }

        @Override
        public void onLoadSuccess() {
            super.onLoadSuccess();
        }

        @Override
        public void onLoadFail(LoadFailure failure) {
            super.onLoadFail(failure);
        }

        @Override
        public void onBuffering(int progress) {
            super.onBuffering(progress);
            AppLogger.d("onBuffering");
            // Progress 100 means buffering is finished, so the loading view hides; any lower value
            // shows it.
            int b = (progress == 100) ? View.GONE : View.VISIBLE;
            mValsaRoPlayer.getCurrentSpeed();

            if (mProgressBar.getVisibility() != b) {
                mProgressBar.setVisibility(b);
            }
            if (isFullScreen()) {
                if (progress == 100) {
                    updateBufferState(false);
                    // Re-applies a scroll pause once buffering ends, since playback may have
                    // resumed while the player buffered.
                    if (mScrollPause) {
                        AppLogger.d("pause after buffer");
                        mValsaRoPlayer.pause();
                    }
                } else {
                    updateBufferState(true);
                }
            }
            // While buffering, time reporting stops; if the player still reports playing, the
            // stall is flagged like a user seek so counts and history are cancelled with false.
            if (b == View.VISIBLE) {
                mPointReportHelper.cancelReportTime();
                if (mValsaRoPlayer.isPlaying()) {
                    isBackOrForwardOrCenter = true;
                    mPointReportHelper.cancelReportCount(false);
                    mPointReportHelper.cancelReportHistory(false);
                } else {
                    mPointReportHelper.cancelReportCount(true);
                    mPointReportHelper.cancelReportHistory(true);
                }
            }
        }

        @Override
        public void onComplete() {
            AppLogger.d("onComplete");
            super.onComplete();
            mAdvertCornerView.setVisibility(GONE);
            mAdvertCornerView.cancelCountdown();

            // No seeking after the end; the bar and logo are reset here, before the next step is
            // chosen.
            canSeek = false;
            mDefaultCover.setVisibility(View.VISIBLE);
            hidePause();
            hideMenuWindow();
            seekProgress.setProgress(0);
            seekProgress.setSecondaryProgress(0);
            imageCover.setVisibility(View.INVISIBLE);
            imageCoverFullscreen.setVisibility(View.INVISIBLE);
            // A paid, non-DTS video that ended without a key was a trial, so the pay flow opens
            // instead of moving on.
            if (mIsFee != 0 && !mIsDts && TextUtils.isEmpty(mKey)) {
                showPayOrTicketDialog();
            } else {
                // Single-set loop saves the finished position (as 0 when in the last 29 seconds)
                // and plays the same vid again.
                if (mSingleSetLoop) {
                    saveHistory(true);
                    replay();
                } else {
                    // Four entries: next episode found, so its vid (index 1) and video type (index
                    // 2) start playing while mAid stays unchanged.
                    if (mNextEpisodeInfo.size() == 4) {
                        setPlayParams(mNextEpisodeInfo.get(1), mNextEpisodeInfo.get(2));

                    } else if (mNextEpisodeInfo.size() == 1) {
                        // One entry means there is no next episode; -1 means the episode lookup
                        // found no match, and any other value means the list ended normally.
                        mHintText.setVisibility(View.VISIBLE);
                        if (mNextEpisodeInfo.get(0) == -1) {
                            mHintText.setText(R.string.scale_player_not_right_play_hint);
                        } else {
                            mHintText.setText(R.string.scale_player_complete_hint);
                        }
                        // The host gets the single stored value as both the completed id and the
                        // selected episode.
                        if (scalePlayerCallback != null) {
                            saveHistory(true);
                            scalePlayerCallback.onPlayCompleted(mNextEpisodeInfo.get(0));
                            scalePlayerCallback.onEpisodeSelected(mNextEpisodeInfo.get(0));
                        }
                    } else {
                        // Empty list: the async next-episode lookup had not answered yet, or
                        // failed, so the host is told 0.
                        AppLogger.d("onComplete could not continue play for excep");
                        mHintText.setVisibility(View.VISIBLE);
                        mHintText.setText(R.string.scale_player_complete_hint);
                        if (scalePlayerCallback != null) {
                            scalePlayerCallback.onPlayCompleted(0);
                            scalePlayerCallback.onEpisodeSelected(0);
                            saveHistory(true);
                        }
                    }
                }
            }
            // The key belongs to the finished item; the next item must fetch its own.
            mKey = null;


            // The item is over, so reports and the child countdown stop for good.
            mPointReportHelper.cancelReportTime();
            mPointReportHelper.cancelReportCount(true);
            mPointReportHelper.cancelReportHistory(true);
            stopChildAlarm();
        }

        @Override
        public void onPausedAdvertShown() {
            super.onPausedAdvertShown();
        }

        @Override
        public void onProgressUpdated(int currentPosition, int duration) {
            super.onProgressUpdated(currentPosition, duration);
            // After a definition switch the first update can report position 0; it is skipped so
            // the bar does not jump back. If updates arrive as 0 then 120000, the first is dropped
            // and the second shows 120 seconds and clears the flag.
            if (!mChangeDefinition || currentPosition != 0) {
                showProgress(currentPosition, duration);
                if (mChangeDefinition) {
                    mChangeDefinition = false;
                }
            }
            // The band ad is fed the current second on each progress update.
            if (mHasRequestBandAd) {
                mBandAdView.requestBandAd(mCurrent);
            }
            // Hosts receive the position in seconds, after showProgress has updated mCurrent.
            if (scalePlayerCallback != null) {
                scalePlayerCallback.onProgressChanged(mCurrent);
            }
        }

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder builder, int model) {
            super.onPlayItemChanged(builder, model);
        }

        @Override
        public void onVideoClick() {
            super.onVideoClick();
        }

        @Override
        public void onSkipHeader() {
            super.onSkipHeader();
        }

        @Override
        public void onSkipTail() {
            super.onSkipTail();
        }

        @Override
        public void onPreviousNextStateChange(boolean b, boolean b1) {
            super.onPreviousNextStateChange(b, b1);
        }

        @Override
        public void onDefinitionChanged() {
            super.onDefinitionChanged();
        }

        @Override
        public void onPlayOver(SohuPlayitemBuilder sohuPlayitemBuilder) {
            super.onPlayOver(sohuPlayitemBuilder);
        }

        @Override
        public void onDecodeChanged(boolean isHardware, int action, int reason) {
            super.onDecodeChanged(isHardware, action, reason);
        }
    };


    /**
     * Stat callback passed to each new player and detached again in stopPlayer.
     */
    private final PlayStatCallback statCallback = new PlayStatAdapter();

    private PointReportHelper mPointReportHelper;
    private PlayHistoryService playHistoryService;


    /**
     * All three constructors go through init, so attributes, layout, ads and report wiring are the
     * same whichever is used.
     */
    public ScaleScreenView(Context context) {
        super(context);
        init(context, null);
    }

    public ScaleScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Receives definition lists and remaining child seconds; every use checks it for null.
     */
    public void setChildParameterCallBack(ChildParameterCallBack childParameterCallBack) {
        mChildParameterCallBack = childParameterCallBack;
    }


    public void setSingleSetLoop(boolean value) {
        mSingleSetLoop = value;
    }


    public boolean getSingleSetLoop() {
        return mSingleSetLoop;
    }


    /**
     * Reads the two boolean attributes by index: 0 is child mode, 1 is home-view mode. It must run
     * before initView, because the child flag picks the layout and history store.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleScreenViewStyle);
            if (a != null) {
                // Home-view mode (index 1) stops showPayOrTicketDialog and the automatic pay
                // screen from opening.
                mIsEnableChild = a.getBoolean(0, false);
                mIsInHomeView = a.getBoolean(1, false);
                a.recycle();
            }
        }
    }


    /**
     * Switches an already-inflated view to child visuals. It sets a thumb offset of 0 and the
     * normal fast-seek icons, where the child branch of initView uses a scaled offset and child
     * icons.
     */
    private void setEnableChild(boolean value) {
        mIsEnableChild = value;
        if (mIsEnableChild) {
            mBottomPlayerTips.setVisibility(View.GONE);
            seekProgress.setProgressDrawable(getResources().getDrawable(R.drawable.child_player_seek_progressbar));
            seekProgress.setThumb(getResources().getDrawable(R.drawable.child_seekbar_thumb));
            seekProgress.setThumbOffset(0);

            PLAYER_STATE_STOP = R.drawable.child_player_stop;
            PLAYER_STATE_PLAY = R.drawable.child_player_play;

            PLAYER_STATE_FAST_LEFT = R.drawable.fastleft;
            PLAYER_STATE_FAST_RIGHT = R.drawable.fastright;

            controllerView.setImageResource(PLAYER_STATE_STOP);

            // Child mode uses its own pay source code; the same value is set in initView.
            mPaySourceComeFromType = 1100010017L;
        }
    }


    public void setPaySourceComeFromType(long paySourceComeFromType) {
        mPaySourceComeFromType = paySourceComeFromType;
    }


    public void setDts(boolean isDts) {
        mIsDts = isDts;
    }


    /**
     * Order matters: attributes first because the child flag picks the history store and layout;
     * the local service starts before the views; next-episode list and point reporting are set up
     * last.
     */
    private void init(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        if (mIsEnableChild) {
            mChildPlayHistoryHelper = new ChildPlayHistoryHelper(getContext());
        } else {
            playHistoryService = new PlayHistoryService(getContext());
        }
        // Full screen size in pixels, used to place the logo when the view fills the screen.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // When the local service is in use, it is started if its state reads 0 or 101, and its id
        // becomes the port in rebuilt URLs.
        if (Util.getPlayParams(getContext()) != 0) {
            int state = FunnyServer.getInstance().getFunnyServerState();
            AppLogger.d("system player init FunnySate = " + FunnyServer.getInstance().getFunnyServerState());
            if (state == 0 || state == 101) {
                FunnyServer.getInstance().startFunny(getContext());
            }
            mPort = FunnyServer.getInstance().getFunnyId();
        }

        // Partner number read once and kept for the life of the view.
        mParentNo = Util.getPartnerNo(context);

        mIsSupportTouchVersion = Util.isSupportTouchVersion(context);

        initAnimations();
        initView(context);
        initAd(context);
        isFullScreen = false;
        mNextEpisodeInfo = new ArrayList<>();
        mPointReportHelper = PointReportHelper.getInstance(context.getApplicationContext());
        mPointReportHelper.setReportListener(this);

        if (context instanceof VideoDetailActivity) {
        }
    }


    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * Inflates the child or normal layout and looks up every child view; later code assumes these
     * lookups succeeded.
     */
    private void initView(Context context) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mIsEnableChild) {
            inflater.inflate(R.layout.child_scale_player, this);
        } else {
            inflater.inflate(R.layout.scale_player, this);
        }

        mRoot = (ViewGroup) findViewById(R.id.container);
        mScreenContainer = (SohuScreenView) this.findViewById(R.id.screen_container);
        // The screen view never shrinks below these dimension sizes.
        mScreenContainer.setMinSize((int) getResources().getDimension(R.dimen.x808), (int) getResources().getDimension(R.dimen.y456));

        mProgressBar = (PlayerLoadingView) this.findViewById(R.id.progressbar);
        mDefaultCover = (GlideImageView) this.findViewById(R.id.defalut_cover);
        mDefaultCover.setClearWhenDetached(false);
        mHintText = (TextView) this.findViewById(R.id.scale_player_hint);

        mHuapingHintText = (TextView) this.findViewById(R.id.huaping_hint_text);
        // With the huaping parameter at 1 the small window only shows a hint and never plays; see
        // setDataSource and setFullScreen.
        if (Util.getHuapingParams(getContext()) == 1 && !isFullScreen()) {
            mHuapingHintText.setVisibility(View.VISIBLE);
        }
        titleLayout = (RelativeLayout) this.findViewById(R.id.tv_layout_controller_title);
        mControllerTitle = (TextView) titleLayout.findViewById(R.id.tv_controller_title);
        mDtsPlayLogo = (ImageView) titleLayout.findViewById(R.id.dts_play_logo);

        mBottomControllerBar = this.findViewById(R.id.layout_controller_bar);
        controllerView = (ImageView) mBottomControllerBar.findViewById(R.id.player_controller);
        timeText = (TextView) mBottomControllerBar.findViewById(R.id.player_time);
        mBottomPlayerTips = (ImageView) mBottomControllerBar.findViewById(R.id.player_tips);
        imageCover = (ImageView) this.findViewById(R.id.imageCover);
        imageCoverFullscreen = (ImageView) this.findViewById(R.id.imageCoverFullscreen);
        seekProgress = (SeekBar) mBottomControllerBar.findViewById(R.id.realProgress);
        // The bar is not focusable, so D-pad keys reach dispatchKeyEvent instead of moving the
        // thumb.
        seekProgress.setFocusable(false);
        mBottomControllerBar.setVisibility(View.GONE);

        mChildControllerTitle = (TextView) mBottomControllerBar.findViewById(R.id.child_player_name);
        mChildUnlockView = this.findViewById(R.id.child_unlock_btn);
        mChildUnlockImage = (ImageView) this.findViewById(R.id.child_unlock_image);

        // Touch buttons and their listeners exist only on touch builds; all other uses of these
        // fields check mIsSupportTouchVersion first.
        if (mIsSupportTouchVersion) {
            mBottomControllerBarForTouch = this.findViewById(R.id.layout_controller_bar_for_touch);
            ControllerOnTouchListener mControllerOnTouchListener = new ControllerOnTouchListener();
            btn_touch_play_pause = (Button) mBottomControllerBarForTouch.findViewById(R.id.btn_touch_play_pause);
            btn_touch_forward = (Button) mBottomControllerBarForTouch.findViewById(R.id.btn_touch_forward);
            btn_touch_back = (Button) mBottomControllerBarForTouch.findViewById(R.id.btn_touch_back);

            btn_touch_play_pause.setOnClickListener(new ControllerOnClickListener());
            btn_touch_back.setOnTouchListener(mControllerOnTouchListener);
            btn_touch_forward.setOnTouchListener(mControllerOnTouchListener);
        }

        titleLayout.setVisibility(View.GONE);
        mPayHintView = (TextView) this.findViewById(R.id.pay_hint_text);
        mMenuWindowLayout = (ScaleScreenViewMenuView) this.findViewById(R.id.menu_frame);
        mScreenContainer.setOnHideLogoListener(this);

        mHelper = LoginUserInformationHelper.getHelper(getContext());
        // The presenter is created lazily here and in several other places, because onError,
        // onUrlError, the check-failure path and setDataSource can drop it.
        if (mVideoPlayerPresenter == null) {
            mVideoPlayerPresenter = new ScalePlayerPresenterImpl(this);
        }
        // VIP status is requested up front for logged-in users, ahead of any pay decision.
        if (mHelper.getIsLogin()) {
            mVideoPlayerPresenter.requestVipStatus();
        }

        if (mIsEnableChild) {
            mBottomPlayerTips.setVisibility(View.GONE);

            PLAYER_STATE_STOP = R.drawable.child_player_stop;
            PLAYER_STATE_PLAY = R.drawable.child_player_play;

            PLAYER_STATE_FAST_LEFT = R.drawable.child_fastleft;
            PLAYER_STATE_FAST_RIGHT = R.drawable.child_fastright;
            // The child thumb offset is a scaled dimension so the child thumb lines up with its
            // track.
            seekProgress.setThumbOffset(getResources().getDimensionPixelSize(R.dimen.y15));

            mPaySourceComeFromType = 1100010017L;
        }

    }


    /**
     * Finds the ad-related views; the ad container reports back to this view through
     * setAdvertViewCallback.
     */
    private void initAd(Context context) {
        adContainer = (AdvertView) this.findViewById(R.id.adcontainer);
        mPauseAdFlagView = findViewById(R.id.ad_flag);

        mAdvertCornerView = (FlogoAdView) this.findViewById(R.id.advert_corner);
        // This view becomes the ad container's callback, so onAdStartLoading,
        // onAdStartPlayAdContent, playContent and onSuccess arrive here.
        adContainer.setAdvertViewCallback(this);

        pauseImageView = (GlideImageView) this.findViewById(R.id.pauseImageView);
        pauseTextView = (TextView) this.findViewById(R.id.pauseTextView);

        mBandAdView = (VideoBannerAdView) this.findViewById(R.id.advert_banner);
    }


    /**
     * Loads the four bar animations once; each show or hide reuses them.
     */
    private void initAnimations() {
        downDisappearAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.down_disappear);
        downAppearAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.down_appear);
        upDisappearAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.up_disappear);
        upAppearAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.up_appear);

    }

    /**
     * Hosts register here to get full-screen changes, prepared, completion and progress events.
     */
    public void setScalePlayerCallback(ScalePlayerCallback callback) {
        this.scalePlayerCallback = callback;
    }

    /**
     * Video size arrives from the player; logo placement is posted so it runs after layout, and
     * any pending earlier placement is removed so only the latest size applies. Sizes reported
     * during an ad are ignored.
     */
    @Override
    public void onVideoSize(int realwidth, int realheight) {
        if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
            if (mLogoRunnable != null) {
                removeCallbacks(mLogoRunnable);
            }
            mLogoRunnable = new LogoRunnable(realwidth, realheight);
            post(mLogoRunnable);
        }
    }

    /**
     * @param videotype vrs 0,  pgc:1
     */
    public void initScalePlayer(int aid, int vid, int videotype) {
        mAid = aid;
        mCurrent = 0;
        setPlayParams(vid, videotype);
    }

    /**
     * Enters full screen without the controller path (needthread false), because the new item has
     * not started yet.
     */
    public void setPlayParamsAndPlayToFullscreen(int aid, int vid, int videotype) {
        mAid = aid;
        // Full-screen first, so setPlayParams starts the new item in the large layout.
        setFullScreen(true, false);
        hideMenuWindow();
        setPlayParams(vid, videotype);
    }

    /**
     * 接口供播放时切换视频
     */
    public void setPlayFromHome(int aid, int vid, int type) {
        // Picking the same vid replays it in place; a different vid clears the scroll pause and
        // starts over with position 0.
        if (vid != videoId) {
            mScrollPause = false;
            initScalePlayer(aid, vid, type);
        } else {
            replay();
        }
    }

    /**
     * Order matters: stopPlayer saves history for the old item while videoId still names it and
     * releases the old player; initPlayer then builds a fresh one before the presenter starts
     * loading data.
     */
    private void setPlayParams(int vid, int type) {
        // Must come before videoId is overwritten, because stopPlayer's history save uses the
        // current videoId.
        stopPlayer();
        initPlayer();
        hidePause();
        mHintText.setText("");
        mHintText.setVisibility(View.GONE);
        mPayHintView.setVisibility(GONE);
        adContainer.setVisibility(View.VISIBLE);
        mDefaultCover.setVisibility(View.VISIBLE);

        // Only after the fields are set does initialize run, so the data callbacks see the new
        // ids.
        videoId = vid;
        mVideoType = type;
        mShowTryOrPayInSmallScreenHint = false;
        if (mVideoPlayerPresenter == null) {
            mVideoPlayerPresenter = new ScalePlayerPresenterImpl(this);
        }
        // Arguments after the type: start position 0, whether the local service is in use, DTS and
        // child mode.
        mVideoPlayerPresenter.initialize(getContext(), mAid, videoId, mVideoType, 0, Util.getPlayParams(getContext()) != 0, mIsDts, mIsEnableChild);
    }

    /**
     * Restarts the current vid without releasing the player first; initPlayer reuses an existing
     * player. Nothing happens while a scroll pause holds a paused player, and nothing loads until
     * videoId is non-zero.
     */
    public void replay() {
        AppLogger.d("replay");
        if (mScrollPause && mValsaRoPlayer != null && mValsaRoPlayer.isPaused()) {

        } else {
            AppLogger.d("replay enter");
            mScrollPause = false;

            if (mVideoPlayerPresenter == null) {
                mVideoPlayerPresenter = new ScalePlayerPresenterImpl(this);
            }
            // videoId 0 means no item was ever set, so there is nothing to reload.
            if (videoId != 0) {
                initPlayer();
                hidePause();
                mHintText.setVisibility(View.GONE);
                mPayHintView.setVisibility(GONE);
                adContainer.setVisibility(View.VISIBLE);
                mShowTryOrPayInSmallScreenHint = false;
                mVideoPlayerPresenter.initialize(getContext(), mAid, videoId, mVideoType, 0, Util.getPlayParams(getContext()) != 0, mIsDts, mIsEnableChild);
            }
        }
    }


    /**
     * Rebuilds the three purchase flags from the pay buttons; null input leaves all false. Both
     * "video" and "album" set the single flag, and a "ticket" button also carries the ticket
     * count.
     */
    private void getVipInfo(List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttonsEntity) {
        mVip_single = false;
        mVip_ticket = false;
        mVip_member = false;
        if (buttonsEntity != null) {
            for (int i = 0; i < buttonsEntity.size(); i++) {
                String type = buttonsEntity.get(i).type;
                if (buttonsEntity.get(i).type.equals("ticket")) {
                    mVip_ticket = true;
                    if (buttonsEntity.get(i).data != null)
                        mTicketCount = buttonsEntity.get(i).data.count;
                } else if (type.equals("video"))
                    mVip_single = true;
                else if (type.equals("member"))
                    mVip_member = true;
                else if (type.equals("album"))
                    mVip_single = true;
            }
        }
    }


    /**
     * Cover image shown while nothing plays; an empty URL shows the default drawable, which is
     * also the placeholder and error image for a URL.
     */
    public void setPlayerBackground(String url) {
        int defaultId = R.drawable.scale_player_bg;
        if (mIsEnableChild) {
            defaultId = R.drawable.child_scale_player_bg;
        }

        if (TextUtils.isEmpty(url)) {
            mDefaultCover.setImageRes(Integer.valueOf(defaultId));
        } else {
            mDefaultCover.setImageRes(url, getResources().getDrawable(defaultId), getResources().getDrawable(defaultId));
        }
    }


    /**
     * content is the pay type and field the HTML pay text. In full screen the HTML is shown as is;
     * in the small window setPaySmallScreenHint picks shorter text.
     */
    public void setPayHint(String content, String field, List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttonsEntity) {
        AppLogger.d(field);
        mPayHintType = content;
        mPayHintText = field;
        getVipInfo(buttonsEntity);
        // Empty text clears the hint view, so showPayHintText later falls back to
        // setPaySmallScreenHint.
        if (!TextUtils.isEmpty(field)) {
            if (isFullScreen()) {
                mPayHintView.setText(Html.fromHtml(field));
            } else {
                setPaySmallScreenHint(true);
            }
        } else {
            mPayHintView.setText("");
        }
    }

    /**
     * Chooses the pay hint text, and only when there is no key. Order: forced buy text, then the
     * server HTML in full screen, then buy text for fee 2 and trial text for fee 1; with fee 0 the
     * text is left as it was.
     */
    private void setPaySmallScreenHint(boolean needShowHint) {
        AppLogger.d("mKey=" + (TextUtils.isEmpty(mKey) ? "null" : mKey));
        // With a key the video is paid for, so the hint text is left untouched.
        if (TextUtils.isEmpty(mKey)) {
            if (mShowTryOrPayInSmallScreenHint) {
                mPayHintView.setText(R.string.player_pay_hint_text_small_screen_buy);
            } else {
                if (needShowHint) {
                    if (isFullScreen && !TextUtils.isEmpty(mPayHintText)) {
                        if (Util.isSupportTouchVersion(getContext())) {
                            // Touch builds have no OK key, so that instruction is stripped from
                            // the stored text before display.
                            mPayHintText = mPayHintText.replace("按OK键", "");
                        }
                        mPayHintView.setText(Html.fromHtml(mPayHintText));
                    } else if (mIsFee == 2) {
                        mPayHintView.setText(R.string.player_pay_hint_text_small_screen_buy);
                    } else if (mIsFee == 1) {
                        mPayHintView.setText(R.string.player_pay_hint_text_small_screen_try);
                    }
                }
            }
        }
    }

    /**
     * Resumes after scrollPause when no hint text or ad countdown is on screen and no ad plays. If
     * the player was released and no pay hint shows, the whole item reloads through replay.
     */
    public void scrollPlay() {
        mScrollPause = false;
        if (mValsaRoPlayer != null && mHintText.getVisibility() != View.VISIBLE && adContainer.isTimeViewInVisible()
                && mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
            mValsaRoPlayer.play();
        } else if (mValsaRoPlayer == null && mPayHintView.getVisibility() != View.VISIBLE) {
            replay();
        }

    }

    /**
     * Pauses once; a second call while already scroll-paused does nothing.
     */
    public void scrollPause() {
        if (!mScrollPause && mValsaRoPlayer != null) {
            mScrollPause = true;
            mValsaRoPlayer.pause();
        }
    }


    /**
     * Clearing the play info first means setDataSource cannot start playback again until new data
     * arrives.
     */
    public void stopPlay() {
        playerSdkPlayInfo = null;
        stopPlayer();
    }


    /**
     * Only full-screen touch builds react, and only to ACTION_DOWN. With the pay hint visible and
     * the bar hidden, a tap opens the pay flow; otherwise the controller shows and hides after the
     * short delay. The event is still passed to the superclass unless the pay flow consumed it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (Util.isSupportTouchVersion(getContext())) {
            if (isFullScreen()) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                        // The pay path applies when no ad plays, and also when no player exists at
                        // all.
                        if (mPayHintView.getVisibility() == View.VISIBLE && mBottomControllerBar.getVisibility() != View.VISIBLE) {
                            RequestManager.onEvent("6_player", "6_player_button_pay", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
                            showPayOrTicketDialog();
                            return true;
                        }
                    } else if (mValsaRoPlayer == null) {
                        if (mPayHintView.getVisibility() == View.VISIBLE && mBottomControllerBar.getVisibility() != View.VISIBLE) {
                            RequestManager.onEvent("6_player", "6_player_button_pay", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
                            showPayOrTicketDialog();
                            return true;
                        }
                    }
                    // Repeats the outer ACTION_DOWN check, so any tap that did not open the pay
                    // flow shows the controller.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mBottomControllerBar.getVisibility() != View.VISIBLE) {
                            showController();
                            hideBottomBarDelayed();
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * In the small window it returns false. With the menu open, keys go to the menu and restart
     * its auto-hide. Otherwise keys are consumed by default; only Home, the volume keys and Back
     * in always-full-screen mode pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The small-window view takes no keys, leaving them to the host screen.
        if (!isFullScreen()) {
            return false;
        } else if (mMenuWindowLayout.getVisibility() == View.VISIBLE) {
            // Each key while the menu is open pushes its auto-hide 10 seconds further out.
            mHandler.removeMessages(MSG_HIDE_MENU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MENU, HIDE_MENU_DELAY);
            return mMenuWindowLayout.dispatchKeyEvent(event);
        } else {
            // Keys are consumed unless a case below clears this.
            boolean intercepted = true;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HOME:
                    AppLogger.d("received home key!!!");
                    intercepted = false;
                    break;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE: {
                    // In always-full-screen mode Back is not consumed here, so the host screen
                    // gets it.
                    if (isAlwayFullScreen() && (mMenuWindowLayout == null || mMenuWindowLayout.getVisibility() != View.VISIBLE)) {
                        intercepted = false;
                        break;
                    }
                    // Key actions are compared with MotionEvent constants; the down and up values
                    // are 0 and 1 in both classes, so the checks work.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        intercepted = true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP && isFullScreen()) {
                        // On Back release in full screen, paused playback resumes unless a hint
                        // text or ad countdown is shown, then the view shrinks.
                        if (mValsaRoPlayer != null && mValsaRoPlayer.isPaused() && mHintText.getVisibility() != View.VISIBLE && adContainer.isTimeViewInVisible()) {
                            mValsaRoPlayer.play();
                        }
                        setFullScreen(false);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // In child mode a visible lock takes OK first and opens the unlock dialog.
                        if (showUnlockDialog()) {
                            intercepted = true;
                            break;
                        }

                        // OK opens the pay flow when the pay hint shows with the bar hidden;
                        // otherwise it toggles play and pause.
                        if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                            if (mPayHintView.getVisibility() == View.VISIBLE && mBottomControllerBar.getVisibility() != View.VISIBLE) {
                                RequestManager.getInstance().onEvent("6_player", "6_player_button_pay", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
                                showPayOrTicketDialog();
                            } else {
                                // Holding OK produces repeats; only the first press toggles play
                                // and pause.
                                if (event.getRepeatCount() <= 0) {
                                    isBackOrForwardOrCenter = true;
                                    mHandler.removeMessages(MSG_HIDE);
                                    mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
                                    mHandler.removeMessages(MSG_HIDE_TITLE);
                                    if (mHintText.getVisibility() != View.VISIBLE) {
                                        // With an error or completion hint on screen there is
                                        // nothing to toggle, so the key is ignored.
                                        mValsaRoPlayer.playOrPause();
                                    }
                                }
                            }
                        } else if (mValsaRoPlayer == null) {
                            if (mPayHintView.getVisibility() == View.VISIBLE && mBottomControllerBar.getVisibility() != View.VISIBLE) {
                                RequestManager.getInstance().onEvent("6_player", "6_player_button_pay", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
                                showPayOrTicketDialog();
                            }
                        }
                    }
                    break;
                }
                // Volume keys are left to the system.
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_MUTE: {
                    intercepted = false;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // Seek keys work only outside ads and after the first onPlay. Each down or
                    // repeat moves the preview, and the release commits it through
                    // hideTimeProgressView.
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            hideTimeProgressView();
                            isShowSecondaryProgrss = false;
                        } else {
                            isShowSecondaryProgrss = true;
                            // The rewind step comes from the player for the current primary
                            // position and is negated, so a step of 10 becomes -10.
                            showTimeProgressView(-1 * mValsaRoPlayer.getRewindIncrementInSec(seekProgress.getProgress()), true);
                            isBackOrForwardOrCenter = true;
                            mPointReportHelper.cancelReportCount(false);
                            mPointReportHelper.cancelReportTime();
                            mPointReportHelper.cancelReportHistory(false);
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // when player is playing post-ad, disable RIGHT button
                    if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //right seek
                            hideTimeProgressView();
                            isShowSecondaryProgrss = false;
                        } else {
                            isShowSecondaryProgrss = true;
                            // Forward steps start from the secondary progress (the preview), so
                            // held repeats add up: preview 600 and step 10 give 610, then 620.
                            int sec = seekProgress.getSecondaryProgress();
                            int delta = mValsaRoPlayer.getFastForwardIncrementInSec(sec);
                            AppLogger.d("getSecondaryProgress:" + sec);
                            showTimeProgressView(delta, false);
                            isBackOrForwardOrCenter = true;
                            mPointReportHelper.cancelReportCount(false);
                            mPointReportHelper.cancelReportTime();
                            mPointReportHelper.cancelReportHistory(false);
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_MENU: {
                    if (!mIsEnableChild) {
                        // The menu opens in non-child mode when seeking is allowed, or when the
                        // pay hint shows with no player. It opens on key release.
                        boolean playable = (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) || (mPayHintView.getVisibility() == View.VISIBLE && mValsaRoPlayer == null);
                        if (playable) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                showMenuWindow();
                            }
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down dismisses a visible pause ad.
                    if (pauseImageView.getVisibility() == View.VISIBLE) {
                        ShowOrHidePauseView(true);
                    }
                    break;
                default:
                    break;
            }
            return intercepted;
        }
    }

    /**
     * Same rule the menu key uses in dispatchKeyEvent, exposed for the child screen's definition
     * selector.
     */
    public boolean canShowChildDefinition() {
        return (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) || (mPayHintView.getVisibility() == View.VISIBLE && mValsaRoPlayer == null);
    }

    /**
     * Shows the pay hint, filling its text first if nothing was set yet.
     */
    public void showPayHintText() {
        if (mPayHintView.getVisibility() != View.VISIBLE) {
            if (TextUtils.isEmpty(mPayHintView.getText())) {
                setPaySmallScreenHint(true);
            }
            mPayHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 2 for DTS or FEE_VIDEO content, otherwise 1; passed to hosts through onJumpToPayActivity.
     */
    public int getJumpToPayParams() {
        return mIsDts || mIsFee == 2 ? 2 : 1;
    }

    /** The video plays with its purchase key. */
    public boolean isPaidVideo() {
        return !TextUtils.isEmpty(mKey);
    }

    /** A paid album's video plays without its key, as a trial. */
    public boolean isTryVideo() {
        return mIsFee == FEE_ALBUM && TextUtils.isEmpty(mKey);
    }

    public TextView getTryVideoHintView() {
        return mPayHintView;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public void setAdShowing(boolean isAdShowing) {
        adShowing = isAdShowing;
    }

    public void setPayInfo(String content, String field, List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttonsEntity) {
        setPayHint(content, field, buttonsEntity);
    }

    public void showTryVideoHint() {
        showPayHintText();
    }

    /** A trial plays on; any other paid video shows its pay hint. */
    public void showPayHintIfNotTry() {
        if (!isTryVideo()) {
            showPayHintText();
        }
    }

    /**
     * type is not used; show picks between showing the hint and removing it.
     */
    public void showPayHint(int type, boolean show) {
        if (show) {
            showPayHintText();
        } else {
            mPayHintView.setVisibility(GONE);
        }
    }

    public int getHintTextVisibility() {
        return mPayHintView.getVisibility();
    }

    /** The screen leaves for the pay or intro page. */
    public void onPlaybackStateChanged(int type) {
        initPayActivityCallback(type);
    }

    public boolean getIsTrilerTab() {
        return isTrailer;
    }

    public void resetPlayback(int aid, int vid, int videoType) {
        initScalePlayer(aid, vid, videoType);
    }

    public void startPlayback(int aid, int vid, int currentVid, int videoType, boolean isTrailer) {
        initScalePlayer(aid, vid, videoType);
    }

    public void tryStopPlayer() {
        stopPlay();
    }

    public void tryRelease() {
        stopPlay();
    }

    /** The list scrolled the player away: it pauses. */
    public void releaseAd() {
        scrollPause();
    }

    /** The player is in sight again: it plays on. */
    public void refreshTips2() {
        scrollPlay();
    }

    public void setScaleTips(String tips) {
        mScaleTips = tips;
    }

    public void setThirdPlayTime(int thirdPlayTime) {
        mThirdPlayTime = thirdPlayTime;
    }

    public void setPdna(String pdna) {
        mPdna = pdna;
    }

    public void setColumnId(String columnId) {
        mColumnId = columnId;
    }

    /** The screen opened the pay page itself: coming back does not open it again. */
    public void setIsPayBack(boolean isPayBack) {
        startPayActvity = isPayBack;
    }

    public void setIsFloatingWindow(boolean isFloatingWindow) {
        mScreenContainer.setIsFloatingWindow(isFloatingWindow);
        mAdvertCornerView.setIsFloatingWindow(isFloatingWindow);
    }

    public void setScaleViewSizeChangeCallBack(ScaleViewSizeChangeCallBack callBack) {
        mSizeChangeCallBack = callBack;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
        mMenuWindowLayout.setFocusBorderView(mFocusBorderView);
    }

    /**
     * Creates the player only when none exists, so repeat calls (replay, playContent) reuse it.
     * The report listener is set on every call because stopPlayer clears it.
     */
    private void initPlayer() {
        AppLogger.d("initPlayer");
        // stopPlayer sets the listener to null, so every new start registers it again.
        mPointReportHelper.setReportListener(this);
        if (mValsaRoPlayer == null) {
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            // Acquired at most once; stopPlayer releases it and clears the field.
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "cn");
                wakeLock.acquire();
            }
            mValsaRoPlayer = new ValsaRoPlayer(getContext());
            // DTS always uses the local player; otherwise the local player is chosen when
            // getPlayParams is non-zero.
            if (mIsDts) {
                mValsaRoPlayer.setSelectLocalPlayer(true);
            } else {
                mValsaRoPlayer.setSelectLocalPlayer(Util.getPlayParams(getContext()) == 0 ? false : true);
            }
            mValsaRoPlayer.setSohuScreenView(mScreenContainer);
            mValsaRoPlayer.setPlayStatCallback(statCallback);
            // The monitor and stat callback are attached only to a new player; stopPlayer detaches
            // them before release.
            mValsaRoPlayer.setPlayerMonitor(mPlayerMonitor);
            mValsaRoPlayer.setOnHideLogoListener(this);
        }

    }

    /**
     * Tears down the current item. Order matters: history is saved first, while the player,
     * mCurrent and mDuration still hold the item's values; listeners are detached before stop and
     * release, so no events arrive from the player being released.
     */
    private void stopPlayer() {
        AppLogger.d("stopPlayer");
        hidePause();
        stopChildAlarm();
        // History is skipped while an ad player proxy exists, since the content position is not
        // meaningful then.
        if (mValsaRoPlayer != null && AdPlayerManager.getInstance().getAdPlayerProxy() == null) {
            saveHistory(true);
        }

        // The key and the hint flags reset so the next item starts without purchase state.
        mKey = "";
        needShowPayHint = false;
        mPayHintView.setVisibility(View.INVISIBLE);
        ShowOrHidePauseView(true);
        mScrollPause = false;
        adContainer.resetPlay();

        imageCoverFullscreen.setVisibility(View.INVISIBLE);
        imageCover.setVisibility(View.INVISIBLE);

        hideMenuWindow();
        seekProgress.setProgress(0);
        seekProgress.setSecondaryProgress(0);

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // After release the field is nulled, which the many null checks treat as "no player".
        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.setPlayerMonitor(null);
            mValsaRoPlayer.setPlayStatCallback(null);
            mValsaRoPlayer.stop(true);
            mValsaRoPlayer.release();
            // The shared play flow is released together with the player.
            VideoPlayFlow.getInstance().release();
            mValsaRoPlayer = null;
        }
        // Position, duration and seek permission reset so the next item starts at 0.
        mCurrent = 0;
        mDuration = 0;
        canSeek = false;

        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
        mHandler.removeMessages(MSG_HIDE_TITLE);
        hideTitleLayout(false);
        if (mIsSupportTouchVersion) {
            mBottomControllerBarForTouch.setVisibility(View.GONE);
        } else {
            hideBottomBar(false);
        }
        // The logo is hidden until the next item's logo info turns it on again.
        mShowLogo = false;
        showScaleLogo();

        hasRequestedFlogoAd = false;
        mAdvertCornerView.setVisibility(GONE);
        mAdvertCornerView.cancelCountdown();

        mHasRequestBandAd = false;
        mBandAdView.reset();

        // Report callbacks stop until initPlayer registers this view again.
        mPointReportHelper.setReportListener(null);
    }

    /**
     * Builds a history record from the vrs video info (type 0) or the album info. A position
     * within the last 29 seconds is saved as 0 so the item restarts next time. Records under 5
     * seconds are only broadcast, never stored.
     */
    private void saveNormalHistory(boolean needBroadcast) {
        PlayHistory playHistory = new PlayHistory();
        playHistory.setVideoOrder(mVideoOrder);
        // With mDuration 1200, a position of 1172 or more is stored as 0; 1171 is stored as is.
        // Duration 0 never resets.
        if (mCurrent > mDuration - 29 && mDuration > 0) {
            playHistory.setWatchTime(0);
        } else {
            playHistory.setWatchTime(mCurrent);
        }
        if (mVideoType == 0) {
            playHistory.setDataType(0);
            // For a regular video (tvStype 1) history is keyed by the album id, otherwise by the
            // playlist id.
            playHistory.setAlbumId(mVideoInfo.data.tvStype == 1 ? mAid : mVideoInfo.data.playlistId);
            playHistory.setVideoVerPic(mVideoInfo.extend.tvVerPic);
            playHistory.setFee(mVideoInfo.data.fee);
            playHistory.setOttFee(mVideoInfo.data.tvOttIsFee);
            playHistory.setCategoryCode(mVideoInfo.data.categoryCode);
            playHistory.setVideoOrder(mVideoOrder);
            playHistory.setTvName(mVideoInfo.data.tvStype == 1 ? mVideoInfo.extend.albumTVName : mVideoInfo.extend.trailerTVName);
            playHistory.setEpisode(mVideoInfo.data.tvName);
        } else {
            playHistory.setDataType(2);
            playHistory.setAlbumId(mAid);
            playHistory.setVideoHorPic(mAlbumInfo.data.tvVerPic);
            playHistory.setFee(mAlbumInfo.data.tvIsFee);
            playHistory.setOttFee(mAlbumInfo.data.ottFee);
            playHistory.setCategoryCode(mAlbumInfo.data.cateCode);
            playHistory.setEpisode(mAlbumInfo.data.tvName);
            playHistory.setTvName(mAlbumInfo.data.tvName);
        }
        playHistory.setVideoId(videoId);
        // Falls back to the server length while the player has not reported a duration.
        playHistory.setTvLength(mDuration == 0 ? mVideoLength : mDuration);
        // Under 5 seconds of watching nothing is written to the database, and the extra
        // package-specific broadcast is skipped.
        if (mCurrent >= 5) {
            // This broadcast goes out only for one specific package name.
            if (getContext().getPackageName().equals("com.cybenia.tv.vod.xiaomi")) {
                sendBroadCastToXiaoMi();
            }
            if (playHistoryService != null) {
                playHistoryService.addPlayHistory(playHistory, false);
            }
            if (needBroadcast) {
                sendHistoryBroadcast(playHistory);
            }
        } else {
            // The short-watch branch always broadcasts, whatever needBroadcast says.
            sendHistoryBroadcast(playHistory);
        }
    }

    /**
     * Child mode version of saveNormalHistory with the same rules (29-second end reset, 5-second
     * minimum); it also stores the 640x360 picture and sends no broadcast.
     */
    private void saveChildHistory(boolean needBroadcast) {
        ChildPlayHistory playHistory = new ChildPlayHistory();
        playHistory.setVideoOrder(mVideoOrder);
        if (mCurrent > mDuration - 29 && mDuration > 0) {
            playHistory.setWatchTime(0);
        } else {
            playHistory.setWatchTime(mCurrent);
        }
        if (mVideoType == 0) {
            playHistory.setDataType(0);
            playHistory.setAlbumId(mVideoInfo.data.tvStype == 1 ? mAid : mVideoInfo.data.playlistId);
            playHistory.setVideoVerPic(mVideoInfo.extend.tvVerPic);
            playHistory.setVideoHorPic(mVideoInfo.data.videoExtendsPic_640_360);
            playHistory.setFee(mVideoInfo.data.fee);
            playHistory.setOttFee(mVideoInfo.data.tvOttIsFee);
            playHistory.setCategoryCode(mVideoInfo.data.categoryCode);
            playHistory.setVideoOrder(mVideoOrder);
            playHistory.setTvName(mVideoInfo.data.tvStype == 1 ? mVideoInfo.extend.albumTVName : mVideoInfo.extend.trailerTVName);
            playHistory.setEpisode(mVideoInfo.data.tvName);
        } else {
            playHistory.setDataType(2);
            playHistory.setAlbumId(mAid);
            playHistory.setVideoHorPic(mAlbumInfo.data.tvVerPic);
            playHistory.setFee(mAlbumInfo.data.tvIsFee);
            playHistory.setOttFee(mAlbumInfo.data.ottFee);
            playHistory.setCategoryCode(mAlbumInfo.data.cateCode);
            playHistory.setEpisode(mAlbumInfo.data.tvName);
            playHistory.setTvName(mAlbumInfo.data.tvName);
        }
        playHistory.setVideoId(videoId);
        playHistory.setTvLength(mDuration == 0 ? mVideoLength : mDuration);
        if (mCurrent >= 5) {
            if (mChildPlayHistoryHelper != null) {
                mChildPlayHistoryHelper.addChildPlayHistory(playHistory);
            }
        }
    }

    /**
     * Returns early when the needed data is missing or the album cateCode is 9999998; otherwise
     * picks the child or normal store.
     */
    private void saveHistory(boolean needBroadcast) {
        if (mVideoType == 0 && (mVideoInfo == null || mVideoInfo.data == null)) {
            return;
        }
        // Album data with cateCode 9999998 never gets a history entry.
        if (mVideoType != 0 && (mAlbumInfo == null || mAlbumInfo.data == null || (mAlbumInfo != null && mAlbumInfo.data != null && mAlbumInfo.data.cateCode == 9999998))) {
            return;
        }
        if (mIsEnableChild) {
            saveChildHistory(needBroadcast);
        } else {
            saveNormalHistory(needBroadcast);
        }
    }

    /**
     * Sends history to the third-party service for non-trailer vrs videos only; the service is
     * released right after each call.
     */
    private void sendHistoryBroadcast(PlayHistory playHistory) {
        if (ThirdPartyService.getService(getContext()) != null && !isTrailer && mVideoInfo != null) {
            // The episode number is sent only for multi-episode albums; a single video sends -1.
            if (mVideoInfo.extend != null && mVideoInfo.extend.maxVideoOrder > 1) {
                playHistory.setReserveredInt1(mVideoOrder);
            } else {
                playHistory.setReserveredInt1(-1);
            }
            playHistory.setReserveredInt2(mIsFee);
            playHistory.setReserveredInt3(mVideoInfo.extend.maxVideoOrder);
            playHistory.setReserveredString1(mVideoInfo.data.varietyPeriod);
            ThirdPartyService.getService(getContext()).historyAdd(playHistory);
            ThirdPartyService.release();
        }
    }

    /**
     * Looks up saved progress for the current item (keyed by album id for vrs, vid for pgc) and
     * returns it in seconds, or -1 when there is none. mCurrent is set to the same value.
     */
    private int getHistoryProgress() {
        int return_value = -1;
        if (mIsEnableChild) {
            // The child helper is used here without a null check; it exists only when child mode
            // was on during init.
            ChildPlayHistory playHistory = mChildPlayHistoryHelper.getChildPlayHistoryById(mVideoType, mVideoType == 0 ? mAid : videoId);
            // A saved record for a different episode of the same album does not set a start
            // position.
            if (playHistory != null && playHistory.getVideoId().intValue() == videoId) {
                return_value = playHistory.getWatchTime();
                mCurrent = playHistory.getWatchTime();
                // A paid, non-DTS video without a key does not resume at 300 seconds or later; it
                // starts from 0 instead, for example saved 420 becomes 0, saved 120 stays 120.
                if (mIsFee > 0 && TextUtils.isEmpty(mKey) && return_value >= 300 && !mIsDts) {
                    return_value = 0;
                    mCurrent = 0;
                }
            }
        } else {
            List<PlayHistory> playHistoryList = playHistoryService.getPlayHistoryFromDB(mVideoType, mVideoType == 0 ? mAid : videoId);
            if (playHistoryList != null && playHistoryList.size() != 0 && playHistoryList.get(0).getVideoId().intValue() == videoId) {
                return_value = playHistoryList.get(0).getWatchTime();
                mCurrent = playHistoryList.get(0).getWatchTime();
                if (mIsFee > 0 && TextUtils.isEmpty(mKey) && return_value >= 300 && !mIsDts) {
                    return_value = 0;
                    mCurrent = 0;
                }
            }
        }
        // Callers treat negative as "start from the beginning".
        return return_value;
    }

    /**
     * Starts playback once the play info and player exist. The huaping small window only shows the
     * cover and stops; a failed permission check shows its error; otherwise the play item is built
     * with the saved start position and played with or without a pre-roll ad. A missing player or
     * empty URL only shows the cover.
     */
    private void setDataSource() {
        if (Util.getHuapingParams(getContext()) == 1 && !isFullScreen()) {
            mDefaultCover.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            stopPlay();
        } else if (mValsaRoPlayer != null && playerSdkPlayInfo != null && !playerSdkPlayInfo.isEmptyUrl()) {
            // The error text shown is the same message southMediaCheckFail uses.
            if (mSouthMediaCheckState == SOUTHMEDIA_CHECK_FAIL) {
                mHintText.setText("云视听播控平台鉴权失败！");
                mHintText.setVisibility(View.VISIBLE);
            } else {
                mValsaRoPlayer.setisDRM(mIsDRM);
                updateDefinitionLayoutInMenuWindow();
                getNextEpisodeInfo();
                // With the check passed, the presenter is dropped; a later setPlayParams or replay
                // creates a new one.
                if (mSouthMediaCheckState == SOUTHMEDIA_CHECK_SUCCESS) {
                    if (mVideoPlayerPresenter != null) {
                        mVideoPlayerPresenter.onDestory();
                        mVideoPlayerPresenter = null;
                    }
                }

                // The play item carries ids, length, type ("vrs" for video type 0, otherwise
                // "pgc") and a free or paid flag.
                SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
                builder.setPlayUrl(playerSdkPlayInfo);
                builder.setSid(mAid);
                builder.setVid(videoId);
                builder.setTvVerId(String.valueOf(videoId));
                builder.setTd(String.valueOf(mVideoLength));
                if (mVideoType == 0) {
                    builder.setMvvType("vrs");
                } else {
                    builder.setMvvType("pgc");
                }

                builder.setIsVr("0");
                builder.setLb(String.valueOf(0));
                builder.setCatecode(String.valueOf(mCateCode));
                builder.setCateid(String.valueOf(mCateId));
                builder.setIsfee(String.valueOf(mIsFee > 0 ? 1 : 0));
                builder.setOttfee(String.valueOf(0));

                StringBuilder sb = new StringBuilder();
                // Play id is the current time in milliseconds, then the device gid, then the vid,
                // all joined as text.
                sb.append(System.currentTimeMillis()).append(DeviceConstant.getGid(getContext())).append(videoId);
                builder.setPlayid(sb.toString());
                builder.setType(2);
                // Must run before play, since it also sets mCurrent to the resume point.
                final int history_start = getHistoryProgress();
                if (history_start >= 0) {
                    builder.setStartPosition(history_start);
                }

                if (mValsaRoPlayer != null) {
                    mValsaRoPlayer.setDataSource(builder);

                    // The pre-roll ad is skipped for logged-in VIP users, for paid content and on
                    // the first run only; the first-run flag is cleared once used.
                    boolean skipAd = false;
                    if (mHelper.getIsLogin() && mHelper.isVip()) {
                        skipAd = true;
                    }
                    if (mIsFee > 0) {
                        skipAd = true;
                    }
                    // The stored flag is reset, so only the first qualifying play skips the ad
                    // this way.
                    if (Util.isFirstSkipAd(getContext())) {
                        skipAd = true;
                        Util.setFirstSkipAd(getContext(), false);
                    }

                    // When an ad will run, the item is kept for playContent. If the ad player is
                    // not selected the cover stays up; otherwise DRM is turned off for the ad.
                    if (!skipAd) {
                        playContentBuilder = builder;
                        if (!AdPlayerManager.selectSohuPlayer()) {
                            mDefaultCover.setVisibility(View.VISIBLE);
                        } else {
                            mValsaRoPlayer.setisDRM(0);
                        }
                    } else {
                        playContentBuilder = null;
                    }

                    // Two specific device builds, matched by Build.ID and Build.MODEL, always skip
                    // the ad.
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "";
                    }
                    // This decision comes after playContentBuilder was set, so these builds may
                    // keep a stored item even though no ad plays.
                    if ("KTU84M".equals(Build.ID) || (model.contains("ChangHong Android TV") && "LMY47V".equals(Build.ID))) {
                        skipAd = true;
                    }

                    AppLogger.d("skipAd=" + skipAd);
                    if (skipAd) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    adContainer.setVisibility(View.VISIBLE);
                    // The player gets the ad container and callback, so the ad flow can call
                    // playContent when content should start.
                    mValsaRoPlayer.play(skipAd, adContainer, mSytemAdCallBack, getAdParams());
                    // A scroll pause set while data was loading is honoured as soon as playback
                    // starts.
                    if (mScrollPause) {
                        mValsaRoPlayer.pause();
                    }
                }
            }
        } else {
            // Without a player or URL the cover stays up and the ad area hides.
            mDefaultCover.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * When the system ad player is prepared, the cover is removed so the ad is visible.
     */
    AdPlayerProxySystem.OnPreparedCallback mSytemAdCallBack = new AdPlayerProxySystem.OnPreparedCallback() {
        @Override
        public void onPrepared() {
            mDefaultCover.setVisibility(GONE);
        }
    };


    /**
     * Screen size from init; showhideLogo uses it in full screen.
     */
    int mScreenWidth;
    int mScreenHeight;

    private VideoInfo mVideoInfo;
    private FocusBorderView mFocusBorderView;
    private TextView mHuapingHintText;


    /**
     * Always-full-screen mode, set by the host, blocks Back and voice shrinking while the menu is
     * closed.
     */
    private boolean isAlwayFullScreen() {
        return mAlwayFullScreen;
    }

    public void setAlwayFullScreen(boolean flag) {
        mAlwayFullScreen = flag;
    }

    public boolean isFullScreen() {
        return this.isFullScreen;
    }


    /**
     * In huaping mode the small window never plays, so entering full screen hides the hint and
     * reloads the item first.
     */
    public void setFullScreen(boolean fullscreen) {
        if (Util.getHuapingParams(getContext()) == 1 && fullscreen) {
            mHuapingHintText.setVisibility(View.GONE);
            replay();
        }
        setFullScreen(fullscreen, true);
    }

    /**
     * Host callbacks fire on every call, even when the size does not change; the layout work runs
     * only on an actual change. needthread false skips showing the controller, used while a new
     * item is about to load.
     */
    public void setFullScreen(boolean fullscreen, boolean needthread) {
        // Both callback names fire, one for older hosts and one for newer ones.
        if (scalePlayerCallback != null) {
            scalePlayerCallback.onFullScreenChange(fullscreen);
            scalePlayerCallback.onFullScreenChanged(fullscreen);
        }
        // The empty branch means a repeated call only refreshes the corner ad and menu focus
        // below.
        if (fullscreen == isFullScreen()) {
        } else {
            if (mSizeChangeCallBack != null) {
                mSizeChangeCallBack.onScaleViewSizeChange(fullscreen);
            }
            setChildUnlockFullScreen(fullscreen);

            // Focusable only in full screen, so the small window does not take D-pad focus.
            setFocusable(fullscreen);
            isFullScreen = fullscreen;
            mScreenContainer.setScalableFullScreen(fullscreen);
            if (fullscreen) {// change to full screen
                // The controller appears on entering full screen only for seekable content without
                // a hint, and touch builds also resume a paused player.
                if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek && needthread) {
                    if (mHintText.getVisibility() != View.VISIBLE) {
                        if (Util.isSupportTouchVersion(getContext()) && mValsaRoPlayer.isPaused()) {
                            scrollPlay();
                            setVisibility(View.VISIBLE);
                        }
                        showController();
                        hideDelayed();
                    }
                }
                // The full-screen pay hint uses the larger height, margins, text size and padding,
                // and the server's HTML text.
                if (mPayHintView != null) {
                    if (!TextUtils.isEmpty(mPayHintText)) {
                        mPayHintView.setText(Html.fromHtml(mPayHintText));
                    }
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPayHintView.getLayoutParams();
                    lp.height = getResources().getDimensionPixelSize(R.dimen.y74);
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.x70), 0, 0, getResources().getDimensionPixelSize(R.dimen.y60));
                    mPayHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y30));
                    mPayHintView.setPadding(getResources().getDimensionPixelSize(R.dimen.x20), 0, getResources().getDimensionPixelSize(R.dimen.x20), 0);
                    mPayHintView.setLayoutParams(lp);
                }
            } else {// change to small screen
                // Leaving full screen tells the host it is back to the small window and that
                // full-screen play ended.
                if (scalePlayerCallback != null) {
                    scalePlayerCallback.onChangeToSmallScreen();
                    scalePlayerCallback.onPlayEnd();
                    if (mBottomControllerBarForTouch != null) {
                        mBottomControllerBarForTouch.setVisibility(View.GONE);
                    }
                }
                ShowOrHidePauseView(true);
                titleLayout.setVisibility(View.GONE);
                mBottomControllerBar.setVisibility(View.GONE);
                // A hint hidden by the bottom bar comes back, and its text switches to the short
                // small-screen form when the content is paid.
                if (mPayHintView != null) {
                    if (needShowPayHint) {
                        mPayHintView.setVisibility(View.VISIBLE);
                    }
                    // Fee 0 passes false, which leaves the text unchanged.
                    setPaySmallScreenHint(mIsFee == 0 ? false : true);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPayHintView.getLayoutParams();
                    lp.height = getResources().getDimensionPixelSize(R.dimen.y45);
                    lp.setMargins(getResources().getDimensionPixelSize(R.dimen.x10), 0, 0, getResources().getDimensionPixelSize(R.dimen.y10));
                    mPayHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y24));
                    mPayHintView.setPadding(getResources().getDimensionPixelSize(R.dimen.x16), 0, getResources().getDimensionPixelSize(R.dimen.x16), 0);
                    mPayHintView.setLayoutParams(lp);
                }
            }

            // Ad countdown, band ad and logo follow the new size.
            adContainer.adjustCountdownLayout(fullscreen);

            mBandAdView.setIsFullScreen(fullscreen);
            // The logo is swapped between its two views only when it is enabled and one of them is
            // already showing.
            if (mValsaRoPlayer != null && mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek && mShowLogo) {
                if (fullscreen) {
                    if (imageCoverFullscreen.getVisibility() == View.VISIBLE || imageCover.getVisibility() == View.VISIBLE) {
                        imageCoverFullscreen.setVisibility(View.VISIBLE);
                        imageCover.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (imageCoverFullscreen.getVisibility() == View.VISIBLE || imageCover.getVisibility() == View.VISIBLE) {
                        imageCoverFullscreen.setVisibility(View.INVISIBLE);
                        imageCover.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Replaces or restores the layout params last, after the child views are set up for
            // the new size.
            setRoot(fullscreen);
        }

        // These run on every call, changed or not.
        mAdvertCornerView.setFullScreen(fullscreen);

        mMenuWindowLayout.clearFocus();

        // In huaping mode the small window never plays, so shrinking stops playback and shows the
        // cover.
        if (Util.getHuapingParams(getContext()) == 1 && !fullscreen) {
            mHuapingHintText.setVisibility(View.VISIBLE);
            mDefaultCover.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            hideLoading();
            stopPlay();
        }

    }

    /**
     * Assumes the parent lays this view out with RelativeLayout params. The caller only invokes it
     * on a real change, so the saved params are never overwritten by the full-screen ones.
     */
    private void setRoot(boolean flag) {
        if (flag) {
//这里是设置全屏的布局参数
            mOrignalLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
        } else {
            setLayoutParams(mOrignalLayoutParams);
        }
    }


    /**
     * Opens the pay, ticket or VIP screen. Nothing happens in home-view mode. Without a pay type
     * the generic pay screen opens. Otherwise the choice depends on login, VIP status and the
     * purchase flags; every branch calls initPayActivityCallback first so the host is told and
     * startPayActvity is set.
     */
    private void showPayOrTicketDialog() {
        if (!mIsInHomeView) {
            // No pay type from setPayHint means no purchase options are known, so the generic pay
            // screen opens.
            if (TextUtils.isEmpty(mPayHintType)) {
                initPayActivityCallback(getJumpToPayParams());
                ActivityLauncher.startPayActivity(getContext(), mPaySourceComeFromType);
            } else {
                // Logged-in VIP: ticket-only or ticket-plus-single uses a ticket when mTicketCount
                // is above 0, else opens the album pay screen; single-only opens the pay screen
                // with mode 1; any other mix opens the generic screen.
                if (mHelper.getIsLogin()) {
                    if (mHelper.isVip()) {
                        // Titles fall back to the video's own name when the extended info is
                        // missing, and pictures fall back to the 240x330 image when no vertical
                        // picture exists.
                        if ((mVip_ticket && !mVip_member && !mVip_single)) {
                            if (mTicketCount > 0) {
                                initPayActivityCallback(getJumpToPayParams());
                                ActivityLauncher.startTicketUseActivity(getContext(), mVideoInfo.extend != null ? mVideoInfo.extend.albumTVName : mVideoInfo.data.tvName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, mAid, videoId);
                            } else {
                                initPayActivityCallback(getJumpToPayParams());
                                ActivityLauncher.startPayActivity(getContext(), mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, mAid, videoId, mPaySourceComeFromType);
                            }
                        } else if ((mVip_ticket && mVip_single && !mVip_member)) {
                            // Same ticket rule as the ticket-only case, for content that also
                            // sells singly.
                            if (mTicketCount > 0) {
                                initPayActivityCallback(getJumpToPayParams());
                                ActivityLauncher.startTicketUseActivity(getContext(), mVideoInfo.extend != null ? mVideoInfo.extend.albumTVName : mVideoInfo.data.tvName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, mAid, videoId);
                            } else {
                                initPayActivityCallback(getJumpToPayParams());
                                ActivityLauncher.startPayActivity(getContext(), mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, mAid, videoId, mPaySourceComeFromType);
                            }
                        } else if (mVip_single && !mVip_ticket && !mVip_member) {
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 1, mPaySourceComeFromType, 0);
                        } else {
                            // Any other flag mix for a VIP goes to the generic pay screen.
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                        }
                    } else {
                        // Logged in without VIP: ticket-plus-single and member-plus-single open
                        // the pay screen with mode 2, single-only with mode 1, member-only and all
                        // other mixes the generic screen.
                        if ((mVip_ticket && mVip_single && !mVip_member)) {
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 2, mPaySourceComeFromType, 0);
                        } else if (mVip_single && !mVip_member && !mVip_ticket) {
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 1, mPaySourceComeFromType, 0);
                        } else if (mVip_member && mVip_single && !mVip_ticket) {
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 2, mPaySourceComeFromType, 0);
                        } else if (mVip_member && !mVip_single && !mVip_ticket) {
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                        } else {
                            initPayActivityCallback(getJumpToPayParams());
                            ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                        }
                    }
                } else {
                    // Not logged in: ticket-only, member-only and other mixes open the generic
                    // screen; single-only uses mode 1; ticket-plus-single and member-plus-single
                    // use mode 2.
                    if (mVip_ticket && !mVip_single && !mVip_member) {
                        initPayActivityCallback(getJumpToPayParams());
                        ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                    } else if (mVip_single && !mVip_ticket && !mVip_member) {
                        initPayActivityCallback(getJumpToPayParams());
                        ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 1, mPaySourceComeFromType, 0);
                    } else if ((mVip_ticket && mVip_single && !mVip_member)) {
                        initPayActivityCallback(getJumpToPayParams());
                        ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 2, mPaySourceComeFromType, 0);
                    } else if (mVip_member && mVip_single && !mVip_ticket) {
                        initPayActivityCallback(getJumpToPayParams());
                        ActivityLauncher.startPayActivity(getContext(), mAid, videoId, mVideoInfo.extend.albumTVName, mVideoInfo.extend != null && !TextUtils.isEmpty(mVideoInfo.extend.tvVerPic) ? mVideoInfo.extend.tvVerPic : mVideoInfo.data.videoExtendsPic_240_330, 2, mPaySourceComeFromType, 0);
                    } else if (mVip_member && !mVip_single && !mVip_ticket) {
                        initPayActivityCallback(getJumpToPayParams());
                        ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                    } else {
                        initPayActivityCallback(getJumpToPayParams());
                        ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                    }
                }
            }
        }
    }

    /**
     * Tells the host the pay screen is opening and marks it, so the fee-2 paths do not open it a
     * second time.
     */
    private void initPayActivityCallback(int type) {
        if (scalePlayerCallback != null) {
            scalePlayerCallback.onJumpToPayActivity(type);
        }
        startPayActvity = true;
    }

    /**
     * The ad started loading; showLoading sets the pause icon.
     */
    @Override
    public void onAdStartLoading() {
        AppLogger.d("onAdStartLoading");
        showLoading();
    }

    /**
     * The ad is now playing, so the loading spinner is hidden.
     */
    @Override
    public void onAdStartPlayAdContent() {
        AppLogger.d("onAdStartPlay");
        hideProgressLayout();
    }


    /**
     * Ad view callback that starts the content once the ad is done. When
     * AdPlayerManager.selectSohuPlayer() is true, the content player is set up again and given the
     * item stored by setDataSource; then it plays and honours any scroll pause.
     */
    @Override
    public void playContent() {
        AppLogger.d("playContent");
        adContainer.setVisibility(View.GONE);
        mDefaultCover.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        // In this mode the ad used its own player, so the content player needs the DRM setting and
        // the stored item again.
        if (AdPlayerManager.selectSohuPlayer()) {
            initPlayer();
            mValsaRoPlayer.setisDRM(mIsDRM);
            mValsaRoPlayer.setDataSource(playContentBuilder);
        }
        // The scroll pause check repeats here because content may start after the list scrolled
        // away.
        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.play();

            if (mScrollPause) {
                mValsaRoPlayer.pause();
            }
        }
    }

    /**
     * Returns the pre-roll text from the home data, or an empty string when none was loaded.
     */
    @Override
    public String getAdvertText() {
        String advert_text = "";
        AdvertisingCopyModel advertisingCopyModel = HomeData.getAdvertisingCopy();
        if (advertisingCopyModel != null) {
            AdvertisingCopyModel.CopyBean copy = advertisingCopyModel.getData();
            if (copy != null) {
                advert_text = copy.getPre_paster();
            }
        }
        return advert_text;
    }


    /**
     * Pause-ad callback: the image is loaded, and shown only if the player is still paused when
     * loading finishes; the ad impression is reported either way.
     */
    @Override
    public void onSuccess(AdCommon adCommon) {
        mAdCommon = adCommon;
        this.pauseImageView.setVisibility(View.VISIBLE);

        // The two transparent drawables are the placeholder and error images, so nothing shows
        // while loading.
        this.pauseImageView.loadImage(adCommon.getStaticResource(),
                getResources().getDrawable(R.drawable.transparent),
                getResources().getDrawable(R.drawable.transparent),
                true,
                new ImageViewTarget<Drawable>(pauseImageView) {
                    // Left empty so Glide does not set the image itself; onResourceReady sets it.
                    @Override
                    protected void setResource(@Nullable Drawable resource) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        AppLogger.d("pauseAd load succeed");
                        pauseImageView.setImageDrawable(resource);
                        // If playback resumed while the image loaded, the pause views are hidden
                        // instead.
                        if (mValsaRoPlayer != null && !mValsaRoPlayer.isPlaying()) {
                            AppLogger.d("show pauseAd");
                            mPauseAdFlagView.setVisibility(VISIBLE);
                            pauseImageView.setVisibility(VISIBLE);
                            if (!mIsSupportTouchVersion) {
                                pauseTextView.setVisibility(VISIBLE);
                            }
                        } else {
                            ShowOrHidePauseView(true);
                        }
                        // Reported even when the ad was not shown because playback had resumed.
                        Advert.getInstance().reportPauseAd(mAdCommon);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        AppLogger.d("load pauseAd failed");
                    }
                });
    }

    /**
     * Converts the player's milliseconds to seconds: 125400 becomes 125. While a seek preview is
     * active only the fields change, not the bar.
     */
    protected void showProgress(int current, int duration) {
        int newCurrent = current / 1000;
        mCurrent = newCurrent;
        mDuration = duration / 1000;
        if (!isShowSecondaryProgrss) {
            updateProgressView(newCurrent, mDuration, false);
        }
    }

    /**
     * Formats seconds as hours:minutes:seconds with two digits each: 3725 becomes 01:02:05, and
     * 90000 becomes 25:00:00 since hours are not wrapped.
     */
    protected String formatTime(int seconds) {
        int second = seconds % 60;
        int minutes = seconds / 60 % 60;
        int hours = seconds / 3600;
        mFormatBuilder.setLength(0);
        // toString copies the builder's text, so the returned string is unaffected when the next
        // call clears it.
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, second).toString();
    }

    /**
     * Playing: schedule the title and bar to hide, set the pause-control icon and hide the pause
     * ad. Paused: show title and bar, set the play icon and request a pause ad.
     */
    private void updatePlaypauseState(boolean isPlaying) {
        AppLogger.d("updatePlaypauseState");
        // The local skipAd flags below are always false, so the pause-ad branches always run.
        if (isPlaying) {
            AppLogger.d("viewlogic, updatePlaypauseState play");
            hideBottomBarDelayed();
            hideTitleLayoutDelayed();
            if (mIsSupportTouchVersion) {
                btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_pause);
            }
            controllerView.setImageResource(PLAYER_STATE_STOP);
            boolean skipAd = false;
            if (!skipAd) {
                ShowOrHidePauseView(true);
            }
        } else {
            // The paused branch shows the controls without a hide timer, so they stay until
            // playback resumes.
            AppLogger.d("viewlogic, onVolumelayoutShow pause");
            showTitleLayout(true);
            showBottomBar(true);
            if (mIsSupportTouchVersion) {
                btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_play);
            }
            controllerView.setImageResource(PLAYER_STATE_PLAY);
            boolean skipAd = false;
            if (!skipAd) {
                // A pause ad is requested on every pause; the ad callback onSuccess shows it.
                Advert.getInstance().showPause(adContainer.getContext(), getAdParams(), adContainer);
            }
        }
    }

    /**
     * Pre-roll and pause ad parameters; site is "1" for vrs (type 0) and "2" otherwise.
     */
    private AdParams getAdParams() {
        String gid = DeviceConstant.getInstance().getGID();

        AdParams params = new AdParams();
        params.al = mAid;
        params.vid = videoId;
        params.du = mVideoLength;
        params.gid = gid;
        // Ad site code follows the video type alone.
        params.site = (mVideoType == 0) ? "1" : "2";
        params.vc = mCateCode;
        params.ar = areaId;
        return params;
    }

    /**
     * Corner ad parameters, the same as getAdParams plus the player duration; it needs a non-null
     * player.
     */
    private AdParams getFlogoAdParams() {
        AdParams params = new AdParams();
        params.gid = DeviceConstant.getInstance().getGID();
        params.vid = videoId;
        params.site = (mVideoType == 0) ? "1" : "2";
        params.al = mAid;
        params.vc = mCateCode;
        params.ar = areaId;
        // Requires the player to exist; requestFlogoAd only runs from onPrepared.
        params.qt = mValsaRoPlayer.getDuration();
        return params;
    }

    /**
     * Called when the player is prepared; the corner logo ad needs at least three minutes left.
     */
    private void requestFlogoAd() {
        // Example: duration 600000 ms and position 100000 ms leave 500000, above 180000, so the ad
        // is requested; at position 450000 only 150000 remain and it is not. Trailers get it only
        // when free.
        if (!mValsaRoPlayer.needIgnoreWhileAdPlaying() && mValsaRoPlayer.getDuration() - mValsaRoPlayer.getCurrentPosition() > minLeftTimeForShowFlogoAd && !hasRequestedFlogoAd && (!isTrailer || mIsFee == 0)) {
            mAdvertCornerView.updateFlogoAd(getFlogoAdParams());
            hasRequestedFlogoAd = true;
        }
    }

    /**
     * The band ad is requested once per item, only for free, non-trailer content outside ads;
     * stopPlayer clears the flag.
     */
    private void requestBandAd() {
        if (!mHasRequestBandAd && !isTrailer && mIsFee <= 0 && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
            mBandAdView.requestBandAdPoints(videoId, mVideoLength, mCateCode);
            mHasRequestBandAd = true;

        }
    }

    /**
     * Buffering shows loading and both bars without animation-free waiting; when buffering ends
     * both are scheduled to hide.
     */
    private void updateBufferState(boolean isBuffering) {
        if (isBuffering) {
            showLoading();
            showTitleLayout(true);
            showBottomBar(true);
        } else {
            hideTitleLayoutDelayed();
            hideBottomBarDelayed();
            AppLogger.d("hide title bottom");
        }
    }

    /**
     * Commits the seek preview: the secondary progress becomes the position and the player seeks
     * there. With secondary at 610 it seeks to 610000 ms. Needs a non-null player.
     */
    private void hideTimeProgressView() {
        mCurrent = seekProgress.getSecondaryProgress();
        seekProgress.setProgress(mCurrent);
        AppLogger.d("hideTimeProgressView, progress=" + seekProgress.getProgress());
        mValsaRoPlayer.seekTo(mCurrent * 1000);
    }

    /*
     * Update the progress bar including the time text
     */
    protected void updateProgressView(int current, int total, boolean second) {
        // Writes the "current / total" text and the bars. A total of 0 clears both bars; second
        // true moves only the secondary bar.
        mCurrent = current;
        String text = String.format("%s / %s", formatTime(current), formatTime(total));
        timeText.setText(text);
        // With no duration the max is left alone, so the bars are just zeroed.
        if (total == 0) {
            seekProgress.setProgress(0);
            seekProgress.setSecondaryProgress(0);
        } else {
            seekProgress.setMax(total);
            // In normal updates both bars track playback, keeping the preview start point equal to
            // the position.
            if (!second) {
                seekProgress.setProgress(mCurrent);
                seekProgress.setSecondaryProgress(mCurrent);
            } else {
                seekProgress.setSecondaryProgress(mCurrent);
            }
        }
    }

    /**
     * Moves the seek preview by next seconds and shows it. If the player's step has the wrong sign
     * for the key, it falls back to 10 seconds through getIncrements. The result is clamped to the
     * bar range; left moves both bars, right only the secondary one.
     */
    private void showTimeProgressView(int next, boolean isLeft) {
        // A positive step for rewind or a negative one for forward counts as a failed step.
        boolean seekFailed = (isLeft && next > 0) || (!isLeft && next < 0);
        if (seekFailed) {
            next = FAST_WARD_SECONDS;
            if (isLeft) {
                next = next * -1;
            }
        }

        // The icon shows the actual direction after the fallback.
        if (next > 0) {
            showRightSeekIndicator();
        } else {
            showLeftSeekIndicator();
        }

        showController();

        AppLogger.d(",next=" + next);
        // Normal steps add to the preview: secondary 600 and next 10 give 610. The fallback path
        // returns an absolute position from getIncrements.
        int progress = seekFailed ? getIncrements(next) : (seekProgress.getSecondaryProgress() + next);
        // With max 3600 a preview of 3610 becomes 3600; a negative one becomes 0.
        if (progress > seekProgress.getMax()) {
            progress = seekProgress.getMax();
        }

        if (progress < 0) {
            progress = 0;
        }

        // Rewind moves both bars together, so each repeat starts from the new position.
        if (isLeft) {
            seekProgress.setProgress(progress);
            seekProgress.setSecondaryProgress(progress);
        } else {
            seekProgress.setSecondaryProgress(progress);
        }

        mCurrent = progress;
        String text = String.format("%s / %s", formatTime(progress), formatTime(seekProgress.getMax()));
        timeText.setText(text);
        AppLogger.i("showTimeProgressView, progress=" + progress);
    }

    /**
     * Fallback step for seeking, returned as an absolute position (secondary plus step). Videos
     * shorter than 900 seconds keep the default step. Longer ones grow the step with how far the
     * preview has already moved from the position, up to 60 seconds.
     */
    private int getIncrements(int defaluteIncrements) {
        int max = seekProgress.getMax();
        int progress = seekProgress.getProgress();
        int secondProgress = seekProgress.getSecondaryProgress();
        int next = defaluteIncrements;
        Float MAX_INCREAMENTS = 60f;
        Float LENGTH_SEPRATOR = 900f;
        // Under 900 seconds the default step stays; for example secondary 300 and step 10 return
        // 310.
        if (max > 0 && max < LENGTH_SEPRATOR) {

        } else {
            // Forward example: max 3600, position 1000, secondary 1450, default 10. The gap 450
            // gives round(60 × 450 / 900) = 30, the larger of 10 and 30 is 30, so 1480 is
            // returned.
            if (defaluteIncrements >= 0) {
                if (secondProgress > progress) {
                    if (secondProgress - progress < LENGTH_SEPRATOR) {
                        next = Math.max(next, Math.round(MAX_INCREAMENTS * ((float) (secondProgress - progress) / LENGTH_SEPRATOR)));
                    } else {
                        // A gap of 900 seconds or more always steps by 60.
                        next = MAX_INCREAMENTS.intValue();
                    }
                }
            } else {
                // Backward mirrors the forward rule with negative steps, capped at -60.
                if (progress > secondProgress) {
                    if (progress - secondProgress < LENGTH_SEPRATOR) {
                        next = Math.min(next, Math.round(MAX_INCREAMENTS * ((float) (progress - secondProgress) / LENGTH_SEPRATOR)) * -1);
                    } else {
                        next = MAX_INCREAMENTS.intValue() * -1;
                    }
                } else {
                    // When the position is not ahead of the preview (as after a rewind, which
                    // keeps both bars equal), the step is -20: secondary 1000 returns 980.
                    next = -20;
                }
            }
        }
        AppLogger.d("max:" + max
                + ",progress:" + progress
                + ",secondaryProgress:" + secondProgress
                + ",next=" + next);

        // The returned value is a position, not a step; the caller still clamps it to the bar
        // range.
        int increments = secondProgress + next;
        AppLogger.d("getIncrements:" + increments);
        return increments;
    }

    /**
     * Pending hides are cancelled so the controls stay up while seeking.
     */
    private void showLeftSeekIndicator() {
        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
        mHandler.removeMessages(MSG_HIDE_TITLE);
        controllerView.setImageResource(PLAYER_STATE_FAST_LEFT);
    }

    private void showRightSeekIndicator() {
        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
        mHandler.removeMessages(MSG_HIDE_TITLE);
        controllerView.setImageResource(PLAYER_STATE_FAST_RIGHT);
    }

    private void hideProgressLayout() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Places the logo over the video as drawn, not over the whole box. The video is fitted into
     * the box: width-bound at 16:9 or wider, else height-bound, centred. The logo's size and
     * margins are fractions of that rectangle plus the letterbox offset.
     */
    private void showhideLogo(int realwidth, int realheight) {
        AppLogger.d("showhideLogo");
        if (realheight > 0 && realheight > 0) {
            float radio = ((float) realwidth) / ((float) realheight);
            // Full screen uses the display size from init; the small window uses the container's
            // current size.
            int bsw = isFullScreen() ? mScreenWidth : mRoot.getWidth();
            int bsh = isFullScreen() ? mScreenHeight : mRoot.getHeight();
            int cw = 0;
            int ch = 0;
            // Example: box 1920x1080, video 1920x800 (ratio 2.4) gives a 1920x800 rectangle with
            // 140-pixel bars top and bottom. A 1440x1080 video (ratio 1.33) gives a 1440x1080
            // rectangle with 240-pixel side bars.
            if (radio >= 16f / 9) {
                cw = bsw;
                ch = (int) ((float) bsw / realwidth * realheight);
            } else {
                cw = (int) ((float) bsh / realheight * realwidth);
                ch = bsh;
            }

            RelativeLayout.LayoutParams lp = isFullScreen() ? (RelativeLayout.LayoutParams) imageCoverFullscreen.getLayoutParams() : (RelativeLayout.LayoutParams) imageCover.getLayoutParams();
            // Left placement: margins from the rectangle's left edge. With cw 1440, side margin
            // 0.05 and box 1920, the left margin is 72 + 240 = 312.
            if (logoleft == 4) {
                lp.width = (int) (cw * logoWidth);
                lp.height = (int) (ch * logoHeight);
                lp.leftMargin = (int) (cw * logoSideMargin + (bsw - cw) / 2d);
                lp.topMargin = (int) (ch * logoTopMargin + (bsh - ch) / 2d);
            } else {//右上
                lp.width = (int) (cw * logoWidth);
                lp.height = (int) (ch * logoHeight);
                // Right placement: the logo's right edge sits the side margin inside the
                // rectangle's right edge: box 1920, cw 1440, width 0.1 and side 0.05 give 1920 −
                // 240 − 144 − 72 = 1464.
                lp.leftMargin = (int) (bsw - (bsw - cw) / 2d - cw * logoWidth - cw * logoSideMargin);
                lp.topMargin = (int) (ch * logoTopMargin + (bsh - ch) / 2d);
            }

            if (isFullScreen()) {
                imageCoverFullscreen.setLayoutParams(lp);
            } else {
                imageCover.setLayoutParams(lp);
            }
            // After sizing, visibility is applied for the current mode.
            showScaleLogo();
        }
    }

    /**
     * Hides both logo views when the logo is off; otherwise shows the view for the current size,
     * unless a hint text is visible, in which case nothing changes.
     */
    private void showScaleLogo() {
        if (!mShowLogo) {
            imageCoverFullscreen.setVisibility(View.INVISIBLE);
            imageCover.setVisibility(View.INVISIBLE);
        } else if (isFullScreen()) {
            // With an error or completion hint on screen the logo is not shown, but an already
            // visible logo is not hidden either.
            if (!(mHintText.getVisibility() == View.VISIBLE)) {
                imageCoverFullscreen.setVisibility(View.VISIBLE);
                imageCover.setVisibility(View.INVISIBLE);
            }
        } else if (!(mHintText.getVisibility() == View.VISIBLE)) {
            imageCover.setVisibility(View.VISIBLE);
            imageCoverFullscreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancels the combined hide and shows title and bar with animation; callers schedule the hide
     * again.
     */
    private void showController() {
        mHandler.removeMessages(MSG_HIDE);
        showTitleLayout(true);
        showBottomBar(true);
    }

    private void hideDelayed() {
        hideDelayed(HIDE_DELAY_SHORT);
    }

    /**
     * Restarts the combined hide timer; zero or a negative delay just cancels it.
     */
    protected void hideDelayed(int delayMs) {
        mHandler.removeMessages(MSG_HIDE);
        // A zero delay leaves the controls visible with no hide pending.
        if (delayMs > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE, delayMs);
        }
    }

    /*
     * control title layout
     */
    private void showTitleLayout(boolean animation) {
        // Child mode never shows the title. It is only shown, and animated, when not already on
        // screen.
        if (!mIsEnableChild && !titleLayout.isShown()) {
            titleLayout.setVisibility(View.VISIBLE);
            if (animation) {
                titleLayout.startAnimation(upAppearAnimation);
            }
        }
    }

    /**
     * Each call queues another message; earlier ones are not removed, so the first to arrive hides
     * the title.
     */
    private void hideTitleLayoutDelayed() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_TITLE, HIDE_DELAY_SHORT);
    }

    /**
     * Only a title that is actually shown is hidden, so the disappear animation does not run on a
     * hidden view.
     */
    private void hideTitleLayout(boolean animation) {
        if (titleLayout.isShown()) {
            titleLayout.setVisibility(View.GONE);
            if (animation) {
                titleLayout.startAnimation(upDisappearAnimation);
            }
        }
    }

    /*
     * control bottom bar
     */
    private void showBottomBar(boolean animation) {
        // Shows the touch bar on touch builds and the normal bar when it is GONE. A visible pay
        // hint is made INVISIBLE and remembered, so hideBottomBar can bring it back.
        AppLogger.d("Handler sends message to show bottom bar.");
        if (mIsSupportTouchVersion) {
            mBottomControllerBarForTouch.setVisibility(View.VISIBLE);
        }
        if (mBottomControllerBar != null) {
            mHandler.removeMessages(MSG_HIDE);
            if (mBottomControllerBar.getVisibility() == View.GONE) {
                mBottomControllerBar.setVisibility(View.VISIBLE);

                // INVISIBLE, not GONE, marks a hint hidden by the bar; hideBottomBar restores only
                // that state.
                if (mPayHintView.getVisibility() == View.VISIBLE) {
                    mPayHintView.setVisibility(View.INVISIBLE);
                    needShowPayHint = true;
                }
                if (animation) {
                    mBottomControllerBar.startAnimation(downAppearAnimation);
                }
            }
        }

    }

    private void hideBottomBarDelayed() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOMBAR, HIDE_DELAY_SHORT);
    }

    /**
     * Hides the touch bar and the normal bar. A pay hint that showBottomBar made INVISIBLE becomes
     * visible again.
     */
    private void hideBottomBar(boolean animation) {
        if (mBottomControllerBar != null) {
            if (mIsSupportTouchVersion) {
                if (mBottomControllerBarForTouch.getVisibility() == View.VISIBLE) {
                    mBottomControllerBarForTouch.setVisibility(View.GONE);
                }
            }
            if (mBottomControllerBar.isShown()) {
                mBottomControllerBar.setVisibility(View.GONE);
                // A hint that was GONE stays GONE; only one hidden by the bar returns.
                if (mPayHintView.getVisibility() == View.INVISIBLE) {
                    mPayHintView.setVisibility(View.VISIBLE);
                    needShowPayHint = false;
                }
                // The disappear animation is skipped while another animation is still attached to
                // the bar.
                if (animation && mBottomControllerBar.getAnimation() == null) {
                    mBottomControllerBar.startAnimation(downDisappearAnimation);
                }
            }
        }
    }

    /**
     * Despite the name, it shows the play icon, hides the pause ad and schedules the title and bar
     * to hide.
     */
    private void hidePause() {
        hideBottomBarDelayed();
        hideTitleLayoutDelayed();
        if (mIsSupportTouchVersion)
            btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_play);
        controllerView.setImageResource(PLAYER_STATE_PLAY);
        ShowOrHidePauseView(true);
    }

    /**
     * Loading only changes the icon to the pause control; the spinner is handled by its callers.
     */
    @Override
    public void showLoading() {
        if (mIsSupportTouchVersion) {
            btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_pause);
        }
        controllerView.setImageResource(PLAYER_STATE_STOP);
    }

    /**
     * Called on error and when the huaping small window stops.
     */
    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Handles vrs video info: checks the child limit, builds one URL per definition, sets up logo,
     * counts and episode order for the menu, classifies the fee, then either starts playback,
     * fetches a key, or shows the pay hint or pay screen.
     */
    @Override
    public void addVideoInfo(VideoInfo model) {
        // A child whose daily time is used up gets the lock view and nothing else is loaded.
        if (setVrsChildAlarmPara(model)) {
            return;
        }
        mVideoInfo = model;

        // Fee, DRM and logo flags reset, so values from the previous item never carry over.
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        tvVerLogo = 0;
        mIsFee = 0;
        mIsDRM = 0;

        mVideoLength = model.data.tvLength;
        List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo = model.data.playInfo;
        VideoInfo.DataEntity.LogoInfoEntity logoInfo = (model.data.logoInfo);
        VideoInfo.DataEntity dataInfo = (model.data);
        boolean isPreferSameDefinitionFileExist = false;
        // -1 when no player exists; the loop then returns on its first pass without playing.
        int preferDefinition = getCurrentDefinitionValue();

        if (mIsDts) {
            mDtsPlayLogo.setVisibility(View.VISIBLE);
            mBottomPlayerTips.setBackgroundResource(R.drawable.player_tips_episode_dts);
        } else {
            mDtsPlayLogo.setVisibility(View.GONE);
            mBottomPlayerTips.setBackgroundResource(R.drawable.player_tips_episode);
        }

        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        String url;
        for (int i = 0; i < playInfo.size(); i++) {
            if (mIsDts) {
                url = playInfo.get(i).url;
                if (mMenuWindowLayout != null) {
                    mMenuWindowLayout.setDts(mIsDts);
                }
            } else {
                // Without the local service the server URL is used directly; otherwise it is
                // rewritten to go through the local base, port and flag.
                if (Util.getPlayParams(getContext()) == 0) {
                    url = playInfo.get(i).url;
                } else {
                    url = mBaseUrl + ":" + mPort + "/" + mBaseUrlFlag + playInfo.get(i).url;
                }
            }
            // Stops the whole method, so with no player nothing below runs, not even the fee
            // handling.
            if (preferDefinition == -1) {
                return;
            }
            // When the current definition is in the list, its logo flag is used directly;
            // otherwise chosevLogoInfoByDefinition searches the fallback chain.
            if (playInfo.get(i).versionId == getCurrentDefinitionValue()) {
                isPreferSameDefinitionFileExist = true;
                tvVerLogo = playInfo.get(i).hasLogo;
            }

            //将服务器清晰度码流转换为sdk码流定义
            int sdkDefinition = DefinitionHelper.getPlayerDefinitionByServerDefinition(playInfo.get(i).versionId);
            playerSdkPlayInfo.setPlayUrl(sdkDefinition, url);
        }

        builder.setPlayUrl(playerSdkPlayInfo);

        // Runs only when no entry matched the current definition.
        if (!isPreferSameDefinitionFileExist) {
            chosevLogoInfoByDefinition(playInfo, preferDefinition);
        }
        initLogoInfo(true, logoInfo);

        // tvStype 1 is a regular episode; anything else is a trailer.
        isTrailer = dataInfo.tvStype == 1 ? false : true;
        mCateId = dataInfo.categoryId;
        mCateCode = dataInfo.categoryCode;
        mSortOrder = model.extend.sortOrder;
        mEpisodeType = model.data.episodeType;

        // Episode count: always-full-screen hosts add appended trailers unless tvIsEarly is
        // non-zero; category 100 adds trailerCount except for DTS; other categories add appended
        // trailers.
        if (mAlwayFullScreen) {
            if (model.data.tvIsEarly == 0) {
                mVideoCount = model.extend.maxVideoOrder + model.extend.trailerAppendCount;
            } else {
                mVideoCount = model.extend.maxVideoOrder;
            }
        } else {
            // Example: category 100 with maxVideoOrder 30 and trailerCount 3 gives 33 (30 for
            // DTS).
            if (model.data.categoryCode == 100) {
                if (mIsDts) {
                    mVideoCount = model.extend.maxVideoOrder;
                } else {
                    mVideoCount = model.extend.maxVideoOrder + model.extend.trailerCount;
                }
            } else {
                mVideoCount = model.extend.maxVideoOrder + model.extend.trailerAppendCount;
            }
        }

        // A trailer from another playlist is numbered after the regular episodes in category 100
        // (videoOrder 2 with 30 episodes gives 32); other categories use its formal order. A
        // trailer of this album keeps its own order and is shown as trailer type 1.
        if (isTrailer) {
            // The trailer belongs to a different playlist from the album that was opened.
            if (dataInfo.playlistId != mAid) {
                if (mCateCode == 100) {
                    mVideoOrder = dataInfo.videoOrder + model.extend.maxVideoOrder;
                } else {
                    mVideoOrder = dataInfo.tvFormalOrder;
                }
                mMenuWindowLayout.episodeLayoutUpdate(mAid, videoId, mVideoType, mCateCode, mSortOrder, mEpisodeType, false, mVideoCount, mVideoOrder);
            } else {//预告
                mVideoOrder = dataInfo.videoOrder;
                mMenuWindowLayout.episodeLayoutUpdate(dataInfo.playlistId, videoId, mVideoType, mCateCode, mSortOrder, 1, true, mVideoCount, mVideoOrder);
            }
        } else {
            mVideoOrder = dataInfo.videoOrder;
            mMenuWindowLayout.episodeLayoutUpdate(dataInfo.playlistId, videoId, mVideoType, mCateCode, mSortOrder, mEpisodeType, false, mVideoCount, mVideoOrder);
        }
        if (scalePlayerCallback != null) {
            scalePlayerCallback.onPrepared(mMenuWindowLayout.getEpisodeType(), mMenuWindowLayout.getEpisodeVideoOrder(), dataInfo.tvName, "", false);
            scalePlayerCallback.onPlayRequest(mMenuWindowLayout.getEpisodeType(), mMenuWindowLayout.getEpisodeVideoOrder(), dataInfo.tvName, "", false, isTrailer, mVideoCount);
        }
        setScaleScreenViewName(dataInfo.tvName);

        // fee 2 makes the whole album paid (FEE_ALBUM); otherwise tvSetIsFee 1 makes just this
        // video paid (FEE_VIDEO).
        if (dataInfo.fee == 2) {
            mIsFee = FEE_ALBUM;
        } else {
            if (dataInfo.tvSetIsFee == 1) {
                mIsFee = FEE_VIDEO;
            }
        }
        AppLogger.d("addVideoInfo dts is " + mIsDts + ", mFee = " + mIsFee);
        // DTS: paid content plays only when dtsStatus is 1, otherwise only the buy hint shows;
        // free DTS plays after the check starts.
        if (mIsDts) {
            AppLogger.d("addVideoInfo dts true");
            // southMediaCheck answers later, so setDataSource runs with the state at INIT, which
            // plays.
            if (mIsFee == 1 || mIsFee == 2) {
                if (dataInfo.dtsStatus == 1) {
                    AppLogger.d("addVideoInfo dts true 1");
                    southMediaCheck(1);
                    setDataSource();
                } else {
                    AppLogger.d("addVideoInfo dts true 2");
                    mPayHintView.setVisibility(View.INVISIBLE);
                    mDefaultCover.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);
                    mShowTryOrPayInSmallScreenHint = true;
                    mPayHintView.setVisibility(View.VISIBLE);
                    setPaySmallScreenHint(true);
                    startPayActvity = false;
                }
            } else {
                AppLogger.d("addVideoInfo dts true 3");
                southMediaCheck(0);
                setDataSource();
            }
        } else {
            AppLogger.d("addVideoInfo dts false ");
            mIsDRM = dataInfo.tvPlayType;
            // FEE_ALBUM: logged-in users fetch a key, which leads to addMKey or onMKeyError;
            // others play as a trial with the trial hint.
            if (mIsFee == FEE_ALBUM) {
                if (mHelper.getIsLogin()) {
                    AppLogger.d("addVideoInfo dts false 1");
                    southMediaCheck(1);
                    // Playback waits for the key; addMKey or onMKeyError then call setDataSource.
                    mVideoPlayerPresenter.loadMKey(mHelper.getLoginPassport(), mHelper.getLoginToken(), mAid, videoId);
                } else {
                    AppLogger.d("addVideoInfo dts false 2");
                    // Not logged in: the trial plays with the hint already up.
                    mPayHintView.setVisibility(View.VISIBLE);
                    setPaySmallScreenHint(true);

                    southMediaCheck(1);
                    setDataSource();
                }

            } else if (mIsFee == 2) {
                // FEE_VIDEO: logged-in users fetch a key; others get the cover and either the pay
                // screen (once, outside home view) or the pay hint.
                if (mHelper.getIsLogin()) {
                    AppLogger.d("addVideoInfo dts false 3");
                    southMediaCheck(1);
                    mVideoPlayerPresenter.loadMKey(mHelper.getLoginPassport(), mHelper.getLoginToken(), mAid, videoId);
                } else {
                    AppLogger.d("addVideoInfo dts false 4");
                    mPayHintView.setVisibility(View.INVISIBLE);
                    mDefaultCover.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);
                    mShowTryOrPayInSmallScreenHint = true;
                    // The pay screen opens automatically only if this view did not just open it
                    // and is not in home view.
                    if (!startPayActvity && !mIsInHomeView) {
                        initPayActivityCallback(2);
                        ActivityLauncher.startPayActivity(getContext(), "playerPage", mPaySourceComeFromType, mIsEnableChild);
                    } else {
                        showPayHintText();
                    }
                    // Reset so the next item can open the pay screen again.
                    startPayActvity = false;
                }
            } else {
                AppLogger.d("addVideoInfo dts false 5");
                southMediaCheck(0);
                setDataSource();
            }
        }
    }


    /**
     * Copies the logo info and decides whether the logo shows: not when logo is 0, and for vrs not
     * when the definition has no logo. A "width:height" dimension also sets the video's real size;
     * anything that does not parse is logged and ignored.
     */
    private void initLogoInfo(boolean isVrs, VideoInfo.DataEntity.LogoInfoEntity logoInfo) {
        logo = logoInfo.logo;
        logoleft = logoInfo.logoleft;
        logoWidth = logoInfo.width;
        logoHeight = logoInfo.height;
        logoSideMargin = logoInfo.side_margin;
        logoTopMargin = logoInfo.top_margin;

        // Album data passes isVrs false, so only the logo value decides.
        if (logo == 0 || (isVrs && tvVerLogo == 0)) {
            mShowLogo = false;
        } else {
            mShowLogo = true;
        }

        // Only a value with exactly two parts is used, for example "1920:800".
        if (!TextUtils.isEmpty(logoInfo.dimension)) {
            String[] size = logoInfo.dimension.split(":");
            if (size.length == 2) {
                try {
                    mScreenContainer.setVideoRealSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
                } catch (Exception e) {
                    AppLogger.w("init video width/height error,dimension=" + logoInfo.dimension);
                }
            }
        }
    }

    /**
     * Finds the logo flag for the preferred definition, following a fixed fallback chain when it
     * is missing: 31, 21, 1, 2, 51, 32, 267, 265, 261, 263, then the first entry. A starting value
     * outside this chain changes nothing when it has no match.
     */
    public void chosevLogoInfoByDefinition(List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo, int preferDefinition) {
        for (PgcAlbumInfo.DataEntity.PlayListEntity playListEntity :
                playInfo) {
            if (playListEntity.versionId == preferDefinition) {
                tvVerLogo = playListEntity.hasLogo;
                return;
            }
        }
        // An empty list stops the search with tvVerLogo unchanged.
        if (playInfo.size() > 0) {
            if (preferDefinition == 31) {
                chosevLogoInfoByDefinition(playInfo, 21);
            } else if (preferDefinition == 21) {
                chosevLogoInfoByDefinition(playInfo, 1);
            } else if (preferDefinition == 1) {
                chosevLogoInfoByDefinition(playInfo, 2);
            } else if (preferDefinition == 2) {
                chosevLogoInfoByDefinition(playInfo, 51);
            } else if (preferDefinition == 51) {
                chosevLogoInfoByDefinition(playInfo, 32);
            } else if (preferDefinition == 32) {
                chosevLogoInfoByDefinition(playInfo, 267);
            } else if (preferDefinition == 267) {
                chosevLogoInfoByDefinition(playInfo, 265);
            } else if (preferDefinition == 265) {
                chosevLogoInfoByDefinition(playInfo, 261);
            } else if (preferDefinition == 261) {
                chosevLogoInfoByDefinition(playInfo, 263);
            } else if (preferDefinition == 263) {
                // End of the chain: the first entry's flag is used.
                tvVerLogo = playInfo.get(0).hasLogo;
            }
        }
    }

    /**
     * Album (pgc) info: sets counts, menu episodes, title and logo. Playback itself starts from
     * addPgcPlayList. Missing data shows the data-error hint.
     */
    @Override
    public void addAlbumData(AlbumInfo model) {
        mIsDRM = 0;
        this.mAlbumInfo = model;
        // Without data, the error hint replaces playback.
        if (model.data == null) {
            onError();
            return;
        }
        mCateCode = mAlbumInfo.data.cateCode;

        tvVerLogo = 0;
        mIsFee = 0;
        mVideoLength = model.data.tvLength;
        mVideoOrder = model.data.videoOrder;
        // An empty count means 0; any other text must parse as a number.
        if (TextUtils.isEmpty(model.data.latestVideoCount)) {
            mVideoCount = 0;
        } else {
            mVideoCount = Integer.parseInt(model.data.latestVideoCount);
        }
        // Album episodes start with sort order 0 and type 0 in the menu.
        mMenuWindowLayout.episodeLayoutUpdate(mAid, videoId, mVideoType, mCateCode, 0, 0, false, mVideoCount, mVideoOrder);
        if (scalePlayerCallback != null) {
            scalePlayerCallback.onPrepared(mMenuWindowLayout.getEpisodeType(),
                    mMenuWindowLayout.getEpisodeVideoOrder(),
                    model.data.tvName, model.data.tvDesc, true);
            scalePlayerCallback.onPlayRequest(mMenuWindowLayout.getEpisodeType(),
                    mMenuWindowLayout.getEpisodeVideoOrder(),
                    model.data.tvName, model.data.tvDesc, true, isTrailer, mVideoCount);
        }
        AlbumInfo.DataEntity dataInfo = model.data;
        if (dataInfo != null) {
            setScaleScreenViewName(dataInfo.tvName);
            initLogoInfo(false, dataInfo.logoInfo);
        } else {
            onError();
        }
    }

    /**
     * Sets the title in the normal and, when present, the child controller.
     */
    private void setScaleScreenViewName(String name) {
        mControllerTitle.setText(name);
        if (mChildControllerTitle != null) mChildControllerTitle.setText(name);
    }

    /**
     * Pgc play list: builds one m3u8 URL per definition (through the local service when in use),
     * starts the check with free type 0 and plays. The child limit is checked first.
     */
    @Override
    public void addPgcPlayList(PgcAlbumInfo model) {
        // A child out of time gets the lock view instead.
        if (setPgcChildAlarmPara(model)) {
            return;
        }
        if (model != null && model.data != null && model.data.playList != null) {
            List<PgcAlbumInfo.DataEntity.PlayListEntity> playList = model.data.playList;
            playerSdkPlayInfo = new PlayerSdkPlayInfo();
            String url;
            for (int i = 0; i < playList.size(); i++) {
                if (Util.getPlayParams(getContext()) == 0) {
                    url = playList.get(i).m3u8Url;
                } else {
                    url = mBaseUrl + ":" + mPort + "/" + mBaseUrlFlag + playList.get(i).m3u8Url;
                }

                int sdkDefinition = DefinitionHelper.getPlayerDefinitionByServerDefinition(playList.get(i).versionId);
                playerSdkPlayInfo.setPlayUrl(sdkDefinition, url);
            }
            // The check answers later, so playback starts while the state is still INIT.
            southMediaCheck(0);
            setDataSource();
        }
    }

    /**
     * Shows the data-error hint and drops the presenter; a later setPlayParams or replay creates a
     * new one. isShowingErrorView matches this exact text.
     */
    @Override
    public void onError() {
        hideChildUnlockView();
        hideProgressLayout();
        AppLogger.d("onError in scalescreenview");
        // The presenter is released so this item loads no further data.
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
        mHintText.setText(R.string.data_err);
        mHintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void addRecommendData(VideoDetailRecommend model) {

    }

    @Override
    public void addAlbumVideosData(List<EpisodeVideos.Video> newDatas) {

    }

    @Override
    public void likeSuccess() {

    }

    /**
     * The key is appended to every URL as an "&mkey=" query part, then playback starts. It does
     * nothing if the play info was cleared meanwhile.
     */
    @Override
    public void addMKey(PermissionCheck model) {
        if (playerSdkPlayInfo != null) {
            mKey = model.data.mkey;
            // Kept in mKey, so isPaidVideo, the trial rules and history resume treat the video as
            // paid.
            String temp = "&mkey=" + mKey;
            playerSdkPlayInfo.expandUrl(temp);
            setDataSource();
        }
    }

    /**
     * No key: FEE_ALBUM plays as a trial with the hint; FEE_VIDEO shows the buy hint and opens the
     * pay screen once, outside home view.
     */
    @Override
    public void onMKeyError() {
        if (TextUtils.isEmpty(mPayHintView.getText())) {
            setPaySmallScreenHint(true);
        }
        // The trial plays with the spinner hidden and the hint up.
        if (mIsFee == 1) {
            mProgressBar.setVisibility(View.GONE);
            mPayHintView.setVisibility(View.VISIBLE);
            setDataSource();
        } else if (mIsFee == 2) {
            // Nothing plays for FEE_VIDEO without a key.
            mPayHintView.setVisibility(View.VISIBLE);
            mShowTryOrPayInSmallScreenHint = true;
            if (!startPayActvity && !mIsInHomeView) {
                initPayActivityCallback(2);
                ActivityLauncher.startPayActivity(getContext(), mPaySourceComeFromType);
            }
            startPayActvity = false;
        }
    }

    @Override
    public void addTagListData(List<ListAlbumModel> newDatas) {

    }

    /**
     * The item is offline: the presenter is dropped and the offline hint shown.
     */
    @Override
    public void onUrlError() {
        AppLogger.w("onUrlError");
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
        mHintText.setText(R.string.scale_player_video_offline);
        mHintText.setVisibility(View.VISIBLE);
    }

    /**
     * Return code "998" fails the check, which stops playback and shows the failure text; any
     * other code passes. A null result leaves the state at INIT.
     */
    @Override
    public void onSouthMediaCheck(SouthMediaCheckResult result) {
        if (result != null) {
            // Only this exact code counts as a failure.
            if (TextUtils.equals(result.getReturncode(), "998")) {
                southMediaCheckFail();
                Toast.makeText(getContext(), "云视听播控平台鉴权失败！", Toast.LENGTH_SHORT).show();
            } else {
                southMediaCheckSuccess();
            }
            AppLogger.d("returnCode = " + result.getReturncode() + "/returnMsg" + result.getReturnmsg());
        }
    }

    /**
     * A failed request counts as a pass, so network errors never block playback.
     */
    @Override
    public void onSouthMediaCheckError() {
        southMediaCheckSuccess();
        AppLogger.d("onSouthMediaCheckError");
    }

    @Override
    public void onChildAlarmInfo(ChildAlarmInfo info) {

    }

    @Override
    public void onChildAlarmInfoError() {

    }

    private ImageView mDtsPlayLogo;

    /**
     * Switches the audio track on the current player, if any, and always saves the choice for
     * later players.
     */
    public void changeSoundChannel(boolean multiChannel) {
        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.selectAudio(multiChannel ? 0 : 1);//index 0 dts 5.1，index 1 dts stereo
        }
        Util.setDtsMultiChannelEnabled(getContext(), multiChannel);
    }

    /**
     * true hides: the image becomes INVISIBLE, the text and ad flag GONE. false shows all three.
     */
    private void ShowOrHidePauseView(boolean isHide) {
        this.pauseImageView.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
        this.pauseTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mPauseAdFlagView.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the menu once: pause ad hidden, event reported, definition selected, focus frame
     * shown. Focus is placed after layout via post, and the menu auto-hides after 10 seconds.
     */
    private void showMenuWindow() {
        if (mMenuWindowLayout != null && mMenuWindowLayout.getVisibility() != VISIBLE) {
            mMenuWindowLayout.setDts(mIsDts);
            ShowOrHidePauseView(true);
            RequestManager.getInstance().onEvent("6_player_menu", "100001", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
            mMenuWindowLayout.setDefinitionSelectPos(getCurrentDefinitionValue());
            mMenuWindowLayout.setVisibility(VISIBLE);
            mFocusBorderView.setVisibility(VISIBLE);
            // Posted so the menu has laid out its episode items before focus moves.
            mMenuWindowLayout.post(new Runnable() {
                @Override
                public void run() {
                    AppLogger.d("mVideoOrder=" + mVideoOrder);
                    AppLogger.d("mVideoCount=" + mVideoCount);
                    // Focus goes to the current episode, clamped to the count: order 12 with 10
                    // episodes focuses 10.
                    int defaultFocus = mVideoOrder;
                    if (mVideoOrder > mVideoCount) {
                        defaultFocus = mVideoCount;
                    }
                    mMenuWindowLayout.setDefaultFocus(defaultFocus);
                }
            });

            // Each opening restarts the hide timer.
            mHandler.removeMessages(MSG_HIDE_MENU);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MENU, HIDE_MENU_DELAY);
        }
    }

    /**
     * Hides a visible menu and always drops its focus.
     */
    private void hideMenuWindow() {
        if (mMenuWindowLayout != null && mMenuWindowLayout.getVisibility() == VISIBLE) {
            mMenuWindowLayout.setVisibility(INVISIBLE);
        }
        if (mMenuWindowLayout != null) {
            mMenuWindowLayout.clearFocus();
        }
    }

    /**
     * Sends the current definition list to the menu (and the child callback): the album play list
     * for pgc, the video play info for vrs. Missing data leaves both unchanged.
     */
    private void updateDefinitionLayoutInMenuWindow() {
        if (mMenuWindowLayout != null) {
            if (mVideoType != 0) {
                if (mAlbumInfo != null && mAlbumInfo.data != null && mAlbumInfo.data.playList != null) {
                    if (mChildParameterCallBack != null) {
                        mChildParameterCallBack.updateDefinition(mAlbumInfo.data.playList, getCurrentDefinitionValue());
                    }
                    mMenuWindowLayout.definitionLayoutUpdate(mAlbumInfo.data.playList, getCurrentDefinitionValue());
                }
            } else {
                if (mVideoInfo != null && mVideoInfo.data != null && mVideoInfo.data.playInfo != null) {
                    if (mChildParameterCallBack != null) {
                        mChildParameterCallBack.updateDefinition(mVideoInfo.data.playInfo, getCurrentDefinitionValue());
                    }
                    mMenuWindowLayout.definitionLayoutUpdate(mVideoInfo.data.playInfo, getCurrentDefinitionValue());
                }
            }
        }
    }

    // 获取当前清晰度的服务器版本号
    public int getCurrentDefinitionValue() {
        // Without a player there is no definition; callers treat -1 as unknown.
        if (mValsaRoPlayer == null) {
            return -1;
        } else {
            //获取SDK码流定义表示的当前清晰度，将其转换为服务器版本号
            return DefinitionHelper.getServerDefinitionByPlayerDefinition(mValsaRoPlayer.getCurrentDefinition(), 1);
        }
    }

    /**
     * pos indexes the play list shown in the menu. Switches the player's definition, blocks
     * seeking until the next onPlay, ignores the next zero progress, updates the logo and hides
     * the menu.
     */
    public void changeDefinition(int pos) {
        if (mValsaRoPlayer != null) {
            PgcAlbumInfo.DataEntity.PlayListEntity playListEntity;
            // Non-zero type is pgc; its logo flag is always taken as 1.
            if (mVideoType != 0) {//pgc
                if (mAlbumInfo != null && mAlbumInfo.data != null && mAlbumInfo.data.playList != null) {
                    playListEntity = mAlbumInfo.data.playList.get(pos);
                    // The pgc list entries do not supply the logo flag here.
                    tvVerLogo = 1;
                } else {
                    return;
                }
            } else {
                if (mVideoInfo != null && mVideoInfo.data != null && mVideoInfo.data.playInfo != null) {
                    playListEntity = mVideoInfo.data.playInfo.get(pos);
                    tvVerLogo = playListEntity.hasLogo;
                } else {
                    return;
                }
            }
            //将服务器清晰度定义转换为SDK接收的清晰度定义
            int sdkDefinition = DefinitionHelper.getPlayerDefinitionByServerDefinition(playListEntity.versionId, 4);
            // Seeking resumes only when onPlay runs for the new stream.
            mChangeDefinition = true;
            canSeek = false;
            mValsaRoPlayer.changeDefinition(sdkDefinition);

            // The logo shows unless the logo info or the new definition turns it off.
            if (!(logo == 0 || tvVerLogo == 0)) {
                mShowLogo = true;
                if (isFullScreen) {
                    imageCoverFullscreen.setVisibility(View.VISIBLE);
                    imageCover.setVisibility(View.INVISIBLE);
                } else {
                    imageCover.setVisibility(View.VISIBLE);
                    imageCoverFullscreen.setVisibility(View.INVISIBLE);
                }
            } else {
                mShowLogo = false;
                imageCover.setVisibility(View.INVISIBLE);
                imageCoverFullscreen.setVisibility(View.INVISIBLE);
            }

            // The menu is removed (GONE) after a choice.
            if (mMenuWindowLayout != null && mMenuWindowLayout.getVisibility() == VISIBLE) {
                mMenuWindowLayout.setVisibility(GONE);
            }
            // The event carries the chosen definition's server version id.
            RequestManager.getInstance().onEvent("6_player_menu", "6_player_menu_definition", String.valueOf(mAid), String.valueOf(videoId), String.valueOf(playListEntity.versionId), null, null);
        }
    }

    /**
     * History intent for one specific package build. The media id is the album id for vrs and the
     * vid for pgc; with menu sort order 0 the order is counted from the end.
     */
    private void sendBroadCastToXiaoMi() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.cybenia.tv.vod.xiaomi.action.HISTORY");
        mIntent.putExtra("tv_length", mDuration);
        mIntent.putExtra("watch_time", mCurrent);
        if (mVideoType == 0) {
            mIntent.putExtra("media_id", mAid);
        } else {
            mIntent.putExtra("media_id", videoId);
        }
        // Sort order 0 reverses the order: 20 episodes and order 3 send 17.
        if (mMenuWindowLayout.getEpisodeSortOrder() == 0) {
            mIntent.putExtra("video_order", (mVideoCount - mVideoOrder));
        } else {
            mIntent.putExtra("video_order", mVideoOrder);
        }
        mIntent.putExtra("video_count", mVideoCount);
        getContext().sendBroadcast(mIntent);
    }


    //=======================start to support play in order in episode list====================//

    private void getNextEpisodeInfo() {
        // Clears the list and decides the next episode. When the menu says this is the last
        // episode the album id is stored alone; otherwise an async page fetch fills the list.
        AppLogger.d("getNextEpisodeInfo");
        mNextEpisodeInfo.clear();
        // isLastEpisode returns -1 for the last episode, else the position of the next one.
        int position = mMenuWindowLayout.isLastEpisode(mVideoOrder);
        if (position == -1) {
            AppLogger.d("getNextEpisodeInfo return for last episode from menu layout aid = " + mAid);
            mNextEpisodeInfo.add(mAid);
            return;
        }
        // vrs and pgc use different page requests.
        if (mVideoType == 0) {
            getVrsData(position);
        } else {
            getPgcData(position);
        }
    }

    /**
     * Fetches the page of episodes holding the next position and hands it to afterGetVrsData.
     * Errors are ignored, which leaves the list empty.
     */
    private void getVrsData(int position) {
        int sortOrder = mMenuWindowLayout.getEpisodeSortOrder();
        int pageSize = mMenuWindowLayout.getPageSize();

        int page;
        // Ascending pages count from the start: page size 10 puts position 20 on page 2 and
        // position 21 on page 3.
        if (sortOrder == 1) {
            if (position % pageSize == 0) {
                page = position / pageSize;
            } else {
                page = position / pageSize + 1;
            }
        } else {
            // Other sort orders count from the end: 50 episodes, size 10, position 21 give (50 −
            // 21) / 10 + 1 = 3.
            page = (mMenuWindowLayout.getEpisodeTotalCount() - position) / pageSize + 1;
        }

        // The result arrives later; onComplete treats an empty list as the lookup not being done.
        NetworkApi.getVrsEpisdoeVideosData(mAid, 0, sortOrder, Util.getPartnerNo(getContext()), page, pageSize, new DisposableObserver<VrsEpisodeVideos>() {
            @Override
            public void onNext(VrsEpisodeVideos vrsEpisodeVideos) {
                // Only status 0 is used; anything else leaves the list empty.
                if (vrsEpisodeVideos != null && vrsEpisodeVideos.status == 0) {
                    EpisodeVideos videoList = VrsEpisodeVideos.vrsConvert2Videos(vrsEpisodeVideos.data);
                    if (videoList != null && videoList.videos != null) {
                        afterGetVrsData(videoList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Finds the next episode in the fetched page by order and stores id, vid, type and order. No
     * match stores -1; the last episode stores the album id.
     */
    private void afterGetVrsData(EpisodeVideos newDatas) {
        if (newDatas.videos != null) {
            // Position is read again because the menu state may have changed while the request
            // ran.
            int position = mMenuWindowLayout.isLastEpisode(mVideoOrder);
            if (position == -1) {
                mNextEpisodeInfo.add(mAid);
                return;
            }
            int videoOrder = -1;
            int type = mMenuWindowLayout.getEpisodeType();
            int videoType = mVideoType;
            for (int i = 0; i < newDatas.videos.size(); i++) {
                // Category 100, regular episodes and trailer type use videoOrder; others use their
                // formal order.
                if (mCateCode == 100 || newDatas.videos.get(i).tvStype == 1 || type == 1) {
                    videoOrder = newDatas.videos.get(i).videoOrder;
                } else {
                    videoOrder = newDatas.videos.get(i).tvFormalOrder;
                }
                if (videoOrder != position) {
                    continue;
                }
                // These four values, in this order, are what onComplete reads at indexes 1 and 2.
                mNextEpisodeInfo.add(newDatas.videos.get(i).id);
                mNextEpisodeInfo.add(newDatas.videos.get(i).tvVerId);
                mNextEpisodeInfo.add(videoType);
                mNextEpisodeInfo.add(videoOrder);
                break;
            }
            // -1 tells onComplete that no match was found.
            if (mNextEpisodeInfo.size() == 0) {
                mNextEpisodeInfo.add(-1);
            }
        } else {
            // No video list: treated like the last episode.
            mNextEpisodeInfo.add(mAid);
        }
    }

    private void getPgcData(int position) {
        // Pgc pages are always three videos.
        int totalCount = mMenuWindowLayout.getEpisodeTotalCount();
        int sortOrder = 0;
        // Descending pages count from the end: 10 videos with position 7 give (10 − 7) / 3 + 1 =
        // 2.
        int page = (totalCount - position) / 3 + 1;

        // cate code 9999998 is requested in ascending order, counting pages from the first
        if (mCateCode == 9999998) {
            sortOrder = 1;
            page = (position - 1) / 3 + 1;
        }

        // The result is handled in afterGetPgcData; errors leave the list empty.
        NetworkApi.getPgcEpisdoeVideosData(mAid, page, 3, sortOrder, new DisposableObserver<PgcEpisodeVideos>() {
            @Override
            public void onNext(PgcEpisodeVideos pgcEpisodeVideos) {
                if (pgcEpisodeVideos != null && pgcEpisodeVideos.status == 0) {
                    EpisodeVideos videoList = PgcEpisodeVideos.pgcConvert2Videos(pgcEpisodeVideos.data);
                    if (videoList != null && videoList.videos != null) {
                        afterGetPgcData(videoList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes the next episode from the fetched page by index and stores id, vid, type and order. If
     * the position is -1 only the current vid is stored; an index past the page stores nothing.
     */
    private void afterGetPgcData(EpisodeVideos newDatas) {
        if (newDatas != null && newDatas.videos != null) {
            int position = mMenuWindowLayout.isLastEpisode(mVideoOrder);
            int sortOrder = mMenuWindowLayout.getEpisodeSortOrder();
            int pageSize = mMenuWindowLayout.getPageSize();
            // isLastEpisode -1 means there is no next episode.
            if (position != -1) {
                int index;
                // Ascending index is (position − 1) mod page size: position 7 with size 3 gives 0.
                if (sortOrder == 1) {
                    index = (position - 1) % pageSize;
                } else {
                    // Descending index counts from the end: 10 videos, position 7, size 3 give 3
                    // mod 3 = 0.
                    index = (mMenuWindowLayout.getEpisodeTotalCount() - position) % pageSize;
                }

                // An index beyond the page leaves the list empty, which onComplete treats as no
                // next episode.
                if (index < newDatas.videos.size()) {
                    mNextEpisodeInfo.add(newDatas.videos.get(index).id);
                    mNextEpisodeInfo.add(newDatas.videos.get(index).tvVerId);
                    mNextEpisodeInfo.add(mVideoType);
                    mNextEpisodeInfo.add(newDatas.videos.get(index).videoOrder);
                }
            } else {
                AppLogger.d("getNextEpisodeInfo in afterGetPgcData return for out of episode video index");
                // A single entry tells onComplete the list ended.
                mNextEpisodeInfo.add(videoId);
            }
        }
    }

    /**
     * Lets the host drop a scroll pause without resuming playback.
     */
    public void clearScrollPause() {
        mScrollPause = false;
    }

    /**
     * Point-report callback asking for a history save with broadcast.
     */
    @Override
    public void onReportHistory() {
        saveHistory(true);
    }

    /**
     * True when no host listener is set.
     */
    public boolean isScalePlayerCallbackEmpty() {
        return scalePlayerCallback == null;
    }

    /**
     * @return true: 错误信息显示   false错误信息没有显示
     */
    public boolean isShowingErrorView() {
        return mHintText.getVisibility() == View.VISIBLE &&
                getResources().getText(R.string.data_err).equals(mHintText.getText());
    }

    /**
     * The hosting screen. The older detail screen listens under the first five names, the newer
     * detail, player and child screens under the last five; each event goes out under both.
     */
    public interface ScalePlayerCallback {
        /**
         * Every method has an empty default, so a host implements only what it needs.
         */
        default void onJumpToPayActivity(int flag) {
        }

        default void onFullScreenChange(boolean isFullScreen) {
        }

        /**
         * For vrs the fourth argument is always ""; album data passes its description there.
         */
        default void onPrepared(int videoType, int videoOrder, String tvName, String dummy, boolean isAlbumType) {
        }

        /**
         * Receives the stored next-episode value, or 0 when the lookup had not finished.
         */
        default void onPlayCompleted(int vid) {
        }

        default void onChangeToSmallScreen() {
        }

        default void onFullScreenChanged(boolean isFullScreen) {
        }

        /**
         * count is the menu's episode video order and displayCount the total episode count.
         */
        default void onPlayRequest(int videoType, int count, String tvName, String tvDesc, boolean updateEpisode,
                                   boolean isTrailer, int displayCount) {
        }

        default void onEpisodeSelected(int episodeType) {
        }

        default void onPlayEnd() {
        }

        /**
         * Position in seconds from each progress update.
         */
        default void onProgressChanged(int progress) {
        }
    }

    /** The child detail screen's name for the same callback. */
    public interface PlayerCallback extends ScalePlayerCallback {
    }

    /** Told when the player goes full screen or back to its small window. */
    public interface ScaleViewSizeChangeCallBack {
        /**
         * Fired only when the size actually changes.
         */
        void onScaleViewSizeChange(boolean isFullScreen);
    }

    /**
     * Child-screen listener for the definition list and remaining play time.
     */
    public interface ChildParameterCallBack {
        void updateDefinition(List<PgcAlbumInfo.DataEntity.PlayListEntity> playEntity, int versionId);

        /**
         * Remaining seconds; 0 when the lock is shown and -1 when no limit applies.
         */
        void updateChildAlarm(long remainSeconds);
    }

    /**
     * Starts the async permission check and resets the state to INIT. freeType is 1 on paid paths
     * and 0 for free content.
     */
    private void southMediaCheck(int freeType) {
        mSouthMediaCheckState = SOUTHMEDIA_CHECK_INIT;
        if (mVideoPlayerPresenter == null) {
            mVideoPlayerPresenter = new ScalePlayerPresenterImpl(this);
        }
        String utype = mHelper.getUtype();
        // The result arrives in onSouthMediaCheck or onSouthMediaCheckError.
        mVideoPlayerPresenter.southMediaCheckPermission(mHelper.getLoginPassport(), Util.getSouthMediaLoginType(utype), DeviceConstant.getGid(getContext())
                , mAid, videoId, mVideoType, freeType);
    }

    /**
     * Lets the next setDataSource drop the presenter after playing.
     */
    private void southMediaCheckSuccess() {
        mSouthMediaCheckState = SOUTHMEDIA_CHECK_SUCCESS;
    }

    /**
     * Stops playback, drops the presenter and shows the failure text; setDataSource also refuses
     * to play in this state.
     */
    private void southMediaCheckFail() {
        mSouthMediaCheckState = SOUTHMEDIA_CHECK_FAIL;
        stopPlay();
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.onDestory();
            mVideoPlayerPresenter = null;
        }
        mHintText.setText("云视听播控平台鉴权失败！");
        mHintText.setVisibility(View.VISIBLE);
    }

    /**
     * Resume and pause commands both toggle, as the OK key does.
     */
    @Override
    public void onPlayerResume() {
        AppLogger.d("onPlayerResume()");
        pauseOrResumePlayer();
    }

    @Override
    public void onPlayerPause() {
        AppLogger.d("onPlayerPause()");
        pauseOrResumePlayer();
    }

    /**
     * Seek and size commands go through mHandler, so they run on the view's looper like the other
     * messages.
     */
    @Override
    public void onPlayerForward() {
        AppLogger.d("onPlayerFastForward()");
        sendMsgToPlayer(MSG_VOICE_FASTFORWARD, null);
    }

    @Override
    public void onPlayerBackward() {
        AppLogger.d("onPlayerFastBackward()");
        sendMsgToPlayer(MSG_VOICE_FASTBACKWARD, null);
    }

    /**
     * sec is an absolute position in seconds, placed in arg1.
     */
    @Override
    public void onPlayerSeekTo(int sec) {
        AppLogger.d("onPlayerSeekTo(int sec = " + sec + ")");
        sendMsgToPlayer(MSG_VOICE_SEEKTO, sec);
    }

    /**
     * sec is an offset in seconds from the current position.
     */
    @Override
    public void onPlayerFastSeek(int sec) {
        AppLogger.d("onPlayerFastSeek(int sec = " + sec + ")");
        sendMsgToPlayer(MSG_VOICE_FASTSEEK, sec);
    }

    /**
     * The Boolean goes into obj; MSG_VOICE_FULLSCREEN reads it there.
     */
    @Override
    public void setPlayerFullScreen(boolean isFullScreen) {
        AppLogger.d("setPlayerFullScreen(boolean isFullScreen = " + isFullScreen + ")");
        sendMsgToPlayer(MSG_VOICE_FULLSCREEN, isFullScreen);
    }

    /**
     * Same logic as the OK key without the repeat check or the user-action flag: opens the pay
     * flow when the pay hint shows with the bar hidden, else toggles play and pause.
     */
    private void pauseOrResumePlayer() {
        if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
            if (mPayHintView.getVisibility() == View.VISIBLE && mBottomControllerBar.getVisibility() != View.VISIBLE) {
                RequestManager.getInstance().onEvent("6_player", "6_player_button_pay", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
                showPayOrTicketDialog();
            } else {
                // Pending hides are cancelled so the controls stay as the new state sets them.
                mHandler.removeMessages(MSG_HIDE);
                mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
                mHandler.removeMessages(MSG_HIDE_TITLE);
                if (mHintText.getVisibility() != View.VISIBLE) {
                    mValsaRoPlayer.playOrPause();
                }
            }
        } else if (mValsaRoPlayer == null) {
            if (mPayHintView.getVisibility() == View.VISIBLE && mBottomControllerBar.getVisibility() != View.VISIBLE) {
                RequestManager.getInstance().onEvent("6_player", "6_player_button_pay", String.valueOf(mAid), String.valueOf(videoId), null, null, null);
                showPayOrTicketDialog();
            }
        }
    }

    /**
     * Wraps a command into a message: no object sends an empty message, an Integer goes into arg1,
     * anything else into obj.
     */
    private void sendMsgToPlayer(int what, Object object) {
        if (mHandler == null) {
            AppLogger.e("Failed to send message to player since mHandler is null.");
        }
        // Resume, pause and the 120-second seeks carry no value.
        if (object == null) {
            mHandler.sendEmptyMessage(what);
        } else {
            Message m = new Message();
            m.what = what;
            // Integers go into arg1, which is where the seek cases read them.
            if (object instanceof Integer) {
                m.arg1 = (Integer) object;
            } else {
                m.obj = object;
            }
            mHandler.sendMessage(m);
        }
    }

    //-----------------child start

    private boolean showUnlockDialog() {
        // When the child lock is visible, an unlock dialog opens and the key is consumed;
        // otherwise returns false so normal key handling goes on.
        if (mChildUnlockView != null && mChildUnlockView.getVisibility() == View.VISIBLE) {
            ChildControlJudgelmentDialog dialog = new ChildControlJudgelmentDialog(getContext(), new ChildControlJudgelmentDialog.InputSuccessListener() {
                @Override
                public void onSuccess() {
                    // -1 is the unlock signal: the report callback then hides the lock and
                    // replays.
                    reportChildAlarmPlaySecond(-1);
                }

                @Override
                public void onFailed() {
                }
            });
            dialog.show();
            return true;
        }

        return false;
    }

    //-----------------------child unlock

    private void setChildUnlockFullScreen(boolean full) {
        // The unlock image gets larger dimension sizes in full screen and smaller ones in the
        // small window.
        if (mChildUnlockImage != null) {
            ViewGroup.LayoutParams lp = mChildUnlockImage.getLayoutParams();
            if (full) {
                lp.width = getResources().getDimensionPixelSize(R.dimen.x366);
                lp.height = getResources().getDimensionPixelSize(R.dimen.y138);
            } else {
                lp.width = getResources().getDimensionPixelSize(R.dimen.x219);
                lp.height = getResources().getDimensionPixelSize(R.dimen.y83);
            }

            mChildUnlockImage.setLayoutParams(lp);
        }
    }

    /**
     * Shows the lock and cover and tells the host that 0 seconds remain.
     */
    private void showChildUnlockView() {
        if (mChildUnlockView != null) {
            mChildUnlockView.setVisibility(View.VISIBLE);
        }
        // 0 remaining is sent whenever the lock shows.
        if (mChildParameterCallBack != null) {
            mChildParameterCallBack.updateChildAlarm(0);
        }
        mDefaultCover.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the lock and also the cover, so callers show their own cover if needed.
     */
    private void hideChildUnlockView() {
        if (mChildUnlockView != null) {
            mChildUnlockView.setVisibility(View.GONE);
        }
        mDefaultCover.setVisibility(View.GONE);
    }

    /**
     * Reads the daily limit and time played for a vrs item and returns true when the child is
     * locked out. A limit of 0 or less never locks. When play time reaches the limit, the server
     * limit is saved unless a local record is newer; a newer record replaces the limit, and if
     * that value is 0 or less the lock is lifted.
     */
    private boolean setVrsChildAlarmPara(VideoInfo info) {
        boolean isLimitedUse = false;
        long mills = -1;
        long dayTotalSecsModifyMills = -1;
        long cacheDayTotal = -1;//locally saved day total seconds
        // Counters reset for every item before the limit is read.
        mDayTotalSecs = -1;
        mDayPlaySeconds = 0;
        mOnePlayCount = 0;

        if (mIsEnableChild) {
            if (info != null && info.extend != null) {
                mDayTotalSecs = info.extend.dayTotalSecs;
                mDayPlaySeconds = info.extend.dayPlaySeconds;
                dayTotalSecsModifyMills = info.extend.dayTotalSecsModifyMills;
                mills = ChildSPUtil.getChildAlarmTimestamp(getContext());
                cacheDayTotal = ChildSPUtil.getChildAlarmInfo(getContext());
            }

            // No limit: nothing to check.
            if (mDayTotalSecs <= 0) {
            } else {   //check the play limit by daytotalseconds and dayplayseconds
                // Example: limit 3600 and played 3600 lock; played 3599 does not.
                if (mDayPlaySeconds >= mDayTotalSecs) {
                    isLimitedUse = true;
                    // The server limit is saved when there is no local timestamp, no server
                    // timestamp, or the local one is not newer.
                    if (mills <= 0 || dayTotalSecsModifyMills <= 0 || mills <= dayTotalSecsModifyMills) {
                        ChildSPUtil.setChildAlarmInfo(getContext(), (int) mDayTotalSecs, dayTotalSecsModifyMills);
                    } else {
                        // A local change newer than the server's wins; a cached value of 0 or less
                        // then lifts the lock.
                        mDayTotalSecs = cacheDayTotal;
                    }
                    if (mDayTotalSecs <= 0) {
                        isLimitedUse = false;
                    }
                }
            }

            if (isLimitedUse) {//show or hide view
                showChildUnlockView();
            } else {
                hideChildUnlockView();
            }
        }

        return isLimitedUse;
    }

    /**
     * Pgc version of setVrsChildAlarmPara with the same rules.
     */
    private boolean setPgcChildAlarmPara(PgcAlbumInfo info) {
        boolean isLimitedUse = false;
        long mills = -1;
        long dayTotalSecsModifyMills = -1;
        long cacheDayTotal = -1;//locally saved day total seconds
        mDayTotalSecs = -1;
        mDayPlaySeconds = 0;
        mOnePlayCount = 0;

        if (mIsEnableChild) {
            if (info != null && info.extend != null) {
                mDayTotalSecs = info.extend.dayTotalSecs;
                mDayPlaySeconds = info.extend.dayPlaySeconds;
                dayTotalSecsModifyMills = info.extend.dayTotalSecsModifyMills;
                mills = ChildSPUtil.getChildAlarmTimestamp(getContext());
                cacheDayTotal = ChildSPUtil.getChildAlarmInfo(getContext());
            }

            if (mDayTotalSecs <= 0) {
            } else {   //check the play limit by daytotalseconds and dayplayseconds
                if (mDayPlaySeconds >= mDayTotalSecs) {
                    isLimitedUse = true;
                    if (mills <= 0 || dayTotalSecsModifyMills <= 0 || mills <= dayTotalSecsModifyMills) {
                        ChildSPUtil.setChildAlarmInfo(getContext(), (int) mDayTotalSecs, dayTotalSecsModifyMills);
                    } else {
                        mDayTotalSecs = cacheDayTotal;
                    }
                    if (mDayTotalSecs <= 0) {
                        isLimitedUse = false;
                    }
                }
            }

            if (isLimitedUse) {//show or hide view
                showChildUnlockView();
            } else {
                hideChildUnlockView();
            }
        }

        return isLimitedUse;
    }

    /**
     * One tick per second: counts the second, reports what remains and stops playback with the
     * lock once the limit is hit; otherwise queues the next tick. Example: limit 3600, played
     * 3500, tick 100 leaves 0, so play stops.
     */
    private void updateChildAlarm() {
        mOnePlayCount++;//seconds
        if (mChildParameterCallBack != null) {
            // Remaining seconds = limit − played before − this session.
            mChildParameterCallBack.updateChildAlarm(mDayTotalSecs - mDayPlaySeconds - mOnePlayCount);
        }

        // Reports are cancelled before stopping so the time at the limit is not reported as normal
        // play.
        if (mDayPlaySeconds + mOnePlayCount >= mDayTotalSecs) {
            //should force to stop point report
            mPointReportHelper.cancelReportTime();
            mPointReportHelper.cancelReportCount(false);
            mPointReportHelper.cancelReportHistory(false);
            stopPlay();
            stopChildAlarm();
            showChildUnlockView();
        } else {
            // Old ticks are removed first so exactly one is pending.
            mHandler.removeMessages(MSG_CHILD_ALARM_COUNT_DOWN);
            mHandler.sendEmptyMessageDelayed(MSG_CHILD_ALARM_COUNT_DOWN, CHILD_ALARM_INTERVAL);
        }
    }


    /**
     * Starts the countdown only for a logged-in child with a positive limit; otherwise tells the
     * host -1 (no limit).
     */
    private void startChildAlarm() {
        if (mIsEnableChild && mHelper.getIsLogin() && mDayTotalSecs > 0) {
            mHandler.removeMessages(MSG_CHILD_ALARM_COUNT_DOWN);
            mHandler.sendEmptyMessageDelayed(MSG_CHILD_ALARM_COUNT_DOWN, CHILD_ALARM_INTERVAL);
        } else {
            if (mChildParameterCallBack != null) {
                mChildParameterCallBack.updateChildAlarm(-1);
            }
        }
    }

    /**
     * Stops the countdown, reports this session's seconds and adds them to the day total, so the
     * next start counts from there.
     */
    private void stopChildAlarm() {
        if (mIsEnableChild && mHelper.getIsLogin() && mDayTotalSecs > 0) {
            mHandler.removeMessages(MSG_CHILD_ALARM_COUNT_DOWN);
            // The session is reported before its seconds are folded into mDayPlaySeconds and
            // reset.
            reportChildAlarmPlaySecond(mOnePlayCount);
            mDayPlaySeconds = mDayPlaySeconds + mOnePlayCount;
            mOnePlayCount = 0;
        }
    }

    /**
     * Reports play seconds for the child limit. A report of -1 is the unlock signal: on answer or
     * on error the lock hides and the item replays.
     */
    private void reportChildAlarmPlaySecond(final long playSec) {
        DisposableObserver<ChildPlayerReportResponse> disposableObserver = new DisposableObserver<ChildPlayerReportResponse>() {
            @Override
            public void onNext(ChildPlayerReportResponse value) {
                // An ordinary report needs no follow-up.
                if (playSec == -1) {
                    hideChildUnlockView();
                    replay();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (playSec == -1) {
                    hideChildUnlockView();
                    replay();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // vrs reports the album id, pgc the vid.
        int contentType;
        int contentId;
        if (mVideoType == 0) {//vrs type
            contentType = 0;//aid
            contentId = mAid;
        } else {//pgc type
            contentType = 1;//vid
            contentId = videoId;
        }
        // The observer handles the answer asynchronously.
        ChildApiService.reportChildAlarmInfo(mHelper.getLoginPassport(), playSec, contentId, contentType, disposableObserver);
    }
//-------------------------------child end

    private class ControllerCountdownTimer extends CountDownTimer {
        /**
         * Set before start; picks forward or rewind steps on each tick.
         */
        private boolean isForward;

        /**
         * Created with the video duration and a 500 ms interval, so a held button steps twice a
         * second until released or the duration passes.
         */
        public ControllerCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick moves the seek preview the same way a D-pad repeat does; the release in
         * ControllerOnTouchListener commits it.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mValsaRoPlayer != null) {
                if (isForward) {
                    int secProgress = seekProgress.getSecondaryProgress();
                    int delta = mValsaRoPlayer.getFastForwardIncrementInSec(secProgress);
                    showTimeProgressView(delta, false);
                } else {
                    showTimeProgressView(mValsaRoPlayer.getRewindIncrementInSec(seekProgress.getProgress()) * -1, true);
                }
            }
        }

        @Override
        public void onFinish() {
        }

        public void isForward(boolean isForward) {
            this.isForward = isForward;
        }
    }

    /**
     * Touch play/pause toggles the player; when it ends up paused the bar's pending hide is
     * cancelled so it stays up.
     */
    private class ControllerOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_touch_play_pause && mValsaRoPlayer != null) {
                mValsaRoPlayer.playOrPause();
                // Checked after the toggle: paused means the controls stay visible.
                if (!mValsaRoPlayer.isPlaying()) {
                    mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
                }
            }
        }
    }

    /**
     * Holding back or forward starts a repeating seek preview; release, cancel or outside ends it
     * and seeks to the preview.
     */
    private class ControllerOnTouchListener implements View.OnTouchListener {
        private ControllerCountdownTimer countdownTimer;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press with no player is not consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v.getId() == R.id.btn_touch_back) {
                    if (mValsaRoPlayer == null) {
                        return false;
                    }
                    // Each press creates a new timer; the release cancels the one stored here.
                    countdownTimer = new ControllerCountdownTimer(mValsaRoPlayer.getDuration(), 500L);
                    isShowSecondaryProgrss = true;
                    countdownTimer.isForward(false);
                    countdownTimer.start();
                    return true;
                }
                if (v.getId() == R.id.btn_touch_forward) {
                    if (mValsaRoPlayer == null) {
                        return false;
                    }
                    countdownTimer = new ControllerCountdownTimer(mValsaRoPlayer.getDuration(), 500L);
                    isShowSecondaryProgrss = true;
                    countdownTimer.isForward(true);
                    countdownTimer.start();
                    return true;
                }
            } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_OUTSIDE)
                    && (v.getId() == R.id.btn_touch_back || v.getId() == R.id.btn_touch_forward)) {
                // On release the touch icon is set to the pause control before the seek is
                // committed.
                btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_pause);
                if (mValsaRoPlayer == null) {
                    return false;
                }
                // Stops stepping, commits the preview with a seek and lets playback updates move
                // the bar again.
                countdownTimer.cancel();
                hideTimeProgressView();
                isShowSecondaryProgrss = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Carries one video size to showhideLogo; onVideoSize keeps the latest so a newer size can
     * cancel an older pending one.
     */
    class LogoRunnable implements Runnable {
        int width;
        int height;

        public LogoRunnable(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // Runs on the view's thread after layout, when the container size is known.
            showhideLogo(width, height);
        }
    }
}
