/*
 * Runs the child-mode home screen: a boot image for three seconds, then a loading view, an error
 * view, or a list whose header card sits beside a mini player. onCreate starts the presenter's
 * requests for the child profile, history and header sections. The presenter answers through the
 * ChildHomeView callbacks, which store the data in shared fields (homeData, lastPlayHistory,
 * collectionCard, childSex, babyNickname) and rebuild the header from them. Playback runs through
 * ChildHomeHandler messages: showPlayerView posts MSG_REFRESH_PLAYER to start the first video, and
 * schedulePlay posts MSG_CREATE_PLAYER with the PlayTarget packed into the message. A target with
 * dataType 0 also triggers requestCommodities for the pay hint. onPause and onDestroy clear the
 * handler queue, and onResume asks for the user data again.
 */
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
import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.child.home.adapter.ChildHomeHeaderAdapter;
import com.cybenia.tv.vod.child.home.view.ChildHomeLayoutManager;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.child.home.view.ChildHomeView;
import com.cybenia.tv.vod.child.utils.RoundedLabelUtil;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import app.compress.StringUtils;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * The child-mode home screen: a boot image, the header card with the mini player (last play or the
 * first recommended video), and the template rows below, all loaded through ChildHomePresenterImpl,
 * which calls back through ChildHomeView.
 */
