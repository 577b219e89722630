/*
 * Runs a full-screen carousel TV page that plays each channel's scheduled programme from URLs on a
 * locally served port. The remote switches channels, browses a channel's schedule and changes
 * definition, channel order and screen mode. Volley requests fetch the server time, the channel
 * list, a channel's schedule and a video's info. The info response feeds play(), which builds one
 * URL per definition and starts the player. PlayerMonitor callbacks then drive the loading, error
 * and logo views and move on to the next scheduled video. Key handlers, EventBus events and these
 * callbacks share fields such as mChannelList, mCurrentPosition, mVid and the mIs flags, and
 * delayed Handler messages close overlays and debounce channel and definition changes.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.sohu.ott.entity.PlayerSdkPlayInfo;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.FunnySystem.FunnyServer;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.CarouselChannelListAdapter;
import com.cybenia.tv.vod.adapter.CarouselSettingAdapter;
import com.cybenia.tv.vod.adapter.CarouselVideoListAdapter;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.push.event.CarouselChannelListEvent;
import com.cybenia.tv.vod.lib.push.event.CarouselSettingEvent;
import com.cybenia.tv.vod.lib.push.event.CarouselVideoListEvent;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.model.CarouselServerTime;
import com.cybenia.tv.vod.lib.model.CarouselVideo;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.model.PgcAlbumInfo;
import com.cybenia.tv.vod.model.VideoInfo;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.widget.SohuScreenView;
import com.valsaro.base.widget.VideoView;
import com.valsaro.sdk.LoadFailure;
import com.valsaro.sdk.PlayStatCallback;
import com.valsaro.sdk.PlayerError;
import com.valsaro.sdk.PlayerMonitor;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The type [精彩轮播台]
 */
public class CarouselPlayerFunnyActivity extends BaseActivity implements VideoView.OnHideLogoListener {
    private static final String TAG = CarouselPlayerFunnyActivity.class.getSimpleName();
    /**
     * Handler message kinds. Each send...Message helper removes a pending message of the same kind
     * before posting a new one, so at most one of each kind is ever queued.
     */
    private static final int MSG_LIST_VIEW_AUTO_DISMISS = 1;
    private static final int MSG_PLAYING_VIEW_AUTO_DISMISS = 2;
    private static final int MSG_SETTING_VIEW_AUTO_DISMISS = 3;
    private static final int MSG_USER_GUIDE_VIEW_AUTO_DISMISS = 4;
    private static final int MSG_EXCHANGE_NEXT_CHANNEL = 5;
    private static final int MSG_EXCHANGE_DEFINITION = 6;
    /**
     * Delay before a channel picked with up or down is actually played. Every further press inside
     * this window restarts it, so only the last pick gets loaded. E.g. three presses 200 ms apart
     * load one channel, 500 ms after the third press.
     */
    private static final int TIME_EXCHANGE_CHANNEL = 500;// 500ms
    /**
     * Same debounce for definitions chosen in settings: quick successive picks only hand the
     * player the last value, 500 ms after it arrived.
     */
    private static final int TIME_EXCHANGE_DEFINITION = 500;// 500ms
    /**
     * How long the channel list, video list, playing-info bar, settings panel or user guide stays
     * open after it was shown or its timer was last restarted.
     */
    private static final int TIME_VIEW_AUTO_DISMISS = 8 * 1000;// 8s
    /**
     * Playback progress at which onProgressUpdated sends the one-time view statistic for the
     * current channel; compared against the progress value the player reports.
     */
    private static final int TIME_PLAYED = 30 * 1000;// 30s
    private static final int DEFAULT_CHANNEL_PAGE = 1;
    /**
     * The channel list is requested as page one with this page size; getChannelList uses whatever
     * that single page returns.
     */
    private static final int DEFAULT_CHANNEL_PAGE_SIZE = 99;
    /**
     * Window for the second back press that leaves the page. A press later than this only shows
     * the exit tip again and restarts the window.
     */
    private static final int INTERVAL_DOUBLE_CLICK_BACK_KEY = 2000;//2s

    /**
     * Surface the player draws into. initPlayer hands it to every new player instance, so initView
     * must have run before the first initPlayer call.
     */
    private SohuScreenView mScreenContainer;
    private CustomLinearRecyclerView mChannelListView;
    private CustomLinearRecyclerView mVideoListView;
    private CustomLinearRecyclerView mSettingContent;
    private RelativeLayout mLoadingContainer;
    private RelativeLayout mPlayingInfoContainer;
    /**
     * Second part of the playing-info overlay, shown together with mPlayingInfoContainer and
     * hidden together with it.
     */
    private LinearLayout mPlayingInfoContainer2;
    private RelativeLayout mSettingContainer;
    private ImageView mArrowRight;
    private ImageView mUserGuide;
    private TextView mPlayingChannelIdView;
    private TextView mPlayingChannelNameView;
    private TextView mPlayingVideoNameView;
    private TextView mPlayingVideoStartTimeView;
    /**
     * Shows either the no-video tip or the playback-error tip; each caller sets the text just
     * before calling showErrorTipView.
     */
    private TextView mErrorTipView;
    private PlayerLoadingView mProgressBar;

    /**
     * Loaded in initAnimations. The lists and the arrow use the ...1 pair, the settings panel the
     * ...2 pair. mAnimationOut1 is briefly null while a detail page opens, so the lists close
     * without sliding.
     */
    private Animation mAnimationIn1;
    private Animation mAnimationIn2;
    private Animation mAnimationOut1;
    private Animation mAnimationOut2;

    private CustomLinearLayoutManager mVideoListLayoutMgr;
    private CustomLinearLayoutManager mChannelListLayoutMgr;
    private CustomLinearLayoutManager mSettingLayoutMgr;
    private CarouselChannelListAdapter mChannelListAdapter;
    private CarouselVideoListAdapter mVideoListAdapter;
    private CarouselSettingAdapter mSettingAdapter;

    /**
     * Created anew by initPlayer in onCreate, onRestart and onNewIntent, because onStop and
     * onNewIntent release the previous instance.
     */
    private ValsaRoPlayer mVideoPlayer;
    /**
     * Per-definition play URLs, filled by play() and read by setDataSource().
     */
    private PlayerSdkPlayInfo mPlayerSdkPlayInfo;
    /**
     * Channels from the last non-empty channel-list response; mCurrentPosition indexes into this
     * list.
     */
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList;
    /**
     * Schedule of the current channel. onComplete finds the playing entry here by start time to
     * pick the next one.
     */
    private List<CarouselVideo.DataEntity> mVideoList;
    /**
     * Version entries of the current video. onPrepared and exchangeDefinition scan them for the
     * logo flag of the active definition.
     */
    private List<PgcAlbumInfo.DataEntity.PlayListEntity> mPlayList;
    /**
     * Player definition values offered for the current video, rebuilt and sorted ascending by
     * play(), and passed to the settings adapter.
     */
    private List<Integer> mSettingDefinitionList = new ArrayList<>();
    /** The server's name of each offered definition, shown by the setting list. */
    private final SparseArray<String> mSettingDefinitionNames = new SparseArray<>();

    /**
     * Video being played. Zero or below means the channel has nothing playable, and the no-video
     * tip is shown instead of a request.
     */
    private int mVid;
    /**
     * Album id from the video-info response, passed to the play item in setDataSource.
     */
    private int mAid;
    /**
     * Source type from the channel or the intent. Type 2 is fetched through the album-info request
     * and played by its m3u8 path; any other type goes through the video-info request.
     * setDataSource labels 0 as vrs and the rest as pgc.
     */
    private int mVideoType;
    private int mRealChannelId;// 频道id，作为统计使用
    /**
     * Order number of the current channel. It is shown in the info bar, matched against list
     * entries and saved as the last channel. It is not the server id kept in mRealChannelId, which
     * getVideoList needs.
     */
    private int mChannelId;
    private String mPlayingChannelName = "";
    private String mPlayingVideoName = "";
    /**
     * Scheduled start of the playing video, in the same millisecond clock as
     * mCurrentTimeFromServer. setDataSource subtracts it from server time to seek to the live
     * point, and onComplete matches it against the schedule.
     */
    private long mPlayingVideoStartTime;
    //全屏播放的Logo信息
    private int mLogo;
    /**
     * Logo placement from the info response. showLogo uses the top-left layout only for 4 and the
     * top-right layout for every other value.
     */
    private int mLogoLeft;
    private String mDimension = "";
    private int mCategoryCode;
    private int mCategoryId;
    private int mTvVerLogo;// 判断是否有logo
    private int mTvLength;
    /**
     * Index in mChannelList of the channel picked last. Up and down move it with wrap-around,
     * getChannelList sets it to the matched channel, and exchangeNextChannel plays the entry it
     * points at.
     */
    private int mCurrentPosition;
    /**
     * Last value received from a settings event, stored for every value. exchangeDefinition hands
     * it to the player once the debounce delay has passed.
     */
    private int mDefinitionValue;
    /**
     * Port read from the local server at creation and placed into every play URL built by play().
     */
    private int mPort;
    /**
     * True means forward order: up goes to the previous channel and down to the next. False swaps
     * the two directions. It is set from saved settings in onCreate and from settings events.
     */
    private boolean mIsReversed = true;
    /**
     * Makes showArrowRight slide the arrow in only on its first call after the channel list opens.
     */
    private boolean mIsFirstShowArrow = true;
    /**
     * Stays true until refreshData first shows the info bar with no list open. While it is true
     * and no right or OK press happened, a channel-list refresh does not open the channel list.
     */
    private boolean mIsFirstEnterPage = true;
    /**
     * Set when the detail-page button is clicked, so the next hideChannelListView reloads the out
     * animation that was cleared to skip the slide.
     */
    private boolean mIsEnterDetail;
    /**
     * Allows one view statistic per channel switch. It is cleared when progress passes TIME_PLAYED
     * and set again when a channel is switched from the list or by up and down.
     */
    private boolean mIsStatistics = true;
    private boolean mFirstMove = true;
    /**
     * Set by onPause. It makes onResume re-request the channel list, and makes refreshData only
     * refresh the info bar instead of opening the list. onNewIntent clears it because dealIntent
     * then starts playback itself.
     */
    private boolean mIsNeedResumed;
    /**
     * Set when right or OK asks for the channel list. refreshData then opens the list but leaves
     * the current playback and the info text as they are. It is cleared on pause and when the
     * schedule runs out.
     */
    private boolean mIsRightOrOkKeyPressed;
    /**
     * Server clock in milliseconds from the last successful time response; stays zero until one
     * arrives.
     */
    private long mCurrentTimeFromServer;
    /**
     * Time of the last back press that only showed the exit tip, compared against
     * INTERVAL_DOUBLE_CLICK_BACK_KEY.
     */
    private long mPreviousClickBackTime;
    /**
     * Base address and path flag. play() joins them with mPort and each version's path into one
     * play URL.
     */
    private String mBaseUrl = "http://127.0.0.1";
    private String mBaseUrlFlag = "sohu_ott_security";

