/*
 * Shows a video or album detail page for a TV remote: a vertical list whose first row holds an
 * embedded, scalable player, filled as the presenter calls back through NewVideoDetailView and
 * hands each result to the adapter. Intent extras are read by handleData into a type and an id,
 * and the presenter is initialized with that id. Scroll and key handlers pause and hide the player
 * when row 0 leaves full view and resume it when it returns, with mIsInitPlayer recording whether
 * replay() has been issued. onResume compares the stored passport and a status code set by
 * needCheckUserStatus to decide whether user-related data must be reloaded. A bound voice-control
 * service registers a listener whose commands are forwarded to the player or finish the activity.
 */
package com.cybenia.tv.vod.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.NewVideoDetailAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.presenter.NewVideoDetailPresenterImpl;
import com.cybenia.tv.vod.service.IVoiceControlListener;
import com.cybenia.tv.vod.service.IVoiceControlService;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.PointReportHelper;
import com.cybenia.tv.vod.view.CollectionTipsDialog;
import com.cybenia.tv.vod.view.CustomVerticalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.NewVideoDetailManager;
import com.cybenia.tv.vod.view.NewVideoDetailView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import java.util.List;

public class NewVideoDetailActivity extends BaseFragmentActivity implements NewVideoDetailView {
    /**
     * The action is combined with an explicit package in bindVoiceControlService, because
     * bindService rejects implicit intents on recent Android versions.
     */
    private static final String REMOTE_PLAYER_SERVICE_ACTION = "sohu.intent.action.REMOTE_VOICECONTROL_SERVICE";

    private CustomVerticalCenterFocusRecyclerView mRecyclerView;

    private FocusBorderView mFocusBorderView;
    private FocusBorderView mRecommendFocusBorderView;

    /**
     * True once replay() has started playback for the current screen; onResume sets it false when
     * row 0 is not fully visible, so the next scroll that reveals the player calls replay()
     * instead of only scrollPlay().
     */
    private boolean mIsInitPlayer;

    /**
     * When true, a BACK key release opens the home activity and finishes this one instead of the
     * normal back handling.
     */
    private boolean mIsFromBootActivity;

    private NewVideoDetailAdapter mAdapter;
    private NewVideoDetailManager mLayoutManager;

    private View mContentView;
    private LoadingView mLoadingView;
    private View mErrorView;

    private ScaleScreenView mScreenView;

    /**
     * 0 means the page is keyed by mAlbumId; any other value means mVideoId; getDetailDataId picks
     * between them on this value.
     */
    private int mVideoType;

    private int mVideoId;

    private int mAlbumId;

    /**
     * When true, addCommodityData ignores the purchase data entirely.
     */
    private boolean mIsDts = false;

    private NewVideoDetailPresenterImpl mPresenter;
    /**
     * Set by onNewIntent so that the onResume that follows skips its user-status and replay logic
     * once and then clears the flag.
     */
    private boolean mNewIntent;
    /**
     * Code stored by needCheckUserStatus: 0 means no check, 2 makes onResume show the pay hint and
     * lets addCommodityData replay; onNewIntent resets it to 0.
     */
    private int mNeedCheckUserStatus;
    /**
     * Snapshot of the presenter's passport; onResume compares it with the current one to detect a
     * login change made while the page was hidden.
     */
    private String mPassport;
    /**
     * True only from onCreate until the first onResume completes, which forces that first onResume
     * to start playback.
     */
    private boolean mIsCreate;

    /**
     * Set when the service connects and cleared to null when it disconnects.
     */
    private IVoiceControlService voiceControlService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.d("onCreate");

        // Read before the layout is set; dispatchKeyEvent uses it to route BACK to the home
        // screen.
        mIsFromBootActivity = getIntent().getBooleanExtra("is_from_bootactivity", false);

        setContentView(R.layout.activity_video_detail_new);

