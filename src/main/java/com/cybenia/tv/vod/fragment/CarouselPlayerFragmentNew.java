/*
 * Runs a carousel TV player screen, either filling its own activity or embedded as a small window
 * that can switch to full screen. Over the video it shows a channel list, a per-channel video
 * list, a settings menu, a user guide and a playing-info overlay. Keys forwarded by the host
 * (dispatchKeyEvent, onKeyDown, onKeyUp), taps, and adapter clicks open and close these overlays
 * and move between channels. The presenter loads channel lists, video lists and video info, then
 * calls back into view methods such as onGetChannelList and updateVideoAdapter. One Handler runs
 * every delayed step: overlay auto-dismiss, debounced channel and definition switching, and
 * opening the video list. startInNewActivity, read from the arguments in onCreate, must be set
 * before onCreateView, because view setup and most overlay methods branch on it.
 */
package com.cybenia.tv.vod.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.adapter.CarouselChannelListAdapter;
import com.cybenia.tv.vod.adapter.CarouselSettingAdapter;
import com.cybenia.tv.vod.adapter.CarouselVideoListAdapter;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.CarouselVideo;
import com.cybenia.tv.vod.lib.push.event.CarouselChannelChangeEvent;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.DividerItemDecoration;
import com.cybenia.tv.vod.presenter.CarouselPlayerContract;
import com.cybenia.tv.vod.presenter.CarouselPlayerPresenterImpl;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.utils.PointReportHelper;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.widget.PlayerLoadingView;
import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.widget.SohuScreenView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the channel, video and settings adapters. When embedded rather
 * than started in its own activity, it is also the key listener of its own root view.
 */