    /**
     * Created with the main thread's looper as a field of the activity, so every delayed message
     * below runs on the UI thread and may touch views. onDestroy drops all pending messages.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LIST_VIEW_AUTO_DISMISS:
                    hideVideoListView();
                    hideChannelListView();
                    break;
                case MSG_PLAYING_VIEW_AUTO_DISMISS:
                    hidePlayingInfoContainer();
                    break;
                case MSG_SETTING_VIEW_AUTO_DISMISS:
                    hideSettingContainer();
                    break;
                case MSG_USER_GUIDE_VIEW_AUTO_DISMISS:
                    hideUserGuide();
                    break;
                case MSG_EXCHANGE_NEXT_CHANNEL:
                    exchangeNextChannel();
                    break;
                case MSG_EXCHANGE_DEFINITION:
                    exchangeDefinition();
                    break;
            }
        }
    };

    /**
     * Player callbacks. Most of them only log. The rest toggle the loading and error views, choose
     * whether the logo cover shows, send the view statistic and move on to the next scheduled
     * video.
     */
    private PlayerMonitor mPlayerMonitor = new PlayerMonitor() {
        @Override
        public void onPreparing() {
            super.onPreparing();
            LogManager.d("PlayerMonitor", "onPreparing");
            // Loading stays visible from preparation until onPrepared, onPlay or a full buffer
            // hides it.
            showLoading();
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            LogManager.d("PlayerMonitor", "onPrepared");
            hideLoading();
            hideErrorTipView();
            // Looks up the logo flag of the version whose id matches the player's active
            // definition; if several match, the last one wins.
            if (mPlayList != null && mPlayList.size() > 0) {
                for (int i = 0; i < mPlayList.size(); i++) {
                    if (mPlayList.get(i).versionId == getCurrentDefinitionValue()) {
                        mTvVerLogo = mPlayList.get(i).hasLogo;
                    }
                }

                ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
                // The cover is hidden when the video has no logo, or when a type-0 video's active
                // version carries none; otherwise it is shown.
                if (mLogo == 0 || (mVideoType == 0 && mTvVerLogo == 0)) {
                    imageCover.setVisibility(View.GONE);
                } else {
                    imageCover.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPlay() {
            super.onPlay();
            LogManager.d("PlayerMonitor", "onPlay");
            hideLoading();
            hideErrorTipView();
        }

        @Override
        public void onPause() {
            super.onPause();
            LogManager.d("PlayerMonitor", "onPause");
        }

        @Override
        public void onStop() {
            super.onStop();
            LogManager.d("PlayerMonitor", "onStop");
        }

        @Override
        public void onError(PlayerError error, int extra) {
            super.onError(error, extra);
            LogManager.d("PlayerMonitor", "onError");
            // Reports the error together with the local server's state before showing the generic
            // playback-error tip.
            RequestManager.getInstance().onPlayerErrorEvent(error.toString(), extra, FunnyServer.getInstance().getFunnyServerState());
            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip2));
            showErrorTipView();
        }

        @Override
        public void onStartLoading() {
            super.onStartLoading();
            LogManager.d("PlayerMonitor", "onStartLoading");
        }

        @Override
        public void onLoadSuccess() {
            super.onLoadSuccess();
            LogManager.d("PlayerMonitor", "onLoadSuccess");
        }

        @Override
        public void onLoadFail(LoadFailure loadFailure) {
            super.onLoadFail(loadFailure);
            LogManager.d("PlayerMonitor", "onLoadFail");
        }

        @Override
        public void onBuffering(int progress) {
            super.onBuffering(progress);
            LogManager.d("PlayerMonitor", "onBuffering");
            // Any progress below 100 shows the loading views and 100 hides them. Visibility is
            // only written when it actually changes.
            int needVisible = progress == 100 ? View.GONE : View.VISIBLE;
            if (mLoadingContainer.getVisibility() != needVisible) {
                mLoadingContainer.setVisibility(needVisible);
            }
            if (mProgressBar.getVisibility() != needVisible) {
                mProgressBar.setVisibility(needVisible);
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            LogManager.d("PlayerMonitor", "onComplete");
            hideLogo();
            // Advances through the schedule by locating the entry whose start time equals the
            // video that just ended. E.g. start times [t0, t1, t2] with t1 playing load t2. If t2
            // ended, the channel list is refreshed to get the next schedule. If no entry matches,
            // nothing happens.
            if (mVideoList != null && mVideoList.size() > 0) {
                for (int i = 0; i < mVideoList.size(); i++) {
                    CarouselVideo.DataEntity entity = mVideoList.get(i);
                    if (mPlayingVideoStartTime == entity.getStartTime()) {
                        if (i < mVideoList.size() - 1) {
                            entity = mVideoList.get(i + 1);
                            mVid = entity.getVideoId();
                            // A next entry with no playable id stops here with the no-video tip;
                            // mVid already holds that id, and the other fields keep the old
                            // video's values.
                            if (mVid <= 0) {
                                mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                                showErrorTipView();
                                return;
                            }
                            mVideoType = entity.getDataType();
                            mPlayingVideoName = entity.getName();
                            mPlayingVideoStartTime = entity.getStartTime();

                            showLoading();
                            hideErrorTipView();
                            // The info bar text follows the new entry, while the channel number
                            // and name stay those of the current channel.
                            setPlayingChannelId(mChannelId);
                            setPlayingChannelName(mPlayingChannelName);
                            setPlayingVideoName(mPlayingVideoName);
                            setPlayingVideoStartTime(mPlayingVideoStartTime);
                            // Type 2 entries are resolved through the album-info request and other
                            // types through the video-info request; both end in play().
                            if (mVideoType == 2) {
                                getPgcVideoInfo(mVid);
                            } else {
                                getVrsVideoInfo(mVid);
                            }
                        } else {
                            // Clearing the flag lets refreshData restart playback with the
                            // channel's current video instead of only opening the list.
                            mIsRightOrOkKeyPressed = false;
                            hideVideoListView();
                            hidePlayingInfoContainer();
                            refreshChannelList();
                        }
                        return;
                    }
                }
            }
        }

        @Override
        public void onPausedAdvertShown() {
            super.onPausedAdvertShown();
            LogManager.d("PlayerMonitor", "onPausedAdvertShown");
        }

        @Override
        public void onProgressUpdated(int progress, int duration) {
            super.onProgressUpdated(progress, duration);
            LogManager.d("PlayerMonitor", "onProgressUpdated");
            // Sends the statistic once per channel choice. The flag is cleared before sending, so
            // later progress updates skip it until a new channel is chosen.
            if (progress >= TIME_PLAYED && mIsStatistics) {
                mIsStatistics = false;
                RequestManager.getInstance().onEvent("5_carousel_channel_list_show",
                        "5_carousel_channel_item_click",
                        mRealChannelId + "", mChannelId + "", mVid + "", null, null);
            }
        }

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder sohuPlayitemBuilder, int index) {
            super.onPlayItemChanged(sohuPlayitemBuilder, index);
            LogManager.d("PlayerMonitor", "onPlayItemChanged");
        }

        @Override
        public void onVideoClick() {
            super.onVideoClick();
            LogManager.d("PlayerMonitor", "onVideoClick");
        }

        @Override
        public void onSkipHeader() {
            super.onSkipHeader();
            LogManager.d("PlayerMonitor", "onSkipHeader");
        }

        @Override
        public void onSkipTail() {
            super.onSkipTail();
            LogManager.d("PlayerMonitor", "onSkipTail");
        }

        @Override
        public void onPreviousNextStateChange(boolean previous, boolean next) {
            super.onPreviousNextStateChange(previous, next);
            LogManager.d("PlayerMonitor", "onPreviousNextStateChange");
        }

        @Override
        public void onDefinitionChanged() {
            super.onDefinitionChanged();
            LogManager.d("PlayerMonitor", "onDefinitionChanged");
        }

        @Override
        public void onPlayOver(SohuPlayitemBuilder sohuPlayitemBuilder) {
            super.onPlayOver(sohuPlayitemBuilder);
            LogManager.d("PlayerMonitor", "onPlayOver");
        }

        @Override
        public void onDecodeChanged(boolean isHardware, int vDecode, int reason) {
            super.onDecodeChanged(isHardware, vDecode, reason);
            LogManager.d("PlayerMonitor", "onDecodeChanged");
        }
    };

    /**
     * Playback statistics callbacks; each one only logs what it receives.
     */
    private final PlayStatCallback mStatCallback = new PlayStatCallback() {

        public void onVV(SohuPlayitemBuilder playerItem) {
            LogManager.d(TAG, "onVV");
        }

        /**
         * 视频真实播放时触发此事件
         */
        public void onRealVV(SohuPlayitemBuilder playerItem,
                             int loadingTimeInMiliscond) {
            LogManager.d(TAG, "onRealVV, loadingTime:" + loadingTimeInMiliscond);
        }

        public void onHeartBeat(SohuPlayitemBuilder playerItem, int currentPosition) {
            LogManager.d(TAG, "onHeartBeat, currentTime:" + currentPosition);
        }

        public void onEnd(SohuPlayitemBuilder playerItem, int timePlayed,
                          boolean fromUser) {
            LogManager.d(TAG, "onEnd, Have played time:" + timePlayed + ",fromUser:" + fromUser);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls matters. initView must come before initPlayer, which hands the
        // screen view to the player. initPlayer must come before initData, because dealIntent may
        // stop the player at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel_player);
        mPort = FunnyServer.getInstance().getFunnyId();
        initView();
        initPlayer();
        initData();
        initAnimations();
        // Restores screen mode and channel order from saved settings; 101 and 1001 are the same
        // values the settings event handler checks.
        if (Util.getCarouselSettingFrame(this) == 101) {
            mVideoPlayer.setIsFullScreen(false);// 窗口模式
        } else {
            mVideoPlayer.setIsFullScreen(true);// 全屏模式
        }
        if (Util.getCarouselSettingKey(this) == 1001) {
            mIsReversed = true;// 正序
        } else {
            mIsReversed = false;// 逆序
        }
        RequestManager.getInstance().onEvent("5_carousel",
                "100001", null, null, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading is shown on every resume; player callbacks hide it once playback is under way.
        showLoading();
        // Only after a pause. onPause stopped the player, so the channel list is fetched again and
        // the matching channel restarts at its current schedule position.
        if (mIsNeedResumed) {
            hideVideoListView();
            hidePlayingInfoContainer();
            refreshChannelList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the next onResume as a return from elsewhere. The current channel is saved so a
        // later start resumes on it.
        mIsNeedResumed = true;
        mIsRightOrOkKeyPressed = false;
        Util.putCarouselPlayerLastChannelId(this, mChannelId);
        hideLogo();
        mVideoPlayer.stop(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released here; onRestart builds a new one before the page resumes.
        mVideoPlayer.release();
        //释放VideoPlayFlow资源
        VideoPlayFlow.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending dismiss and switch messages are dropped first, so none of them runs against the
        // fields cleared below.
        mHandler.removeCallbacksAndMessages(null);
        mVideoPlayer.release();
        mVideoPlayer = null;
        mPlayerMonitor = null;
        mPlayerSdkPlayInfo = null;
        mChannelListAdapter = null;
        mVideoListAdapter = null;
        mSettingAdapter = null;
        mAnimationIn1 = null;
        mAnimationIn2 = null;
        mAnimationOut1 = null;
        mAnimationOut2 = null;
        //释放VideoPlayFlow资源
        VideoPlayFlow.getInstance().release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop released the player, so a new instance is wired to the same screen view and
        // callbacks.
        initPlayer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hideLogo();
        // Replaces the player before the new intent is handled. Clearing mIsNeedResumed keeps the
        // following onResume from refreshing the channel list on top of dealIntent's own requests.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        initPlayer();
        mIsNeedResumed = false;
        // Stored so that later getIntent calls return the new intent rather than the one that
        // created the page.
        setIntent(intent);
        dealIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key is swallowed while either list is mid-animation, so no key acts while a list
        // is still sliding in or out.
        if (isViewAnimating(mChannelListView) || isViewAnimating(mVideoListView)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Each key first deals with the topmost open panel, and acts on playback only when no
        // panel is open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // With any panel open, up only restarts that panel's dismiss timer, which keeps it
                // open while the user moves through it.
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else {
                    // Moves to the neighbouring channel with wrap-around and shows its info at
                    // once; playback follows after the debounce. E.g. with five channels in
                    // forward order, up from index 0 goes to 4; in the other order, up from index
                    // 4 goes to 0.
                    if (mChannelList != null && mChannelList.size() > 0) {
                        if (mIsReversed) {
                            if (mCurrentPosition == 0) {
                                mCurrentPosition = mChannelList.size() - 1;
                            } else {
                                mCurrentPosition--;
                            }
                        } else {
                            if (mCurrentPosition == mChannelList.size() - 1) {
                                mCurrentPosition = 0;
                            } else {
                                mCurrentPosition++;
                            }
                        }
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = mChannelList.get(mCurrentPosition);
                        setPlayingChannelId(channel.getOrder());
                        setPlayingChannelName(channel.getName());
                        setPlayingVideoName(channel.getCurrentVideoName());
                        setPlayingVideoStartTime(channel.getStartTime());
                        showPlayingInfoContainer();
                    }
                    // Sent even when no channel list is loaded; exchangeNextChannel then does
                    // nothing.
                    sendExchangeNextChannelMessage();
                }
                result = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else {
                    // Mirror of the up key: in forward order, down goes to the next index and
                    // wraps from the last index to 0.
                    if (mChannelList != null && mChannelList.size() > 0) {
                        if (mIsReversed) {
                            if (mCurrentPosition == mChannelList.size() - 1) {
                                mCurrentPosition = 0;
                            } else {
                                mCurrentPosition++;
                            }
                        } else {
                            if (mCurrentPosition == 0) {
                                mCurrentPosition = mChannelList.size() - 1;
                            } else {
                                mCurrentPosition--;
                            }
                        }
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = mChannelList.get(mCurrentPosition);
                        setPlayingChannelId(channel.getOrder());
                        setPlayingChannelName(channel.getName());
                        setPlayingVideoName(channel.getCurrentVideoName());
                        setPlayingVideoStartTime(channel.getStartTime());
                        showPlayingInfoContainer();
                    }
                    sendExchangeNextChannelMessage();
                }
                result = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    // Left closes the video list and returns focus to the focused channel row,
                    // leaving the channel list open with its arrow.
                    if (mChannelListAdapter != null && mChannelListAdapter.getFocusedView() != null) {
                        mChannelListAdapter.getFocusedView().requestFocus();
                    }
                    hideVideoListView();
                    showArrowRight();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    // Left on the channel list closes it and is not passed to the base handler.
                    hideChannelListView();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                    result = super.onKeyDown(keyCode, event);
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                    result = super.onKeyDown(keyCode, event);
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    // Right on the channel list goes straight to the base handler.
                    result = super.onKeyDown(keyCode, event);
                } else {
                    // With nothing open, right requests a fresh channel list. The flag makes
                    // refreshData open the list without restarting playback.
                    mIsRightOrOkKeyPressed = true;
                    hideVideoListView();
                    hidePlayingInfoContainer();
                    refreshChannelList();
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // OK first dismisses the user guide, does nothing while settings are open, and
                // otherwise opens the channel list unless it is already showing.
                if (mUserGuide.getVisibility() == View.VISIBLE) {
                    hideUserGuide();
                } else if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    //do nothing//
                } else {
                    if (mChannelListView.getVisibility() != View.VISIBLE) {
                        mIsRightOrOkKeyPressed = true;
                        hideVideoListView();
                        hidePlayingInfoContainer();
                        hideSettingContainer();
                        refreshChannelList();
                    }
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // Menu toggles the settings panel only while a video is playing; opening it closes
                // every other panel.
                if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
                    if (mSettingContainer.getVisibility() == View.VISIBLE) {
                        hideSettingContainer();
                    } else {
                        showSettingContainer();
                        hideVideoListView();
                        hideChannelListView();
                        hidePlayingInfoContainer();
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back closes the topmost panel in this order: guide, settings, video list,
                // channel list. With none open, it takes two presses within
                // INTERVAL_DOUBLE_CLICK_BACK_KEY to exit. E.g. presses 1500 ms apart exit; presses
                // 2500 ms apart show the tip again.
                if (mUserGuide.getVisibility() == View.VISIBLE) {
                    hideUserGuide();
                } else if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    hideSettingContainer();
                } else {
                    if (mVideoListView.getVisibility() == View.VISIBLE) {
                        if (mChannelListAdapter != null && mChannelListAdapter.getFocusedView() != null) {
                            mChannelListAdapter.getFocusedView().requestFocus();
                        }
                        hideVideoListView();
                        showArrowRight();
                    } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                        hideChannelListView();
                    } else {
                        if (System.currentTimeMillis() - mPreviousClickBackTime < INTERVAL_DOUBLE_CLICK_BACK_KEY) {
                            // The channel is saved before finishing so the next visit starts on
                            // it.
                            Util.putCarouselPlayerLastChannelId(this, mChannelId);
                            finish();
                        } else {
                            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_back_tip));
                            mPreviousClickBackTime = System.currentTimeMillis();
                        }
                    }
                }
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onVideoSize(int realWidth, int realHeight) {
        // Receives the decoded video size; the logo cover is placed relative to the area the video
        // fills.
        showLogo(realWidth, realHeight);
    }

    @Override
    public boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(CarouselChannelListEvent event) {
        // Handles a channel-list pick by its position in mChannelList. Picking the channel already
        // playing only shows its info again, or hides the info when nothing is playable. Picking
        // any other channel stops playback and switches, the same way exchangeNextChannel does.
        if (event != null) {
            hideChannelListView();
            if (mChannelList != null && mChannelList.size() > 0) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channl = mChannelList.get(event.getPosition());
                int currentChannelId = channl.getOrder();
                if (currentChannelId == mChannelId) {//Clicks on the same channel
                    if (mVid <= 0) {
                        hidePlayingInfoContainer();
                    } else {
                        mChannelId = channl.getOrder();
                        mPlayingChannelName = channl.getName();
                        mPlayingVideoName = channl.getCurrentVideoName();
                        mPlayingVideoStartTime = channl.getStartTime();
                        setPlayingChannelId(mChannelId);
                        setPlayingChannelName(mPlayingChannelName);
                        setPlayingVideoName(mPlayingVideoName);
                        setPlayingVideoStartTime(mPlayingVideoStartTime);
                        showPlayingInfoContainer();
                    }
                } else {
                    // Switching: copy the entry's fields, re-arm the statistic, highlight the
                    // channel in the adapter and save it as the last channel, all before the old
                    // playback is stopped.
                    mVid = channl.getVideoId();
                    mVideoType = channl.getDataType();
                    mChannelId = channl.getOrder();
                    mRealChannelId = channl.getId();
                    mIsStatistics = true;
                    mPlayingChannelName = channl.getName();
                    mPlayingVideoName = channl.getCurrentVideoName();
                    mPlayingVideoStartTime = channl.getStartTime();
                    if (mChannelListAdapter != null) {
                        mChannelListAdapter.setChannelId(mChannelId);
                    }
                    Util.putCarouselPlayerLastChannelId(this, mChannelId);
                    hideLogo();
                    hidePlayerView();
                    mVideoPlayer.stop(true);

                    setPlayingChannelId(mChannelId);
                    setPlayingChannelName(mPlayingChannelName);
                    setPlayingVideoName(mPlayingVideoName);
                    setPlayingVideoStartTime(mPlayingVideoStartTime);
                    // No playable video: hide the info bar and show the no-video tip without
                    // requesting anything.
                    if (mVid <= 0) {
                        hidePlayingInfoContainer();
                        mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                        showErrorTipView();
                    } else {
                        showLoading();
                        hideErrorTipView();
                        showPlayingInfoContainer();
                        getServerTime();
                        if (mVideoType == 2) {
                            getPgcVideoInfo(mVid);
                        } else {
                            getVrsVideoInfo(mVid);
                        }
                        // The schedule is requested by the channel's server id, not by the order
                        // number held in mChannelId.
                        if (mChannelId > 0) {
                            getVideoList(channl.getId());
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CarouselSettingEvent event) {
        if (event != null) {
            // Values are split by range. Below 100 is a definition. 101 means window mode, and
            // other values from 100 to 1000 mean full screen. 1001 means forward order and 1002
            // reversed order; other values above 1000 change nothing.
            int value = event.getValue();
            mDefinitionValue = value;
            if (value < 100) {// 值小于100时，切换清晰度
                // Debounced, so quick successive picks only apply the last definition.
                sendExchangeDefinitionMessage();
            } else if (value > 1000) {
                if (value == 1001) {// 切换到正序
                    // The toast differs depending on whether the order actually changed or was
                    // already set.
                    if (!mIsReversed) {
                        mIsReversed = true;
                        ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_01));
                    } else {
                        ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_02));
                    }
                } else {// 切换到逆序
                    if (value == 1002) {
                        if (mIsReversed) {
                            mIsReversed = false;
                            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_03));
                        } else {
                            ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_04));
                        }
                    }
                }
            } else {
                if (value == 101) {// 切换到窗口模式
                    mVideoPlayer.setIsFullScreen(false);
                } else {// 切换到全屏模式
                    mVideoPlayer.setIsFullScreen(true);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CarouselVideoListEvent event) {
        if (event != null) {
            // A positive id is a channel order number. The video list opens, and the schedule of
            // the channel with that order is fetched by its server id.
            int channelId = event.getChannelId();
            if (channelId > 0) {
                showVideoListView();
                hideArrowRight();
                getServerTime();
                if (mChannelList != null && mChannelList.size() > 0) {
                    for (int i = 0; i < mChannelList.size(); i++) {
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = mChannelList.get(i);
                        if (channel.getOrder() == channelId) {
                            getVideoList(channel.getId());
                            break;
                        }
                    }
                }
            } else {// 点击“进入详情页”按钮
                // Detail button. Clearing mAnimationOut1 makes both lists close without sliding
                // out, and hideChannelListView reloads the animation because mIsEnterDetail is
                // set.
                mIsEnterDetail = true;
                mAnimationOut1 = null;
                hideVideoListView();
                hideChannelListView();
            }
        }
    }

    /**
     * Init view.
     */
    private void initView() {
        mScreenContainer = (SohuScreenView) findViewById(R.id.screen_container);
        mChannelListView = (CustomLinearRecyclerView) findViewById(R.id.channel_list);
        mVideoListView = (CustomLinearRecyclerView) findViewById(R.id.video_list);
        mSettingContent = (CustomLinearRecyclerView) findViewById(R.id.setting_content);
        // No off-screen view cache for the two lists, so rows that scroll back into view are taken
        // from the recycled pool and rebound.
        mChannelListView.setItemViewCacheSize(0);
        mVideoListView.setItemViewCacheSize(0);
        mProgressBar = (PlayerLoadingView) findViewById(R.id.progress_bar);
        mPlayingInfoContainer2 = (LinearLayout) findViewById(R.id.playing_info_container2);
        mLoadingContainer = (RelativeLayout) findViewById(R.id.loading_container);
        mPlayingInfoContainer = (RelativeLayout) findViewById(R.id.playing_info_container);
        mSettingContainer = (RelativeLayout) findViewById(R.id.setting_container);
        mArrowRight = (ImageView) findViewById(R.id.arrow_right);
        mUserGuide = (ImageView) findViewById(R.id.user_guide);
        mPlayingChannelIdView = (TextView) findViewById(R.id.channel_id);
        mPlayingChannelNameView = (TextView) findViewById(R.id.channel_name);
        mPlayingVideoNameView = (TextView) findViewById(R.id.video_name);
        mPlayingVideoStartTimeView = (TextView) findViewById(R.id.start_time);
        mErrorTipView = (TextView) findViewById(R.id.error_tip);
        mScreenContainer.setOnHideLogoListener(this);
        showLoading();
        if (!Util.isFirstEnterCarouselPlayer(this)) {
            if (mVid > 0) {
                showPlayingInfoContainer();
            }
        }
    }

    /**
     * Init parameters and data.
     */
    private void initData() {
        dealIntent(getIntent());
    }

    /**
     * Deal intent.
     *
     * @param intent the intent
     */
    private void dealIntent(Intent intent) {
        // An intent with a positive vid plays that video at once. Otherwise the last saved channel
        // is restored, and the channel-list response decides what plays.
        if (intent != null) {
            mVid = intent.getIntExtra("vid", 0);
            mVideoType = intent.getIntExtra("video_type", 0);
            // Channel details come from the list adapter when it exists; before the first channel
            // list has loaded, the fields keep their current values.
            if (mChannelListAdapter != null) {
                mChannelId = mChannelListAdapter.getChannelId();
                mPlayingVideoStartTime = mChannelListAdapter.getCurrentVideoStartTime();
                mPlayingChannelName = mChannelListAdapter.getCurrentChannelName();
                mPlayingVideoName = mChannelListAdapter.getCurrentVideoName();
            }
            if (mVid > 0) {// 播放传入的视频
                showLoading();
                hideErrorTipView();
                // The old playback is stopped and its view hidden before the new video's info is
                // requested.
                mVideoPlayer.stop(true);
                hidePlayerView();
                setPlayingChannelId(mChannelId);
                setPlayingChannelName(mPlayingChannelName);
                setPlayingVideoName(mPlayingVideoName);
                setPlayingVideoStartTime(mPlayingVideoStartTime);
                showPlayingInfoContainer();
                getServerTime();
                if (mVideoType == 2) {
                    getPgcVideoInfo(mVid);
                } else {
                    getVrsVideoInfo(mVid);
                }
                // The schedule is only fetched when the channel list is already loaded, since the
                // server id is looked up there by order number.
                if (mChannelId > 0 && mChannelList != null && mChannelList.size() > 0) {
                    for (int i = 0; i < mChannelList.size(); i++) {
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = mChannelList.get(i);
                        if (channel.getOrder() == mChannelId) {
                            getVideoList(channel.getId());
                            break;
                        }
                    }
                }
            } else {// 没有传入视频时，从上次退出的频道开始
                // getChannelList looks for this order number; if no channel has it, the first
                // channel is played.
                mChannelId = Util.getCarouselPlayerLastChannelId(this);
                getServerTime();
                getChannelList();
            }
        }
    }

    /**
     * Init player.
     */
    private void initPlayer() {
        // Wires a new player to the screen view, the monitor and the stat callback. Callers
        // release any previous instance first.
        mVideoPlayer = new ValsaRoPlayer(this);
        //设置是否选择了本地局域网提供的播放服务
        mVideoPlayer.setSelectLocalPlayer(true);
        mVideoPlayer.setSohuScreenView(mScreenContainer);
        mVideoPlayer.setPlayerMonitor(mPlayerMonitor);
        mVideoPlayer.setPlayStatCallback(mStatCallback);
        mVideoPlayer.setOnHideLogoListener(this);
    }

    /**
     * Init animations.
     */
    private void initAnimations() {
        mAnimationIn1 = AnimationUtils.loadAnimation(CarouselPlayerFunnyActivity.this, R.anim.in_from_left2);
        mAnimationIn2 = AnimationUtils.loadAnimation(CarouselPlayerFunnyActivity.this, R.anim.in_from_right2);
        mAnimationOut1 = AnimationUtils.loadAnimation(CarouselPlayerFunnyActivity.this, R.anim.out_to_left2);
        mAnimationOut2 = AnimationUtils.loadAnimation(CarouselPlayerFunnyActivity.this, R.anim.out_to_right2);
    }

    /**
     * Check View state to see if the animation is playing
     *
     * @param view View
     */
    private boolean isViewAnimating(View view) {
        // True only between the start and the end of a running view animation; a view with no
        // animation, or a finished one, counts as idle.
        return (view != null && view.getAnimation() != null
                && view.getAnimation().hasStarted() && !view.getAnimation().hasEnded());
    }

    /**
     * Init channel list data.
     *
     * @param channelList the channel list
     */
    private void initChannelListData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> channelList) {
        // The adapter and layout manager are created once and reused on later calls, which only
        // reconfigure the view.
        if (mChannelListAdapter == null) {
            mChannelListAdapter = new CarouselChannelListAdapter(this, channelList);
        }
        if (mChannelListLayoutMgr == null) {
            mChannelListLayoutMgr = new CustomLinearLayoutManager(this);
        }
        mChannelListLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        mChannelListLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x463),
                getResources().getDimensionPixelSize(R.dimen.x463));
        mChannelListView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mChannelListView.setAdapter(mChannelListAdapter);
        mChannelListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mChannelListView.setHasFixedSize(true);
        mChannelListView.setItemAnimator(new DefaultItemAnimator());
        mChannelListView.setLayoutManager(mChannelListLayoutMgr);
        //如果是第一次进入精彩轮播台，显示频道列表，向用户介绍精彩轮播台。
        if (Util.isFirstEnterCarouselPlayer(this)) {
            // The guide and the list stay open here. showChannelListView skips the list's dismiss
            // timer on first entry, and hideUserGuide starts it later.
            showUserGuide();
            moveToPosition(mChannelListView, mChannelListLayoutMgr, mChannelListAdapter.getCurrentPosition());
            showChannelListView();
        }
    }