        getWindow().setBackgroundDrawable(null);
        // Keeps the display awake while this page is shown; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContentView = findViewById(R.id.parent);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.err_view);
        mFocusBorderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);
        mRecommendFocusBorderView = (FocusBorderView) findViewById(R.id.recommend_item_focus);
        mRecyclerView = (CustomVerticalCenterFocusRecyclerView) findViewById(R.id.detail_list);
        mScreenView = (ScaleScreenView) findViewById(R.id.player_view);

        mPresenter = new NewVideoDetailPresenterImpl(this);
        // The adapter builds the rows and shares the presenter, so row actions go to the same
        // presenter that fills this view.
        mAdapter = new NewVideoDetailAdapter(this, mRecyclerView, mPresenter);
        mAdapter.setFocusBorderView(mFocusBorderView);
        mAdapter.setRecommendFocusBorderView(mRecommendFocusBorderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.PositionChangeListener(mAdapter);

        // Threshold in pixels for the snap-back below: a first row hidden at its top by no more
        // than this is scrolled fully back into view.
        final float firstViewTop = getResources().getDimension(R.dimen.y110);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Util.isSupportTouchVersion(NewVideoDetailActivity.this)) {
                        // mLayoutManager is assigned later in onCreate by
                        // initializeCollectionView; scroll callbacks only arrive after onCreate
                        // returns, so it is set by then.
                        View firstView = mLayoutManager.findViewByPosition(mLayoutManager
                                .findFirstVisibleItemPosition());
                        Rect rect = new Rect();
                        firstView.getLocalVisibleRect(rect);
                        // Example: the first row is clipped by 40 px and the threshold is 110 px,
                        // so scrollBy(0, -40) brings its top edge back to the list top.
                        if (rect.top <= firstViewTop) {
                            mRecyclerView.scrollBy(0, -rect.top);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Three cases: player not fully visible pauses and hides it; visible and already
                // started resumes it; visible but never started also calls replay() and marks it
                // started.
                if (!isPlayerFullVisible()) {
                    AppLogger.d("Player need to pause!");
                    mScreenView.scrollPause();
                    mScreenView.setVisibility(View.INVISIBLE);
                } else if (mIsInitPlayer) {
                    AppLogger.d("Player had been initialized!");
                    mScreenView.scrollPlay();
                    mScreenView.setVisibility(View.VISIBLE);
                } else {//init player
                    AppLogger.d("Player need to initialize!");
                    mScreenView.scrollPlay();
                    mScreenView.replay();
                    mScreenView.setVisibility(View.VISIBLE);
                    mIsInitPlayer = true;
                }
            }
        });
        // Player events are reported to the adapter so the rows can react to player state.
        mScreenView.setScalePlayerCallback(mAdapter);
        mScreenView.setFocusable(false);
        // Must run before getDetailDataId and initializeCollectionView, which both depend on the
        // type and id it reads.
        handleData();

        // Reports a page-view event with the detail id and the entry source extra, which defaults
        // to 0 when absent.
        RequestManager.getInstance().onEvent("6_info", "100001", String.valueOf(getDetailDataId()), String.valueOf(getIntent().getIntExtra("new_video_detail_from", 0)), null, null, null);
        initializeCollectionView();

        bindVoiceControlService();
        // Lets the first onResume start playback unconditionally.
        mIsCreate = true;
    }

    /**
     * @return true播放器可见  false 播放器不可见
     */
    private boolean isPlayerFullVisible() {
        // True only when adapter position 0 is the first visible row and its visible rect starts
        // at top 0, meaning no part of it is scrolled off; a scroll of even 1 px gives top 1 and
        // returns false.
        boolean isVisible = false;
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            View firstView = mLayoutManager.findViewByPosition(mLayoutManager
                    .findFirstVisibleItemPosition());

            Rect rect = new Rect();
            firstView.getLocalVisibleRect(rect);
            if (rect.top == 0) {
                isVisible = true;
            }
        }
        return isVisible;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLogger.d("onNewIntent");
        super.onNewIntent(intent);
        // The count is taken once before popping, because each popBackStackImmediate lowers the
        // live count.
        final int count = this.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }

        mPassport = mPresenter.getPassport();
        // A new page starts with no pending user-status check.
        mNeedCheckUserStatus = 0;

        // Old rows and their views are dropped before the new intent's data is loaded, so nothing
        // from the previous item stays in the list.
        mAdapter.clearAllData();
        mRecyclerView.removeAllViews();
        mRecyclerView.removeAllViewsInLayout();

        if (getIntent() != null) {
            // The new intent replaces the old one first, so handleData and later getIntent calls
            // read the new extras.
            setIntent(intent);
            handleData();
        }

        // Same presenter setup order as initializeCollectionView: type, then initialize with the
        // new id, then attach the view.
        mPresenter.setDataType(mVideoType);
        mPresenter.initialize(getApplicationContext(), getDetailDataId());
        mPresenter.setView(this);
        mPassport = mPresenter.getPassport();
        // Makes the following onResume skip its reload and replay logic, since the presenter was
        // just reinitialized here.
        mNewIntent = true;
        // Unlike onCreate, the entry source is read from the incoming intent parameter.
        RequestManager.getInstance().onEvent("6_info", "100001", String.valueOf(getDetailDataId()), String.valueOf(intent.getIntExtra("new_video_detail_from", 0)), null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.d("onResume! SDK_INT:" + Build.VERSION.SDK_INT);
        if (mAdapter != null) {
            mAdapter.setChaseBtnEnabled();
        }

        if (!mNewIntent) {
            AppLogger.d("onResume mNeedCheckUserStatus=" + mNeedCheckUserStatus);
            // Status set and passport changed: a full reload of user-related data; with status 2
            // the pay hint is shown and playback is not started.
            if (mNeedCheckUserStatus != 0 && !mPassport.equals(mPresenter.getPassport())) {
                mPresenter.loadUserRelativeData();
                if (mNeedCheckUserStatus == 2) {// 需要vip,但vip过期,页面需要显示文案
                    mScreenView.showPayHintText();
                    // This early return also skips the updates of mIsCreate and mPassport at the
                    // end, so the next onResume still compares against the old passport.
                    return;
                }
            } else if (mNeedCheckUserStatus != 0) {// passport没有变化，但异常状态码不为0
                // Passport unchanged but a status code pending: the lighter reload is used
                // instead.
                mPresenter.loadUserRelativeDataSimple();
                if (mNeedCheckUserStatus == 2) {
                    mScreenView.showPayHintText();
                    return;
                }
            } else if (!mPassport.equals(mPresenter.getPassport())) {// passport变化,状态码为0
                mPresenter.loadUserRelativeData();
            }

            // On the first resume playback always starts; later it starts only if the player row
            // is fully in view, otherwise the scroll listener starts it when revealed.
            if (mIsCreate) {
                mScreenView.replay();
                mIsInitPlayer = true;
                AppLogger.d("Player will Be initialized! Because this activity is new!");
            } else if (isPlayerFullVisible()) {
                mScreenView.replay();
                mIsInitPlayer = true;
                AppLogger.d("Player will Be initialized! Because this player screen is displayed!");
            } else {
                mIsInitPlayer = false;
                AppLogger.d("Player screen is no display!");
            }
        } else {
            mNewIntent = false;
        }

        mIsCreate = false;
        // Snapshot taken after any reload so the next onResume detects only later login changes.
        mPassport = mPresenter.getPassport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.d("onPause");
        mAdapter.onPause();
        // Playback stops whenever the page leaves the foreground; onResume decides whether to
        // replay.
        mScreenView.stopPlay();
        // Pending time and count reports are cancelled together with playback.
        PointReportHelper.getInstance(this).cancelReportTime();
        PointReportHelper.getInstance(this).cancelReportCount(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.d("onStop");
    }

    private void handleData() {
        mVideoType = getIntent().getIntExtra("video_type", 0);
        boolean isCarousel = getIntent().getBooleanExtra("is_from_carousel", false);
        // Episode vid used with the carousel flag; defaults to 0 when absent.
        int carouselEpisodeVid = getIntent().getIntExtra("vid", 0);

        // The DTS flag is passed to both the adapter and the player so they agree on the mode.
        mIsDts = getIntent().getBooleanExtra("is_dts", false);
        mAdapter.setDts(mIsDts);
        if (mScreenView != null) {
            mScreenView.setDts(mIsDts);
        }

        // type 0 carries an album id, other types a video id
        if (mVideoType == 0) {
            // The id may arrive as an int or a string extra under the same "aid" key; an int of 0
            // or no int falls back to parsing the string.
            mAlbumId = getIntent().getIntExtra("aid", 0);
            if (mAlbumId == 0) {
                try {
                    // Example: a string extra "123" gives 123; a missing or non-numeric string
                    // throws and the id falls back to 0.
                    mAlbumId = Integer.valueOf(getIntent().getStringExtra("aid"));
                } catch (Exception e) {
                    mAlbumId = 0;
                }
            }
            mAdapter.setAid(mAlbumId);
        } else {
            // For non-zero types the same "aid" key carries the video id.
            mVideoId = getIntent().getIntExtra("aid", 0);
            if (mVideoId == 0) {
                try {
                    mVideoId = Integer.valueOf(getIntent().getStringExtra("aid"));
                } catch (Exception e) {
                    mVideoId = 0;
                }
            }
            mAdapter.setVid(mVideoId);
        }

        mAdapter.setVideoType(mVideoType);
        mAdapter.setCarouselParams(isCarousel, carouselEpisodeVid);
    }

    private void initializeCollectionView() {
        // Assigned here, after the scroll listener was registered in onCreate; the listener and
        // isPlayerFullVisible rely on it being set.
        mLayoutManager = new NewVideoDetailManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The type must be set before initialize so the presenter requests the right kind of data
        // for the id.
        mPresenter.setDataType(mVideoType);
        mPresenter.initialize(getApplicationContext(), getDetailDataId());
        mPresenter.setView(this);
        mPassport = mPresenter.getPassport();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the player is full screen it receives every key exclusively and the list logic
        // below is skipped.
        if (findViewById(R.id.player_view) != null) {
            ScaleScreenView scalePlayerView = (ScaleScreenView) findViewById(R.id.player_view);
            if (scalePlayerView.isFullScreen()) {
                return scalePlayerView.dispatchKeyEvent(event);
            }
        }

        if (mRecyclerView != null && mAdapter.getItemCount() > 0) {
            // On any key release, a player that was hidden but whose row is again fully in view is
            // resumed and shown.
            if (mScreenView.getVisibility() != View.VISIBLE && isPlayerFullVisible() && event.getAction() == KeyEvent.ACTION_UP) {
                AppLogger.d("need play");
                mScreenView.scrollPlay();
                mScreenView.setVisibility(View.VISIBLE);
            }
            // Only the row at the adapter's selected position is checked for the episode-focus
            // special cases below.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition
                    (mAdapter.getSelctedPos());
            if (viewHolder instanceof NewVideoDetailAdapter.IntroViewHolder) {
                EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) viewHolder.itemView.findViewById
                        (R.id.episode_layout);
                if (episodeLayout != null && episodeLayout.hasFocus()) {
                    if (episodeLayout.getPagerView() != null && episodeLayout
                            .getPagerView().hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // Inside the intro row, UP from the episode pager is offered to the
                        // episode layout first; if it does not handle a key press, focus moves to
                        // the full-screen button. Both press and release are consumed.
                        boolean handlered = episodeLayout.dispatchKeyEvent(event);
                        if (!handlered && event.getAction() == KeyEvent.ACTION_DOWN) {
                            viewHolder.itemView.findViewById(R.id.detail_intro_fullscreen)
                                    .requestFocus();
                        }
                        return true;
                    } else if (episodeLayout.findViewById(R.id.indicator) != null && episodeLayout.findViewById(R.id.indicator).hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // DOWN from the intro row's indicator scrolls to row 1; only the press
                            // acts, but the release is consumed as well.
                            mAdapter.scrollAndChangeFoucs(1, false);
                        }
                        return true;
                    }
                }
            } else if (viewHolder instanceof NewVideoDetailAdapter.TrailerViewHolder) {
                EpisodeLayoutNew episodeLayout = (EpisodeLayoutNew) viewHolder.itemView
                        .findViewById(R.id.episode);
                if (episodeLayout != null && episodeLayout.hasFocus()) {
                    // In the trailer row, UP from the pager is taken over only when the episode
                    // layout allows external handling, then scrolls to row 0.
                    if (episodeLayout.getPagerView() != null && episodeLayout.getPagerView()
                            .hasFocus() && episodeLayout.canProcessKeyUpExternal() && event
                            .getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            mAdapter.scrollAndChangeFoucs(0, true);
                        }
                        return true;
                    } else if (episodeLayout.findViewById(R.id.indicator) != null && episodeLayout
                            .findViewById(R.id.indicator).hasFocus() && event.getKeyCode() ==
                            KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // DOWN from the trailer row's indicator scrolls to row 2.
                            mAdapter.scrollAndChangeFoucs(2, false);
                        }
                        return true;
                    }
                }
            }
        }

        // Only the release of BACK is intercepted; it opens the home activity when the page was
        // started from the boot activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mIsFromBootActivity) {
            startHomeActivity();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showLoading() {
        // The content is made invisible, not gone, so its layout is kept while loading.
        mLoadingView.show();
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        mContentView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.hide();
    }

    @Override
    public void addAlbumData(AlbumInfo model) {
        mAdapter.setAlumInfo(model);
        // Assumes model.data is non-null; its area id is handed to the player.
        mScreenView.setAreaId(model.data.tvAreaId);
        hideLoading();
    }

    @Override
    public void onAlbumError(int status) {
        mLoadingView.hide();
        TextView hint = (TextView) mErrorView.findViewById(R.id.error_hint);
        // Status 1 shows the data error text; any other status picks a hint by entry source, with
        // sources 5 and 19 getting their own text.
        if (status == 1) {// 数据异常
            hint.setText(R.string.data_err);
        } else {
            if (getIntent().getIntExtra("new_video_detail_from", 0) == 5
                    || getIntent().getIntExtra("new_video_detail_from", 0) == 19) {
                hint.setText(R.string.video_detail_err_hint);
            } else {
                hint.setText(R.string.video_detail_err_hint_default);
            }
        }
        mErrorView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void addPgcProducerList(List<AlbumInfo.DataEntity.ActorsEntity> list) {
        mAdapter.addPgcProducerList(list);
    }

    @Override
    public void onPgcProducerError() {
    }

    @Override
    public void addCommodityData(VideoDetailFilmCommodities response) {
        AppLogger.d("addCommodityData mNeedCheckUserStatus=" + mNeedCheckUserStatus);
        // Purchase data is applied only when not in DTS mode: the adapter gets the rows and the
        // player gets the play requirement, tips and buttons.
        if (!mIsDts) {
            mAdapter.setCommodityData(response);
            mScreenView.setPayHint(response.data.play_require, response.data.tips, response.data.buttons);
            if (mNeedCheckUserStatus != 0) {
                AppLogger.d("addCommodityData replay");
                // A status of 2 with no purchase buttons restarts playback; any other pending
                // status leaves the player as is.
                if (mNeedCheckUserStatus == 2 && (response.data.buttons == null
                        || response.data.buttons.size() == 0)) {//vip 过期且没有按钮
                    mScreenView.replay();
                } else {
                    AppLogger.d("addCommodityData reset mNeedCheckUserStatus = 0");
                }
            }
        }
    }

    @Override
    public void onCommodityError() {
        AppLogger.d("onCommodityError");
        if (mScreenView != null) {
            // Empty texts and null buttons replace any earlier pay hint when the purchase request
            // fails.
            mScreenView.setPayHint("", "", null);
        }
    }

    @Override
    public void addRecommendData(VideoDetailRecommend response) {
        mAdapter.setRecommendData(response);
    }

    @Override
    public void onRecommendError() {
        AppLogger.w("onRecommendError");
    }

    @Override
    public void updateLikeStatus(boolean praise) {
        mAdapter.updateLikeStatus(praise);
    }

    @Override
    public void updateChaseStatus(int status) {
        mAdapter.updateChaseStatus(status);
    }

    @Override
    public void updateUserTicket() {
    }

    @Override
    public void postVideoDetailChaseSuccess() {
        // The tip dialog is shown only outside full screen, placed by top-left offsets taken from
        // dimension resources.
        if(!mScreenView.isFullScreen()){
            Dialog mTipDialog=new CollectionTipsDialog(this);
            Window window = mTipDialog.getWindow();

            WindowManager.LayoutParams params= window.getAttributes();
            window.setGravity(Gravity.LEFT|Gravity.TOP);
            params.x=getResources().getDimensionPixelSize(R.dimen.x1088);
            params.y=getResources().getDimensionPixelSize(R.dimen.y566);
            window.setAttributes(params);

            mTipDialog.show();
        }
        // The chase state becomes 1 whether or not the dialog was shown; cancelling sets it back
        // to 0.
        mAdapter.updateChaseStatus(1);
    }

    @Override
    public void postVideoDetailCancelChaseSuccess() {
        mAdapter.updateChaseStatus(0);
    }

    @Override
    public void postVideoDetailChaseCompleted() {
        // Re-enables the chase button after a chase request finishes; onResume does the same.
        mAdapter.setChaseBtnEnabled();
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast2(this, text);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast2(this, getResources().getString(resId));
    }

    public int getDetailDataId() {
        // Example: type 0 with album id 42 returns 42; type 1 returns the video id instead.
        return mVideoType == 0 ? mAlbumId : mVideoId;
    }

    private void startHomeActivity() {
        ActivityLauncher.startHomeActivity(this);
        // Playback stops before the activity finishes so it does not go on while home starts.
        mScreenView.stopPlay();
        finish();
    }

    public void needCheckUserStatus(int statusCode) {
        AppLogger.d("needCheckUserStatus status=" + statusCode);
        // Stored only; it takes effect in the next onResume and in addCommodityData.
        mNeedCheckUserStatus = statusCode;
    }

    public void onVerticalKeyEventInList(int keyCode, KeyEvent event) {
        if (mAdapter != null) {
            // Vertical key handling inside the list is delegated to the adapter when it exists.
            mAdapter.onVerticalKeyEvent(keyCode, event);
        }
    }

    @Override
    public void addActorMovies(ActorMovies superStartMovies) {
        mAdapter.setActorMoviesItem(superStartMovies);
    }

    @Override
    public void addSuperHouse(SuperHouse superHouse) {
        mAdapter.setSuperHouseItem(superHouse);
    }

    @Override
    public void addActor(List<AlbumInfo.DataEntity.ActorsEntity> actorList) {
        mAdapter.setActors(actorList);
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The presenter is detached before the activity is torn down. The service is unbound
        // whether or not it connected, because bindService was always called in onCreate.
        mPresenter.onViewDestroy();
        super.onDestroy();
        unbindService(conn);
    }

    public void bindVoiceControlService() {
        Intent intent = new Intent(REMOTE_PLAYER_SERVICE_ACTION);
        // Setting the package makes the intent explicit so bindService accepts it; the service is
        // created if not running.
        intent.setPackage("com.cybenia.tv.vod");
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shared by bindService and unbindService, so the same instance must be used for both.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder, returning a local object or a proxy depending on where
            // the service runs.
            voiceControlService = IVoiceControlService.Stub.asInterface(service);
            try {
                // Any failure is only printed, so the service stays bound but sends no commands to
                // this page.
                voiceControlService.addVoiceControlListener(listener);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            voiceControlService = null;
        }
    };

    IVoiceControlListener.Stub listener = new IVoiceControlListener.Stub() {

        @Override
        public void onResumePlay() throws RemoteException {
            AppLogger.d("IVoiceControlListener onResumePlay");
            // Every command is forwarded to the player only when the view exists; finishing the
            // player closes the whole activity.
            if (mScreenView != null) {
                mScreenView.voiceControlResumePlay();
            }
        }

        @Override
        public void onPause() throws RemoteException {
            AppLogger.d("IVoiceControlListener onPause");
            if (mScreenView != null) {
                mScreenView.voiceControlPause();
            }
        }

        @Override
        public void onFinishPlayer() throws RemoteException {
            AppLogger.d("IVoiceControlListener onFinishPlayer");
            finish();
        }

        @Override
        public void onFastForward() throws RemoteException {
            AppLogger.d("IVoiceControlListener onFastForward");
            if (mScreenView != null) {
                mScreenView.voiceControlFastforward();
            }
        }

        @Override
        public void onFastBackward() throws RemoteException {
            AppLogger.d("IVoiceControlListener onFastBackward");
            if (mScreenView != null) {
                mScreenView.voiceControlFastbackward();
            }
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder passed to the service.
            return this;
        }

        @Override
        public void onSeekTo(int secs) throws RemoteException {
            if (mScreenView != null) {
                // The target position in seconds is passed to the player unchanged.
                mScreenView.voiceControlSeekto(secs);
            }
        }

        @Override
        public void onSetFullScreen(boolean isFull) throws RemoteException {
            if (mScreenView != null) {
                mScreenView.voiceControlsetFullScreen(isFull);
            }
        }
    };
}
