/*
 * Runs a full-screen TV player that plays a looping carousel of channels, each with a schedule of
 * videos, starting each video at the offset implied by the server's clock. On entry, dealIntent
 * either plays the intent's vid directly or restores the last channel and requests server time and
 * the channel list. The channel list response picks the saved channel, or the first one, and hands
 * it to refreshData, which may request video info and the channel's schedule. The video info
 * response calls play(), which builds per-definition URLs, picks a definition and starts the
 * player. Remote-control keys, event-bus events from the list and setting adapters, and player
 * callbacks change the shared channel fields, while mHandler drives the delayed auto-hide of
 * overlays and the debounced channel and definition switches.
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
import com.cybenia.tv.vod.Hack;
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
 * Registers itself with the screen view in initView, so onVideoSize is where the logo cover is
 * sized and placed once the video's pixel size is known.
 */
public class CarouselPlayerSohuActivity extends BaseActivity implements VideoView.OnHideLogoListener {

    private static final String TAG = CarouselPlayerSohuActivity.class.getSimpleName();

    /**
     * Delay in milliseconds for all four auto-dismiss messages. Each send first removes the
     * pending one, so an overlay hides 8 s after the last key that re-armed it rather than 8 s
     * after it first appeared.
     */
    private static final int TIME_VIEW_AUTO_DISMISS = 8000;
    /**
     * A second BACK within this many milliseconds of the one that showed the exit toast finishes
     * the activity.
     */
    private static final int INTERVAL_DOUBLE_CLICK_BACK_KEY = 2000;
    /**
     * Debounce for up/down channel zapping. Because each send removes the pending message first,
     * only the position reached 500 ms after the last key press is actually played.
     */
    private static final int TIME_EXCHANGE_CHANNEL = 500;
    /**
     * Debounce for definition changes from the setting list, handled the same way as channel
     * changes.
     */
    private static final int TIME_EXCHANGE_DEFINITION = 500;
    /**
     * Threshold compared with the player's playedTime. Once it is reached, a single statistics
     * event is sent for the current channel selection.
     */
    private static final int TIME_PLAYED = 30000;
    /**
     * The "what" codes handled by mHandler. Each is posted only through its matching send method.
     */
    private static final int MSG_LIST_VIEW_AUTO_DISMISS = 1;
    private static final int MSG_PLAYING_VIEW_AUTO_DISMISS = 2;
    private static final int MSG_SETTING_VIEW_AUTO_DISMISS = 3;
    private static final int MSG_USER_GUIDE_VIEW_AUTO_DISMISS = 4;
    private static final int MSG_EXCHANGE_NEXT_CHANNEL = 5;
    private static final int MSG_EXCHANGE_DEFINITION = 6;

    /**
     * Only this one page of at most 99 channels is ever requested, so mChannelList never holds
     * more than the server returns for page 1.
     */
    private static final int DEFAULT_CHANNEL_PAGE = 1;
    private static final int DEFAULT_CHANNEL_PAGE_SIZE = 99;

    /**
     * Channel list from the most recent successful getChannelList with at least one entry.
     * mCurrentPosition indexes into it, and an empty or failed response leaves the previous list
     * in place.
     */
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList;
    /**
     * Schedule of the current channel. onComplete finds the playing entry by its start time and
     * advances to the next one. getVideoList empties it as soon as a new request is sent.
     */
    private List<CarouselVideo.DataEntity> mVideoList;
    private CarouselChannelListAdapter mChannelListAdapter;
    private CarouselVideoListAdapter mVideoListAdapter;
    private CarouselSettingAdapter mSettingAdapter;

    private CustomLinearLayoutManager mChannelListLayoutMgr;
    private CustomLinearLayoutManager mVideoListLayoutMgr;
    private CustomLinearLayoutManager mSettingLayoutMgr;

    /**
     * Definition setting values offered by the current video, rebuilt and sorted ascending by each
     * play(). The setting list reads it together with the names below.
     */
    private List<Integer> mSettingDefinitionList = new ArrayList<>();
    /** The server's name of each offered definition, shown by the setting list. */
    private final SparseArray<String> mSettingDefinitionNames = new SparseArray<>();
    private SohuScreenView mScreenContainer;
    private CustomLinearRecyclerView mChannelListView;
    private CustomLinearRecyclerView mVideoListView;
    private CustomLinearRecyclerView mSettingContent;
    private PlayerLoadingView mProgressBar;
    private RelativeLayout mLoadingContainer;
    private RelativeLayout mPlayingInfoContainer;
    private LinearLayout mPlayingInfoContainer2;
    private RelativeLayout mSettingContainer;
    private ImageView mArrowRight;
    private ImageView mUserGuide;

    private TextView mPlayingChannelIdView;
    private TextView mPlayingChannelNameView;
    private TextView mPlayingVideoNameView;
    private TextView mPlayingVideoStartTimeView;
    private TextView mErrorTipView;

    /**
     * Label texts kept so that onComplete and the list event can re-apply them to the info views.
     */
    private String mPlayingChannelName = "";
    private String mPlayingVideoName = "";

    /**
     * Holds the channel's order number (getOrder), which is what gets displayed, saved as the last
     * channel and matched against list entries. mRealChannelId holds getId(), which is what
     * schedule requests and statistics use.
     */
    private int mChannelId;
    private int mRealChannelId;
    /**
     * A value of 2 selects the album-info request and m3u8 URLs. Any other value uses the VRS info
     * request, but only 0 marks the play item as "vrs" in setDataSource.
     */
    private int mVideoType;
    private int mVid;
    /**
     * Start time of the playing schedule entry. setDataSource subtracts it from the server time
     * and divides by 1000, so both are treated as milliseconds.
     */
    private long mPlayingVideoStartTime;

    /**
     * Logo data copied from the latest info response. showLogo and the logo checks in onPrepared
     * and exchangeDefinition read these fields.
     */
    private String mDimension = "";
    private int mLogo;
    private int mLogoLeft;
    /**
     * Passed to the play item as its sid.
     */
    private int mAid; // playlist id
    private int mCategoryCode;
    private int mCategoryId;
    private int mTvLength;
    /**
     * hasLogo of the playlist entry for the active definition. play() sets it, and onPrepared and
     * exchangeDefinition look it up again by versionId.
     */
    private int mTvVerLogo;
    /**
     * Last value received from the setting event. It is stored for every value, but it only means
     * a definition when it is below 100.
     */
    private int mDefinitionValue;

    /**
     * Index into mChannelList. Up/down keys change it right away, and exchangeNextChannel plays
     * the entry it points at. getChannelList sets it to the matched channel, or to 0 when nothing
     * matches.
     */
    private int mCurrentPosition;
    /**
     * With true, UP steps to the previous index and DOWN to the next. With false the two are
     * swapped. Both directions wrap around the list ends.
     */
    private boolean mIsReversed = true; // 键盘和选台方向是否反转 (true表示不反转，false表示反转)
    /**
     * Makes the right arrow slide in only the first time it is shown after the channel list opens.
     * showChannelListView sets it back to true.
     */
    private boolean mIsFirstShowArrow = true;
    /**
     * Set when RIGHT or OK asks for a fresh channel list. While it is set, refreshData opens the
     * channel list and neither relabels nor restarts playback. onPause and the end of a schedule
     * clear it.
     */
    private boolean mIsRightOrOkKeyPressed;
    /**
     * Stays true until refreshData first shows the info bar with a valid vid. Until then a refresh
     * opens the channel list only when RIGHT or OK triggered it.
     */
    private boolean mIsFirstEnterPage = true;
    /**
     * Set by onPause. It makes onResume refresh the channel list, and makes getChannelList restart
     * the player even when the channel's video is unchanged. refreshData clears it.
     */
    private boolean mIsNeedResumed;
    /**
     * Allows one statistics event per channel selection. onProgressUpdated clears it, and every
     * channel switch sets it again.
     */
    private boolean mIsStatistics = true;
    /**
     * Set when the video-list event carries a channel id of 0 or less. mAnimationOut1 is nulled at
     * the same time so the lists hide without animation, and hideChannelListView reloads the
     * animation and clears this flag.
     */
    private boolean mIsEnterDetail;
    private boolean mFirstMove = true;
    /**
     * Stays 0 until the first valid server time response. With 0, setDataSource computes a
     * negative offset and sets no start position.
     */
    private long mCurrentTimeFromServer;
    private Animation mAnimationIn1;
    private Animation mAnimationIn2;
    private Animation mAnimationOut1;
    private Animation mAnimationOut2;

