/*
 * Hosts the child video detail screen: a detail view with a scalable player and an episode list,
 * each driven by its own presenter. loadIntentData reads the album id, type, DTS flag, video id
 * and page source into the shared data manager, then starts the detail presenter. It takes them
 * from the intent's data URI when present and from extras otherwise. onNewIntent drops pending
 * requests, pops the fragment back stack, resets the list and reloads. onResume registers this
 * activity as the current player and player callback and onPause removes both; while the callback
 * is unset, key events are swallowed.
 */
package com.cybenia.tv.vod.child.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import helper.DebugLog;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseFragmentActivity;
import com.cybenia.tv.vod.child.home.ChildHomeActivity;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailPresenter;
import com.cybenia.tv.vod.videodetail.data.VideoDetailDataManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import app.debug.VodLogger;
import app.player.PlayerController;

import com.cybenia.tv.vod.lib.utils.Util;

import com.cybenia.tv.vod.utils.PointReportHelper;

public class ChildVideoDetailActivity extends BaseFragmentActivity
        implements ScaleScreenView.PlayerCallback, PlayerController.Player {

    public ScaleScreenView scaleScreenView;
    public ChildVideoDetailView detailView;

    public VideoDetailDataManager dataManager;
    public ChildVideoDetailVListView vListView;
    public VideoDetailPresenter detailPresenter;
    public ChildVideoDetailListPresenter listPresenter;
    public FocusBorderView focusBorderView;
    /**
     * Set from backhome=1 in the data URI or from the boot-activity extra; when true, releasing
     * back opens the child home screen.
     */
    public boolean backToHome;
    /**
     * True after creation and after each new intent, so the next onResume only records the
     * passport and skips the member checks and the replay.
     */
    public boolean resumePending = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared manager is created with the application context, so it does not hold on to
        // this activity.
        dataManager = VideoDetailDataManager.getInstance(getApplicationContext());
        VodLogger.debug("onCreate");
        pageName = "child_video_detail";
        // The data URI takes precedence over extras; extras are read only when it is absent.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // A missing or empty backhome parameter leaves backToHome false.
            if (!TextUtils.isEmpty(uri.getQueryParameter("backhome"))) {
                backToHome = uri.getQueryParameter("backhome").equals("1");
            }
        } else {
            backToHome = DebugLog.getBooleanExtra(getIntent(), "is_from_bootactivity");
        }
        getWindow().setBackgroundDrawable(null);
        // Keeps the screen on while this page is shown; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        detailView = new ChildVideoDetailView(this);
        setContentView(detailView);
        focusBorderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);
        // Both presenters are built on views inside the inflated detail view, so they must follow
        // setContentView.
        detailPresenter = new VideoDetailPresenter(detailView);
        vListView = (ChildVideoDetailVListView) findViewById(R.id.list_container);
        listPresenter = new ChildVideoDetailListPresenter(vListView);

        scaleScreenView = findViewById(R.id.player_view);
        // Must run after the presenters exist, since loadIntentData starts detailPresenter.
        loadIntentData();
        RequestManager.getInstance();
        // Aid and page source are read after loadIntentData, so the event reports the video just
        // loaded.
        RequestManager.reportCustomEvent("child_video_detail", "100001",
                String.valueOf(dataManager.getAid()),
                String.valueOf(dataManager.getPageSource()), null, null);
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        detailPresenter.unSubscribe();
        listPresenter.unSubscribe();
        vListView.stopInnerRequest(true);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        VodLogger.debug("onNewIntent");
        super.onNewIntent(intent);
        // Pending requests from the previous video are dropped before the new intent is loaded;
        // stopInnerRequest(false) keeps the recycled views, unlike onDestroy.
        detailPresenter.unSubscribe();
        listPresenter.unSubscribe();
        vListView.stopInnerRequest(false);
        // Playback flags from the previous video are turned off before the new one loads.
        scaleScreenView.pauseAfterBuffer = false;
        scaleScreenView.setSingleSetLoop(false);
        int i = 0;
        // The count is taken once, before popping; popBackStack only queues each pop, so with 3
        // entries the loop queues 3 pops.
        int j = getSupportFragmentManager().getBackStackEntryCount();
        // pop every back stack entry, then reset the list and reload
        for (; ; ) {
            if (i >= j) {
                vListView.selectedPosition = 0;
                vListView.lastSelectedPosition = 0;
                vListView.introView.setLoopPlay(false);
                vListView.removeList();
                vListView.scrollToPosition(0);
                detailView.setCoverViewVisible(true);
                // setIntent must come before loadIntentData, which reads getIntent(), and the data
                // manager is reset before initWithAll fills it again.
                if (getIntent() != null) {
                    setIntent(intent);
                    dataManager.reset();
                    loadIntentData();
                }
                // Makes the next onResume skip the member checks and the replay, as after
                // onCreate.
                resumePending = true;
                RequestManager.getInstance();
                RequestManager.reportCustomEvent("child_video_detail", "100001",
                        String.valueOf(dataManager.getAid()),
                        String.valueOf(dataManager.getPageSource()), null, null);
                return;
            }
            getSupportFragmentManager().popBackStack();
            i += 1;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        VodLogger.debug("onPause");
        detailView.playerView.tryStopPlayer();
        // With the callback null, dispatchKeyEvent swallows every key until onResume sets it
        // again.
        scaleScreenView.setScalePlayerCallback(null);
        // Clears the global player only if it still points here, so a player set by another screen
        // in the meantime stays.
        if (PlayerController.getInstance().getPlayer() == this) PlayerController.getInstance().setPlayer(null);
        PointReportHelper.getInstance(this).cancelReportTime();
        PointReportHelper.getInstance(this).cancelReportCount(true);
        PointReportHelper.getInstance(this).cancelReportHistory(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        VodLogger.debug("onResume! SDK_INT:" + Build.VERSION.SDK_INT);
        PlayerController.getInstance().setPlayer(this);
        // Runs only when the page is shown again, not on the first resume after creation or after
        // a new intent.
        if (!this.resumePending) {
            int i = detailView.presenter.getCheckUserStatus();
            // Nonzero user state with another logged-in user (passport) disables the member
            // button; state 2 shows the pay hint and skips replay.
            if ((i != 0) && (!detailView.pageId.equals(detailView.presenter.getPassport()))) {
                detailView.listContainer.updateMemberButton(false);
                if (i == 2) {
                    detailView.playerView.showPayHintIfNotTry();
                    // These early returns skip the passport update at the end, so pageId keeps its
                    // earlier value.
                    resumePending = false;
                    scaleScreenView.setScalePlayerCallback(this);
                    return;
                }
            } else {
                // Reached when the state is 0 or the passport matches. Example: state 1 with an
                // unchanged passport enables the member button, then replays; state 0 with a
                // changed passport disables it and still replays.
                if (i != 0) {
                    detailView.listContainer.updateMemberButton(true);
                    if (i == 2) {
                        detailView.playerView.showPayHintIfNotTry();
                        resumePending = false;
                        scaleScreenView.setScalePlayerCallback(this);
                        return;
                    }
                } else if (!detailView.pageId.equals(detailView.presenter.getPassport())) {
                    detailView.listContainer.updateMemberButton(false);
                }
            }
            // The ad is released before replay only when the top area is hidden.
            if (!detailView.isTopVisible()) {
                detailView.playerView.releaseAd();
            }
            detailView.playerView.replay();
        }
        // The passport is recorded so the next resume can detect a change.
        detailView.pageId = detailView.presenter.getPassport();
        resumePending = false;
        scaleScreenView.setScalePlayerCallback(this);
    }

    /** An episode picked in the episode row: the small player plays it. */
    @Override
    public void playEpisode(int aid, int vid, int dataType, boolean isTrailer) {
        scaleScreenView.startPlayback(aid, vid, vid, dataType, isTrailer);
    }

    @Override
    public void stopPlayback() {
        scaleScreenView.tryStopPlayer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        VodLogger.debug("onStop");
    }

    @Override
    public final void onFullScreenChanged(boolean isFullscreen) {
        // INVISIBLE rather than GONE, so the list keeps its space and the layout does not shift
        // when fullscreen ends.
        vListView.setVisibility(isFullscreen ? View.INVISIBLE : View.VISIBLE);
        detailView.setCoverViewVisible(!isFullscreen);
    }

    @Override
    public final void onEpisodeSelected(int index) {
        if (!isFinishing()) {
            if (index != -1) {
                boolean dts = dataManager.isDts();
            }
            // Fullscreen is left for any index, -1 included, unless the activity is finishing.
            scaleScreenView.setFullScreen(false);
        }
    }

    @Override
    public final void onPlayRequest(int episodeType, int episodeOrder, String title, String tvDesc, boolean updateDesc, boolean fromUser, int source) {
        AlbumInfo albumInfo;
        if (dataManager.getAlbumInfo() != null) {
            albumInfo = dataManager.getAlbumInfo();
            if (albumInfo != null) {
                AlbumInfo.DataEntity data = albumInfo.data;
                // The new description is written into the cached album data only when updateDesc
                // is set.
                if ((data != null) && (updateDesc)) {
                    data.tvDesc = tvDesc;
                }
            }
        }
        // Updates only apply when the album has episodes and the intro view exists.
        if ((vListView.presenter.hasEpisode()) && (vListView.introView != null)) {
            boolean sameType;
            // sameType is true when the requested episode type matches the type the episode row
            // shows now.
            if (episodeType != vListView.introView.episodeLayout.getEpisodeType()) {
                sameType = false;
            } else {
                sameType = true;
            }
            vListView.introView.episodeLayout.updateEpisodes(episodeOrder, 0, sameType);
            // With a nonzero data type, the name, the description and any created details popup
            // text are refreshed from the presenter; with type 0 only the name changes. An empty
            // title changes no text in either case.
            if ((vListView.introView.presenter.getDataType() != 0) && (!TextUtils.isEmpty(title))) {
                vListView.introView.nameView.setText(title);
                vListView.introView.descContent.setText(vListView.introView.presenter.getAlbumDesc());
                if ((vListView.introView.moreDetailPopup != null) && (vListView.introView.moreDetailPopup.getContentView().findViewById(R.id.more_detail_text) != null)) {
                    TextView moreDetailText = (TextView) vListView.introView.moreDetailPopup.getContentView().findViewById(R.id.more_detail_text);
                    moreDetailText.setText(vListView.introView.presenter.getAlbumDesc());
                }
            } else if (!TextUtils.isEmpty(title)) {
                vListView.introView.nameView.setText(title);
            }
        }
    }

    @Override
    public final void onPlayEnd() {
        // If the intro row was the last selection, the intro view is forced to fullscreen;
        // otherwise the list returns to row 0 and marks the intro for focus.
        if (vListView.lastSelectedPosition == 0) {
            vListView.introView.forceFullscreen(true);
        } else {
            vListView.setSelectedItemPosition(0, 0);
            vListView.introFocusPending = true;
        }
        focusBorderView.clearFocus();
        focusBorderView.setVisibility(View.VISIBLE);
        // The cover is shown again whichever branch ran.
        detailView.setCoverViewVisible(true);
    }

    @Override
    public final void onProgressChanged(int progress) {
        if (!isFinishing() &&
                (detailPresenter != null)) {
            // The progress is kept in the detail presenter's play info.
            detailPresenter.playInfo.progress = progress;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        ScaleScreenView view = scaleScreenView;
        // The callback is null, for example after onPause until the next onResume, so keys are
        // consumed instead of reaching the player or the list.
        if (view != null &&
                view.scalePlayerCallback == null) {
            return true;
        }
        // In fullscreen, the player view gets every key, back included.
        if (scaleScreenView != null &&
                scaleScreenView.isFullScreen) {
            return scaleScreenView.dispatchKeyEvent(event);
        }
        // When opened from the boot activity or with
        // backhome=1, back goes to the child home screen instead of the previous activity.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) &&
                (event.getAction() == KeyEvent.ACTION_UP) &&
                (backToHome)) {
            // Only the release of back is caught here; the press still passes to the default
            // handling below.
            detailView.playerView.tryStopPlayer();
            startActivity(new Intent(this, ChildHomeActivity.class));
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void loadIntentData() {
        // Requires a non-null intent. URI parameters are strings converted by Util, while extras
        // use their own keys such as video_type, is_dts and new_video_detail_from.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            dataManager.initWithAll(Util.convertStringToInt(uri.getQueryParameter("aid")), Util.convertStringToInt(uri.getQueryParameter("type")), Util.convertStringToBoolean(uri.getQueryParameter("dts")), Util.convertStringToInt(uri.getQueryParameter("vid")), Util.convertStringToInt(uri.getQueryParameter("pagesource")));
        } else {
            dataManager.initWithAll(DebugLog.getIntExtra(getIntent(), "aid"), DebugLog.getIntExtra(getIntent(), "video_type"), DebugLog.getBooleanExtra(getIntent(), "is_dts"), DebugLog.getIntExtra(getIntent(), "vid"), DebugLog.getIntExtra(getIntent(), "new_video_detail_from"));
        }
        // Loads the album; the view gets it through addAlbumData.
        detailPresenter.subscribe();
    }

}
