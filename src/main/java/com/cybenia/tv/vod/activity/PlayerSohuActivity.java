/*
 * Plays one video full screen on a TV remote. The presenter delivers album, video, recommendation
 * and key data to the add* callbacks. These collect per-definition stream URLs into
 * playerSdkPlayInfo and pass them to setDataSource, which looks up play history for a start
 * position and starts the player with or without ads. A PlayerMonitor subclass turns player events
 * into the loading view, logo cover, play/pause controls and end-of-video navigation, which
 * reopens this same activity for the next entry or finishes. Remote keys open episode and
 * definition pop-ups, preview a seek on the bar's secondary progress and commit it on key release,
 * or toggle playback. One Handler runs all delayed bar hiding, tip rotation and ad countdown
 * updates.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.cybenia.tv.vod.lib.utils.Util;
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
 * Serves as its own ad container, pause-ad callback, presenter view, episode key listener and
 * click listener, so the ad SDK, the presenter and the pop-ups call straight back into the members
 * below.
 */
public class PlayerSohuActivity extends BaseActivity implements EpisodeItemAdapter.OnEpisodeItemViewKeyListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, TrackingViewContainer, VideoPlayerView, VideoView.OnHideLogoListener, AdCallBack {

    private static final String TAG = PlayerSohuActivity.class.getName();

    /**
     * Base step in seconds for one Left or Right press; getIncrements keeps it for short videos
     * and may enlarge it for long ones.
     */
    private static final int FAST_WARD_SECONDS = 10;

    /**
     * Milliseconds before the title and bottom bars auto-hide, and also the interval at which the
     * two tip images alternate in mHandler.
     */
    private static final int HIDE_DELAY_SHORT = 3000;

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

    /**
     * Delay in milliseconds used each time MSG_HIDE_SOHU_TIME_PROGRESS is rescheduled, on every
     * seek key press and again on release.
     */
    private static final int HIDE_DELAY_SOHU_TIME = 2000;

    private static final int MSG_REFRESH_VIEW = 11;

    private static final int MSG_SHOW_TIP_EPISODE = 12;

    private static final int MSG_SHOW_TIP_DEFINITION = 13;

    private static final int LOGIN_REQUEST = 1002;

    private static final int PAY_REQUEST = 1003;

    private RelativeLayout adContainer;

    private ImageView controllerView;

    private TextView speedTextView;

    private ValsaRoPlayer mValsaRoPlayer;

    private SmallBang mSmallBang;

    private SohuScreenView mScreenContainer;

    private PlayerLoadingView mProgressBar;

    private RelativeLayout titleLayout;

    private TextView mControllerTitle;

    private View mBottomControllerBar;

    /**
     * Becomes true only in the monitor's onPlay and is cleared by reSetValue; while false, Left,
     * Right and OK do nothing.
     */
    private boolean canSeek = false;

    /**
     * Position in whole seconds, written by progress updates and by a committed seek; saveHistory
     * stores it as the watch time and onPause zeroes it.
     */
    private int mCurrent;

    /**
     * Duration in seconds as set by updateProgressView; when it is 0 (for example after onPause)
     * saveHistory writes nothing.
     */
    private int mDuration;

    private PopupWindow mEpisodeWindow;

    /**
     * From the video_type extra: 0 takes the vrs path (mvvType "vrs", album id as detail id) and
     * any other value the pgc path; 2 is the value the album play list branches test for.
     */
    private int mVideoType;

    private int mVid;

    private int mAid;

    private int mTvVerId;

    private int mCateCode;

    /**
     * 0 for a free video, 1 when the video's fee field is 2, 2 when only the set-level fee flag is
     * 1; it decides in addVideoInfo whether a key is fetched or login or payment is launched, and
     * what isfee setDataSource reports.
     */
    private int mIsFee = 0;

    private Button contiueBtn;

    private Button exitBtn;

    private TextView likeText;

    private ImageView likeImg;

    private ImageView tipsView;

    private LinearLayout likeBtn;

    private boolean isLike;

    /**
     * Like count text from the album data, shown as is in the exit dialog.
     */
    private String likeCount;

    /**
     * Non-zero when playback comes from a tag list; the next item is then taken from mTagList, and
     * saveHistory skips the row.
     */
    private int mTagId;

    private int tvSet;

    private PlayerEpisodeLayout episodeLayout;

    private EpisodePagerAdapter mEpisoAdapter;

    private ViewPager mViewPager;
    private EpisodeTabIndicator mTabIndicator;
    private TextView mEpisodeTitle;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    private UpdateDialog updateDialog;
    /**
     * Set after this screen has launched login or payment once; a later addVideoInfo that still
     * lacks permission finishes the activity instead of launching again.
     */
    private boolean needCheckUserState;
    /**
     * True during the CAN_START_ANEW window after a resume from history; pressing OK then seeks to
     * 0 instead of toggling playback.
     */
    private boolean canStartAnew = false;
    /**
     * Set when setDataSource starts from a saved watch time; updatePlaypauseState consumes it so
     * the restart hint is shown once.
     */
    private boolean isFromHistory = false;

    private AlbumInfo mAlbumInfo;
    private VideoInfo mVideoInfo;
    private VideoDetailRecommend mVideoDetailRecommend;
    private ProgressBar seekProgress;
    private TextView timeText;

