/*
 * Runs a full-screen TV player: it shows ads before and during pauses, plays a video through
 * ValsaRoPlayer, and handles remote-control keys. onCreate builds the views, the ad layer and the
 * player, handleData reads the intent extras, and onResume asks the presenter to load data. The
 * presenter answers through addAlbumData, addAlbumVideosData, addVideoInfo or addPgcPlayList,
 * which build one stream URL per definition and end in setDataSource; that method checks play
 * history before it hands a play item to the player and starts it. PlayerMonitor callbacks then
 * drive the title and bottom bars, the loading indicator and the pause ad, while mHandler runs the
 * delayed hides and the rotating tip images on the main thread. On pause the activity writes a
 * play-history record and stops the player; on completion it either finishes or starts itself
 * again for the next episode or tag entry.
 */
package com.cybenia.tv.vod.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sohu.ott.ad.Advert;
import com.sohu.ott.ad.TrackingVideoView;
import com.sohu.ott.ad.TrackingViewContainer;
import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.iterface.ILoader;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.entity.PlayerSdkPlayInfo;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.FunnySystem.FunnyServer;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.EpisodeItemAdapter;
import com.cybenia.tv.vod.adapter.EpisodePagerAdapter;
import com.cybenia.tv.vod.adapter.ExitRecommendAdapter;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.service.PlayHistoryServiceNew;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.model.ListAlbumModel;
import com.cybenia.tv.vod.model.PermissionCheck;
import com.cybenia.tv.vod.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.VideoInfo;
import com.cybenia.tv.vod.presenter.VideoPlayerPresenter;
import com.cybenia.tv.vod.presenter.VideoPlayerPresenterImpl;
import com.cybenia.tv.vod.ui.ExitPlayerRelativeLayout;
import com.cybenia.tv.vod.ui.PlayerEpisodeLayout;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.UpdateDialog;
import com.cybenia.tv.vod.view.VideoPlayerView;
import com.cybenia.tv.vod.widget.EpisodeTabIndicator;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.cybenia.tv.vod.widget.SmallBang;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.IntentUtil;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.base.widget.VideoView;
import com.valsaro.sdk.LoadFailure;
import com.valsaro.sdk.PlayStatCallback;
import com.valsaro.sdk.PlayerError;
import com.valsaro.sdk.PlayerMonitor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen player activity. It runs the pre-roll and pause ads, plays the video through
 * ValsaRoPlayer and reports playback events. It also saves play history on pause and moves to
 * the next episode or tagged item when playback completes.
 */