    /**
     * Init video list data.
     *
     * @param videoList the video list
     */
    private void initVideoListData(List<CarouselVideo.DataEntity> videoList) {
        if (mVideoListAdapter == null) {
            mVideoListAdapter = new CarouselVideoListAdapter(this, videoList);
        }
        // The latest server time is handed to the adapter before it is asked to set its current
        // position.
        mVideoListAdapter.setCurrentTime(mCurrentTimeFromServer);
        mVideoListAdapter.setCurrentPosition();
        if (mVideoListLayoutMgr == null) {
            mVideoListLayoutMgr = new CustomLinearLayoutManager(this);
            mVideoListLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
            mVideoListLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x463),
                    getResources().getDimensionPixelSize(R.dimen.x463));
        }
        mVideoListView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mVideoListView.setAdapter(mVideoListAdapter);
        mVideoListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mVideoListView.setHasFixedSize(true);
        mVideoListView.setItemAnimator(new DefaultItemAnimator());
        mVideoListView.setLayoutManager(mVideoListLayoutMgr);
    }

    /**
     * Init setting data.
     */
    private void initSettingData() {
        // Built the first time settings open, from the same definition list and names that play()
        // filled.
        if (mSettingAdapter == null) {
            mSettingAdapter = new CarouselSettingAdapter(this);
        }
        if (mSettingLayoutMgr == null) {
            mSettingLayoutMgr = new CustomLinearLayoutManager(this);
            mSettingLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        }
        mSettingAdapter.setDefinitionList(mSettingDefinitionList, mSettingDefinitionNames);
        mSettingContent.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mSettingContent.setAdapter(mSettingAdapter);
        mSettingContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mSettingContent.setHasFixedSize(true);
        mSettingContent.setItemAnimator(new DefaultItemAnimator());
        mSettingContent.setLayoutManager(mSettingLayoutMgr);
    }

    /**
     * Show player view.
     */
    private void showPlayerView() {
        if (mScreenContainer != null) {
            mScreenContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide player view.
     */
    private void hidePlayerView() {
        if (mScreenContainer != null && mScreenContainer.getVisibility() == View.VISIBLE) {
            mScreenContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Show loading.
     */
    private void showLoading() {
        if (mLoadingContainer != null) {
            mLoadingContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide loading.
     */
    private void hideLoading() {
        // Only the container is changed here; onBuffering and showLoading set the progress bar
        // separately.
        if (mLoadingContainer != null && mLoadingContainer.getVisibility() == View.VISIBLE) {
            mLoadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Show channel list view.
     */
    private void showChannelListView() {
        // Acts only when the list is hidden, so repeated calls neither restart the slide nor
        // resend the two statistics.
        if (mChannelListView != null && mChannelListView.getVisibility() != View.VISIBLE) {
            mChannelListView.setVisibility(View.VISIBLE);
            if (mAnimationIn1 != null) {
                mChannelListView.startAnimation(mAnimationIn1);
            }
            // Re-arms the arrow's one-time slide-in for this opening of the list.
            mIsFirstShowArrow = true;
            showArrowRight();
            // On first entry the list stays open until the user guide is dismissed; otherwise it
            // closes after TIME_VIEW_AUTO_DISMISS.
            if (!Util.isFirstEnterCarouselPlayer(this)) {
                sendHideListViewMessage();
            }
            RequestManager.getInstance().onEvent("5_carousel",
                    "5_carousel_channel_list_show", null, null, null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_channel_list_show",
                    "100001", null, null, null, null, null);
        }
    }

    /**
     * Hide channel list view.
     */
    private void hideChannelListView() {
        if (mChannelListView != null && mChannelListView.getVisibility() == View.VISIBLE) {
            if (mAnimationOut1 != null) {
                mChannelListView.startAnimation(mAnimationOut1);
            }
            mChannelListView.setVisibility(View.GONE);
        }
        // The arrow is hidden even when the list was already closed.
        hideArrowRight();
        // Restores the out animation that the detail-page event cleared, so later closes slide
        // again.
        if (mIsEnterDetail) {
            mIsEnterDetail = false;
            mAnimationOut1 = AnimationUtils.loadAnimation(CarouselPlayerFunnyActivity.this, R.anim.out_to_left2);
        }
    }

    /**
     * Show video list view.
     */
    private void showVideoListView() {
        if (mVideoListView != null && mVideoListView.getVisibility() != View.VISIBLE) {
            mVideoListView.setVisibility(View.VISIBLE);
            if (mAnimationIn1 != null) {
                mVideoListView.startAnimation(mAnimationIn1);
            }
            // Restarts the shared list timer, so both lists close together TIME_VIEW_AUTO_DISMISS
            // after the video list opened.
            sendHideListViewMessage();
            RequestManager.getInstance().onEvent("5_carousel_channel_list_show",
                    "5_carousel_video_list_show", mRealChannelId + "", mChannelId + "",
                    null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_video_list_show", "100001",
                    null, null, null, null, null);
        }
    }

    /**
     * Hide video list view.
     */
    private void hideVideoListView() {
        if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
            if (mAnimationOut1 != null) {
                mVideoListView.startAnimation(mAnimationOut1);
            }
            mVideoListView.setVisibility(View.GONE);
        }
    }

    /**
     * Show arrow right.
     */
    private void showArrowRight() {
        if (mArrowRight != null) {
            mArrowRight.setVisibility(View.VISIBLE);
            // The slide-in runs once per list opening; later calls, such as leaving the video
            // list, only make the arrow visible.
            if (mIsFirstShowArrow) {
                if (mAnimationIn1 != null) {
                    mArrowRight.startAnimation(mAnimationIn1);
                }
                mIsFirstShowArrow = false;
            }
        }
    }

    /**
     * Hide arrow right.
     */
    private void hideArrowRight() {
        if (mArrowRight != null && mArrowRight.getVisibility() == View.VISIBLE) {
            mArrowRight.setVisibility(View.GONE);
        }
    }

    /**
     * Show user guide.
     */
    private void showUserGuide() {
        if (mUserGuide != null) {
            mUserGuide.setVisibility(View.VISIBLE);
            // The guide closes by itself after TIME_VIEW_AUTO_DISMISS unless OK or back closes it
            // first.
            sendHideUserGuideViewMessage();
        }
    }

    /**
     * Hide user guide.
     */
    private void hideUserGuide() {
        if (mUserGuide != null && mUserGuide.getVisibility() == View.VISIBLE) {
            mUserGuide.setVisibility(View.GONE);
            // Ends the first-entry state. The channel list, kept open for the guide, now gets its
            // dismiss timer, and the stored first-entry flag is cleared.
            if (Util.isFirstEnterCarouselPlayer(this)) {
                sendHideListViewMessage();
                Util.setFirstEnterCarouselPlayer(this, false);
            }
        }
    }

    /**
     * Show playing info container.
     */
    private void showPlayingInfoContainer() {
        if (mPlayingInfoContainer != null) {
            mPlayingInfoContainer.setVisibility(View.VISIBLE);
            mPlayingInfoContainer2.setVisibility(View.VISIBLE);
            //Marquee scroll is controlled by two parameters: setSelected () and setEllipsize ()
            mPlayingVideoNameView.setSelected(true);
            mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // The info bar closes TIME_VIEW_AUTO_DISMISS after it was last shown.
            sendHidePlayingViewMessage();
        }
    }

    /**
     * Hide playing info container.
     */
    private void hidePlayingInfoContainer() {
        if (mPlayingInfoContainer != null
                && mPlayingInfoContainer.getVisibility() == View.VISIBLE) {
            mPlayingInfoContainer.setVisibility(View.GONE);
        }
        if (mPlayingInfoContainer2 != null
                && mPlayingInfoContainer2.getVisibility() == View.VISIBLE) {
            mPlayingInfoContainer2.setVisibility(View.GONE);
        }
        // While the bar is hidden, the marquee stops and the name falls back to end ellipsis.
        mPlayingVideoNameView.setSelected(false);
        mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Show setting container.
     */
    private void showSettingContainer() {
        if (mSettingContainer != null) {
            // The definitions are passed in again on every opening, because play() rebuilds them
            // for each new video.
            if (mSettingAdapter == null) {
                initSettingData();
            } else {
                mSettingAdapter.setDefinitionList(mSettingDefinitionList, mSettingDefinitionNames);
                mSettingAdapter.notifyDataSetChanged();
            }
            mSettingContainer.setVisibility(View.VISIBLE);
            mSettingContainer.startAnimation(mAnimationIn2);
            sendHideSettingViewMessage();

            RequestManager.getInstance().onEvent("5_carousel",
                    "5_carousel_setting_menu_key_show", null, null, null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_setting_menu_key_show",
                    "100001", null, null, null, null, null);
        }
    }

    /**
     * Hide setting container.
     */
    private void hideSettingContainer() {
        if (mSettingContainer != null && mSettingContainer.getVisibility() == View.VISIBLE) {
            mSettingContainer.startAnimation(mAnimationOut2);
            mSettingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Show error tip view.
     */
    private void showErrorTipView() {
        if (mErrorTipView != null) {
            mErrorTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide error tip view.
     */
    private void hideErrorTipView() {
        if (mErrorTipView != null && mErrorTipView.getVisibility() == View.VISIBLE) {
            mErrorTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Show logo.
     *
     * @param realWidth  video real width
     * @param realHeight video real height
     */
    private void showLogo(int realWidth, int realHeight) {
        LogManager.d("coverView", "logo = " + mLogo + ", logoleft = " + mLogoLeft
                + ", dimension = " + mDimension + ", realWidth = " + realWidth
                + ", realHeight = " + realHeight);
        // Works out where the video is drawn on screen when it is scaled to fit with bars. It then
        // places the logo cover over the logo's corner of that area.
        final float videoScale = ((float) realWidth) / realHeight;
        ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
        imageCover.setScaleType(ImageView.ScaleType.FIT_XY);
        // Shown only when the video has a logo and it is either a non-zero type or its version
        // carries one; this is the rule onPrepared uses.
        if (mLogo != 0 && (mVideoType != 0 || mTvVerLogo != 0)) {
            WindowManager windowManager = this.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int bWidth = display.getWidth();
            int bHeight = display.getHeight();
            int videoShowW = -1;
            int videoShowH = -1;
            //以16:9为界计算视频显示区域
            if (videoScale >= (float) 16 / 9) {
                // Wider than 16:9 uses the full screen width and scales the height; otherwise the
                // full height is used and the width scaled. E.g. a 1440x1080 video on a 1920x1080
                // screen fills 1440x1080, with 240 px bars on each side.
                videoShowH = (int) (((float) bWidth / realWidth) * realHeight);
                videoShowW = bWidth;
            } else {
                videoShowW = (int) (((float) bHeight / realHeight) * realWidth);
                videoShowH = bHeight;
            }
            // E.g. for that 1440x1080 area, top-left gives a 230x172 cover at left 43+240=283 and
            // top 30. Top-right gives 230x183 at left 1680-230-43=1406 and top 16.
            if (4 == mLogoLeft) {
                //左上角
                RelativeLayout.LayoutParams layoutParamsAdv = new RelativeLayout.LayoutParams((int) (videoShowW * 0.16), (int) (videoShowH * 0.16));
                layoutParamsAdv.leftMargin = (int) (videoShowW * (0.03) + (bWidth - videoShowW) / 2.0);
                layoutParamsAdv.topMargin = (int) (videoShowH * 0.028 + (bHeight - videoShowH) / 2.0);
                imageCover.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                imageCover.setLayoutParams(layoutParamsAdv);
            } else {
                //右上角
                RelativeLayout.LayoutParams layoutParams49 = new RelativeLayout.LayoutParams((int) (videoShowW * 0.16), (int) (videoShowH * 0.17));
                layoutParams49.leftMargin = (int) ((bWidth - (bWidth - videoShowW) / 2.0) - videoShowW * 0.16 - videoShowW * 0.03);
                layoutParams49.topMargin = (int) (videoShowH * 0.015 + (bHeight - videoShowH) / 2.0);
                imageCover.setLayoutParams(layoutParams49);
            }
            imageCover.setVisibility(View.VISIBLE);

        } else {
            imageCover.setVisibility(View.GONE);
        }
    }

    /**
     * Hide logo.
     */
    private void hideLogo() {
        // Looked up on every call rather than kept in a field; hidden only when it is currently
        // shown.
        ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
        if (imageCover.isShown()) {
            imageCover.setVisibility(View.GONE);
        }
    }

    /**
     * Set playing channel id.
     *
     * @param channelId the channel id
     */
    private void setPlayingChannelId(int channelId) {
        if (mPlayingChannelIdView != null) {
            mPlayingChannelIdView.setText(FormatUtils.formatNumber2(channelId));
        }
    }

    /**
     * Set playing channel name.
     *
     * @param channelName the channel name
     */
    private void setPlayingChannelName(String channelName) {
        if (mPlayingChannelNameView != null) {
            mPlayingChannelNameView.setText(channelName);
        }
    }

    /**
     * Set playing video name.
     *
     * @param videoName the video name
     */
    private void setPlayingVideoName(String videoName) {
        if (mPlayingVideoNameView != null) {
            mPlayingVideoNameView.setText(videoName);
        }
    }

    /**
     * Set playing video start time.
     *
     * @param startTime the start time
     */
    private void setPlayingVideoStartTime(long startTime) {
        if (mPlayingVideoStartTimeView != null) {
            mPlayingVideoStartTimeView.setText(FormatUtils.formatDate3(startTime));
        }
    }

    /**
     * One timer is shared by both lists, so the video list and the channel list close together.
     */
    private void sendHideListViewMessage() {
        mHandler.removeMessages(MSG_LIST_VIEW_AUTO_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
    }

    private void sendHidePlayingViewMessage() {
        mHandler.removeMessages(MSG_PLAYING_VIEW_AUTO_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_PLAYING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
    }

    private void sendHideSettingViewMessage() {
        mHandler.removeMessages(MSG_SETTING_VIEW_AUTO_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
    }

    private void sendHideUserGuideViewMessage() {
        mHandler.removeMessages(MSG_USER_GUIDE_VIEW_AUTO_DISMISS);
        mHandler.sendEmptyMessageDelayed(MSG_USER_GUIDE_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
    }

    /**
     * Restarting the timer on each press debounces channel changes; see TIME_EXCHANGE_CHANNEL.
     */
    private void sendExchangeNextChannelMessage() {
        mHandler.removeMessages(MSG_EXCHANGE_NEXT_CHANNEL);
        mHandler.sendEmptyMessageDelayed(MSG_EXCHANGE_NEXT_CHANNEL, TIME_EXCHANGE_CHANNEL);
    }

    private void sendExchangeDefinitionMessage() {
        mHandler.removeMessages(MSG_EXCHANGE_DEFINITION);
        mHandler.sendEmptyMessageDelayed(MSG_EXCHANGE_DEFINITION, TIME_EXCHANGE_DEFINITION);
    }

    /**
     * Exchange next channel.
     */
    private void exchangeNextChannel() {
        // Plays the channel at mCurrentPosition once the up and down debounce has passed. It takes
        // the same steps as a channel-list pick, except that the schedule is requested through
        // mRealChannelId.
        if (mChannelList != null && mChannelList.size() > 0) {
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channl = mChannelList.get(mCurrentPosition);
            mVid = channl.getVideoId();
            mVideoType = channl.getDataType();
            mChannelId = channl.getOrder();
            mRealChannelId = channl.getId();
            mIsStatistics = true;
            mPlayingChannelName = channl.getName();
            mPlayingVideoName = channl.getCurrentVideoName();
            mPlayingVideoStartTime = channl.getStartTime();
            if (mChannelListAdapter != null) {
                mChannelListAdapter.setChannelId(mChannelId);
            }
            // Saved at once, so leaving the page right after a switch still resumes on the new
            // channel.
            Util.putCarouselPlayerLastChannelId(this, mChannelId);
            hideLogo();
            hidePlayerView();
            mVideoPlayer.stop(true);
            setPlayingChannelId(mChannelId);
            setPlayingChannelName(mPlayingChannelName);
            setPlayingVideoName(mPlayingVideoName);
            setPlayingVideoStartTime(mPlayingVideoStartTime);
            if (mVid <= 0) {
                hidePlayingInfoContainer();
                mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                showErrorTipView();
            } else {
                hideErrorTipView();
                showLoading();
                showPlayingInfoContainer();
                getServerTime();

                if (mVideoType == 2) {
                    getPgcVideoInfo(mVid);
                } else {
                    getVrsVideoInfo(mVid);
                }
                if (mChannelId > 0) {
                    getVideoList(mRealChannelId);
                }
            }
        }
    }

    /**
     * Exchange definition.
     */
    private void exchangeDefinition() {
        if (mVideoPlayer != null) {
            // Applies the definition to the player first. It then looks up the logo flag of the
            // version that definition maps to and updates the cover with the rule onPrepared uses.
            mVideoPlayer.changeDefinition(mDefinitionValue);
            if (mPlayList != null && mPlayList.size() > 0) {
                for (int i = 0; i < mPlayList.size(); i++) {
                    if (mPlayList.get(i).versionId == exchangeDefinitionValue(mDefinitionValue)) {
                        mTvVerLogo = mPlayList.get(i).hasLogo;
                    }
                }

                ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
                if (mLogo == 0 || (mVideoType == 0 && mTvVerLogo == 0)) {
                    imageCover.setVisibility(View.GONE);
                } else {
                    imageCover.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Refresh channel list.
     */
    private void refreshChannelList() {
        // Both requests go to the Volley queue independently, with no set order in which their
        // responses complete.
        getServerTime();
        getChannelList();
    }

    /**
     * Starts a smooth scroll, then at once pins the item at a fixed offset from the top, the same
     * dimension the lists use as custom padding.
     */
    private void moveToPosition(RecyclerView rv, LinearLayoutManager lm, int position) {
        int firstItem = lm.findFirstCompletelyVisibleItemPosition();
        int lastItem = lm.findLastCompletelyVisibleItemPosition();

        rv.smoothScrollToPosition(position);
        //scroll item to the position with a fixed offset
        lm.scrollToPositionWithOffset(position, getResources().getDimensionPixelSize(R.dimen.x463));
    }

    /**
     * Applies a channel chosen by getChannelList; the caller has already set mVid. isRefreshPlayer
     * asks for the info text to be refreshed and the video re-requested, unless a right or OK
     * press is pending.
     */
    private void refreshData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> channelList,
                             CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channl, boolean isRefreshPlayer) {
        mVideoType = channl.getDataType();
        mChannelId = channl.getOrder();
        mRealChannelId = channl.getId();
        mPlayingChannelName = channl.getName();
        mPlayingVideoName = channl.getCurrentVideoName();
        mPlayingVideoStartTime = channl.getStartTime();
        // The channel is saved as the last channel on every list refresh.
        Util.putCarouselPlayerLastChannelId(this, mChannelId);
        if (mIsNeedResumed) {//当从别的页面返回直播台页面时，只刷新播放信息，不显示频道列表
            showPlayingInfoContainer();
            mIsNeedResumed = false;
        } else {
            if (mChannelListAdapter != null) {
                mChannelListAdapter.setChannelList(channelList);
            } else {
                initChannelListData(channelList);
            }
            // After the first load, or when right or OK asked for it, the info bar is hidden and
            // the list opens scrolled to the current channel.
            if (!mIsFirstEnterPage || mIsRightOrOkKeyPressed) {
                hidePlayingInfoContainer();
                moveToPosition(mChannelListView, mChannelListLayoutMgr, mChannelListAdapter.getCurrentPosition());
                showChannelListView();
            }
        }
        if (mVid <= 0) {
            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            showErrorTipView();
        } else {
            if (isRefreshPlayer && !mIsRightOrOkKeyPressed) {
                setPlayingChannelId(mChannelId);
                setPlayingChannelName(mPlayingChannelName);
                setPlayingVideoName(mPlayingVideoName);
                setPlayingVideoStartTime(mPlayingVideoStartTime);
            }
            // On the first load with no list open, the info bar is shown once and the first-load
            // flag is cleared.
            if (mIsFirstEnterPage && mVid > 0 && mChannelListView.getVisibility() != View.VISIBLE) {
                mIsFirstEnterPage = false;
                showPlayingInfoContainer();
            }
            if (isRefreshPlayer && !mIsRightOrOkKeyPressed) {
                if (mVideoType == 2) {
                    getPgcVideoInfo(mVid);
                } else {
                    getVrsVideoInfo(mVid);
                }
            }
            // The schedule is fetched by the channel's server id whenever its order number is
            // positive.
            if (mChannelId > 0) {
                getVideoList(channl.getId());
            }
        }
    }

    /**
     * Gets server current time.
     */
    private void getServerTime() {
        final Request<CarouselServerTime> request = new GsonRequest<CarouselServerTime>(
                Request.Method.GET, UrlWrapper.getCarouselServerTimeUrl(),
                CarouselServerTime.class, new Response.Listener<CarouselServerTime>() {
            @Override
            public void onResponse(CarouselServerTime time) {
                if (time != null) {
                    long result = time.getData();
                    int status = time.getStatus();
                    // Only status 0 with a positive time is stored. Other statuses toast the
                    // server's message, and network errors are only logged, so the previous time
                    // stays in place.
                    if (status == 0 && result > 0) {
                        CarouselPlayerFunnyActivity.this.mCurrentTimeFromServer = result;
                    } else {
                        ToastUtils.showToast2(CarouselPlayerFunnyActivity.this, time.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "getServerTime() - onErrorResponse()");
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Gets channel list from the server.
     */
    private void getChannelList() {
        final int pageNo = DEFAULT_CHANNEL_PAGE;
        final int pageSize = DEFAULT_CHANNEL_PAGE_SIZE;
        final Request<CarouselChannel> request = new GsonRequest<CarouselChannel>(Request.Method.GET,
                UrlWrapper.getCarouselChannelListUrl(pageNo, pageSize),
                CarouselChannel.class, new Response.Listener<CarouselChannel>() {
            @Override
            public void onResponse(CarouselChannel channelInfo) {
                if (channelInfo != null) {
                    CarouselChannel.DataEntity data = channelInfo.getData();
                    int status = channelInfo.getStatus();
                    if (status == 0 && data != null) {
                        CarouselChannel.DataEntity.ResultEntity result = data.getResult();
                        if (result != null) {
                            List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> loopChannels = result.getLoopChannels();
                            // An empty or missing list keeps the previous mChannelList and changes
                            // nothing else.
                            if (loopChannels != null && loopChannels.size() > 0) {
                                CarouselPlayerFunnyActivity.this.mChannelList = loopChannels;
                                // Walks the channels, and mCurrentPosition follows the loop index,
                                // so it ends on the matched entry. A match on order with the same
                                // video restarts playback only after a pause; a match with a new
                                // video takes that video. E.g. orders [3, 7, 9] with mChannelId 7
                                // stop at index 1. With mChannelId 5, index 2 falls back to index
                                // 0, order 3.
                                for (int i = 0; i < loopChannels.size(); i++) {
                                    final CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channl = loopChannels.get(i);
                                    int id = channl.getOrder();
                                    int videoId = channl.getVideoId();
                                    mCurrentPosition = i;
                                    if (mChannelId == id) {
                                        if (mVid == videoId) {
                                            if (mIsNeedResumed) {
                                                refreshData(loopChannels, channl, true);
                                            } else {
                                                refreshData(loopChannels, channl, false);
                                            }
                                        } else {
                                            mVid = videoId;
                                            refreshData(loopChannels, channl, true);
                                        }
                                        break;
                                    } else if (i == loopChannels.size() - 1) {
                                        mCurrentPosition = 0;
                                        final CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channl2 = loopChannels.get(0);
                                        mVid = channl2.getVideoId();
                                        mChannelId = channl2.getOrder();
                                        mRealChannelId = channl2.getId();
                                        refreshData(loopChannels, channl2, true);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast2(CarouselPlayerFunnyActivity.this, channelInfo.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "getChannelList() - onErrorResponse()");
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Gets video list from the server.
     *
     * @param channelId the channel id
     */
    private void getVideoList(int channelId) {
        // The old schedule is emptied at once, so onComplete finds no next entry until the new
        // response arrives.
        if (mVideoList != null) {
            mVideoList.clear();
        }
        final Request<CarouselVideo> request = new GsonRequest<CarouselVideo>(Request.Method.GET,
                UrlWrapper.getCarouselVideoListUrl(channelId),
                CarouselVideo.class, new Response.Listener<CarouselVideo>() {
            @Override
            public void onResponse(CarouselVideo videoInfo) {
                if (videoInfo != null) {
                    List<CarouselVideo.DataEntity> result = videoInfo.getData();
                    int status = videoInfo.getStatus();
                    if (status == 0 && result != null) {
                        // An empty schedule is ignored, which leaves mVideoList as it was cleared
                        // above.
                        if (result.size() > 0) {
                            if (mVideoList != null) {
                                mVideoList.clear();
                            }
                            CarouselPlayerFunnyActivity.this.mVideoList = result;
                            if (mVideoListAdapter != null) {
                                mVideoListAdapter.setCurrentTime(mCurrentTimeFromServer);
                                // The adapter gets the current server time before the new list, as
                                // initVideoListData does on first creation.
                                mVideoListAdapter.setVideoList(mVideoList);
                            } else {
                                initVideoListData(mVideoList);
                            }
                            // Scrolls to the adapter's current entry only while the video list is
                            // open.
                            if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
                                moveToPosition(mVideoListView, mVideoListLayoutMgr, mVideoListAdapter.getCurrentPosition());
                            }
                        }
                    } else {
                        ToastUtils.showToast2(CarouselPlayerFunnyActivity.this, videoInfo.getMessage());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "getVideoList() - onErrorResponse()");
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Gets vrs video info.
     *
     * @param vid the video id
     */
    private void getVrsVideoInfo(int vid) {
        final Request<VideoInfo> request = new GsonRequest<VideoInfo>(Request.Method.GET,
                UrlWrapper.getVideoInfoUrl(true, vid, Util.getPartnerNo(this)),
                VideoInfo.class, new Response.Listener<VideoInfo>() {
            @Override
            public void onResponse(VideoInfo videoInfo) {
                // Status 500 or missing data shows the no-video tip. Status 0 with data stores the
                // album, length, category and logo fields and plays; any other status toasts the
                // server's message.
                VideoInfo.DataEntity data = videoInfo.getData();
                int status = videoInfo.getStatus();
                if (status != 500 && data != null) {
                    if (status == 0 && data != null) {
                        mAid = data.getPlaylistId();
                        mTvLength = data.tvLength;
                        mCategoryCode = data.getCategoryCode();
                        mCategoryId = data.getCategoryId();
                        VideoInfo.DataEntity.LogoInfoEntity logoInfo = data.getLogoInfo();
                        // These logo fields are later read by onPrepared, exchangeDefinition and
                        // showLogo.
                        mLogo = logoInfo.getLogo();
                        mLogoLeft = logoInfo.getLogoleft();
                        mDimension = logoInfo.getDimension();
                        play(data.getPlayInfo());
                    } else {
                        ToastUtils.showToast2(CarouselPlayerFunnyActivity.this, videoInfo.getMessage());
                    }
                } else {
                    mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                    showErrorTipView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "getVrsVideoInfo() - onErrorResponse()");
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Gets pgc video info.
     *
     * @param videoId the video id
     */
    private void getPgcVideoInfo(int videoId) {
        final Request<PgcAlbumInfo> request = new GsonRequest<PgcAlbumInfo>(Request.Method.GET,
                UrlWrapper.getPgcAlbumInfoUrl(videoId), PgcAlbumInfo.class, new Response.Listener<PgcAlbumInfo>() {
            @Override
            public void onResponse(PgcAlbumInfo pgcAlbumInfo) {
                PgcAlbumInfo.DataEntity data = pgcAlbumInfo.getData();
                int status = pgcAlbumInfo.getStatus();
                if (status != 500 && data != null) {
                    if (status == 0 && data != null) {
                        // Same flow as getVrsVideoInfo, with the fields taken from the album
                        // response and the second-level category set to zero.
                        mAid = data.getPlayListId();
                        mTvLength = data.getVideoLength();
                        mCategoryCode = data.getCateCodeFirst();
                        mCategoryId = 0;
                        PgcAlbumInfo.DataEntity.LogoInfoEntity logoInfo = data.getLogoInfo();
                        mLogo = logoInfo.getLogo();
                        mLogoLeft = logoInfo.getLogoleft();
                        mDimension = logoInfo.getDimension();
                        play(data.getPlayList());
                    } else {
                        ToastUtils.showToast2(CarouselPlayerFunnyActivity.this, pgcAlbumInfo.getMessage());
                    }
                } else {
                    mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                    showErrorTipView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d(TAG, "getPgcVideoInfo() - onErrorResponse()");
            }
        });
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Play.
     *
     * @param playList the play list
     */
    private void play(List<PgcAlbumInfo.DataEntity.PlayListEntity> playList) {
        // A null list shows the playback-error tip. Otherwise one URL is built per version and
        // registered under the player definition its version id maps to; unknown version ids are
        // skipped.
        if (playList == null) {
            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip2));
            showErrorTipView();
        } else {
            mPlayList = playList;
            mPlayerSdkPlayInfo = new PlayerSdkPlayInfo();
            if (mSettingDefinitionList != null && mSettingDefinitionList.size() > 0) {
                mSettingDefinitionList.clear();
            }
            // Both collections are rebuilt for each video, so settings only offer the current
            // video's definitions.
            mSettingDefinitionNames.clear();
            for (int i = 0; i < playList.size(); i++) {
                PgcAlbumInfo.DataEntity.PlayListEntity playVideo = playList.get(i);
                String url = null;
                // Type 2 plays the m3u8 path with no logo; other types use the plain path and the
                // version's logo flag. The flag left after the loop is the last version's.
                if (mVideoType == 2) {
                    url = mBaseUrl + ":" + mPort + "/" + mBaseUrlFlag + playVideo.m3u8Url;
                    mTvVerLogo = 0;
                } else {
                    url = mBaseUrl + ":" + mPort + "/" + mBaseUrlFlag + playVideo.url;
                    mTvVerLogo = playVideo.hasLogo;
                }
                // map the video's version id to the player's definition value
                switch (playVideo.versionId) {
                    // Version id to definition: 1→2, 21→4, 51→32, 32→16, 31→8, 2→1.
                    // getCurrentDefinitionValue and exchangeDefinitionValue map back the other
                    // way.
                    case 1:
                        mPlayerSdkPlayInfo.setPlayUrl(2, url);
                        mSettingDefinitionList.add(2);
                        mSettingDefinitionNames.put(2, playVideo.name);
                        break;
                    case 21:
                        mPlayerSdkPlayInfo.setPlayUrl(4, url);
                        mSettingDefinitionList.add(4);
                        mSettingDefinitionNames.put(4, playVideo.name);
                        break;
                    case 51:
                        mPlayerSdkPlayInfo.setPlayUrl(32, url);
                        mSettingDefinitionList.add(32);
                        mSettingDefinitionNames.put(32, playVideo.name);
                        break;
                    case 32:
                        mPlayerSdkPlayInfo.setPlayUrl(16, url);
                        mSettingDefinitionList.add(16);
                        mSettingDefinitionNames.put(16, playVideo.name);
                        break;
                    case 31:
                        mPlayerSdkPlayInfo.setPlayUrl(8, url);
                        mSettingDefinitionList.add(8);
                        mSettingDefinitionNames.put(8, playVideo.name);
                        break;
                    case 2:
                        mPlayerSdkPlayInfo.setPlayUrl(1, url);
                        mSettingDefinitionList.add(1);
                        mSettingDefinitionNames.put(1, playVideo.name);
                        break;
                    default:
                        break;
                }
            }
            // Sorted ascending, so the fallback below picks the smallest value offered.
            Collections.sort(mSettingDefinitionList);
            int currentDefinition = 0;
            if (mVideoPlayer != null) {
                currentDefinition = mVideoPlayer.getCurrentDefinition();
            }
            // Starts from the saved definition, but a positive definition already active on the
            // player wins, so a new video keeps the current choice.
            int definition = Util.getCarouselSettingDefinition(this);
            if (currentDefinition > 0 && currentDefinition != definition) {
                definition = currentDefinition;
            }
            // If the wanted definition is not offered, the first, smallest one is used. E.g.
            // offered [2, 4, 16] with 8 wanted: no match by the last index, so 2 is chosen. With
            // nothing offered, the wanted value is kept.
            if (mSettingDefinitionList != null && mSettingDefinitionList.size() > 0) {
                for (int i = 0; i < mSettingDefinitionList.size(); i++) {
                    Integer value = mSettingDefinitionList.get(i);
                    if (definition == value.intValue()) {
                        break;
                    } else if (i == (mSettingDefinitionList.size() - 1)) {
                        definition = mSettingDefinitionList.get(0).intValue();
                    }
                }
            }
            // The chosen definition is saved, so the next video starts from it.
            Util.putCarouselSettingDefinition(this, definition);
            // The player view, hidden while switching, is shown again before playback starts.
            showPlayerView();
            if (mVideoPlayer != null) {
                //apply the chosen definition
                mVideoPlayer.changeDefinition(definition);
                //pass the address and correlation param
                setDataSource();
                //play video
                mVideoPlayer.play();
            }
        }
    }

    /**
     * Builds the play item from the URLs collected by play() and the fields set by the info
     * responses, seeking to the live point of the schedule.
     */
    private void setDataSource() {
        SohuPlayitemBuilder builder = new SohuPlayitemBuilder();
        builder.setOriginalUrl(mPlayerSdkPlayInfo.getOriginalUrl());
        builder.setHighUrl(mPlayerSdkPlayInfo.getHighUrl());
        builder.setSuperUrl(mPlayerSdkPlayInfo.getSuperUrl());
        builder.setBluerayUrl(mPlayerSdkPlayInfo.getBluerayUrl());
        builder.setFluencyUrl(mPlayerSdkPlayInfo.getFluencyUrl());
        builder.setFourkUrl(mPlayerSdkPlayInfo.getFourkUrl());
        // Seek offset is server time minus the scheduled start, in whole seconds. E.g. 1,000,000 −
        // 940,000 ms gives 60 s. A zero or negative result starts from the beginning, as happens
        // while mCurrentTimeFromServer is still zero.
        long timePartObj = mCurrentTimeFromServer - mPlayingVideoStartTime;
        int second = (int) (timePartObj / 1000);
        if (second > 0) {
            builder.setStartPosition(second * 1);
        }
        builder.setSid(mAid);               // 专辑id
        builder.setVid(mVid);            // 视频id
        builder.setTvVerId(mVid + "");     // 单集视频id
        builder.setTd(mTvLength + "");        // 片长
        builder.setLb("" + 1);
        // Only type 0 is labelled vrs; every other type is labelled pgc.
        if (mVideoType == 0) {
            builder.setMvvType("vrs");  // 视频来源类型：vrs、pgc
        } else {
            builder.setMvvType("pgc");
        }
        builder.setIsVr("0");                 // 是否VR视频，0：非VR视频，1：VR视频
        builder.setCatecode(mCategoryCode + "");  // 一级分类id
        builder.setCateid(mCategoryId + "");    // 二级分类id
        builder.setIsfee("0");            // 是否为收费视频，0：非收费视频，1：收费视频
        builder.setOttfee("0");            // 是否为OTT收费视频，0：非OTT收费视频，1：OTT收费视频
        StringBuilder sb = new StringBuilder();//这个为时间戳+设备号+vid
        sb.append(System.currentTimeMillis()).append(DeviceConstant.getGid(this)).append(mVid);
        builder.setPlayid(sb.toString());   // 播放ID
        builder.setType(2);
        if (mVideoPlayer != null) {
            mVideoPlayer.setDataSource(builder);
        }
    }

    /**
     * Get current definition value, which is the version id of video.
     *
     * @return version id
     */
    private int getCurrentDefinitionValue() {
        // Maps the player's active definition back to a version id, the inverse of the switch in
        // play(); e.g. 4 gives 21. With no player it returns -1, and an unknown definition gives
        // 1.
        if (mVideoPlayer == null) {
            return -1;
        }
        int definitionValue;
        switch (mVideoPlayer.getCurrentDefinition()) {
            case 2:
                definitionValue = 1;
                break;
            case 4:
                definitionValue = 21;
                break;
            case 32:
                definitionValue = 51;
                break;
            case 16:
                definitionValue = 32;
                break;
            case 8:
                definitionValue = 31;
                break;
            case 1:
                definitionValue = 2;
                break;
            default:
                definitionValue = 1;
                break;
        }
        return definitionValue;
    }

    /**
     * Exchange definition value.
     *
     * @param value the definition value
     * @return the int
     */
    private int exchangeDefinitionValue(int value) {
        // Same mapping as getCurrentDefinitionValue, applied to a definition chosen in settings
        // rather than the active one; e.g. 16 gives 32, and unknown values give 1.
        int definitionValue;
        switch (value) {
            case 2:
                definitionValue = 1;
                break;
            case 4:
                definitionValue = 21;
                break;
            case 32:
                definitionValue = 51;
                break;
            case 16:
                definitionValue = 32;
                break;
            case 8:
                definitionValue = 31;
                break;
            case 1:
                definitionValue = 2;
                break;
            default:
                definitionValue = 1;
                break;
        }
        return definitionValue;
    }
}
