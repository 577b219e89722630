package com.cybenia.tv.vod.child.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.child.home.view.ChildHomeLayoutManager;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.ChildCollection;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import app.compress.StringUtils;
import app.config.AppFlags;
import rxutil.Subscription;
import api.VideoApi;
import homedata.HomeDataListener;
import childdata.ApiClient;
import childdata.ChildHistoryManager;
import childbean.CollectionCard;
import childbean.PlayHistoryItem;
import com.cybenia.tv.vod.lib.model.PlayParams;
import account.AccountManager;
import com.cybenia.tv.vod.lib.utils.Util;
import childpresenter.ChannelCallback;
import childpresenter.ChildHomePresenter;
import childpresenter.CommodityCallback;
import childpresenter.HistoryCallback;
import childpresenter.HomeCardHelper;
import childpresenter.PlaylistCallback;
import childadapter.MainAdapter;
import childadapter.SecondaryAdapter;
import bootad.BootAdManager;
import event.HomeEventListener;
import prefs.PreferenceUtils;
import drawable.ShapeUtils;
import popup.MenuPopup;
import popup.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeActivity extends BaseFragmentActivity implements HomeEventListener,
        ChildHomeRecyclerView.HomeScrollCallback,
        ChildHistoryManager.Listener, MenuPopup.Listener, HomeDataListener {

    private static final int MSG_GET_HOME_DATA = 1;
    private static final int MSG_REFRESH_PLAYER = 2;
    private static final int MSG_CREATE_PLAYER = 3;
    private static final int MSG_REFRESH_HEADER = 4;

    private static final String TIP_BABY_NICKNAME = "宝贝昵称";

    public static final int STATE_INIT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    public ChildHomeRecyclerView recyclerView;
    public LinearLayout errorView;
    public LoadingView loadingView;
    public TextView playLabel;
    public FrameLayout playerLayout;
    public DelegateAdapter delegateAdapter;
    public MainAdapter homeAdapter;
    public PlayHistoryItem lastPlayHistory;
    public CollectionCard collectionCard;
    public FocusBorderView focusBorderView;
    public ScaleScreenView playerView;
    public MenuPopup menuPopup;
    public UpdateChecker updateChecker;
    public ImageView bootImage;
    public BootAdManager bootAdManager;

    public HomeCardHelper playerHelper;
    public ChildHomeHandler messageHandler;
    public AccountManager loginManager;
    public ChildHistoryManager statusHelper;
    public ChildHomePresenter presenter;

    public int channelId;
    public int currentVideoId;
    public String babyNickname;
    public long childChannelId;
    public boolean needRefresh;
    public boolean firstResume = true;
    public int viewState;
    public PlayTarget playTarget;
    public List<HomeRecommendBean.Data> homeData;

    /**
     * Runs every home-screen step on the main thread; each case reads and changes activity fields,
     * so the activity must still have its views when a message arrives, which is why onPause and
     * onDestroy clear the queue.
     */
    public final class ChildHomeHandler extends Handler {

        @Override
        public final void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Fired once, 3000 ms after onCreate, to end the boot image. What it shows depends
                // on viewState: STATE_INIT means the collections callback arrived while the boot
                // image was still up, so the home list is ready to show.
                case MSG_GET_HOME_DATA: {
                    bootImage.setVisibility(View.GONE);
                    if (viewState == STATE_INIT) {
                        showPlayerView();
                    } else if (viewState == STATE_LOADING) {
                        viewState = STATE_LOADING;
                        loadingView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        playerLayout.setVisibility(View.GONE);
                    } else {
                        showError();
                    }
                    // bootAdManager is only built in onCreate when the channel code differs and
                    // the process-wide boot flag was unset, so it is null on later launches.
                    if (bootAdManager != null) {
                        bootAdManager.show();
                    }
                    break;
                }
                // Picks what the mini player opens with: the latest play history wins; otherwise
                // the first content of the first home section is used. If neither exists the error
                // view is shown.
                case MSG_REFRESH_PLAYER: {
                    if (lastPlayHistory != null) {
                        playerView.resetPlayback(lastPlayHistory.albumId,
                                lastPlayHistory.videoId, lastPlayHistory.dataType);
                        // Commodities are requested only for dataType 0.
                        if (lastPlayHistory.dataType == 0) {
                            requestCommodities(
                                    ChildHomeActivity.this,
                                    lastPlayHistory.albumId,
                                    lastPlayHistory.videoId);
                        }
                        playerView.setPlayerBackground(lastPlayHistory.videoHorPic);
                        playLabel.setText("最近播放");
                        currentVideoId = lastPlayHistory.videoId;

                    } else if (homeData != null &&
                            homeData.size() > 0 &&
                            homeData.get(0) != null &&
                            homeData.get(0).getContents() != null &&
                            homeData.get(0).getContents().size() > 0 &&
                            homeData.get(0).getContents().get(0) != null &&
                            homeData.get(0).getContents().get(0).getParameter() != null) {

                        // The content parameter is a JSON string holding the album id, video id
                        // and picture. An empty string yields null playParams, and the calls below
                        // would then throw.
                        String parameter = homeData.get(0).getContents().get(0).getParameter();
                        PlayParams playParams = !StringUtils.isEmpty(parameter)
                                ? new Gson().fromJson(parameter, PlayParams.class) : null;

                        // albumId and videoId are held as strings in PlayParams and parsed with
                        // Integer.valueOf, so a non-numeric id throws NumberFormatException.
                        playerView.resetPlayback(
                                Integer.valueOf(playParams.albumId),
                                Integer.valueOf(playParams.videoId),
                                homeData.get(0).getContents().get(0).getDataType());
                        if (homeData.get(0).getContents().get(0).getDataType() == 0) {
                            requestCommodities(
                                    ChildHomeActivity.this,
                                    Integer.valueOf(playParams.albumId),
                                    Integer.valueOf(playParams.videoId));
                        }

                        playerView.setPlayerBackground(playParams.picUrl);
                        playLabel.setText("推荐影片");
                        currentVideoId = Integer.valueOf(playParams.videoId);

                    } else {
                        showError();
                    }
                    break;
                }
                // Posted by schedulePlay with arg1 as album id, arg2 as video id and obj as a
                // boxed dataType. It acts only when the list is visible and the player is hidden,
                // so repeated scroll-to-top calls don't restart playback.
                case MSG_CREATE_PLAYER: {
                    if (playerLayout.getVisibility() != View.VISIBLE
                            && recyclerView.getVisibility() == View.VISIBLE) {
                        playerLayout.setVisibility(View.VISIBLE);

                        if (playerView == null) {
                            return;
                        }

                        // A video id of 0 comes from the empty message schedulePlay sends when
                        // playTarget is null; only the tips are refreshed then. Note that obj
                        // would be null in that case, so it must not be unboxed before this check.
                        int vid = msg.arg2;
                        if (vid == 0) {
                            playerView.refreshTips2();
                            return;
                        }

                        // A different target restarts playback, unless the player already holds
                        // that video, in which case it only replays. The same target restarts only
                        // when onResume set needRefresh.
                        if (currentVideoId != vid) {
                            currentVideoId = vid;
                            int aid = msg.arg1;
                            int dataType = (Integer) msg.obj;
                            if (vid != playerView.videoId) {
                                // Cleared so the restarted stream keeps playing after buffering
                                // instead of pausing.
                                playerView.pauseAfterBuffer = false;
                                playerView.resetPlayback(aid, vid, dataType);
                            } else {
                                playerView.replay();
                            }
                        } else if (needRefresh) {
                            needRefresh = false;
                            playerView.pauseAfterBuffer = false;
                            playerView.resetPlayback(msg.arg1, vid, (Integer) msg.obj);
                        } else {
                            playerView.refreshTips2();
                        }
                        // playTarget is set in onCollectionsLoaded before schedulePlay can pass a
                        // non-zero id, so it is not null here.
                        if (playTarget.dataType == 0) {
                            requestCommodities(
                                    ChildHomeActivity.this,
                                    playTarget.albumId,
                                    playTarget.videoId);
                        }
                    }
                    break;
                }
                case MSG_REFRESH_HEADER: {
                    // Asks the list for the holder at adapter position 0, the header card, and
                    // refreshes it in place if it is bound.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null && holder instanceof MainAdapter.RefreshHolder) {
                        ((MainAdapter.RefreshHolder) holder).refresh();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds the commodity query for the given album and video. Passport and token are appended
     * only for a logged-in user. The result is handled by CommodityCallback with the activity.
     */
    public static void requestCommodities(final ChildHomeActivity activity, int aid, int vid) {
        StringBuffer param = new StringBuffer();
        param.append(String.format("https://pay.api.example/api/v1/pay/film/getCommodities.json?aid=%1$d&vid=%2$d", aid, vid));
        if (activity.loginManager.isLogin()) {
            param.append("&passport=" + activity.loginManager.getPassport());
            param.append("&token=" + activity.loginManager.getToken());
        }
        VideoApi.request(VideoApi.Film.postVideoDetailFilmCommodities(param.toString()),
                new CommodityCallback(activity));
    }

    /**
     * Called once collections are loaded. It is the first point where the home list is built, or,
     * if the list is already visible, where the header card and the play target are refreshed.
     */
    @Override
    public final void onCollectionsLoaded(List<?> collections) {
        if (collections != null && collections.size() > 0) {
            // The last element of the list is used for the collection card.
            ChildCollection collection = (ChildCollection) collections.get(collections.size() - 1);
            collectionCard = new CollectionCard();
            collection.getAlbumId().intValue();
            collectionCard.imageUrl = collection.getAlbumPic_640_360();
        } else {
            collectionCard = null;
        }

        // First load: the list is hidden. If the boot image is still up, only STATE_INIT is
        // recorded and the delayed boot message reveals the list; otherwise it is revealed now.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            if (bootImage.getVisibility() == View.VISIBLE) {
                viewState = STATE_INIT;
            } else {
                loadingView.setVisibility(View.GONE);
                showPlayerView();
            }
            setupHomeAdapter();
            // Assumes homeData holds at least three sections. Section 1 and section 2 are turned
            // into card adapters with different fixed arguments, and null adapters are skipped.
            List<HomeRecommendBean.Data.Content> dal = homeData.get(1).getContents();
            List<HomeRecommendBean.Data.Content> dbl = homeData.get(2).getContents();
            ArrayList<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (dal != null && dal.size() > 0) {
                adapters.addAll(
                        playerHelper.buildCards(8, 7, 1, dal));
            }
            if (dbl != null && dbl.size() > 0) {
                adapters.addAll(
                        playerHelper.buildCards(7, 5, 8, dbl));
            }
            if (adapters.size() > 0) {
                for (DelegateAdapter.Adapter adapter : adapters) {
                    if (adapter == null) {
                        continue;
                    }
                    delegateAdapter.addAdapter(adapter);
                }
            }
        } else {
            // Later loads reuse the header adapter, rebuilding it only if it has been released.
            if (homeAdapter == null) {
                setupHomeAdapter();
            }
            if (homeData != null &&
                    homeData.get(0) != null &&
                    homeData.get(0).getContents() != null &&
                    homeData.get(0).getContents().get(0) != null) {
                homeAdapter.channelId = channelId;
                homeAdapter.babyNickname = babyNickname;
                homeAdapter.collectionCard = collectionCard;
                homeAdapter.playHistory = lastPlayHistory;
                homeAdapter.content = homeData.get(0).getContents().get(0);
                homeAdapter.ready = true;
                // The play target follows the same priority as MSG_REFRESH_PLAYER: history first,
                // then the first recommended content.
                playTarget = new PlayTarget();
                if (lastPlayHistory != null) {
                    playLabel.setText("最近播放");
                    playerView.setPlayerBackground(lastPlayHistory.videoHorPic);
                    playTarget.albumId = lastPlayHistory.albumId;
                    playTarget.videoId = lastPlayHistory.videoId;
                    playTarget.dataType = lastPlayHistory.dataType;
                } else {
                    String parameter = homeData.get(0).getContents().get(0).getParameter();
                    PlayParams playParams = !StringUtils.isEmpty(parameter)
                            ? new Gson().fromJson(parameter, PlayParams.class) : null;
                    playLabel.setText("推荐影片");
                    playerView.setPlayerBackground(playParams.picUrl);
                    playTarget.albumId = Integer.valueOf(playParams.albumId);
                    playTarget.videoId = Integer.valueOf(playParams.videoId);
                    playTarget.dataType = homeData.get(0).getContents().get(0).getDataType();
                }
                // Autoplay is scheduled only when the list is at the top, where the mini player
                // sits.
                if (!recyclerView.canScrollVertically(-1)) {
                    schedulePlay(false);
                }

                // The header is rebound only when it is fully visible, so change animations are
                // not needed; they are turned off in onCreate.
                if (recyclerView != null &&
                        recyclerView.getLayoutManager() != null &&
                        ((ChildHomeLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    delegateAdapter.notifyItemChanged(0);
                }
            } else {
                showError();
            }
        }
    }

    /**
     * Keeps only the first history entry, which is used as the most recent play. An empty or null
     * list clears it, so the recommended video is used instead.
     */
    @Override
    public final void onHistoryLoaded(List<ChildPlayHistory> childPlayHistories) {
        if (childPlayHistories != null && childPlayHistories.size() > 0) {
            ChildPlayHistory childPlayHistory = childPlayHistories.get(0);
            lastPlayHistory = new PlayHistoryItem();
            lastPlayHistory.albumId = childPlayHistory.getAlbumId();
            lastPlayHistory.videoHorPic = childPlayHistory.getVideoHorPic();
            lastPlayHistory.dataType = childPlayHistory.getDataType();
            lastPlayHistory.videoId = childPlayHistory.getVideoId();
        } else {
            lastPlayHistory = null;
        }
    }

    @Override
    public final void onListLoaded(ArrayList list) {
        // no op
    }

    @Override
    public final void onStateChanged(int status, boolean changed) {
        // no op
    }

    @Override
    public final void onItemDeleted(int itemType) {
        // updateChecker is only set when the boot check ran in this process; otherwise this call
        // throws.
        updateChecker.removeItem(itemType);
    }

    @Override
    public final void onSelectionChanged(int i, boolean b) {
        // no op
    }

    @Override
    public final void onFavoriteChanged(boolean isFavorite) {
        // no op
    }

    @Override
    public final void onUpdateInfo(UpdateInfo updateInfo) {
        updateChecker.checkUpdate(ChildHomeActivity.this, updateInfo, false);
    }

    @Override
    public final void onAboutInfo(AboutInfo aboutInfo) {
        // no op
    }

    @Override
    public final void onFocusChanged(int i, boolean b) {
        // no op
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_home);
        // Card focus and scaling are drawn by the shared FocusBorderView, which the list and the
        // card helpers receive here.
        bootImage = (ImageView) findViewById(R.id.iv_child_boot_image);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        errorView = (LinearLayout) findViewById(R.id.err_view);
        focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        focusBorderView.setRoundCorner(true);
        recyclerView = (ChildHomeRecyclerView) findViewById(R.id.rv_child_home);
        recyclerView.setFocusView(focusBorderView);
        recyclerView.setIHomeScrollCallback(this);
        SimpleItemAnimator animator = (SimpleItemAnimator)
                recyclerView.getItemAnimator();
        // Change animations are off so that notifyItemChanged on the header doesn't cross-fade the
        // card or the focused view.
        animator.setSupportsChangeAnimations(false);
        playerLayout = (FrameLayout) findViewById(R.id.layout_child_home_player);
        playerView = (ScaleScreenView) playerLayout.findViewById(R.id.player_child_home_view);
        playLabel = (TextView) playerLayout.findViewById(R.id.tv_child_home_play_label);
        playerHelper = new HomeCardHelper(ChildHomeActivity.this, focusBorderView, recyclerView);
        loginManager = AccountManager.getInstance(this);
        childChannelId = PreferenceUtils.getLong(this, "CHILD_CHANNEL_ID", 0L);
        presenter = new ChildHomePresenter(this, focusBorderView, recyclerView);
        // Logged-out users get channelId -1 and the placeholder nickname; logged-in users fetch
        // history from the server through the presenter.
        if (loginManager.isLogin()) {
            String passport = loginManager.getPassport();
            HistoryCallback historyCallback = new HistoryCallback(presenter);
            ApiClient.request(ApiClient.service.getHistory(passport), historyCallback);
        } else {
            channelId = -1;
            babyNickname = TIP_BABY_NICKNAME;
        }
        ChannelCallback channelCallback = new ChannelCallback(presenter);
        VideoApi.request(VideoApi.Channel.getChannelData(childChannelId), channelCallback);
        ChildHomeLayoutManager layoutManager = new ChildHomeLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter((VirtualLayoutManager) recyclerView.getLayoutManager(), true);
        recyclerView.setAdapter(delegateAdapter);
        // The boot ad and the update checker are created at most once per process.
        // AppFlags.bootChecked is set before creation, and the step is skipped for one channel
        // code.
        if (!Util.getPartnerNo(this).equals("1080033537") && !AppFlags.bootChecked) {
            AppFlags.bootChecked = true;
            bootAdManager = new BootAdManager(this, this);
            updateChecker = new UpdateChecker(getApplicationContext(), bootAdManager);
        }
        messageHandler = new ChildHomeHandler();
        // The boot image stays at least 3 s, whatever the load speed.
        messageHandler.sendEmptyMessageDelayed(MSG_GET_HOME_DATA, 3000);

        // The local history and collection loads call back into this activity through
        // ChildHistoryManager.Listener.
        statusHelper = new ChildHistoryManager(this);
        statusHelper.listener = this;
        statusHelper.load();

        RequestManager.reportCustomEvent("child_home","100001",null,null,null,null);
        pageName = "child_home";
    }

    /**
     * 填充首页
     */
    public final void setupHomeAdapter() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        homeAdapter = new MainAdapter(this, helper, recyclerView);
        homeAdapter.channelId = channelId;
        homeAdapter.babyNickname = babyNickname;
        homeAdapter.collectionCard = collectionCard;
        homeAdapter.playHistory = lastPlayHistory;
        homeAdapter.content = homeData.get(0).getContents().get(0);
        homeAdapter.focusView = focusBorderView;
        delegateAdapter.addAdapter(homeAdapter);
    }

    /**
     * Replaces any pending player start with one 500 ms later, so fast scrolling settles on a
     * single start. When updateTitle is set, the header is also refreshed after 100 ms.
     */
    public final void schedulePlay(boolean updateTitle) {
        messageHandler.removeMessages(MSG_CREATE_PLAYER);
        if (playTarget == null) {
            messageHandler.sendEmptyMessageDelayed(MSG_CREATE_PLAYER, 500);
        } else {
            Message playMessage = new Message();
            playMessage.what = MSG_CREATE_PLAYER;
            playMessage.arg1 = playTarget.albumId;
            playMessage.arg2 = playTarget.videoId;
            playMessage.obj = playTarget.dataType;
            messageHandler.sendMessageDelayed(playMessage, 500);
        }
        if (updateTitle) {
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_HEADER, 100);
        }
    }

    public final class PlayTarget {
        public int albumId;
        public int videoId;
        public int dataType;
    }

    /**
     * Sets viewState to STATE_ERROR, so a later boot message also shows the error.
     */
    public final void showError() {
        viewState = STATE_ERROR;
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);
    }

    public final void showPlayerView() {
        recyclerView.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        playLabel.setBackgroundDrawable(ShapeUtils.roundRectDrawable(
                getResources().getDimension(R.dimen.y20),
                getResources().getColor(R.color.child_home_mini_player_label_bg)));
        // Drops every pending message, including a queued player start, before scheduling the
        // first player refresh 500 ms later.
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_PLAYER, 500);
        presenter.startPlayback(this, childChannelId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Fields are cleared so that callbacks arriving after destruction see null. The handler
        // queues are emptied first so that no delayed message touches released views.
        playerView = null;
        loginManager = null;
        statusHelper = null;
        menuPopup = null;
        if (playerHelper != null) {
            playerHelper.release();
            playerHelper = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (presenter != null) {
            Subscription subscription = presenter.subscription;
            if (subscription != null) {
                subscription.unsubscribe();
                presenter.subscription = null;
            }
            HomeCardHelper cardHelper = presenter.cardHelper;
            if (cardHelper != null) {
                cardHelper.release();
                presenter.cardHelper = null;
            }
            presenter.view = null;
            presenter = null;
        }
        if (homeAdapter != null) {
            homeAdapter.release();
            homeAdapter = null;
        }
        if (delegateAdapter != null) {
            // Child adapters hold context, views and handlers. Each is released or its references
            // are cleared so the activity can be collected.
            for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
                DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(i);
                if (adapter != null) {
                    if (adapter instanceof MainAdapter) {
                        ((MainAdapter) adapter).release();
                    } else if (adapter instanceof SecondaryAdapter) {
                        SecondaryAdapter secondaryAdapter = (SecondaryAdapter) adapter;
                        secondaryAdapter.context = null;
                        secondaryAdapter.focusView = null;
                        secondaryAdapter.recyclerView = null;
                        Handler adapterHandler = secondaryAdapter.handler;
                        if (adapterHandler != null) {
                            adapterHandler.removeCallbacksAndMessages(null);
                            secondaryAdapter.handler = null;
                        }
                        List<?> contents = secondaryAdapter.contents;
                        if (contents != null) {
                            contents.clear();
                            secondaryAdapter.contents = null;
                        }
                    }
                }
            }
            delegateAdapter = null;
        }
        if (recyclerView != null) {
            Handler scrollHandler = recyclerView.scrollHandler;
            if (scrollHandler != null) {
                scrollHandler.removeCallbacksAndMessages(null);
                recyclerView.scrollHandler = null;
            }
            recyclerView.scrollCallback = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground. The player is hidden, so
        // MSG_CREATE_PLAYER can show it again after resume.
        if (playerView != null) {
            playerView.tryStopPlayer();
            playerLayout.setVisibility(View.INVISIBLE);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume follows onCreate, whose loads are already running. Later resumes set
        // needRefresh so that the same video restarts, and they reload history and login-dependent
        // data.
        if (!firstResume) {
            needRefresh = true;
            if (loginManager.isLogin()) {
                String historyPassport = loginManager.getPassport();
                HistoryCallback historyCallback = new HistoryCallback(presenter);
                ApiClient.request(ApiClient.service.getHistory(historyPassport), historyCallback);
                String passport = loginManager.getPassport();
                PlaylistCallback playlistCallback = new PlaylistCallback(presenter);
                ApiClient.execute(ApiClient.service.getPlaylist(passport, "", ""), playlistCallback);
            } else {
                channelId = -1;
                babyNickname = TIP_BABY_NICKNAME;
                statusHelper.load();
                // The popup is made lazily and reused, only on logged-out resumes.
                if (menuPopup == null) {
                    menuPopup = new MenuPopup(this, true);
                    menuPopup.listener = this;
                }
                menuPopup.setShown(false);
            }
        } else {
            firstResume = false;
            needRefresh = false;
        }
    }

    @Override
    public final void onPlayerEvent(int sourceId, int actionId, boolean isFirstPage) {
        updateChecker.handlePlayerEvent(ChildHomeActivity.this, isFirstPage, sourceId);
    }
}
