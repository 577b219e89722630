/*
 * Shows a video's detail page and drives its small and full-screen player. onCreate builds the
 * VideoDetailView, the presenters and the player view. parseIntentParams then reads album and
 * video ids from the intent's URI query or its extras into the shared VideoDetailDataManager and
 * subscribes the detail presenter; onNewIntent clears state and repeats this for a new video.
 * onResume and onPause work as a pair. Resume takes the PlayerController slot, registers the
 * network receiver and sets the scale callback, then either refreshes fully or reconciles the
 * login state and replays; pause gives all of these up. The player calls back here on full-screen,
 * episode, play and progress changes.
 */
package com.cybenia.tv.vod.videodetail.activity;

import com.sohu.ott.ad.AdPlayerManager;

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

import com.alibaba.android.arouter.launcher.ARouter;

import com.cybenia.tv.vod.lib.api.NetworkApi;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.LogoutEvent;
import com.cybenia.tv.vod.utils.PointReportHelper;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;
import com.cybenia.tv.vod.videodetail.intro.EpisodeTabLayout;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroView;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailListPresenter;
import com.cybenia.tv.vod.videodetail.vlist.VideoDetailVListView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import detail.AidlConnection;
import detail.NetworkReceiver;

import com.cybenia.tv.vod.lib.utils.Util;

import helper.DebugLog;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;


import app.debug.VodLogger;
import app.player.PlayerController;

import logging.LogHelper;

import org.greenrobot.eventbus.Subscribe;


