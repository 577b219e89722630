/*
 * Plays looping carousel channels in a shared video view and layers several overlays on it: a
 * channel list, a video list for one channel, a settings panel, a banner about what is playing, an
 * error tip and a first-run guide. The host forwards keys to dispatchKeyEvent, onKeyDown and
 * onKeyUp, or they arrive through onKey when the fragment is embedded. The presenter answers
 * asynchronously through onGetChannelList, updateVideoAdapter and showPlayerView, and refreshData
 * decides which overlays to open. Every timed action, including auto-hiding and delayed channel or
 * definition switches, goes through one Handler whose message codes sendHandlerMessage restarts on
 * each call. The fragment runs either in its own activity or embedded in a small window that
 * setFullScreen can enlarge.
 */
package com.cybenia.tv.vod.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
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
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.presenter.CarouselPlayerContract;
import com.cybenia.tv.vod.presenter.CarouselPlayerPresenterImpl;
import com.cybenia.tv.vod.presenter.RequiresPresenter;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.utils.PointReportHelper;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.valsaro.base.flows.VideoPlayFlow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation and the generic parameter name CarouselPlayerPresenterImpl as the presenter
 * reached through mPresenter. The three adapters call back into this fragment through the listener
 * interfaces it implements, and View.OnKeyListener receives keys in embedded mode.
 */
