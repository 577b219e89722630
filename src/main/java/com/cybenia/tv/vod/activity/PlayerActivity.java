/*
 * Plays one album and video full-screen in a ScaleScreenView, taking the album id, video id, video
 * type and DTS flag from either a launch Uri or intent extras. For video type 0 outside DLNA mode
 * it fetches purchase options and hands them to the view as pay info. The view reports progress
 * back through ScalePlayerCallback into replayState. onResume combines that value with the
 * passport saved on the previous resume to decide whether to re-request pay info, show a pay hint
 * or replay. onNewIntent reloads the parameters and resets playback in place, and BACK keys the
 * view leaves unconsumed close the screen.
 */
package com.cybenia.tv.vod.activity;

import com.cybenia.tv.vod.utils.ActivityLauncher;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.SohuDlnaManger;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import com.cybenia.tv.vod.account.common.CommonUtil;
import com.cybenia.tv.vod.account.payment.PayApi;

import app.debug.VodLogger;

import java.util.List;

import app.account.UserSession;
import com.cybenia.tv.vod.lib.utils.Util;

import helper.DebugLog;
import com.alibaba.android.arouter.launcher.ARouter;

import app.account3.LoggingObserver;
import com.cybenia.tv.vod.utils.PointReportHelper;

@Route(path = "/play/activity")
public class PlayerActivity extends BaseFragmentActivity implements ScaleScreenView.ScalePlayerCallback {

    public boolean fromBootActivity; //是否从BootActivity开始播放
    public int albumId;
    public int videoId;
    public int videoType;
    public UserSession sohuPassport;
    /**
     * Starts empty, which is the same value getPassport returns when logged out, so a login after
     * launch counts as a passport change on the next resume.
     */
    public String lastPassport = "";
    /**
     * Holds the last progress value reported through onProgressChanged; only 0 and 2 get special
     * handling here, and onNewIntent resets it to 0.
     */
    public int replayState;
    /**
     * Stays true until the first onResume after onCreate or onNewIntent, so that resume skips the
     * replay logic that follows a resetPlayback call.
     */
    public boolean firstResume = true;

    public ScaleScreenView screenView;
    public FocusBorderView focusBorderView;

    public boolean dtsEnabled;

