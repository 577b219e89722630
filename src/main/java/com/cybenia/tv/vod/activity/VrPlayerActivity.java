/*
 * Plays one VR video full screen in one of two modes: plane projection, where mValsaRoPlayer draws
 * on the screen container, or overall view, where the VR library renders frames that
 * MediaPlayerWrapper decodes. onCreate reads the ids, mode, start position and definition from the
 * intent. Each onResume builds the player for the mode if none exists and reinitializes
 * VideoPlayerPresenterImpl. Its VideoPlayerView callbacks store album, episode and recommendation
 * data, and addPgcPlayList builds the url set and starts playback. Remote keys, popup dialogs and
 * player callbacks share the controller views, play history and analytics events. Changing mode,
 * changing definition in overall view, or moving to another episode starts a new instance of this
 * activity and finishes the current one.
 */
package com.cybenia.tv.vod.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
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

import com.asha.vrlib.MDVRLibrary;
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
import com.cybenia.tv.vod.adapter.ExitRecommendAdapter;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.model.ListAlbumModel;
import com.cybenia.tv.vod.model.PermissionCheck;
import com.cybenia.tv.vod.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.VideoInfo;
import com.cybenia.tv.vod.presenter.VideoPlayerPresenterImpl;
import com.cybenia.tv.vod.ui.ExitPlayerRelativeLayout;
import com.cybenia.tv.vod.ui.PlayerEpisodeLayout;
import com.cybenia.tv.vod.utils.MediaPlayerWrapper;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.VideoPlayerView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.config.PlayerSettings;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.sdk.LoadFailure;
import com.valsaro.sdk.PlayStatCallback;
import com.valsaro.sdk.PlayerError;
import com.valsaro.sdk.PlayerMonitor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VrPlayerActivity extends BaseActivity implements View.OnClickListener,
        VideoPlayerView, EpisodeItemAdapter.OnEpisodeItemViewKeyListener, ViewPager.OnPageChangeListener,
        TrackingViewContainer, AdCallBack {

    private static final String TAG = VrPlayerActivity.class.getName();
    /**
     * Mode values also travel as the "mode" intent extra between instances; onCreate turns any
     * value other than 1 into 2.
     */
    private static int MODE_OVERALL_VIEW = 1;
    private static int MODE_PLANE_PROJECTION = 2;
    /**
     * Message codes for mHandler; MSG_AD_COUNTDOWN is declared further down as 5, so all four
     * codes stay distinct in the one switch.
     */
    private static final int MSG_HIDE_LAYOUT = 0;
    private static final int MSG_HIDE_TIPS = 1;
    private static final int MSG_HEART_BEAT = 2;

    /**
     * Built only in overall view mode, in onResume; it stays null in plane projection, and
     * onTouchEvent, onKeyDown and releaseResource rely on that.
     */
    private MDVRLibrary mVRLibrary;
    /**
     * Plane projection player, created in onResume and released and set back to null in
     * releaseResource.
     */
    private ValsaRoPlayer mValsaRoPlayer;
    /**
     * Whichever player is active writes the position and maximum here; saveHistory and
     * changeVrMode read the progress back as the watch position.
     */
    private ProgressBar seekProgress;
    private TextView timeText;
    private SohuScreenView mScreenContainer;
    private GLSurfaceView mVrSurfaceView;
    private View mBottomControllerBar;
    private ImageView controllerView;
    private ImageView tipsView;
    private ImageView resetImg;
    private RelativeLayout titleLayout;
    private TextView mControllerTitle;
    /**
     * Pause ad image, looked up in initAd and filled by onSuccess.
     */
    private SimpleDraweeView pauseImageView;
    private DraweeController mDraweeController;

    private Animation downDisappearAnimation;
    private Animation downAppearAnimation;
    private Animation upDisappearAnimation;
    private Animation upAppearAnimation;
    private Animation alphaDisappearAnimation;
    private Animation alphaAppearAnimation;

    // when false, the mode option is hidden and plane projection is always used
    private boolean mShowModeChange = false;

    private PlayerEpisodeLayout episodeLayout; // episode selector layout
    private PlayerLoadingView mProgressBar; // buffering progress bar

    private int mVid; // current video ID
    private int mAid; // current album ID
    private int mCateCode; // category code
    private int mCateId; // cate id for albums
    /**
     * Internal definition code (1, 2, 4, 8, 16 or 32) used in overall view. getDefinition turns it
     * into a play-list version id for reports, and the "definition" extra replaces the default 16.
     */
    private int mVrPlayerCurrentDefinition = 16; // mode : overall view; definition
    private int mCurrentMODE = MODE_PLANE_PROJECTION; // mode: overall view; plane projection view
    /**
     * Position of the current video in mVideoList, set by addAlbumVideosData; auto advance and
     * definition changes use it to pick the next or the same episode.
     */
    private int mIndex; // an index of List
    /**
     * Starts at 1 and goes out as mHeartBeatCount*120, so the first caltime report carries 120 and
     * the next carries 240.
     */
    private int mHeartBeatCount;
    /**
     * From the "playAd" extra, default true; changeVrMode passes false so the relaunched player
     * asks for no pre-roll.
     */
    private boolean mPlayAd;// play ad

    private int mVideoType;
    private int mVideoOrder;
    /**
     * 1 for video type 0 and 2 for any other type; passed to the player and to the pause ad
     * request.
     */
    private int site;
    private String gid;
    /**
     * From "source_id", or from "source_internal" when that is 0. The value 1 makes back finish at
     * once and stops saveHistory from writing.
     */
    private int sourceId;

    /**
     * Episode list from addAlbumVideosData; it stays null until then, and completion then simply
     * finishes the activity.
     */
    private List<EpisodeVideos.Video> mVideoList;

    private LinearLayout mControllerLayout;
    private PopupWindow mPopupWindow;
    private LinearLayout mDefinitionLayout;

    private AlbumInfo mAlbumInfo;

    private LoginUserInformationHelper mHelper;
    private PlayHistoryService playHistoryService;
    private PlayerSdkPlayInfo playerSdkPlayInfo;
    private List<PlayHistory> playHistoryList;

    private VideoPlayerPresenterImpl mVideoPlayerPresenter;
    private VideoDetailRecommend mVideoDetailRecommend;

    /**
     * Wall clock mark of the last heartbeat start or resume. mSingleBeartElapse holds the
     * milliseconds played since the last report, added up on each pause.
     */
    private long mPreMarkTime;
    private int mSingleBeartElapse;
    /**
     * Shared by formatTime, which clears the builder before each use.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private int tvSet = 0;
    /**
     * Start position from the "position" extra, default 1; createBuilder passes it to the builder
     * and onPrepared seeks to it.
     */
    private int position = 1;

    /**
     * Last pause ad returned by onSuccess, reported once its image has loaded.
     */
    AdCommon mAdCommon;

    /**
     * When true, onDestroy calls releaseResource even if onPause already released the players.
     */
    boolean fromBackBtn = false;

    /**
     * Handles MSG_HEART_BEAT. Outside plane projection it sends a caltime event with the running
     * total, counts the report, clears the time played in this period, marks the clock and queues
     * the next tick, so the chain keeps going until its message is removed. In plane projection it
     * does nothing, and the chain ends.
     */
    private void logHeartBeatMvv() {
        if (mCurrentMODE != MODE_PLANE_PROJECTION) {
            RequestManager.getInstance().onPlayerEvent(
                    "caltime",
                    String.valueOf(mHeartBeatCount*120),
                    String.valueOf(mCateId),
                    String.valueOf(mCateCode),
                    String.valueOf(mAid),
                    mVid,
                    "0", getDefinition(mVrPlayerCurrentDefinition));
            mHeartBeatCount++;
            mSingleBeartElapse = 0;
            mPreMarkTime = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, HEART_BEAR_INTERNAL);
        }
    }

    /**
     * Pauses or resumes the heartbeat chain. Any queued tick is dropped first, so at most one
     * chain runs. On pause the time since mPreMarkTime is added to mSingleBeartElapse. On resume
     * the next tick is queued for the rest of the 120,000 ms period: after 50,000 ms played it
     * fires 70,000 ms later. If the time played exceeds HEART_BEAR_INTERNAL, a report goes out at
     * once and a full period is queued.
     */
    private void logHeartBeatMvvWithContinue(boolean start) {
        mHandler.removeMessages(MSG_HEART_BEAT);

        // The removal above still runs in plane projection, so that mode never keeps a queued
        // tick.
        if (mCurrentMODE == MODE_PLANE_PROJECTION) {
            return;
        }
        if (start) {
            if (mSingleBeartElapse > HEART_BEAR_INTERNAL) {
                RequestManager.getInstance().onPlayerEvent(
                        "caltime",
                        String.valueOf(mHeartBeatCount*120),
                        String.valueOf(mCateId),
                        String.valueOf(mCateCode),
                        String.valueOf(mAid),
                        mVid,
                        "0", getDefinition(mVrPlayerCurrentDefinition));
                mHeartBeatCount++;
                mSingleBeartElapse = 0;
                mPreMarkTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, HEART_BEAR_INTERNAL / 1000);
            } else {
                mPreMarkTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, HEART_BEAR_INTERNAL / 1000 - mSingleBeartElapse);
            }
        } else {
            long curtime = System.currentTimeMillis();
            mSingleBeartElapse += curtime - mPreMarkTime;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_player);
        initDefinitionList();
        initViews();

        // A missing or unknown value such as 0 ends up as plane projection after the checks below.
        mCurrentMODE = getIntent().getIntExtra("mode", MODE_PLANE_PROJECTION);
        if(mCurrentMODE!=MODE_OVERALL_VIEW){
            mCurrentMODE = MODE_PLANE_PROJECTION;
        }
        if(!mShowModeChange){
            mCurrentMODE=MODE_PLANE_PROJECTION;
        }
        getIntent().getIntExtra("source_id", 0);

        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        playHistoryService = new PlayHistoryService(this);

        // These extras are written by changeVrMode and playNextEpisode when this activity
        // relaunches itself.
        position = getIntent().getIntExtra("position", 1);
        mAid = getIntent().getIntExtra("aid", 0);
        mVid = getIntent().getIntExtra("vid", 0);
        mPlayAd = getIntent().getBooleanExtra("playAd", true);

        mVideoType = getIntent().getIntExtra("video_type", 0);
        if (mVideoType == 0) {
            /**vrs video site=1*/
            site = 1;
        } else {
            /**pgc video site=2*/
            site = 2;
        }

        sourceId = getIntent().getIntExtra("source_id", 0);
        if (sourceId == 0) {
            sourceId = getIntent().getIntExtra("source_internal", 0);
        }

        // Keeps the default 16 when the extra is absent, as when playNextEpisode is given -1.
        mVrPlayerCurrentDefinition = getIntent().getIntExtra("definition",
                mVrPlayerCurrentDefinition);
        RequestManager.getInstance().onEvent("5_player_vr", "100001", String.valueOf(mAid),
                String.valueOf(mVid), null, null, null);

        initAnimations();
        initAd();
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // The heartbeat counters start fresh here. onStartListener treats a count of 1 with no
        // time played as the first start and sends playCount then.
        mHeartBeatCount = 1;
        mSingleBeartElapse = 0;
        mPreMarkTime = System.currentTimeMillis();
        mVideoPlayerPresenter = new VideoPlayerPresenterImpl(this);
        // The loading view stays up until a player or ad callback hides it.
        showLoadingView();
        tipsView.setBackgroundResource(R.drawable.player_tips_back);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Fallback order of definitions when the preferred one has no url.
     */
    private void initDefinitionList() {
        // In this order, when the url for the wanted definition is empty, addPgcPlayList tries
        // original, then super, high, fluency, blue ray and 4k, and takes the first one that is
        // not empty.
        mDefinitionList.add(8);// original
        mDefinitionList.add(4);// super
        mDefinitionList.add(2);// high
        mDefinitionList.add(1);// fluency
        mDefinitionList.add(16);// blue ray
        mDefinitionList.add(32);// 4k
    }

    /**
     * Init views of this activity.
     */
    private void initViews() {
        // The bar's children are looked up inside the bar view. The bar and the title are shown
        // and hidden together by showCoverLayout and hideCoverLayout.
        mBottomControllerBar = findViewById(R.id.layout_controller_bar);
        seekProgress = (ProgressBar) mBottomControllerBar.findViewById(R.id.realProgress);
        // Not focusable, so the bar never takes key focus.
        seekProgress.setFocusable(false);
        controllerView = (ImageView) mBottomControllerBar.findViewById(R.id.player_controller);
        tipsView = (ImageView) mBottomControllerBar.findViewById(R.id.player_tips);
        timeText = (TextView) mBottomControllerBar.findViewById(R.id.player_time);
        resetImg = (ImageView) findViewById(R.id.player_vr_reset);

        titleLayout = (RelativeLayout) findViewById(R.id.tv_layout_controller_title);
        mControllerTitle = (TextView) titleLayout.findViewById(R.id.tv_controller_title);
        mControllerLayout = (LinearLayout) findViewById(R.id.play_vr_controller);
        mProgressBar = (PlayerLoadingView) findViewById(R.id.progressbar);

        mScreenContainer = (SohuScreenView) findViewById(R.id.screen_container);
        mVrSurfaceView = (GLSurfaceView) findViewById(R.id.surface_view1);

        // The tracking view fills the ad container. onResume hands it to mValsaRoPlayer,
        // getTrackingView returns it, and playContent hides it when the ad ends.
        mTrackingView = new TrackingVideoView(this);
        mTrackingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        mAdContainer = (RelativeLayout)findViewById(R.id.adcontainer);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAdContainer.addView(mTrackingView, params);
        // Built once here and reused by every episode dialog through init.
        episodeLayout = new PlayerEpisodeLayout(this);
    }

    /**
     * Builds the VR renderer bound to surface_view1. When its surface is ready, the callback
     * initializes the wrapper's player if it has none and points it at that surface, so decoded
     * frames reach the GL view. An unsupported mode shows a toast with the mode number, and a tap
     * shows a toast. onKeyDown checks for the interactive mode value 2 set here before it resets
     * the touch view.
     */
    public MDVRLibrary createVRLibrary() {
        return MDVRLibrary.with(this)
                .displayMode(3)
                .interactiveMode(2)
                .video(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        if (mMediaPlayerWrapper.getPlayer() == null) {
                            mMediaPlayerWrapper.init();
                        }
                        mMediaPlayerWrapper.getPlayer().setSurface(surface);
                    }
                })
                .ifNotSupport(new MDVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int mode) {
                        String tip = mode == 1
                                ? "onNotSupport:MOTION" : "onNotSupport:" + String.valueOf(mode);
                        ToastUtils.showToast2(VrPlayerActivity.this, tip);
                    }
                })
                .pinchEnabled(true)
                .gesture(new MDVRLibrary.IGestureListener() {
                    @Override
                    public void onClick(MotionEvent e) {
                        ToastUtils.showToast2(VrPlayerActivity.this, "onClick!");
                    }
                })
                .build(R.id.surface_view1);
    }

    /**
     * Starts plane projection playback. The builder reads playerSdkPlayInfo, so this must run
     * after addPgcPlayList has built it. A saved watch time replaces the start position from
     * createBuilder, but only when the newest history record is for this same vid. The first
     * argument to play is false only when the intent allows ads and the user is not a vip.
     */
    private void setDataSource() {
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        builder = createBuilder(builder);

        playHistoryList = playHistoryService.getPlayHistoryFromDB(mVideoType, mVid);
        if (playHistoryList != null && playHistoryList.size() != 0 && playHistoryList.get(0).getVideoId() == mVid) {
            /**If we have a history record, get the position of history for player.*/
            builder.setStartPosition(playHistoryList.get(0).getWatchTime());
        }
        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.setDataSource(builder);
            // Kept in the field because showPauseAd sends gid later.
            gid = DeviceConstant.getInstance().getGID();
            /**Before playing the video, judge user is vip or not.*/
            if (mPlayAd && !mHelper.isVip()) {
                mValsaRoPlayer.play(false, this, mVid, gid, site);
            } else {
                mValsaRoPlayer.play(true, this, mVid, gid, site);
            }
        }
    }

    /**
     * init builder item for all data.
     */
    private SohuPlayitemBuilder createBuilder(SohuPlayitemBuilder builder) {
        // Copies all six definition urls from playerSdkPlayInfo; an entry addPgcPlayList never set
        // is passed on as it is. The ids go in both as numbers and as strings.
        builder.setOriginalUrl(playerSdkPlayInfo.getOriginalUrl());
        builder.setHighUrl(playerSdkPlayInfo.getHighUrl());
        builder.setSuperUrl(playerSdkPlayInfo.getSuperUrl());
        builder.setBluerayUrl(playerSdkPlayInfo.getBluerayUrl());
        builder.setFluencyUrl(playerSdkPlayInfo.getFluencyUrl());
        builder.setFourkUrl(playerSdkPlayInfo.getFourkUrl());
        builder.setType(2);
        builder.setSid(mAid);// set aid
        builder.setVid(mVid);
        builder.setTvVerId(String.valueOf(mVid));// set vid
        builder.setCatecode(String.valueOf(mCateCode));
        builder.setCateid(String.valueOf(mCateId));
        // setDataSource may still replace this start position with the watch time from history.
        builder.setStartPosition(position);
        // The total length comes from the video length the presenter has loaded.
        builder.setTd(String.valueOf(mVideoPlayerPresenter.getVideoLength()));

        // "vrs" goes with site 1 and video type 0; any other type is "pgc".
        if (mVideoType == 0)
            builder.setMvvType("vrs");
        else
            builder.setMvvType("pgc");
        builder.setIsVr("1");
        return builder;
    }

    /*-----------------------------OVERALL  VIEW PLAYER----------------------------*/

    /**
     * init overall view player
     */
    private void initPlayer() {

        // Creates the overall view player. Its listener drives the controller views, episode
        // advance, heartbeat and mvv events for this mode, and init runs last so the listener is
        // already attached.
        mMediaPlayerWrapper = new MediaPlayerWrapper(this, new MediaPlayerWrapper.PlayerListener() {
            @Override
            public void onPlayProgressChangeListener(long current, long max) {
                Logger.d(TAG, "onPlayProgressChangeListener : current : " + current + "max \uff1a" + max);
                seekProgress.setProgress((int) current);
                seekProgress.setMax((int) max);
                timeText.setText(formatTime((int) current) + " / " + formatTime((int) max));
            }

            @Override
            public void onLoadProgressChangeListener(long percent) {
                // Turns the buffered percentage into a position on the bar: with a max of 600 and
                // 50 percent, the secondary progress becomes 300.
                int second= seekProgress.getMax() * (int)percent / 100;
                Logger.d(TAG,"onLoadProgressChangeListener : "+"percent : "+ percent + "progress : " + (int)(seekProgress.getMax() * percent));
                seekProgress.setSecondaryProgress(second);
            }

            @Override
            public void onCompleteListener() {
                Logger.d(TAG, "onCompleteListener");
                // With no episode list loaded there is nothing to advance to, so the activity
                // closes.
                if(mVideoList == null){
                    finish();
                }else {
                    // Advances while a later episode exists. Overall view keeps its definition;
                    // plane projection passes -1, so the new instance falls back to its default.
                    if (mIndex < mVideoList.size() - 1) {
                        if (mCurrentMODE == MODE_OVERALL_VIEW) {
                            playNextEpisode(mIndex+1,mVrPlayerCurrentDefinition,1);
                        } else {
                            playNextEpisode(mIndex+1,-1,1);
                        }
                    } else {
                        finish();
                    }
                    // videoends is reported after the next activity has started or finish has been
                    // called.
                    if (mCurrentMODE != MODE_PLANE_PROJECTION) {
                        RequestManager.getInstance().onPlayerEvent(
                                "videoends",
                                String.valueOf(mHeartBeatCount * 120),
                                String.valueOf(mCateId),
                                String.valueOf(mCateCode),
                                String.valueOf(mAid),
                                mVid,
                                "0", getDefinition(mVrPlayerCurrentDefinition));
                    }
                }
            }

            @Override
            public void onPrepared() {
                Logger.d(TAG, "onPrepared");
                // Playback starts and then seeks to the start position from the intent; the key
                // tips stay visible for 3 seconds.
                mMediaPlayerWrapper.onStart();
                mMediaPlayerWrapper.seek(position);

                showControllerTips();
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_TIPS, 3000);

                if (mCurrentMODE != MODE_PLANE_PROJECTION) {
                    RequestManager.getInstance().onPlayerEvent(
                            "videoStart",
                            "0",
                            String.valueOf(mCateId),
                            String.valueOf(mCateCode),
                            String.valueOf(mAid),
                            mVid,
                            "0", getDefinition(mVrPlayerCurrentDefinition));
                }
            }

            @Override
            public void onStartListener(long start) {
                Logger.d(TAG, "onStartListener : start : " + start);
                hideLoadingView();
                controllerView.setImageResource(R.drawable.tv_player_stop);
                showCoverLayout();
                // Restarts the heartbeat timing before the playCount check below, which reads the
                // counters.
                logHeartBeatMvvWithContinue(true);
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_LAYOUT, 3000);
                Advert.getInstance().removePasuseAd(pauseImageView);
                // On the very first start the counters are still 1 and 0, so playCount is sent
                // once. After a pause mSingleBeartElapse is above 0, and it is skipped.
                if (mCurrentMODE != MODE_PLANE_PROJECTION && mSingleBeartElapse == 0 && mHeartBeatCount == 1) {
                    RequestManager.getInstance().onPlayerEvent(
                            "playCount",
                            "0",
                            String.valueOf(mCateId),
                            String.valueOf(mCateCode),
                            String.valueOf(mAid),
                            mVid,
                            "0", getDefinition(mVrPlayerCurrentDefinition));
                }
                RequestManager.getInstance().onEvent(
                        "5_player_vr",
                        "5_player_vr_btn_play",
                        String.valueOf(mAid),
                        String.valueOf(mVid),
                        null, null, null);
            }

            @Override
            public void onPauseListener(long position) {
                Logger.d(TAG, "onPauseListener : position : " + position);
                // A pause keeps the controls up, because the pending hide is removed below, then
                // freezes the heartbeat and asks for a pause ad.
                showCoverLayout();
                RequestManager.getInstance().onEvent(
                        "5_player_vr",
                        "5_player_vr_btn_stop",
                        String.valueOf(mAid),
                        String.valueOf(mVid),
                        null, null, null);
                controllerView.setImageResource(R.drawable.player_play);
                logHeartBeatMvvWithContinue(false);
                mHandler.removeMessages(MSG_HIDE_LAYOUT);
                showPauseAd();
            }

            @Override
            public void onStopListener() {
                Logger.d(TAG, "onStopListener");
            }

            @Override
            public void onSeekListener(long seekto) {
                Logger.d(TAG, "onSeekListener : seekTo : " + seekto);
            }

            @Override
            public void onInited() {
                Logger.d(TAG, "onInited");
            }

            @Override
            public void onBufferingListenner(boolean isBuffering) {
                Logger.d(TAG, "onBufferingListenner : isBuffering : " + isBuffering);
                // The loading view follows the wrapper's buffering state.
                if(isBuffering){
                    showLoadingView();
                }else{
                    hideLoadingView();
                }
            }
        });
        mMediaPlayerWrapper.init();
    }

    /**
     * Maps an internal definition code to its url; any other code returns the empty string, which
     * addPgcPlayList treats as no url. Example: 16 returns the blue ray url.
     */
    private String getPlayUrl(int definition){
        String url = "";
        switch (definition){
            case 2:
                url = playerSdkPlayInfo.getHighUrl();
                break;
            case 4:
                url = playerSdkPlayInfo.getSuperUrl();
                break;
            case 32:
                url = playerSdkPlayInfo.getFourkUrl();
                break;
            case 8:
                url = playerSdkPlayInfo.getOriginalUrl();
                break;
            case 16:
                url = playerSdkPlayInfo.getBluerayUrl();
                break;
            case 1:
                url = playerSdkPlayInfo.getFluencyUrl();
                break;

        }
        return url;
    }

    /**
     * Turns an internal definition code into the play-list version id used in reports and in the
     * definition list: 1 to 2, 2 to 1, 4 to 21, 8 to 31, 16 to 32, 32 to 51, and anything else to
     * 0. changeDefinition applies the reverse mapping.
     */
    private int getDefinition(int currentDefinition){
        int definition = 0;
        switch(currentDefinition) {
            case 1: {
                definition = 2;
            }
            break;
            case 16: {
                definition = 32;
            }
            break;
            case 4: {
                definition = 21;
            }
            break;
            case 2: {
                definition = 1;
            }
            break;
            case 8: {
                definition = 31;
            }
            break;
            case 32: {
                definition = 51;
            }
            break;
        }
        return definition;
    }

    /**
     * init start layout and stop layout animations
     */
    private void initAnimations() {
        downDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.down_disappear);
        downAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.down_appear);
        upDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.up_disappear);
        upAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.up_appear);
        alphaDisappearAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_disappear);
        alphaAppearAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_appear);
    }

    /**
     * Each view is hidden and animated only if it is visible now, so an animation never replays on
     * a view that is already gone. The pause ad is taken down with the controls.
     */
    private void hideCoverLayout() {
        if (titleLayout.getVisibility() == View.VISIBLE) {
            titleLayout.setVisibility(View.GONE);
            titleLayout.startAnimation(upDisappearAnimation);
        }

        if (mBottomControllerBar.getVisibility() == View.VISIBLE) {
            mBottomControllerBar.setVisibility(View.GONE);
            mBottomControllerBar.startAnimation(downDisappearAnimation);
        }
        Advert.getInstance().removePasuseAd(pauseImageView);
    }

    /**
     * Mirrors hideCoverLayout: each view animates in only when it is gone.
     */
    private void showCoverLayout() {
        if (titleLayout.getVisibility() == View.GONE) {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.startAnimation(upAppearAnimation);
        }

        if (mBottomControllerBar.getVisibility() == View.GONE) {
            mBottomControllerBar.setVisibility(View.VISIBLE);
            mBottomControllerBar.startAnimation(downAppearAnimation);
        }
    }
    /**
     * Only a logged-in vip skips the pause ad. This activity is the ad callback, so the result
     * arrives in onSuccess or onAdsLoadedError.
     */
    private void showPauseAd(){
        boolean skipAd = (mHelper.getIsLogin() && mHelper.isVip());
        if (!skipAd) {
            Advert.getInstance().showPause(this, mVid, gid, site, this);
        }
    }

    private void showResetImg() {
        // Brought to the front so the reset icon stays above the video surfaces.
        resetImg.bringToFront();
        resetImg.setVisibility(View.VISIBLE);
    }

    private void hideResetImg() {
        resetImg.setVisibility(View.GONE);
    }

    private void showControllerTips() {
        // Brought to the front for the same reason; MSG_HIDE_TIPS hides it 3 seconds after
        // onPrepared.
        mControllerLayout.bringToFront();
        mControllerLayout.setVisibility(View.VISIBLE);
    }

    private void hideControllerTips() {
        mControllerLayout.setVisibility(View.GONE);
    }

    /**
     * Show the buffering progress bar.
     */
    private void showLoadingView() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mProgressBar.setVisibility(View.GONE);
    }

    /*-----------------------------OPTIONS DIALOG----------------------------*/

    /**
     * Dismisses the options dialog on the back or menu key.
     */
    private class OnOptionsDialogBackKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes only the down event of back or menu and closes whatever popup mPopupWindow
            // holds; other keys pass on.
            boolean result = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                    dismissPopupWindow();
                    result = true;
                }
            }
            return result;
        }

    }

    private void showOptionsDialog() {
        // Builds a full-screen, focusable options popup with definition, mode and episode rows.
        // The mode row shows the mode a click would switch to, and it stays hidden while
        // mShowModeChange is false. Each row calls onClick, which dismisses this popup before
        // opening the next one.
        RequestManager.getInstance().onEvent(
                "5_player_vr",
                "5_player_vr_btn_option",
                String.valueOf(mAid),
                String.valueOf(mVid),
                null, null, null);

        RequestManager.getInstance().onEvent(
                "5_player_vr_option",
                "100001",
                String.valueOf(mAid),
                String.valueOf(mVid),
                null, null, null);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_player_vr_options, null);
        LinearLayout definition = (LinearLayout) contentView.findViewById(R.id.player_vr_definition);
        LinearLayout mode = (LinearLayout) contentView.findViewById(R.id.player_vr_mode);
        LinearLayout episode = (LinearLayout) contentView.findViewById(R.id.player_vr_episode);
        ImageView mode_img = (ImageView) contentView.findViewById(R.id.player_vr_mode_img);
        TextView mode_text = (TextView) contentView.findViewById(R.id.player_vr_mode_text);

        if(mCurrentMODE == MODE_PLANE_PROJECTION){
            mode_img.setImageResource(R.drawable.player_vr_overall);
            mode_text.setText("\u5168\u666f\u6a21\u5f0f");
        } else {
            mode_img.setImageResource(R.drawable.player_vr_normal);
            mode_text.setText("\u5e73\u94fa\u6a21\u5f0f");
        }
        if (mShowModeChange) {
            mode.setVisibility(View.VISIBLE);
        } else {
            mode.setVisibility(View.GONE);
        }

        definition.setOnClickListener(this);
        mode.setOnClickListener(this);
        episode.setOnClickListener(this);

        definition.setOnKeyListener(new OnOptionsDialogBackKeyListener());
        mode.setOnKeyListener(new OnOptionsDialogBackKeyListener());
        episode.setOnKeyListener(new OnOptionsDialogBackKeyListener());

        // Each new popup replaces mPopupWindow, so dismissPopupWindow only reaches the latest one.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
        };
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.showAtLocation(findViewById(R.id.parent), Gravity.CENTER, 0, 0);
    }

    /**
     * Show a side dialog to display the episodes.
     */
    public void showEpisodeListDialog() {
        // Needs album data. getLatestVideoCount must hold a decimal integer string, because
        // parseInt throws otherwise. The selector gets the total count and a position counted from
        // the latest: with 20 latest videos and video order 5, that is 16.
        if(mAlbumInfo == null || mAlbumInfo.getData() == null){
            return;
        }
        // Episode clicks come back through onEpisodeOnClick, and closing goes through
        // onEpisodeDialogDismiss.
        episodeLayout.init(mAid, mVid, 0, Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()), mVideoType, Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount()) - mVideoOrder + 1, mCateCode);
        mPopupWindow = new PopupWindow(episodeLayout, getResources().getDimensionPixelSize
                (R.dimen.x600), ViewGroup.LayoutParams.MATCH_PARENT, true) {

        };
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.episode_dialog_bg));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.DialogAnimationEpisode);
        mPopupWindow.setContentView(episodeLayout);
        mPopupWindow.showAtLocation(findViewById(R.id.parent), Gravity.LEFT, 0, 0);
    }

    /**
     * Filled once by initDefinitionList in onCreate; addPgcPlayList walks it when the wanted url
     * is empty.
     */
    private ArrayList<Integer> mDefinitionList = new ArrayList<Integer>();

    /**
     * Show a side dialog to change the definition.
     */
    private void showChangeDefinitionDialog() {
        // Lists one row per play-list entry, each tagged with its entry for onClick, with a
        // separator between rows. The current definition comes from the field in overall view and
        // from player settings otherwise, and it is turned into a version id as in getDefinition.
        // The row with that version id is focused and checked, and with no match the first row is.
        // Example: a preferred 4 becomes 21.
        if(mAlbumInfo == null || mAlbumInfo.getData() == null){
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_change_definition, null);
        mDefinitionLayout = (LinearLayout) contentView.findViewById(R.id.change_definition);

        int currentDefinition;
        if(mCurrentMODE == MODE_OVERALL_VIEW) {
            currentDefinition = mVrPlayerCurrentDefinition;
        } else {
            currentDefinition = PlayerSettings.getPreferDefinition();
        }
        int definition = 0;
        int focusPosition = 0;
        AlbumInfo.DataEntity data = mAlbumInfo.getData();
       for (int i = 0; i < data.getPlayList().size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater
                    .from(this).inflate(R.layout.item_player_definition,null);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.item_definition_name);
            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.item_definition_checked);
            textView.setText(((PgcAlbumInfo.DataEntity.PlayListEntity) data.getPlayList().get(i)).name);
            relativeLayout.setTag(data.getPlayList().get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x34));
            relativeLayout.setBackgroundResource(R.drawable.list_item_bg_selector_no_border);
            relativeLayout.setOnClickListener(this);
            // The name text view carries the check mark image as its tag; the lookup after the
            // loop reads it back to show the mark.
            textView.setTag(imageView);
           // The version id depends only on currentDefinition, so every pass computes the same
           // value.
           switch(currentDefinition) {
               case 1: {
                   definition = 2;
               }
               break;
               case 16: {
                   definition = 32;
               }
               break;
               case 2: {
                   definition = 1;
               }
               break;
               case 4: {
                   definition = 21;
               }
               break;
               case 8: {
                   definition = 31;
               }
               break;
               case 32: {
                   definition = 51;
               }
               break;
           }
           if (((PgcAlbumInfo.DataEntity.PlayListEntity) data.getPlayList().get(i)).versionId == definition) {
                focusPosition = i;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.y135));
            mDefinitionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            relativeLayout.setLayoutParams(layoutParams);
            mDefinitionLayout.addView(relativeLayout);
            // A separator follows every row except the last, so rows and separators alternate.
            if(i !=data.getPlayList().size()-1){
                ImageView line = new ImageView(this);
                line.setBackgroundColor(Color.parseColor("#353434"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        (int)getResources().getDimension(R.dimen.x400), (int)getResources().getDimension(R.dimen.y2));
                line.setLayoutParams(lp);
                mDefinitionLayout.addView(line);
            }
        }

        // Rows are read back at odd child indexes, one past twice the row position, so row 2 is
        // looked up at child 5.
        mDefinitionLayout.getChildAt(focusPosition * 2 + 1).requestFocus();
        ((ImageView) ((RelativeLayout) mDefinitionLayout.getChildAt(focusPosition * 2 + 1)).getChildAt(0).getTag()).setVisibility(View.VISIBLE);
        mPopupWindow = new PopupWindow(contentView, (int)getResources().getDimension(R.dimen.x450),
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
        };
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.DialogAnimationDefinition);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.showAtLocation(findViewById(R.id.parent), Gravity.RIGHT, 0, 0);
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits: 3725 becomes
     * 01:02:05. Hours do not wrap, so 90000 gives 25:00:00. The shared builder is cleared first,
     * and toString copies the text out before the next call reuses it.
     */
    protected String formatTime(int seconds) {
        int second = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;

        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d",
                hours, minutes, second).toString();
    }

    /*-----------------------------EXIT DIALOG----------------------------*/

    /**
     * Show the exit dialog with recommended videos.
     */

    private void showExitDialog() {
        // Full-screen exit popup with continue and exit buttons and a horizontal row of
        // recommendations, filled only once addRecommendData has stored data. The window is built
        // not focusable and then made focusable before it shows. The exit button is focused again
        // once the view is attached.
        ExitPlayerRelativeLayout contentView =  (ExitPlayerRelativeLayout)LayoutInflater.from(this).inflate(R.layout.dialog_player_exit, null);
        Button contiueBtn = (Button) contentView.findViewById(R.id.continue_play);
        final Button exitBtn = (Button) contentView.findViewById(R.id.exit_play);
        // The like entry is hidden in this player.
        contentView.findViewById(R.id.film_like).setVisibility(View.GONE);
        RecyclerView recommendList = (RecyclerView) contentView.findViewById(R.id.exit_recommend_list);
        recommendList.setDescendantFocusability(RecyclerView.FOCUS_AFTER_DESCENDANTS);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setCustomPadding(0, getResources().getDimensionPixelSize(R.dimen.y50));
        recommendList.setLayoutManager(linearLayoutManager);

        ExitRecommendAdapter adapter = new ExitRecommendAdapter(this);

        if (mVideoDetailRecommend !=null && mVideoDetailRecommend.getData() != null) {
            adapter.setData(mVideoDetailRecommend, 1);
        }
        recommendList.setAdapter(adapter);

        contentView.setAttachedToWindowListener(new ExitPlayerRelativeLayout.AttachedToWindowListener() {
            @Override
            public void onAttachedToWindow() {
                exitBtn.requestFocus();
            }
        });
        //Only for request focus
        exitBtn.requestFocus();

        contiueBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        // Touches outside do not close this popup; only the two buttons or back do.
        mPopupWindow = new PopupWindow(contentView, RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT, false) {
        };
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.showAtLocation(findViewById(R.id.parent), Gravity.CENTER, 0, 0);

        // Back on either button finishes the activity through OnExitDialogBackKeyListener.
        exitBtn.setOnKeyListener(new OnExitDialogBackKeyListener());
        contiueBtn.setOnKeyListener(new OnExitDialogBackKeyListener());
    }

    /**
     * These three methods hand this activity, the tracking view and the ad container to the ad
     * code through TrackingViewContainer.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public TrackingVideoView getTrackingView() {
        return mTrackingView;
    }

    @Override
    public ViewGroup getTrackingViewContainer() {
        return mAdContainer;
    }
    private TrackingVideoView mTrackingView = null;
    private TextView countdownTimeView = null;
    private RelativeLayout mAdContainer;
    /**
     * Inflates the ad overlay into mAdContainer above the tracking view and keeps its countdown
     * text, which mHandler updates on MSG_AD_COUNTDOWN.
     */
    private void initAd(){
        // initViews, which onCreate runs first, has made the tracking view and added it to mAdContainer.
        View adView = LayoutInflater.from(this).inflate(R.layout.advert_layout, null);
        countdownTimeView = (TextView) adView.findViewById(R.id.countdown);
        mAdContainer.addView(adView);
        pauseImageView = (SimpleDraweeView)findViewById(R.id.pauseImageView);
    }

    private static final int MSG_AD_COUNTDOWN = 5;
    @Override
    public void onAdStartLoading() {
        Log.d(TAG,"onAdStartLoading");
        showLoading();
    }

    /**
     * Posts the remaining seconds to mHandler, which updates the countdown view on the UI thread.
     */
    @Override
    public void onAdCountDown(int countTime) {
        Log.d(TAG,"onAdCountDown");
        Message msg = new Message();
        msg.what = MSG_AD_COUNTDOWN;
        msg.arg1 = countTime;
        mHandler.sendMessage(msg);
    }

    /**
     * Last countdown value shown, where 0 means none yet; playContent resets it for the next ad.
     */
    int lastCounttime = 0;
    @Override
    public void onAdStartPlayAdContent() {
        Log.d(TAG, "onAdStartPlay");
        hideLoadingView();
    }

    @Override
    public void playContent() {
        Log.d(TAG,"playContent");
        Advert.getInstance().destory();
        lastCounttime = 0;
        countdownTimeView.setVisibility(View.GONE);
        mTrackingView.setVisibility(View.GONE);
        mValsaRoPlayer.play();
    }

    @Override
    public void onSuccess(AdCommon adCommon) {
        mAdCommon = adCommon;
        String uri = adCommon.getStaticResource();
        if(uri==null){
            return;
        }
        LogManager.d(TAG,uri);
        mDraweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        LogManager.d(TAG,"onSubmit");
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // When the image arrives, it is shown only if the plane projection player
                        // is still paused; then the ad is reported through the loader when one
                        // exists.
                        if(mValsaRoPlayer!=null&&!mValsaRoPlayer.isPlaying()) {
                            pauseImageView.setVisibility(View.VISIBLE);
                        }
                        ILoader loader =Advert.getInstance().getmLoader();
                        if(loader != null)
                        {
                            loader.reportPauseAd(mAdCommon);
                        }
                        Logger.d(TAG,"Report start page ads.");
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        LogManager.d(TAG,"onLoadingFailed");
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                })
                .setOldController(pauseImageView.getController())
                .setUri(Uri.parse(uri))
                .build();
        // The view is made visible, while playback is paused, before the controller is set.
        // onFinalImageSet later reports the ad once the image has loaded.
        if((mValsaRoPlayer!=null&&!mValsaRoPlayer.isPlaying())
                ||(mMediaPlayerWrapper!=null&&!mMediaPlayerWrapper.isPlaying())) {
            // Either player being paused is enough here. In plane projection mMediaPlayerWrapper
            // is never created, so only the first test can hold.
            pauseImageView.setVisibility(View.VISIBLE);
        }
        pauseImageView.setController(mDraweeController);
    }

    @Override
    public void onAdsLoadedError(IAdsLoadedError iAdsLoadedError) {
        LogManager.d(TAG,"pause ad onAdsLoadedError");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the VR library only exists in overall view mode
        return (mVRLibrary != null && mVRLibrary.handleTouchEvent(event)) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
            if(sourceId == 1){
                fromBackBtn = true;
                finish();
            } else {
                showExitDialog();
            }
            RequestManager.getInstance().onEvent(
                    "5_player_vr_exit",
                    "100001",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
            break;
        }
        case KeyEvent.KEYCODE_MENU:
            if (mCurrentMODE == MODE_PLANE_PROJECTION) {
                if (mValsaRoPlayer != null && !mValsaRoPlayer.needIgnoreWhileAdPlaying()) {
                    showOptionsDialog();
                }
            } else{
                showOptionsDialog();
            }
            break;
        // Each arrow press becomes a short burst of drag steps of 2 units in onDrag, which ignores
        // it outside overall view.
        case KeyEvent.KEYCODE_DPAD_UP: onDrag(0f, -2f); break;
        case KeyEvent.KEYCODE_DPAD_DOWN: onDrag(0f, 2f); break;
        case KeyEvent.KEYCODE_DPAD_LEFT: onDrag(-2f, 0f); break;
        case KeyEvent.KEYCODE_DPAD_RIGHT: onDrag(2f, 0f); break;

        case KeyEvent.KEYCODE_ENTER:
        case KeyEvent.KEYCODE_DPAD_CENTER: {
            if (mCurrentMODE == MODE_PLANE_PROJECTION) {
                if (mValsaRoPlayer != null) {
                    mValsaRoPlayer.playOrPause();
                }
            } else {
                // After a pan, the next center press resets the view instead of toggling playback,
                // and only in interactive mode 2.
                if (mIsNeedReset) {
                    if (mVRLibrary.getInteractiveMode() == 2) {
                        mVRLibrary.resetTouch();
                        mIsNeedReset = false;
                        hideResetImg();
                    }
                } else {
                    // The wrapper's listener then updates the controls, heartbeat and pause ad.
                    if (mMediaPlayerWrapper.isPlaying()) {
                        mMediaPlayerWrapper.onPause();
                        RequestManager.getInstance().onEvent("5_player_vr",
                                "5_player_vr_btn_stop", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                    } else {
                        mMediaPlayerWrapper.onStart();

                        RequestManager.getInstance().onEvent("5_player_vr",
                                "5_player_vr_btn_play", String.valueOf(mAid), String.valueOf(mVid), null, null, null);
                    }
                }
            }
            break;
        }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignored in plane projection or while the overall view player is not playing. It marks the
     * view as moved, shows the reset icon and feeds the same delta to the VR library every 20 ms
     * for 320 ms, about 16 steps, so one press of 2 units pans about 32.
     */
    private void onDrag(final float distanceX, final float distanceY) {
        if (mCurrentMODE == MODE_PLANE_PROJECTION) {
            return;
        }
        if (mMediaPlayerWrapper == null || !mMediaPlayerWrapper.isPlaying()) {
            return;
        }
        mIsNeedReset = true;
        showResetImg();
        new CountDownTimer(320, 20) {

            @Override
            public void onTick(long millisUntilFinished) {
                mVRLibrary.onDrag(distanceX, distanceY);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }


    @Override
    protected void onResume() {
        // Runs on every resume and reinitializes the presenter with this activity, its ids and
        // type. Players are built only when neither exists, so a resume after a pause that kept
        // them reuses them, while after releaseResource a new one is built for the current mode.
        super.onResume();
        mVideoPlayerPresenter.initialize(this, mAid, mVid, mVideoType, 0, false);
        if (mValsaRoPlayer == null && mVRLibrary == null) {
            // Overall view renders through the VR library and MediaPlayerWrapper. Plane projection
            // uses ValsaRoPlayer on the screen view. Only one of the two is ever created.
            if (mCurrentMODE == MODE_OVERALL_VIEW) {
                mVRLibrary = createVRLibrary();
                initPlayer();
            } else {
                mValsaRoPlayer = new ValsaRoPlayer(this);
                // A play parameter of 0 turns the local player off; any other value turns it on.
                if (Util.getPlayParams(this) == 0) {
                    mValsaRoPlayer.setSelectLocalPlayer(false);
                } else {
                    mValsaRoPlayer.setSelectLocalPlayer(true);
                }

                // Screen view, monitor, stat callback and tracking view are attached before
                // setDataSource gives the player its data.
                mValsaRoPlayer.setSohuScreenView(mScreenContainer);
                mValsaRoPlayer.setPlayerMonitor(mPlayerMonitor);
                mValsaRoPlayer.setPlayStatCallback(statCallback);
                mValsaRoPlayer.setTrackingView(mTrackingView);
            }
        }
        // Resumes an existing plane projection player; for a newly built one this runs before
        // setDataSource.
        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.play();
        }
        if (mVRLibrary != null) {
            mVRLibrary.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        exitPlayer();
        dismissPopupWindow();

        Advert.getInstance().removePasuseAd(pauseImageView);
        Advert.getInstance().destory();

        if (mValsaRoPlayer != null) {
            mValsaRoPlayer.pause();
        }

        if (mVRLibrary != null) {
            mVRLibrary.onPause(this);
        }

        if (!Util.isOtherPackageOnStackTop(this)) {
            releaseResource();
        }
    }

    /**
     * Also called from onUrlError; it logs the exit event and saves history but does not finish
     * the activity.
     */
    public void exitPlayer() {

        RequestManager.getInstance().onEvent("5_player_vr_exit",
                "5_player_vr_exit_btn_exit",
                String.valueOf(mAid),
                String.valueOf(mVid),
                null, null, null);
        saveHistory();
    }

    /**
     * Skips playback from sourceId 1, playback with no album data, and anything under 30 on the
     * progress bar. Within 29 of the end the watch time is stored as 0, so the next start begins
     * at the start: with a max of 600, progress 580 is above 571 and saves 0, while 300 saves 300.
     * setDataSource reads this watch time back as the start position.
     */
    private void saveHistory() {
        if (sourceId == 1 || mAlbumInfo == null || mAlbumInfo.getData() == null
                || seekProgress.getProgress() < 30) {
            return;
        }
        PlayHistory playHistory;
        AlbumInfo.DataEntity albumEntity = mAlbumInfo.getData();
        playHistory = new PlayHistory();
        // The order saved is the index into mVideoList, not the album's video order.
        playHistory.setVideoOrder(mIndex);
        if (seekProgress.getProgress() > seekProgress.getMax() - 29) {
            /** Reached the end */
            playHistory.setWatchTime(0);
        } else {
            /***If did not reach the end, store the time to database*/
            playHistory.setWatchTime(seekProgress.getProgress());
        }
        playHistory.setAlbumId(mAid);
        playHistory.setVideoId(mVid);
        playHistory.setCornerType(albumEntity.getCornerType());
        playHistory.setFee(albumEntity.getTvIsFee());
        playHistory.setOttFee(albumEntity.getOttFee());
        playHistory.setTvLength(seekProgress.getMax());
        playHistory.setTvName(albumEntity.getTvName());
        playHistory.setVideoHorPic(albumEntity.getTvVerPic());
        playHistory.setDataType(mVideoType);
        playHistory.setCategoryCode(albumEntity.getCateCode());
        playHistoryService.addPlayHistory(playHistory);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the back key with sourceId 1 and the exit button set fromBackBtn. Other finishes
        // release here only when onPause left the players in place.
        if (fromBackBtn || mValsaRoPlayer != null || mMediaPlayerWrapper != null) {
            releaseResource();
        }
    }

    /**
     * Releases whichever players exist and sets them to null, so a second call skips them. The
     * vclose report (overall view only) and Advert.release still run on each call.
     */
    private void releaseResource() {
        if(mValsaRoPlayer != null)
        {
            mValsaRoPlayer.release();
            mValsaRoPlayer = null;
        }

        if (mCurrentMODE == MODE_OVERALL_VIEW) {
            RequestManager.getInstance().onPlayerEvent(
                    "vclose",
                    String.valueOf(mHeartBeatCount*120),
                    String.valueOf(mCateId),
                    String.valueOf(mCateCode),
                    String.valueOf(mAid),
                    mVid,
                    "0", getDefinition(mVrPlayerCurrentDefinition));
        }
        if (mVRLibrary != null) {
            mVRLibrary.onDestroy();
            mVRLibrary = null;
        }

        if (mMediaPlayerWrapper != null) {
            mMediaPlayerWrapper.onDestroy();
            mMediaPlayerWrapper = null;
        }
        Advert.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
        case R.id.continue_play: {
            dismissPopupWindow();
            RequestManager.getInstance().onEvent("5_player_vr_exit",
                    "5_player_vr_exit_btn_go_on",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);

            break;
        }
        case R.id.exit_play: {
            // Setting fromBackBtn first makes onDestroy release the players even if onPause
            // already did.
            fromBackBtn = true;
            finish();
            break;
        }
        case R.id.player_vr_definition:
            dismissPopupWindow();
            showChangeDefinitionDialog();
            RequestManager.getInstance().onEvent("5_player_vr_definition",
                    "100001",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);

            RequestManager.getInstance().onEvent("5_player_vr",
                    "5_player_vr_btn_top",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
            break;

        case R.id.player_vr_mode: {
            dismissPopupWindow();
            changeVrMode();
            RequestManager.getInstance().onEvent("5_player_vr",
                    "5_player_vr_btn_change_mode",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
            break;
        }
        case R.id.player_vr_episode:
            dismissPopupWindow();
            showEpisodeListDialog();
            RequestManager.getInstance().onEvent("5_player_vr",
                    "5_player_vr_btn_menu",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
            RequestManager.getInstance().onEvent(
                    "5_player_vr_episode",
                    "100001",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
            break;
        // Only definition rows reach here, because every other view given this listener has its
        // own case; the row's tag is its play-list entry.
        default:
            changeDefinition((PgcAlbumInfo.DataEntity.PlayListEntity) v.getTag());
            mPopupWindow.dismiss();
            break;
        }
    }

    /**
     * Only the most recent popup is reachable, because each dialog replaces mPopupWindow.
     */
    public void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Close current player activity then finally destroy it. Start a new VrPlayerActivity with a
     * new player view to show this video.
     */
    private void changeVrMode() {
        // The new instance gets the other mode, the current progress as its start position and the
        // same definition, with playAd false. sourceId goes as source_internal, which onCreate
        // reads when source_id is 0. onCreate in the new instance still forces plane projection
        // while mShowModeChange is false.
        Intent intent = new Intent(this, VrPlayerActivity.class);
        intent.putExtra("mode", mCurrentMODE == MODE_PLANE_PROJECTION? MODE_OVERALL_VIEW: MODE_PLANE_PROJECTION);
        intent.putExtra("position", seekProgress.getProgress());
        intent.putExtra("aid", mAid);
        intent.putExtra("vid", mVid);
        intent.putExtra("definition", mVrPlayerCurrentDefinition);
        intent.putExtra("playAd", false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAYER_SDK_PLAYINFO", playerSdkPlayInfo);
        intent.putExtra("URL_BUNDLE", bundle);
        intent.putExtra("video_type", mVideoType);
        intent.putExtra("source_internal", sourceId);
        startActivity(intent);
        finish();
    }

    private void playNextEpisode(int position, int definition, int seekTo) {
        // Relaunches this activity for the entry at the given list position, with the same mode
        // and album. The bundled PlayerSdkPlayInfo is a new empty object; the new instance builds
        // its urls in addPgcPlayList. A definition of -1 leaves the extra out, so the default 16
        // applies, and playAd falls back to true. position must be a valid index into mVideoList.
        Intent intent = new Intent(this, VrPlayerActivity.class);
        PlayerSdkPlayInfo playerSdkPlayInfo = new PlayerSdkPlayInfo();
        EpisodeVideos.Video videosEntity = mVideoList.get(position);
        intent.putExtra("mode", mCurrentMODE);
        intent.putExtra("position", seekTo);
        intent.putExtra("aid", mAid);
        intent.putExtra("vid", videosEntity.tvVerId);
        if(definition != -1){
            intent.putExtra("definition", definition);
        }
        intent.putExtra("source_internal", sourceId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAYER_SDK_PLAYINFO", playerSdkPlayInfo);
        intent.putExtra("URL_BUNDLE", bundle);
        intent.putExtra("video_type", mVideoType);
        startActivity(intent);
        finish();
    }
    /**
     * changeDefinition.
     */
    private void changeDefinition(PgcAlbumInfo.DataEntity.PlayListEntity data) {
        // Reverse of getDefinition; a version id not listed keeps 4. Example: version id 31 gives
        // 8. Plane projection switches in place, while overall view restarts this activity on the
        // same episode at the current progress.
        int definition = 4;
        switch (data.versionId) {
        case 1: {
            definition = 2;
        }
        break;
        case 2: {
            definition = 1;
        }
        break;
        case 21: {
            definition = 4;
        }
        break;
        case 31: {
            definition = 8;
        }
        break;
        case 32: {
            definition = 16;
        }
        break;
        case 51: {
            definition = 32;
        }
        break;
        }
        // mValsaRoPlayer is the player built for plane projection, so it must exist here.
        if (mCurrentMODE == MODE_PLANE_PROJECTION) {
            mValsaRoPlayer.changeDefinition(definition);
        } else {
            playNextEpisode(mIndex, definition, seekProgress.getProgress());
        }

        RequestManager.getInstance().onEvent("5_player_vr_definition", "5_player_vr_btn_definition_click",
                String.valueOf(mAid), String.valueOf(mVid), String.valueOf(data.versionId), null, null);
    }

    @Override
    public void onEpisodeOnClick(ViewGroup parent, View view, int position) {
        if(mCurrentMODE == MODE_OVERALL_VIEW) {
            playNextEpisode(position, mVrPlayerCurrentDefinition, 1);
        } else {
            playNextEpisode(position, -1, 1);
        }
        mPopupWindow.dismiss();
    }

    @Override
    public void onEpisodeKeyDown() {

    }

    @Override
    public void onEpisodeItemFocused(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onEpisodeDialogDismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addAlbumData(AlbumInfo model) {
        Logger.e("music", model + "AlbumInfo");
        if (model != null && model.getData() != null) {
            mControllerTitle.setText(model.getData().getTvName());
        }
        mAlbumInfo = model;
        mCateCode = model.getData().getCateCode();
        mVideoOrder=model.getData().getVideoOrder();
    }

    @Override
    public void addPgcPlayList(List<PgcAlbumInfo.DataEntity.PlayListEntity> pgcPlayList) {

        playerSdkPlayInfo = new PlayerSdkPlayInfo();
        for (int i = 0; i < pgcPlayList.size(); i++) {
            String playerUrl = pgcPlayList.get(i).m3u8Url;
            switch (pgcPlayList.get(i).versionId) {
                case 1: {
                    playerSdkPlayInfo.setHighUrl(playerUrl);
                }break;
                case 2: {
                    playerSdkPlayInfo.setFluencyUrl(playerUrl);
                }break;
                case 21: {
                    playerSdkPlayInfo.setSuperUrl(playerUrl);
                }break;
                case 31: {
                    playerSdkPlayInfo.setOriginalUrl(playerUrl);
                }break;
                case 32: {
                    playerSdkPlayInfo.setBluerayUrl(playerUrl);
                }break;
                case 51: {
                    playerSdkPlayInfo.setFourkUrl(playerUrl);
                }break;
            }
        }

        // Overall view shows the GL surface and picks the url for the wanted definition, falling
        // back through mDefinitionList. Example: with 16 empty and 8 present, the loop stops at 8
        // after one step. The wrapper then opens and prepares it, which leads to onPrepared.
        if(mCurrentMODE !=MODE_PLANE_PROJECTION){
            mVrSurfaceView.setVisibility(View.VISIBLE);
            mScreenContainer.setVisibility(View.GONE);
            String mUrl = getPlayUrl(mVrPlayerCurrentDefinition);
            int i = 0;
            while (mUrl.equals("")) {
                mUrl = getPlayUrl(mDefinitionList.get(i));
                i++;
                // Stops after the last list entry even if every url was empty.
                if(i == mDefinitionList.size()) break;
            }
            Uri uri = Uri.parse(mUrl);
            if(uri != null){
                mMediaPlayerWrapper.openRemoteFile(uri.toString());
                mMediaPlayerWrapper.prepare();
            }
        } else{
            // Plane projection shows the screen container and hands the urls to mValsaRoPlayer.
            mVrSurfaceView.setVisibility(View.GONE);
            mScreenContainer.setVisibility(View.VISIBLE);
            setDataSource();
        }
    }

    @Override
    public void addRecommendData(VideoDetailRecommend model) {
        mVideoDetailRecommend = model;
    }

    @Override
    public void addAlbumVideosData(List<EpisodeVideos.Video> videoList) {
        if(videoList == null || videoList.size() ==0){
            return;
        }
        this.mVideoList = videoList;
        if (mVideoType == 2) {
            mIndex = mVideoList.get(0).videoOrder-mVideoOrder;
        } else if (mVideoType == 0) {
            for (int i = 0; i < mVideoList.size(); i++) {
                if (mVideoList.get(i).tvVerId == mVid) {
                    mIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public void likeSuccess() {

    }

    @Override
    public void addMKey(PermissionCheck model) {

    }

    @Override
    public void addVideoInfo(VideoInfo model) {

    }

    @Override
    public void addTagListData(List<ListAlbumModel> albumList) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onUrlError() {
        exitPlayer();
    }

    /**
     * Set by onDrag and cleared when the center key resets the view.
     */
    public boolean mIsNeedReset;
    /**
     * Overall view player; null in plane projection and after releaseResource.
     */
    public MediaPlayerWrapper mMediaPlayerWrapper;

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
     * Back on an exit dialog button finishes without setting fromBackBtn, so onDestroy releases
     * only if the players are still present.
     */
    private class OnExitDialogBackKeyListener implements View.OnKeyListener{

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean result = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    VrPlayerActivity.this.finish();
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Divided by 1000 this gives the 120,000 ms period logHeartBeatMvvWithContinue schedules on
     * resume.
     */
    private static final int HEART_BEAR_INTERNAL = 120 * 1000000;
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so every case
     * runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_HIDE_LAYOUT:
                hideCoverLayout();
                break;
            case MSG_HIDE_TIPS: {
                hideControllerTips();
            }break;
            // Sends the next heartbeat report and queues the one after through logHeartBeatMvv.
            case MSG_HEART_BEAT:
                logHeartBeatMvv();
            case MSG_AD_COUNTDOWN: {
                // Shows a countdown value only when it differs from the last one shown: the first
                // value after a reset, then only smaller positive values. The sequence 15, 15, 14,
                // 0 shows 15 and 14 and ignores the repeat and the 0.
                int countTime = msg.arg1;
                if(lastCounttime != countTime) {
                    String deviceName = Util.getDeviceName();
                    if(lastCounttime == 0) {
                        lastCounttime = countTime;
                        // One device name gets a text label around the number; every other device
                        // shows the bare number.
                        if(!TextUtils.isEmpty(deviceName) && deviceName.equals("10MOONS_ELF6")) {
                            countdownTimeView.setText("\u5012\u8ba1\u65f6:" + String.valueOf(countTime) + "\u79d2");
                        } else {
                            countdownTimeView.setText(String.valueOf(countTime));
                        }
                        if(!countdownTimeView.isShown()) {
                            countdownTimeView.setVisibility(View.VISIBLE);
                        }
                    } else if(countTime < lastCounttime&&countTime>0) {
                        lastCounttime = countTime;
                        if(!TextUtils.isEmpty(deviceName) && deviceName.equals("10MOONS_ELF6")) {
                            countdownTimeView.setText("\u5012\u8ba1\u65f6:" + String.valueOf(countTime) + "\u79d2");
                        } else {
                            countdownTimeView.setText(String.valueOf(countTime));
                        }
                        if(!countdownTimeView.isShown()) {
                            countdownTimeView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }break;
            }
        }
    };


    /**
     * Handles plane projection player events. Like the overall view listener it drives loading,
     * the controls, the pause ad and episode advance, but it sends no heartbeat or mvv player
     * events.
     */
    private PlayerMonitor mPlayerMonitor = new PlayerMonitor() {
        @Override
        public void onPreparing() {
            super.onPreparing();
            Logger.d("PlayerMonitor", "onPreparing");
            showLoadingView();
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            Logger.d("PlayerMonitor", "onPrepared");
            hideLoadingView();
        }

        @Override
        public void onPlay() {
            super.onPlay();
            Logger.d("PlayerMonitor", "onPlay");
            controllerView.setImageResource(R.drawable.tv_player_stop);
            hideLoadingView();
            showCoverLayout();
            // The controls hide 3 seconds after playback starts, unless a pause removes the
            // message first.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LAYOUT, 3000);
            Advert.getInstance().removePasuseAd(pauseImageView);
            RequestManager.getInstance().onEvent("5_player_vr",
                    "5_player_vr_btn_play",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
        }

        @Override
        public void onPause() {
            super.onPause();
            RequestManager.getInstance().onEvent("5_player_vr",
                    "5_player_vr_btn_stop",
                    String.valueOf(mAid),
                    String.valueOf(mVid),
                    null, null, null);
            // Removing the pending hide keeps the controls up for the whole pause.
            mHandler.removeMessages(MSG_HIDE_LAYOUT);
            showCoverLayout();
            showPauseAd();
            controllerView.setImageResource(R.drawable.player_play);
        }

        @Override
        public void onStop() {
            super.onStop();
            Logger.d("PlayerMonitor", "onStop");
        }

        @Override
        public void onError(PlayerError error, int extra) {
            super.onError(error, extra);
            LogManager.d("PlayerMonitor", "onError");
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
            Logger.d("PlayerMonitor", "onBuffering");
            // Any buffering progress below 100 keeps the loading view up.
            if (progress != 100) {
                showLoadingView();
            } else {
                hideLoadingView();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Same advance rule as the overall view listener: a later episode plays next,
            // otherwise, or with no list, the activity finishes.
            if (mVideoList == null) {
                finish();
            } else {
                if (mIndex < mVideoList.size() - 1) {
                    if (mCurrentMODE == MODE_OVERALL_VIEW) {
                        playNextEpisode(mIndex+1,mVrPlayerCurrentDefinition,1);
                    } else {
                        playNextEpisode(mIndex+1,-1,1);
                    }
                } else {
                    finish();
                }
            }
        }

        @Override
        public void onPausedAdvertShown() {
            super.onPausedAdvertShown();
        }

        @Override
        public void onProgressUpdated(int currentPosition, int duration) {
            super.onProgressUpdated(currentPosition, duration);
            // Positions arrive in milliseconds and show in whole seconds: 125500 becomes 125,
            // shown as 00:02:05. Secondary progress follows the play position.
            int current = currentPosition / 1000;
            int max = duration / 1000;

            seekProgress.setProgress(current);
            seekProgress.setSecondaryProgress(current);
            seekProgress.setMax(max);
            timeText.setText(formatTime(current) + " / " + formatTime(max));
        }

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder builder, int index) {
            super.onPlayItemChanged(builder, index);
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
        public void onPreviousNextStateChange(boolean isCanPlayPrevious, boolean isCanPlayNext) {
            super.onPreviousNextStateChange(isCanPlayPrevious, isCanPlayNext);
        }

        @Override
        public void onDefinitionChanged() {
            super.onDefinitionChanged();
        }

        @Override
        public void onPlayOver(SohuPlayitemBuilder builder) {
            super.onPlayOver(builder);
        }

        @Override
        public void onDecodeChanged(boolean isHardDecode, int code, int state) {
            super.onDecodeChanged(isHardDecode, code, state);
        }
    };

    /**
     * Only logs the player's view, real view, heartbeat and end statistics.
     */
    private final PlayStatCallback statCallback = new PlayStatCallback() {
        @Override
        public void onVV(SohuPlayitemBuilder builder) {
            Logger.d(TAG, "onVV");
        }

        @Override
        public void onRealVV(SohuPlayitemBuilder builder, int loadingTime) {
            Logger.d(TAG, "onRealVV, loadingTime:" + loadingTime);
        }

        @Override
        public void onHeartBeat(SohuPlayitemBuilder builder, int currentPosition) {
            Logger.d(TAG, "onHeartBeat, currentTime:" + currentPosition);
        }

        @Override
        public void onEnd(SohuPlayitemBuilder builder, int seconds, boolean isNaturalEnd) {
            Logger.d(TAG, "onEnd, Have played time:" + seconds + ",fromUser:" + isNaturalEnd);
        }

    };

}