public class CarouselPlayerFragmentNew extends MvpBaseFragment<CarouselPlayerContract.Presenter>
                                    implements CarouselPlayerContract.View,
                                    CarouselChannelListAdapter.onChannelListItemClickListener,
                                    CarouselVideoListAdapter.OnCarouselVideoItemClickListener,
                                    CarouselSettingAdapter.OnSettingItemClickListener,
                                    View.OnKeyListener {
    /**
     * Argument key for whether the fragment owns its activity; read back in onCreate into
     * startInNewActivity.
     */
    private static final String PARAMS_START_NEW = "startInNewActivity";

    /**
     * Handler message ids. Each is posted through sendHandlerMessage, which drops any pending
     * message with the same id, so at most one of each is queued at a time.
     */
    private static final int MSG_LIST_VIEW_AUTO_DISMISS = 0x01;
    private static final int MSG_PLAYING_VIEW_AUTO_DISMISS = 0x02;
    private static final int MSG_SETTING_VIEW_AUTO_DISMISS = 0x03;
    private static final int MSG_USER_GUIDE_VIEW_AUTO_DISMISS = 0x04;
    private static final int MSG_EXCHANGE_NEXT_CHANNEL = 0x05;
    private static final int MSG_EXCHANGE_DEFINITION = 0x06;
    private static final int MSG_SHOW_VIDEO_LIST = 0x07;
    private static final int MSG_SCROLL_INIT = 0x08;

    /**
     * Debounce delays in milliseconds. Channel zapping, definition changes and video-list opening
     * wait this long after the last request, so a burst of presses acts only once.
     */
    private static final int TIME_EXCHANGE_CHANNEL = 500;
    private static final int TIME_EXCHANGE_DEFINITION = 500;
    private static final int TIME_SHOW_VIDEO_LIST = 500;
    /**
     * Each visible overlay hides itself 8000 ms after the last key that re-armed it, because every
     * key press re-posts its dismiss message.
     */
    private static final int TIME_VIEW_AUTO_DISMISS = 8000;
    /**
     * Minimum gap between right-key presses that reopen the channel list. With the last press at 0
     * ms, a press at 2000 ms reopens it; a press at 2600 ms (600 ms later) is swallowed, but still
     * moves the timestamp.
     */
    private static final int TIME_INTERVAL = 1500;

    private View mView;

    private SohuScreenView mScreenContainer;
    private PlayerLoadingView mProgressBar;
    private LinearLayout mPlayingMenu;
    private RelativeLayout mLoadingContainer;
    private RelativeLayout mPlayingInfoContainer;
    private CustomLinearRecyclerView mChannelListView;
    private CustomLinearRecyclerView mVideoListView;

    private RelativeLayout mSettingContainer;
    private CustomLinearRecyclerView mSettingContent;

    private ImageView mArrowRight;
    private ImageView mUserGuide;
    private TextView mPlayingChannelIdView;
    private TextView mPlayingChannelNameView;
    private TextView mPlayingVideoNameView;
    private TextView mPlayingVideoStartTimeView;
    private TextView mErrorTipView;
    private CarouselChannelListAdapter mChannelListAdapter;
    private CarouselVideoListAdapter mVideoListAdapter;
    private CarouselSettingAdapter mSettingAdapter;

    private CustomLinearLayoutManager mChannelListLayoutMgr;
    private CustomLinearLayoutManager mVideoListLayoutMgr;
    private CustomLinearLayoutManager mSettingLayoutMgr;

    private Animation mChannelListAnimationIn;
    private Animation mVideoListAnimationIn;
    private Animation mAnimationIn2;
    private Animation mChannelListAnimationOut;
    private Animation mVideoListAnimationOut;
    private Animation mAnimationOut2;

    /**
     * Set only by onGetChannelList, and only with a non-empty list; mCurrentPosition indexes into
     * it.
     */
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList;
    /**
     * Definition values and their display names, as handed over by the presenter in showPlayerView
     * and passed on to the settings adapter.
     */
    private List<Integer> mSettingDefinitionList = new ArrayList<>();
    SparseArray<String> defNameMap;
    /**
     * Time of the last right-key press checked against TIME_INTERVAL. It starts at construction
     * time, so a right press within 1500 ms of creation is swallowed.
     */
    private long mKeyRightTime = System.currentTimeMillis();
    /**
     * Index of the selected channel in mChannelList. Up/down wraps it around both ends, and
     * playNewChannel reads it.
     */
    private int mCurrentPosition;
    /**
     * Holds the channel order passed to onDpadRightClick until MSG_SHOW_VIDEO_LIST fires;
     * showVideoListView(int) matches it against getOrder().
     */
    private int mTmpChannelId;
    /**
     * Last value picked in the settings list; MSG_EXCHANGE_DEFINITION hands it to the presenter
     * after the debounce.
     */
    private int mDefinitionValue;

    private Context mContext;
    /**
     * When true, up moves to the previous index and down to the next; false swaps them. Set from
     * the stored key setting in onCreateView and by the 1001/1002 setting items.
     */
    private boolean mIsReversed = true;
    /**
     * Set when the user asks for the channel list (right, OK or tap). refreshData then opens the
     * list instead of reloading the player. Cleared on pause, when hidden, and in playListEnd.
     */
    private boolean mIsRightOrOkKeyPressed;
    /**
     * Set in onPause. onResume reloads the channel list only when it is set, and refreshData
     * clears it once the reload arrives.
     */
    private boolean mIsNeedResumed;
    /**
     * Set when a video in the list is clicked. onPause then keeps full screen, and onResume
     * reloads when returning to home tab 0.
     */
    private boolean mIsEnterDetail;
    /**
     * Lets the right arrow play its slide-in animation only the first time after each
     * showChannelListView.
     */
    private boolean mIsFirstShowArrow = true;
    /**
     * True until the first time the info overlay is shown from refreshData; while true, a plain
     * list reload does not pop the channel list open.
     */
    private boolean mIsFirstEnterPage = true;
    /**
     * The first time the channel list is positioned it jumps instantly; later positioning in
     * refreshData uses moveToPosition's smooth scroll.
     */
    boolean firstLocatePosition;

    /**
     * Layout params of the R.id.carousel_play container in the small window, saved when going full
     * screen and put back when leaving it.
     */
    RelativeLayout.LayoutParams mOrignalLayoutParams;

    /**
     * Stores the flag in the arguments, where onCreate reads it, so it survives fragment
     * re-creation.
     */
    public static CarouselPlayerFragmentNew newInstance(boolean startInNewActivity) {
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_START_NEW, startInNewActivity);
        CarouselPlayerFragmentNew fragment = new CarouselPlayerFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    private PointReportHelper mPointReportHelper;
    private LoginUserInformationHelper mLoginHelper;

    /**
     * Keeps the context for resources, toasts and Util preferences, and fetches the report and
     * login helpers before any view is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mPointReportHelper = PointReportHelper.getInstance(getContext());
        this.mLoginHelper = LoginUserInformationHelper.getHelper(context);
    }

    /**
     * 用于标识是否全屏
     */
    private Boolean mFullScreen = false;

    /**
     * Order matters: mFullScreen is set first because setErrTipTextSize reads it. Then the bottom
     * bar and focus rules change, the video surface is resized, and the container is resized last.
     */
    public void setFullScreen(boolean fullScreen) {

        AppLogger.d("setFullScreen==" + fullScreen);
        mFullScreen = fullScreen;
        setErrTipTextSize();


        synchronized (mFullScreen) {
            if (mFullScreen) {
                // In full screen the root takes focus and lets children take it too. In the small
                // window the root gives up focus and blocks its children, so the host keeps key
                // focus.
                bottomViewInSmallScreen.setVisibility(View.GONE);
                ((ViewGroup)mView).setFocusable(true);
                ((ViewGroup)mView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                bottomViewInSmallScreen.setVisibility(View.VISIBLE);
                ((ViewGroup)mView).setFocusable(false);
                ((ViewGroup)mView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        }

        //改变ViewSurface大小
        getSohuScreenView().setScalableFullScreen(fullScreen);

        //横向时占满整个Activity全屏
        setRoot(fullScreen);
    }

    /**
     * Needs the activity to contain R.id.carousel_play inside a RelativeLayout, since its params
     * are cast to RelativeLayout.LayoutParams. Restoring does nothing if no full-screen switch
     * saved params first.
     */
    private void setRoot(boolean flag) {
        if (flag) {
            View fragRoot = getActivity().findViewById(R.id.carousel_play);
            mOrignalLayoutParams = (RelativeLayout.LayoutParams) fragRoot.getLayoutParams();   //原始小窗时的参数
            RelativeLayout.LayoutParams fullScreenParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fragRoot.setLayoutParams(fullScreenParam);
        } else {
            if (mOrignalLayoutParams != null) {
                // A negative width is MATCH_PARENT or WRAP_CONTENT. The saved object is then given
                // the fixed small-window size and margins, the same size initView passes to
                // setMinSizeInSmallScreen.
                if(mOrignalLayoutParams.width<0) //原始参数非固定尺寸时使用默认小窗尺寸
                {
                    mOrignalLayoutParams.width=(int)getResources().getDimension(R.dimen.x816);
                    mOrignalLayoutParams.height=(int)getResources().getDimension(R.dimen.y459);
                    mOrignalLayoutParams.leftMargin=(int)getResources().getDimension(R.dimen.x90);
                    mOrignalLayoutParams.topMargin=(int)getResources().getDimension(R.dimen.y160);
                }
                View fragRoot = getActivity().findViewById(R.id.carousel_play);

                fragRoot.setLayoutParams(mOrignalLayoutParams);
            }

        }
    }

    /**
     * Arguments must come from newInstance; the flag must be known before onCreateView runs
     * initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startInNewActivity = getArguments().getBoolean(PARAMS_START_NEW);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_carousel_player,null,false);
        // Views are looked up first because the touch listeners and intent handling below use
        // them.
        initView();
        // On touch devices, tapping the arrow opens the video list for the current channel, and
        // tapping the screen or the error tip goes through mCompatTouchListener.
        if (Util.isSupportTouchVersion(mContext)) {
            mArrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDpadRightClick(mPresenter.getCurrentChannel().getOrder());
                }
            });
            mErrorTipView.setOnTouchListener(mCompatTouchListener);
            mScreenContainer.setOnTouchListener(mCompatTouchListener);
        }
        initAnimations();
        // Standalone: the starting channel comes from the activity intent. Embedded: keys reach
        // the fragment through the root view's listener and dispatchKeyEvent.
        if(startInNewActivity){
            dealIntent(((Activity) mContext).getIntent());
            RequestManager.getInstance().onEvent("5_carousel", "100001", null, null, null, null, null);
        }
        else{
            mView.setOnKeyListener(this);
        }
        mPresenter.initPlayer();

        // 1001 is the same value whose settings item sets mIsReversed in onSettingItemClick, so
        // the stored choice and the menu agree.
        if (Util.getCarouselSettingKey(mContext)==1001) {
            mIsReversed = true;
        } else {
            mIsReversed = false;
        }
        return mView;
    }
    /**
     * Binds all views and applies the standalone start state. setItemViewCacheSize(0) sends
     * off-screen list rows straight to the recycled pool.
     */
    private void initView(){
        mScreenContainer = (SohuScreenView) mView.findViewById(R.id.screen_container);
        mScreenContainer.setMinSizeInSmallScreen((int)getResources().getDimension(R.dimen.x816),(int)getResources().getDimension(R.dimen.y459));
        mChannelListView = (CustomLinearRecyclerView) mView.findViewById(R.id.channel_list);
        mVideoListView = (CustomLinearRecyclerView) mView.findViewById(R.id.video_list);
        mSettingContent = (CustomLinearRecyclerView) mView.findViewById(R.id.setting_content);
        mChannelListView.setItemViewCacheSize(0);
        mVideoListView.setItemViewCacheSize(0);
        mProgressBar = (PlayerLoadingView) mView.findViewById(R.id.progress_bar);
        mPlayingMenu = (LinearLayout) mView.findViewById(R.id.playing_menu);
        mLoadingContainer = (RelativeLayout) mView.findViewById(R.id.loading_container);
        mPlayingInfoContainer = (RelativeLayout) mView.findViewById(R.id.playing_info_container);
        mSettingContainer = (RelativeLayout) mView.findViewById(R.id.setting_container);
        mArrowRight = (ImageView) mView.findViewById(R.id.arrow_right);
        mUserGuide = (ImageView) mView.findViewById(R.id.user_guide);
        mPlayingChannelIdView = (TextView) mView.findViewById(R.id.channel_id);
        mPlayingChannelNameView = (TextView) mView.findViewById(R.id.channel_name);
        mPlayingVideoNameView = (TextView) mView.findViewById(R.id.video_name);
        mPlayingVideoStartTimeView = (TextView) mView.findViewById(R.id.start_time);
        mErrorTipView = (TextView) mView.findViewById(R.id.error_tip);
        // The screen view reports through the presenter's listener, so the presenter must already
        // exist when onCreateView runs.
        mScreenContainer.setOnHideLogoListener(mPresenter.getVideoSizeListener());
        imageFullScreenCover= (ImageView) mView.findViewById(R.id.image_fullscreen_cover);
        imageCover= (ImageView) mView.findViewById(R.id.image_cover);
        bottomViewInSmallScreen= mView.findViewById(R.id.static_carouse_video_cover);
        bottomOrderTextView=(TextView)mView.findViewById(R.id.carouse_titleTV);
        bottomNameTextView=(TextView)mView.findViewById(R.id.carouse_subTitleTV);

        // Standalone starts with the bottom bar hidden and the loading veil on. The info overlay
        // shows only after the first visit and when the current channel has a video; on the first
        // visit the guide takes its place.
        if (startInNewActivity) {
            bottomViewInSmallScreen.setVisibility(View.GONE);
            showLoadingView(View.VISIBLE);
            if (!Util.isFirstEnterCarouselPlayer(mContext) && mPresenter.getCurrentChannel().getVideoId() > 0) {
                showPlayingInfoContainer();
            }

        }
    }

    /**
     * Builds a channel from the extras vid, video_type and loop_channel_id; the long id is
     * narrowed to int. A positive vid starts playback at once. Otherwise the channel list is
     * fetched so refreshData can fill in the name and video.
     */
    private void dealIntent(Intent intent){
        if (intent != null) {
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel =
                    new CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity();
            channel.setVideoId(intent.getIntExtra("vid", 0));
            channel.setDataType(intent.getIntExtra("video_type", 0));
            channel.setId((int) intent.getLongExtra("loop_channel_id", 0));
            mPresenter.setCurrentChannel(channel,false);
            if ( channel.getVideoId()> 0) {
                showLoadingView( View.VISIBLE); // 显示黑色半透明view
                showOrHideErrorTipView( false, null);
                // The previous playback is stopped and the screen hidden before the new video info
                // is requested, so old frames do not show under the loading veil.
                mPresenter.justStop(true);
                hidePlayerView();
                updatePlayingText( channel);
                showPlayingInfoContainer(); //设置右下角浮动信息
                mPresenter.getVideoInfo( channel.getDataType(), channel.getVideoId());
                // The video list can be looked up here only if the channel carries an order and a
                // channel list is already loaded.
                if (channel.getOrder() > 0 && mChannelList != null && mChannelList.size() > 0) {
                    for (int i = 0; i < mChannelList.size(); i++) {
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList.get(i);
                        if (entity.getOrder() == channel.getOrder()) {
                            mPresenter.getVideoList(entity.getId(), true);
                            break;
                        }
                    }
                }
            }
            else{
                //没有频道id时使用上次播放的频道
                if(channel.getId()==0){
                    // With no id, onGetChannelList matches by order, so the saved order picks the
                    // channel.
                    channel.setOrder( Util.getCarouselPlayerLastChannelOrder(mContext));
                    mPresenter.setCurrentChannel(channel,false);
                }
                //为了获取channel名称
                mPresenter.getChannelList();
            }
        }
    }

    /**
     * The channel list and video list get separate Animation instances so both can run at once;
     * the right arrow reuses the channel-list slide-in.
     */
    private void initAnimations() {
        mChannelListAnimationIn = AnimationUtils.loadAnimation(mContext, R.anim.in_from_left2);
        mVideoListAnimationIn = AnimationUtils.loadAnimation(mContext, R.anim.in_from_left2);
        mAnimationIn2 = AnimationUtils.loadAnimation(mContext, R.anim.in_from_right2);
        mChannelListAnimationOut = AnimationUtils.loadAnimation(mContext, R.anim.out_to_left2);
        mVideoListAnimationOut = AnimationUtils.loadAnimation(mContext, R.anim.out_to_left2);
        mAnimationOut2 = AnimationUtils.loadAnimation(mContext, R.anim.out_to_right2);
    }


    /**
     * True only between the start and end of the view's current animation. dispatchKeyEvent uses
     * it to swallow keys during list transitions.
     */
    private boolean isViewAnimating(View view) {
        return view != null && view.getAnimation() != null && view.getAnimation().hasStarted()
                && !view.getAnimation().hasEnded();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d("onResume,mIsNeedResumed=" + mIsNeedResumed);
        // The loading veil is shown on every resume, whether or not a reload follows.
        showLoadingView( View.VISIBLE);

        // Reloads only after a pause, and only when standalone or when returning from a video
        // detail while the host, cast to HomeActivity, is on tab 0.
        if (mIsNeedResumed &&
                (startInNewActivity || (mIsEnterDetail && ((HomeActivity) getActivity()).getCurrentTab() == 0))) {
            mIsEnterDetail = false;
            mPresenter.initPlayer();
            hideVideoListView();
            hidePlayingInfoContainer();
            mPresenter.getChannelList();
        }
    }
    /**
     * Leaves full screen unless a video detail is opening, and saves the channel order. Standalone
     * only pauses the player; embedded stops it.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLogger.d("onPause");
        mIsNeedResumed = true;
        if (isFullScreen() && !mIsEnterDetail) {
            setFullScreen(false);
        }
        mIsRightOrOkKeyPressed = false;
        saveLastPlayOrder();
        hideLogo();
        if(startInNewActivity)
            mPresenter.pause();
        else
            mPresenter.stopPlay();

    }

    /**
     * Persists the current order; dealIntent reads it back when an intent carries no channel id.
     */
    private void saveLastPlayOrder() {
        Util.putCarouselPlayerLastChannelOrder(mContext, mPresenter.getCurrentChannel().getOrder());
    }
    /**
     * Detaches adapter listeners and cancels running animations. Removing every handler message
     * keeps delayed dismiss or switch steps from touching views after destruction. The shared play
     * flow is released last.
     */
    @Override
    public void onDestroy() {
        AppLogger.d("onDestroy");
        super.onDestroy();
        mPresenter.onDestroy();

        if (mChannelListAdapter != null) {
            mChannelListAdapter.setOnItemClickListener(null);
            mChannelListAdapter = null;
        }
        if (mVideoListAdapter != null) {
            mVideoListAdapter.setOnCarouselVideoItemClickListener(null);
            mVideoListAdapter = null;
        }
        if (mSettingAdapter != null) {
            mSettingAdapter.setOnSettingItemClickListener(null);
            mSettingAdapter = null;
        }
        if (!mChannelListAnimationIn.hasEnded()) {
            mChannelListAnimationIn.cancel();
        }
        mChannelListAnimationIn = null;
        if (!mVideoListAnimationIn.hasEnded()) {
            mVideoListAnimationIn.cancel();
        }
        mVideoListAnimationIn = null;
        if (!mChannelListAnimationOut.hasEnded()) {
            mChannelListAnimationOut.cancel();
        }
        mChannelListAnimationOut = null;
        if (!mVideoListAnimationOut.hasEnded()) {
            mVideoListAnimationOut.cancel();
        }

        onPreparedToPlayListener = null;
        mAnimationIn2 = null;
        mAnimationOut2 = null;
        mHandler.removeCallbacksAndMessages(null);

        VideoPlayFlow.getInstance().release();
    }
    private ImageView imageFullScreenCover;
    private ImageView imageCover;
    private String imageUrl;
    /**
     * Shows the full-screen or the small cover depending on the mode. New layout params are
     * applied in a posted runnable, which picks the cover by the mode current when it runs.
     */
    @Override
    public void showImageCover(boolean flag,final FrameLayout.LayoutParams lp) {
           if(flag) {
               if (isFullScreen()) {
                   imageFullScreenCover.setVisibility(View.VISIBLE);
                   imageCover.setVisibility(View.INVISIBLE);
               } else {
                   imageFullScreenCover.setVisibility(View.INVISIBLE);
                   imageCover.setVisibility(View.VISIBLE);
               }
           }
           else{
               hideLogo();
           }
        if(lp!=null){
            getView().post(new Runnable() {
                @Override
                public void run() {
                     ImageView coverView=isFullScreen()?imageFullScreenCover :imageCover;
                     coverView.setLayoutParams(lp);

                }
            });
        }
    }

    /**
     * Goes full screen, then finds the channel's index by its list id. If no entry matches,
     * mCurrentPosition keeps its old value and that channel plays. The click is reported whether
     * or not a list is loaded.
     */
    public void exchangeChannelInFullScreen(long cId, int order, long id_channellist) {
        setFullScreen(true);

        if (mChannelList != null && mChannelList.size() > 0) {
           int n=mChannelList.size();
           for(int i=0;i<n;i++)  {
               if (mChannelList.get(i).getId() == id_channellist) {
                   mCurrentPosition=i;
                   break;
               }
           }
            playNewChannel();
        }
        RequestManager.getInstance().onClickCarousel(cId ,order );

    }
    /**
     * Registered only in the embedded case.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            AppLogger.d("onKey");
            return dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Swallows every key while the channel or video list is animating. Standalone, the first key
     * while the guide shows only closes the guide.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isViewAnimating(mChannelListView) || isViewAnimating(mVideoListView)) {
            return true;
        } else if (startInNewActivity) {
            if (mUserGuide.getVisibility() == View.VISIBLE) {
                hideUserGuide();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLogger.d("onKeyDown");

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // A held up/down key with nothing focused is swallowed, so holding it does not
                // keep zapping. When a list row has focus, repeats pass through and the list
                // scrolls.
                if (event.getRepeatCount() > 0 && ((ViewGroup) mView).getFocusedChild() == null) {
                    return true;
                }
                onPressDownOrUp(true);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getRepeatCount() > 0 && ((ViewGroup) mView).getFocusedChild() == null) {
                    return true;
                }
                onPressDownOrUp(false);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right re-arms the dismiss timer of whichever overlay is open. With neither list
                // open it reopens the channel list, throttled by TIME_INTERVAL.
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
                    break;
                }
                if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
                    break;
                }
                if (mChannelListView.getVisibility() != View.VISIBLE && mVideoListView.getVisibility() != View.VISIBLE) {
                    long temp = System.currentTimeMillis();
                    if (temp - mKeyRightTime > TIME_INTERVAL) {
                        mKeyRightTime = temp;
                        reShowChannelList();
                        return true;
                    } else {
                        mKeyRightTime = temp;
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                /**
                 * 设置界面显示时不弹出频道列表.
                 */
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    return true;
                } else if (mChannelListView.getVisibility() != View.VISIBLE) {
                    reShowChannelList();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:

                // Left closes the topmost overlay; the settings menu only has its dismiss
                // re-armed. The key is consumed only if an overlay was open.
                boolean flag = hideSettingAndVideoListAndChannelList(true);

                if (flag) {return true;

                }
                break;
        }
        return false;
    }
    /**
     * The flag makes the coming refreshData open the channel list instead of reloading the player.
     */
    private void reShowChannelList() {
        mIsRightOrOkKeyPressed = true;
        hideVideoListView();
        hidePlayingInfoContainer();
        mPresenter.getChannelList();

    }

    /**
     * With an overlay open, up/down only re-arms its dismiss. Otherwise it zaps with wraparound.
     * Example: 5 channels, position 0, up with mIsReversed true gives 4. The text updates at once,
     * but playback waits 500 ms after the last press.
     */
    private void onPressDownOrUp(boolean isUp) {
        if (mSettingContainer.getVisibility() == View.VISIBLE) {
            sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
        } else if (mVideoListView.getVisibility() == View.VISIBLE) {
            sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
        } else if (mChannelListView.getVisibility() == View.VISIBLE) {
            sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
        } else {
            if (mChannelList != null && mChannelList.size() > 0) {
                if ((isUp && mIsReversed) || (!isUp && !mIsReversed)) {
                    if (mCurrentPosition == 0) {
                        mCurrentPosition = mChannelList.size() - 1;
                    } else {
                        mCurrentPosition--;
                    }
                } else if ((isUp && !mIsReversed) || (!isUp && mIsReversed)) {
                    if (mCurrentPosition == mChannelList.size() - 1) {
                        mCurrentPosition = 0;
                    } else {
                        mCurrentPosition++;
                    }
                }
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList.get(mCurrentPosition);
                updatePlayingText(entity);
                showPlayingInfoContainer();
            }
            // Posted even when no list is loaded; playNewChannel then returns early.
            sendHandlerMessage(MSG_EXCHANGE_NEXT_CHANNEL, TIME_EXCHANGE_CHANNEL);
        }
    }

    /**
     * Closes overlays in priority order: settings, then video list, then channel list. Returns
     * false when none is open. The flag chooses a deferred hide of the settings menu over an
     * immediate one.
     */
    private  boolean hideSettingAndVideoListAndChannelList(boolean hideSettingWithHandler)
    {

            if (mSettingContainer.getVisibility() == View.VISIBLE) {
                if(hideSettingWithHandler)
                    sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
                else
                    hideSettingContainer();

            } else if (mVideoListView.getVisibility() == View.VISIBLE) {

                //焦点回到频道列表
                if (mChannelListAdapter != null && mChannelListAdapter.getFocusedView() != null) {
                    // Focus goes back to the channel row first, so hiding the focused video list
                    // does not leave focus nowhere.
                    mChannelListAdapter.getFocusedView().requestFocus();
                }

                hideVideoListView();
                showArrowRight();

            } else if (mChannelListView.getVisibility() == View.VISIBLE) {

                hideChannelListView();

            } else {
                return false;
            }
            return true;


    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back closes an open overlay first. With none open, standalone finishes the activity,
            // embedded drops out of full screen, and pending point reports are cancelled.
            case KeyEvent.KEYCODE_BACK:
            // Handled the same way as KEYCODE_BACK.
            case 111:
                 boolean flag = hideSettingAndVideoListAndChannelList(false);
                 if (flag) {
                   return true;
                 } else {

                    if (startInNewActivity) {
                        getActivity().finish();
                    }
                    else
                        setFullScreen(false);

                    mPointReportHelper.cancelReportCount(false);
                    mPointReportHelper.cancelReportTime();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // Menu toggles the settings only while playing, and closes the other overlays when
                // opening it. The key is consumed even when nothing is playing.
                if(mPresenter.isPlaying()) {
                    if (mSettingContainer.getVisibility() == View.VISIBLE) {
                       hideSettingContainer();
                    } else {
                        showSettingContainer();
                        hideVideoListView();
                        hideChannelListView();
                        hidePlayingInfoContainer();
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    public void onDpadRightClick(int order) {
        if (!isViewAnimating(mChannelListView)) {
            mTmpChannelId = order;
            sendHandlerMessage(MSG_SHOW_VIDEO_LIST, TIME_SHOW_VIDEO_LIST);
        } else {
            AppLogger.d("channelListView is animating");
        }
    }

    @Override
    public void onCarouselVideoItemClick(int position) {
        // Marks that a video detail is being opened, which onPause and onResume check. Both lists
        // are hidden without an animation.
        mIsEnterDetail = true;
        if (mChannelListView != null && mChannelListView.getVisibility() == View.VISIBLE) {
            mChannelListView.setVisibility(View.GONE);
        }
        if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
            mVideoListView.setVisibility(View.GONE);
        }
    }

    public boolean isVideoItemClick() {
        return mIsEnterDetail;
    }

    @Override
    public void onSettingItemClick(int value) {
        /**
         * 切换清晰度、换台按键方向或全屏模式
         */
        mDefinitionValue = value;

        if (value < 100) {
            sendHandlerMessage(MSG_EXCHANGE_DEFINITION, TIME_EXCHANGE_DEFINITION);
        } else if (value > 1000) {
            if (value == 1001) {
                if (!mIsReversed) {
                    mIsReversed = true;
                    ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_01));
                } else {
                    ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_02));
                }
            } else if (value == 1002) {
                if (mIsReversed) {
                    mIsReversed = false;
                    ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_03));
                } else {
                    ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_setting_key_tip_04));
                }
            }
        } else {
            mPresenter.setFullScreen((value == 102) ? true : false);
        }
        sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
    }

    @Override
    public void onChannelItemClick(int position) {
        if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
            mVideoListView.setVisibility(View.GONE);
        }
        hideChannelListView();
        if (mChannelList != null && mChannelList.size() > 0) {
            mCurrentPosition = position % mChannelList.size();
            // Guards against a negative position, whose remainder would be negative.
            if (mCurrentPosition >= 0) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList.get(mCurrentPosition);
                // Picking the playing channel does not restart it. It only refreshes the info
                // overlay, or hides it when the channel has no video.
                if (entity.getOrder() == mPresenter.getCurrentChannel().getOrder()) {
                    if (mPresenter.getCurrentChannel().getVideoId() <= 0) {
                        hidePlayingInfoContainer();
                    } else {
                        mPresenter.setCurrentChannel(entity,false);
                        updatePlayingText(mPresenter.getCurrentChannel());
                        showPlayingInfoContainer();
                    }
                } else {
                    playNewChannel();
                }
            }
        }
    }

    /**
     * Needs the fragment attached. The adapter and layout manager are created once, and the
     * current order is marked.
     */
    private void initChannelListData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list) {
        if (getActivity() == null) {
            return;
        }
        if (mChannelListAdapter == null) {
            mChannelListAdapter = new CarouselChannelListAdapter(mContext, list);
            mChannelListAdapter.setOnItemClickListener(this);
        }
        mChannelListAdapter.setChannelOrder(mPresenter.getCurrentChannel().getOrder());
        if (mChannelListLayoutMgr == null) {
            mChannelListLayoutMgr = new CustomLinearLayoutManager(mContext);
            mChannelListLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x463), getResources().getDimensionPixelSize(R.dimen.x463));
        }

        initRecyclerView(mChannelListView, mChannelListAdapter, null, mChannelListLayoutMgr);

        // On the first standalone visit the guide is shown and the list is placed on the current
        // channel. The list opens without auto-dismiss; hideUserGuide arms the dismiss later.
        if(startInNewActivity) {
            //第一次进入时定位到当前channel并显示引导
            if (Util.isFirstEnterCarouselPlayer(mContext)) {
                showUserGuide();
                firstLocatePosition = true;
                int pos = mChannelListAdapter.getCurrentPosition();
                // The offset equals the layout manager's custom padding, so the selected row sits
                // just after the blank left margin.
                mChannelListLayoutMgr.scrollToPositionWithOffset(pos, getResources().getDimensionPixelSize(R.dimen.x463));

                showChannelListView();
            }
        }
    }

    /**
     * Needs the fragment attached. The adapter gets the server time, which it uses to set its
     * current position, before it is attached to the list.
     */
    private void initVideoListData(List<CarouselVideo.DataEntity> list) {
        if (getActivity() == null) {
            return;
        }
        if (mVideoListAdapter == null) {
            mVideoListAdapter = new CarouselVideoListAdapter(mContext, list);
            mVideoListAdapter.setOnCarouselVideoItemClickListener(this);
        }
        mVideoListAdapter.setCurrentTime(mPresenter.getCurrentTimeFromServer());
        mVideoListAdapter.setCurrentPosition();
        if (mVideoListLayoutMgr == null) {
            mVideoListLayoutMgr = new CustomLinearLayoutManager(mContext);
            mVideoListLayoutMgr.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x463), getResources().getDimensionPixelSize(R.dimen.x463));
        }
        initRecyclerView(mVideoListView, mVideoListAdapter, new DefaultItemAnimator(), mVideoListLayoutMgr);
    }

    /**
     * Left/right on the settings list are passed straight into the RecyclerView's own dispatch.
     * The listener and the focus-search hook are added only once, with the layout manager.
     */
    private void initSettingData() {
        if (getActivity() == null) {
            return;
        }
        if (mSettingAdapter == null) {
            mSettingAdapter = new CarouselSettingAdapter(mContext);
            mSettingAdapter.setOnSettingItemClickListener(this);
        }

        mSettingAdapter.setDefinitionList(mSettingDefinitionList, defNameMap);

        if (mSettingLayoutMgr == null) {
            mSettingLayoutMgr = new CustomLinearLayoutManager(mContext);
            mSettingContent.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                            || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return mSettingContent.dispatchKeyEvent(event);
                    }
                    return false;
                }
            });
            mSettingLayoutMgr.setOnInterceptFocusSearchListener(
                    new CustomLinearLayoutManager.OnInterceptFocusSearchListener() {
                        @Override
                        public View onInterceptFocusSearchExec(View focused, int direction) {
                            return null;
                        }
                    });
        }
        initRecyclerView(mSettingContent, mSettingAdapter, new DefaultItemAnimator(), mSettingLayoutMgr);
    }

    /**
     * Shared list setup: vertical, zero-size divider, fixed size, focusable children. A null item
     * animator, as for the channel list, turns off change animations.
     */
    private void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                  RecyclerView.ItemAnimator itemAnimator, LinearLayoutManager layoutMgr) {
        layoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(layoutMgr);
    }

    @Override
    public void showPlayerView(List<Integer> mSettingDefinitionList, SparseArray<String> defNameMap) {
        this.mSettingDefinitionList = mSettingDefinitionList;
        this.defNameMap = defNameMap;
        if(mScreenContainer!=null)
            mScreenContainer.setVisibility(View.VISIBLE);
    }
    @Override
    public SohuScreenView getSohuScreenView(){
      return mScreenContainer;
  }

    /**
     * Changes each view only when its visibility differs from the requested one.
     */
    @Override
    public void showLoadingView(int visibility) {
        if (mLoadingContainer.getVisibility() != visibility) {
            mLoadingContainer.setVisibility(visibility);
        }
        if (mProgressBar.getVisibility() != visibility) {
            mProgressBar.setVisibility(visibility);
        }
    }

    private void hidePlayerView() {
        if (mScreenContainer != null && mScreenContainer.getVisibility() == View.VISIBLE) {
            mScreenContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the list with a slide-in, replays the arrow animation and reports the show.
     * Auto-dismiss is skipped only on the first standalone visit, where hideUserGuide arms it.
     */
    private void showChannelListView() {
        if (mChannelListView != null && mChannelListView.getVisibility() != View.VISIBLE) {
            mChannelListView.setVisibility(View.VISIBLE);
            mChannelListView.startAnimation(mChannelListAnimationIn);
            mIsFirstShowArrow = true;
            showArrowRight();
            if (!startInNewActivity || !Util.isFirstEnterCarouselPlayer(getContext())) {
                sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
            }
            RequestManager.getInstance().onEvent("5_carousel", "5_carousel_channel_list_show", null, null, null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_channel_list_show", "100001", null, null, null, null, null);

        }
    }

    private void hideChannelListView() {
        if (mChannelListView != null && mChannelListView.getVisibility() == View.VISIBLE) {
            // The slide-out plays even though the view is set to GONE right after.
            mChannelListView.startAnimation(mChannelListAnimationOut);
            mChannelListView.setVisibility(View.GONE);

        }
        hideArrowRight();
    }

    private void showVideoListView() {
        // Opens only standalone or in full screen; the small window never shows the video list.
        if ((startInNewActivity || mFullScreen) && mVideoListView != null &&
                mVideoListView.getVisibility() != View.VISIBLE) {
            AppLogger.d("showVideoListView");
            mVideoListView.setVisibility(View.VISIBLE);
            mVideoListView.startAnimation(mVideoListAnimationIn);
            sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
            RequestManager.getInstance().onEvent("5_carousel_channel_list_show", "5_carousel_video_list_show", mPresenter.getCurrentChannel().getId()+"", mPresenter.getCurrentChannel().getOrder()+"", null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_video_list_show", "100001", null, null, null, null, null);
        }
    }

    @Override
    public void hideVideoListView() {
        if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
            mVideoListView.startAnimation(mVideoListAnimationOut);
            mVideoListView.setVisibility(View.GONE);
        }
    }

    /**
     * The arrow becomes visible each time, but slides in only once per channel-list show.
     */
    private void showArrowRight() {
        if (mArrowRight != null) {
            mArrowRight.setVisibility(View.VISIBLE);
            if (mIsFirstShowArrow) {
                mArrowRight.startAnimation(mChannelListAnimationIn);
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
            sendHandlerMessage(MSG_USER_GUIDE_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
        }
    }

    /**
     * On the first visit, closing the guide also arms the channel list's dismiss and clears the
     * first-enter flag, so later visits skip the guide.
     */
    private void hideUserGuide() {
        if (mUserGuide != null && mUserGuide.getVisibility() == View.VISIBLE) {
            mUserGuide.setVisibility(View.GONE);
            if (Util.isFirstEnterCarouselPlayer(mContext)) {
                sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
                Util.setFirstEnterCarouselPlayer(mContext, false);
            }
        }
    }

    /**
     * Selecting the video name lets its MARQUEE ellipsis scroll, and the overlay hides itself
     * after 8000 ms.
     */
    private void showPlayingInfoContainer() {
        if (mPlayingInfoContainer != null) {
            mPlayingInfoContainer.setVisibility(View.VISIBLE);
            mPlayingMenu.setVisibility(View.VISIBLE);
            mPlayingVideoNameView.setSelected(true);
            mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            sendHandlerMessage(MSG_PLAYING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
        }
    }

    @Override
    public void hidePlayingInfoContainer() {
        if (mPlayingInfoContainer != null && mPlayingInfoContainer.getVisibility() == View.VISIBLE) {
            mPlayingInfoContainer.setVisibility(View.GONE);
        }
        if (mPlayingMenu != null && mPlayingMenu.getVisibility() == View.VISIBLE) {
            mPlayingMenu.setVisibility(View.GONE);
        }
        // Deselecting and going back to END ellipsis stops the marquee while the overlay is
        // hidden.
        mPlayingVideoNameView.setSelected(false);
        mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Opens only standalone or in full screen. The adapter is built lazily, or else refreshed with
     * the latest definitions from showPlayerView.
     */
    private void showSettingContainer() {
        if ((startInNewActivity || mFullScreen) && mSettingContainer != null) {
            if (mSettingAdapter == null) {
                initSettingData();
            } else {

                mSettingAdapter.setDefinitionList(mSettingDefinitionList, defNameMap);
                mSettingAdapter.notifyDataSetChanged();
            }

            mSettingContainer.setVisibility(View.VISIBLE);
            if (mAnimationIn2 != null) {
                mSettingContainer.startAnimation(mAnimationIn2);
            }
            sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
            RequestManager.getInstance().onEvent("5_carousel", "5_carousel_setting_menu_key_show", null, null, null, null, null);
            RequestManager.getInstance().onEvent("5_carousel_setting_menu_key_show", "100001", null, null, null, null, null);
        }
    }

    private void hideSettingContainer() {
        // The getActivity check keeps a late dismiss message from animating a detached view.
        if (getActivity() != null && mSettingContainer != null && mSettingContainer.getVisibility() == View.VISIBLE) {
            if (mAnimationOut2 != null) {
                mSettingContainer.startAnimation(mAnimationOut2);
            }
            mSettingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrHideErrorTipView(boolean isShown, String errorTip) {
        if (mErrorTipView != null) {
            if (isShown) {
                // Size is recomputed before the text is set, since the mode may have changed since
                // the tip was last shown.
                setErrTipTextSize();
                mErrorTipView.setText(errorTip);
                mErrorTipView.setVisibility(View.VISIBLE);
            } else {
                mErrorTipView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Zero means the small-window size has not been computed yet.
     */
    private float errTipSizeInSmallScreen ;
    /**
     * Standalone and full screen use x46 directly. The small window scales it by window width over
     * screen width. If x46 is 46 px, x816 is 816 px and the screen is 1920 px wide, that is 46 ×
     * 816 / 1920 ≈ 19.55 px, cached after the first computation.
     */
    private void setErrTipTextSize(){
            if(isFullScreen()||startInNewActivity )
        {
          mErrorTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x46));
        }
        else {

                if(errTipSizeInSmallScreen==0) {
                    DisplayMetrics mDisplayMetrics = new DisplayMetrics();

                    ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(mDisplayMetrics);
                    //按小窗宽度与屏幕宽度的比例缩放字号
                    errTipSizeInSmallScreen =getResources().getDimension(R.dimen.x46)*getResources().getDimension(R.dimen.x816)/mDisplayMetrics.widthPixels;
                }
                mErrorTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,errTipSizeInSmallScreen);
            }
    }

    @Override
    public void hideLogo() {
        // INVISIBLE rather than GONE keeps the covers' layout space.
        imageFullScreenCover.setVisibility(View.INVISIBLE);
        imageCover.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updatePlayingText(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity) {
        if (mPlayingChannelIdView != null) {
            mPlayingChannelIdView.setText(FormatUtils.formatNumber2(entity.getOrder()));
        }
        if (mPlayingChannelNameView != null) {
            mPlayingChannelNameView.setText(entity.getName());
        }
        if (mPlayingVideoNameView != null) {
            mPlayingVideoNameView.setText(entity.getCurrentVideoName());
        }
        if (mPlayingVideoStartTimeView != null) {
            mPlayingVideoStartTimeView.setText(FormatUtils.formatDate3(entity.getStartTime()));
        }
    }

    /**
     * Removing before posting restarts the delay. Example: up at 0 ms and again at 300 ms gives
     * one channel switch at 800 ms.
     */
    private void sendHandlerMessage(int msgId, int delayTime) {
        mHandler.removeMessages(msgId);
        mHandler.sendEmptyMessageDelayed(msgId, delayTime);
    }

    /**
     * Hands the selected channel to the presenter, marks it in the list, persists its order and
     * stops the old playback before anything new loads. A channel without a video shows the error
     * tip; otherwise video info and, for ordered channels, the video list are fetched.
     */
    private void playNewChannel() {
        if (mChannelList == null || mChannelList.size() == 0) {
            return;
        }
        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList.get(mCurrentPosition);
        mPresenter.setCurrentChannel(entity,true);
        if (mChannelListAdapter != null) {
            mChannelListAdapter.setChannelOrder(entity.getOrder());
        }
        saveLastPlayOrder();
        hideLogo();
        hidePlayerView();
        mPresenter.justStop(true);
        updatePlayingText(entity);
        updateBottomInfo(entity);

        if (entity.getVideoId() <= 0) {
            hidePlayingInfoContainer();
            mPresenter.resetChannelCacheInterval();
            showOrHideErrorTipView(true, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
        } else {
            showOrHideErrorTipView( false, null);
            showLoadingView(View.VISIBLE); // 显示黑色半透明view
            showPlayingInfoContainer(); //设置右下角浮动信息
            mPresenter.getVideoInfo( entity.getDataType(), entity.getVideoId());

            if (entity.getOrder() > 0) {
                mPresenter.getVideoList( entity.getId(), true);
            }
        }
    }

    @Override
    public void updateBottomInfo(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity) {
        // Title is "order name", and a missing comment becomes an empty subtitle.
        String itemTitle = entity.getOrder() + " " + entity.getName();
        String itemSubTitle=TextUtils.isEmpty(entity.getComment())? "":entity.getComment();
        bottomOrderTextView.setText(itemTitle);
        bottomNameTextView.setText(itemSubTitle);

        //节目单中数据同步
        EventBus.getDefault().post(new CarouselChannelChangeEvent(entity));
    }

    /**
     * The list view opens first and its data arrives later through updateVideoAdapter. The channel
     * is found by order, not id.
     */
    private void showVideoListView(int channelId) {
        showVideoListView();
        hideArrowRight();
        if (mChannelList != null && mChannelList.size() > 0) {
            for (int i = 0; i < mChannelList.size(); i++) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList.get(i);
                if (entity.getOrder() == channelId) {
                    mPresenter.getVideoList( entity.getId(), true);
                    break;
                }

            }
        }
    }

    @Override
    public void updateVideoAdapter(List<CarouselVideo.DataEntity> list) {
        // Ignored in the small window. The list scrolls to the current video only if it is already
        // showing.
        if (startInNewActivity || mFullScreen) {
            if (mVideoListAdapter != null) {
                mVideoListAdapter.setCurrentTime(mPresenter.getCurrentTimeFromServer());
                mVideoListAdapter.setVideoList(list);
            } else {
                initVideoListData(list);
            }
            if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
                mVideoListLayoutMgr.scrollToPositionWithOffset(mVideoListAdapter.getCurrentPosition(), getResources().getDimensionPixelSize(R.dimen.x463)); //左侧留白显现,对准选中item
            }
        }
    }

    /**
     * Jumps near the row with the standard left offset, then smooth-scrolls the rest of the way.
     */
    private void moveToPosition(RecyclerView recyclerView, LinearLayoutManager layoutMgr, int position) {
       layoutMgr.scrollToPositionWithOffset(position, getResources().getDimensionPixelSize(R.dimen.x463));
       layoutMgr.smoothScrollToPosition(recyclerView, null, position);

    }

    /**
     * Applies a freshly loaded channel list. The player reloads only when needed and not opened by
     * a key. The video list is prefetched for ordered channels. Standalone or in full screen, it
     * either just shows info after a resume or fills and opens the channel list.
     */
    private void refreshData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> loopChannels,
                             CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity,
                             boolean isNeedUpdatePlayer) {
        mPresenter.setCurrentChannel(entity,false);

        saveLastPlayOrder();

        if (isNeedUpdatePlayer && !mIsRightOrOkKeyPressed) {
            mPresenter.getVideoInfo( entity.getDataType(), entity.getVideoId());
            updatePlayingText(entity);
        }
        if (entity.getOrder() > 0) {
            mPresenter.getVideoList( entity.getId(), false);
        }
        if (startInNewActivity || isFullScreen()) {
            // Returning from a pause without a key press shows the info overlay instead of the
            // channel list, and clears the resume flag.
            if (!mIsRightOrOkKeyPressed && mIsNeedResumed) {
                if (mPresenter.getCurrentChannel().getVideoId() > 0) {
                    showPlayingInfoContainer();
                }
                mIsNeedResumed = false;
            } else {
                if (mIsNeedResumed) {
                    mIsNeedResumed = false;
                }
                if (mChannelListAdapter != null) {
                    mChannelListAdapter.setChannelList(loopChannels, mPresenter.getCurrentChannel().getOrder());
                } else {
                    initChannelListData(loopChannels);
                }
                // The list opens on a key press, or on any reload after the first one.
                if (!mIsFirstEnterPage || mIsRightOrOkKeyPressed) {
                    hidePlayingInfoContainer();
                    int position = mChannelListAdapter.getCurrentPosition();
                    if (!firstLocatePosition) {
                        mChannelListLayoutMgr.scrollToPositionWithOffset(position, getResources().getDimensionPixelSize(R.dimen.x463)); //左侧留白显现,对准选中item
                        firstLocatePosition = true;
                    }
                    else {
                       moveToPosition(mChannelListView,mChannelListLayoutMgr,position);
                    }
                    // Rows in the first three places of a lap get an extra alignment pass. With 10
                    // channels, positions 2 and 12 both qualify, 5 does not.
                    if(position%mChannelList.size()<3)
                    {
                        //列表前几项时再校正滚动位置
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SCROLL_INIT,position, 0));
                    }
                    showChannelListView();
                }
            }
            // A channel without a video shows the error tip and resets the presenter's channel
            // cache interval.
            if (entity.getVideoId() <= 0) {
                mPresenter.resetChannelCacheInterval();
                showOrHideErrorTipView( true, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            } else if (mIsFirstEnterPage && entity.getVideoId() > 0) {
                if (mChannelListView.getVisibility() != View.VISIBLE) {
                    showPlayingInfoContainer();
                    mIsFirstEnterPage = false;
                }
            }
        } else {
            if (entity.getVideoId() <= 0) {
                mPresenter.resetChannelCacheInterval();
                showOrHideErrorTipView( true, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            }
        }
    }

    /**
     * Locates the current channel in the fresh list. It matches by id when the presenter has an id
     * above 0, and otherwise by order. If nothing matches, mCurrentPosition keeps its previous
     * value while it is still a valid index into the new list, and otherwise falls back to 0.
     */
    @Override
    public void onGetChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> loopChannels) {
        if (loopChannels != null && loopChannels.size() > 0) {
            this.mChannelList = loopChannels;
            boolean isNeedUpdatePlayer = true;
            for (int i = 0; i < loopChannels.size(); i++) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = loopChannels.get(i);
                int channelId = entity.getOrder();
                int tempChannelId = entity.getVideoId();
                if (mPresenter.getCurrentChannel().getId() > 0) {
                    if (entity.getId() == mPresenter.getCurrentChannel().getId()) {
                        mCurrentPosition = i;
                        break;
                    }
                } else if(mPresenter.getCurrentChannel().getOrder()==channelId){
                        mCurrentPosition = i;
                        // Matching by order reloads the player only when resuming or when the
                        // channel's current video changed. A match by id leaves the flag true.
                        isNeedUpdatePlayer = mIsNeedResumed;
                        if (mPresenter.getCurrentChannel().getVideoId() != tempChannelId) {
                            isNeedUpdatePlayer = true;
                        }
                        break;

                }


            }
            // Keeps the index valid when the new list is shorter than the old position.
            if (mCurrentPosition >= loopChannels.size()) {
                mCurrentPosition = 0;
            }
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList.get(mCurrentPosition);
            refreshData(loopChannels, entity, isNeedUpdatePlayer);

        } else {
          AppLogger.d("onGetChannelList loopChannels is null");
        }
    }

    @Override
    public void playListEnd() {
        mIsRightOrOkKeyPressed = false;
        hideVideoListView();
        hidePlayingInfoContainer();
    }

    /**
     * Created without an explicit looper, so it uses the looper of the thread that builds the
     * fragment; all delayed overlay and switching steps run there.
     */
    private Handler mHandler = new Handler() {

        @Override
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
                    playNewChannel();
                    break;
                case MSG_EXCHANGE_DEFINITION:
                    mPresenter.exchangeDefinition(mDefinitionValue);
                    break;
                case MSG_SHOW_VIDEO_LIST:
                    // The video list opens only if the channel list is still up when the debounce
                    // ends.
                    if (mChannelListView.getVisibility() == View.VISIBLE) {
                        showVideoListView(mTmpChannelId);
                    }
                    break;
                case MSG_SCROLL_INIT:
                         // Worked example: arg1 = 12, 10 channels, first visible item 8 gives
                         // childIndex 12 − 8 − 2 = 2. The list then scrolls by that child's top so
                         // it meets the top edge.
                         if(isVisible()&&mChannelListView!=null&&mChannelListView.getVisibility()==View.VISIBLE){
                          int firstVisibleItem=mChannelListLayoutMgr.findFirstVisibleItemPosition();
                         int childIndex=msg.arg1-firstVisibleItem-(msg.arg1%mChannelList.size());
                         int offset = mChannelListView.getChildAt(childIndex).getTop();
                           AppLogger.d("firstVisibleItem="+firstVisibleItem+",childIndex="+childIndex+"\uff0coffset="+offset);
                         mChannelListView.scrollBy(0, offset);
                       }
                    break;
            }
        }
    };

    /**
     * Whether this fragment fills its own activity; set once in onCreate.
     */
    boolean startInNewActivity;

    private View.OnTouchListener mCompatTouchListener = new View.OnTouchListener() {

        // Standalone or in full screen it consumes every touch, and a finger lift opens the
        // channel list when neither it nor the settings menu is showing. In the small window
        // touches pass through.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (startInNewActivity || isFullScreen()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mSettingContainer.getVisibility() != View.VISIBLE &&
                            mChannelListView.getVisibility() != View.VISIBLE) {
                        reShowChannelList();
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Notified from showOrHidePoster when embedded playback is ready.
     */
    OnPreparedToPlayListener onPreparedToPlayListener;



    /**
     * Replaces the presenter's channel with a blank one carrying only the id, so the next
     * onGetChannelList matches by id. The bottom bar text updates, and the bar shows in the small
     * window.
     */
    public void setShowParams(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel, String imageUrl) {
        mPresenter.setCurrentChannel(new CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity(),false);
        bottomOrderTextView.setText(channel.getOrder()+" "+channel.getName());
        bottomNameTextView.setText(channel.getComment());

        if(!isFullScreen()) bottomViewInSmallScreen.setVisibility(View.VISIBLE);
        mPresenter.getCurrentChannel().setId(channel.getId());

    }

    /**
     * Shows the loading veil before the presenter restarts, to cover the gap until frames arrive.
     */
    public void restartPlay() {

        showLoadingView( View.VISIBLE);
        mPresenter.restartPlay();

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        AppLogger.d("onHiddenChanged,hidden=" + hidden);
        // Hiding stops playback, re-adds the video view to the screen container and clears the key
        // flag. Showing again restarts playback.
        if(hidden) {
            mPresenter.stopPlay();
            mScreenContainer.reAddVideoView();
            mIsRightOrOkKeyPressed = false;
        }
        else {
            showOrHidePoster(true);
            mPresenter.restartPlay();
        }
    }


    public void initPlayer() {
        mPresenter.initPlayer();
    }

    @Override
    public Fragment getCurrentFragment() {
        // Returns null once detached, so callers can skip a fragment that is gone.
        return isDetached()?null:this;
    }

    @Override
    public int getWidth() {
        // Reads the root view, so it is 0 before the first layout.
        return mView.getWidth();
    }

    @Override
    public int getHeight() {
        return mView.getHeight();
    }

    private View bottomViewInSmallScreen;
    private TextView bottomOrderTextView;
    private TextView bottomNameTextView;
    @Override
    public void showOrHidePoster(boolean flag) {
        synchronized (mFullScreen) {
            if (mFullScreen) {
                bottomViewInSmallScreen.setVisibility(View.GONE);
            }
        }
        if(!startInNewActivity){
            if(!flag&&this.onPreparedToPlayListener!=null){
                onPreparedToPlayListener.onPreparedToPlay();
            }

        }
    }

    /**
     * The base fragment gets its presenter from here.
     */
    @Override
    protected CarouselPlayerContract.Presenter onLoadPresenter() {
        return new CarouselPlayerPresenterImpl(getContext());
    }
    /**
     * False when no presenter exists yet, instead of failing.
     */
    public boolean isPlaying(){
        return mPresenter!=null&&mPresenter.isPlaying();
    }
    public void setOnPreparedToPlayListener(OnPreparedToPlayListener onPreparedToPlayListener) {
        this.onPreparedToPlayListener = onPreparedToPlayListener;
    }

    /**
     * Lets the host learn when embedded playback is ready to show.
     */
    public interface OnPreparedToPlayListener{
        void onPreparedToPlay();
    }
}