public class VideoDetailActivity extends BaseFragmentActivity
        implements ScaleScreenView.ScalePlayerCallback, PlayerController.Player {

    public static final int DEFAULT_FLAG = 0;

    public VideoDetailPresenter detailPresenter;
    /**
     * Shared data manager obtained with the application context; onCreate and onNewIntent reset it
     * before new parameters are loaded into it.
     */
    public VideoDetailDataManager albumDetailPresenter;
    public VideoDetailListPresenter vListController;
    public String pageSource;
    public VideoDetailVListView vListView;
    public VideoDetailView detailView;
    public ScaleScreenView playerView;
    /**
     * True only when the URI's backhome parameter is "1" or the is_from_bootactivity extra says
     * so.
     */
    public boolean isFromBoot;
    /**
     * True before the first onResume and again after onNewIntent, where it selects the full
     * refresh path; onResume sets it back to false.
     */
    public boolean needRefresh = true;
    /**
     * Set on the first onResume, so the list is told whether this is its first initialisation.
     */
    public Boolean hasInitialized = false;
    public AidlConnection aidlConnection;
    public NetworkReceiver networkReceiver;
    /**
     * Stays -1 when the intent has no Third_Play_Time extra.
     */
    public int thirdPlayTime = -1;
    public String pdna;
    /** The passport the page was last refreshed for; a different one means another user logged in. */
    public String passport = "";
    public FocusBorderView focusBorderView;

    @Override
    public final boolean isImmersive() {
        return true;
    }

    /**
     * Must run after onCreate has built the presenters, because it fills albumDetailPresenter and
     * subscribes detailPresenter.
     */
    public final void parseIntentParams() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            VodLogger.log("page source : " + Util.convertStringToInt(uri.getQueryParameter("pagesource")));
            // pageSource is replaced only for values above 200. For example, pagesource=305 sets
            // "305", while 150 or a missing value leaves the previous value in place.
            if (Util.convertStringToInt(uri.getQueryParameter("pagesource")) > 200) {
                pageSource = uri.getQueryParameter("pagesource");
            }
            pdna = uri.getQueryParameter("pdna");
            // The URI path reads aid, type, dts, vid and pagesource as query strings; the extras
            // path below reads the same five values under different keys.
            albumDetailPresenter.initWithAll(
                    (Util.convertStringToInt(uri.getQueryParameter("aid"))),
                    Util.convertStringToInt(uri.getQueryParameter("type")),
                    Util.convertStringToBoolean(uri.getQueryParameter("dts")),
                    Util.convertStringToInt(uri.getQueryParameter("vid")),
                    Util.convertStringToInt(uri.getQueryParameter("pagesource"))
            );
        } else {
            albumDetailPresenter.initWithAll(
                    DebugLog.getIntExtra(getIntent(), "aid"),
                    DebugLog.getIntExtra(getIntent(), "video_type"),
                    DebugLog.getBooleanExtra(getIntent(), "is_dts"),
                    DebugLog.getIntExtra(getIntent(), "vid"),
                    DebugLog.getIntExtra(getIntent(), "new_video_detail_from")
            );
        }
        detailPresenter.subscribe();
        if (getIntent() != null) {
            thirdPlayTime = getIntent().getIntExtra("Third_Play_Time", -1);
        } else {
            thirdPlayTime = -1;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent ev) {
        if (playerView != null) {
            if (playerView.scalePlayerCallback == null) {
                return true;
            } else {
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
        // If the list is already scrolled to the top, focus goes straight to the intro; otherwise
        // the list scrolls first and takes the focus once it stops.
        vListView.scrollAndChangeFoucsOnFullScreen();
        // After leaving full screen, the focus border is cleared and made visible again.
        focusBorderView.clearFocus();
        focusBorderView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and the data manager reset both happen before anything reads the intent
        // parameters.
        ARouter.getInstance().inject(this);
        albumDetailPresenter = VideoDetailDataManager.getInstance(getApplicationContext());
        albumDetailPresenter.reset();

        VodLogger.log("onCreate");
        pageName = "6_info";
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // A missing or empty backhome leaves isFromBoot at its default false, and any value
            // other than "1" also gives false.
            if (!TextUtils.isEmpty(uri.getQueryParameter("backhome"))) {
                isFromBoot = uri.getQueryParameter("backhome").equals("1");
            }
        } else {
            isFromBoot = DebugLog.getBooleanExtra(getIntent(), "is_from_bootactivity");
        }
        getWindow().setBackgroundDrawable(null);
        // Keeps the screen on while the page is open; onDestroy clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        detailView = new VideoDetailView(this);
        setContentView(detailView);
        detailView.setIsFromBootActivity(isFromBoot);
        focusBorderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);
        detailPresenter = new VideoDetailPresenter(detailView);
        vListView = (VideoDetailVListView) findViewById(R.id.list_container);
        vListController = new VideoDetailListPresenter(vListView);
        playerView = (ScaleScreenView) findViewById(R.id.player_view);

        // The AIDL service is bound only for these two partner numbers, and the intent is limited
        // to this app's own package.
        if (TextUtils.equals(Util.getPartnerNo(this), "1080021986") ||
                TextUtils.equals(Util.getPartnerNo(this), "1080032710")) {
            aidlConnection = new AidlConnection(this);
            Intent aidlService = new Intent("sohu.intent.action.REMOTE_SOHU_AIDL_SERVICE");
            aidlService.setPackage("com.cybenia.tv.vod");
            bindService(aidlService, aidlConnection, Context.BIND_AUTO_CREATE);
        }
        // Parsing comes before thirdPlayTime and pdna are handed to the player, since
        // parseIntentParams sets both fields.
        parseIntentParams();
        playerView.setThirdPlayTime(thirdPlayTime);
        playerView.setPdna(pdna);
        // onNewIntent repeats these two calls, so a reused page starts its player from the same
        // state.
        playerView.adShowing = true;
        playerView.showPayHint(-1, false);
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        // Both presenters are unsubscribed and the list's requests are stopped; stopInnerRequest
        // gets true here and false in onNewIntent, where the page lives on.
        detailPresenter.unSubscribe();
        vListController.unSubscribe();
        this.vListView.stopInnerRequest(true);
        VideoDetailVListView vListView = this.vListView;
        if (vListView.getIntroView().getEpisode() != null) {
            // The episode list drops its running page requests so the destroyed views are not kept
            // alive by them.
            vListView.getIntroView().getEpisode().unsubscribe();
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
        VodLogger.log("onEventMainThread(LoginSuccessEvent event)");
        // A login refreshes the header data; a null event is ignored.
        if (event == null) {
            return;
        }
        detailView.headerView.refreshData();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        VodLogger.log("onNewIntent");
        super.onNewIntent(intent);
        // Player flags are reset and the old subscriptions dropped before parseIntentParams
        // subscribes again for the new video.
        playerView.adShowing = true;
        playerView.showPayHint(-1, false);
        detailPresenter.unSubscribe();
        vListController.unSubscribe();
        vListView.stopInnerRequest(false);
        playerView.isADEnding = false;
        playerView.isNeedAD = false;
        // The count is read once, so the loop asks to pop each entry that was on the back stack
        // when it began; popBackStack itself runs asynchronously.
        for (int i = 0, len = getSupportFragmentManager().getBackStackEntryCount(); i < len; i++) {
            getSupportFragmentManager().popBackStack();
        }
        vListView.removeList();

        // The check is on the current intent; setIntent then replaces it, so parseIntentParams and
        // later getIntent calls read the new one.
        if (getIntent() != null) {
            setIntent(intent);
            albumDetailPresenter.reset();
            parseIntentParams();
        }
        playerView.setThirdPlayTime(thirdPlayTime);
        // setColumnId receives pageSource only on a new intent; onCreate does not call it.
        playerView.setColumnId(pageSource);
        playerView.setPdna(pdna);
        // Forces the onResume that follows onNewIntent to take the full refresh path.
        needRefresh = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        VodLogger.log("onPause");
        // The small player is released and marked paused; onResume clears the flag again.
        detailView.scaleScreenView.tryRelease();
        detailView.scaleScreenView.isPaused = true;
        // If the ad player exists but plays no ad, the scale callback is dropped so key events
        // are swallowed until onResume sets it again.
        if (AdPlayerManager.getInstance().getAdPlayerProxy() != null
                && !AdPlayerManager.getInstance().getAdPlayerProxy().isAdPlaying()) {
            playerView.setScalePlayerCallback(null);
        }
        // Timed reports for play time, count and history are cancelled while the page is hidden.
        PointReportHelper.getInstance(this).cancelReportTime();
        PointReportHelper.getInstance(this).cancelReportCount(true);
        PointReportHelper.getInstance(this).cancelReportHistory(true);
        if (TeenagersManger.isTeenager(this)) {
            // Stops the teenager rest-interval task and the play-time counter while the page is
            // hidden.
            TeenagersManger.getInstance().stopTimeInterval();
            TeenagersManger.getInstance().stopTimeOut();
            VodLogger.log("stopTimeOut");
        }
        // Unregisters the receiver that onResume registered and nulls it, so a second pause does
        // not unregister it again.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // The callback is cleared here in every case, so dispatchKeyEvent consumes keys until
        // onResume sets it again.
        if (playerView.scalePlayerCallback != null) {
            playerView.scalePlayerCallback = null;
        }
        // Clears the PlayerController slot only if this activity still holds it, so another page's
        // player is left alone.
        if (PlayerController.getInstance().getPlayer() == this) PlayerController.getInstance().setPlayer(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogHelper.log(new StringBuilder("onResume! SDK_INT:"), Build.VERSION.SDK_INT, "VideoDetailActivity");
        // Takes the PlayerController slot that onPause gives up.
        PlayerController.getInstance().setPlayer(this);

        if (!hasInitialized) {
            hasInitialized = true;
            vListView.setIsFirstInit(true);
        } else {
            vListView.setIsFirstInit(false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("action_net_changed");
        // A new receiver is created on each resume, matching the unregister in onPause.
        networkReceiver = new NetworkReceiver(this);
        registerReceiver(networkReceiver, filter);
        playerView.setScalePlayerCallback(this);
        final VideoDetailView videoDetailView = detailView;
        //第一次进入直接刷新.
        updateFromResume:
        if (needRefresh) {
            // Full refresh: the floating window is turned off, and the current passport becomes
            // the reference for later resumes.
            videoDetailView.setFloating(false);
            passport = detailPresenter.getPassport();
        } else {
            // Later resumes compare the user status and passport with those seen before. A nonzero
            // status with a new passport reloads the collection state with false, and a nonzero
            // status with the same passport reloads it with true. A zero status with a new
            // passport reloads it with false. Status 2 shows the pay hint, replays only if the
            // hint stayed hidden, and skips the rest of the block.
            int status = detailPresenter.getCheckUserStatus();
            if (status != 0 && !passport.equals(detailPresenter.getPassport())) {
                videoDetailView.headerView.loadCollectionState(false);//cross different user
                VodLogger.log("VideoDetailView " + "updateFromResume fun !equals Passport and checkUserStatus is " + status);
                if (status == 2) {
                    videoDetailView.scaleScreenView.showPayHintIfNotTry();
                    if (videoDetailView.scaleScreenView.getHintTextVisibility()==View.GONE){
                        videoDetailView.scaleScreenView.replay();
                    }
                    break updateFromResume;
                }
            } else if (status != 0) {
                VodLogger.log("VideoDetailView " + "updateFromResume fun checkUserStatus is " + status);
                videoDetailView.headerView.loadCollectionState(true);
                if (status == 2) {
                    videoDetailView.scaleScreenView.showPayHintIfNotTry();
                    if (videoDetailView.scaleScreenView.getHintTextVisibility()==View.GONE){
                        videoDetailView.scaleScreenView.replay();
                    }
                    break updateFromResume;
                }
            } else if (!passport.equals(detailPresenter.getPassport())) {
                VodLogger.log("VideoDetailView " + "updateFromResume fun !equals Passport ");
                videoDetailView.headerView.loadCollectionState(false);
            }
            // Reached when status is not 2: the ad is released when the list is scrolled away from
            // the top and the header cannot show a floating window.
            if (!videoDetailView.isListAtTop() && !videoDetailView.headerView.getIsCanFloatingWindow()) {
                videoDetailView.scaleScreenView.releaseAd();
            }
            // A visible try hint blocks replay. Otherwise the player replays and the passport is
            // stored, so the next resume compares against this user; the status 2 branches leave
            // the passport unchanged.
            if (videoDetailView.scaleScreenView.getHintTextVisibility() == View.VISIBLE) {
                VodLogger.log("VideoDetailView " + "updateFromResume fun  try hint text  VISIBLE");
            } else {
                videoDetailView.scaleScreenView.replay();
                VodLogger.log("VideoDetailView " + "updateFromResume fun  replay");
                passport = detailPresenter.getPassport();
            }
        }
        detailView.scaleScreenView.isPaused = false;
        needRefresh = false;
        // The teenager check is queued on the player view's message queue, and the runnable holds
        // the activity only weakly.
        playerView.post(new WeakActivityRunnable(this));
    }


    public static final class WeakActivityRunnable implements Runnable {
        /**
         * A weak reference lets a finished activity be collected even if the posted task has not
         * run yet; the task then does nothing.
         */
        public final WeakReference<VideoDetailActivity> activityRef;

        public WeakActivityRunnable(VideoDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void run() {
            VideoDetailActivity activity = activityRef.get();
            if (activity != null) {
                // In teenager mode the server time decides whether the rest interval has begun.
                if (TeenagersManger.isTeenager(activity)) {
                    activity.detailPresenter.getServiceTime();
                }
            }
        }
    }

    /** An episode picked in the episode row: the small player plays it. */
    @Override
    public void playEpisode(int aid, int vid, int dataType, boolean isTrailer) {
        // vid is passed as both video id arguments.
        detailView.scaleScreenView.startPlayback(aid, vid, vid, dataType, isTrailer);
    }

    @Override
    public void stopPlayback() {
        detailView.scaleScreenView.tryStopPlayer();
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
        // Returns early for episode type 1, while the album is not loaded yet, or for category
        // 100.
        if (episodeType == 1) {
            return;
        }
        if (albumDetailPresenter.getAlbumInfo() == null) {
            return;
        }
        if (albumDetailPresenter.getAlbumInfo().data.cateCode == 100) {
            return;
        }
        // When the trailer tab is already showing or the album has no trailer, the player just
        // leaves full screen. Otherwise the trailer's first video is requested and played.
        if (playerView.getIsTrilerTab() || !albumDetailPresenter.getAlbumInfo().data.hasTrailer) {
            playerView.setFullScreen(false);
        } else {
            //fetch trailer data
            // Trailers are asked by trailer id in the fixed sort order 1, one video on page 1.
            NetworkApi.getVrsEpisdoeVideosData(
                    albumDetailPresenter.getAlbumInfo() != null
                            ? albumDetailPresenter.getAlbumInfo().data.trailerId
                            : 0, 0, 1,
                    Util.getPartnerNo(this),
                    1,
                    1,
                    new DisposableObserver<VrsEpisodeVideos>() {
                        @Override
                        public final void onNext(VrsEpisodeVideos vrsEpisodeVideos) {
                            // Plays only on status 0 with at least one video whose tvVerId is
                            // nonzero. The trailer id serves as the album id, tvVerId fills both
                            // video id arguments, and the data type is 0.
                            if (vrsEpisodeVideos != null && vrsEpisodeVideos.status == 0) {
                                EpisodeVideos episodeVideos = VrsEpisodeVideos.vrsConvert2Videos(vrsEpisodeVideos.data);
                                if (episodeVideos != null && episodeVideos.videos != null && episodeVideos.videos.size() >= 1 && episodeVideos.videos.get(0).tvVerId != 0) {
                                    playerView.startPlayback(
                                            albumDetailPresenter.getAlbumInfo() != null
                                                    ? albumDetailPresenter.getAlbumInfo().data.trailerId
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
        // INVISIBLE hides the list but keeps its layout space.
        vListView.setVisibility(isFullScreen ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onPlayRequest(int videoType, int count, String tvName, String tvDesc,
                              boolean updateEpisode, boolean isDeakrMode, int displayCount) {
        AlbumInfo albumInfo = this.albumDetailPresenter.getAlbumInfo();
        // tvDesc is overwritten only when updateEpisode is true and the album data is loaded.
        if (albumInfo != null) {
            if (albumInfo.data != null) {
                if (updateEpisode) {
                    albumInfo.data.tvDesc = tvDesc;
                }
            }
        }
        // The intro marks the played episode and shows its name; the trailer list marks it when
        // the played type is the trailer's.
        vListView.updateAfterPlay(videoType, count, tvName);
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress is written into the presenter's play info unless the activity is finishing.
        if (!isFinishing()) {
            if (detailPresenter != null) {
                detailPresenter.playInfo.progress = progress;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        VodLogger.log("onEventMainThread(LogoutEvent event)");
        // Handled like a login: a null event is ignored, otherwise the header data refreshes.
        if (event == null) {
            return;
        }
        detailView.headerView.refreshData();
    }
}