@RequiresPresenter(CarouselPlayerPresenterImpl.class)
public class CarouselPlayerFragment extends MvpBaseFragment<CarouselPlayerPresenterImpl>
        implements CarouselPlayerContract.View,
        CarouselChannelListAdapter.onChannelListItemClickListener,
        CarouselVideoListAdapter.OnCarouselVideoItemClickListener,
        CarouselSettingAdapter.OnSettingItemClickListener, View.OnKeyListener {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String PARAMS_START_NEW = "startInNewActivity";
    LoginUserInformationHelper mLoginHelper;
    /**
     * When true, the fragment owns its activity. It then reads the launching intent, pauses rather
     * than stops on onPause, finishes the activity on the last back press, and shows lists and
     * settings even when not in full screen.
     */
    boolean startInNewActivity;
    PointReportHelper mPointReportHelper;
    SparseArray<String> defNameMap;
    /**
     * Becomes true after the channel list has been positioned once. From then on refreshData
     * scrolls with the animated moveToPosition instead of jumping.
     */
    boolean firstLocatePosition;
    /**
     * Layout params of the R.id.carousel_play root, saved by setRoot(true) and put back by
     * setRoot(false).
     */
    RelativeLayout.LayoutParams mOrignalLayoutParams;
    private CommonVideoView mScreenContainer;
    private CustomLinearRecyclerView mChannelListView;
    private CustomLinearRecyclerView mVideoListView;
    private CustomLinearRecyclerView mSettingContent;
    private CarouselChannelListAdapter mChannelListAdapter;
    private CarouselVideoListAdapter mVideoListAdapter;
    private CarouselSettingAdapter mSettingAdapter;
    private Animation mChannelListAnimationIn;
    private Animation mVideoListAnimationIn;
    private Animation mAnimationIn2;
    private Animation mChannelListAnimationOut;
    private Animation mVideoListAnimationOut;
    private Animation mAnimationOut2;
    private CustomLinearLayoutManager mChannelListLayoutMgr;
    private CustomLinearLayoutManager mVideoListLayoutMgr;
    private CustomLinearLayoutManager mSettingLayoutMgr;
    private TextView mPlayingChannelIdView;
    private TextView mPlayingChannelNameView;
    private TextView mPlayingVideoNameView;
    private TextView mPlayingVideoStartTimeView;
    private TextView mErrorTipView;
    private LinearLayout mPlayingMenu;
    private RelativeLayout mPlayingInfoContainer;
    private RelativeLayout mSettingContainer;
    private ImageView mArrowRight;
    private ImageView mUserGuide;
    /**
     * Definition values delivered by showPlayerView. They reach the settings adapter the next time
     * the panel opens.
     */
    private List<Integer> mSettingDefinitionList = new ArrayList<Integer>();
    /**
     * The last non-empty list from onGetChannelList. mCurrentPosition and the up/down stepping
     * index into it.
     */
    private List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList;
    /**
     * Index in mChannelList of the channel that is playing or about to play. Up/down stepping
     * wraps it at both ends.
     */
    private int mCurrentPosition;
    /**
     * The last value from onSettingItemClick. MSG_EXCHANGE_DEFINITION reads it when the message is
     * delivered, so only the last of several quick clicks is applied.
     */
    private int mDefinitionValue;
    /**
     * Holds the order passed to onDpadRightClick, not an id. showVideoListView(int) compares it
     * against getOrder().
     */
    private int mTmpChannelId;
    /**
     * Time of the last DPAD_RIGHT press made while no overlay was open. It starts at construction
     * time, so a right press within 1.5 s of creation is swallowed.
     */
    private long mKeyRightTime = System.currentTimeMillis();
    /**
     * Message codes for mHandler. Each is posted through sendHandlerMessage, which first drops any
     * pending message with the same code.
     */
    private static final int MSG_LIST_VIEW_AUTO_DISMISS = 1;
    private static final int MSG_PLAYING_VIEW_AUTO_DISMISS = 2;
    private static final int MSG_SETTING_VIEW_AUTO_DISMISS = 3;
    private static final int MSG_USER_GUIDE_VIEW_AUTO_DISMISS = 4;
    private static final int MSG_EXCHANGE_NEXT_CHANNEL = 5;
    private static final int MSG_EXCHANGE_DEFINITION = 6;
    private static final int MSG_SHOW_VIDEO_LIST = 7;
    private static final int MSG_SCROLL_INIT = 8;
    /**
     * Delays in milliseconds that debounce channel switching, definition switching and opening the
     * video list.
     */
    private static final int TIME_EXCHANGE_CHANNEL = 500;
    private static final int TIME_EXCHANGE_DEFINITION = 500;
    private static final int TIME_SHOW_VIDEO_LIST = 500;
    /**
     * Every overlay hides itself this many milliseconds after its timer was last restarted.
     */
    private static final int TIME_VIEW_AUTO_DISMISS = 8000;
    /**
     * Minimum gap in milliseconds between two right presses that open the channel list.
     */
    private static final int TIME_INTERVAL = 1500;
    /**
     * Overwritten in onCreateView from the stored key setting, where 1001 means reversed. When
     * true, UP steps to the lower index and DOWN to the higher one.
     */
    private boolean mIsReversed = true;
    /**
     * Lets the arrow slide in only the first time it appears after the channel list opens.
     * showChannelListView resets it.
     */
    private boolean mIsFirstShowArrow = true;
    /**
     * Until the first banner is shown, refreshData keeps the channel list closed unless a right,
     * OK or touch action asked for it.
     */
    private boolean mIsFirstEnterPage = true;

    private View mView;
    private Context mContext;
    /**
     * Set when a video item is clicked. It keeps full screen across onPause and allows the
     * embedded reload in onResume.
     */
    private boolean mIsEnterDetail;
    /**
     * Set on every pause. onResume reloads the channel list only when it is set, and refreshData
     * clears it.
     */
    private boolean mIsNeedResumed;
    /**
     * Set by reShowChannelList so that the next refreshData opens the channel list instead of
     * replaying and showing the banner. Cleared on pause, on hide and by playListEnd.
     */
    private boolean mIsRightOrOkKeyPressed;
    /**
     * Zero means not yet computed. setErrTipTextSize computes it once and reuses it.
     */
    private float errTipSizeInSmallScreen; // 小屏下播放失败提示文字的尺寸

    /**
     * Channel given by updateWindowParams. setShowParams copies only its id into the presenter.
     */
    private CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity mWindowParams;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * onDestroy clears all its pending messages.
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
                    // Applies the definition chosen 500 ms earlier. Later clicks restart the delay
                    // through sendHandlerMessage.
                    mPresenter.exchangeDefinition(mDefinitionValue);
                    break;
                case MSG_SHOW_VIDEO_LIST:
                    // The video list opens only if the channel list is still on screen when the
                    // delay runs out. Closing the channel list in those 500 ms cancels the effect.
                    if (mChannelListView.getVisibility() == View.VISIBLE) {
                        showVideoListView(mTmpChannelId);
                    }
                    break;
                case MSG_SCROLL_INIT:
                    // arg1 carries an adapter position, which can run past the list size, so it is
                    // reduced modulo the list size below.
                    if (isVisible() && mChannelListView != null
                            && mChannelListView.getVisibility() == View.VISIBLE) {
                        int firstVisibleItem = mChannelListLayoutMgr.findFirstVisibleItemPosition();
                        // Picks the child showing the first entry of the cycle that contains arg1.
                        // For example, with 10 channels, arg1 5002 and first visible 4998, this
                        // gives 5002-4998-2 = 2, the child for position 5000. Scrolling by that
                        // child's top brings it to the top.
                        int childIndex = msg.arg1 - firstVisibleItem - msg.arg1 % mChannelList.size();
                        int offset = mChannelListView.getChildAt(childIndex).getTop();
                        AppLogger.d("firstVisibleItem=" + firstVisibleItem + ",childIndex=" + childIndex+"，offset="+offset);
                        mChannelListView.scrollBy(0, offset);
                    }
                    break;
            }
        }
    };

    /**
     * Factory that stores the mode flag in the arguments. onCreate reads it back.
     */
    public static CarouselPlayerFragment newInstance(boolean startInNewActivity) {
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_START_NEW, startInNewActivity);
        CarouselPlayerFragment fragment = new CarouselPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Caches the context and the report and login helpers before any view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mPointReportHelper = PointReportHelper.getInstance(getContext());
        mLoginHelper = LoginUserInformationHelper.getHelper(context);
    }

    private Boolean mFullScreen = false;

    /**
     * Switches between the small window and full screen. The error text is resized, focus is
     * opened to descendants only in full screen so list rows can take keys, the video view is told
     * the mode, and the root layout is swapped. Requires onCreateView to have run, because mView
     * and mScreenContainer must be set.
     */
    public void setFullScreen(boolean fullScreen) {
        AppLogger.d("setFullScreen==" + fullScreen);
        mFullScreen = fullScreen;
        setErrTipTextSize();
        synchronized (mFullScreen) {
            // In the small window, FOCUS_BLOCK_DESCENDANTS keeps key focus away from the hidden
            // list rows.
            if (mFullScreen) {
                mView.setFocusable(true);
                ((ViewGroup) mView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            } else {
                mView.setFocusable(false);
                ((ViewGroup) mView).setDescendantFocusability(ViewGroup
                        .FOCUS_BLOCK_DESCENDANTS);
            }
        }
        // setRoot runs last and reads the activity's R.id.carousel_play, so the activity must be
        // attached.
        mScreenContainer.setFullScreen(fullScreen);
        setRoot(fullScreen);
    }

    /**
     * Entering full screen saves the root's params and replaces them with MATCH_PARENT. Leaving
     * restores them. If the saved width is negative (MATCH_PARENT or WRAP_CONTENT), fixed
     * small-window size and margins are written in first. Two setRoot(true) calls in a row save
     * MATCH_PARENT params, width -1, which that branch then replaces.
     */
    private void setRoot(boolean fullScreen) {// 改变根布局的layoutParams
        if (fullScreen) {
            View fragRoot = getActivity().findViewById(R.id.carousel_play);
            mOrignalLayoutParams = (RelativeLayout.LayoutParams) fragRoot
                    .getLayoutParams();
            fragRoot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (mOrignalLayoutParams != null) {
                if (mOrignalLayoutParams.width < 0) {
                    mOrignalLayoutParams.width = (int) getResources().getDimension(R.dimen.x816);
                    mOrignalLayoutParams.height = (int) getResources().getDimension(R.dimen.y459);
                    mOrignalLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x90);
                    mOrignalLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.y160);
                }
                View fragRoot = getActivity().findViewById(R.id.carousel_play);
                fragRoot.setLayoutParams(mOrignalLayoutParams);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless the fragment was created through newInstance, so that
        // is a precondition.
        startInNewActivity = getArguments().getBoolean(PARAMS_START_NEW);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the layout's root element are not
        // turned into params here.
        mView = inflater.inflate(R.layout.fragment_carousel_player, null, false);
        // initView must run before the listeners below, which use the views it looks up.
        initView();
        // On touch builds, tapping the arrow opens the current channel's video list through the
        // same delayed path a right key uses. Taps on the video or error tip reach
        // mCompatTouchListener.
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
        // The presenter gets the video view first, then prepares the player, before either start
        // path below asks it to play.
        mPresenter.init(mScreenContainer);
        mPresenter.initPlayer();
        // In its own activity the launching intent picks the channel. When embedded, the channel
        // comes from mWindowParams, playback restarts, and the root view forwards keys through
        // onKey.
        if (startInNewActivity) {
            dealIntent(((Activity) mContext).getIntent());
            RequestManager.onEvent("5_carousel", "100001", null, null, null, null, null);
        } else {
            setShowParams();
            restartPlay();
            RequestManager.onEvent("5_carousel_home", "100001", null, null, null, null, null);
            mView.setOnKeyListener(this);
        }
        // Key setting 1001 selects reversed up/down stepping. Any other value selects normal
        // order.
        if (Util.getCarouselSettingKey(mContext) == 1001) {
            mIsReversed = true;
        } else {
            mIsReversed = false;
        }
        return mView;
    }

    /**
     * Looks up views. The video view comes from the activity's layout rather than this fragment's,
     * so every host layout must contain R.id.cvv.
     */
    private void initView() {
        mScreenContainer = (CommonVideoView) getActivity().findViewById(R.id.cvv);
        // On the home screen the static cover is hidden and the video stays invisible until
        // playNewChannel shows it.
        if (getActivity() instanceof HomeActivity) {
            getActivity().findViewById(R.id.static_cover).setVisibility(View.GONE);
            mScreenContainer.setVisibility(View.INVISIBLE);
        }
        mChannelListView = (CustomLinearRecyclerView) mView
                .findViewById(R.id.channel_list);
        mVideoListView = (CustomLinearRecyclerView) mView
                .findViewById(R.id.video_list);
        mSettingContent = (CustomLinearRecyclerView) mView.findViewById(R.id.setting_content);
        // A cache size of 0 means off-screen rows are rebound instead of reused from the view
        // cache.
        mChannelListView.setItemViewCacheSize(0);
        mVideoListView.setItemViewCacheSize(0);
        mPlayingMenu = (LinearLayout) mView
                .findViewById(R.id.playing_menu);
        mPlayingInfoContainer = (RelativeLayout) mView
                .findViewById(R.id.playing_info_container);
        mSettingContainer = (RelativeLayout) mView
                .findViewById(R.id.setting_container);
        mArrowRight = (ImageView) mView.findViewById(R.id.arrow_right);
        mUserGuide = (ImageView) mView.findViewById(R.id.user_guide);
        mPlayingChannelIdView = (TextView) mView
                .findViewById(R.id.channel_id);
        mPlayingChannelNameView = (TextView) mView
                .findViewById(R.id.channel_name);
        mPlayingVideoNameView = (TextView) mView
                .findViewById(R.id.video_name);
        mPlayingVideoStartTimeView = (TextView) mView
                .findViewById(R.id.start_time);
        mErrorTipView = (TextView) mView
                .findViewById(R.id.error_tip);
        // On later entries into its own activity, the banner appears at once when the current
        // channel already has a video.
        if (startInNewActivity && !Util.isFirstEnterCarouselPlayer(mContext)
                && mPresenter.getCurrentChannel().getVideoId() > 0) {
            showPlayingInfoContainer();
        }
    }

    /**
     * Hides the player's title and bottom bars and sizes the video view to the x1302/y732
     * dimensions. Stored frame setting 102 picks full-screen frame mode.
     */
    private void initVideoView() {
        mScreenContainer.hideTitleBottom();
        mScreenContainer.setMinSizeInSmallScreen((int) getResources().getDimension(R.dimen.x1302),
                (int) getResources().getDimension(R.dimen.y732));
        // Frame setting 102 selects the player's full-screen frame mode, as in onSettingItemClick.
        mScreenContainer.setPlayerFullScreen(
                Util.getCarouselSettingFrame(mContext) == 102);
        ViewGroup.LayoutParams layoutParams = mScreenContainer.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.x1302);
        layoutParams.height = (int) getResources().getDimension(R.dimen.y732);
        mScreenContainer.setLayoutParams(layoutParams);
    }

    /**
     * Three cases, chosen by the extras. A video id above 0 starts that video at once. Channel id
     * 0 falls back to the last saved order, at least 1, and loads the channel list. Any other id
     * loads the list, which onGetChannelList then matches by id.
     */
    private void dealIntent(Intent intent) {
        if (intent != null) {
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity content = new CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity();
            content.setVideoId(intent.getIntExtra("vid", 0));
            content.setDataType(intent.getIntExtra("video_type", 0));
            // The long extra is cast to int, so values beyond the int range wrap.
            content.setId((int) intent.getLongExtra("loop_channel_id", 0));
            mPresenter.setCurrentChannel(content, false);
            if (content.getVideoId() > 0) {
                showOrHideErrorTipView(false, null);
                // The current player is stopped before the new video's info is requested.
                mScreenContainer.justStopPlayer(true);
                updatePlayingText(content);
                showPlayingInfoContainer();
                mPresenter.getVideoInfo(content.getDataType(), content.getVideoId());
                // The order is never copied from the intent, so this lookup depends on the value a
                // new entity starts with.
                if (content.getOrder() > 0 && mChannelList != null && mChannelList.size() > 0) {
                    for (int i = 0; i < mChannelList.size(); i++) {
                        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity data = mChannelList
                                .get(i);
                        if (data.getOrder() == content.getOrder()) {
                            mPresenter.getVideoList(data.getId(), true);
                            break;
                        }
                    }
                }
            } else if (content.getId() == 0) {
                // For example, a stored order of 0 or -1 becomes 1, so a first run starts on order
                // 1.
                int order = Util.getCarouselPlayerLastChannelOrder(mContext);
                if (order < 1) {
                    order = 1;
                }
                content.setOrder(order);
                mPresenter.setCurrentChannel(content, false);
                // With id 0, onGetChannelList matches the entry by this order instead of by id.
                mPresenter.getChannelList();
            } else {
                mPresenter.getChannelList();
            }
        }
    }

    /**
     * The two lists get separate animation instances so each can run on its own. The arrow shares
     * the channel list's slide-in.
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
     * True only between an animation's start and end. Key handling uses it to ignore input while a
     * list slides.
     */
    private boolean isViewAnimating(View view) {
        return view != null && view.getAnimation() != null
                && view.getAnimation().hasStarted()
                && !view.getAnimation().hasEnded();
    }

    /**
     * Reloads only after a pause. In its own activity that is always done. When embedded it needs
     * a return from a video detail while home tab 0 is showing, and the cast assumes HomeActivity
     * is the host.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d("fragment:" + this);
        AppLogger.d("onResume,mIsNeedResumed=" + mIsNeedResumed);
        if (mIsNeedResumed && (startInNewActivity ||
                (mIsEnterDetail && ((HomeActivity) getActivity()).getCurrentTab() == 0))) {
            mIsEnterDetail = false;
            mPresenter.initPlayer();
            hideVideoListView();
            hidePlayingInfoContainer();
            // The reply reaches refreshData, which clears mIsNeedResumed and shows the banner or
            // channel list.
            mPresenter.getChannelList();
        }
    }

    /**
     * Leaves full screen unless a detail page was opened, clears the key flag and saves the
     * channel order. In its own activity the player is paused; when embedded it is stopped.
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
        if (startInNewActivity) {
            mScreenContainer.pause();
        } else {
            mScreenContainer.stop();
        }
    }

    /**
     * Persists the current channel's order. dealIntent reads it back when a launch gives no
     * channel id.
     */
    private void saveLastPlayOrder() {
        Util.putCarouselPlayerLastChannelOrder(mContext, mPresenter
                .getCurrentChannel().getOrder());
    }

    /**
     * Detaches adapter listeners, cancels running list animations and drops every pending handler
     * message, so no delayed hide or switch runs on a destroyed fragment. Then the shared
     * VideoPlayFlow instance is released.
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
        mAnimationIn2 = null;
        mAnimationOut2 = null;
        mHandler.removeCallbacksAndMessages(null);
        VideoPlayFlow.getInstance().release();
    }

    /**
     * Enters full screen and plays the channel whose id matches loopChannelId. If none matches, or
     * the list is empty, mCurrentPosition keeps its old value and playNewChannel plays that entry
     * or returns early. The click is reported with the list id and order.
     */
    public void exchangeChannelInFullScreen(long channelListId, int order, long loopChannelId) {
        setFullScreen(true);
        if (mChannelList != null && mChannelList.size() > 0) {
            int size = mChannelList.size();
            for (int i = 0; i < size; i++) {
                if (mChannelList.get(i).getId() == loopChannelId) {
                    mCurrentPosition = i;
                    break;
                }
            }
        }
        playNewChannel();
        RequestManager.getInstance().onClickCarousel(channelListId, order);
    }

    /**
     * Registered only in embedded mode. The key code is ignored, and the event goes to
     * dispatchKeyEvent.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        AppLogger.d("onKey");
        return dispatchKeyEvent(keyEvent);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Consumes every key while either list is animating. In its own activity, a key pressed while
     * the guide shows only dismisses it. Otherwise returns false so onKeyDown and onKeyUp handle
     * the key.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isViewAnimating(mChannelListView) || isViewAnimating(mVideoListView)) {
            return true;
        } else if (startInNewActivity && mUserGuide.getVisibility() == View.VISIBLE) {
            hideUserGuide();
            return true;
        }
        return false;
    }

    /**
     * Returns true to consume the key. DPAD_CENTER and ENTER return false even after opening the
     * channel list.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLogger.d("onKeyDown");
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // A held UP with nothing focused is swallowed, so auto-repeat cannot zap through
                // channels. With a list focused, repeats only restart that list's dismiss timer.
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
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left closes the topmost overlay. If nothing was open the key passes on.
                boolean result = hideSettingAndVideoListAndChannelList(true);
                if (result) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right restarts the timer of an open overlay. With only the channel list open
                // nothing happens here, so the row's own right handling can open the video list.
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
                } else if (mVideoListView.getVisibility() == View.VISIBLE) {
                    sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
                } else if (mChannelListView.getVisibility() == View.VISIBLE
                        || mVideoListView.getVisibility() == View.VISIBLE) {
                } else {
                    // Opening is rate-limited from the last press, not the last opening. Presses
                    // at 0, 1.0 and 2.0 s open the list only at 0 s, because each later gap is 1.0
                    // s. A press at 3.6 s opens it again.
                    if ((System.currentTimeMillis() - mKeyRightTime) > TIME_INTERVAL) {
                        mKeyRightTime = System.currentTimeMillis();
                        reShowChannelList();
                        return true;
                    } else {
                        mKeyRightTime = System.currentTimeMillis();
                        return true;
                    }
                }
                break;
            // OK is swallowed while settings are open. With the channel list closed, it is
            // reloaded and opened.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (mSettingContainer.getVisibility() == View.VISIBLE) {
                    return true;
                } else if (mChannelListView.getVisibility() != View.VISIBLE) {
                    reShowChannelList();
                }
        }
        return false;
    }

    /**
     * The flag makes refreshData open the channel list. The list appears only after getChannelList
     * answers through onGetChannelList.
     */
    private void reShowChannelList() {
        mIsRightOrOkKeyPressed = true;
        hideVideoListView();
        hidePlayingInfoContainer();
        mPresenter.getChannelList();
    }

    /**
     * When an overlay is open, up and down only restart its timer. Otherwise the index steps with
     * wraparound, and the banner updates at once while the real switch waits 500 ms. Quick presses
     * therefore play only the channel they end on. With 5 channels, reversed order and index 0, UP
     * gives index 4.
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
                // Reversed UP and normal DOWN step backward. The else-if below covers the other
                // two combinations.
                if ((isUp && mIsReversed) || (!isUp && !mIsReversed)) {
                    if (mCurrentPosition == 0) {
                        mCurrentPosition = mChannelList.size() - 1;
                    } else {
                        --mCurrentPosition;
                    }
                } else if ((isUp && !mIsReversed) || (!isUp && mIsReversed)) {
                    if (mCurrentPosition == mChannelList.size() - 1) {
                        mCurrentPosition = 0;
                    } else {
                        ++mCurrentPosition;
                    }
                }
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity entity = mChannelList
                        .get(mCurrentPosition);
                updatePlayingText(entity);
                showPlayingInfoContainer();
            }
            // Sent even with no channel list. playNewChannel then returns at once.
            sendHandlerMessage(MSG_EXCHANGE_NEXT_CHANNEL, TIME_EXCHANGE_CHANNEL);
        }
    }

    /**
     * Peels off one layer: settings first, then the video list, then the channel list. With the
     * flag true, an open settings panel only restarts its timer, so left can move inside it.
     * Returns false when nothing was open.
     */
    private boolean hideSettingAndVideoListAndChannelList(boolean hideSettingWithHandler) {
        if (mSettingContainer.getVisibility() == View.VISIBLE) {
            if (hideSettingWithHandler) {
                sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
            } else {
                hideSettingContainer();
            }
        } else if (mVideoListView.getVisibility() == View.VISIBLE) {
            // Focus goes back to the channel row before the video list hides, so focus stays
            // inside the channel list.
            if (mChannelListAdapter != null && mChannelListAdapter.getFocusedView() != null) {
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


    /**
     * Back and escape close one overlay per press. When none is open, the activity finishes in its
     * own mode, or full screen ends when embedded; point reports are cancelled, and false lets the
     * host handle the key too. Menu toggles settings only while playing.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                boolean result = hideSettingAndVideoListAndChannelList(false);
                if (!result) {
                    if (startInNewActivity) {
                        getActivity().finish();
                    } else {
                        setFullScreen(false);
                    }
                    mPointReportHelper.cancelReportCount(false);
                    mPointReportHelper.cancelReportTime();
                    // false here lets the host run its own back handling after leaving full screen
                    // or finishing.
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // While settings show, other overlays are hidden so the panel stands alone.
                if (mScreenContainer.isPlaying()) {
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
                return false;
        }
        return true;
    }

    /**
     * The channel adapter calls this with the focused channel's order. Opening the video list
     * waits 500 ms and restarts on each call. Clicks made while the channel list is still sliding
     * are ignored.
     */
    @Override
    public void onDpadRightClick(int order) {
        if (!isViewAnimating(mChannelListView)) {
            mTmpChannelId = order;
            sendHandlerMessage(MSG_SHOW_VIDEO_LIST, TIME_SHOW_VIDEO_LIST);
        } else {
            AppLogger.d("channelListView is animating");
        }
    }

    /**
     * Records that a detail page is opening, which changes onPause and onResume. Lists are hidden
     * at once with no animation.
     */
    @Override
    public void onCarouselVideoItemClick(int position) {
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

    /**
     * Values below 100 are definitions. 1001 and 1002 pick reversed or normal key order and show a
     * toast on whether anything changed. 100 to 1000 pick the frame mode. For example, 1002 while
     * reversed turns reversal off and shows tip 03; 1002 when already normal shows tip 04. Values
     * above 1002 change nothing.
     */
    @Override
    public void onSettingItemClick(int value) {
        mDefinitionValue = value;
        // The presenter switches definition 500 ms later, so several quick clicks switch only
        // once.
        if (value < 100) { // 设置清晰度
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
            // Only 102 picks full-screen frame; other values from 100 to 1000, such as 101, pick
            // the normal frame.
            mScreenContainer.setPlayerFullScreen(value == 102);
        }
        // Every setting click, even an unrecognised one, restarts the panel's 8 s timer.
        sendHandlerMessage(MSG_SETTING_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
    }

    /**
     * Closes both lists, then acts on the clicked channel. Positions past the list size wrap: with
     * 10 channels, position 23 gives index 3. Clicking the channel already playing only refreshes
     * the banner, or hides it when there is no video, without restarting playback.
     */
    @Override
    public void onChannelItemClick(int position) {
        if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
            mVideoListView.setVisibility(View.GONE);
        }
        hideChannelListView();
        if (mChannelList != null && mChannelList.size() > 0) {
            mCurrentPosition = position % mChannelList.size();
            // A negative position leaves a negative remainder, which this check rejects.
            if (mCurrentPosition >= 0) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel = mChannelList
                        .get(mCurrentPosition);
                if (channel.getOrder() == mPresenter.getCurrentChannel()
                        .getOrder()) {
                    if (mPresenter.getCurrentChannel().getVideoId() <= 0) {
                        hidePlayingInfoContainer();
                    } else {
                        // The entity from the list replaces the presenter's current channel, so
                        // the banner shows the list's latest name and video.
                        mPresenter.setCurrentChannel(channel, false);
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
     * Creates the channel adapter and layout manager once and marks the current order. On the
     * first entry into its own activity it also shows the guide, jumps to the current row and
     * opens the list. The list's auto-hide then waits until the guide is hidden.
     */
    private void initChannelListData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list) {
        if (getActivity() != null) {
            if (mChannelListAdapter == null) {
                mChannelListAdapter = new CarouselChannelListAdapter(mContext, list);
                mChannelListAdapter.setOnItemClickListener(this);
            }
            mChannelListAdapter.setChannelOrder(mPresenter.getCurrentChannel().getOrder());
            if (mChannelListLayoutMgr == null) {
                mChannelListLayoutMgr = new CustomLinearLayoutManager(mContext);
                mChannelListLayoutMgr.setCustomPadding(
                        getResources().getDimensionPixelSize(R.dimen.x463),
                        getResources().getDimensionPixelSize(R.dimen.x463));
            }
            initRecyclerView(mChannelListView, mChannelListAdapter, null, mChannelListLayoutMgr);
            if (startInNewActivity && Util.isFirstEnterCarouselPlayer(mContext)) {
                showUserGuide();
                firstLocatePosition = true;
                int pos = mChannelListAdapter.getCurrentPosition();
                mChannelListLayoutMgr.scrollToPositionWithOffset(pos,
                        getResources().getDimensionPixelSize(R.dimen.x463));
                showChannelListView();
            }
        }
    }

    public CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity getCurrentChannel() {
        return mPresenter != null ? mPresenter.getCurrentChannel() : null;
    }

    /**
     * Creates the video adapter once with the server time, so it can work out which video is
     * current, then binds it to the video list.
     */
    private void initVideoListData(List<CarouselVideo.DataEntity> list) {
        if (getActivity() != null) {
            if (mVideoListAdapter == null) {
                mVideoListAdapter = new CarouselVideoListAdapter(mContext, list);
                mVideoListAdapter.setOnCarouselVideoItemClickListener(this);
            }
            mVideoListAdapter.setCurrentTime(mPresenter.getCurrentTimeFromServer());
            mVideoListAdapter.setCurrentPosition();
            if (mVideoListLayoutMgr == null) {
                mVideoListLayoutMgr = new CustomLinearLayoutManager(mContext);
                mVideoListLayoutMgr.setCustomPadding(
                        getResources().getDimensionPixelSize(R.dimen.x463),
                        getResources().getDimensionPixelSize(R.dimen.x463));
            }
            initRecyclerView(mVideoListView, mVideoListAdapter, new DefaultItemAnimator(), mVideoListLayoutMgr);
        }
    }

    /**
     * Builds the settings adapter once and reloads its definitions. The listener that routes left
     * and right keys is added together with the layout manager, so it is added only once.
     */
    private void initSettingData() {
        if (getActivity() != null) {
            if (mSettingAdapter == null) {
                mSettingAdapter = new CarouselSettingAdapter(mContext);
                mSettingAdapter.setOnSettingItemClickListener(this);
            }
            mSettingAdapter.setDefinitionList(mSettingDefinitionList, defNameMap);
            if (mSettingLayoutMgr == null) {
                mSettingLayoutMgr = new CustomLinearLayoutManager(mContext);
                mSettingContent.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Left and right go through the settings list's own dispatchKeyEvent,
                            // and its result decides whether the key is consumed.
                            return mSettingContent.dispatchKeyEvent(event);
                        }
                        return false;
                    }
                });
            }
            initRecyclerView(mSettingContent, mSettingAdapter, new DefaultItemAnimator(), mSettingLayoutMgr);
        }
    }

    /**
     * Shared RecyclerView setup. Each call adds another divider decoration, so each list is set up
     * only once, from its init method.
     */
    private void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                  RecyclerView.ItemAnimator itemAnimator,
                                  LinearLayoutManager layoutManager) {
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(0, 0, 0, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setDescendantFocusability(RecyclerView.FOCUS_AFTER_DESCENDANTS);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Stores the definitions for the settings panel. Nothing is shown here; the panel picks them
     * up when it next opens.
     */
    @Override
    public void showPlayerView(List<Integer> definitionList, SparseArray<String> serverNameMap) {
        mSettingDefinitionList = definitionList;
        defNameMap = serverNameMap;
    }

    /**
     * Only acts when the list is hidden, so its events fire once per opening. The list slides in,
     * the arrow slides with it, and the auto-hide starts, except on the first entry into its own
     * activity, where hideUserGuide starts it.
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
            RequestManager.onEvent("5_carousel", "5_carousel_channel_list_show",
                    null, null, null, null, null);
            RequestManager.onEvent("5_carousel_channel_list_show", "100001",
                    null, null, null, null, null);
        }
    }

    /**
     * The arrow is hidden even when the list was already hidden.
     */
    private void hideChannelListView() {
        if (mChannelListView != null && mChannelListView.getVisibility() == View.VISIBLE) {
            mChannelListView.startAnimation(mChannelListAnimationOut);
            mChannelListView.setVisibility(View.GONE);
        }
        hideArrowRight();
    }

    /**
     * Opens only in its own activity or in full screen, and only when closed, so analytics record
     * each real opening once.
     */
    private void showVideoListView() {
        if ((startInNewActivity || mFullScreen) && mVideoListView != null
                && mVideoListView.getVisibility() != View.VISIBLE) {
            AppLogger.d("showVideoListView");
            mVideoListView.setVisibility(View.VISIBLE);
            mVideoListView.startAnimation(mVideoListAnimationIn);
            sendHandlerMessage(MSG_LIST_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
            RequestManager.onEvent("5_carousel_channel_list_show", "5_carousel_video_list_show",
                    mPresenter.getCurrentChannel().getId() + "", mPresenter.getCurrentChannel().getOrder() + "",
                    null, null, null);
            RequestManager.onEvent("5_carousel_video_list_show", "100001",
                    null, null, null, null, null);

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
     * Makes the arrow visible each time. It slides in only while mIsFirstShowArrow is set.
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

    /**
     * The guide hides itself after 8 s, or sooner through any key in dispatchKeyEvent.
     */
    private void showUserGuide() {
        if (mUserGuide != null) {
            mUserGuide.setVisibility(View.VISIBLE);
            sendHandlerMessage(MSG_USER_GUIDE_VIEW_AUTO_DISMISS, TIME_VIEW_AUTO_DISMISS);
        }
    }

    /**
     * Hiding the guide for the first time starts the channel list's auto-hide and clears the
     * first-run flag, so the guide and forced list do not come back on later entries.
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
     * The video name scrolls as a marquee only while it is selected. The banner hides itself after
     * 8 s.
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

    /**
     * Sets the name back to ending with an ellipsis and clears the selection, which stops the
     * marquee.
     */
    @Override
    public void hidePlayingInfoContainer() {
        if (mPlayingInfoContainer != null
                && mPlayingInfoContainer.getVisibility() == View.VISIBLE) {
            mPlayingInfoContainer.setVisibility(View.GONE);
        }
        if (mPlayingMenu != null && mPlayingMenu.getVisibility() == View.VISIBLE) {
            mPlayingMenu.setVisibility(View.GONE);
        }
        mPlayingVideoNameView.setSelected(false);
        mPlayingVideoNameView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Opens only in its own activity or in full screen. The adapter is built on first use; later
     * openings reload the definitions that showPlayerView stored.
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
            RequestManager.onEvent("5_carousel",
                    "5_carousel_setting_menu_key_show", null, null, null, null, null);
            RequestManager.onEvent("5_carousel_setting_menu_key_show", "100001",
                    null, null, null, null, null);
        }
    }

    /**
     * The getActivity check skips the hide when the fragment is detached, such as when a delayed
     * message arrives late.
     */
    private void hideSettingContainer() {
        if (getActivity() != null && mSettingContainer != null
                && mSettingContainer.getVisibility() == View.VISIBLE) {
            if (mAnimationOut2 != null) {
                mSettingContainer.startAnimation(mAnimationOut2);
            }
            mSettingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Resizes the text on each show, because the mode may have changed since it was last shown.
     */
    @Override
    public void showOrHideErrorTipView(boolean show, String msg) {
        if (mErrorTipView != null) {
            if (show) {
                setErrTipTextSize();
                mErrorTipView.setText(msg);
                mErrorTipView.setVisibility(View.VISIBLE);
            } else {
                mErrorTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full screen and own-activity mode use the x46 size. In the small window that size is scaled
     * by x816 over the screen width and cached. For example, if x46 were 40 px, x816 800 px and
     * the screen 1600 px wide, the size would be 40*800/1600 = 20 px.
     */
    private void setErrTipTextSize() {
        if (isFullScreen() || startInNewActivity) {
            mErrorTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.x46));
        } else { // 小屏状态下
            if (errTipSizeInSmallScreen == 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(metrics);
                errTipSizeInSmallScreen = getResources().getDimension(R.dimen.x46)
                        * getResources().getDimension(R.dimen.x816)/metrics.widthPixels;
            }
            mErrorTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errTipSizeInSmallScreen);
        }
    }

    /**
     * Fills the banner with the formatted order, channel name, current video name and formatted
     * start time. Null views are skipped.
     */
    @Override
    public void updatePlayingText(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity channel) {
        if (mPlayingChannelIdView != null) {
            mPlayingChannelIdView.setText(FormatUtils.formatNumber2(channel
                    .getOrder()));
        }
        if (mPlayingChannelNameView != null) {
            mPlayingChannelNameView.setText(channel
                    .getName());
        }
        if (mPlayingVideoNameView != null) {
            mPlayingVideoNameView.setText(channel
                    .getCurrentVideoName());
        }
        if (mPlayingVideoStartTimeView != null) {
            mPlayingVideoStartTimeView.setText(FormatUtils
                    .formatDate3(channel.getStartTime()));
        }
    }

    /**
     * Dropping any pending message with the same code makes each call restart the countdown. DOWN
     * at 0 ms and 300 ms switches channel once, at 800 ms.
     */
    private void sendHandlerMessage(int what, int delayed) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, delayed);
    }

    /**
     * Plays mChannelList[mCurrentPosition]; does nothing when there is no list. The order is
     * highlighted and saved, the video view made visible, the old stream stopped and the banner
     * and event updated. A channel without a video shows the error tip; otherwise its info and,
     * when its order is positive, its video list are requested.
     */
    private void playNewChannel() {
        if (mChannelList == null || mChannelList.size() == 0) return;
        CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity nextChannel
                = mChannelList.get(mCurrentPosition);
        mPresenter.setCurrentChannel(nextChannel, true);
        if (mChannelListAdapter != null) {
            mChannelListAdapter.setChannelOrder(nextChannel.getOrder());
        }
        saveLastPlayOrder();
        // On the home screen initView left the video invisible, and this is where it becomes
        // visible.
        mScreenContainer.setVisibility(View.VISIBLE);
        mScreenContainer.justStopPlayer(true);
        updatePlayingText(nextChannel);
        updateBottomInfo(nextChannel);
        if (nextChannel.getVideoId() <= 0) {
            hidePlayingInfoContainer();
            mPresenter.resetChannelCacheInterval();
            showOrHideErrorTipView(true, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
        } else {
            showOrHideErrorTipView(false, null);
            showPlayingInfoContainer();
            mPresenter.getVideoInfo(nextChannel.getDataType(), nextChannel.getVideoId());
            if (nextChannel.getOrder() > 0) {
                mPresenter.getVideoList(nextChannel.getId(), true);
            }
        }
    }

    @Override
    public void updateBottomInfo(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity item) {
        String bottomStr = item.getOrder() + " " + item.getName();
        if (!TextUtils.isEmpty(item.getComment())) {
            bottomStr += "  " + item.getComment();
        }
        // Subscribers on the default EventBus learn about each channel change through this event.
        EventBus.getDefault().post(new CarouselChannelChangeEvent(item));
    }

    /**
     * Opens the panel before its data arrives; the list fills in when the presenter calls
     * updateVideoAdapter. The channel is found by order, and when nothing matches no request is
     * made.
     */
    private void showVideoListView(int channelId) {
        showVideoListView();
        hideArrowRight();
        if (mChannelList != null && mChannelList.size() > 0) {
            for (int i = 0; i < mChannelList.size(); i++) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity content = mChannelList.get(i);
                if (content.getOrder() == channelId) {
                    mPresenter.getVideoList(content.getId(), true);
                    break;
                }
            }
        }
    }

    /**
     * Ignored in the small window. Existing adapters get the new list and server time; otherwise
     * one is built. When the panel is open it jumps to the current video, x463 from the top.
     */
    @Override
    public void updateVideoAdapter(List<CarouselVideo.DataEntity> data) {
        if (startInNewActivity || mFullScreen) {
            if (mVideoListAdapter != null) {
                mVideoListAdapter.setCurrentTime(mPresenter.getCurrentTimeFromServer());
                mVideoListAdapter.setVideoList(data);
            } else {
                initVideoListData(data);
            }
            if (mVideoListView != null && mVideoListView.getVisibility() == View.VISIBLE) {
                mVideoListLayoutMgr.scrollToPositionWithOffset(mVideoListAdapter.getCurrentPosition(),
                        getResources().getDimensionPixelSize(R.dimen.x463));
            }
        }
    }

    /**
     * Jumps to the row with the x463 offset first, then smooth-scrolls, so the animation covers
     * only a short distance.
     */
    private void moveToPosition(RecyclerView recyclerView,
                                LinearLayoutManager layoutManager,
                                int pos) {
        layoutManager.scrollToPositionWithOffset(pos,
                getResources().getDimensionPixelSize(R.dimen.x463));
        layoutManager.smoothScrollToPosition(recyclerView, null, pos);
    }

    /**
     * Runs after each channel list load. In the small window it only shows the error tip for a
     * channel without video. Otherwise it shows the banner after a resume with no key press, or
     * fills and opens the channel list. Either way it then shows the error tip or the first-entry
     * banner.
     */
    private void refreshData(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list,
                             CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity currentChannel,
                             boolean replay) {
        mPresenter.setCurrentChannel(currentChannel, false);
        saveLastPlayOrder();
        // replay is false only when onGetChannelList matched by order, not after a resume, and the
        // video is unchanged.
        if (replay && !mIsRightOrOkKeyPressed) {
            mPresenter.getVideoInfo(currentChannel.getDataType(), currentChannel.getVideoId());
            updatePlayingText(currentChannel);
        }
        if (currentChannel.getOrder() > 0) {
            mPresenter.getVideoList(currentChannel.getId(), false);
        }
        if (!startInNewActivity && !isFullScreen()) { // 小屏状态下
            if (currentChannel.getVideoId() <= 0) {
                mPresenter.resetChannelCacheInterval();
                showOrHideErrorTipView(true, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            }
        } else {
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
                    mChannelListAdapter.setChannelList(list, mPresenter.getCurrentChannel().getOrder());
                } else {
                    initChannelListData(list);
                }

                // The first entry skips opening the list unless a right, OK or touch action asked
                // for it.
                if (!mIsFirstEnterPage || mIsRightOrOkKeyPressed) {
                    hidePlayingInfoContainer();
                    int position = mChannelListAdapter.getCurrentPosition();
                    // The first placement jumps straight to the row; later ones animate.
                    if (!firstLocatePosition) {
                        mChannelListLayoutMgr.scrollToPositionWithOffset(position,
                                getResources().getDimensionPixelSize(R.dimen.x463));
                        firstLocatePosition = true;
                    } else {
                        moveToPosition(mChannelListView, mChannelListLayoutMgr, position);
                    }
                    // For rows among the first three of a cycle, MSG_SCROLL_INIT pulls the cycle's
                    // first row to the top. It is posted, so it runs after this method returns.
                    if (position % mChannelList.size() < 3) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SCROLL_INIT, position, 0));
                    }
                    showChannelListView();
                }
            }
            if (currentChannel.getVideoId() <= 0) {
                mPresenter.resetChannelCacheInterval();
                showOrHideErrorTipView(true, mContext.getApplicationContext().getResources().getString(R.string.txt_activity_carousel_player_error_tip));
            } else if (mIsFirstEnterPage && currentChannel.getVideoId() > 0 && mChannelListView.getVisibility() != View.VISIBLE) {
                showPlayingInfoContainer();
                mIsFirstEnterPage = false;
            }
        }
    }

    /**
     * A null or empty list is ignored, and the previous list stays. If the current channel has an
     * id, the entry is matched by id and replay stays true. Otherwise it is matched by order, and
     * replay is true only after a resume or when the video changed. For example, order 3 with
     * video 77 unchanged and no resume gives replay false.
     */
    @Override
    public void onGetChannelList(List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> list) {
        if (list != null && list.size() > 0) {
            mChannelList = list;
            boolean replay = true;
            for (int i = 0; i < list.size(); i++) {
                CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity item = list.get(i);
                int order = item.getOrder();
                int vid = item.getVideoId();
                // Assumes the presenter always holds a current channel, set up before any list
                // loads.
                if (mPresenter.getCurrentChannel().getId() > 0) {
                    if (item.getId() == mPresenter.getCurrentChannel().getId()) {
                        mCurrentPosition = i;
                        break;
                    }
                } else if (mPresenter.getCurrentChannel().getOrder() == order) {
                    mCurrentPosition = i;
                    replay = mIsNeedResumed;
                    if (mPresenter.getCurrentChannel().getVideoId() != vid) {
                        replay = true;
                    }
                    break;
                }
            }
            // If no entry matched, mCurrentPosition keeps its previous value, or falls back to 0
            // when that value is past the end of the new list.
            if (mCurrentPosition >= mChannelList.size()) {
                mCurrentPosition = 0;
            }
            CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity currentChannel
                    = mChannelList.get(mCurrentPosition);
            refreshData(list, currentChannel, replay);
        } else {
            AppLogger.d("onGetChannelList loopChannels is null");
        }
    }

    /**
     * Presenter callback. Clears the key flag so the next reload does not reopen the channel list,
     * and hides the video list and banner.
     */
    @Override
    public void playListEnd() {
        mIsRightOrOkKeyPressed = false;
        hideVideoListView();
        hidePlayingInfoContainer();
    }

    /**
     * Takes effect only through setShowParams, so it must be called before onCreateView or before
     * the fragment is shown again.
     */
    public void updateWindowParams(CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity content) {
        mWindowParams = content;
    }

    /**
     * Puts a blank channel holding only the window's id into the presenter, so onGetChannelList
     * matches it by id.
     */
    private void setShowParams() {
        if (mWindowParams != null) {
            mPresenter.setCurrentChannel(
                    new CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity(), false);
            mPresenter.getCurrentChannel().setId(mWindowParams.getId());
        }
    }

    /**
     * Resizes the video view, then lets the presenter start playback again.
     */
    public void restartPlay() {
        initVideoView();
        mPresenter.restartPlay();
    }

    /**
     * Hiding stops playback, re-adds the video view and clears the key flag. Showing again applies
     * the window channel, resizes the view and restarts playback through the presenter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.d("onHiddenChanged,hidden=" + hidden);
        if (hidden) {
            mScreenContainer.stop();
            mScreenContainer.reAddVideoView();
            mIsRightOrOkKeyPressed = false;
        } else {
            setShowParams();
            showOrHidePoster(true);
            initVideoView();
            mPresenter.restartPlay();
        }
    }

    public void initPlayer() {
        mPresenter.initPlayer();
    }

    /**
     * Touch handling for touch builds. It consumes events only in its own activity or full screen,
     * and consuming ACTION_DOWN keeps the rest of the gesture coming here. A tap's ACTION_UP opens
     * the channel list unless settings or the list are already open.
     */
    private View.OnTouchListener mCompatTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            boolean consumed = false;
            if (startInNewActivity || isFullScreen()) {
                consumed = true;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (mSettingContainer.getVisibility() != View.VISIBLE
                            && mChannelListView.getVisibility() != View.VISIBLE) {
                        reShowChannelList();
                    }
                }
            }
            return consumed;
        }
    };
    @Override
    public void showOrHidePoster(boolean fullScreen) {
        synchronized (mFullScreen) {
            if (mFullScreen) {
            }
        }
    }
}
