package com.cybenia.tv.vod.videodetail.activity;

import com.sohu.ott.ad.AdPlayerManager;

import albumdata.DetailDataManager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LogHelper;

import api.VideoApi;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroView;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailVListView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import controller.VListController;

import detail.AidlConnection;
import detail.DetailPresenter;
import detail.NetworkReceiver;

import com.cybenia.tv.vod.lib.utils.Util;

import episodeadapter.EpisodeAdapter;

import events.EventSubscriber;

import helper.OnlySeeHelper;
import helper.PageTracker;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import layout.DescriptionLayoutListener;

import app.debug.VodLogger;

import support.DebugLog;

import tabs.EpisodeTabHandler;

import teenager.TeenagerModeManager;

public class VideoDetailActivity extends BaseFragmentActivity
        implements ScaleScreenView.ScalePlayerCallback {

    public static final int DEFAULT_FLAG = 0;

    public DetailPresenter detailPresenter;
    public DetailDataManager albumDetailPresenter;
    public VListController vListController;
    public String pageSource;
    public VideoDetailVListView vListView;
    public VideoDetailView detailView;
    public ScaleScreenView playerView;
    public boolean isFromBoot;
    public boolean needRefresh = true;
    public Boolean hasInitialized = false;
    public AidlConnection aidlConnection;
    public NetworkReceiver networkReceiver;
    public int thirdPlayTime = -1;
    public String pdna;
    public FocusBorderView focusBorderView;

    @Override
    public final boolean isImmersive() {
        return true;
    }

    /**
     * Deep-link URIs supply the album parameters as query strings; otherwise they come from intent
     * extras with different keys.
     */
    public final void parseIntentParams() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            VodLogger.log("page source : " + Util.convertStringToInt(uri.getQueryParameter("pagesource")));
            // pageSource is kept only when the numeric page source is greater than 200; otherwise
            // its previous value remains.
            if (Util.convertStringToInt(uri.getQueryParameter("pagesource")) > 200) {
                pageSource = uri.getQueryParameter("pagesource");
            }
            pdna = uri.getQueryParameter("pdna");
            albumDetailPresenter.loadAlbum(
                    (Util.convertStringToInt(uri.getQueryParameter("aid"))),
                    Util.convertStringToInt(uri.getQueryParameter("type")),
                    Util.convertStringToInt(uri.getQueryParameter("vid")),
                    Util.convertStringToInt(uri.getQueryParameter("pagesource")),
                    Util.convertStringToBoolean(uri.getQueryParameter("dts"))
            );
        } else {
            albumDetailPresenter.loadAlbum(
                    DebugLog.getIntParam(getIntent(), "aid"),
                    DebugLog.getIntParam(getIntent(), "video_type"),
                    DebugLog.getIntParam(getIntent(), "vid"),
                    DebugLog.getIntParam(getIntent(), "new_video_detail_from"),
                    DebugLog.getBoolParam(getIntent(), "is_dts")
            );
        }
        if (getIntent() != null) {
            // -1 marks "no third-party play time" and is passed on to the player as is.
            thirdPlayTime = getIntent().getIntExtra("Third_Play_Time", -1);
        } else {
            thirdPlayTime = -1;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent ev) {
        if (playerView != null) {
            // With no scale callback set (cleared in onPause), every key event is consumed and
            // dropped.
            if (playerView.scalePlayerCallback == null) {
                return true;
            } else {
                // In full screen the player gets key events first and its result is final.
                if (playerView.isFullScreen) {
                    return playerView.dispatchKeyEvent(ev);
                }
            }
        }
        return super.dispatchKeyEvent(ev);
    }

    @Override
    public final void onPlayEnd() {
        VodLogger.log("onChangeToSmallScreen");
        VideoDetailIntroView introView = this.vListView.introInfo;
        introView.post(new VideoDetailIntroView.SmallScreenRunnable(introView));
        VideoDetailVListView vListView = this.vListView;
        // If the list is already scrolled to the top, focus goes straight to the play button;
        // otherwise the list scrolls first and needFocusIntro asks for the focus afterwards.
        if (vListView.scrollPosition == 0) {
            vListView.introInfo.requestPlayFocus(true);
        } else {
            vListView.moveToPosition(0, 0);
            vListView.needFocusIntro = true;
        }
        focusBorderView.clearFocus();
        focusBorderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTracker.track(this);
        albumDetailPresenter = DetailDataManager.getInstance(getApplicationContext());
        // The shared data manager is reset before this page loads its album, so data from an
        // earlier detail page is not reused.
        albumDetailPresenter.refresh();

        VodLogger.log("onCreate");
        pageName = "6_info";
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (!TextUtils.isEmpty(uri.getQueryParameter("backhome"))) {
                isFromBoot = uri.getQueryParameter("backhome").equals("1");
            }
        } else {
            isFromBoot = DebugLog.getBoolParam(getIntent(), "is_from_bootactivity");
        }
        getWindow().setBackgroundDrawable(null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        detailView = new VideoDetailView(this);
        setContentView(detailView);
        detailView.setIsFromBootActivity(isFromBoot);
        focusBorderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);
        detailPresenter = new DetailPresenter(detailView);
        vListView = (VideoDetailVListView) findViewById(R.id.list_container);
        vListController = new VListController(vListView);
        playerView = (ScaleScreenView) findViewById(R.id.player_view);

        // The AIDL service is bound only for these two app ids.
        if (TextUtils.equals(Util.getPartnerNo(this), "1080021986") ||
                TextUtils.equals(Util.getPartnerNo(this), "1080032710")) {
            aidlConnection = new AidlConnection(this);
            Intent aidlService = new Intent("sohu.intent.action.REMOTE_SOHU_AIDL_SERVICE");
            // Setting the package makes the intent explicit, which bindService requires from
            // Android 5.0 onward.
            aidlService.setPackage("com.cybenia.tv.vod");
            bindService(aidlService, aidlConnection, Context.BIND_AUTO_CREATE);
        }
        // The album must be requested before the player gets the third-play time and pdna, since
        // parseIntentParams fills both fields.
        parseIntentParams();
        playerView.setThirdPlayTime(thirdPlayTime);
        playerView.setPdna(pdna);
        playerView.adShowing = true;
        playerView.showPayHint(-1, false);
        DebugLog.flushPending();
    }

    @Override
    public final void onDestroy() {
        // The keep-screen-on flag set in onCreate is cleared before the base class tears down.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        detailPresenter.disposables.dispose();
        vListController.disposables.dispose();
        this.vListView.unregisterObservers(true);
        VideoDetailVListView vListView = this.vListView;
        if (vListView.introInfo.getEpisode() != null) {
            // The adapter's references are nulled and its collections cleared so the destroyed
            // views are not kept alive by this adapter.
            EpisodeAdapter adapter = (EpisodeAdapter) vListView.introInfo.getEpisode().episodeList.getAdapter();
            if (adapter != null) {
                adapter.itemListener = null;
                adapter.focusView = null;
                adapter.parentLayout = null;
                adapter.viewHolders.clear();
                adapter.viewHolders = null;
                adapter.videoList.clear();
                adapter.videoList = null;
                adapter.cachedItems.clear();
                adapter.cachedItems = null;
            }
        }
    }

    @EventSubscriber
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.log("onEventMainThread(LoginSuccessEvent event)");
        if (event == null) {
            return;
        }
        detailView.headerView.refresh();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        VodLogger.log("onNewIntent");
        super.onNewIntent(intent);
        playerView.adShowing = true;
        playerView.showPayHint(-1, false);
        // Pending requests for the old album are disposed before the new intent is parsed, so late
        // results cannot fill the new page.
        detailPresenter.disposables.dispose();
        vListController.disposables.dispose();
        vListView.unregisterObservers(false);
        playerView.isADEnding = false;
        playerView.isNeedAD = false;
        // The entry count is read once, so every back stack entry present now is popped.
        for (int i = 0, len = getSupportFragmentManager().getBackStackEntryCount(); i < len; i++) {
            getSupportFragmentManager().popBackStack();
        }
        vListView.dataList.clear();
        vListView.listAdapter.clear();
        vListView.listAdapter.notifyDataSetChanged();

        if (getIntent() != null) {
            // The new intent replaces the old one before parseIntentParams, which reads
            // getIntent().
            setIntent(intent);
            albumDetailPresenter.refresh();
            parseIntentParams();
        }
        playerView.setThirdPlayTime(thirdPlayTime);
        // Unlike onCreate, the column id is passed to the player here.
        playerView.setColumnId(pageSource);
        playerView.setPdna(pdna);
        // Forces onResume to take the first-entry path for the new album.
        needRefresh = true;
        DebugLog.flushPending();
    }

    @Override
    public final void onPause() {
        super.onPause();
        VodLogger.log("onPause");
        detailView.scaleScreenView.tryRelease();
        detailView.scaleScreenView.isPaused = true;
        // If the ad player exists but plays no ad, the scale callback is dropped so key events
        // are swallowed until onResume sets it again.
        if (AdPlayerManager.getInstance().getAdPlayerProxy() != null
                && !AdPlayerManager.getInstance().getAdPlayerProxy().isAdPlaying()) {
            playerView.setScalePlayerCallback(null);
        }
        OnlySeeHelper.getInstance(this).reset();
        OnlySeeHelper.getInstance(this).setVisible(true);
        OnlySeeHelper.getInstance(this).setEnabled(true);
        if (TeenagerModeManager.isTeenagerMode(this)) {
            Future timeOutFuture = TeenagerModeManager.getInstance().timeOutFuture;
            if (timeOutFuture != null) {
                timeOutFuture.cancel(true);
            }
            // Stops the teenager-mode timeout while the page is hidden by removing its pending
            // message.
            TeenagerModeManager.getInstance().handler.removeMessages(57601);
            VodLogger.log("stopTimeOut");
        }
        // The receiver is registered anew on every onResume, so it must be unregistered here to
        // keep the pair balanced.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (playerView.scalePlayerCallback != null) {
            playerView.scalePlayerCallback = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogHelper.appendAndLog(new StringBuilder("onResume! SDK_INT:"), Build.VERSION.SDK_INT);

        // Only the first resume after creation counts as first init.
        if (!hasInitialized) {
            hasInitialized = true;
            vListView.setIsFirstInit(true);
        } else {
            vListView.setIsFirstInit(false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("action_net_changed");
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, filter);
        playerView.setScalePlayerCallback(this);
        final VideoDetailView videoDetailView = detailView;
        //第一次进入直接刷新.
        updateFromResume:
        if (needRefresh) {
            videoDetailView.setFloating(false);
            videoDetailView.passport = videoDetailView.userHelper.getPassportId();
        } else {
            int status = videoDetailView.userHelper.getUserStatus();
            // A non-zero status with a different passport means another user logged in; status 2
            // shows the pay hint and replays only when no hint is showing, skipping the rest.
            if (status != 0 && !videoDetailView.passport.equals(videoDetailView.userHelper.getPassportId())) {
                videoDetailView.headerView.updateLogin(false);//cross different user
                DebugLog.log("VideoDetailView", "updateFromResume fun !equals Passport and checkUserStatus is " + status);
                if (status == 2) {
                    videoDetailView.scaleScreenView.showPayHintIfNotTry();
                    if (videoDetailView.scaleScreenView.getHintTextVisibility()==View.GONE){
                        videoDetailView.scaleScreenView.replay();
                    }
                    break updateFromResume;
                }
            } else if (status != 0) {
                DebugLog.log("VideoDetailView", "updateFromResume fun checkUserStatus is " + status);
                videoDetailView.headerView.updateLogin(true);
                if (status == 2) {
                    videoDetailView.scaleScreenView.showPayHintIfNotTry();
                    if (videoDetailView.scaleScreenView.getHintTextVisibility()==View.GONE){
                        videoDetailView.scaleScreenView.replay();
                    }
                    break updateFromResume;
                }
            } else if (!videoDetailView.passport.equals(videoDetailView.userHelper.getPassportId())) {
                DebugLog.log("VideoDetailView", "updateFromResume fun !equals Passport ");
                videoDetailView.headerView.updateLogin(false);
            }
            // The ad is released when the list is scrolled away and no floating window is allowed.
            if (!videoDetailView.isListAtTop() && !videoDetailView.headerView.getIsCanFloatingWindow()) {
                videoDetailView.scaleScreenView.releaseAd();
            }
            if (videoDetailView.scaleScreenView.getHintTextVisibility() == View.VISIBLE) {
                DebugLog.log("VideoDetailView", "updateFromResume fun  try hint text  VISIBLE");
            } else {
                videoDetailView.scaleScreenView.replay();
                DebugLog.log("VideoDetailView", "updateFromResume fun  replay");
                videoDetailView.passport = videoDetailView.userHelper.getPassportId();
            }
        }
        detailView.scaleScreenView.isPaused = false;
        needRefresh = false;
        // Holds the activity weakly so the posted check does not keep a destroyed activity alive.
        playerView.post(new WeakActivityRunnable(this));
    }


    public static final class WeakActivityRunnable implements Runnable {
        public final WeakReference<VideoDetailActivity> activityRef;

        public WeakActivityRunnable(VideoDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void run() {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                if (TeenagerModeManager.isTeenagerMode(activity)) {
                    activity.detailPresenter.setupOnlySee();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        VodLogger.log("onStop");
    }

    @Override
    public final void onEpisodeSelected(int episodeType) {
        if (isFinishing()) {
            return;
        }
        // Returns early for episode type 1, while loading is unfinished (loadState not 0), or for
        // category 100.
        if (episodeType == 1) {
            return;
        }
        if (albumDetailPresenter.loadState != 0) {
            return;
        }
        if (albumDetailPresenter.albumInfo.data.cateCode == 100) {
            return;
        }
        // Leaves full screen when the trailer tab is already active or the album has no trailer;
        // otherwise the trailer is fetched and played.
        if (playerView.getIsTrilerTab() || !albumDetailPresenter.albumInfo.data.hasTrailer) {
            playerView.setFullScreen(false);
        } else {
            //fetch trailer data
            VideoApi.fetchTrailer(
                    albumDetailPresenter.albumInfo != null
                            ? albumDetailPresenter.albumInfo.data.trailerId
                            : 0, 0,
                    Util.getPartnerNo(this),
                    1,
                    1,
                    new DisposableObserver<Object>() {
                        @Override
                        public final void onNext(Object o) {
                            VrsEpisodeVideos vrsEpisodeVideos = (VrsEpisodeVideos) o;
                            if (vrsEpisodeVideos != null && vrsEpisodeVideos.status == 0) {
                                EpisodeVideos episodeVideos = VrsEpisodeVideos.vrsConvert2Videos(vrsEpisodeVideos.data);
                                // Plays only when at least one video came back with a non-zero
                                // tvVerId.
                                if (episodeVideos.videos.size() >= 1 && episodeVideos.videos.get(0).tvVerId != 0) {
                                    playerView.startPlayback(
                                            albumDetailPresenter.albumInfo != null
                                                    ? albumDetailPresenter.albumInfo.data.trailerId
                                                    : 0,
                                            episodeVideos.videos.get(0).tvVerId,
                                            episodeVideos.videos.get(0).tvVerId,
                                            0,
                                            true
                                    );
                                }
                            }
                        }

                        @Override
                        public final void onError(Throwable e) {
                        }

                        @Override
                        public final void onComplete() {
                        }
                    });
        }
    }

    @Override
    public final void onFullScreenChanged(boolean isFullScreen) {
        vListView.setVisibility(isFullScreen ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onPlayRequest(int videoType, int count, String tvName, String tvDesc,
                              boolean updateEpisode, boolean isDeakrMode, int displayCount) {
        AlbumInfo albumInfo = this.albumDetailPresenter.albumInfo;
        if (albumInfo != null) {
            if (albumInfo.data != null) {
                if (updateEpisode) {
                    albumInfo.data.tvDesc = tvDesc;
                }
            }
        }
        VideoDetailVListView vListView = this.vListView;
        if (vListView.sectionHelper.isIntroVisible()) {
            VideoDetailIntroView introInfo = vListView.introInfo;
            if (introInfo != null) {
                introInfo.displayCount = displayCount;
                introInfo.episodeFlag = isDeakrMode;
                boolean previousIsTrailer = introInfo.previousIsTrailer;
                // isTrailer is true when previousIsTrailer and isDeakrMode are equal: both true or
                // both false.
                boolean isTrailer = (previousIsTrailer && isDeakrMode)
                        ||
                        (!previousIsTrailer && !isDeakrMode);
                introInfo.introData.setIsTrailer(isTrailer);
                introInfo.count = count;
                introInfo.episodeLayout.updateEpisodes(count,displayCount,isTrailer);
                if (introInfo.episodeFlag) {
                    EpisodeTabLayout episodeTabLayout = introInfo.episodeTabLayout;
                    episodeTabLayout.selectedTabId=(R.id.episode_tab_trailer);
                    episodeTabLayout.findViewById(R.id.episode_tab_trailer).requestFocus();
                    EpisodeTabLayout.TabListener listener =  episodeTabLayout.listener;
                    if (listener!=null){
                        ((EpisodeTabHandler) listener).onTabSelected(R.id.episode_tab_trailer);
                    }
                }
                VideoDetailIntroView introInfo_ = vListView.introInfo;
                // The name and description are refreshed only when the intro has episodes and a
                // non-empty name came in.
                if (introInfo_.introData.getCount() != 0) {
                    if (!TextUtils.isEmpty(tvName)) {
                        introInfo_.videoName.setText(tvName);
                        introInfo_.videoDetail.setText(introInfo_.introData.getDescription());
                        introInfo_.videoDetail.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionLayoutListener(introInfo_));
                        PopupWindow moreDetailPopup = introInfo_.moreDetailPopup;
                        if (moreDetailPopup != null && moreDetailPopup.getContentView().findViewById(R.id.more_detail_text) != null)
                            ((TextView) introInfo_.moreDetailPopup.getContentView().findViewById(R.id.more_detail_text)).setText(introInfo_.introData.getDescription());
                    }
                }
            }
        }
        if (vListView.sectionHelper.isEpisodeVisible()) {
            EpisodeLayoutNew episodeLayout = vListView.episodeLayout;
            // The episode list is marked as the current type only when videoType matches the
            // layout's episode type.
            episodeLayout.updateEpisodes(count,
                    displayCount,
                    videoType
                            ==
                            episodeLayout.getEpisodeType()
            );
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress is ignored once the activity is finishing.
        if (!isFinishing()) {
            if (detailPresenter != null) {
                detailPresenter.playInfo.progress = progress;
            }
        }
    }

    @EventSubscriber
    public void onEventMainThread(LogoutEvent event) {
        VodLogger.log("onEventMainThread(LogoutEvent event)");
        if (event == null) {
            return;
        }
        detailView.headerView.refresh();
    }
}