public class PlayerFunnyActivity extends BaseActivity implements
        EpisodeItemAdapter.OnEpisodeItemViewKeyListener, View.OnClickListener,
        ViewPager.OnPageChangeListener, TrackingViewContainer, VideoPlayerView, VideoView.OnHideLogoListener, AdCallBack {
    /**
     * Read from the "aid", "vid" and "tagid" extras, all defaulting to 0; a non-zero mTagId
     * switches completion and next-item logic from the episode list to mTagList.
     */
    private int mAid, mVid, mTagId;
    /**
     * Key from the permission check, set in addMKey and appended to every stream URL as an mkey
     * query parameter before playback restarts.
     */
    private String mKey;
    /**
     * Order number of the current video, taken from the album or video data; executeIndex compares
     * it with the first list entry's order to find mIndex, and saveHistory derives the stored
     * episode order from it.
     */
    private int mVideoOrder;
    private int mTvVerId;
    private int tvSet;
    private int mCateId;
    private int mCateCode;
    /**
     * Both in seconds, because showProgress divides the player's milliseconds by 1000; saveHistory
     * reads them, so onPause zeroes them only after the history record is written.
     */
    private int mCurrent, mDuration;
    private int site;
    private int sourceId;
    /**
     * 0 for free content, 1 when the video data's fee is 2, 2 when its tvSetIsFee is 1; it selects
     * whether a key is loaded and becomes the isfee flag (1 for any non-zero value) in
     * setDataSource.
     */
    private int mIsFee = 0;
    /**
     * Holds one URL per definition; addVideoInfo or addPgcPlayList replaces it and addMKey
     * rewrites it, and setDataSource reads it, so it must be filled before any call to
     * setDataSource.
     */
    private PlayerSdkPlayInfo playerSdkPlayInfo;

    /**
     * Stays false until the first onPlay, so seek and play/pause keys are ignored while content is
     * loading; reSetValue clears it again for a new intent.
     */
    private boolean canSeek = false;

    private PlayerLoadingView mProgressBar;
    private RelativeLayout titleLayout;
    private View mBottomControllerBar;
    private ImageView controllerView, tipsView;
    private ProgressBar seekProgress;
    private TextView mControllerTitle, timeText, speedTextView;
    /**
     * Replaced by initPlayer after a new intent and after a key arrives, and set to null in
     * onDestroy; the asynchronous history callbacks check for null before using it.
     */
    private ValsaRoPlayer mValsaRoPlayer;

    private static final String TAG = PlayerFunnyActivity.class.getName();

    /**
     * Message codes for mHandler; handleMessage acts on MSG_HIDE, MSG_UPDATE_PROCESS,
     * MSG_HIDE_TITLE, MSG_HIDE_BOTTOMBAR, MSG_SHOW_PAUSE_COMBINATION and the two tip codes, and
     * any other code reaches the default branch.
     */
    private static final int MSG_HIDE = 0;
    private static final int MSG_HIDE_VOLUME = 1;
    private static final int MSG_UPDATE_PROCESS = 2;
    private static final int MSG_HIDE_SOHU_TIME_PROGRESS = 3;
    private static final int MSG_HIDE_WINDOW_DELAY = 4;
    private static final int MSG_HIDE_REPLAYVIEW = 5;
    private static final int MSG_HIDE_TITLE = 6;
    private static final int MSG_HIDE_BOTTOMBAR = 7;
    private static final int MSG_HIDE_DEFINITION_CHANGE_VIEW = 8;
    private static final int RESUME_DISPLAY = 9;
    private static final int MSG_SHOW_PAUSE_COMBINATION = 10;
    private static final int MSG_REFRESH_VIEW = 11;
    private static final int MSG_SHOW_TIP_EPISODE = 12;
    private static final int MSG_SHOW_TIP_DEFINITION = 13;

    private static final int HIDE_DELAY_SHORT = 3000;
    /**
     * Integer arithmetic gives 3000 / 3 = 1000, then 1000 * 2 = 2000 ms.
     */
    private static final int HIDE_DELAY_SOHU_TIME = HIDE_DELAY_SHORT / 3 * 2;
    private static final int HIDE_REPLAY_TIP_DELAY = 5000;

    /**
     * formatTime writes through mFormatter into this builder and clears it first, so each call
     * returns only its own text.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private EpisodePagerAdapter mEpisoAdapter;
    private EpisodeTabIndicator mTabIndicator;
    private TextView mEpisodeTitle;
    private ViewPager mViewPager;
    private LinearLayout mDefinitionLayout;

    /**
     * Episode list from addAlbumVideosData; mIndex is a position in it and startPlayerActivity
     * reads tvVerId from the entry at the chosen index.
     */
    private List<EpisodeVideos.Video> mVideoList;
    private AlbumInfo mAlbumInfo;
    private VideoInfo mVideoInfo;
    /**
     * Entries for tag playback; continuePlayPos is a position in this list.
     */
    private List<ListAlbumModel> mTagList;

    private Animation downDisappearAnimation;
    private Animation downAppearAnimation;
    private Animation upDisappearAnimation;
    private Animation upAppearAnimation;
    private Animation alphaAppearAnimation;
    private Animation alphaDisappearAnimation;

    private VideoPlayerPresenter mVideoPlayerPresenter;

    /**
     * Holds whichever popup was shown last (episode list, definition list or exit dialog); each
     * show method overwrites it and dissmissPopupWindow dismisses it.
     */
    private PopupWindow mEpisodeWindow;
    /**
     * Position of the current video in mVideoList, computed by executeIndex as an absolute
     * difference of order numbers; saveHistory clamps it into the list range before using it.
     */
    private int mIndex;
    /**
     * From the logo info of the album or video; logo 0 keeps the logo overlay hidden and logoleft
     * 4 places it at the top left instead of the top right.
     */
    private int logo, logoleft;

    private String dimension;

    /**
     * The "tag_pos" extra: where the current item sits in mTagList, so completion can move to the
     * entry after it.
     */
    private int continuePlayPos;

    /**
     * True when the video's TvStype is not 1; it skips the history lookup, hides the like button,
     * changes the overlay size and ends the activity on completion.
     */
    private boolean isTrailer;

    private LoginUserInformationHelper mHelper;
    private static final int PAY_REQUEST = 1003;
    private static final int LOGIN_REQUEST = 1002;
    /**
     * Set after the user is sent to login or pay; when addVideoInfo again finds the user not
     * entitled it finishes instead of opening the same screen a second time.
     */
    private boolean needCheckUserState;

    //播放历史
    private PlayHistoryServiceNew playHistoryService;
    /**
     * Result of the history lookup in setDataSource; it stays null until that asynchronous call
     * returns, and saveHistory writes nothing while it is null.
     */
    private List<PlayHistory> playHistoryList;

    //点赞
    private ImageView likeImg;
    private TextView likeText;
    private LinearLayout likeBtn;
    private boolean isLike;
    private SmallBang mSmallBang;
    /**
     * Like count text from the album data, shown in the exit dialog and incremented locally by
     * likeSuccess.
     */
    private String likeCount;

    //推荐
    private VideoDetailRecommend mVideoDetailRecommend;

    /**
     * Set from the "isDirectPlay" extra; when true, the "playUrl" and "tvName" extras are read and
     * the name becomes the title.
     */
    private boolean isDirectPlay;
    private String originalUrl;
    private boolean isTrailerBtnClicked;

    private PlayerEpisodeLayout episodeLayout;

    /**
     * Decoded video size from onVideoSize; tvVerLogo is the hasLogo flag of the play-list entry
     * for the current definition, and for mVideoType 0 the logo shows only when it is non-zero.
     */
    private int mVideoWidth, mVideoHeight, tvVerLogo;

    /**
     * Base step in seconds; a left press on a long video with no lead between the bars moves back
     * twice this value, 20 seconds.
     */
    private static final int FAST_WARD_SECONDS = 10;
    /**
     * True while a seek key is held, so showProgress ignores player ticks that would overwrite the
     * preview position on the bar.
     */
    private boolean isShowSecondaryProgrss;
    private boolean isFromHistory;
    private String tvName;

    /**
     * Length of the window in milliseconds during which OK restarts a video resumed from history;
     * MyCountDownTimer closes it.
     */
    private static int CAN_START_ANEW = 3500;
    private boolean canStartAnew = false;
    private MyCountDownTimer mCountDownTimer;
    /**
     * Port from FunnyServer.getFunnyId; each stream URL is mBaseUrl + ":" + mPort + "/" +
     * mBaseUrlFlag + the path from the play list.
     */
    private int mPort;
    private String mBaseUrl = "http://127.0.0.1";
    private String mBaseUrlFlag = "sohu_ott_security";
    /**
     * Type 0 means site 1, the "vrs" play type and the album id as detail id; any other value
     * means site 2, "pgc" and the video id.
     */
    private int mVideoType;
    /**
     * Created in initAd, which runs before initPlayer, so each new player instance receives the
     * same tracking view for ads.
     */
    private TrackingVideoView trackingView = null;
    private RelativeLayout adContainer;
    private SohuScreenView mScreenContainer;
    /**
     * Length from the video or album data, passed to the play item as td.
     */
    private int mVideoLength;
    private int mDefinitionType;

    private UpdateDialog updateDialog;

    /**
     * Doubles as storage for the last countdown value; onAdCountDown parses its text to decide
     * whether a new value replaces it.
     */
    TextView countdownTimeView = null;

    private SimpleDraweeView pauseImageView;
    /**
     * Kept so the image listener, which runs later, reports the same ad that was loaded.
     */
    AdCommon mAdCommon;

    /**
     * Controller for the pause-ad image; it reuses the view's old controller when built.
     */
    private DraweeController mDraweeController;

    @Override
    public Activity getActivity() {
        // Called by the ad layer to get the host activity, the tracking view and the container it
        // draws into.
        return this;
    }

    @Override
    public TrackingVideoView getTrackingView() {
        return trackingView;
    }

    @Override
    public ViewGroup getTrackingViewContainer() {
        return adContainer;
    }

    @Override// 开始加载
    public void onAdStartLoading() {
        Log.d(TAG, "onAdStartLoading");
        // Reuses the main loading indicator while the pre-roll ad is being fetched.
        showLoading();
    }

    @Override// 广告倒计时
    public void onAdCountDown(int countDown) {
        // Shows a new countdown only if it is lower than the one displayed and above 0; for
        // example 15 shown, then 16 is ignored and 14 is shown, while empty or unparsable text
        // counts as 0 so the first value is always shown.
        Log.d(TAG, "onAdCountDown");
        countdownTimeView.setVisibility(View.VISIBLE);
        CharSequence text = countdownTimeView.getText();
        int lastCounttime = 0;
        // Parse failures are ignored, leaving lastCounttime at 0.
        if (text != null && !TextUtils.isEmpty(text.toString())) {
            try {
                lastCounttime = Integer.valueOf(text.toString());
            } catch (Exception e) {
            }
        }
        if (lastCounttime == 0) {
            countdownTimeView.setText(String.valueOf(countDown));
        } else if (countDown < lastCounttime && countDown > 0) {
            countdownTimeView.setText(String.valueOf(countDown));
        }
    }

    @Override// 广告开始播放
    public void onAdStartPlayAdContent() {
        Log.d(TAG, "onAdStartPlay");
        // Hides the loading indicator and speed text once the ad starts playing.
        hideProgressLayout();
    }

    @Override// 广告播放结束
    public void playContent() {
        // Called when the ad ends; it tears down the ad and its overlay, then starts the main
        // content on the existing player.
        Log.d(TAG, "playContent");
        Advert.getInstance().destory();
        trackingView.setVisibility(View.GONE);
        countdownTimeView.setVisibility(View.GONE);
        // Clearing the text resets lastCounttime to 0 in onAdCountDown, so the next ad's first
        // value is shown.
        countdownTimeView.setText("");
        mValsaRoPlayer.play();
    }

    //暂停广告成功返回加载图片
    @Override
    public void onSuccess(AdCommon adCommon) {
        // Callback for a loaded pause ad: it loads the ad's static image into pauseImageView
        // through Fresco and returns at once when the ad has no image URI.
        mAdCommon = adCommon;
        String uri = adCommon.getStaticResource();
        if (uri == null) {
            return;
        }
        LogManager.d(TAG, uri);
        // The listener's onFinalImageSet rechecks the player state because the image arrives
        // asynchronously and playback may have resumed by then.
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        LogManager.d(TAG, "onSubmit");
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        //保证状态,由于异步加载返回图片
                        if (mValsaRoPlayer != null && !mValsaRoPlayer.isPlaying()) {
                            pauseImageView.setVisibility(View.VISIBLE);//显示图片
                        }
                        //加载成功后回传
                        ILoader loader = Advert.getInstance().getmLoader();
                        // The impression is reported only after the image has loaded, and only if
                        // the ad loader is still present.
                        if (loader != null) {
                            loader.reportPauseAd(mAdCommon);
                        }
                        Logger.d(TAG, "Report start page ads.");
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        LogManager.d(TAG, "onLoadingFailed");
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                })
                .setOldController(pauseImageView.getController())
                .setUri(Uri.parse(uri)).build();
        // Makes the view visible right away when paused so the image appears as soon as the
        // controller attaches.
        if (mValsaRoPlayer != null && !mValsaRoPlayer.isPlaying()) {
            pauseImageView.setVisibility(View.VISIBLE);
        }
        pauseImageView.setController(mDraweeController);
    }

    //暂停广告返回出错
    @Override
    public void onAdsLoadedError(IAdsLoadedError iAdsLoadedError) {
        // A failed pause ad is only logged; playback and controls are unaffected.
        LogManager.d(TAG, "pause ad onAdsLoadedError");
    }


    /**
     * Created during activity construction on the main thread, so every delayed hide and tip
     * change runs on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            switch (code) {
                case MSG_HIDE:
                    LogManager.d(TAG, "MSG_HIDE");
                    hideBottomBar(true);
                    hideTitleLayout(true);
                    break;
                case MSG_UPDATE_PROCESS:
                    int current = msg.arg1;
                    int duration = msg.arg2;
                    // arg1 and arg2 carry position and duration in milliseconds, handled the same
                    // way as onProgressUpdated.
                    showProgress(current, duration);
                    break;
                case MSG_HIDE_TITLE:
                    LogManager.d(TAG, "MSG_HIDE_TITLE");
                    hideTitleLayout(true);
                    break;
                case MSG_HIDE_BOTTOMBAR:
                    LogManager.d(TAG, "MSG_HIDE_BOTTOMBAR");
                    hideBottomBar(true);
                    break;
                case MSG_SHOW_PAUSE_COMBINATION:
                    LogManager.d(TAG, "MSG_SHOW_PAUSE_COMBINATION");
                    showPause();
                    break;
                // The episode and definition tips take turns every 3000 ms while the bottom bar is
                // up; hideBottomBar and showBottomBar remove both messages to stop or restart the
                // cycle.
                case MSG_SHOW_TIP_EPISODE:
                    tipsView.setBackgroundResource(R.drawable.player_tips_episode);
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP_DEFINITION, HIDE_DELAY_SHORT);
                    break;
                case MSG_SHOW_TIP_DEFINITION:
                    tipsView.setBackgroundResource(R.drawable.player_tips_definition);
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP_EPISODE, HIDE_DELAY_SHORT);
                    if (mAlbumInfo != null && mAlbumInfo.getData() != null) {
                        // For category code 100 the cycle stops after the definition tip, so only
                        // that tip stays.
                        if (mAlbumInfo.getData().getCateCode() == 100) {
                            mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
                            mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Receives player lifecycle events and maps them to the loading view, control bars, pause ad,
     * reports and the choice of what to play next.
     */
    private PlayerMonitor mPlayerMonitor = new PlayerMonitor() {
        private String mKey;

        @Override
        public void onPreparing() {
            super.onPreparing();
            LogManager.d("PlayerMonitor", "onPreparing");
            showLoading();
        }

        @Override
        public void onPrepared() {
            // Shows both bars without animation, then schedules their hide after 3000 ms.
            super.onPrepared();
            LogManager.d("PlayerMonitor", "onPrepared");
            speedTextView.setVisibility(View.GONE);
            showTitleLayout(false);
            showBottomBar(false);
            hideDelayed();
            List<PgcAlbumInfo.DataEntity.PlayListEntity> listEntities;
            // Type 2 reads definitions from the album play list and other types from the video
            // play info; missing data returns early and leaves the logo overlay as it is.
            if (mVideoType == 2) {
                if (mAlbumInfo == null || mAlbumInfo.getData() == null || mAlbumInfo.getData().getPlayList() == null) {
                    return;
                }
                listEntities = mAlbumInfo.getData().getPlayList();
            } else {
                if (mVideoInfo == null || mVideoInfo.getData() == null || mVideoInfo.getData().getPlayInfo() == null) {
                    return;
                }
                listEntities = mVideoInfo.getData().getPlayInfo();
            }
            // Finds the entry whose versionId matches the current definition; for example player
            // definition 4 maps to versionId 21, and that entry's hasLogo becomes tvVerLogo.
            for (int i = 0; i < listEntities.size(); i++) {
                if (listEntities.get(i).versionId == getCurrentDefinitionValue()) {
                    tvVerLogo = listEntities.get(i).hasLogo;
                }
            }
            ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
            // The overlay is hidden when the source has no logo, or when a type-0 video's chosen
            // definition has none.
            if (logo == 0 || (mVideoType == 0 && tvVerLogo == 0)) {
                imageCover.setVisibility(View.GONE);
            } else {
                imageCover.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            LogManager.d("PlayerMonitor", "onStop");
        }

        @Override
        public void onPlay() {
            super.onPlay();
            LogManager.d("PlayerMonitor", "onPlay");
            // Seeking and the OK key are enabled only from the first play onward.
            canSeek = true;
            mProgressBar.setVisibility(View.GONE);
            speedTextView.setVisibility(View.GONE);
            updatePlaypauseState(true);
            // Any pause ad still on screen is removed as soon as playback resumes.
            Advert.getInstance().removePasuseAd(pauseImageView);
            RequestManager.getInstance().onEvent("5_player", "5_player_btn_play", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
        }

        @Override
        public void onPause() {
            super.onPause();
            updatePlaypauseState(false);
            RequestManager.getInstance().onEvent("5_player", "5_player_btn_stop", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
        }

        @Override
        public void onPausedAdvertShown() {
            super.onPausedAdvertShown();
        }

        @Override
        public void onError(PlayerError playerError, int errorCode) {
            super.onError(playerError, errorCode);
            LogManager.d("PlayerMonitor", "onError");
            RequestManager.getInstance().onPlayerErrorEvent(playerError.toString(), errorCode,
                    FunnyServer.getInstance().getFunnyServerState());
            ToastUtils.showToast2(PlayerFunnyActivity.this, "播放失败！"
                    + playerError.toString() + "(" + errorCode + "): "
                    + FunnyServer.getInstance().getFunnyServerState());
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
        public void onLoadFail(LoadFailure loadFailure) {
            super.onLoadFail(loadFailure);
        }

        @Override
        public void onBuffering(int percent) {
            super.onBuffering(percent);
            LogManager.d("PlayerMonitor", "onBuffering");
            int needVisible = percent != 100 ? View.VISIBLE : View.GONE;

            // Visibility is set only when it changes, which avoids resetting the loading view on
            // every buffering tick.
            if (mProgressBar.getVisibility() != needVisible) {
                mProgressBar.setVisibility(needVisible);
            }
            speedTextView.setVisibility(needVisible);

            mValsaRoPlayer.getCurrentSpeed();
            if (percent == 100) {
                updateBufferState(false);
            } else {
                updateBufferState(true);
            }
        }

        @Override
        public void onComplete() {
            LogManager.d("PlayerMonitor", "onComplete");
            super.onComplete();

            // Without an episode list or with a negative index there is nothing to advance to, so
            // the activity ends.
            if (mVideoList == null || mIndex < 0) {
                finish();
                LogManager.d("PlayerMonitor", "onComplete return 1st");
                return;
            }
            // The player is stopped and released before the next item starts, so two instances
            // never hold the screen at once.
            mValsaRoPlayer.stop(true);
            mValsaRoPlayer.release();
            hideLogo();
            dissmissPopupWindow();
            LogManager.d("PlayerMonitor", "onCompletemIndex" + mIndex);
            if (mTagId != 0) {
                // Tag mode moves to the next entry while one exists; with 5 entries, position 3
                // starts position 4 and position 4 finishes.
                if (continuePlayPos < mTagList.size() - 1) {
                    LogManager.d("PlayerMonitor", "onComplete startPlayerActivity");
                    startPlayerActivity(continuePlayPos + 1);
                } else {
                    LogManager.d("PlayerMonitor", "onComplete finish 1st");
                    finish();
                }
            } else if (isTrailer) {
                LogManager.d("PlayerMonitor", "onComplete finish 2nd");
                finish();
            } else if (mIndex >= mVideoList.size() - 1) {
                if (mIsFee != 0 && mKey == null) {
                    if (mHelper.getIsLogin()) {
                        LogManager.d("PlayerMonitor", "onComplete finish 4th");
                        finish();
                        PostHelper.postRefreshVideoDetailEvent();
                    } else {
                        LogManager.d("PlayerMonitor", "onComplete startLoginActivity");
                        ActivityLauncher.startLoginActivity(PlayerFunnyActivity.this, "playerPage");
                        PostHelper.postRefreshVideoDetailEvent();
                        LogManager.d("PlayerMonitor", "onComplete finish 5th");
                        finish();
                        needCheckUserState = true;
                    }
                } else {
                    LogManager.d("PlayerMonitor", "onComplete finish 3rd");
                    finish();
                }
            } else if (mIndex < mVideoList.size() - 1) {
                if (mAlbumInfo.getData().getCateCode() == 100) {
                    if (mIsFee != 0 && mKey == null) {
                        LogManager.d("PlayerMonitor", "onComplete postRefreshVideoDetailEvent");
                        PostHelper.postRefreshVideoDetailEvent();
                    }
                    LogManager.d("PlayerMonitor", "onComplete finish 6th");
                    finish();
                } else {
                    LogManager.d("PlayerMonitor", "onComplete startPlayerActivity 2nd");
                    startPlayerActivity(mIndex + 1);
                }
            }
            LogManager.d("PlayerMonitor", "onComplete really finish");
            mKey = null;
        }

        @Override
        public void onProgressUpdated(int currentPosition, int duration) {
            super.onProgressUpdated(currentPosition, duration);
            showProgress(currentPosition, duration);
        }

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder sohuPlayitemBuilder, int index) {
            super.onPlayItemChanged(sohuPlayitemBuilder, index);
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
        public void onPreviousNextStateChange(boolean previous, boolean next) {
            super.onPreviousNextStateChange(previous, next);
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
     * Playback statistics callbacks; here they only log the view, real view, heartbeat and end
     * events.
     */
    private final PlayStatCallback statCallback = new PlayStatCallback() {

        @Override
        public void onVV(SohuPlayitemBuilder builder) {
            LogManager.d(TAG, "onVV");
        }

        @Override
        public void onRealVV(SohuPlayitemBuilder builder, int timePassed) {
            LogManager.d(TAG, "onRealVV, loadingTime:" + timePassed);
        }

        @Override
        public void onHeartBeat(SohuPlayitemBuilder builder, int timePlayed) {
            LogManager.d(TAG, "onHeartBeat, currentTime:" + timePlayed);
        }

        @Override
        public void onEnd(SohuPlayitemBuilder builder, int timePlayed,
                          boolean fromUserBackAction) {
            LogManager.d(TAG, "onEnd, Have played time:" + timePlayed
                    + ",fromUser:" + fromUserBackAction);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: init sets the formatter and port, intViews finds the views, initAd
        // creates trackingView before initPlayer passes it to the player, and handleData may set
        // the title text on a view that must already exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        init();
        intViews();
        initAnimations();
        initAd();
        initPlayer();
        handleData(getIntent());
        mScreenContainer.setOnHideLogoListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        hideLogo();
        dissmissPopupWindow();
        clearVideoList();
        mValsaRoPlayer.release();
        initPlayer();
        super.onNewIntent(intent);

        // Only a different intent is stored and parsed; setIntent must come before handleData
        // because handleData reads getIntent().
        if (!IntentUtil.isEqualIntent(intent, getIntent())) {
            mValsaRoPlayer.stop(false);
            setIntent(intent);
            handleData(intent);
        }
        // Runs for every new intent so seeking and the history prompt start disabled.
        reSetValue();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void reSetValue() {
        // Cleared so the next video must reach onPlay before seeking, and so the restart prompt
        // only appears for a fresh history resume.
        canSeek = false;
        isFromHistory = false;
        if (trackingView != null) {
            trackingView.resetState();
        }
    }

    private void handleData(Intent intent) {
        // Reads the extras from getIntent(), not from the argument; onNewIntent stores the new
        // intent first so both are the same object there.
        if (intent != null) {
            mAid = getIntent().getIntExtra("aid", 0);
            mVid = getIntent().getIntExtra("vid", 0);
            mTagId = getIntent().getIntExtra("tagid", 0);
            mVideoType = getIntent().getIntExtra("video_type", 0);
            continuePlayPos = getIntent().getIntExtra("tag_pos", 0);
            // Site 1 for type 0 and 2 for anything else; it is passed to both the player and the
            // pause ad request.
            site = mVideoType == 0 ? 1 : 2;
            sourceId = getIntent().getIntExtra("source_id", 0);
            // "source_internal" is what startPlayerActivity writes, so an internally started next
            // episode keeps the original source id.
            if (sourceId == 0) {
                sourceId = getIntent().getIntExtra("source_internal", 0);
            }
            isDirectPlay = getIntent().getBooleanExtra("isDirectPlay", false);
            if (isDirectPlay) {
                originalUrl = getIntent().getStringExtra("playUrl");
                tvName = getIntent().getStringExtra("tvName");
                if (!TextUtils.isEmpty(tvName)) {
                    mControllerTitle.setText(tvName);
                }
            }
            isTrailerBtnClicked = getIntent().getBooleanExtra("isTrailerBtnClicked", false);
        }
        // A new timer is created on each call, holding the 3500 ms restart window.
        mCountDownTimer = new MyCountDownTimer(CAN_START_ANEW);
        // Reports the page open with the detail id, which is the album id for type 0 and the video
        // id otherwise.
        RequestManager.getInstance().onEvent("5_player", "100001", String.valueOf(getDetailDataId()), String.valueOf(mVid), null, null, null);
    }

    private void setDataSource() {
        // Builds the play item from playerSdkPlayInfo and the current ids, then applies any saved
        // position before starting playback with or without ads.
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        builder.setOriginalUrl(playerSdkPlayInfo.getOriginalUrl());
        builder.setHighUrl(playerSdkPlayInfo.getHighUrl());
        builder.setSuperUrl(playerSdkPlayInfo.getSuperUrl());
        builder.setBluerayUrl(playerSdkPlayInfo.getBluerayUrl());
        builder.setFluencyUrl(playerSdkPlayInfo.getFluencyUrl());
        builder.setFourkUrl(playerSdkPlayInfo.getFourkUrl());
        builder.setSid(mAid);
        builder.setVid(mVid);
        builder.setTvVerId(String.valueOf(mVid));
        builder.setTd(String.valueOf(mVideoLength));

        // "vrs" for type 0 and "pgc" for every other type.
        if (mVideoType == 0) {
            builder.setMvvType("vrs");
        } else {
            builder.setMvvType("pgc");
        }
        builder.setCatecode(String.valueOf(mCateCode));
        builder.setCateid(String.valueOf(mCateId));
        // mIsFee 1 or 2 gives isfee "1"; ottfee is "1" only for values above 2.
        builder.setIsfee(String.valueOf(mIsFee > 0 ? 1 : 0));
        builder.setOttfee(String.valueOf(mIsFee > 2 ? 1 : 0));

        StringBuilder playid = new StringBuilder();
        // The play id is plain concatenation of the current time in milliseconds, the device gid
        // and the video id, for example 1700000000000 + gid + 123.
        playid.append(System.currentTimeMillis()).append(DeviceConstant.getGid(this)).append(mVid);
        builder.setPlayid(playid.toString());
        //如果不是预告片，设置开始时间
        if (!isTrailer) {
            // Trailers skip this lookup and start from the beginning; other videos wait for the
            // asynchronous history result before playback starts.
            playHistoryService.getPlayHistoryById(mVideoType, getDetailDataId(), new PlayHistoryServiceNew.PlayHistoryListener() {
                @Override
                public void onSuccess(List<PlayHistory> playList) {
                    // The activity may have been destroyed while the lookup ran, and onDestroy
                    // sets the player to null.
                    if (mValsaRoPlayer == null) {
                        return;
                    }
                    playHistoryList = playList;
                    // No history sets item type 2 and starts from 0.
                    if (playHistoryList == null || playHistoryList.size() == 0) {
                        builder.setType(2);
                        mValsaRoPlayer.setDataSource(builder);

                    } else {
                        // The first record holds a saved position; it is used only when it belongs
                        // to this same video, and isFromHistory then makes updatePlaypauseState
                        // offer a restart.
                        if (playHistoryList.get(0).getVideoId() == mVid) {
                            builder.setStartPosition(playHistoryList.get(0).getWatchTime());
                            mValsaRoPlayer.setDataSource(builder);
                            isFromHistory = true;
                        } else {
                            mValsaRoPlayer.setDataSource(builder);
                        }
                    }
                    // Logged-in VIP users skip ads; everyone else gets the pre-roll through the ad
                    // callbacks on this activity.
                    boolean skipAd = false;
                    if (mHelper.getIsLogin()) {
                        if (mHelper.isVip()) {
                            skipAd = true;
                        }
                    }
                    String gid = DeviceConstant.getInstance().getGID();
                    mValsaRoPlayer.play(skipAd, PlayerFunnyActivity.this, mVid,gid, site);
                }

                @Override
                public void onFail(String err, List<PlayHistory> playList) {
                    if (mValsaRoPlayer == null) {
                        return;
                    }
                    builder.setType(2);
                    mValsaRoPlayer.setDataSource(builder);
                    boolean skipAd = false;
                    if (mHelper.getIsLogin()) {
                        if (mHelper.isVip()) {
                            skipAd = true;
                        }
                    }
                    String gid = DeviceConstant.getInstance().getGID();
                    mValsaRoPlayer.play(skipAd, PlayerFunnyActivity.this, mVid,gid, site);
                }
            });
        } else {
            // Trailer path: no history lookup, type 2 and an immediate start.
            builder.setType(2);
            mValsaRoPlayer.setDataSource(builder);
            boolean skipAd = false;
            if (mHelper.getIsLogin()) {
                if (mHelper.isVip()) {
                    skipAd = true;
                }
            }
            String gid = DeviceConstant.getInstance().getGID();
            mValsaRoPlayer.play(skipAd, PlayerFunnyActivity.this, mVid,gid, site);
        }
    }

    private void intViews() {
        // Besides the views, this creates the history service, login helper, presenter and episode
        // layout, which later methods use without null checks.
        mScreenContainer = (SohuScreenView) findViewById(R.id.screen_container);
        mProgressBar = (PlayerLoadingView) findViewById(R.id.progressbar);
        speedTextView = (TextView) findViewById(R.id.speed);
        titleLayout = (RelativeLayout) findViewById(R.id.tv_layout_controller_title);
        mControllerTitle = (TextView) titleLayout.findViewById(R.id.tv_controller_title);
        mBottomControllerBar = findViewById(R.id.layout_controller_bar);
        controllerView = (ImageView) mBottomControllerBar.findViewById(R.id.player_controller);
        tipsView = (ImageView) mBottomControllerBar.findViewById(R.id.player_tips);
        timeText = (TextView) mBottomControllerBar.findViewById(R.id.player_time);
        seekProgress = (ProgressBar) mBottomControllerBar.findViewById(R.id.realProgress);
        seekProgress.setFocusable(false);
        playHistoryService = new PlayHistoryServiceNew(this);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mVideoPlayerPresenter = new VideoPlayerPresenterImpl(this);
        mSmallBang = SmallBang.attach2Window(this);
        episodeLayout = new PlayerEpisodeLayout(this);
        mEpisodeTitle = (TextView) episodeLayout.findViewById(R.id.episode_title);
        mTabIndicator = (EpisodeTabIndicator) episodeLayout.findViewById(R.id.episode_indicator);
        //初始隐藏虚拟控制条
        titleLayout.setVisibility(View.GONE);
        mBottomControllerBar.setVisibility(View.GONE);
    }

    private void initAnimations() {
        // Loaded once and reused by every show and hide of the title and bottom bars.
        downDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.down_disappear);
        downAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.down_appear);
        upDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.up_disappear);
        upAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.up_appear);
        alphaDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_disappear);
        alphaAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_appear);
    }

    private void initPlayer() {
        // Each call makes a new player and attaches the screen view, the ad tracking view, the
        // monitor, the stats callback and the logo listener; trackingView must already exist.
        mValsaRoPlayer = new ValsaRoPlayer(this);
        mValsaRoPlayer.setSelectLocalPlayer(true);
        mValsaRoPlayer.setSohuScreenView(mScreenContainer);
        mValsaRoPlayer.setTrackingView(trackingView);
        mValsaRoPlayer.setPlayerMonitor(mPlayerMonitor);
        mValsaRoPlayer.setPlayStatCallback(statCallback);
        mValsaRoPlayer.setOnHideLogoListener(this);
    }

    private void initAd() {
        // The tracking view fills adContainer and is centered; the inflated countdown layout is
        // added after it so it draws on top.
        trackingView = new TrackingVideoView(this);
        trackingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        adContainer = (RelativeLayout) findViewById(R.id.adcontainer);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.addView(trackingView, params);
        View adView = LayoutInflater.from(this).inflate(R.layout.advert_layout, null);
        countdownTimeView = (TextView) adView.findViewById(R.id.countdown);
        adContainer.addView(adView);
        // The pause-ad image lives in the main layout, not in adContainer.
        pauseImageView = (SimpleDraweeView) findViewById(R.id.pauseImageView);
    }

    private int getDetailDataId() {
        // Detail id: the album id for type 0, the video id for other types; used for history
        // lookups and reports.
        return mVideoType == 0 ? mAid : mVid;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLogo();
        saveHistory();
        Advert.getInstance().removePasuseAd(pauseImageView);
        Advert.getInstance().destory();
        dissmissPopupWindow();
        // If an ad is playing when the screen pauses, the activity ends rather than stopping the
        // player mid-ad.
        if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
            finish();
        } else {
            mValsaRoPlayer.stop(true);
            // Zeroing the position after the stop keeps a later save from reusing this video's
            // time.
            mCurrent = mDuration = 0;
            mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
            mHandler.removeMessages(MSG_HIDE_TITLE);
            hideBottomBar(true);
            hideTitleLayout(true);
        }
    }

    @Override
    protected void onResume() {
        // The presenter reloads on every resume, so returning from the login or pay screen loads
        // the video again with the user's new state.
        super.onResume();
        mVideoPlayerPresenter.initialize(this, mAid, mVid, mVideoType, mTagId, true);
        showLoading();
    }


    public void showController() {
        // Cancels the pending auto-hide so the bars stay while a seek key is being used.
        mHandler.removeMessages(MSG_HIDE);
        showTitleLayout(true);
        showBottomBar(true);
    }

    public void hideDelayed() {
        hideDelayed(HIDE_DELAY_SHORT);
    }

    /**
     * A timeout of 0 or less only cancels the pending hide.
     */
    protected void hideDelayed(int timeout) {
        mHandler.removeMessages(MSG_HIDE);
        if (timeout > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE, timeout);
        }
    }

    private void showTitleLayout(boolean needAni) {
        // isShown makes repeated calls harmless; the animation plays only when the layout was
        // actually hidden.
        if (!titleLayout.isShown()) {
            titleLayout.setVisibility(View.VISIBLE);
            if (needAni) {
                titleLayout.startAnimation(upAppearAnimation);
            }
        }
    }

    private void hideTitleLayoutDelayed() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_TITLE, HIDE_DELAY_SHORT);
    }

    private void hideTitleLayout(boolean needAni) {
        if (titleLayout.isShown()) {
            titleLayout.setVisibility(View.GONE);
            if (needAni) {
                titleLayout.startAnimation(upDisappearAnimation);
            }
        }
    }

    private void showBottomBar(boolean needAni) {
        // Restarts the tip cycle from the definition tip and cancels any pending auto-hide.
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        mHandler.removeMessages(MSG_HIDE);
        mHandler.sendEmptyMessage(MSG_SHOW_TIP_DEFINITION);
        if (mBottomControllerBar.getVisibility() == View.GONE) {
            mBottomControllerBar.setVisibility(View.VISIBLE);
            if (needAni) {
                mBottomControllerBar.startAnimation(downAppearAnimation);
            }
        }
    }

    private void hideBottomBarDelayed() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOMBAR, HIDE_DELAY_SHORT);
    }

    private void hideBottomBar(boolean needAni) {
        // Stops the tip cycle; the hide animation is skipped when another animation is still set
        // on the bar.
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        if (mBottomControllerBar.isShown()) {
            mBottomControllerBar.setVisibility(View.GONE);
            if (needAni && mBottomControllerBar.getAnimation() == null) {
                mBottomControllerBar.startAnimation(downDisappearAnimation);
            }
        }
    }

    public void showPause() {
        // Shows the paused controls and requests a pause ad for this video, device gid and site;
        // the result comes back through onSuccess or onAdsLoadedError.
        mHandler.removeMessages(MSG_HIDE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP_DEFINITION, HIDE_DELAY_SHORT);
        showBottomBar(true);
        showTitleLayout(true);
        controllerView.setImageResource(R.drawable.tv_player_stop);
        String gid = DeviceConstant.getInstance().getGID();
        Advert.getInstance().showPause(this,mVid,gid,site,this);
    }

    public void hidePause() {
        // Stops the tip cycle, schedules both bars to hide after 3000 ms and removes the pause ad.
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        hideBottomBarDelayed();
        hideTitleLayoutDelayed();
        controllerView.setImageResource(R.drawable.player_play);
        Advert.getInstance().removePasuseAd(pauseImageView);
    }

    /**
     * Only resets the controller icon; the loading indicator itself is shown by showLoading().
     */
    public void showLoading(boolean needAni) {
        controllerView.setImageResource(R.drawable.tv_player_stop);
    }

    protected void showProgress(int current, int duration) {
        // Milliseconds to whole seconds, for example 125400 ms becomes 125 s; nothing is drawn
        // while a seek preview is active.
        current /= 1000;
        mCurrent = current;
        duration /= 1000;

        if (!isShowSecondaryProgrss) {
            updateProgressView(current, duration, false);
        }
    }

    protected void updateProgressView(int curTime, int totalTime, boolean updateSecondaryProgress) {
        // The bar's max is the duration in seconds, so progress values are seconds; the secondary
        // bar marks the seek target that a key release commits.
        mCurrent = curTime;
        mDuration = totalTime;
        timeText.setText(formatTime(curTime) + " / " + formatTime(totalTime));

        // A zero duration clears both bars rather than setting max to 0.
        if (totalTime == 0) {
            seekProgress.setProgress(0);
            seekProgress.setSecondaryProgress(0);
        } else {
            seekProgress.setMax(totalTime);
            if (!updateSecondaryProgress) {
                seekProgress.setProgress(mCurrent);
                seekProgress.setSecondaryProgress(mCurrent);
            } else {
                seekProgress.setSecondaryProgress(mCurrent);
            }

        }
    }


    protected String formatTime(int time) {
        // Splits seconds into h:m:s without wrapping hours; for example 3725 gives 01:02:05.
        int second = time % 60;
        int minute = time / 60 % 60;
        int hour = time / 3600;
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", hour, minute, second).toString();
    }

    private void init() {
        // The formatter writes into this builder, and formatTime relies on that to reset it.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // The local server port used in every stream URL.
        mPort = FunnyServer.getInstance().getFunnyId();
    }


    private void saveHistory() {
        //保证专辑记录不能存储
        if (mTagId == 0 && !isTrailer && mVideoList != null
                && mAlbumInfo != null && mAlbumInfo.getData() != null
                && mAlbumInfo.getData().getCateCode() != 9999998
                && playHistoryList != null
                && mDuration != 0
                && ((playHistoryList.size() == 0 && mCurrent >= 5) || playHistoryList.size() != 0)) {
            // The package-name check limits the extra history broadcast to one build of the app.
            if (getPackageName().equals("com.cybenia.tv.vod.xiaomi")) {
                sendBroadCastToXiaoMi();
            }
            // Keeps mIndex inside the list before it is used as an index, for example 7 in a
            // 5-item list becomes 4.
            if (mIndex < 0) {
                mIndex = 0;
            } else if (mIndex > mVideoList.size() - 1) {
                mIndex = mVideoList.size() - 1;
            }
            if (mVideoList.size() >= 1) {
                EpisodeVideos.Video videosEntity = mVideoList.get(mIndex);
                AlbumInfo.DataEntity albumEntity = mAlbumInfo.getData();
                PlayHistory playHistory = new PlayHistory();
                // For type 0 with category 106, and for every non-zero type, the stored order
                // counts from the latest episode: with 30 episodes and mVideoOrder 4 it stores 26;
                // other type-0 categories store mVideoOrder as is.
                if (mVideoType == 0) {
                    if (mAlbumInfo.getData().getCateCode() == 106) {
                        playHistory.setVideoOrder(Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount())
                                - mVideoOrder);
                        Logger.d("savehistory", "setEpisode = " + videosEntity.varietyPeriod
                                + ",setVideoOrder = " + (Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount())
                                - mVideoOrder));
                    } else {
                        playHistory.setVideoOrder(mVideoOrder);
                        Logger.d("savehistory", "setVideoOrder = " + mVideoOrder);
                    }
                } else {
                    playHistory.setVideoOrder(Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder);
                }
                // A position within the last 29 seconds resets to 0; with a 1500 s video, 1480 is
                // saved as 0 and 1471 is saved as 1471.
                if (mCurrent > mDuration - 29) { //观看时长大于总时长-29，下次从头播放
                    playHistory.setWatchTime(0);
                } else {
                    playHistory.setWatchTime(mCurrent);
                }
                // Type 0 stores the album's vertical picture and the video's name as the episode;
                // other types put the same picture in the horizontal slot and use the album name.
                if (mVideoType == 0) {
                    playHistory.setVideoVerPic(albumEntity.getTvVerPic());
                    if (mVideoInfo != null && mVideoInfo.getData() != null) {
                        playHistory.setEpisode(mVideoInfo.getData().getTvName());
                    }
                } else {
                    playHistory.setVideoHorPic(albumEntity.getTvVerPic());
                    playHistory.setEpisode(mAlbumInfo.getData().getTvName());
                }
                playHistory.setVideoId(mVid);
                playHistory.setAlbumId(mAid);
                playHistory.setCornerType(albumEntity.getCornerType());
                playHistory.setFee(albumEntity.getTvIsFee());
                playHistory.setOttFee(albumEntity.getOttFee());
                playHistory.setTvLength(mDuration);
                playHistory.setTvName(albumEntity.getTvName());
                playHistory.setDataType(mVideoType);
                playHistory.setCategoryCode(albumEntity.getCateCode());
                //存储本地播放历史
                playHistoryService.addPlayHistory(playHistory,null);

                Logger.d("savehistory", "VideoId = " + mVid
                        + ",AlbumId = " + mAid
                        + ",CornerType" + albumEntity.getCornerType()
                        + ",Fee = " + albumEntity.getTvIsFee()
                        + ",tvLength = " + mDuration
                        + ",WathchTime = " + mCurrent
                        + ",tvName = " + albumEntity.getTvName()
                        + ",dataType = " + mVideoType
                        + ",CategoryCode = " + albumEntity.getCateCode());
            }
        }
    }

    private void sendBroadCastToXiaoMi() {
        // Broadcasts length, position, media id and order; the media id is the video id for type 2
        // and the album id otherwise, and the order uses the same 106 rule as saveHistory.
        Intent intent = new Intent();
        intent.setAction("com.cybenia.tv.vod.xiaomi.action.HISTORY");
        intent.putExtra("tv_length", mDuration);
        intent.putExtra("watch_time", mCurrent);
        if (mVideoType == 2) {
            intent.putExtra("media_id", mVid);
        } else {
            intent.putExtra("media_id", mAid);
        }
        if (mAlbumInfo.getData().getCateCode() == 106) {
            intent.putExtra("video_order", Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder);
        } else {
            intent.putExtra("video_order", mVideoOrder);
        }
        // The latest video count must be numeric text or parseInt throws.
        intent.putExtra("video_count", Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()));
        sendBroadcast(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {

            // Left resets the preview to the committed progress and moves both bars, so each press
            // steps from where playback stands.
            case KeyEvent.KEYCODE_DPAD_LEFT: //backward
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                if (canSeek) {
                    isShowSecondaryProgrss = true;
                    updateProgressView(seekProgress.getProgress(), seekProgress.getMax(), true);
                    showTimeProgressView(-10, true);
                }
                break;
            // Right keeps the existing preview and moves only the secondary bar, so repeated or
            // held presses build a lead that getIncrements uses to speed up.
            case KeyEvent.KEYCODE_DPAD_RIGHT: // fast forward
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                if (canSeek) {
                    isShowSecondaryProgrss = true;
                    updateProgressView(seekProgress.getSecondaryProgress(), seekProgress.getMax(), true);
                    showTimeProgressView(10, false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                if (canSeek) {
                    // Inside the 3500 ms window after a history resume, OK restarts the video from
                    // 0 and consumes the key.
                    if (canStartAnew) {
                        mValsaRoPlayer.seekTo(0);
                        canStartAnew = false;
                        return true;
                    }
                    // Only the first event of a held key toggles play and pause, and the pending
                    // hides are cancelled so pause controls stay up.
                    if (event.getRepeatCount() <= 0) {
                        mHandler.removeMessages(MSG_HIDE);
                        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
                        mHandler.removeMessages(MSG_HIDE_TITLE);
                        mValsaRoPlayer.playOrPause();
                        result = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                // Type-0 trailers and category 100 get no episode list, and the key is consumed so
                // nothing else reacts.
                if (mVideoType == 0 && (isTrailer || mCateCode == 100)) {
                    return true;
                }
                hideTitleLayout(true);
                hideBottomBar(true);
                showEpisodeListDialog();
                RequestManager.getInstance().onEvent("5_player_episode", "100001", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                RequestManager.getInstance().onEvent("5_player", "5_player_btn_menu", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                // Skipped while finishing so no popup opens on a closing window.
                if (isFinishing()) {
                    break;
                }
                hideTitleLayout(true);
                hideBottomBar(true);
                showChangeDefinitionDialog();
                RequestManager.getInstance().onEvent("5_player_definition", "100001", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                RequestManager.getInstance().onEvent("5_player", "5_player_btn_top", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                break;

            case KeyEvent.KEYCODE_BACK:
                // Source id 1 leaves at once; other sources show the exit dialog with
                // recommendations.
                if (sourceId == 1) {
                    finish();
                } else {
                    showExitDialog();
                }
                RequestManager.getInstance().onEvent("5_player_exit", "100001", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                break;
            default:
                break;
        }

        // Unhandled keys and the keys that leave result false also reach the default activity
        // handling.
        if (result)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                if(!canSeek){
                    break;
                }
                hideTimeProgressView();
                result = true;
                isShowSecondaryProgrss = false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    break;
                }
                if(!canSeek){
                    break;
                }
                hideTimeProgressView();
                result = true;
                isShowSecondaryProgrss = false;
                break;
        }
        if (result) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void updatePlaypauseState(boolean isPlay) {
        LogManager.d(TAG, "updatePlaypauseState");
        if (isPlay) {
            // A history resume beyond 5 seconds shows a restart prompt once and opens the restart
            // window; isFromHistory is cleared so later plays do not repeat it.
            if (playHistoryList != null && playHistoryList.size() != 0 && playHistoryList.get(0).getWatchTime() > 5) {
                if (isFromHistory) {
                    ToastUtils.showToast2(this, "按OK键重头播放");
                    mCountDownTimer.start();
                    canStartAnew = true;
                    isFromHistory = false;
                }
            }
            LogManager.d("viewlogic", "updatePlaypauseState play");
            hideBottomBarDelayed();
            hideTitleLayoutDelayed();
            controllerView.setImageResource(R.drawable.tv_player_stop);
            boolean skipAd = false;
            if (mHelper.getIsLogin()) {
                if (mHelper.isVip()) {
                    skipAd = true;
                }
            }
            // Non-VIP users may have a pause ad on screen, which is removed on play; for VIP users
            // none was requested.
            if (!skipAd) {
                Advert.getInstance().removePasuseAd(pauseImageView);
            }

        } else {
            LogManager.d("viewlogic", "onVolumelayoutShow pause");
            mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
            mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
            // On pause the bars stay up without an auto-hide and a pause ad is requested for
            // non-VIP users.
            showTitleLayout(true);
            showBottomBar(true);
            controllerView.setImageResource(R.drawable.player_play);
            boolean skipAd = false;
            if (mHelper.getIsLogin()) {
                if (mHelper.isVip()) {
                    skipAd = true;
                }
            }
            if (!skipAd) {
                String gid = DeviceConstant.getInstance().getGID();
                Advert.getInstance().showPause(this, mVid, gid, site, this);
            }
        }
    }

    public void updateBufferState(boolean buffering) {
        // While buffering the bars are kept visible; when buffering ends they hide after 3000 ms.
        if (buffering) {
            mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
            mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
            showLoading(true);
            showTitleLayout(true);
            showBottomBar(true);
        } else {
            hideTitleLayoutDelayed();
            hideBottomBarDelayed();
            LogManager.d(TAG, "hide title bottom");
        }
    }


    public void hideTimeProgressView() {
        // Commits the preview: the secondary bar becomes the progress and the player seeks there
        // in milliseconds, for example 340 becomes seekTo(340000).
        mHandler.removeMessages(MSG_HIDE_SOHU_TIME_PROGRESS);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SOHU_TIME_PROGRESS, HIDE_DELAY_SOHU_TIME);
        //需要将secondaryProgress显示出来
        mCurrent = seekProgress.getSecondaryProgress();
        seekProgress.setProgress(mCurrent);
        LogManager.d("hideTimeProgressView", "progress=" + seekProgress.getProgress());
        mValsaRoPlayer.seekTo(mCurrent * 1000);
    }

    public void showTimeProgressView(int forwardTime, boolean isPost) {
        // Positive steps show the forward icon and zero or negative steps the backward icon;
        // showController keeps both bars up.
        if (forwardTime > 0) {
            showRightSeekIndicator();
        } else {
            showLeftSeekIndicator();
        }
        mHandler.removeMessages(MSG_HIDE_SOHU_TIME_PROGRESS);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SOHU_TIME_PROGRESS, HIDE_DELAY_SOHU_TIME);
        showController();
        int pos = getIncrements(forwardTime);
        // isPost moves both bars (left key); otherwise only the preview bar moves (right key).
        if (isPost) {
            seekProgress.setProgress(pos);
            seekProgress.setSecondaryProgress(pos);
        } else {
            seekProgress.setSecondaryProgress(pos);
        }
        LogManager.d("showTimeProgressView", "progress=" + pos);
    }

    private int getIncrements(int flag) {
        // 超过该长度的视频按已拖动距离加速快进快退
        final int MAX_INCREAMENTS = 60;
        final int LENGTH_SEPRATOR = 900;
        int max = seekProgress.getMax();
        int increments = seekProgress.getProgress();
        int progress = seekProgress.getSecondaryProgress();
        // Videos shorter than 900 s keep the plain step; longer ones, or a max of 0, use the
        // accelerated rules below.
        if (!((max > 0) && (max < LENGTH_SEPRATOR))) {
            if (flag >= 0) {
                if (progress > increments) {
                    if (progress - increments < LENGTH_SEPRATOR) {
                        // Forward example: max 2700, progress 600, secondary 900, step 10; the 300
                        // s lead gives round(60 * 300 / 900) = 20, so the step becomes 20 and the
                        // result is 920; a lead of 900 or more gives 60.
                        flag = Math.max(flag, Math.round(MAX_INCREAMENTS * ((progress - increments) / (float) LENGTH_SEPRATOR)));
                    } else {
                        flag = MAX_INCREAMENTS;
                    }
                }
            } else {
                // Backward with a lead works the same way with the sign flipped; without a lead,
                // as after each left press that sets both bars equal, the step is -20.
                if (increments > progress) {
                    if (increments - progress < LENGTH_SEPRATOR) {
                        flag = Math.min(flag, Math.round(MAX_INCREAMENTS * ((increments - progress) / (float) LENGTH_SEPRATOR)) * -1);
                    } else {
                        flag = MAX_INCREAMENTS * -1;
                    }
                } else {
                    flag = -1 * FAST_WARD_SECONDS * 2;
                }
            }
        }
        Logger.d(TAG, "max:" + max + ",progress:" + increments + ",secondaryProgress:" + progress + ",next=" + flag);
        int pos;
        pos = progress + flag;
        LogManager.d(TAG, "getIncrements:" + pos);
        return pos;
    }

    public void showLeftSeekIndicator() {
        // Cancels pending bar hides and tip changes so the controls stay while seeking, then sets
        // the direction icon.
        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
        mHandler.removeMessages(MSG_HIDE_TITLE);
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        controllerView.setImageResource(R.drawable.fastleft);
    }

    public void showRightSeekIndicator() {
        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
        mHandler.removeMessages(MSG_HIDE_TITLE);
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        controllerView.setImageResource(R.drawable.fastright);
    }

    private void hideProgressLayout() {
        // Used when ad content starts, so the content loading view does not cover the ad.
        mProgressBar.setVisibility(View.GONE);
        speedTextView.setVisibility(View.GONE);

    }

    private int getSortOrder() {
        // Type 0 with category 106 gives 0, other type-0 categories give 1, and every other type
        // gives 0.
        return mVideoType == 0 ? mCateCode == 106 ? 0 : 1 : 0;
    }

    private int getVideoOrder() {
        // Counts from the latest episode for 106 and non-zero types: 30 episodes and order 4 give
        // 27; other type-0 categories return mVideoOrder.
        if (mVideoType == 0) {
            return mCateCode == 106 ? Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount())
                    - mVideoOrder + 1 : mVideoOrder;
        } else {
            return Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder + 1;
        }
    }

    public void showEpisodeListDialog() {
        // Builds the episode panel for the current album and shows it as a focusable popup on the
        // left edge; without album data nothing opens.
        if (mAlbumInfo == null || mAlbumInfo.getData() == null) {
            return;
        }
        episodeLayout.init(mAid, mVid, getSortOrder(), Integer.parseInt(mAlbumInfo.getData()
                .getLatestVideoCount()), mVideoType, getVideoOrder(), mCateCode);
        int width;
        // Type-0 category 106 and all other types use the wider panel; other type-0 categories use
        // the narrower one.
        if (mVideoType == 0) {
            if (mCateCode == 106) {
                width = getResources().getDimensionPixelSize(R.dimen.x600);
            } else {
                width = getResources().getDimensionPixelSize(R.dimen.x400);
            }
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.x600);
        }
        mEpisodeWindow = new PopupWindow(episodeLayout, width, FrameLayout.LayoutParams.MATCH_PARENT, true) {

        };
        mEpisodeWindow.setBackgroundDrawable(new BitmapDrawable());
        mEpisodeWindow.setTouchable(true);
        mEpisodeWindow.setOutsideTouchable(true);
        mEpisodeWindow.setAnimationStyle(R.style.DialogAnimationEpisode);
        mEpisodeWindow.setContentView(episodeLayout);
        mEpisodeWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.LEFT, 0, 0);

    }

    private void showChangeDefinitionDialog() {
        // Builds a definition list from the type-2 album play list or from the video play info for
        // other types, then shows it as a popup on the right edge.
        if (mAlbumInfo == null || mAlbumInfo.getData() == null) {
            return;
        }
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_change_definition, null);
        mDefinitionLayout = (LinearLayout) view.findViewById(R.id.change_definition);

        if (mVideoType == 2) {
            if (mAlbumInfo.getData().getPlayList() == null) {
                return;
            }
            List<PgcAlbumInfo.DataEntity.PlayListEntity> listEntities;
            listEntities = mAlbumInfo.getData().getPlayList();
            initDefinitionView(listEntities);
        } else {
            List<PgcAlbumInfo.DataEntity.PlayListEntity> list = mVideoInfo.getData().getPlayInfo();
            initDefinitionView(list);

        }

        mEpisodeWindow = new PopupWindow(view, (int) getResources().getDimension(R.dimen.x450), FrameLayout.LayoutParams.MATCH_PARENT, true) {

        };
        mEpisodeWindow.setBackgroundDrawable(new BitmapDrawable());
        mEpisodeWindow.setTouchable(true);
        mEpisodeWindow.setOutsideTouchable(true);
        mEpisodeWindow.setAnimationStyle(R.style.DialogAnimationDefinition);
        mEpisodeWindow.setContentView(view);
        mEpisodeWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.RIGHT, 0, 0);

    }

    private void initDefinitionView(List<PgcAlbumInfo.DataEntity.PlayListEntity> list) {
        // One row per play-list entry; each row keeps its entry as a tag, which onClick casts back
        // in its default branch to change definition.
        for (int i = 0; i < list.size(); i++) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_player_definition, null);
            TextView definitionTextView = (TextView) itemView.findViewById(R.id.item_definition_name);
            ImageView checkedImageView = (ImageView) itemView.findViewById(R.id.item_definition_checked);
            definitionTextView.setText(list.get(i).name);
            itemView.setTag(list.get(i));
            definitionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x34));
            definitionTextView.setTag(checkedImageView);
            itemView.setBackgroundResource(R.drawable.list_item_bg_selector_no_border);
            itemView.setOnClickListener(this);

            // The row matching the player's current definition gets focus and a check mark.
            if (list.get(i).versionId == getCurrentDefinitionValue()) {
                itemView.requestFocus();
                checkedImageView.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y135));
            mDefinitionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setLayoutParams(rl);
            mDefinitionLayout.addView(itemView);

            // A separator line is added between rows but not after the last one.
            if (i != list.size() - 1) {
                ImageView line = new ImageView(this);
                line.setBackgroundColor(Color.parseColor("#353434"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x400), (int) getResources().getDimension(R.dimen.y2));
                line.setLayoutParams(lp);

                mDefinitionLayout.addView(line);
            }
        }
    }

    private int getCurrentDefinitionValue() {
        // Maps the player's definition code to the play-list versionId, the inverse of
        // changeDefinition: 8 gives 31, unlisted codes such as 2 give 1 (which changeDefinition
        // maps back to 2), and no player gives -1.
        if (mValsaRoPlayer == null) {
            return -1;
        }
        switch (mValsaRoPlayer.getCurrentDefinition()) {
            case 1:
                return 2;
            case 4:
                return 21;
            case 8:
                return 31;
            case 16:
                return 32;
            case 32:
                return 51;
        }
        return 1;
    }

    private void showExitDialog() {
        // The pause ad is removed first so it does not show behind the exit dialog.
        Advert.getInstance().removePasuseAd(pauseImageView);
        ExitPlayerRelativeLayout view = (ExitPlayerRelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_player_exit, null);
        Button continuePlay = (Button) view.findViewById(R.id.continue_play);
        Button exitPlay = (Button) view.findViewById(R.id.exit_play);
        likeText = (TextView) view.findViewById(R.id.film_like_count);
        likeImg = (ImageView) view.findViewById(R.id.film_like_btn);
        likeBtn = (LinearLayout) view.findViewById(R.id.film_like);
        RelativeLayout recommendLayout = (RelativeLayout) view.findViewById(R.id.exit_recommend_layout);
        recommendLayout.setVisibility(View.VISIBLE);

        RecyclerView recommendList = (RecyclerView) view.findViewById(R.id.exit_recommend_list);
        recommendList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS); //item获取焦点,并且点击监听仍然有效
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setCustomPadding(0, getResources().getDimensionPixelSize(R.dimen.y50));
        recommendList.setLayoutManager(linearLayoutManager);
        ExitRecommendAdapter adapter = new ExitRecommendAdapter(this);
        if (mVideoDetailRecommend != null && mVideoDetailRecommend.getData() != null) {
            adapter.setData(mVideoDetailRecommend, mVideoType);
        }
        recommendList.setAdapter(adapter);


        likeText.setText(likeCount);
         /*是否点赞预处理*/
        if (isLike || isTrailer || mVideoType == 2) {
            likeBtn.setVisibility(View.GONE);
        } else {
            likeBtn.setEnabled(true);
            likeImg.setImageResource(R.drawable.detail_heart);
        }
        /*焦点统一管理*/
        view.setAttachedToWindowListener(new ExitPlayerRelativeLayout.AttachedToWindowListener() {
            @Override
            public void onAttachedToWindow() {
                exitPlay.requestFocus();
            }
        });
        exitPlay.requestFocus();
        continuePlay.setOnClickListener(this);
        exitPlay.setOnClickListener(this);
        likeBtn.setOnClickListener(this);
        // The popup is built non-focusable and then made focusable, so remote keys go to its
        // buttons.
        mEpisodeWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, false) {

        };
        mEpisodeWindow.setOutsideTouchable(false);
        mEpisodeWindow.setFocusable(true);
        mEpisodeWindow.setContentView(view);
        mEpisodeWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);

        // Back on any dialog button exits the player instead of only closing the dialog.
        exitPlay.setOnKeyListener(new OnExitDialogBackKeyListener());
        continuePlay.setOnKeyListener(new OnExitDialogBackKeyListener());
        likeBtn.setOnKeyListener(new OnExitDialogBackKeyListener());
    }

    public void exitPlayer() {
        // Stops and releases the player, reports the exit and finishes the activity.
        mValsaRoPlayer.stop(false);
        mValsaRoPlayer.release();
        RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_exit", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
        finish();
    }


    @Override
    public void onEpisodeOnClick(ViewGroup parent, View view, int position) {
        dissmissPopupWindow();
        hideLogo();
        if (mVideoList != null) {
            EpisodeVideos.Video entity = mVideoList.get(position);
            if (entity.tvOttIsFee == 1 || entity.tvSetIsFee == 1) {
                if (mHelper.getIsLogin()) {
                    if (mHelper.isVip()) {
                        startPlayerActivity(position);
                    } else {
                        ActivityLauncher.startPayActivity(PlayerFunnyActivity.this);
                        // Marks that the user was sent to pay, so addVideoInfo finishes rather
                        // than sending them again.
                        needCheckUserState = true;

                    }
                } else {
                    ActivityLauncher.startLoginActivity(this, "playerPage");
                }
            } else {
                startPlayerActivity(position);
            }
        }
    }

    @Override
    public void onEpisodeKeyDown() {
        // Moves focus back to the tab row and clears the episode title.
        mTabIndicator.setCurrentTabFocus();
        mEpisodeTitle.setText("");
    }

    @Override
    public void onEpisodeItemFocused(AdapterView<?> parent, View view, int position, long id) {
        // Category 106 shows the period plus subtitle; other categories show the description.
        EpisodeVideos.Video videosEntityList = mVideoList.get(position);
        if (mAlbumInfo.getData().getCateCode() == 106) {
            mEpisodeTitle.setText(videosEntityList.varietyPeriod + videosEntityList.tvSubName);
        } else {
            mEpisodeTitle.setText(videosEntityList.tvDesc);
        }
    }

    @Override
    public void onEpisodeDialogDismiss() {
        if (mEpisodeWindow != null && mEpisodeWindow.isShowing()) {
            mEpisodeWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_play:
                dissmissPopupWindow();
                // If still paused, the pause state runs again to show the bars and ask for a new
                // pause ad, since opening the dialog removed it.
                if (mValsaRoPlayer.isPaused()) {
                    updatePlaypauseState(false);
                }
                RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_go_on", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                break;
            case R.id.exit_play:
                mValsaRoPlayer.stop(false);
                mValsaRoPlayer.release();
                RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_exit", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                finish();
                break;
            case R.id.film_like:
                mVideoPlayerPresenter.postLike();
                break;
            default:
                Log.d(TAG, "onClick definitionc the view is " + v.toString());
                dissmissPopupWindow();
                // Only definition rows reach here, and their tag is the play-list entry set in
                // initDefinitionView.
                changeDefinition((PgcAlbumInfo.DataEntity.PlayListEntity) v.getTag());
                break;
        }
    }

    private void changeDefinition(PgcAlbumInfo.DataEntity.PlayListEntity data) {
        // Maps a versionId to the player's definition code (for example 31 to 8), switches the
        // player, and updates the logo overlay from the chosen entry; an unlisted versionId keeps
        // code 4.
        Log.d(TAG, "changeDefinition versionId is:" + data.versionId + ", PlayList is " + data);
        int definition = 4;
        switch (data.versionId) {
            case 21:
                definition = 4;
                break;
            case 1:
                definition = 2;
                break;
            case 2:
                definition = 1;
                break;
            case 51:
                definition = 32;
                break;
            case 31:
                definition = 8;
                break;
            case 32:
                definition = 16;
                break;
        }
        mDefinitionType = definition;
        mValsaRoPlayer.changeDefinition(definition);
        tvVerLogo = data.hasLogo;
        ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
        // The overlay shows only when both the source logo and this definition's logo flag are
        // non-zero.
        if (logo == 0 || tvVerLogo == 0) {
            imageCover.setVisibility(View.GONE);
        } else {
            imageCover.setVisibility(View.VISIBLE);
        }
        RequestManager.getInstance().onEvent("5_player_definition", "5_player_btn_denifition_click", String.valueOf(mAid), String.valueOf(mVid), String.valueOf(data.versionId), String.valueOf(data.versionId), null);
    }

    public void dissmissPopupWindow() {
        // Safe to call when no popup exists or it is already closed.
        if (mEpisodeWindow != null && mEpisodeWindow.isShowing()) {
            mEpisodeWindow.dismiss();
        }
    }

    public void startPlayerActivity(int index) {
        // Resets the pause controls and both bars, then starts this activity with the next video
        // id; tag mode takes the id from mTagList and adds the tag id and position.
        hidePause();
        seekProgress.setProgress(0);
        seekProgress.setSecondaryProgress(0);
        Intent intent = new Intent(this, PlayerFunnyActivity.class);
        intent.putExtra("aid", mAid);
        if (mTagId != 0) {
            intent.putExtra("vid", mTagList.get(index).tvVerId);
            intent.putExtra("tagid", mTagId);
            intent.putExtra("tag_pos", index);
        } else {
            intent.putExtra("vid", mVideoList.get(index).tvVerId);
        }
        // Passed as "source_internal" so handleData falls back to it when "source_id" is absent.
        intent.putExtra("source_internal", sourceId);
        intent.putExtra("video_type", mVideoType);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁播放器
        mValsaRoPlayer.release();
        mPlayerMonitor = null;
        //销毁播放广告框架
        Advert.getInstance().release();
        //停止日志发送
        VideoPlayFlow.getInstance().release();
        mVideoPlayerPresenter.onDestory();
        mValsaRoPlayer = null;
        // Cancels the restart window so its onFinish does not run after the activity is gone.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void addAlbumData(AlbumInfo model) {
        mAlbumInfo = model;
        likeCount = model.getData().getLikeCount();
        isLike = model.getData().isIsLiked();
        tvSet = model.getData().getTvSets();
        mCateCode = model.getData().getCateCode();
        if (mVideoType == 2) {
            mTvVerId = mVid;
            tvVerLogo = 0;
            mVideoLength = model.getData().tvLength;
        }
    }

    @Override
    public void addPgcPlayList(List<PgcAlbumInfo.DataEntity.PlayListEntity> data) {
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        for (int i = 0; i < data.size(); i++) {
            // For a path p the URL is mBaseUrl, ":", mPort, "/", mBaseUrlFlag and p joined
            // together.
            String url = mBaseUrl + ":" + mPort + "/" + mBaseUrlFlag + data.get(i).m3u8Url;
            switch (data.get(i).versionId) {
                case 1:
                    playerSdkPlayInfo.setHighUrl(url);
                    break;
                case 2:
                    playerSdkPlayInfo.setFluencyUrl(url);
                    break;
                case 21:
                    playerSdkPlayInfo.setSuperUrl(url);
                    break;
                case 31:
                    playerSdkPlayInfo.setOriginalUrl(url);
                    break;
                case 32:
                    playerSdkPlayInfo.setBluerayUrl(url);
                    break;
                case 51:
                    playerSdkPlayInfo.setFourkUrl(url);
                    break;
            }
        }
        // mAlbumInfo must already be set by addAlbumData. setDataSource does not run after finish().
        AlbumInfo.DataEntity dataEntity = mAlbumInfo.getData();
        if (dataEntity == null) {
            finish();
            return;
        } else {
            // Title, logo settings and order come from the album; the index is computed only if
            // the episode list already arrived, otherwise addAlbumVideosData computes it.
            mControllerTitle.setText(dataEntity.getTvName());
            logo = dataEntity.getLogoInfo().getLogo();
            logoleft = dataEntity.getLogoInfo().getLogoleft();
            dimension = dataEntity.getLogoInfo().getDimension();
            mVideoOrder = dataEntity.getVideoOrder();
            Logger.d(TAG, "mVideoOrder = " + mVideoOrder);
            if (mVideoList != null) {
                executeIndex();
            }
        }
        // This entry point always plays without a key check.
        setDataSource();
    }

    @Override
    public void addRecommendData(VideoDetailRecommend data) {
        mVideoDetailRecommend = data;
    }

    @Override
    public void addAlbumVideosData(List<EpisodeVideos.Video> data) {

        // An empty or missing list is ignored, leaving mVideoList as it was.
        if (data == null || data.size() == 0) {
            return;
        }
        List<EpisodeVideos.Video> videosEntities = data;
        mVideoList = videosEntities;
        // Recomputed here because the video info may have set mVideoOrder before the list arrived.
        executeIndex();
    }

    @Override
    public void likeSuccess() {
        isLike = true;
        try {
            int count = Integer.parseInt(likeText.getText().toString());
            likeText.setText("" + (count + 1));
        } catch (Exception e) {
        }
        likeImg.setImageResource(R.drawable.detail_heart_selected);
        mSmallBang.bang(likeImg);
        // Click is disabled so the same like is not sent twice.
        likeBtn.setClickable(false);
        RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_like", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
    }

    @Override
    public void addMKey(PermissionCheck data) {
        mKey = data.getData().getMkey();

        speedTextView.setVisibility(View.GONE);

        playerSdkPlayInfo.setOriginalUrl(addMKeyUrl(playerSdkPlayInfo.getOriginalUrl()));
        playerSdkPlayInfo.setBluerayUrl(addMKeyUrl(playerSdkPlayInfo.getBluerayUrl()));
        playerSdkPlayInfo.setHighUrl(addMKeyUrl(playerSdkPlayInfo.getHighUrl()));
        playerSdkPlayInfo.setSuperUrl(addMKeyUrl(playerSdkPlayInfo.getSuperUrl()));
        playerSdkPlayInfo.setFluencyUrl(addMKeyUrl(playerSdkPlayInfo.getFluencyUrl()));
        playerSdkPlayInfo.setFourkUrl(addMKeyUrl(playerSdkPlayInfo.getFourkUrl()));
        // The unkeyed player is stopped and released before a new one is made.
        mValsaRoPlayer.stop(false);
        mValsaRoPlayer.release();
        initPlayer();
        setDataSource();
        Logger.d(TAG, originalUrl + "=mkey Url");

    }

    private String addMKeyUrl(String url) {
        // Empty URLs stay empty so missing definitions remain absent; others get the text "&mkey="
        // and the key appended.
        String playUrl;
        if (!url.equals("")) {
            playUrl = new StringBuilder(url).append("&mkey=").append(mKey).toString();
        } else {
            playUrl = "";
        }
        return playUrl;
    }

    @Override
    public void addVideoInfo(VideoInfo data) {
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        mVideoInfo = data;
        mTvVerId = mVid;
        tvVerLogo = 0;
        mVideoLength = data.getData().tvLength;
        List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfoList = data.getData().getPlayInfo();
        VideoInfo.DataEntity.LogoInfoEntity logoInfoEntity = data.getData().getLogoInfo();
        VideoInfo.DataEntity dataEntity = data.getData();
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        for (int i = 0; i < playInfoList.size(); i++) {
            String url = mBaseUrl + ":" + mPort + "/" + mBaseUrlFlag + playInfoList.get(i).url;
            // With no player the current definition is -1, so the method returns before any fee
            // decision or playback.
            if (getCurrentDefinitionValue() == -1) {
                return;
            }
            // The entry matching the current definition supplies the version id and logo flag.
            if (playInfoList.get(i).versionId == getCurrentDefinitionValue()) {
                mTvVerId = playInfoList.get(i).tvVerId;
                tvVerLogo = playInfoList.get(i).hasLogo;
            }
            switch (playInfoList.get(i).versionId) {
                case 21: {
                    builder.setSuperUrl(url);
                    playerSdkPlayInfo.setSuperUrl(url);
                    break;
                }
                case 1: {
                    builder.setHighUrl(url);
                    playerSdkPlayInfo.setHighUrl(url);
                    break;
                }
                case 2: {
                    builder.setFluencyUrl(url);
                    playerSdkPlayInfo.setFluencyUrl(url);
                    break;
                }
                case 51: {
                    builder.setFourkUrl(url);
                    playerSdkPlayInfo.setFourkUrl(url);
                    break;
                }
                case 31: {
                    builder.setOriginalUrl(url);
                    playerSdkPlayInfo.setOriginalUrl(url);
                    break;
                }
                case 32: {
                    builder.setBluerayUrl(url);
                    playerSdkPlayInfo.setBluerayUrl(url);
                    break;
                }
            }
        }
        //logo展示
        logo = logoInfoEntity.getLogo();
        logoleft = logoInfoEntity.getLogoleft();
        dimension = logoInfoEntity.getDimension();
        // Any TvStype other than 1 counts as a trailer.
        isTrailer = dataEntity.getTvStype() != 1;
        mVideoOrder = dataEntity.getVideoOrder();
        Logger.d(TAG, "mVideoOrder = " + mVideoOrder);
        mCateId = dataEntity.getCategoryId();
        mCateCode = dataEntity.getCategoryCode();
        mControllerTitle.setText(dataEntity.getTvName());
        if (mVideoList != null) {
            executeIndex();
        }

        // Fee 2 takes precedence and gives 1; otherwise tvSetIsFee 1 gives 2; otherwise mIsFee
        // keeps its previous value.
        if (dataEntity.getFee() == 2) {
            mIsFee = 1;
        } else if (dataEntity.getTvSetIsFee() == 1) {
            mIsFee = 2;
        }
        // For mIsFee 1, a logged-in user loads a key (ending in addMKey or onError) and a guest
        // plays without one.
        if (mIsFee == 1) {
            if (mHelper.getIsLogin()) {
                mProgressBar.setVisibility(View.VISIBLE);
                mVideoPlayerPresenter.loadMKey();
            } else {
                setDataSource();
            }
        } else if (mIsFee == 2) {
            if (mHelper.getIsLogin()) {
                if (mHelper.isVip()) {
                    mVideoPlayerPresenter.loadMKey();
                } else {
                    if (!needCheckUserState) {
                        ActivityLauncher.startPayActivity(PlayerFunnyActivity.this);
                        needCheckUserState = true;
                    } else {
                        finish();
                    }
                }
            } else {
                if (!needCheckUserState) {
                    ActivityLauncher.startLoginActivity(PlayerFunnyActivity.this, "playerPage");
                    needCheckUserState = true;
                } else {
                    finish();
                }
            }
        } else {
            setDataSource();
        }
    }

    private void executeIndex() {
        // Distance between the first list entry's order and mVideoOrder: type 0, first order 1,
        // mVideoOrder 5 gives 4; category 106 with first order 30 and mVideoOrder 27 gives 3.
        if (mVideoType == 0) {
            if (mCateCode == 106) {
                mIndex = mVideoList.get(0).videoOrder - mVideoOrder;
            } else {
                mIndex = mVideoOrder - mVideoList.get(0).videoOrder;
            }
        } else {
            mIndex = mVideoList.get(0).videoOrder - mVideoOrder;
        }
        // The absolute value keeps the index non-negative whichever way the list is ordered.
        mIndex = Math.abs(mIndex);
        Logger.d(TAG, "mIndex = " + mIndex + ",mVideoList.get(0).videoOrder = "
                + mVideoList.get(0).videoOrder + ",mVideoOrder = " + mVideoOrder
                + ",mVideoList.size() =" + mVideoList.size());
    }

    @Override
    public void addTagListData(List<ListAlbumModel> data) {
        // Stored for tag playback; completion and startPlayerActivity index into it.
        mTagList = data;
    }

    @Override
    public void onError() {
        if (mIsFee == 1) {
            mProgressBar.setVisibility(View.GONE);
            speedTextView.setVisibility(View.GONE);
            setDataSource();
        } else if (mIsFee == 2) {
            setDataSource();
        }
    }

    @Override
    public void onUrlError() {
        exitPlayer();
    }

    @Override
    public void onVideoSize(int realWidth, int realHeight) {
        showhideLogo(realWidth, realHeight);
        mVideoWidth = realWidth;
        mVideoHeight = realHeight;
    }

    private void hideLogo() {
        // Hides the logo overlay if it is showing; called before teardown and before switching
        // episodes.
        ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
        if (imageCover.isShown()) {
            imageCover.setVisibility(View.GONE);
        }
    }

    private void showhideLogo(int realWidth, int realHeight) {
        // Scales the video to the screen keeping its aspect ratio, then places a box 16% of the
        // video's width (with 16% or 17% of its height) near a top corner of the picture, offset
        // by the black borders.
        LogManager.d("coverview", "logo" + logo + "logoleft" + logoleft + "dimension" + dimension + "realWidth=" + realWidth + "realHeight=" + realHeight);
        float radio = (float) realWidth / (float) realHeight;
        ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
        imageCover.setScaleType(ImageView.ScaleType.FIT_XY);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();

        int bWidth = display.getWidth();
        int bHeight = display.getHeight();

        // Sources at least 16:9 fill the width, others fill the height; on a 1920x1080 screen a
        // 1440x1080 video stays 1440x1080 with a 240 px border on each side.
        if (radio >= 16f / 9f) {
            realHeight = (int) ((float) bWidth / (float) realWidth * (float) realHeight);
            realWidth = bWidth;
        } else {
            realWidth = (int) ((float) bHeight / (float) realHeight * (float) realWidth);
            realHeight = bHeight;
        }
        imageCover.setVisibility(View.VISIBLE);
        // Top-left placement: for that video, left margin = 0.03 * 1440 + 240 = 283 px.
        if (logoleft == 4) {
            if (isTrailer) {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (realWidth * 0.16), (int) (realHeight * 0.17));
                rl.leftMargin = (int) (realWidth * 0.032 + (bWidth - realWidth) / 2.0);
                rl.topMargin = (int) (realHeight * 0.030 + (bHeight - realHeight) / 2.0);
                imageCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageCover.setLayoutParams(rl);
            } else {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (realWidth * 0.16), (int) (realHeight * 0.16));
                rl.leftMargin = (int) (realWidth * 0.030 + (bWidth - realWidth) / 2.0);
                rl.topMargin = (int) (realHeight * 0.028 + (bHeight - realHeight) / 2.0);
                imageCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageCover.setLayoutParams(rl);
            }
        } else {
            // Top-right placement: left margin = 1920 - 240 - 0.16 * 1440 - 0.03 * 1440 = 1406 px.
            if (isTrailer) {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (realWidth * 0.16), (int) (realHeight * 0.17));
                rl.leftMargin = (int) (bWidth - (bWidth - realWidth) / 2.0 - realWidth * 0.16 - realWidth * 0.030);
                rl.topMargin = (int) (realHeight * 0.030 + (bHeight - realHeight) / 2.0);
                imageCover.setLayoutParams(rl);
            } else {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (realWidth * 0.16), (int) (realHeight * 0.17));
                rl.leftMargin = (int) (bWidth - (bWidth - realWidth) / 2.0 - realWidth * 0.16 - realWidth * 0.030);
                rl.topMargin = (int) (realHeight * 0.015 + (bHeight - realHeight) / 2.0);
                imageCover.setLayoutParams(rl);
            }
        }
        //判断版本logo是否为隐藏状态
        if (logo == 0 || (mVideoType == 0 && tvVerLogo == 0)) {
            imageCover.setVisibility(View.GONE);
        }
    }

    private void resetStartValueToRightIndex(){
        // Clamps mVideoOrder into the range 0 to list size minus 1; for example 9 in a 5-item list
        // becomes 4.
        if(mVideoOrder < 0){
            mVideoOrder = 0;
        } else {
            if(mVideoList !=null && mVideoOrder >= mVideoList.size()){
                mVideoOrder = mVideoList.size() - 1;
            }
        }
    }

    public void clearVideoList(){
        // Delegates to the presenter; this activity's own mVideoList is left as it is.
        mVideoPlayerPresenter.clearVideoList();
    }

    private class OnExitDialogBackKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            // Only the key-down back press is handled; it stops and releases the player and ends
            // the activity, and other keys pass through.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        mValsaRoPlayer.stop(false);
                        mValsaRoPlayer.release();
                        RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_exit", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                        finish();
                        handled = true;
                        break;
                }
            }

            return handled;
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        /**
         * Ticks every second and only logs; the end of the 3500 ms window is what matters.
         */
        public MyCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.d(TAG, "onTick(), millisUtilFinished: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Ends the restart window, so OK goes back to toggling play and pause.
            canStartAnew = false;
        }
    }

}