    /**
     * Called from onBuffering. While buffering it cancels the tip rotation and forces both bars on
     * screen; when buffering ends it only queues their delayed hide, so they stay up
     * HIDE_DELAY_SHORT longer.
     */
    public void updateBufferState(boolean isBuffering) {
        if (isBuffering) {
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

    /**
     * Commits a previewed seek on key release: the secondary progress holds the target in seconds,
     * becomes the real progress and mCurrent, and the player seeks to it in milliseconds, e.g. a
     * secondary progress of 130 seeks to 130000.
     */
    public void hideTimeProgressView() {
        // Restarts the hide timer from the release rather than from the last key press.
        mHandler.removeMessages(MSG_HIDE_SOHU_TIME_PROGRESS);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SOHU_TIME_PROGRESS, HIDE_DELAY_SOHU_TIME);
        mCurrent = seekProgress.getSecondaryProgress();
        seekProgress.setProgress(mCurrent);
        LogManager.d("hideTimeProgressView", "progress=" + seekProgress.getProgress());
        mValsaRoPlayer.seekTo(mCurrent * 1000);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Runs on each Left or Right key down. The sign of the step picks the arrow icon, the bars are
     * shown, and getIncrements gives the new preview target. Going back moves both bars so they
     * shrink together; going forward moves only the secondary bar, leaving the primary at the real
     * position until release.
     */
    public void showTimeProgressView(int increasment, boolean isBack) {
        if (increasment > 0) {
            showRightSeekIndicator();
        } else {
            showLeftSeekIndicator();
        }
        mHandler.removeMessages(MSG_HIDE_SOHU_TIME_PROGRESS);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SOHU_TIME_PROGRESS, HIDE_DELAY_SOHU_TIME);
        showController();
        // The target is derived from the current secondary progress, so repeated presses
        // accumulate from the last preview, not from the playing position.
        int progress = getIncrements(increasment);
        if (isBack) {
            seekProgress.setProgress(progress);
            seekProgress.setSecondaryProgress(progress);
        } else {
            seekProgress.setSecondaryProgress(progress);
        }
        LogManager.d("showTimeProgressView", "progress=" + progress);
    }


    private PlayHistoryServiceNew playHistoryService;
    /**
     * Source of login and VIP state; getIsLogin and isVip decide fee handling here and whether ads
     * are skipped in setDataSource and the pause logic.
     */
    private LoginUserInformationHelper mHelper;
    /**
     * hasLogo flag of the play entry matching the current definition; with mVideoType 0, a value
     * of 0 keeps the logo cover hidden.
     */
    private int tvVerLogo;
    /**
     * Distance of the current video from the first entry of mVideoList, set by executeIndex;
     * onComplete launches mIndex + 1 and saveHistory clamps it into the list before reading the
     * entry.
     */
    private int mIndex;
    private VideoPlayerPresenter mVideoPlayerPresenter;

    /**
     * True between a Left or Right key down and its key up; while set, showProgress leaves the bar
     * alone so the preview target is not overwritten by playback ticks.
     */
    private boolean isShowSecondaryProgrss;
    private LinearLayout mDefinitionLayout;
    private List<EpisodeVideos.Video> mVideoList;

    private int mCateId;
    /**
     * Per-definition stream URLs filled by addVideoInfo or addPgcPlayList, rewritten with the key
     * by addMKey, and copied field by field into a new builder by setDataSource.
     */
    private PlayerSdkPlayInfo playerSdkPlayInfo;
    /**
     * Ad video view created in initAd and given to every new player, which is why onCreate runs
     * initAd before initPlayer.
     */
    private TrackingVideoView trackingView = null;
    /**
     * Last pause ad delivered to onSuccess; it is reported once its image has finished loading.
     */
    AdCommon mAdCommon;
    private SimpleDraweeView mSimpleDraweeView;
    private int mVideoOrder;
    TextView countdownTimeView = null;
    /**
     * Last countdown number shown; 0 means none yet, and playContent resets it so the next ad's
     * first value is shown.
     */
    int lastCounttime = 0;
    private static final int MSG_AD_COUNTDOWN = 223232;
    private static final int HIDE_REPLAY_TIP_DELAY = 5000;
    /**
     * Key returned by the presenter; addMKey appends it to each non-empty stream URL.
     */
    private String mKey;
    private List<ListAlbumModel> mTagList;
    /**
     * Position of the current item within mTagList, from the tag_pos extra.
     */
    private int continuePlayPos;
    private RelativeLayout exitLayout;
    private int logo;
    private int logoleft;
    private String dimension;
    /**
     * True whenever the video's tvStype is not 1; trailers skip the history lookup and history
     * saving, hide the like button and finish at the end instead of continuing.
     */
    private boolean isTrailer;
    private int mVideoLength;
    private boolean isTrailerBtnClicked;
    /**
     * From the isDirectPlay extra; only when true are the playUrl and tvName extras read, and a
     * non-empty tvName becomes the title.
     */
    private boolean isDirectPlay = false;
    private String originalUrl;
    /**
     * 1 for mVideoType 0, otherwise 2; passed to both the player and the pause-ad request.
     */
    private int site;
    private String tvName;
    private Animation downDisappearAnimation;
    private Animation downAppearAnimation;
    private Animation upDisappearAnimation;
    private Animation upAppearAnimation;
    private Animation alphaAppearAnimation;
    private Animation alphaDisappearAnimation;
    /**
     * From source_id, or source_internal when that is 0; a value of 1 makes Back finish at once
     * instead of opening the exit dialog.
     */
    private int sourceId;
    private int mDefinitionType;
    /**
     * Rows from the latest history lookup in setDataSource; updatePlaypauseState checks the first
     * row's watch time.
     */
    private List<PlayHistory> playHistoryList;
    private int mVideoWidth;
    private int mVideoHeight;
    private DraweeController mDraweeController;

    /**
     * Ad container contract: the ad SDK gets the host activity, the ad video view and the layout
     * the ad draws into through these three methods.
     */
    @Override
    public Activity getActivity() {
        return PlayerSohuActivity.this;
    }

    @Override
    public TrackingVideoView getTrackingView() {
        return trackingView;
    }

    @Override
    public ViewGroup getTrackingViewContainer() {
        return adContainer;
    }

    @Override
    public void onAdStartLoading() {
        Log.d(TAG, "onAdStartLoading");
        showLoading();
    }

    /**
     * Posts the remaining seconds to mHandler rather than writing countdownTimeView here, so the
     * text changes in handleMessage on the handler's looper.
     */
    @Override
    public void onAdCountDown(int countTime) {
        Log.d(TAG, "onAdCountDown");
        Message msg = new Message();
        msg.what = MSG_AD_COUNTDOWN;
        msg.arg1 = countTime;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onAdStartPlayAdContent() {
        Log.d(TAG, "onAdStartPlay");
        hideProgressLayout();
    }

    /**
     * Called when the pre-roll is over: the ad singleton is destroyed, the countdown resets, the
     * ad views are hidden and the main content starts.
     */
    @Override
    public void playContent() {
        Log.d(TAG, "playContent");
        Advert.getInstance().destory();
        lastCounttime = 0;
        countdownTimeView.setVisibility(View.GONE);
        trackingView.setVisibility(View.GONE);
        mValsaRoPlayer.play();
    }

    /**
     * Handles a pause ad. A null static resource returns before anything is shown. Otherwise a
     * Fresco controller is built that reuses the view's previous controller; the image view
     * becomes visible only while the player is not playing, checked now and again when the final
     * image arrives.
     */
    @Override
    public void onSuccess(AdCommon adCommon) {
        mAdCommon = adCommon;
        String uri = adCommon.getStaticResource();
        if (uri == null) {
            return;
        }
        LogManager.d(TAG, uri);
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        LogManager.d(TAG, "onSubmit");
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Checked again on arrival because playback can have resumed while the
                        // image loaded.
                        if (mValsaRoPlayer != null && !mValsaRoPlayer.isPlaying()) {
                            mSimpleDraweeView.setVisibility(View.VISIBLE);
                        }
                        // The impression is reported only after the final image is set; with no
                        // loader nothing is reported.
                        ILoader loader = Advert.getInstance().getmLoader();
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
                .setOldController(mSimpleDraweeView.getController())
                .setUri(Uri.parse(uri))
                .build();
        // Visibility is decided before the controller is attached, using the same not-playing rule
        // as the image callback.
        if (mValsaRoPlayer != null && !mValsaRoPlayer.isPlaying()) {
            mSimpleDraweeView.setVisibility(View.VISIBLE);
        }
        mSimpleDraweeView.setController(mDraweeController);
    }

    @Override
    public void onAdsLoadedError(IAdsLoadedError iAdsLoadedError) {
        LogManager.d(TAG, "pause ad onAdsLoadedError");
    }

    /**
     * Called at the end of onNewIntent so seeking stays disabled until the new video reports
     * onPlay and no restart hint carries over; the ad tracking view is reset too.
     */
    private void reSetValue() {
        canSeek = false;
        isFromHistory = false;
        if (trackingView != null) {
            trackingView.resetState();
        }
    }

    /**
     * Set on each exit-dialog button so that Back while the dialog holds focus stops and releases
     * the player, logs the exit event and finishes, just as the exit button does; other keys and
     * key-ups are not consumed.
     */
    private class OnExitDialogBackKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        mValsaRoPlayer.stop(false);
                        mValsaRoPlayer.release();
                        RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_exit",
                                String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                        finish();
                        handled = true;
                        break;
                    default:
                        break;
                }
            }
            return handled;
        }
    }

    /**
     * Stores the album used by the exit dialog, episode list, history and end-of-video logic;
     * likeCount, isLike, tvSet and mCateCode come from it.
     */
    @Override
    public void addAlbumData(AlbumInfo model) {
        mAlbumInfo = model;
        likeCount = model.getData().getLikeCount();
        isLike = model.getData().isIsLiked();
        tvSet = model.getData().getTvSets();
        mCateCode = model.getData().getCateCode();
        // For type 2 the video is its own version, so mTvVerId takes mVid, no version logo applies
        // and the length comes from the album.
        if (mVideoType == 2) {
            mTvVerId = mVid;
            tvVerLogo = 0;
            mVideoLength = model.getData().tvLength;
        }

    }

    /**
     * Builds a new URL set from the pgc play list keyed by versionId: 1 high, 2 fluency, 21 super,
     * 31 original, 32 blu-ray, 51 4K; other ids are dropped and a repeated id overwrites the
     * earlier URL. It reads mAlbumInfo, so album data must already be set; it then fills title and
     * logo fields and starts playback.
     */
    @Override
    public void addPgcPlayList(List<PgcAlbumInfo.DataEntity.PlayListEntity> pgcPlayList) {
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        for (int i = 0; i < pgcPlayList.size(); i++) {
            String playerUrl = pgcPlayList.get(i).m3u8Url;
            switch (pgcPlayList.get(i).versionId) {
                case 1:
                    playerSdkPlayInfo.setHighUrl(playerUrl);
                    break;
                case 2:
                    playerSdkPlayInfo.setFluencyUrl(playerUrl);
                    break;
                case 21:
                    playerSdkPlayInfo.setSuperUrl(playerUrl);
                    break;
                case 31:
                    playerSdkPlayInfo.setOriginalUrl(playerUrl);
                    break;
                case 32:
                    playerSdkPlayInfo.setBluerayUrl(playerUrl);
                    break;
                case 51:
                    playerSdkPlayInfo.setFourkUrl(playerUrl);
                    break;
            }
        }
        AlbumInfo.DataEntity dataEntity = mAlbumInfo.getData();
        // Without an album payload there is nothing to play, so the screen closes.
        if (dataEntity == null) {
            finish();
        } else {
            mControllerTitle.setText(dataEntity.getTvName());
            logo = dataEntity.getLogoInfo().getLogo();
            logoleft = dataEntity.getLogoInfo().getLogoleft();
            dimension = dataEntity.getLogoInfo().getDimension();
            mVideoOrder = dataEntity.getVideoOrder();
            Logger.d(TAG, "mVideoOrder = " + mVideoOrder);
            // executeIndex needs both mVideoOrder and mVideoList; whichever of this method and
            // addAlbumVideosData runs second computes the index.
            if (null != mVideoList) {
                executeIndex();
            }
            setDataSource();
        }
    }

    @Override
    public void addRecommendData(VideoDetailRecommend model) {
        mVideoDetailRecommend = model;
    }

    /**
     * A null or empty list is ignored, keeping any list already held.
     */
    @Override
    public void addAlbumVideosData(List<EpisodeVideos.Video> videoList) {
        if (videoList != null && videoList.size() != 0) {
            mVideoList = videoList;
            executeIndex();
        }
    }

    /**
     * Marks the video as liked and bumps the shown count locally; if the text is not a number the
     * count is left as it was. The heart animates and the button stops taking clicks, so a second
     * click does not post again.
     */
    @Override
    public void likeSuccess() {
        isLike = true;
        try {
            int likeCount = Integer.parseInt(likeText.getText().toString());
            likeText.setText("" + (likeCount + 1));
        } catch (Exception e) {

        }
        likeImg.setImageResource(R.drawable.detail_heart_selected);
        mSmallBang.bang(likeImg);
        likeBtn.setClickable(false);
        RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_like", String.valueOf(mAid),
                String.valueOf(mVid), null, null, null);
    }

    /**
     * Called once the key arrives. Every stored URL gets the key, then the player is replaced by a
     * new one wired to the same screen view, tracking view, monitor and stat callback, and
     * setDataSource restarts playback from the keyed URLs.
     */
    @Override
    public void addMKey(PermissionCheck model) {
        mKey = model.getData().getMkey();
        speedTextView.setVisibility(View.GONE);
        playerSdkPlayInfo.setOriginalUrl(addMKeyUrl(playerSdkPlayInfo.getOriginalUrl()));
        playerSdkPlayInfo.setBluerayUrl(addMKeyUrl(playerSdkPlayInfo.getBluerayUrl()));
        playerSdkPlayInfo.setHighUrl(addMKeyUrl(playerSdkPlayInfo.getHighUrl()));
        playerSdkPlayInfo.setSuperUrl(addMKeyUrl(playerSdkPlayInfo.getSuperUrl()));
        playerSdkPlayInfo.setFluencyUrl(addMKeyUrl(playerSdkPlayInfo.getFluencyUrl()));
        playerSdkPlayInfo.setFourkUrl(addMKeyUrl(playerSdkPlayInfo.getFourkUrl()));
        // A fresh player is built once the key arrives, so the keyed URLs are used by
        // setDataSource. The previous player is released first.
        mValsaRoPlayer.stop(false);
        mValsaRoPlayer.release();
        mValsaRoPlayer = new ValsaRoPlayer(this);
        mValsaRoPlayer.setSohuScreenView(mScreenContainer);
        mValsaRoPlayer.setTrackingView(trackingView);
        mValsaRoPlayer.setPlayerMonitor(mPlayerMonitor);
        mValsaRoPlayer.setPlayStatCallback(statCallback);
        mValsaRoPlayer.stop(false);
        setDataSource();
        Logger.d(TAG, originalUrl + "&mkey=***=mkey Url");
    }

    /**
     * Appends "&mkey=" and the key to a non-empty URL and keeps an empty one empty, so a missing
     * definition does not become a key-only URL. Example: "…?a=1" becomes "…?a=1&mkey=" followed
     * by the key.
     */
    private String addMKeyUrl(String url) {
        String s;
        if (!url.equals("")) {
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append("&mkey=");
            stringBuilder.append(mKey);
            s = stringBuilder.toString();
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Main entry for video data. It rebuilds playerSdkPlayInfo from the play info, including the
     * 265 variants (261, 263, 265, 267), copies title, logo, trailer, order and category fields,
     * then uses the fee status to fetch a key, launch login or payment, or start playback
     * directly.
     */
    @Override
    public void addVideoInfo(VideoInfo model) {
        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        mVideoInfo = model;
        mTvVerId = mVid;
        tvVerLogo = 0;
        mVideoLength = model.getData().tvLength;
        List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfoList = model.getData().getPlayInfo();
        VideoInfo.DataEntity.LogoInfoEntity logoInfoEntity = model.getData().getLogoInfo();
        VideoInfo.DataEntity dataEntity = model.getData();
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        for (int i = 0; i < playInfoList.size(); i++) {
            String playerUrl = playInfoList.get(i).url;
            // -1 only happens when there is no player; the method then returns before anything is
            // played.
            if (getCurrentDefinitionValue() == -1) {
                return;
            }
            // The entry matching the player's current definition supplies the version id and logo
            // flag used for the cover.
            if (playInfoList.get(i).versionId == getCurrentDefinitionValue()) {
                mTvVerId = playInfoList.get(i).tvVerId;
                tvVerLogo = playInfoList.get(i).hasLogo;
            }
            switch (playInfoList.get(i).versionId) {
                case 1:
                    builder.setHighUrl(playerUrl);
                    playerSdkPlayInfo.setHighUrl(playerUrl);
                    break;
                case 2:
                    builder.setFluencyUrl(playerUrl);
                    playerSdkPlayInfo.setFluencyUrl(playerUrl);
                    break;
                case 21:
                    builder.setSuperUrl(playerUrl);
                    playerSdkPlayInfo.setSuperUrl(playerUrl);
                    break;
                case 31:
                    builder.setOriginalUrl(playerUrl);
                    playerSdkPlayInfo.setOriginalUrl(playerUrl);
                    break;
                case 32:
                    builder.setBluerayUrl(playerUrl);
                    playerSdkPlayInfo.setBluerayUrl(playerUrl);
                    break;
                case 51:
                    builder.setFourkUrl(playerUrl);
                    playerSdkPlayInfo.setFourkUrl(playerUrl);
                    break;
                case 261:
                    builder.setHighUrl265(playerUrl);
                    playerSdkPlayInfo.setHighUrl265(playerUrl);
                    break;
                case 263:
                    builder.setFluencyUrl265(playerUrl);
                    playerSdkPlayInfo.setFluencyUrl265(playerUrl);
                    break;
                case 265:
                    builder.setSuperUrl265(playerUrl);
                    playerSdkPlayInfo.setSuperUrl265(playerUrl);
                    break;
                case 267:
                    builder.setOriginalUrl265(playerUrl);
                    playerSdkPlayInfo.setOriginalUrl265(playerUrl);
                    break;
            }
        }
        logo = logoInfoEntity.getLogo();
        logoleft = logoInfoEntity.getLogoleft();
        dimension = logoInfoEntity.getDimension();
        // Any tvStype other than 1 counts as a trailer.
        isTrailer = dataEntity.getTvStype() != 1;
        mVideoOrder = dataEntity.getVideoOrder();
        Logger.d(TAG, "mVideoOrder = " + mVideoOrder);
        mCateId = dataEntity.getCategoryId();
        mCateCode = dataEntity.getCategoryCode();
        mControllerTitle.setText(dataEntity.getTvName());
        if (null != mVideoList) {
            executeIndex();
        }
        // Fee 2 wins over the set-level flag; when neither matches, mIsFee keeps its previous
        // value, which starts at 0.
        if (dataEntity.getFee() == 2) {
            mIsFee = 1;
        } else if (dataEntity.getTvSetIsFee() == 1) {
            mIsFee = 2;
        }
        // mIsFee 1: a logged-in user first fetches a key (playback then restarts in addMKey, or
        // onError plays the plain URLs); a guest plays the plain URLs at once.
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
                    if (needCheckUserState) {
                        finish();
                    } else {
                        ActivityLauncher.startPayActivity(this);
                        needCheckUserState = true;
                    }
                }
            } else {
                if (needCheckUserState) {
                    finish();
                } else {
                    ActivityLauncher.startLoginActivity(this, "playerPage");
                    needCheckUserState = true;
                }
            }
        } else {
            setDataSource();
        }
    }

    /**
     * Sets mIndex to the distance between the first list entry's videoOrder and mVideoOrder. The
     * branches differ only in sign and Math.abs removes it, e.g. first order 1 and current order 4
     * give 3 either way. mVideoList must hold at least one entry.
     */
    private void executeIndex() {
        if (mVideoType == 0) {
            if (mCateCode == 106) {
                mIndex = mVideoList.get(0).videoOrder - mVideoOrder;
            } else {
                mIndex = mVideoOrder - mVideoList.get(0).videoOrder;
            }
        } else {
            mIndex = mVideoList.get(0).videoOrder - mVideoOrder;
        }
        mIndex = Math.abs(mIndex);
        Logger.d(TAG, "mIndex = " + mIndex + ",mVideoList.get(0).videoOrder = " + mVideoList.get(0).videoOrder + ",mVideoOrder = " + mVideoOrder +
                ",mVideoList.size() =" + mVideoList.size());
    }

    @Override
    public void addTagListData(List<ListAlbumModel> albumList) {
        mTagList = albumList;
    }


    /**
     * Key fetch failed: paid videos fall back to their unkeyed URLs; with mIsFee 0 nothing is
     * started here.
     */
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

    /**
     * Repositions the logo cover for the real video size before the size is stored.
     */
    @Override
    public void onVideoSize(int width, int height) {
        showhideLogo(width, height);
        mVideoWidth = width;
        mVideoHeight = height;

    }

    /*隐藏cover view*/
    private void hideLogo() {
        ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
        if (imageCover.isShown()) {
            imageCover.setVisibility(View.GONE);
        }
    }

    /*显示隐藏cover view*/
    private void showhideLogo(int realwidth, int realheight) {
        LogManager.d("coverview", "logo" + logo + "logoleft" + logoleft + "dimension" + dimension + "realWidth=" + realwidth + "realHeight=" + realheight);
        ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
        imageCover.setScaleType(ImageView.ScaleType.FIT_XY);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int bWidth = display.getWidth();
        int bHeight = display.getHeight();
        imageCover.setVisibility(View.VISIBLE);
        // logoleft 4 anchors the cover to the video's left edge; every other value anchors it to
        // the right edge.
        if (logoleft == 4) {
            if (isTrailer) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (realwidth * 0.16), (int) (realheight * 0.17));
                params.leftMargin = (int) (realwidth * 0.032 + (bWidth - realwidth) / 2.0);
                params.topMargin = (int) (realheight * 0.03 + (bHeight - realheight) / 2.0);
                imageCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageCover.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (realwidth * 0.16), (int) (realheight * 0.16));
                params.leftMargin = (int) (realwidth * 0.03 + (bWidth - realwidth) / 2.0);
                params.topMargin = (int) (realheight * 0.028 + (bHeight - realheight) / 2.0);
                imageCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageCover.setLayoutParams(params);
            }
        } else {
            if (isTrailer) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (realwidth * 0.16), (int) (realheight * 0.17));
                // Right edge: display width minus the right letterbox, the cover width and a 3%
                // gap, e.g. 1920 − 320 − 204.8 − 38.4 gives 1356 for the sizes above.
                params.leftMargin = (int) (bWidth - (bWidth - realwidth) / 2.0 - realwidth * 0.16 - realwidth * 0.03);
                params.topMargin = (int) (realheight * 0.03 + (bHeight - realheight) / 2.0);
                imageCover.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (realwidth * 0.16), (int) (realheight * 0.17));
                params.leftMargin = (int) (bWidth - (bWidth - realwidth) / 2.0 - realwidth * 0.16 - realwidth * 0.03);
                params.topMargin = (int) (realheight * 0.015 + (bHeight - realheight) / 2.0);
                imageCover.setLayoutParams(params);
            }
        }
        // The layout is always computed first; the cover is then hidden when logo is 0, or for
        // mVideoType 0 when the current version has no logo.
        if (logo == 0 || (mVideoType == 0 && tvVerLogo == 0)) {
            imageCover.setVisibility(View.GONE);
        }


    }


    // Clamp mVideoOrder into the range of the video list
    private void resetStartValueToRightIndex() {
        // Example: with 10 entries, an mVideoOrder of 12 becomes 9 and −3 becomes 0.
        if (mVideoOrder < 0) {
            mVideoOrder = 0;
        } else if (null != mVideoList && mVideoOrder >= mVideoList.size()) {
            mVideoOrder = mVideoList.size() - 1;
        }
    }

    /**
     * Milliseconds the restart offer stays open after a resume from history.
     */
    private static int CAN_START_ANEW = 3500;
    private MyCountDownTimer mCountDownTimer;

    /**
     * Ticks every second only to log; onFinish closes the restart offer by clearing canStartAnew.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000l);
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
            canStartAnew = false;
        }
    }

    public void clearVideoList() {
        mVideoPlayerPresenter.clearVideoList();
    }


    /**
     * Order matters: init creates the time formatter, intViews binds views the rest use, initAd
     * must create trackingView before initPlayer hands it to the player, and handleData then reads
     * the ids. Data is requested later, in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    /**
     * Runs when this activity is launched again, as for the next episode. The screen is cleared
     * and the player rebuilt first; the ids are reloaded only when the new intent differs, and
     * onResume then requests data for them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        hideLogo();
        dissmissPopupWindow();
        clearVideoList();
        mValsaRoPlayer.release();
        initPlayer();
        super.onNewIntent(intent);
        // setIntent comes before handleData because handleData reads getIntent rather than its
        // argument.
        if (!IntentUtil.isEqualIntent(intent, getIntent())) {
            mValsaRoPlayer.stop(false);
            setIntent(intent);
            handleData(intent);
        }
        reSetValue();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads ids and flags from the current intent; site follows from the video type.
     */
    private void handleData(Intent intent) {
        if (intent != null) {
            mAid = getIntent().getIntExtra("aid", 0);
            mVid = getIntent().getIntExtra("vid", 0);
            mTagId = getIntent().getIntExtra("tagid", 0);
            mVideoType = getIntent().getIntExtra("video_type", 0);
            continuePlayPos = getIntent().getIntExtra("tag_pos", 0);
            site = mVideoType == 0 ? 1 : 2;
            sourceId = getIntent().getIntExtra("source_id", 0);
            // source_id takes precedence; source_internal, which startPlayerActivity sets, is used
            // only when source_id is absent or 0.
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
        // A new timer per video, started later by updatePlaypauseState, so the restart window
        // counts from this video's first play.
        mCountDownTimer = new MyCountDownTimer(CAN_START_ANEW);
        RequestManager.getInstance().onEvent("5_player", "100001",
                String.valueOf(getDetailDataId()), String.valueOf(mVid), null, null, null);
    }

    /**
     * Copies every stored URL, ids, length and stat fields into a new builder and starts playback.
     * Non-trailers first query play history: when the first row is this vid its watch time becomes
     * the start position; a failed lookup uses type 2. Ads are skipped for logged-in VIP users on
     * every path.
     */
    private void setDataSource() {
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        builder.setOriginalUrl(playerSdkPlayInfo.getOriginalUrl());
        builder.setHighUrl(playerSdkPlayInfo.getHighUrl());
        builder.setSuperUrl(playerSdkPlayInfo.getSuperUrl());
        builder.setBluerayUrl(playerSdkPlayInfo.getBluerayUrl());
        builder.setFluencyUrl(playerSdkPlayInfo.getFluencyUrl());
        builder.setFourkUrl(playerSdkPlayInfo.getFourkUrl());
        builder.setOriginalUrl265(playerSdkPlayInfo.getOriginalUrl265());
        builder.setHighUrl265(playerSdkPlayInfo.getHighUrl265());
        builder.setSuperUrl265(playerSdkPlayInfo.getSuperUrl265());
        builder.setBluerayUrl265(playerSdkPlayInfo.getBluerayUrl265());
        builder.setFluencyUrl265(playerSdkPlayInfo.getFluencyUrl265());
        builder.setFourkUrl265(playerSdkPlayInfo.getFourkUrl265());
        builder.setSid(mAid);
        builder.setVid(mVid);
        builder.setTvVerId(String.valueOf(mVid));
        builder.setTd(String.valueOf(mVideoLength));
        if (mVideoType == 0) {
            builder.setMvvType("vrs");
        } else {
            builder.setMvvType("pgc");
        }
        builder.setCatecode(String.valueOf(mCateCode));
        builder.setCateid(String.valueOf(mCateId));
        // isfee is 1 for either fee kind (mIsFee 1 or 2) and 0 for free.
        builder.setIsfee(String.valueOf(mIsFee > 0 ? 1 : 0));
        builder.setOttfee(String.valueOf(mIsFee > 2 ? 1 : 0));
        // Play id is the current milliseconds followed by the device gid and the vid, joined
        // without separators.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(System.currentTimeMillis())
                .append(DeviceConstant.getGid(this))
                .append(mVid);
        builder.setPlayid(stringBuilder.toString());
        if (!isTrailer) {
            playHistoryService.getPlayHistoryById(mVideoType, getDetailDataId(), new PlayHistoryServiceNew.PlayHistoryListener() {
                @Override
                public void onSuccess(List<PlayHistory> historyList) {
                    // A null player, as left by onDestroy, means nothing is started from this
                    // callback.
                    if (mValsaRoPlayer != null) {
                        playHistoryList = historyList;
                        if (playHistoryList != null && playHistoryList.size() != 0) {
                            // Only the first history row is compared; a row for another episode of
                            // the album plays from the start.
                            if (playHistoryList.get(0).getVideoId().intValue() == mVid) {
                                builder.setStartPosition(playHistoryList.get(0).getWatchTime());
                                mValsaRoPlayer.setDataSource(builder);
                                isFromHistory = true;
                            } else {
                                mValsaRoPlayer.setDataSource(builder);
                            }
                        } else {
                            mValsaRoPlayer.setDataSource(builder);
                        }
                        boolean skipAd = false;
                        if (mHelper.getIsLogin() && mHelper.isVip()) {
                            skipAd = true;
                        }
                        String gid = DeviceConstant.getInstance().getGID();
                        mValsaRoPlayer.play(skipAd, PlayerSohuActivity.this, mVid, gid, site);
                    }
                }

                @Override
                public void onFail(String failStr, List<PlayHistory> list) {
                    if (mValsaRoPlayer != null) {
                        builder.setType(2);
                        mValsaRoPlayer.setDataSource(builder);
                        boolean skipAd = false;
                        if (mHelper.getIsLogin() && mHelper.isVip()) {
                            skipAd = true;
                        }
                        String gid = DeviceConstant.getInstance().getGID();
                        mValsaRoPlayer.play(skipAd, PlayerSohuActivity.this, mVid, gid, site);
                    }
                }
            });
        } else {
            // Trailers skip the history lookup and use type 2, like the failed-lookup path.
            builder.setType(2);
            mValsaRoPlayer.setDataSource(builder);
            boolean skipAd = false;
            if (mHelper.getIsLogin() && mHelper.isVip()) {
                skipAd = true;
            }
            String gid = DeviceConstant.getInstance().getGID();
            mValsaRoPlayer.play(skipAd, PlayerSohuActivity.this, mVid, gid, site);
        }
    }

    /**
     * Binds the player views and builds the history service, login helper, presenter and episode
     * layout; the presenter is only asked for data in onResume. Both control bars start hidden.
     */
    private void intViews() {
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
        titleLayout.setVisibility(View.GONE);
        mBottomControllerBar.setVisibility(View.GONE);


    }

    private void initAnimations() {
        downDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.down_disappear);
        downAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.down_appear);
        upDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.up_disappear);
        upAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.up_appear);
        alphaDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_disappear);
        alphaAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_appear);
    }

    /**
     * Wires a new player to the screen view, ad tracking view, monitor and stat callback; onCreate
     * calls it once and onNewIntent after releasing the old player.
     */
    private void initPlayer() {
        mValsaRoPlayer = new ValsaRoPlayer(this);
        mValsaRoPlayer.setSelectLocalPlayer(false);
        mValsaRoPlayer.setSohuScreenView(mScreenContainer);
        mValsaRoPlayer.setTrackingView(trackingView);
        mValsaRoPlayer.setPlayerMonitor(mPlayerMonitor);
        mValsaRoPlayer.setPlayStatCallback(statCallback);
    }

    /**
     * Stacks the full-size ad video view and the countdown overlay inside adContainer; the
     * pause-ad image view is looked up here because onSuccess and the remove calls rely on it.
     */
    private void initAd() {
        trackingView = new TrackingVideoView(this);
        trackingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        adContainer = (RelativeLayout) findViewById(R.id.adcontainer);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adContainer.addView(trackingView, params);
        View adView = LayoutInflater.from(this).inflate(R.layout.advert_layout, null);
        countdownTimeView = (TextView) adView.findViewById(R.id.countdown);
        adContainer.addView(adView);
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.pauseImageView);
    }

    /**
     * Maps player events onto the screen: loading and speed views, logo cover, play/pause state,
     * progress bar, error toast and what happens when a video ends.
     */
    private class MyMonitor extends PlayerMonitor {

        private String mKey;

        @Override
        public void onPreparing() {
            super.onPreparing();
            LogManager.d("PlayerMonitor", "onPreparing");
            showLoading();
        }

        /**
         * Hides the speed text, queues the controls' hide and re-reads the logo flag for the
         * current definition from the album play list (type 2) or the video's play info; if that
         * data is missing it returns and the cover stays as it was.
         */
        @Override
        public void onPrepared() {
            super.onPrepared();
            LogManager.d("PlayerMonitor", "onPrepared");
            speedTextView.setVisibility(View.GONE);
            hideDelayed();
            List<PgcAlbumInfo.DataEntity.PlayListEntity> listEntities;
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
            // A later matching entry overrides an earlier one.
            for (int i = 0; i < listEntities.size(); i++) {
                if (listEntities.get(i).versionId == getCurrentDefinitionValue()) {
                    tvVerLogo = listEntities.get(i).hasLogo;
                }
            }
            ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
            if (logo == 0 || (mVideoType == 0 && tvVerLogo == 0)) {
                imageCover.setVisibility(View.GONE);
            } else {
                imageCover.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Playback has started: seeking is enabled, the loading views go away, the controls follow
         * the play state and any pause ad is removed.
         */
        @Override
        public void onPlay() {
            super.onPlay();
            LogManager.d("PlayerMonitor", "onPlay");
            canSeek = true;
            mProgressBar.setVisibility(View.GONE);
            speedTextView.setVisibility(View.GONE);
            updatePlaypauseState(true);
            Advert.getInstance().removePasuseAd(mSimpleDraweeView);
            RequestManager.getInstance().onEvent("5_player", "5_player_btn_play", String.valueOf(mAid),
                    String.valueOf(mVid), null, null, null);
        }

        @Override
        public void onPause() {
            super.onPause();
            updatePlaypauseState(false);
            RequestManager.getInstance().onEvent("5_player", "5_player_btn_stop", String.valueOf(mAid),
                    String.valueOf(mVid), null, null, null);
        }

        @Override
        public void onStop() {
            super.onStop();
            LogManager.d("PlayerMonitor", "onStop");
        }

        /**
         * Reports the error with its code and shows a toast; nothing is retried here.
         */
        @Override
        public void onError(PlayerError error, int what) {
            super.onError(error, what);
            LogManager.d("PlayerMonitor", "onError");
            RequestManager.getInstance().onPlayerErrorEvent(error.toString(), what, 0);
            ToastUtils.showToast2(PlayerSohuActivity.this, "播放失败！" + error.toString() + "(" + what + ")");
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

        /**
         * Any percent below 100 shows the loading and speed views and keeps the bars up; exactly
         * 100 hides them and schedules the bars' hide. Example: 40 shows loading, 100 clears it.
         */
        @Override
        public void onBuffering(int percent) {
            super.onBuffering(percent);
            LogManager.d("PlayerMonitor", "onBuffering");
            int needVisible = (percent != 100) ? View.VISIBLE : View.GONE;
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
        public void onPausedAdvertShown() {
            super.onPausedAdvertShown();
        }

        @Override
        public void onProgressUpdated(int current, int duration) {
            super.onProgressUpdated(current, duration);
            showProgress(current, duration);
        }

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder builder, int type) {
            super.onPlayItemChanged(builder, type);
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
        public void onPreviousNextStateChange(boolean hasPrevious, boolean hasNext) {
            super.onPreviousNextStateChange(hasPrevious, hasNext);
        }

        @Override
        public void onDefinitionChanged() {
            super.onDefinitionChanged();
        }

        /**
         * Decides what follows the end of a video. With no episode list it finishes. Otherwise the
         * player is released, then: tag mode plays the next tag item or finishes; trailers finish;
         * at the last episode it finishes, or for a paid video first asks a guest to log in;
         * before the last episode it launches mIndex + 1 unless the album category code is 100.
         */
        @Override
        public void onComplete() {
            LogManager.d("PlayerMonitor", "onComplete");
            super.onComplete();
            if (mVideoList == null || mIndex < 0) {
                finish();
                LogManager.d("PlayerMonitor", "onComplete return 1st");
            } else {
                mValsaRoPlayer.release();
                hideLogo();
                dissmissPopupWindow();
                LogManager.d("PlayerMonitor", "onCompletemIndex" + mIndex);
                if (mTagId != 0) {
                    // continuePlayPos is the current item; a next one exists only below the last
                    // index, e.g. position 3 of 5 plays 4 and position 4 finishes.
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
                } else {
                    // At or past the last episode nothing is played automatically.
                    if (mIndex >= mVideoList.size() - 1) {
                        if (mIsFee == 0 || mKey != null) {
                            LogManager.d("PlayerMonitor", "onComplete finish 3rd");
                            finish();
                        } else {
                            if (mHelper.getIsLogin()) {
                                LogManager.d("PlayerMonitor", "onComplete finish 4th");
                                finish();
                                PostHelper.postRefreshVideoDetailEvent();
                            } else {
                                LogManager.d("PlayerMonitor", "onComplete startLoginActivity");
                                ActivityLauncher.startLoginActivity(PlayerSohuActivity.this, "playerPage");
                                PostHelper.postRefreshVideoDetailEvent();
                                LogManager.d("PlayerMonitor", "onComplete finish 5th");
                                finish();
                                needCheckUserState = true;
                            }
                        }
                    } else if (mIndex < mVideoList.size() - 1) {
                        // Category code 100 finishes even with episodes left, posting a detail
                        // refresh first when the video is paid and mKey is null.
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
                }
                LogManager.d("PlayerMonitor", "onComplete really finish");
                mKey = null;
            }
        }

        @Override
        public void onDecodeChanged(boolean isHardware, int what, int extra) {
            super.onDecodeChanged(isHardware, what, extra);
        }

        @Override
        public void onPlayOver(SohuPlayitemBuilder builder) {
            super.onPlayOver(builder);
        }
    }

    /**
     * One monitor instance shared by every player built in initPlayer and addMKey.
     */
    private PlayerMonitor mPlayerMonitor = new MyMonitor();

    /**
     * Stat hooks only log; no screen state depends on them.
     */
    private final PlayStatCallback statCallback = new PlayStatCallback() {

        @Override
        public void onVV(SohuPlayitemBuilder sohuPlayitemBuilder) {
            LogManager.d(TAG, "onVV");
        }

        @Override
        public void onRealVV(SohuPlayitemBuilder sohuPlayitemBuilder, int loadingTime) {
            LogManager.d(TAG, "onRealVV, loadingTime:" + loadingTime);
        }

        @Override
        public void onHeartBeat(SohuPlayitemBuilder sohuPlayitemBuilder, int currentTime) {
            LogManager.d(TAG, "onHeartBeat, currentTime:" + currentTime);
        }

        @Override
        public void onEnd(SohuPlayitemBuilder sohuPlayitemBuilder, int timePlayed, boolean stopByUser) {
            LogManager.d(TAG, "onEnd, Have played time:" + timePlayed + ",fromUser:" + stopByUser);

        }
    };

    /**
     * Id used for the history lookup and the page event: the album id for type 0, the video id
     * otherwise.
     */
    private int getDetailDataId() {
        return mVideoType == 0 ? mAid : mVid;
    }

    /**
     * History is saved first, while mCurrent and mDuration still hold the position. Ads and
     * pop-ups are then cleared.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideLogo();
        saveHistory();
        Advert.getInstance().removePasuseAd(mSimpleDraweeView);
        Advert.getInstance().destory();
        dissmissPopupWindow();
        // During an ad the activity simply finishes; otherwise the player stops, the position
        // fields reset to 0 so a second save is skipped, and the bars hide with their pending
        // timers removed.
        if (mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
            finish();
        } else {
            mValsaRoPlayer.stop(true);
            mCurrent = 0;
            mDuration = 0;
            mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
            mHandler.removeMessages(MSG_HIDE_TITLE);
            hideBottomBar(true);
            hideTitleLayout(true);
        }
    }

    /**
     * Requests data for the current ids on every resume, including the return from a login or
     * payment screen launched here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayerPresenter.initialize(this, mAid, mVid, mVideoType, mTagId, false);
        showLoading();
    }

    public void showController() {
        mHandler.removeMessages(MSG_HIDE);
        showTitleLayout(true);
        showBottomBar(true);
    }

    public void hideDelayed() {
        hideDelayed(HIDE_DELAY_SHORT);
    }

    /**
     * Replaces any pending MSG_HIDE; a delay of 0 or less only cancels it.
     */
    protected void hideDelayed(int delay) {
        mHandler.removeMessages(MSG_HIDE);
        if (delay > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE, delay);
        }
    }

    /**
     * The isShown check keeps the appear animation from replaying on a bar that is already
     * visible.
     */
    private void showTitleLayout(boolean needAnimation) {
        if (!titleLayout.isShown()) {
            titleLayout.setVisibility(View.VISIBLE);
            if (needAnimation) {
                titleLayout.startAnimation(upAppearAnimation);
            }
        }
    }

    /**
     * An earlier pending MSG_HIDE_TITLE is not removed, so several may fire; that is harmless
     * because hideTitleLayout only acts while the bar is shown.
     */
    private void hideTitleLayoutDelayed() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_TITLE, HIDE_DELAY_SHORT);
    }

    private void hideTitleLayout(boolean needAnimation) {
        if (titleLayout.isShown()) {
            titleLayout.setVisibility(View.GONE);
            if (needAnimation) {
                titleLayout.startAnimation(upDisappearAnimation);
            }
        }
    }

    /**
     * Cancels the pending full hide and restarts tip rotation from the definition tip; the bar
     * animates in only when it was GONE.
     */
    private void showBottomBar(boolean needAnimation) {
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        mHandler.removeMessages(MSG_HIDE);
        // Sent without delay, so the definition tip shows at once and the episode tip follows
        // HIDE_DELAY_SHORT later.
        mHandler.sendEmptyMessage(MSG_SHOW_TIP_DEFINITION);
        if (mBottomControllerBar.getVisibility() == View.GONE) {
            mBottomControllerBar.setVisibility(View.VISIBLE);
            if (needAnimation) {
                mBottomControllerBar.startAnimation(downAppearAnimation);
            }
        }
    }

    private void hideBottomBarDelayed() {
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOMBAR, HIDE_DELAY_SHORT);
    }

    /**
     * Tip rotation stops together with the bar so the tips do not keep changing on a hidden view.
     */
    private void hideBottomBar(boolean needAnimation) {
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        if (mBottomControllerBar.isShown()) {
            mBottomControllerBar.setVisibility(View.GONE);
            if (needAnimation) {
                mBottomControllerBar.startAnimation(downDisappearAnimation);
            }
        }
    }

    public void showPause() {
        mHandler.removeMessages(MSG_HIDE);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP_DEFINITION, HIDE_DELAY_SHORT);
        showBottomBar(true);
        showTitleLayout(true);
        controllerView.setImageResource(R.drawable.tv_player_stop);
        String gid = DeviceConstant.getInstance().getGID();
        Advert.getInstance().showPause(this, mVid, gid, site, this);
    }

    public void hidePause() {
        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
        hideBottomBarDelayed();
        hideTitleLayoutDelayed();
        controllerView.setImageResource(R.drawable.player_play);
        Advert.getInstance().removePasuseAd(mSimpleDraweeView);
    }

    public void showLoading(boolean needAnimation) {
        controllerView.setImageResource(R.drawable.tv_player_stop);
    }

    /**
     * Converts milliseconds to seconds and stores mCurrent even during a seek preview, so history
     * still saves the playing position; the bar is redrawn only when no preview is shown.
     */
    protected void showProgress(int position, int duration) {
        int newCurrent = position / 1000;
        mCurrent = newCurrent;
        int mDuration = duration / 1000;
        if (!isShowSecondaryProgrss) {
            updateProgressView(newCurrent, mDuration, false);
        }
    }

    /**
     * Writes the time text and the bar. A duration of 0 empties both progress values without
     * touching max; otherwise max becomes the duration. Example: 65 of 3600 seconds reads 00:01:05
     * / 01:00:00.
     */
    protected void updateProgressView(int currentTime, int duration, boolean isSecondProgress) {
        mCurrent = currentTime;
        mDuration = duration;
        timeText.setText(formatTime(currentTime) + " / " + formatTime(duration));
        if (duration == 0) {
            seekProgress.setProgress(0);
            seekProgress.setSecondaryProgress(0);
        } else {
            seekProgress.setMax(duration);
            if (!isSecondProgress) {
                seekProgress.setProgress(mCurrent);
                seekProgress.setSecondaryProgress(mCurrent);
            } else {
                seekProgress.setSecondaryProgress(mCurrent);
            }
        }
    }


    /**
     * Returns the preview target in seconds: secondary progress plus a step. Under 900 seconds the
     * step stays ±10. Longer videos (or max 0) accelerate forward by 60 × gap / 900, at least 10
     * and 60 once the gap reaches 900, where gap is how far the preview leads playback. Example:
     * max 3600, progress 100, secondary 550 gives gap 450, step 30, target 580.
     */
    private int getIncrements(int defaultIncrements) {
        int max = seekProgress.getMax();
        int progress = seekProgress.getProgress();
        int secondaryProgress = seekProgress.getSecondaryProgress();
        int next = defaultIncrements;
        Float MAX_INCREAMENTS = 60f;
        Float LENGTH_SEPRATOR = 900f;
        // Short videos keep the fixed step in both directions.
        if (max > 0 && max < LENGTH_SEPRATOR) {
            next = defaultIncrements;
        } else if (defaultIncrements >= 0) {
            if (secondaryProgress > progress) {
                if ((secondaryProgress - progress) < LENGTH_SEPRATOR) {
                    next = Math.max(
                            next,
                            Math.round(MAX_INCREAMENTS * ((secondaryProgress - progress) / LENGTH_SEPRATOR)));
                } else {
                    next = MAX_INCREAMENTS.intValue();
                }
            }
        } else {
            if (progress > secondaryProgress) {
                if ((progress - secondaryProgress) < LENGTH_SEPRATOR) {
                    next = Math.min(
                            next,
                            Math.round(MAX_INCREAMENTS * ((progress - secondaryProgress) / LENGTH_SEPRATOR)) * (-1));
                } else {
                    next = -1 * MAX_INCREAMENTS.intValue();
                }
            } else {
                // Backward with the preview not behind playback, the step is −20, e.g. progress
                // and secondary both 500 give 480.
                next = -20;
            }
        }
        Logger.d(TAG, "max:" + max
                + ",progress:" + progress
                + ",secondaryProgress:" + secondaryProgress
                + ",next=" + next);
        int increments = secondaryProgress + next;
        LogManager.d(TAG, "getIncrements:" + increments);
        return increments;
    }

    /**
     * Converts the player's definition code into the play-list versionId, the inverse of the table
     * in changeDefinition; unknown codes give versionId 1 and a missing player −1. Example: player
     * code 4 gives 21.
     */
    private int getCurrentDefinitionValue() {
        int definitionValue;
        if (mValsaRoPlayer == null) {
            definitionValue = -1;
        } else {
            int currentDefinition = mValsaRoPlayer.getCurrentDefinition();
            switch (currentDefinition) {
                case 1:
                    definitionValue = 2;
                    break;
                case 4:
                    definitionValue = 21;
                    break;
                case 8:
                    definitionValue = 31;
                    break;
                case 16:
                    definitionValue = 32;
                    break;
                case 32:
                    definitionValue = 51;
                    break;
                case 33:
                    definitionValue = 263;
                    break;
                case 34:
                    definitionValue = 261;
                    break;
                case 35:
                    definitionValue = 265;
                    break;
                case 36:
                    definitionValue = 267;
                    break;
                default:
                    definitionValue = 1;
                    break;
            }
        }
        return definitionValue;
    }


    /**
     * Cancels the pending bar hides and tip rotation while seeking backward so the bars stay up,
     * and shows the left arrow.
     */
    public void showLeftSeekIndicator() {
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

    /**
     * Formats seconds as HH:MM:SS through the shared Formatter, whose builder is emptied first;
     * init must have run. Example: 3725 gives 01:02:05.
     */
    protected String formatTime(int timeSeconds) {
        int totalSeconds = timeSeconds;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        Object[] timeArgs = {hours, minutes, seconds};
        return mFormatter.format("%02d:%02d:%02d", timeArgs).toString();
    }

    private void init() {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    private void hideProgressLayout() {
        mProgressBar.setVisibility(View.GONE);
        speedTextView.setVisibility(View.GONE);
    }

    /**
     * Stores a history row only for non-tag, non-trailer playback with an episode list and album
     * data, a category code other than 9999998, a known duration and at least 5 seconds watched.
     */
    private void saveHistory() {
        if (mTagId != 0 || isTrailer || mVideoList == null || mAlbumInfo == null || mAlbumInfo.getData() == null || mAlbumInfo.getData().getCateCode() == 9999998 || mDuration == 0 || mCurrent < 5) {
            return;
        }
        // For one package name the same data is also sent as a broadcast.
        if (getPackageName().equals("com.cybenia.tv.vod.xiaomi")) {
            sendBroadCastToXiaoMi();
        }
        // mIndex is clamped into the list before it is used as an index.
        if (mIndex < 0) {
            mIndex = 0;
        } else if (mIndex > mVideoList.size() - 1) {
            mIndex = mVideoList.size() - 1;
        }
        // After clamping, an empty list would leave index −1, so nothing is stored.
        if (mVideoList.size() < 1) {
            return;
        }
        EpisodeVideos.Video videosEntity = mVideoList.get(mIndex);
        AlbumInfo.DataEntity albumEntity = mAlbumInfo.getData();
        PlayHistory playHistory = new PlayHistory();
        // The stored order counts back from the latest episode for category 106 and for non-vrs
        // types, e.g. latest count 20 and mVideoOrder 5 store 15; otherwise mVideoOrder is stored
        // as is.
        if (mVideoType == 0) {
            if (mAlbumInfo.getData().getCateCode() == 106) {
                playHistory.setVideoOrder(Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder);
                Logger.d("savehistory", "setEpisode = " + videosEntity.varietyPeriod + ",setVideoOrder = "
                        + (Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder));
            } else {
                playHistory.setVideoOrder(mVideoOrder);
                Logger.d("savehistory", "setVideoOrder = " + mVideoOrder);
            }
        } else {
            playHistory.setVideoOrder(Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder);
        }
        // Within the last 29 seconds the watch time is stored as 0 so the video restarts next
        // time, e.g. 3580 of 3600 stores 0 and 3500 stores 3500.
        if (mCurrent > mDuration - 29) {
            playHistory.setWatchTime(0);
        } else {
            playHistory.setWatchTime(mCurrent);
        }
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
        playHistoryService.addPlayHistory(playHistory, null);
        Logger.d("savehistory", "VideoId = " + mVid + ",AlbumId = " + mAid +
                ",CornerType" + albumEntity.getCornerType() + ",Fee = " + albumEntity.getTvIsFee() + ",tvLength = " + mDuration +
                ",WathchTime = " + mCurrent + ",tvName = " + albumEntity.getTvName() + ",dataType = " + mVideoType + ",CategoryCode = " + albumEntity.getCateCode());
    }

    /**
     * Broadcasts duration, watch time, the media id (vid for type 2, album id otherwise), the
     * episode order and the latest episode count; the latest count must parse as an int or
     * parseInt throws.
     */
    private void sendBroadCastToXiaoMi() {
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
        intent.putExtra("video_count", Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()));
        sendBroadcast(intent);
    }

    /**
     * Remote keys: Menu opens the episode list, Back finishes or opens the exit dialog, Up opens
     * the definition list, Left and Right preview a seek, OK restarts or toggles playback. Most of
     * these do nothing during an ad. Paths that do not return true or set handled also pass the
     * key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (!mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    // No episode menu for vrs trailers or category code 100; the key is consumed.
                    if (mVideoType == 0 && (isTrailer || mCateCode == 100)) {
                        return true;
                    }
                    hideTitleLayout(true);
                    hideBottomBar(true);
                    showEpisodeListDialog();
                    RequestManager.getInstance().onEvent("5_player_episode", "100001",
                            String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                    RequestManager.getInstance().onEvent("5_player", "5_player_btn_menu", String.valueOf(mAid),
                            String.valueOf(mVid), null, null, null);
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // sourceId 1 closes immediately; other sources ask first through the exit dialog.
                if (sourceId == 1) {
                    finish();
                } else {
                    showExitDialog();
                }
                RequestManager.getInstance().onEvent("5_player_exit", "100001",
                        String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (!mValsaRoPlayer.needIgnoreWhileAdPlaying() && !isFinishing()) {
                    hideTitleLayout(true);
                    hideBottomBar(true);
                    showChangeDefinitionDialog();
                    RequestManager.getInstance().onEvent("5_player_definition", "100001",
                            String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                    RequestManager.getInstance().onEvent("5_player", "5_player_btn_top", String.valueOf(mAid),
                            String.valueOf(mVid), null, null, null);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Enters preview mode and seeds the preview from the current progress, so the time
                // text shows where the seek starts before the step is applied.
                if (!mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                    isShowSecondaryProgrss = true;
                    updateProgressView(seekProgress.getProgress(), seekProgress.getMax(), true);
                    showTimeProgressView(-1 * FAST_WARD_SECONDS, true);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                    isShowSecondaryProgrss = true;
                    updateProgressView(seekProgress.getSecondaryProgress(), seekProgress.getMax(), true);
                    showTimeProgressView(FAST_WARD_SECONDS, false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (!mValsaRoPlayer.needIgnoreWhileAdPlaying() && canSeek) {
                    // Inside the restart window after a resume from history, OK jumps to the start
                    // instead of toggling.
                    if (canStartAnew) {
                        mValsaRoPlayer.seekTo(0);
                        canStartAnew = false;
                        return true;
                    } else {
                        // Repeats from a held OK key are ignored so one long press toggles only
                        // once.
                        if (event.getRepeatCount() > 0) {
                            break;
                        }
                        mHandler.removeMessages(MSG_HIDE);
                        mHandler.removeMessages(MSG_HIDE_BOTTOMBAR);
                        mHandler.removeMessages(MSG_HIDE_TITLE);
                        mValsaRoPlayer.playOrPause();
                        handled = true;
                    }
                }
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }


    /**
     * Releasing Left or Right commits the previewed seek and leaves preview mode; both keys are
     * consumed even when no preview was shown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isShowSecondaryProgrss) {
                    hideTimeProgressView();
                }
                handled = true;
                isShowSecondaryProgrss = false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isShowSecondaryProgrss) {
                    hideTimeProgressView();
                }
                handled = true;
                isShowSecondaryProgrss = false;
                break;
        }
        return handled || super.onKeyUp(keyCode, event);
    }


    /**
     * Play: shows the restart hint once after a resume from history, queues the bars' hide and
     * removes any pause ad for non-VIP users. Pause: shows the bars and requests a pause ad unless
     * the user is a logged-in VIP.
     */
    public void updatePlaypauseState(boolean play) {
        LogManager.d(TAG, "updatePlaypauseState");
        if (play) {
            if (playHistoryList != null && playHistoryList.size() != 0) {
                // Example: a saved watch time of 120 with isFromHistory set shows the hint and
                // starts the timer; clearing isFromHistory keeps later plays from repeating it.
                if (playHistoryList.get(0).getWatchTime() > 5 && isFromHistory) {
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
            if (mHelper.getIsLogin() && mHelper.isVip()) {
                skipAd = true;
            }
            // VIP users never get a pause ad, so there is nothing to remove for them.
            if (!skipAd) {
                Advert.getInstance().removePasuseAd(mSimpleDraweeView);
            }
        } else {
            LogManager.d("viewlogic", "onVolumelayoutShow pause");
            mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
            mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
            showTitleLayout(true);
            showBottomBar(true);
            controllerView.setImageResource(R.drawable.player_play);
            boolean skipAd = false;
            if (mHelper.getIsLogin() && mHelper.isVip()) {
                skipAd = true;
            }
            if (!skipAd) {
                String gid = DeviceConstant.getInstance().getGID();
                Advert.getInstance().showPause(this, mVid, gid, site, this);
            }
        }
    }

    /**
     * Fills the episode layout from album data and shows it as a focusable pop-up on the left; it
     * returns early without album data. The window is held in mEpisodeWindow, shared with the
     * definition and exit pop-ups, so dissmissPopupWindow closes whichever opened last.
     */
    public void showEpisodeListDialog() {
        if (mAlbumInfo == null || mAlbumInfo.getData() == null) {
            return;
        }
        episodeLayout.init(mAid, mVid, getSortOrder(), Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()), mVideoType, getVideoOrder(), mCateCode);
        int width;
        if (mVideoType == 0) {
            if (mCateCode == 106) {
                width = getResources().getDimensionPixelSize(R.dimen.x600);
            } else {
                width = getResources().getDimensionPixelSize(R.dimen.x400);
            }
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.x600);
        }
        // Width is x600 for category 106 and for non-vrs types, otherwise x400.
        mEpisodeWindow = new PopupWindow(episodeLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true) {
        };
        mEpisodeWindow.setBackgroundDrawable(new BitmapDrawable());
        mEpisodeWindow.setTouchable(true);
        mEpisodeWindow.setOutsideTouchable(true);
        mEpisodeWindow.setAnimationStyle(R.style.DialogAnimationEpisode);
        mEpisodeWindow.setContentView(episodeLayout);
        mEpisodeWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.LEFT, 0, 0);
    }

    private int getSortOrder() {
        return (mVideoType == 0 && mCateCode != 106) ? 1 : 0;
    }


    /**
     * Episode number handed to the episode layout: counted from the latest episode for category
     * 106 and non-vrs types, e.g. latest count 20 and mVideoOrder 5 give 16; otherwise mVideoOrder
     * unchanged.
     */
    private int getVideoOrder() {
        return mVideoType == 0 ? (mCateCode == 106 ?
                Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder + 1 : mVideoOrder) : Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder + 1;
    }

    /**
     * Lists the available definitions from the album play list (type 2) or the video's play info
     * in a pop-up on the right; it returns early without album data or, for type 2, without a play
     * list.
     */
    private void showChangeDefinitionDialog() {
        if (mAlbumInfo == null || mAlbumInfo.getData() == null) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_definition, null);
        mDefinitionLayout = (LinearLayout) contentView.findViewById(R.id.change_definition);
        if (mVideoType == 2) {
            if (mAlbumInfo.getData().getPlayList() == null) {
                return;
            }
            List<PgcAlbumInfo.DataEntity.PlayListEntity> playListEntities = mAlbumInfo.getData().getPlayList();
            initDefinitionView(playListEntities);
        } else {
            List<PgcAlbumInfo.DataEntity.PlayListEntity> playListEntities = mVideoInfo.getData().getPlayInfo();
            initDefinitionView(playListEntities);
        }
        mEpisodeWindow = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.x450), ViewGroup.LayoutParams.MATCH_PARENT, true) {
        };
        mEpisodeWindow.setBackgroundDrawable(new BitmapDrawable());
        mEpisodeWindow.setTouchable(true);
        mEpisodeWindow.setOutsideTouchable(true);
        mEpisodeWindow.setAnimationStyle(R.style.DialogAnimationDefinition);
        mEpisodeWindow.setContentView(contentView);
        mEpisodeWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.RIGHT, 0, 0);
    }

    /**
     * Adds one clickable row per play entry, with a thin divider between rows; the row matching
     * the current definition takes focus and shows the check mark.
     */
    private void initDefinitionView(List<PgcAlbumInfo.DataEntity.PlayListEntity> listEntities) {
        for (int i = 0; i < listEntities.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_player_definition, null);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.item_definition_name);
            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.item_definition_checked);
            textView.setText(listEntities.get(i).name);
            // onClick's default branch casts this tag back to the entry and passes it to
            // changeDefinition.
            relativeLayout.setTag(listEntities.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x34));
            textView.setTag(imageView);
            relativeLayout.setBackgroundResource(R.drawable.list_item_bg_selector_no_border);
            relativeLayout.setOnClickListener(this);
            if (listEntities.get(i).versionId == getCurrentDefinitionValue()) {
                relativeLayout.requestFocus();
                imageView.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y135));
            mDefinitionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            relativeLayout.setLayoutParams(layoutParams);
            mDefinitionLayout.addView(relativeLayout);
            // No divider after the last row.
            if (i != listEntities.size() - 1) {
                ImageView line = new ImageView(this);
                line.setBackgroundColor(Color.parseColor("#353434"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x400), (int) getResources().getDimension(R.dimen.y2));
                line.setLayoutParams(lp);
                mDefinitionLayout.addView(line);
            }
        }
    }

    /**
     * Builds the full-screen exit dialog with continue, exit and like buttons and a horizontal
     * recommendation row. Exit gets focus both now and when the layout attaches to the window, and
     * Back on any button exits through OnExitDialogBackKeyListener.
     */
    private void showExitDialog() {
        Advert.getInstance().removePasuseAd(mSimpleDraweeView);
        ExitPlayerRelativeLayout contentView = (ExitPlayerRelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_player_exit, null);
        contiueBtn = (Button) contentView.findViewById(R.id.continue_play);
        exitBtn = (Button) contentView.findViewById(R.id.exit_play);
        likeText = (TextView) contentView.findViewById(R.id.film_like_count);
        likeImg = (ImageView) contentView.findViewById(R.id.film_like_btn);
        likeBtn = (LinearLayout) contentView.findViewById(R.id.film_like);
        exitLayout = (RelativeLayout) contentView.findViewById(R.id.exit_recommend_layout);
        exitLayout.setVisibility(View.VISIBLE);
        RecyclerView recommendList = (RecyclerView) contentView.findViewById(R.id.exit_recommend_list);
        recommendList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setCustomPadding(0, getResources().getDimensionPixelSize(R.dimen.y50));
        recommendList.setLayoutManager(linearLayoutManager);
        ExitRecommendAdapter adapter = new ExitRecommendAdapter(this);
        // Recommendations may not have arrived yet; the row then stays empty.
        if (mVideoDetailRecommend != null && mVideoDetailRecommend.getData() != null) {
            adapter.setData(mVideoDetailRecommend, mVideoType);
        }
        recommendList.setAdapter(adapter);
        likeText.setText(likeCount);
        // No like button when already liked, for trailers, or for type 2.
        if (isLike || isTrailer || mVideoType == 2) {
            likeBtn.setVisibility(View.GONE);
        } else {
            likeBtn.setEnabled(true);
            likeImg.setImageResource(R.drawable.detail_heart);
        }
        contentView.setAttachedToWindowListener(new ExitPlayerRelativeLayout.AttachedToWindowListener() {
            @Override
            public void onAttachedToWindow() {
                exitBtn.requestFocus();
            }
        });
        exitBtn.requestFocus();
        contiueBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        likeBtn.setOnClickListener(this);
        mEpisodeWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false){};
        mEpisodeWindow.setOutsideTouchable(false);
        mEpisodeWindow.setFocusable(true);
        mEpisodeWindow.setContentView(contentView);
        mEpisodeWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.CENTER, 0, 0);
        exitBtn.setOnKeyListener(new OnExitDialogBackKeyListener());
        contiueBtn.setOnKeyListener(new OnExitDialogBackKeyListener());
        likeBtn.setOnKeyListener(new OnExitDialogBackKeyListener());
    }

    public void exitPlayer() {
        mValsaRoPlayer.stop(false);
        mValsaRoPlayer.release();
        RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_exit",
                String.valueOf(mAid), String.valueOf(mVid), null, null, null);
        finish();
    }

    /**
     * Picking an episode: free entries play at once; entries with either fee flag need a logged-in
     * VIP, otherwise login or payment is launched instead of playback.
     */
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
                        ActivityLauncher.startPayActivity(this);
                        needCheckUserState = true;
                    }
                } else {
                    ActivityLauncher.startLoginActivity(PlayerSohuActivity.this, "playerPage");
                }
            } else {
                startPlayerActivity(position);
            }
        }
    }

    @Override
    public void onEpisodeKeyDown() {
        mTabIndicator.setCurrentTabFocus();
        mEpisodeTitle.setText("");
    }

    /**
     * Category 106 shows period plus sub name as the title; other categories show the description.
     */
    @Override
    public void onEpisodeItemFocused(AdapterView<?> parent, View view, int position, long id) {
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

    /**
     * Exit-dialog buttons are matched by id; any other clicked view is a definition row from
     * initDefinitionView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_play:
                dissmissPopupWindow();
                // Continuing while paused re-runs the pause state so the bars and pause ad come
                // back after the dialog closes.
                if (mValsaRoPlayer.isPaused()) {
                    updatePlaypauseState(false);
                }
                RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_go_on",
                        String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                break;
            case R.id.exit_play:
                mValsaRoPlayer.stop(false);
                mValsaRoPlayer.release();
                RequestManager.getInstance().onEvent("5_player_exit", "5_player_exit_btn_exit",
                        String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                finish();
                break;
            case R.id.film_like:
                mVideoPlayerPresenter.postLike();
                break;
            default:
                dissmissPopupWindow();
                changeDefinition((PgcAlbumInfo.DataEntity.PlayListEntity) v.getTag());
                break;
        }
    }

    /**
     * Maps the entry's versionId to the player's definition code, the inverse of
     * getCurrentDefinitionValue, switches the player and sets the cover from the entry's hasLogo;
     * unlisted versionIds keep code 4. Example: versionId 31 selects code 8.
     */
    private void changeDefinition(PgcAlbumInfo.DataEntity.PlayListEntity data) {
        int definition = 4;
        switch (data.versionId) {
            case 1:
                definition = 2;
                break;
            case 2:
                definition = 1;
                break;
            case 21:
                definition = 4;
                break;
            case 31:
                definition = 8;
                break;
            case 32:
                definition = 16;
                break;
            case 51:
                definition = 32;
                break;
            case 261:
                definition = 34;
                break;
            case 263:
                definition = 33;
                break;
            case 265:
                definition = 35;
                break;
            case 267:
                definition = 36;
                break;
        }
        mDefinitionType = definition;
        mValsaRoPlayer.changeDefinition(definition);
        tvVerLogo = data.hasLogo;
        ImageView imageCover = (ImageView) findViewById(R.id.imageCover);
        if (logo == 0 || tvVerLogo == 0) {
            imageCover.setVisibility(View.GONE);
        } else {
            imageCover.setVisibility(View.VISIBLE);
        }
        RequestManager.getInstance().onEvent("5_player_definition", "5_player_btn_denifition_click",
                String.valueOf(mAid), String.valueOf(mVid), String.valueOf(data.versionId), String.valueOf(data.versionId), null);
    }


    public void dissmissPopupWindow() {
        if (mEpisodeWindow != null && mEpisodeWindow.isShowing()) {
            mEpisodeWindow.dismiss();
        }
    }

    /**
     * Launches this activity again for another entry after clearing the pause state and zeroing
     * the bar, passing the current sourceId as source_internal so the Back behaviour carries over.
     */
    public void startPlayerActivity(int position) {
        hidePause();
        seekProgress.setProgress(0);
        seekProgress.setSecondaryProgress(0);
        Intent intent = new Intent(PlayerSohuActivity.this, PlayerSohuActivity.class);
        intent.putExtra("aid", mAid);
        // In tag mode the vid comes from mTagList and the tag id and position travel along;
        // otherwise the vid comes from mVideoList.
        if (mTagId != 0) {
            intent.putExtra("vid", mTagList.get(position).tvVerId);
            intent.putExtra("tagid", mTagId);
            intent.putExtra("tag_pos", position);
        } else {
            intent.putExtra("vid", mVideoList.get(position).tvVerId);
        }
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

    /**
     * Runs all delayed screen work on the looper of the thread that created the activity.
     * MSG_SHOW_TIP_EPISODE and MSG_SHOW_TIP_DEFINITION schedule each other every HIDE_DELAY_SHORT,
     * alternating the tip image until one of the hide or seek paths removes them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE:
                    LogManager.d(TAG, "MSG_HIDE");
                    hideBottomBar(true);
                    hideTitleLayout(true);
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
                case MSG_SHOW_TIP_EPISODE:
                    tipsView.setBackgroundResource(R.drawable.player_tips_episode);
                    // The episode tip always hands back to the definition tip.
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP_DEFINITION, HIDE_DELAY_SHORT);
                    break;
                case MSG_SHOW_TIP_DEFINITION:
                    tipsView.setBackgroundResource(R.drawable.player_tips_definition);
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_TIP_EPISODE, HIDE_DELAY_SHORT);
                    // For category code 100 the rotation stops on the definition tip.
                    if (mAlbumInfo != null && mAlbumInfo.getData() != null && mAlbumInfo.getData().getCateCode() == 100) {
                        mHandler.removeMessages(MSG_SHOW_TIP_EPISODE);
                        mHandler.removeMessages(MSG_SHOW_TIP_DEFINITION);
                    }
                    break;
                case MSG_UPDATE_PROCESS:
                    int current = msg.arg1;
                    int duration = msg.arg2;
                    showProgress(current, duration);
                    break;
                // Shows the first countdown value, then only values that fall and stay above 0, so
                // repeated or out-of-order callbacks never make it jump back. Example: 5, 5, 4, 6,
                // 3 shows 5, 4, 3. One device name gets a labelled text instead of the bare
                // number.
                case MSG_AD_COUNTDOWN:
                    int countTime = msg.arg1;
                    if (lastCounttime != countTime) {
                        String deviceName = Util.getDeviceName();
                        if (lastCounttime == 0) {
                            lastCounttime = countTime;
                            if (!TextUtils.isEmpty(deviceName) && deviceName.equals("10MOONS_ELF6")) {
                                countdownTimeView.setText("倒计时:" + String.valueOf(countTime) + "秒");
                            } else {
                                countdownTimeView.setText(String.valueOf(countTime));
                            }
                            if (!countdownTimeView.isShown()) {
                                countdownTimeView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (countTime < lastCounttime && countTime > 0) {
                                lastCounttime = countTime;
                                if (!TextUtils.isEmpty(deviceName) && deviceName.equals("10MOONS_ELF6")) {
                                    countdownTimeView.setText("倒计时:" + String.valueOf(countTime) + "秒");
                                } else {
                                    countdownTimeView.setText(String.valueOf(countTime));
                                }
                                if (!countdownTimeView.isShown()) {
                                    countdownTimeView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    break;
            }
        }

    };

    /**
     * Releases the player, the ad and play-flow singletons and the presenter, then nulls the
     * player so setDataSource's history callbacks start nothing if they arrive later; the restart
     * timer is cancelled last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mValsaRoPlayer.release();
        mPlayerMonitor = null;
        Advert.getInstance().release();
        VideoPlayFlow.getInstance().release();
        mVideoPlayerPresenter.onDestory();
        mValsaRoPlayer = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