    /**
     * A launch Uri takes priority over extras, and the two sources use different keys: type versus
     * video_type, and dts versus is_dts.
     */
    public final void parseIntentParams() {
        if (getIntent().getData() != null) {
            //处理Uri传参
            Intent intent = getIntent();
            Uri uri = intent.getData();
            albumId = Util.convertStringToInt(uri.getQueryParameter("aid"));
            videoId = Util.convertStringToInt(uri.getQueryParameter("vid"));
            videoType = Util.convertStringToInt(uri.getQueryParameter("type"));
            dtsEnabled = Util.convertStringToBoolean(uri.getQueryParameter("dts"));
        } else {
            //处理内部Activity传参
            albumId = DebugLog.getIntExtra(getIntent(), "aid");
            videoId = DebugLog.getIntExtra(getIntent(), "vid");
            videoType = DebugLog.getIntExtra(getIntent(), "video_type");
            dtsEnabled = DebugLog.getBooleanExtra(getIntent(), "is_dts");
        }
        // When called from onCreate this runs before setContentView, so screenView is still null
        // and the empty pay info is pushed only on the onNewIntent path.
        if (!SohuDlnaManger.getInstance().getIsDlna()) {
            if (videoType == 0) {
                requestCommodities();
            } else {
                if (screenView != null) {
                    screenView.setPayInfo("", "", null);
                }
            }
            RequestManager.getInstance();
            RequestManager.reportCustomEvent("6_fullscreen_player", "100001", String.valueOf(albumId), String.valueOf(videoId), String.valueOf(videoType), String.valueOf(dtsEnabled));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VodLogger.d("onCreate");
        ARouter.getInstance().inject(this);
        pageName = "6_fullscreen_player";
        sohuPassport = UserSession.getInstance();
        fromBootActivity = DebugLog.getBooleanExtra(getIntent(), "is_from_bootactivity");
        // Parameters are parsed before the layout exists; the pay request this may start
        // null-checks screenView in its callbacks.
        parseIntentParams();

        //减少overdraw
        getWindow().setBackgroundDrawable(null);
        // 设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player_new);
        focusBorderView = findViewById(R.id.fragment_item_focus);
        focusBorderView.setVisibility(View.GONE);
        screenView = findViewById(R.id.player_view);
        screenView.setFocusBorderView(focusBorderView);

        if (SohuDlnaManger.getInstance().getIsDlna()) {
            onDlnaStart();
            onDlnaStop();
        }
        // The DTS flag is set before resetPlayback so the reset uses it together with the freshly
        // parsed ids.
        screenView.setAlwayFullScreen(true);
        screenView.setFullScreen(true);
        screenView.setPaySourceComeFromType(1100010002L);
        screenView.setDts(dtsEnabled);
        screenView.resetPlayback(albumId, videoId, videoType);
    }

    @Override
    public final void onPlayRequest(int request, int episodeID, String url, String referUrl, boolean isVisabled, boolean useDlna, int videoType) {

    }

    @Override
    public final void onProgressChanged(int progress) {
        // Progress reported while the activity is finishing is dropped, so replayState keeps its
        // last value.
        if (!isFinishing()) {
            replayState = progress;
        }
    }

    @Override
    public final void onEpisodeSelected(int selectedEpisodeId) {
    }

    @Override
    public final void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public final void onPlayEnd() {

    }

    public final String getPassport() {
        return sohuPassport.isLogin() ? sohuPassport.getPassport() : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        VodLogger.d("onResume! SDK_INT:" + Build.VERSION.SDK_INT);

        if (SohuDlnaManger.getInstance().getIsDlna()) {
            screenView.replay();
        }

        // Only later resumes run this block. For type 0 without DLNA, state 2 shows the pay hint
        // and returns without replaying, re-requesting pay info first if the passport changed. Any
        // other non-zero state, or state 0 with a changed passport, replays after a re-request
        // when the passport changed. For example, logging in while at state 0 changes the passport
        // from empty, so commodities are fetched and then replay runs.
        if (!firstResume) {
            if (videoType == 0 && !SohuDlnaManger.getInstance().getIsDlna()) {
                //登陆信息变更，需重新请求付费信息
                if (replayState != 0 && !lastPassport.equals(getPassport())) {
                    requestCommodities();
                    if (replayState == 2) {
                        screenView.showPayHintIfNotTry();
                        lastPassport = getPassport();
                        screenView.setScalePlayerCallback(this);
                        // The early return repeats the passport save and callback attachment from
                        // the end of the method; otherwise the next resume compares against a
                        // stale passport and no progress reports arrive.
                        return;
                    }
                } else if (replayState != 0) {
                    if (replayState == 2) {
                        screenView.showPayHintIfNotTry();
                        lastPassport = getPassport();
                        screenView.setScalePlayerCallback(this);
                        return;
                    }
                } else if (!lastPassport.equals(getPassport())) {
                    requestCommodities();
                }
            }
            screenView.replay();
        }

        lastPassport = getPassport();

        firstResume = false;
        screenView.setScalePlayerCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VodLogger.d("onPause");
        screenView.tryStopPlayer();
        // Detaching the callback keeps progress reports from changing replayState while paused;
        // onResume attaches it again.
        screenView.setScalePlayerCallback(null);
        PointReportHelper.getInstance(this).cancelReportTime();
        PointReportHelper.getInstance(this).cancelReportCount(true);
        PointReportHelper.getInstance(this).cancelReportHistory(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        VodLogger.d("onStop");
    }

    @Override
    public void onNewIntent(Intent intent) {
        VodLogger.d("onNewIntent");
        super.onNewIntent(intent);
        // Each popBackStack call queues one pop, so calling it once per entry clears the whole
        // fragment back stack.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }
        // Per-video state is reset so the resume that follows treats the new video as freshly
        // started.
        replayState = 0;
        if (getIntent() != null) {
            setIntent(intent);
            parseIntentParams();
        }
        if (SohuDlnaManger.getInstance().getIsDlna()) {
            onDlnaStart();
            onDlnaStop();
        }
        firstResume = true;
        screenView.setDts(dtsEnabled);
        screenView.resetPlayback(albumId, videoId, videoType);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean consume = screenView.dispatchKeyEvent(event);
        VodLogger.d("ScreenView dispatch result: " + consume);
        // The view sees every key first; only a BACK key-down it did not consume ends the screen,
        // after a DLNA stop event is sent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !consume && event.getAction() == KeyEvent.ACTION_DOWN) {
            SohuDlnaManger.getInstance().sendStopEvent();
            consume = true;
            // When launched from the boot flow, the player is stopped and the home activity is
            // opened instead of returning to an earlier screen.
            if (fromBootActivity) {
                VodLogger.d("|KEYCODE_BACK|Go back to HomeActivity!");
                screenView.tryStopPlayer();
                ActivityLauncher.startHomeActivity(this);
                finish();
                return true;
            }
            VodLogger.d("|KEYCODE_BACK|Finish this activity!");
            finish();
        }
        return consume;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VodLogger.d("onDestroy");
    }

    public final void requestCommodities() {
        StringBuffer apiUrl = new StringBuffer();
        // The request carries the album and video ids, plus passport and token when logged in, so
        // the options returned match the current user.
        apiUrl.append(String.format("https://tv-api.example/api/v1/pay/film/getCommodities.json?aid=%1$d&vid=%2$d",
                albumId, videoId));
        if (sohuPassport.isLogin()) {
            apiUrl.append("&passport=" + sohuPassport.getPassport());
            apiUrl.append("&token=" + sohuPassport.getToken());
        }
        // screenView is null-checked in both callbacks because this method can run from onCreate
        // before the layout is set.
        CommonUtil.subscribe(PayApi.payInterface.postVideoDetailFilmCommodities(apiUrl.toString()), new LoggingObserver<VideoDetailFilmCommodities>() {
            @Override
            public final void onNext(VideoDetailFilmCommodities data) {
                if (screenView != null) {
                    if (data != null && data.data != null) {
                        screenView.setPayInfo(data.data.play_require, data.data.tips, data.data.buttons);
                        if (replayState != 0) {
                            VodLogger.d("addCommodityData replay");
                            // If playback was at state 2 and the film offers no purchase buttons,
                            // replay starts directly instead of waiting on a pay choice.
                            if (replayState == 2) {
                                List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttons = data.data.buttons;
                                if (buttons == null || buttons.size() == 0) {
                                    screenView.replay();
                                    return;
                                }
                            }
                            VodLogger.d("addCommodityData reset mNeedCheckUserStatus = 0");
                        }
                    } else {
                        // A response without data is handled like a failed request in onError: pay
                        // info is cleared to empty strings and null buttons.
                        VodLogger.d("onCommodityError");
                        if (screenView != null) {
                            screenView.setPayInfo("", "", null);
                        }
                    }
                }
            }

            @Override
            public final void onError(Throwable throwable) {
                if (screenView != null) {
                    screenView.setPayInfo("", "", null);
                }
            }
        });
    }

    public void onDlnaStart() {

    }

    public void onDlnaStop() {

    }

}