    /**
     * Wall-clock time of the BACK press that showed the exit toast.
     */
    private long mPreviousClickBackTime;

    /**
     * Playlist entries of the video last passed to play(). They are searched by versionId to find
     * hasLogo for a definition.
     */
    private List<PgcAlbumInfo.DataEntity.PlayListEntity> mPlayList;
    /**
     * Play URLs keyed by definition setting value, filled by play() and read by setDataSource.
     */
    private PlayerSdkPlayInfo mPlayerSdkPlayInfo;
    private ValsaRoPlayer mVideoPlayer;
    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, which is
     * the main thread. So handleMessage may touch views directly.
     */
    private Handler mHandler = new Handler() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // Auto-dismiss closes both lists together, since the video list is only opened
                // from the channel list.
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
                // Runs 500 ms after the last up/down key and plays whatever mCurrentPosition
                // points at by then.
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
     * Player callbacks. Most of them only log; the ones that matter drive the loading and error
     * views, the logo cover, statistics and moving on to the next schedule entry.
     */
    private PlayerMonitor mPlayerMonitor = new PlayerMonitor() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onPreparing() {
            super.onPreparing();
            LogManager.d("PlayerMonitor", "onPreparing");
            showLoading();
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            LogManager.d("PlayerMonitor", "onPrepared");
            hideLoading();
            hideErrorTipView();
            // Finds hasLogo for the definition the player reports, converting it to a versionId
            // first. The loop does not break, so if two entries share a versionId the last one
            // wins.
            if (mPlayList != null && mPlayList.size() > 0) {
                for (int i = 0; i < mPlayList.size(); i++) {
                    if (mPlayList.get(i).versionId == getCurrentDefinitionValue()) {
                        mTvVerLogo = mPlayList.get(i).hasLogo;
                    }
                }
                ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
                // Same rule as showLogo with the condition negated: no logo at all, or a type-0
                // video whose chosen version carries no logo.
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
        public void onError(PlayerError playerError, int what) {
            super.onError(playerError, what);
            LogManager.d("PlayerMonitor", "onError");
            // Reports the error to the statistics manager before showing the stopped-playback tip.
            RequestManager.getInstance().onPlayerErrorEvent(playerError.toString(), what, 0);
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
        public void onLoadFail(LoadFailure failure) {
            super.onLoadFail(failure);
            LogManager.d("PlayerMonitor", "onLoadFail");
        }

        // Any percent other than 100 shows the loading views, and exactly 100 hides them.
        // Visibility is only written when it actually changes.
        @Override
        public void onBuffering(int percent) {
            super.onBuffering(percent);
            LogManager.d("PlayerMonitor", "onBuffering");
            int needVisible = 0;
            if (percent != 100) {
                needVisible = View.VISIBLE;
            } else {
                needVisible = View.GONE;
            }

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
            // Looks for the entry whose start time equals the playing one and plays the entry
            // after it. For example, with start times 1000, 2000 and 3000 while 2000 is playing,
            // entry 3000 is loaded. If no entry matches, for example while the schedule is being
            // reloaded, nothing happens.
            if (mVideoList != null && mVideoList.size() > 0) {
                for (int i = 0; i < mVideoList.size(); i++) {
                    CarouselVideo.DataEntity dataEntity = mVideoList.get(i);
                    if (mPlayingVideoStartTime == dataEntity.getStartTime()) {
                        if (i < mVideoList.size() - 1) {
                            CarouselVideo.DataEntity dataEntity2 = mVideoList.get(i + 1);
                            mVid = dataEntity2.getVideoId();
                            // mVid has already been overwritten with the invalid id. The error tip
                            // replaces playback and the schedule does not advance any further.
                            if (mVid <= 0) {
                                mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                                showErrorTipView();
                                return;
                            }
                            mVideoType = dataEntity2.getDataType();
                            mPlayingVideoName = dataEntity2.getName();
                            mPlayingVideoStartTime = dataEntity2.getStartTime();
                            showLoading();
                            hideErrorTipView();
                            setPlayingChannelId(mChannelId);
                            setPlayingChannelName(mPlayingChannelName);
                            setPlayingVideoName(mPlayingVideoName);
                            setPlayingVideoStartTime(mPlayingVideoStartTime);
                            if (mVideoType == 2) {
                                getPgcVideoInfo(mVid);
                            } else {
                                getVrsVideoInfo(mVid);
                            }
                        } else { // 播完直接刷新节目单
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
        public void onProgressUpdated(int playedTime, int totalTime) {
            super.onProgressUpdated(playedTime, totalTime);
            LogManager.d("PlayerMonitor", "onProgressUpdated");
            // The statistics event fires at most once per selection. Its ids are, in order, the
            // real channel id, the channel order and the vid.
            if (playedTime >= TIME_PLAYED && mIsStatistics) {
                mIsStatistics = false;
                RequestManager.getInstance().onEvent(
                        "5_carousel_channel_list_show",
                        "5_carousel_channel_item_click",
                        mRealChannelId + "",
                        mChannelId + "",
                        mVid + "",
                        null,
                        null);
            }
        }

        @Override
        public void onPlayItemChanged(SohuPlayitemBuilder sohuPlayitemBuilder, int i) {
            super.onPlayItemChanged(sohuPlayitemBuilder, i);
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
        public void onPreviousNextStateChange(boolean b, boolean b1) {
            super.onPreviousNextStateChange(b, b1);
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
        public void onDecodeChanged(boolean isHardware, int action, int reason) {
            super.onDecodeChanged(isHardware, action, reason);
            LogManager.d("PlayerMonitor", "onDecodeChanged");
        }
    };

    /**
     * Playback statistics callbacks. Every one of them only writes a log line.
     */
    private final PlayStatCallback mStatCallback = new PlayStatCallback() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onVV(SohuPlayitemBuilder sohuPlayitemBuilder) {
            LogManager.d(TAG, "onVV");
        }

        @Override
        public void onRealVV(SohuPlayitemBuilder item, int loadingTime) {
            LogManager.d(TAG, "onRealVV, loadingTime:" + loadingTime);
        }

        @Override
        public void onHeartBeat(SohuPlayitemBuilder item, int currentTime) {
            LogManager.d(TAG, "onHeartBeat, currentTime:" + currentTime);
        }

        @Override
        public void onEnd(SohuPlayitemBuilder item, int playedTime, boolean fromUser) {
            LogManager.d(TAG, "onEnd, Have played time:" + playedTime + ",fromUser:" + fromUser);
        }
    };

    public CarouselPlayerSohuActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because initPlayer hands mScreenContainer to the player.
        // initPlayer must precede initData because dealIntent may stop the player. Animations load
        // last, and every show/hide method checks for a null animation.
        setContentView(R.layout.activity_carousel_player);
        initView();
        initPlayer();
        initData();
        initAnimations();

        // Frame setting 101 means windowed playback; any other stored value means full screen, the
        // same rule the setting event uses.
        if (Util.getCarouselSettingFrame(this) == 101) {
            mVideoPlayer.setIsFullScreen(false);
        } else {
            mVideoPlayer.setIsFullScreen(true);
        }

        // Key setting 1001 keeps the normal direction; any other stored value reverses up/down.
        if (Util.getCarouselSettingKey(this) == 1001) {
            mIsReversed = true;
        } else {
            mIsReversed = false;
        }

        RequestManager.getInstance().onEvent("5_carousel", "100001", null, null, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading is shown on every resume. The channel list is only reloaded after a pause,
        // because the first resume follows onCreate, which already requested it.
        showLoading();
        if (mIsNeedResumed) {
            hideVideoListView();
            hidePlayingInfoContainer();
            refreshChannelList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Marks that onResume must rebuild playback, and saves the channel order so a later launch
        // without a vid returns to it.
        mIsNeedResumed = true;
        mIsRightOrOkKeyPressed = false;
        Util.putCarouselPlayerLastChannelId(this, mChannelId);
        hideLogo();
        mVideoPlayer.stop(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player. onRestart builds a new one before onResume reloads the channel
        // list.
        mVideoPlayer.release();
        VideoPlayFlow.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages keeps pending auto-dismiss or switch messages from running against
        // released views and a null player.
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
        VideoPlayFlow.getInstance().release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The player was released in onStop, so a new one is needed before onResume plays
        // anything.
        initPlayer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hideLogo();
        // Replaces the player, then clears mIsNeedResumed so the onResume that follows does not
        // also reload the channel list while dealIntent drives playback.
        initPlayer();
        mIsNeedResumed = false;
        setIntent(intent);
        dealIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows every key while either list is sliding in or out, so focus and visibility are
        // not changed mid-animation.
        if (isViewAnimating(mChannelListView) || isViewAnimating(mVideoListView)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // While an overlay is open, the first UP only re-arms its auto-dismiss timer.
                // Zapping happens only when nothing is shown.
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else {
                    // Moves the position and shows its labels at once, but the switch itself is
                    // debounced. Example: with 5 channels, position 0 and the normal direction, UP
                    // goes to 4.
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
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList.get(mCurrentPosition);
                        setPlayingChannelId(data.getOrder());
                        setPlayingChannelName(data.getName());
                        setPlayingVideoName(data.getCurrentVideoName());
                        setPlayingVideoStartTime(data.getStartTime());
                        showPlayingInfoContainer();
                    }
                    // Posted even when the channel list is empty; exchangeNextChannel then returns
                    // without doing anything.
                    sendExchangeNextChannelMessage();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else {
                    // Mirror of UP: with the normal direction, DOWN from the last index wraps to
                    // 0.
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
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList.get(mCurrentPosition);
                        setPlayingChannelId(data.getOrder());
                        setPlayingChannelName(data.getName());
                        setPlayingVideoName(data.getCurrentVideoName());
                        setPlayingVideoStartTime(data.getStartTime());
                        showPlayingInfoContainer();
                    }
                    sendExchangeNextChannelMessage();
                }
                break;
            // LEFT is consumed only when it closes something. Otherwise it falls through to the
            // default handling.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                    return true;
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    // Returns focus to the focused channel row before the video list goes away,
                    // and shows the arrow that leads back into the schedule.
                    if (mChannelListAdapter != null && mChannelListAdapter.getFocusedView() != null) {
                        mChannelListAdapter.getFocusedView().requestFocus();
                    }
                    hideVideoListView();
                    showArrowRight();
                    return true;
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    hideChannelListView();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHideSettingViewMessage();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHideListViewMessage();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                } else {
                    // With nothing shown, RIGHT reloads the channel list. The set flag makes
                    // refreshData open the list instead of restarting playback.
                    mIsRightOrOkKeyPressed = true;
                    hideVideoListView();
                    hidePlayingInfoContainer();
                    refreshChannelList();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // OK first dismisses the guide, is swallowed while the settings are open, and is
                // passed on while the channel list is open so the focused row receives it.
                if (mUserGuide.getVisibility() == View.VISIBLE) {
                    hideUserGuide();
                    return true;
                } else if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    return true;
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                } else { // 点击OK键刷新节目单
                    // Also closes the settings before the refresh, since refreshData will open the
                    // channel list.
                    mIsRightOrOkKeyPressed = true;
                    hideVideoListView();
                    hidePlayingInfoContainer();
                    hideSettingContainer();
                    refreshChannelList();
                }
                break;
            default:
                break;
        }
        // Every path that did not return still reaches the default handler.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // BACK closes the topmost overlay in priority order: guide, settings, video list,
                // channel list. Only when nothing is open does it start the double-press exit.
                if (mUserGuide.getVisibility() == View.VISIBLE) {
                    hideUserGuide();
                } else if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    hideSettingContainer();
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    if (mChannelListAdapter != null && mChannelListAdapter.getFocusedView() != null) {
                        mChannelListAdapter.getFocusedView().requestFocus();
                    }
                    hideVideoListView();
                    showArrowRight();
                } else if (mChannelListView.getVisibility() == View.VISIBLE) {
                    hideChannelListView();
                } else {
                    // Example: a press at 0 ms shows the toast, and a press at 1500 ms finishes. A
                    // press at 2500 ms would instead show the toast again and restart the window.
                    if (System.currentTimeMillis() - mPreviousClickBackTime < INTERVAL_DOUBLE_CLICK_BACK_KEY) {
                        Util.putCarouselPlayerLastChannelId(this, mChannelId);
                        finish();
                    } else {
                        ToastUtils.showToast2(this, getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_back_tip));
                        mPreviousClickBackTime = System.currentTimeMillis();
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The settings open only while a video is playing, and opening them closes the
                // lists and the info bar.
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
            default:
                // Keys not handled here go to the default handler; handled ones report true.
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public void onVideoSize(int width, int height) {
        showLogo(width, height);
    }

    @Override
    public boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(CarouselChannelListEvent event) {
        if (event != null) {
            hideChannelListView();
            if (mChannelList != null && mChannelList.size() > 0) { // 点击item
                // The event position indexes mChannelList directly. The match is on order, which
                // is the value mChannelId holds.
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList.get(event.getPosition());

                if (data.getOrder() == mChannelId) { // 点击当前item
                    // Reselecting the current channel does not restart it. Only the labels are
                    // refreshed, or hidden when its vid is invalid.
                    if (mVid <= 0) { // "该频道有误"
                        hidePlayingInfoContainer();
                    } else {
                        mChannelId = data.getOrder();
                        mPlayingChannelName = data.getName();
                        mPlayingVideoName = data.getCurrentVideoName();
                        mPlayingVideoStartTime = data.getStartTime();
                        setPlayingChannelId(mChannelId);
                        setPlayingChannelName(mPlayingChannelName);
                        setPlayingVideoName(mPlayingVideoName);
                        setPlayingVideoStartTime(mPlayingVideoStartTime);
                        showPlayingInfoContainer();
                    }
                } else { // 点击其他item
                    // Switching works like exchangeNextChannel, but takes the entry from the event
                    // position and leaves mCurrentPosition where it was.
                    mVid = data.getVideoId();
                    mVideoType = data.getDataType();
                    mChannelId = data.getOrder();
                    mRealChannelId = data.getId();
                    mIsStatistics = true; // 开启点击item数据统计
                    mPlayingChannelName = data.getName();
                    mPlayingVideoName = data.getCurrentVideoName();
                    mPlayingVideoStartTime = data.getStartTime();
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
                    if (mVid <= 0) { // "该频道有误"
                        hidePlayingInfoContainer();
                        mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                        showErrorTipView();
                    } else {
                        showLoading();
                        hideErrorTipView();
                        showPlayingInfoContainer();
                        // Server time is refreshed alongside the info request so the start offset
                        // is computed from a recent clock.
                        getServerTime();
                        if (mVideoType == 2) {
                            getPgcVideoInfo(mVid);
                        } else {
                            getVrsVideoInfo(mVid);
                        }
                        if (mChannelId > 0) {
                            getVideoList(data.getId()); // 根据频道id
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CarouselSettingEvent event) {
        if (event != null) {
            // Values below 100 are definitions, values above 1000 are key direction (1001 normal,
            // 1002 reversed), and values from 100 to 1000 are frame settings.
            int value = event.getValue();
            mDefinitionValue = value;
            if (value < 100) { // 清晰度
                sendExchangeDefinitionMessage();
            } else if (value > 1000) {
                if (value == 1001) { // 键盘方向正常
                    // The toast differs depending on whether the direction actually changed or was
                    // already set.
                    if (!mIsReversed) {
                        mIsReversed = true;
                        ToastUtils.showToast2(
                                this,
                                getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_01)
                        );
                    } else {
                        ToastUtils.showToast2(
                                this,
                                getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_02)
                        );
                    }
                } else if (value == 1002) { // 键盘方向反转
                    if (mIsReversed) {
                        mIsReversed = false;
                        ToastUtils.showToast2(
                                this,
                                getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_03)
                        );
                    } else {
                        ToastUtils.showToast2(
                                this,
                                getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_04)
                        );
                    }
                }
            } else {
                // Frame value 101 selects windowed playback; every other frame value selects full
                // screen.
                if (value == 101) {
                    mVideoPlayer.setIsFullScreen(false);
                } else {
                    mVideoPlayer.setIsFullScreen(true);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CarouselVideoListEvent event) {
        if (event != null) {
            int channelId = event.getChannelId();
            // A positive channel id is a channel order. It is mapped to the real id to request the
            // schedule. If the order is not in the list, the empty video list is shown with no
            // request.
            if (channelId > 0) {
                showVideoListView();
                hideArrowRight();
                getServerTime();
                if (mChannelList != null && mChannelList.size() > 0) {
                    for (int i = 0; i < mChannelList.size(); i++) {
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList.get(i);
                        if (data.getOrder() == channelId) {
                            getVideoList(data.getId());
                            return;
                        }
                    }
                }
            } else {
                // OK进入详情页
                mIsEnterDetail = true;
                // Nulling the out animation makes both lists vanish without sliding.
                // hideChannelListView then reloads it because mIsEnterDetail is set.
                mAnimationOut1 = null;
                hideChannelListView();
                hideVideoListView();
            }
        }
    }

    private void initView() {
        mScreenContainer = (SohuScreenView) findViewById(R.id.screen_container);
        mChannelListView = (CustomLinearRecyclerView) findViewById(R.id.channel_list);
        mVideoListView = (CustomLinearRecyclerView) findViewById(R.id.video_list);
        mSettingContent = (CustomLinearRecyclerView) findViewById(R.id.setting_content);
        // No off-screen item view cache for either list.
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
        // The info bar is shown only after the first visit and when a positive vid is already
        // known.
        if (!Util.isFirstEnterCarouselPlayer(this) && mVid > 0) {
            showPlayingInfoContainer();
        }
    }

    private void initData() {
        dealIntent(getIntent());
    }

    /**
     * A null intent leaves every field as it was.
     */
    private void dealIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Missing extras give 0, so without a vid the saved-channel path below is taken.
        mVid = intent.getIntExtra("vid", 0);
        mVideoType = intent.getIntExtra("video_type", 0);
        // Channel details come from the adapter only once it exists. Otherwise the labels keep
        // their current values.
        if (mChannelListAdapter != null) {
            mChannelId = mChannelListAdapter.getChannelId();
            mPlayingVideoStartTime = mChannelListAdapter.getCurrentVideoStartTime();
            mPlayingChannelName = mChannelListAdapter.getCurrentChannelName();
            mPlayingVideoName = mChannelListAdapter.getCurrentVideoName();
        }
        if (mVid > 0) { // 点击节目单item播放
            showLoading();
            hideErrorTipView();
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
            // The schedule is only requested when the channel list is already loaded, because the
            // real id has to be looked up by order.
            if (mChannelId > 0 && (mChannelList != null && mChannelList.size() > 0)) {
                for (int i = 0; i < mChannelList.size(); i++) {
                    CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList.get(i);
                    if (data.getOrder() == mChannelId) {
                        getVideoList(data.getId());
                        return;
                    }
                }
            }
        } else {
            // Restores the saved order. The channel list response plays it, or the first channel
            // when that order is no longer listed.
            mChannelId = Util.getCarouselPlayerLastChannelId(this);
            getServerTime();
            getChannelList();
        }
    }

    private void initPlayer() {
        // Releases any previous player so only one instance holds the screen view. The same
        // monitor and stat callbacks are reattached to each new player.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        mVideoPlayer = new ValsaRoPlayer(this);
        mVideoPlayer.setSelectLocalPlayer(false);
        mVideoPlayer.setSohuScreenView(mScreenContainer);
        mVideoPlayer.setPlayerMonitor(mPlayerMonitor);
        mVideoPlayer.setPlayStatCallback(mStatCallback);
    }

    private void initAnimations() {
        mAnimationIn1 = AnimationUtils.loadAnimation(this, R.anim.in_from_left2);
        mAnimationIn2 = AnimationUtils.loadAnimation(this, R.anim.in_from_right2);
        mAnimationOut1 = AnimationUtils.loadAnimation(this, R.anim.out_to_left2);
        mAnimationOut2 = AnimationUtils.loadAnimation(this, R.anim.out_to_right2);
    }

    private boolean isViewAnimating(View view) {
        // True only between an animation's start and its end. A view with no animation, or a
        // finished one, counts as idle.
        if (view != null && view.getAnimation() != null && view.getAnimation().hasStarted() && !view.getAnimation().hasEnded()) {
            return true;
        }
        return false;
    }

    private void initChannelListData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> dataList) {
        // The adapter and layout manager are created once. Later channel lists reach the adapter
        // through setChannelList in refreshData.
        if (mChannelListAdapter == null) {
            mChannelListAdapter = new CarouselChannelListAdapter(this, dataList);
        }
        if (mChannelListLayoutMgr == null) {
            mChannelListLayoutMgr = new CustomLinearLayoutManager(this);
        }
        mChannelListLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        mChannelListLayoutMgr.setCustomPadding(
                getResources().getDimensionPixelSize(R.dimen.x463),
                getResources().getDimensionPixelSize(R.dimen.x463)
        );
        mChannelListView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mChannelListView.setAdapter(mChannelListAdapter);
        mChannelListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mChannelListView.setHasFixedSize(true);
        mChannelListView.setItemAnimator(new DefaultItemAnimator());
        mChannelListView.setLayoutManager(mChannelListLayoutMgr);

        // 第一次进入播放器页面显示操作栏
        if (Util.isFirstEnterCarouselPlayer(this)) {
            showUserGuide(); // 显示操作引导布局
            moveToPosition(mChannelListView, mChannelListLayoutMgr, mChannelListAdapter.getCurrentPosition());
            showChannelListView();
        }
    }

    private void initVideoListData(List<CarouselVideo.DataEntity> dataList) {
        if (mVideoListAdapter == null) {
            mVideoListAdapter = new CarouselVideoListAdapter(this, dataList);
        }
        // The server time is handed over before setCurrentPosition is called, so the position is
        // computed against that time.
        mVideoListAdapter.setCurrentTime(mCurrentTimeFromServer);
        mVideoListAdapter.setCurrentPosition();
        if (mVideoListLayoutMgr == null) {
            mVideoListLayoutMgr = new CustomLinearLayoutManager(this);
            mVideoListLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
            mVideoListLayoutMgr.setCustomPadding(
                    getResources().getDimensionPixelSize(R.dimen.x463),
                    getResources().getDimensionPixelSize(R.dimen.x463)
            );
        }
        mVideoListView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mVideoListView.setAdapter(mVideoListAdapter);
        mVideoListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mVideoListView.setHasFixedSize(true);
        mVideoListView.setItemAnimator(new DefaultItemAnimator());
        mVideoListView.setLayoutManager(mVideoListLayoutMgr);
    }

    private void initSettingData() {
        if (mSettingAdapter == null) {
            mSettingAdapter = new CarouselSettingAdapter(this);
        }
        if (mSettingLayoutMgr == null) {
            mSettingLayoutMgr = new CustomLinearLayoutManager(this);
            mSettingLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        }
        // Gives the adapter the definitions and names from the last play().
        mSettingAdapter.setDefinitionList(mSettingDefinitionList, mSettingDefinitionNames);
        mSettingContent.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        mSettingContent.setAdapter(mSettingAdapter);
        mSettingContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mSettingContent.setHasFixedSize(true);
        mSettingContent.setItemAnimator(new DefaultItemAnimator());
        mSettingContent.setLayoutManager(mSettingLayoutMgr);
    }

    private void showPlayerView() {
        if (mScreenContainer != null) {
            mScreenContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayerView() {
        if (mScreenContainer != null && mScreenContainer.getVisibility() == View.VISIBLE) {
            mScreenContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both views, while hideLoading hides only the container, which also hides the progress
     * bar inside it.
     */
    private void showLoading() {
        if (mLoadingContainer != null) {
            mLoadingContainer.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (mLoadingContainer != null && mLoadingContainer.getVisibility() == View.VISIBLE) {
            mLoadingContainer.setVisibility(View.GONE);
        }
    }

    private void showChannelListView() {
        // Acts only when the list is hidden, so each opening logs its statistics once and animates
        // once.
        if (mChannelListView != null && mChannelListView.getVisibility() != View.VISIBLE) {
            mChannelListView.setVisibility(View.VISIBLE);
            if (mAnimationIn1 != null) {
                mChannelListView.startAnimation(mAnimationIn1);
            }
            mIsFirstShowArrow = true;
            showArrowRight();
            // On the first visit no auto-dismiss is armed here; hideUserGuide arms it when the
            // guide closes.
            if (!Util.isFirstEnterCarouselPlayer(this)) { // not first enter carousel page
                sendHideListViewMessage();
            }
            RequestManager.getInstance().onEvent(
                    "5_carousel",
                    "5_carousel_channel_list_show",
                    null, null, null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_channel_list_show", "100001", null, null, null, null, null);
        }
    }

    private void hideChannelListView() {
        if (mChannelListView != null && mChannelListView.getVisibility() == View.VISIBLE) {
            if (mAnimationOut1 != null) {
                mChannelListView.startAnimation(mAnimationOut1);
            }
            mChannelListView.setVisibility(View.GONE);
        }
        // The arrow belongs to the channel list, so it is hidden even when the list was already
        // gone.
        hideArrowRight();
        // After a detail-triggered hide without animation, the out animation is restored for later
        // hides.
        if (mIsEnterDetail) {
            mIsEnterDetail = false;
            mAnimationOut1 = AnimationUtils.loadAnimation(this, R.anim.out_to_left2);
        }
    }

    private void showVideoListView() {
        if (mVideoListView != null && mVideoListView.getVisibility() != View.VISIBLE) {
            mVideoListView.setVisibility(View.VISIBLE);
            if (mAnimationIn1 != null) {
                mVideoListView.startAnimation(mAnimationIn1);
            }
            // Arms the shared list timer, so the schedule and the channel list close together.
            sendHideListViewMessage();
            RequestManager.getInstance().onEvent(
                    "5_carousel_channel_list_show",
                    "5_carousel_video_list_show",
                    mRealChannelId + "", mChannelId + "", null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_video_list_show", "100001", null, null, null, null, null);
        }
    }

    private void hideVideoListView() {
        if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
            if (mAnimationOut1 != null) {
                mVideoListView.startAnimation(mAnimationOut1);
            }
            mVideoListView.setVisibility(View.GONE);
        }
    }

    private void showArrowRight() {
        if (mArrowRight != null) {
            mArrowRight.setVisibility(View.VISIBLE);
            // Only the first show after the channel list opens is animated. Returning from the
            // video list shows the arrow without sliding.
            if (mIsFirstShowArrow) {
                if (mAnimationIn1 != null) {
                    mArrowRight.startAnimation(mAnimationIn1);
                }
                mIsFirstShowArrow = false;
            }
        }
    }

    private void hideArrowRight() {
        if (mArrowRight != null && mArrowRight.getVisibility() == View.VISIBLE) {
            mArrowRight.setVisibility(View.GONE);
        }
    }

    private void showUserGuide() {
        if (mUserGuide != null) {
            mUserGuide.setVisibility(View.VISIBLE);
            // The guide hides itself after 8 s unless OK or BACK closes it first.
            sendHideUserGuideViewMessage();
        }
    }

    private void hideUserGuide() {
        if (mUserGuide != null && mUserGuide.getVisibility() == View.VISIBLE) {
            mUserGuide.setVisibility(View.GONE);
            // Closing the guide ends the first-visit state: it arms the list dismiss that
            // showChannelListView skipped, and records that the guide has been seen.
            if (Util.isFirstEnterCarouselPlayer(this)) {
                sendHideListViewMessage();
                Util.setFirstEnterCarouselPlayer(this, false);
            }
        }
    }

    private void showPlayingInfoContainer() {
        if (mPlayingInfoContainer != null) {
            mPlayingInfoContainer.setVisibility(View.VISIBLE);
            mPlayingInfoContainer2.setVisibility(View.VISIBLE);

            // A marquee only scrolls while the TextView is selected, so both are set together.
            mPlayingVideoNameView.setSelected(true);
            mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            sendHidePlayingViewMessage();
        }
    }

    private void hidePlayingInfoContainer() {
        if (mPlayingInfoContainer != null && mPlayingInfoContainer.getVisibility() == View.VISIBLE) {
            mPlayingInfoContainer.setVisibility(View.GONE);
        }
        if (mPlayingInfoContainer2 != null && mPlayingInfoContainer2.getVisibility() == View.VISIBLE) {
            mPlayingInfoContainer2.setVisibility(View.GONE);
        }
        // Restores plain end-ellipsis and stops the marquee even when the bar was already hidden.
        mPlayingVideoNameView.setSelected(false);
        mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.END);
    }

    private void showSettingContainer() {
        if (mSettingContainer != null) {
            // The first opening builds the adapter. Later openings reload the definitions so they
            // match the video now playing.
            if (mSettingAdapter == null) {
                initSettingData();
            } else {
                mSettingAdapter.setDefinitionList(mSettingDefinitionList, mSettingDefinitionNames);
                mSettingAdapter.notifyDataSetChanged();
            }
            mSettingContainer.setVisibility(View.VISIBLE);
            // The settings slide in and out with the right-side animations, unlike the lists.
            mSettingContainer.startAnimation(mAnimationIn2);
            sendHideSettingViewMessage();
            RequestManager.getInstance().onEvent(
                    "5_carousel",
                    "5_carousel_setting_menu_key_show",
                    null, null, null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_setting_menu_key_show", "100001", null, null, null, null, null);
        }
    }

    private void hideSettingContainer() {
        if (mSettingContainer != null && mSettingContainer.getVisibility() == View.VISIBLE) {
            mSettingContainer.startAnimation(mAnimationOut2);
            mSettingContainer.setVisibility(View.GONE);
        }
    }

    private void showErrorTipView() {
        if (mErrorTipView != null) {
            mErrorTipView.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorTipView() {
        if (mErrorTipView != null && mErrorTipView.getVisibility() == View.VISIBLE) {
            mErrorTipView.setVisibility(View.GONE);
        }
    }

    private void showLogo(int realWidth, int realHeight) {
        LogManager.d("coverView", "logo = " + mLogo + ", logoleft = " + mLogoLeft + ", dimension = " + mDimension + ", realWidth = " + realWidth + ", realHeight = " + realHeight);

        float videoWidth = realWidth;
        float videoHeight = realHeight;
        // Sizes the logo relative to the video area inside the screen, not the whole screen.
        // Example: a 1280x720 video has a ratio equal to 16/9, so on a 1920x1080 display it fills
        // the width at 1920x1080.
        float radio = videoWidth / videoHeight;
        ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
        imageCover.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mLogo != 0 && (mVideoType != 0 || mTvVerLogo != 0)) {
            WindowManager manager = getWindowManager();
            Display display = manager.getDefaultDisplay();
            final int bWidth = display.getWidth();
            final int bHeight = display.getHeight();
            int actualWidth, actualHeight;
            // Example of the other branch: a 1440x1080 video on a 1920x1080 display fills the
            // height at 1440 wide, leaving 240 px on each side that the margins below skip.
            if (radio >= 16f / 9) { // full width
                actualWidth = bWidth;
                actualHeight = (int) ((bWidth / videoWidth) * videoHeight);
            } else { // full height
                actualHeight = bHeight;
                actualWidth = (int) ((bHeight / videoHeight) * videoWidth);
            }

            // Top-left case, for the 1920x1080 area: box 307x172, left margin 57 (3% of width),
            // top margin 30 (2.8% of height).
            if (mLogoLeft == 4) { // 左上角
                RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams((int) (actualWidth * 0.16), (int) (actualHeight * 0.16));
                logoLayoutParams.leftMargin = (int) (actualWidth * 0.03 + (bWidth - actualWidth) / 2.0);
                logoLayoutParams.topMargin = (int) (actualHeight * 0.028 + (bHeight - actualHeight) / 2.0);
                imageCover.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageCover.setLayoutParams(logoLayoutParams);
            } else { // 其他位置
                // Right-side case, same area: box 307x183, left margin 1920 − 307.2 − 57.6 = 1555,
                // top margin 16.
                RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams((int) (actualWidth * 0.16), (int) (actualHeight * 0.17));
                logoLayoutParams.leftMargin = (int) (bWidth - (bWidth - actualWidth) / 2.0 - actualWidth * 0.16 - actualWidth * 0.03);
                logoLayoutParams.topMargin = (int) (actualHeight * 0.015 + (bHeight - actualHeight) / 2.0);
                imageCover.setLayoutParams(logoLayoutParams);
            }

            imageCover.setVisibility(View.VISIBLE);
        } else {
            imageCover.setVisibility(View.GONE);
        }
    }

    private void hideLogo() {
        ImageView imageCover = (ImageView) findViewById(R.id.image_cover);
        // isShown also checks the ancestors, so the cover is left alone when a parent hides it.
        if (imageCover.isShown()) {
            imageCover.setVisibility(View.GONE);
        }
    }

    private void setPlayingChannelId(int channelId) {
        if (mPlayingChannelIdView != null) {
            mPlayingChannelIdView.setText(FormatUtils.formatNumber2(channelId));
        }
    }

    private void setPlayingChannelName(String name) {
        if (mPlayingChannelNameView != null) {
            mPlayingChannelNameView.setText(name);
        }
    }

    private void setPlayingVideoName(String name) {
        if (mPlayingVideoNameView != null) {
            mPlayingVideoNameView.setText(name);
        }
    }

    private void setPlayingVideoStartTime(long startTime) {
        if (mPlayingVideoStartTimeView != null) {
            mPlayingVideoStartTimeView.setText(FormatUtils.formatDate3(startTime));
        }
    }

    private void sendHideListViewMessage() {
        // Removing before sending means each call restarts the delay instead of queueing a second
        // message.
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

    private void sendExchangeNextChannelMessage() {
        mHandler.removeMessages(MSG_EXCHANGE_NEXT_CHANNEL);
        mHandler.sendEmptyMessageDelayed(MSG_EXCHANGE_NEXT_CHANNEL, TIME_EXCHANGE_CHANNEL);
    }

    private void sendExchangeDefinitionMessage() {
        mHandler.removeMessages(MSG_EXCHANGE_DEFINITION);
        mHandler.sendEmptyMessageDelayed(MSG_EXCHANGE_DEFINITION, TIME_EXCHANGE_DEFINITION);
    }

    private void exchangeNextChannel() {
        // Reached 500 ms after the last up/down key. It plays the entry at mCurrentPosition as set
        // by the key handler.
        if (mChannelList == null || mChannelList.size() <= 0) {
            return;
        }

        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList.get(mCurrentPosition);
        mVid = data.getVideoId();
        mVideoType = data.getDataType();
        mChannelId = data.getOrder();
        mRealChannelId = data.getId();
        mIsStatistics = true; // 开启点击item数据统计
        mPlayingChannelName = data.getName();
        mPlayingVideoName = data.getCurrentVideoName();
        mPlayingVideoStartTime = data.getStartTime();
        if (mChannelListAdapter != null) {
            mChannelListAdapter.setChannelId(mChannelId);
        }
        // Saves the order right away, so the channel is restored even if the activity ends before
        // playback starts.
        Util.putCarouselPlayerLastChannelId(this, mChannelId);
        hideLogo();
        // The old picture and logo are hidden and the player stopped before the info request goes
        // out. play() shows the screen view again.
        hidePlayerView();
        mVideoPlayer.stop(true);
        setPlayingChannelId(mChannelId);
        setPlayingChannelName(mPlayingChannelName);
        setPlayingVideoName(mPlayingVideoName);
        setPlayingVideoStartTime(mPlayingVideoStartTime);
        // A vid of 0 or less means the channel has nothing playable. Only the error tip is shown
        // and no requests are sent.
        if (mVid <= 0) { // "该频道有误"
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
                // Schedule requests take the real id, not the order held in mChannelId.
                getVideoList(mRealChannelId); // 根据频道id
            }
        }
    }

    private void exchangeDefinition() {
        if (mVideoPlayer != null) {
            // mDefinitionValue is a setting value. It is converted to a versionId only to find the
            // matching hasLogo for the cover.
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

    private void refreshChannelList() {
        // The two requests are independent, and Volley delivers whichever response completes
        // first.
        getServerTime();
        getChannelList();
    }

    private void moveToPosition(RecyclerView recyclerView, LinearLayoutManager linearLayoutMgr, int position) {
        linearLayoutMgr.findFirstCompletelyVisibleItemPosition();
        linearLayoutMgr.findLastCompletelyVisibleItemPosition();
        // smoothScrollToPosition starts a scroll, and scrollToPositionWithOffset then places the
        // row a fixed x463 pixels from the top.
        recyclerView.smoothScrollToPosition(position);
        linearLayoutMgr.scrollToPositionWithOffset(position, getResources().getDimensionPixelSize(R.dimen.x463));
    }

    /**
     * 根据不同情况刷新播放器等数据
     *
     * @param needPlay true表示需要刷新播放器，false表示不需要刷新播放器
     */
    private void refreshData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> dataList,
                             CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data, boolean needPlay) {
        // mVid is not set here. Callers assign it before calling, and getChannelList only changes
        // it when the channel's video differs.
        mVideoType = data.getDataType();
        mChannelId = data.getOrder();
        mRealChannelId = data.getId();
        mPlayingChannelName = data.getName();
        mPlayingVideoName = data.getCurrentVideoName();
        mPlayingVideoStartTime = data.getStartTime();
        Util.putCarouselPlayerLastChannelId(this, mChannelId);

        // After a resume only the info bar returns. The adapter keeps its old list and the channel
        // list stays closed.
        if (mIsNeedResumed) {
            showPlayingInfoContainer();
            mIsNeedResumed = false;
        } else {
            if (mChannelListAdapter != null) {
                mChannelListAdapter.setChannelList(dataList);
            } else {
                initChannelListData(dataList);
            }
            // Every refresh after the first one, or any key-triggered one, hides the info bar and
            // opens the channel list at the current channel.
            if ((!mIsFirstEnterPage) || mIsRightOrOkKeyPressed) {
                hidePlayingInfoContainer();
                moveToPosition(mChannelListView, mChannelListLayoutMgr, mChannelListAdapter.getCurrentPosition());
                showChannelListView();
            }
        }
        if (mVid <= 0) {
            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            showErrorTipView();
        } else {
            // Labels are rewritten only when playback is being restarted by a non-key refresh, so
            // key-triggered list openings leave the bar as it was.
            if (needPlay && !mIsRightOrOkKeyPressed) {
                setPlayingChannelId(mChannelId);
                setPlayingChannelName(mPlayingChannelName);
                setPlayingVideoName(mPlayingVideoName);
                setPlayingVideoStartTime(mPlayingVideoStartTime);
            }
            // 第一次进入播放器页面显示播放控制栏
            if (mIsFirstEnterPage && (mVid > 0) && (mChannelListView.getVisibility() != View.VISIBLE)) {
                mIsFirstEnterPage = false;
                showPlayingInfoContainer();
            }
            if (needPlay && (!mIsRightOrOkKeyPressed)) {
                if (mVideoType == 2) {
                    getPgcVideoInfo(mVid);
                } else {
                    getVrsVideoInfo(mVid);
                }
            }
            if (mChannelId > 0) {
                // The schedule is requested whenever the order is positive, even when playback is
                // not restarted.
                getVideoList(data.getId()); // 根据频道id
            }
        }
    }

    //------------------------------------------------------------------------------
    // 获取服务器时间
    //------------------------------------------------------------------------------
    private void getServerTime() {
        Request<CarouselServerTime> request = new GsonRequest<CarouselServerTime>(
                Request.Method.GET,
                UrlWrapper.getCarouselServerTimeUrl(),
                CarouselServerTime.class,
                new Response.Listener<CarouselServerTime>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(CarouselServerTime response) {
                        // Accepted only when status is 0 and the time is positive; otherwise the
                        // server message is toasted. Network errors are only logged and leave the
                        // old time in place.
                        if (response != null) {
                            long time = response.getData();
                            int status = response.getStatus();
                            if (status == 0 && time > 0) {
                                mCurrentTimeFromServer = time;
                            } else {
                                ToastUtils.showToast2(CarouselPlayerSohuActivity.this, response.getMessage());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getServerTime() - onErrorResponse()");
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    //------------------------------------------------------------------------------
    // 频道列表
    //------------------------------------------------------------------------------
    private void getChannelList() {
        Request<CarouselChannel> request = new GsonRequest<CarouselChannel>(
                Request.Method.GET,
                UrlWrapper.getCarouselChannelListUrl(DEFAULT_CHANNEL_PAGE, DEFAULT_CHANNEL_PAGE_SIZE),
                CarouselChannel.class,
                new Response.Listener<CarouselChannel>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(CarouselChannel response) {
                        if (response != null) {
                            CarouselChannel.DataEntity data = response.getData();
                            int status = response.getStatus();
                            if (status == 0 && data != null) {
                                CarouselChannel.DataEntity.ResultEntity result = data.getResult();
                                if (result != null) {
                                    List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> dataList =
                                            result.getLoopChannels();
                                    if (dataList != null && dataList.size() > 0) {
                                        mChannelList = dataList;
                                        // mCurrentPosition tracks i, so after the break it indexes
                                        // the matched channel. Example: orders [1, 2, 3] and saved
                                        // order 5 give no match; at i = 2 the first channel is
                                        // taken instead.
                                        for (int i = 0; i < dataList.size(); i++) {
                                            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data2 = dataList.get(i);
                                            int channelId = data2.getOrder();
                                            int videoId = data2.getVideoId();
                                            mCurrentPosition = i;
                                            if (mChannelId == channelId) {
                                                // With the same video still current, playback is
                                                // restarted only after a resume. A plain refresh
                                                // just updates the lists.
                                                if (mVid == videoId) {
                                                    // 同一视频时仅在恢复页面后刷新播放器
                                                    if (mIsNeedResumed) {
                                                        refreshData(dataList, data2, true);
                                                    } else {
                                                        refreshData(dataList, data2, false);
                                                    }
                                                } else {
                                                    mVid = videoId;
                                                    refreshData(dataList, data2, true);
                                                }
                                                break;
                                            }
                                            // A match at the last index breaks before this test,
                                            // so the fallback runs only when no order matched.
                                            if (i == dataList.size() - 1) {
                                                mCurrentPosition = 0;
                                                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data3 = dataList.get(0);
                                                mVid = data3.getVideoId();
                                                mChannelId = data3.getOrder();
                                                mRealChannelId = data3.getId();
                                                refreshData(dataList, data3, true);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast2(CarouselPlayerSohuActivity.this, response.getMessage());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getChannelList() - onErrorResponse()");
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    //------------------------------------------------------------------------------
    // 节目单列表
    //------------------------------------------------------------------------------
    private void getVideoList(int channelId) {
        // The old schedule is emptied before the request, so onComplete finds no entry until the
        // new one arrives.
        if (mVideoList != null) {
            mVideoList.clear();
        }
        Request<CarouselVideo> request = new GsonRequest<CarouselVideo>(
                Request.Method.GET,
                UrlWrapper.getCarouselVideoListUrl(channelId),
                CarouselVideo.class,
                new Response.Listener<CarouselVideo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(CarouselVideo response) {
                        if (response != null) {
                            List<CarouselVideo.DataEntity> data = response.getData();
                            int status = response.getStatus();
                            if (status == 0 && data != null) {
                                // An empty schedule is ignored and the emptied list stays in use.
                                if (data.size() > 0) {
                                    if (mVideoList != null) {
                                        mVideoList.clear();
                                    }
                                    mVideoList = data;
                                    if (mVideoListAdapter != null) {
                                        mVideoListAdapter.setCurrentTime(mCurrentTimeFromServer);
                                        mVideoListAdapter.setVideoList(mVideoList);
                                    } else {
                                        initVideoListData(mVideoList);
                                    }
                                    // Scrolls to the current entry only while the schedule is
                                    // visible. Hidden lists are positioned by the adapter when
                                    // they open.
                                    if ((mVideoListView != null) && (mVideoListView.getVisibility() == View.VISIBLE)) {
                                        moveToPosition(mVideoListView, mVideoListLayoutMgr, mVideoListAdapter.getCurrentPosition());
                                    }
                                }
                            } else {
                                ToastUtils.showToast2(CarouselPlayerSohuActivity.this, response.getMessage());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getVideoList() - onErrorResponse()");
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    //------------------------------------------------------------------------------
    // 获取视频相关信息(VRS)
    //------------------------------------------------------------------------------
    private void getVrsVideoInfo(int vid) {
        Request<VideoInfo> request = new GsonRequest<VideoInfo>(
                Request.Method.GET,
                UrlWrapper.getVideoInfoUrl(false, vid, Util.getPartnerNo(this)),
                VideoInfo.class,
                new Response.Listener<VideoInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(VideoInfo response) {
                        VideoInfo.DataEntity data = response.getData();
                        int status = response.getStatus();
                        // Status 500 or a missing payload shows the channel error tip. Any other
                        // non-zero status toasts the server message. Only status 0 stores the logo
                        // and category data and starts playback.
                        if (status != 500 && data != null) {
                            if (status == 0 && data != null) {
                                mAid = data.getPlaylistId();
                                mTvLength = data.tvLength;
                                mCategoryCode = data.getCategoryCode();
                                mCategoryId = data.getCategoryId();
                                VideoInfo.DataEntity.LogoInfoEntity logoInfoEntity = data.getLogoInfo();
                                mLogo = logoInfoEntity.getLogo();
                                mLogoLeft = logoInfoEntity.getLogoleft();
                                mDimension = logoInfoEntity.getDimension();
                                play(data.getPlayInfo());
                            } else {
                                ToastUtils.showToast2(CarouselPlayerSohuActivity.this, response.getMessage());
                            }
                        } else {
                            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                            showErrorTipView();
                        }
                    }
                },
                new Response.ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getVrsVideoInfo() - onErrorResponse()");
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    //------------------------------------------------------------------------------
    // 获取视频相关信息（PGC节目）
    //------------------------------------------------------------------------------
    private void getPgcVideoInfo(int vid) {
        Request request = new GsonRequest<PgcAlbumInfo>(
                Request.Method.GET,
                UrlWrapper.getPgcAlbumInfoUrl(vid),
                PgcAlbumInfo.class,
                new Response.Listener<PgcAlbumInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onResponse(PgcAlbumInfo response) {
                        PgcAlbumInfo.DataEntity data = response.getData();
                        int status = response.getStatus();
                        // Same status handling as the VRS request. The album response gives its
                        // own playlist, and the category id is fixed at 0.
                        if (status != 500 && data != null) {
                            if (status == 0 && data != null) {
                                mAid = data.getPlayListId();
                                mTvLength = data.getVideoLength();
                                mCategoryCode = data.getCateCodeFirst();
                                mCategoryId = 0; // 有一栏就写0
                                PgcAlbumInfo.DataEntity.LogoInfoEntity logoInfoEntity = data.getLogoInfo();
                                mLogo = logoInfoEntity.getLogo();
                                mLogoLeft = logoInfoEntity.getLogoleft();
                                mDimension = logoInfoEntity.getDimension();
                                play(data.getPlayList()); // 播放PGC片源
                            } else {
                                ToastUtils.showToast2(CarouselPlayerSohuActivity.this, response.getMessage());
                            }
                        } else {
                            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
                            showErrorTipView();
                        }
                    }
                },
                new Response.ErrorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.d(TAG, "getPgcVideoInfo() - onErrorResponse()");
                    }
                }
        );
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    private void play(List<PgcAlbumInfo.DataEntity.PlayListEntity> list) {
        // A null playlist shows the stopped-playback tip and leaves the previous player state in
        // place.
        if (list == null) {
            // 后台数据为null时界面显示停播状态
            mErrorTipView.setText(getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip2));
            showErrorTipView();
        } else {
            mPlayList = list;

            mPlayerSdkPlayInfo = new PlayerSdkPlayInfo();
            String url = "";
            if (mSettingDefinitionList != null && mSettingDefinitionList.size() > 0) {
                mSettingDefinitionList.clear();
            }
            mSettingDefinitionNames.clear();
            for (int i = 0; i < list.size(); i++) {
                PgcAlbumInfo.DataEntity.PlayListEntity playListEntity = list.get(i);
                // Type 2 plays m3u8 URLs with the logo flag forced to 0. Other types use each
                // entry's url and hasLogo, so after the loop the flag holds the last entry's
                // value.
                if (mVideoType == 2) {
                    url = playListEntity.m3u8Url;
                    mTvVerLogo = 0; // 走PGC流程logo设置为0
                } else {
                    url = playListEntity.url;
                    mTvVerLogo = playListEntity.hasLogo;
                }
                // versionId -> 对应的清晰度设置值
                switch (playListEntity.versionId) {
                    case 1:
                        mPlayerSdkPlayInfo.setPlayUrl(2, url);
                        mSettingDefinitionList.add(2);
                        mSettingDefinitionNames.put(2, playListEntity.name);
                        break;
                    case 2:
                        mPlayerSdkPlayInfo.setPlayUrl(1, url);
                        mSettingDefinitionList.add(1);
                        mSettingDefinitionNames.put(1, playListEntity.name);
                        break;
                    case 21:
                        mPlayerSdkPlayInfo.setPlayUrl(4, url);
                        mSettingDefinitionList.add(4);
                        mSettingDefinitionNames.put(4, playListEntity.name);
                        break;
                    case 31:
                        mPlayerSdkPlayInfo.setPlayUrl(8, url);
                        mSettingDefinitionList.add(8);
                        mSettingDefinitionNames.put(8, playListEntity.name);
                        break;
                    case 32:
                        mPlayerSdkPlayInfo.setPlayUrl(16, url);
                        mSettingDefinitionList.add(16);
                        mSettingDefinitionNames.put(16, playListEntity.name);
                        break;
                    case 51:
                        mPlayerSdkPlayInfo.setPlayUrl(32, url);
                        mSettingDefinitionList.add(32);
                        mSettingDefinitionNames.put(32, playListEntity.name);
                        break;
                }
            }
            Collections.sort(mSettingDefinitionList);
            int currentDefinition = 0;
            if (mVideoPlayer != null) {
                currentDefinition = mVideoPlayer.getCurrentDefinition(); // the returned value may be 0.
            }
            int definitionValue = Util.getCarouselSettingDefinition(this);
            // The player's own non-zero definition wins over the stored one. Example: stored 8,
            // player 0, offered [1, 2, 4]: 8 is not offered, so the smallest, 1, is chosen.
            if (currentDefinition > 0 && currentDefinition != definitionValue) {
                definitionValue = currentDefinition;
            }
            if (mSettingDefinitionList != null && mSettingDefinitionList.size() > 0) {
                for (int i = 0; i < mSettingDefinitionList.size(); i++) {
                    Integer data = mSettingDefinitionList.get(i);
                    if (definitionValue == data.intValue()) {
                        break;
                    }
                    if (i == (mSettingDefinitionList.size() - 1)) {
                        definitionValue = mSettingDefinitionList.get(0);
                    }
                }
            }
            // The chosen value is stored, so the next video starts at it when it is offered.
            Util.putCarouselSettingDefinition(this, definitionValue);

            showPlayerView();
            if (mVideoPlayer != null) {
                // The definition is set before the data source, then play starts. setDataSource
                // reads the URLs built above.
                mVideoPlayer.changeDefinition(definitionValue);
                setDataSource();
                mVideoPlayer.play();
            }
        }
    }

    private void setDataSource() {
        final SohuPlayitemBuilder item = new SohuPlayitemBuilder();
        item.setOriginalUrl(mPlayerSdkPlayInfo.getOriginalUrl());
        item.setHighUrl(mPlayerSdkPlayInfo.getHighUrl());
        item.setSuperUrl(mPlayerSdkPlayInfo.getSuperUrl());
        item.setBluerayUrl(mPlayerSdkPlayInfo.getBluerayUrl());
        item.setFluencyUrl(mPlayerSdkPlayInfo.getFluencyUrl());
        item.setFourkUrl(mPlayerSdkPlayInfo.getFourkUrl());
        // Example: a server time of 1,000,000 ms and a start of 940,000 ms give 60 s into the
        // video. A zero or negative offset sets no start position, so the video starts from its
        // beginning.
        int startPosition = (int) ((mCurrentTimeFromServer - mPlayingVideoStartTime) / 1000);
        if (startPosition > 0) {
            item.setStartPosition(startPosition);
        }
        item.setSid(mAid);
        item.setVid(mVid);
        item.setTvVerId(mVid + "");
        item.setTd(mTvLength + "");
        item.setLb(String.valueOf(1));
        // Only type 0 is reported as "vrs"; every other type is reported as "pgc".
        if (mVideoType == 0) {
            item.setMvvType("vrs");
        } else {
            item.setMvvType("pgc");
        }
        item.setIsVr("0");
        item.setCatecode(mCategoryCode + "");
        item.setCateid(mCategoryId + "");
        item.setIsfee("0");
        item.setOttfee("0");
        StringBuilder playId = new StringBuilder();
        // The play id concatenates the current milliseconds, the device gid and the vid as digits
        // with no separators.
        playId.append(System.currentTimeMillis()).append(DeviceConstant.getGid(CarouselPlayerSohuActivity.this)).append(mVid);
        item.setPlayid(playId.toString());
        item.setType(2);
        if (mVideoPlayer != null) {
            mVideoPlayer.setDataSource(item);
        }
    }

    /**
     * 返回当前清晰度对应的 versionId
     */
    private int getCurrentDefinitionValue() {
        // Converts the player's definition back to a versionId, the inverse of play()'s mapping.
        // Setting value 2 has no case and falls to the default 1, which is its versionId. The
        // result is -1 when no player exists.
        int definitionValue = 1;
        if (mVideoPlayer == null) {
            definitionValue = -1;
        } else {
            switch (mVideoPlayer.getCurrentDefinition()) {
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
            }
        }
        return definitionValue;
    }

    /**
     * 将清晰度设置值转换为对应的 versionId
     *
     * @param value 清晰度设置值
     */
    private int exchangeDefinitionValue(int value) {
        // Same conversion as getCurrentDefinitionValue, but for a given setting value. Value 2 and
        // any unlisted value give 1.
        int definitionValue = 1;
        switch (value) {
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
        }
        return definitionValue;
    }

}