public class ChildHomeActivity extends BaseFragmentActivity implements ChildHomeView,
        ChildHomeRecyclerView.HomeScrollCallback {

    /**
     * Message codes handled by ChildHomeHandler: end of the boot image, first player start, player
     * start after a header change, and a header rebind in place.
     */
    private static final int MSG_GET_HOME_DATA = 1;
    private static final int MSG_REFRESH_PLAYER = 2;
    private static final int MSG_CREATE_PLAYER = 3;
    private static final int MSG_REFRESH_HEADER = 4;

    /**
     * Placeholder nickname, used when the user is logged out or the profile has an empty nickname.
     */
    private static final String TIP_BABY_NICKNAME = "宝贝昵称";

    /**
     * viewState values, read when the boot timer fires. INIT means the header data came in while
     * the boot image was up, LOADING means it has not come yet, and ERROR means a request failed.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    public ChildHomeRecyclerView recyclerView;
    public LinearLayout errorView;
    public LoadingView loadingView;
    public TextView playLabel;
    public FrameLayout playerLayout;
    public DelegateAdapter delegateAdapter;
    public ChildHomeHeaderAdapter homeAdapter;
    /**
     * Most recent play record, or null. When it is set, the mini player prefers it over the
     * recommended video.
     */
    public ChildHomeHistoryAndCollectionModel.DataBean.PlayReocrdsBean lastPlayHistory;
    public ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean collectionCard;
    public FocusBorderView focusBorderView;
    public ScaleScreenView playerView;
    public ImageView bootImage;

    public ChildHomeHandler messageHandler;
    public LoginUserInformationHelper loginManager;
    public ChildHomePresenterImpl presenter;
    public DisposableObserver<VideoDetailFilmCommodities> commodityObserver;

    /**
     * -1 when there is no profile (logged out or a null profile). Otherwise it is the sex value
     * from ChildInfo.
     */
    public int childSex;
    /**
     * Video id the player was last started with. MSG_CREATE_PLAYER compares against it so the same
     * video is not reloaded.
     */
    public int currentVideoId;
    public String babyNickname;
    public long childChannelId;
    /**
     * Set on every resume after the first, so the next MSG_CREATE_PLAYER for the same video
     * restarts playback instead of only refreshing tips.
     */
    public boolean needRefresh;
    public boolean firstResume = true;
    public int viewState;
    /**
     * Album, video and dataType to play, rebuilt on each header refresh in the visible-list
     * branch. It is null when there is no play history and the recommended content has an empty
     * parameter.
     */
    public PlayTarget playTarget;
    /**
     * Header sections. Index 0 holds the recommended video; indexes 1 and 2 feed the grids under
     * the header.
     */
    public List<HomeRecommendBean.Data> homeData;

    /**
     * Created in onCreate on the main thread, so all four cases run on the UI thread and can touch
     * views directly.
     */
    public final class ChildHomeHandler extends Handler {

        @Override
        public final void dispatchMessage(Message msg) {
            // The base dispatch runs first (handleMessage is not overridden), then the switch acts
            // on msg.what.
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Fires 3000 ms after onCreate, or after a resume while the boot image still
                // shows, and decides what replaces the boot image.
                case MSG_GET_HOME_DATA: {
                    bootImage.setVisibility(View.GONE);
                    // INIT means the header arrived during the boot image, so the list and player
                    // are shown now. LOADING keeps only the loading view up until
                    // showHomeHeaderView shows the list.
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
                    break;
                }
                // First player start, posted by showPlayerView. The last play record wins over the
                // recommended video; with neither one, the error view is shown.
                case MSG_REFRESH_PLAYER: {
                    if (lastPlayHistory != null) {
                        playerView.resetPlayback(lastPlayHistory.getAlbumId(),
                                lastPlayHistory.getVideoId(), lastPlayHistory.getDataType());
                        // Only dataType 0 videos request commodities. Other types leave the pay
                        // hint as it is.
                        if (lastPlayHistory.getDataType() == 0) {
                            requestCommodities(
                                    ChildHomeActivity.this,
                                    lastPlayHistory.getAlbumId(),
                                    lastPlayHistory.getVideoId());
                        }
                        playerView.setPlayerBackground(lastPlayHistory.getVideoHorPic());
                        playLabel.setText("最近播放");
                        // Recorded so a later MSG_CREATE_PLAYER for this same video does not reset
                        // playback.
                        currentVideoId = lastPlayHistory.getVideoId();

                    } else if (homeData != null &&
                            homeData.size() > 0 &&
                            homeData.get(0) != null &&
                            homeData.get(0).getContents() != null &&
                            homeData.get(0).getContents().size() > 0 &&
                            homeData.get(0).getContents().get(0) != null &&
                            !StringUtils.isEmpty(homeData.get(0).getContents().get(0).getParameter())) {

                        // The content parameter is a JSON string holding the album id, video id
                        // and picture. An empty string is ruled out by the check above, so
                        // playParams is set below.
                        String parameter = homeData.get(0).getContents().get(0).getParameter();
                        HomeRecommendBean.Data.Content.Parameter playParams = new Gson().fromJson(parameter, HomeRecommendBean.Data.Content.Parameter.class);

                        // albumId and videoId are held as strings in the parameter and parsed with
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

                        // Both branches set the same three things: the background picture, the
                        // label text and currentVideoId.
                        playerView.setPlayerBackground(homeData.get(0).getContents().get(0).getPicUrl());
                        playLabel.setText("推荐影片");
                        currentVideoId = Integer.valueOf(playParams.videoId);

                    } else {
                        showError();
                    }
                    break;
                }
                // Acts only while the player layout is hidden or invisible (for example after
                // onPause set it INVISIBLE) and the list is shown. Otherwise the message is
                // dropped.
                case MSG_CREATE_PLAYER: {
                    if (playerLayout.getVisibility() != View.VISIBLE
                            && recyclerView.getVisibility() == View.VISIBLE) {
                        playerLayout.setVisibility(View.VISIBLE);

                        if (playerView == null) {
                            return;
                        }

                        // arg2 is 0 when schedulePlay had no PlayTarget and sent an empty message.
                        // In that case msg.obj is null, so the return must come before the Integer
                        // cast below.
                        int vid = msg.arg2;
                        if (vid == 0) {
                            playerView.refreshTips2();
                            return;
                        }

                        // Example: currentVideoId 10 and vid 20 loads video 20, unless the player
                        // already holds 20, in which case it only replays.
                        if (currentVideoId != vid) {
                            currentVideoId = vid;
                            int aid = msg.arg1;
                            // msg.obj carries the dataType that schedulePlay boxed into an
                            // Integer.
                            int dataType = (Integer) msg.obj;
                            if (vid != playerView.videoId) {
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
                        // The dataType is read from the current playTarget, not from the message,
                        // to decide the commodity request.
                        if (playTarget.dataType == 0) {
                            requestCommodities(
                                    ChildHomeActivity.this,
                                    playTarget.albumId,
                                    playTarget.videoId);
                        }
                    }
                    break;
                }
                // Rebinds the header at adapter position 0 in place, without notifying the
                // adapter, so nothing is re-created or animated.
                case MSG_REFRESH_HEADER: {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null && holder instanceof ChildHomeHeaderAdapter.HeaderViewHolder) {
                        homeAdapter.onBindViewHolder((ChildHomeHeaderAdapter.HeaderViewHolder) holder, 0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds the commodity query for the given album and video. Passport and token are appended
     * only for a logged-in user. The result sets the mini player's pay hint.
     */
    public static void requestCommodities(final ChildHomeActivity activity, int aid, int vid) {
        // Example: aid 12, vid 345 gives a query ending in aid=12&vid=345. The %1$d and %2$d
        // placeholders pick the arguments by position.
        StringBuffer param = new StringBuffer();
        param.append(String.format("https://pay.api.example/api/v1/pay/film/getCommodities.json?aid=%1$d&vid=%2$d", aid, vid));
        if (activity.loginManager.getIsLogin()) {
            param.append("&passport=" + activity.loginManager.getLoginPassport());
            param.append("&token=" + activity.loginManager.getLoginToken());
        }
        // Drops the previous request's observer, so a slower answer for an older video cannot
        // overwrite the hint for the new one.
        if (activity.commodityObserver != null) {
            activity.commodityObserver.dispose();
        }
        activity.commodityObserver = new DisposableObserver<VideoDetailFilmCommodities>() {
            @Override
            public void onNext(VideoDetailFilmCommodities response) {
                // A null response or null data leaves the hint unchanged.
                if (activity.playerView != null && response != null && response.data != null) {
                    activity.playerView.setPayHint(response.data.play_require, response.data.tips, response.data.buttons);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (activity.playerView != null) {
                    // On failure the hint is cleared with empty texts and no buttons.
                    activity.playerView.setPayHint("", "", null);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        NetworkApi.postVideoDetailFilmCommodities(param.toString(), activity.commodityObserver);
    }

    /**
     * The user's collections and plays: the last collection is used for the collection card and
     * the first play as the most recent one (an empty or null list clears it, so the recommended
     * video is used instead). A header already shown is refreshed.
     */
    @Override
    public final void updateHistoryAndCollectionView(ChildHomeHistoryAndCollectionModel.DataBean data) {
        List<ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean> collections =
                data != null ? data.getCollectionRecords() : null;
        if (collections != null && collections.size() > 0) {
            // Example: three collections set the card to the one at index 2.
            collectionCard = collections.get(collections.size() - 1);
        } else {
            collectionCard = null;
        }
        List<ChildHomeHistoryAndCollectionModel.DataBean.PlayReocrdsBean> plays =
                data != null ? data.getPlayReocrds() : null;
        lastPlayHistory = plays != null && plays.size() > 0 ? plays.get(0) : null;
        // Reuses the header path, which either updates the hidden header's data or rebinds the
        // visible one and picks a new play target.
        if (homeData != null) {
            showHomeHeaderView(homeData);
        }
    }

    @Override
    public final void updateUserInfoView(ChildInfo.DataBean childInfo) {
        if (childInfo != null) {
            childSex = childInfo.getSex();
            babyNickname = StringUtils.isEmpty(childInfo.getNickname()) ? TIP_BABY_NICKNAME : childInfo.getNickname();
        } else {
            childSex = -1;
            babyNickname = TIP_BABY_NICKNAME;
        }
        // Before setupHomeAdapter has run, only the fields are stored. The header reads them when
        // it is first built.
        if (homeAdapter != null && homeData != null) {
            showHomeHeaderView(homeData);
        }
    }

    /**
     * Called with the header sections (section 0 holds the recommended video). It is the first
     * point where the home list is built, or, if the list is already visible, where the header card
     * and the play target are refreshed.
     */
    @Override
    public final void showHomeHeaderView(List<HomeRecommendBean.Data> headerList) {
        // Stored even when the list is still hidden, so later profile or history callbacks can
        // rebuild the header from it.
        homeData = headerList;
        if (recyclerView.getVisibility() != View.VISIBLE) {
            if (bootImage.getVisibility() == View.VISIBLE) {
                // The boot timer has not fired yet. MSG_GET_HOME_DATA will show the list when it
                // does.
                viewState = STATE_INIT;
            } else {
                loadingView.setVisibility(View.GONE);
                showPlayerView();
            }
            if (homeAdapter == null) {
                setupHomeAdapter();
                // The header list's next sections follow the header: its category icons, then its cartoons.
                ChildHomeTemplateHelper templates = new ChildHomeTemplateHelper(this, focusBorderView, recyclerView);
                // Example: with five sections, i runs 1 and 2. Section 1 becomes an image-title
                // grid and section 2 an image grid. With two sections, only section 1 is added.
                for (int i = 1; i < Math.min(homeData.size(), 3); i++) {
                    List<DelegateAdapter.Adapter> grid = templates.createTemplate(i == 1
                            ? ChildHomeTemplateHelper.TYPE_GRID_X_IMAGE_TITLE : ChildHomeTemplateHelper.TYPE_GRID_X_IMAGE, 0, 0, homeData.get(i).getContents(), null);
                    if (grid != null) delegateAdapter.addAdapters(grid);
                }
                // The template rows follow the header, one page at a time (more as the list
                // scrolls, see ChildHomeRecyclerView).
                presenter.requestTemplateData(this, childChannelId);
            } else {
                // Profile or history arrived while the list is still hidden: the header shows
                // them when it is first bound.
                homeAdapter.setDataSource(childSex, babyNickname, homeData.get(0).getContents().get(0),
                        lastPlayHistory, collectionCard);
            }
        } else {
            if (homeAdapter == null) {
                setupHomeAdapter();
            }
            // Unlike setupHomeAdapter, this branch checks section 0 and its first content. If they
            // are missing, the error view is shown instead of the header.
            if (homeData != null &&
                    homeData.get(0) != null &&
                    homeData.get(0).getContents() != null &&
                    homeData.get(0).getContents().get(0) != null) {
                homeAdapter.setDataSource(childSex, babyNickname, homeData.get(0).getContents().get(0),
                        lastPlayHistory, collectionCard);
                // A fresh target on each call. Video and album ids come from the history record,
                // or are parsed from the recommended parameter with Integer.valueOf.
                playTarget = new PlayTarget();
                if (lastPlayHistory != null) {
                    playLabel.setText("最近播放");
                    playerView.setPlayerBackground(lastPlayHistory.getVideoHorPic());
                    playTarget.albumId = lastPlayHistory.getAlbumId();
                    playTarget.videoId = lastPlayHistory.getVideoId();
                    playTarget.dataType = lastPlayHistory.getDataType();
                } else {
                    String parameter = homeData.get(0).getContents().get(0).getParameter();
                    HomeRecommendBean.Data.Content.Parameter playParams = !StringUtils.isEmpty(parameter)
                            ? new Gson().fromJson(parameter, HomeRecommendBean.Data.Content.Parameter.class) : null;
                    playLabel.setText("推荐影片");
                    playerView.setPlayerBackground(homeData.get(0).getContents().get(0).getPicUrl());
                    if (playParams != null) {
                        playTarget.albumId = Integer.valueOf(playParams.albumId);
                        playTarget.videoId = Integer.valueOf(playParams.videoId);
                        playTarget.dataType = homeData.get(0).getContents().get(0).getDataType();
                    } else {
                        // With no parameter there is nothing to play, so schedulePlay sends an
                        // empty message and the player only refreshes its tips.
                        playTarget = null;
                    }
                }
                // False means the list is scrolled to its top, where the header and mini player
                // are on screen.
                if (!recyclerView.canScrollVertically(-1)) {
                    schedulePlay(false);
                }

                // Rebinds the header only when it is fully visible. Change animations are off (see
                // onCreate), so the rebind does not cross-fade.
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

    /** Each page of template rows is added below what is there, and the next page may load. */
    @Override
    public final void updateTemplateView(List<DelegateAdapter.Adapter> adapters) {
        // A null list or a destroyed adapter adds nothing, but the scroll listener is still
        // re-enabled below.
        if (adapters != null && delegateAdapter != null) {
            for (DelegateAdapter.Adapter adapter : adapters) {
                if (adapter == null) {
                    continue;
                }
                delegateAdapter.addAdapter(adapter);
            }
        }
        if (recyclerView != null) {
            recyclerView.scrollListenerEnabled = true;
        }
    }

    @Override
    public final void showListView() {
        showPlayerView();
    }

    @Override
    public final void showErrorView() {
        showError();
    }

    @Override
    public final void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_home);
        bootImage = (ImageView) findViewById(R.id.iv_child_boot_image);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        errorView = (LinearLayout) findViewById(R.id.err_view);
        focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        focusBorderView.setRoundCorner(true);
        recyclerView = (ChildHomeRecyclerView) findViewById(R.id.rv_child_home);
        recyclerView.setFocusView(focusBorderView);
        recyclerView.setIHomeScrollCallback(this);
        // Turning off change animations keeps notifyItemChanged on the header from fading the card
        // in and out.
        SimpleItemAnimator animator = (SimpleItemAnimator)
                recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        playerLayout = (FrameLayout) findViewById(R.id.layout_child_home_player);
        playerView = (ScaleScreenView) playerLayout.findViewById(R.id.player_child_home_view);
        playLabel = (TextView) playerLayout.findViewById(R.id.tv_child_home_play_label);
        loginManager = LoginUserInformationHelper.getHelper(this);
        // The child channel the home tab's entry saved (Util.setChildChannelId).
        childChannelId = PrefUtil.getLong(this, "child_channel_id", 0L);
        presenter = new ChildHomePresenterImpl(this, focusBorderView, recyclerView);
        ChildHomeLayoutManager layoutManager = new ChildHomeLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Every section (header, grids, template rows) is a sub-adapter of this DelegateAdapter,
        // laid out by the VirtualLayoutManager set just above.
        delegateAdapter = new DelegateAdapter((VirtualLayoutManager) recyclerView.getLayoutManager(), true);
        recyclerView.setAdapter(delegateAdapter);
        messageHandler = new ChildHomeHandler();
        // Loading until the header sections arrive (showHomeHeaderView records STATE_INIT when
        // they come while the boot image is up), so a slow answer shows the loading view.
        viewState = STATE_LOADING;
        // Logged-out users get childSex -1 and the placeholder nickname; logged-in users fetch
        // the child's profile, history and collections from the server through the presenter.
        if (loginManager.getIsLogin()) {
            // Profile and history requests run alongside the header request. Their order of
            // arrival does not matter, since each callback rebuilds the header from the shared
            // fields.
            String passport = loginManager.getLoginPassport();
            presenter.requestChildInfo(passport);
            presenter.requestHistoryAndCollectionData(passport);
        } else {
            childSex = -1;
            babyNickname = TIP_BABY_NICKNAME;
        }
        presenter.requestPlayerAndTabsData(childChannelId);
        // The boot image stays for 3000 ms whatever the network does. The handler then reads
        // viewState.
        messageHandler.sendEmptyMessageDelayed(MSG_GET_HOME_DATA, 3000);

        RequestManager.reportCustomEvent("child_home","100001",null,null,null,null);
        // Page name held in a field of the base activity.
        pageName = "child_home";
    }

    /**
     * 填充首页
     */
    public final void setupHomeAdapter() {
        // The header is a single full-width item. Added first, it occupies adapter position 0,
        // which MSG_REFRESH_HEADER relies on.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        homeAdapter = new ChildHomeHeaderAdapter(this, helper, 1, recyclerView);
        // Reads homeData.get(0).getContents().get(0) directly, so it must only run after the
        // header sections have arrived.
        homeAdapter.setDataSource(childSex, babyNickname, homeData.get(0).getContents().get(0),
                lastPlayHistory, collectionCard);
        homeAdapter.setFocusBorderView(focusBorderView);
        delegateAdapter.addAdapter(homeAdapter);
    }

    /**
     * Replaces any pending MSG_CREATE_PLAYER with a new one 500 ms out. The play target is packed
     * as arg1 = album, arg2 = video and obj = dataType. updateTitle also rebinds the header after
     * 100 ms.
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

    /**
     * Ids and type of the video the mini player should play. They are copied into message fields
     * by schedulePlay.
     */
    public final class PlayTarget {
        public int albumId;
        public int videoId;
        public int dataType;
    }

    /**
     * Records STATE_ERROR, so a boot timer firing later keeps the error view up instead of the
     * list.
     */
    public final void showError() {
        viewState = STATE_ERROR;
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the list and player, drops every pending handler message (including a queued
     * MSG_CREATE_PLAYER), and queues one MSG_REFRESH_PLAYER 500 ms later to start the first video.
     */
    public final void showPlayerView() {
        recyclerView.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        playLabel.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(
                getResources().getDimension(R.dimen.y20),
                getResources().getColor(R.color.child_home_mini_player_label_bg)));
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_PLAYER, 500);
    }

    @Override
    public final void onDestroy() {
        // Pending messages and the commodity request are cancelled before the views they touch are
        // released. The handler and observer also check playerView for null.
        super.onDestroy();
        playerView = null;
        loginManager = null;
        if (commodityObserver != null) {
            commodityObserver.dispose();
            commodityObserver = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (presenter != null) {
            // Disposes the template requests and releases the template adapters it built.
            presenter.releaseAll();
            presenter = null;
        }
        if (homeAdapter != null) {
            homeAdapter.releaseAll();
            homeAdapter = null;
        }
        delegateAdapter = null;
        if (recyclerView != null) {
            // Clears the list's pending focus work and unhooks the scroll callback, so the list no
            // longer calls into this activity.
            recyclerView.focusHandler.removeCallbacksAndMessages(null);
            recyclerView.homeScrollCallback = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (playerView != null) {
            // INVISIBLE rather than GONE. MSG_CREATE_PLAYER only starts the player while the
            // layout is not visible, so this lets a later schedulePlay bring it back.
            playerView.tryStopPlayer();
            playerLayout.setVisibility(View.INVISIBLE);
        }
        if (messageHandler != null) {
            // This also cancels a pending boot timer, which onResume re-posts if the boot image is
            // still showing.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already requested everything. Later resumes
        // refresh the user data and mark the player for a restart.
        if (!firstResume) {
            needRefresh = true;
            if (bootImage.getVisibility() == View.VISIBLE) {
                messageHandler.sendEmptyMessageDelayed(MSG_GET_HOME_DATA, 3000);
            }
            if (loginManager.getIsLogin()) {
                presenter.requestChildInfo(loginManager.getLoginPassport());
                presenter.requestHistoryAndCollectionData(loginManager.getLoginPassport());
            } else {
                childSex = -1;
                babyNickname = TIP_BABY_NICKNAME;
                // Logged out now: clears the last play and collection card, so the header falls
                // back to the recommended video.
                updateHistoryAndCollectionView(null);
            }
        } else {
            firstResume = false;
            needRefresh = false;
        }
    }
}
