/*
 * Runs the TV app's boot screen. It first checks a privacy-policy version and, if needed, shows a
 * consent dialog, then sets up app-wide state and starts a one-second countdown. For users who are
 * not logged in, a presenter requests a boot ad and tip text, which setAdCommon and setBootTips
 * store. The shared adState field decides what the end of each countdown does: open the home
 * screen or show the ad as an image or video. Timers, a delayed handler message, media callbacks
 * and key presses all lead to startHomeActivity or a detail page, and each of those finishes this
 * activity; onPause cancels timers and playback, and onResume starts them again.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import event.EventHandler;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sohu.ott.ad.SplashVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.BootTipsBean;
import com.cybenia.tv.vod.lib.model.PrivacyInfo;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.push.event.RegisterEvent;
import com.cybenia.tv.vod.service.AdPreloadService;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.valsaro.base.utils.AppContext;

import ad.AdCommon;
import device.DeviceUtils;
import user.UserStore;
import presenter.BootPresenter;
import presenter.BootPresenterImpl;

import subscriber.ApiSubscriber;
import main.MainRouter;
import app.state.AppState;
import trace.TraceLog;
import router.PageRouter;
import util.SpUtils;
import util.StartupTimer;
import login.LoginChecker;
import app.report.AdReporter;
import api.PrivacyApi;
import app.AppExit;
import app.debug.VodLogger;
import boot.AdCommonListener;
import com.cybenia.tv.vod.view.PrivacyDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Implements the three MediaPlayer callbacks so that the splash video, wired up in initViews, can
 * end the boot screen on completion or error and start its own countdown when prepared.
 */
public class BootActivity extends BaseFragmentActivity implements AdCommonListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    public static final String TAG = BootActivity.class.getSimpleName();

    /**
     * Starts at 3 until setAdCommon copies the ad's flag into it. With 3, the code shows the
     * corner ad flag and the seconds countdown and lets Back skip; with 0, it shows the boot tip
     * text and lets Right skip.
     */
    public int adDisplayType = 3;

    public ImageView homeBgView;
    public ImageView adEnterHintView;
    public ViewGroup adEnterHintLayout;
    public GlideImageView adImageView;
    public TextView adFlagRightView;
    public SplashVideoView splashVideoView;
    public View bottomBgView;
    public View topBgView;
    public TextView countdownTextView;
    public BootPresenter presenter;

    private static final int TAG_INIT = 1;
    private static final int TAG_AD_PLAYING = 2;
    private static final int TAG_START_HOME = 3;
    /**
     * Moves from TAG_INIT to TAG_AD_PLAYING when setAdCommon gets an ad, and to TAG_START_HOME
     * when an ad image starts loading. HomeCountdownTimer.onFinish switches on it.
     */
    public int adState = TAG_INIT;

    /**
     * The least time, in ms, that must have passed between startTime and the remaining time before
     * updateSkipCountdownText shows the skip hint.
     */
    public static final Long MIN_SKIP_REMAIN_TIME = 3000l;
    /**
     * Lifetime of VideoCountdownTimer: 10 s with one-second ticks.
     */
    public static final Long VIDEO_COUNTDOWN_MILLIS = 10 * 1000l;

    public AdCommon adCommon;
    public int adAid;
    public int adDataType;
    public String sourceId;
    public String sourceType;

    public boolean isShowingImageAd;
    /**
     * Set at the end of initAndEnter's setup, so onResume can restart the countdown for logged-in
     * users, who get no presenter.
     */
    private boolean isEntered;
    public HomeCountdownTimer homeCountdownTimer;
    public VideoCountdownTimer videoCountdownTimer;

    /**
     * Becomes true only in updateSkipCountdownText. onKeyUp lets Back go home only after that, and
     * only for display type 3.
     */
    public Boolean isSkipHintShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so the hot-start timer covers the boot screen's own
        // setup.
        recordStartupTime();//记录冷启动耗时
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//常亮
        AppState.isBooting = true;
        setContentView(R.layout.activity_boot);
        sourceId = DeviceUtils.getSourceId(BootActivity.this);
        sourceType = DeviceUtils.getSourceType(BootActivity.this);
        initViews();
        // All further setup waits for this request. Every outcome ends either in initAndEnter, in
        // the dialog, or in an app exit after the dialog.
        requestPrivacyInfo();
    }

    /**
     * 调用隐私政策方法
     */
    public final void requestPrivacyInfo() {
        PrivacyApi.getPrivacyInfo(new ApiSubscriber<PrivacyInfo>() {
            @Override
            public void onNext(PrivacyInfo value) {
                int privacyVersion = -1;
                if (value == null || value.data == null) {
                    //接口访问或者解析失败
                    initAndEnter();
                    return;
                } else {
                    // A version that was never saved reads as 0, so any positive server version
                    // counts as new.
                    privacyVersion = SpUtils.getInt(BootActivity.this, "KEY_ALERT_PRIVACY_VERSION", 0);
                    //log
                    app.log.Logger.info(TAG, "privacyVersion ? " + privacyVersion);
                    app.log.Logger.info(TAG, "value.data.version ? " + value.data.version);
                    app.log.Logger.info(TAG, "value.data.isAlert ? " + value.data.is_alert);
                    app.log.Logger.info(TAG, "value.data.user_agreement_btn ? " + value.data.user_agreement_btn);
                    app.log.Logger.info(TAG, "value.data.privacy_btn ? " + value.data.privacy_btn);
                    app.log.Logger.info(TAG, "value.data.collect_info_btn ? " + value.data.collect_info_btn);
                    app.log.Logger.info(TAG, "value.data.third_info_btn ? " + value.data.third_info_btn);
                    app.log.Logger.info(TAG, "value.data.third_info_btn ? " + value.data.third_info_btn);
                }

                final PrivacyInfo privacyInfo = value;
                //是否弹窗
                if (value.data.is_alert == 1 && value.data.version > privacyVersion) {
                    //弹窗
                    showPrivacyDialog(privacyInfo);
                } else {
                    //不弹窗,正常进入
                    initAndEnter();
                }
            }

            @Override
            public void onError(Throwable e) {
                //异常时正常进入APP
                VodLogger.error("onError in getAboutInfo()" + "error: " + e.getMessage(), e);
                // A failed request must not block startup, so it enters the app as if no dialog
                // were needed.
                initAndEnter();
            }

            @Override
            public void onComplete() {
                //不做处理
            }
        });
    }

    /**
     * 展示隐私政策弹窗
     *
     * @param privacyInfo
     */
    public final void showPrivacyDialog(final PrivacyInfo privacyInfo) {
        PrivacyDialog dialog = new PrivacyDialog(this, new PrivacyDialog.ExitListener() {
            @Override
            public void onExit(boolean isConfirm) {
                // Only a confirmation stores the version, so declining asks again on the next
                // start. Declining exits the app instead of entering it.
                if (isConfirm) {
                    //隐私条款的版本号,本地存储
                    SpUtils.putInt(BootActivity.this,
                            "KEY_ALERT_PRIVACY_VERSION", privacyInfo.data.version);
                    //进入APP
                    initAndEnter();
                } else {
                    //退出
                    AppExit.exit(BootActivity.this);
                }
            }
        });
        dialog.setPrivacyInfo(privacyInfo);
        dialog.show();
    }

    /**
     * 初始化客户端，进入APP
     */
    public final void initAndEnter() {
        // Runs once consent is settled. It sets global flags, creates an enter id and hands it and
        // the source id/type to the request and user singletons, broadcasts the app start, and
        // then starts the countdown that decides between the ad and home.
        DeviceUtils.appStarted = true;
        AppExit.init(getApplicationContext());
        DeviceUtils.init();
        if (null != getIntent()) {
            // The same enter id goes to RequestManager and AppContext, so both share one value for
            // this launch.
            String enterId = DeviceUtils.createEnterId(0,
                    getLocalClassName(), sourceId);
            RequestManager.getInstance().setEnterId(enterId);
            AppContext.getInstance().setEnterId(enterId);

            RequestManager.getInstance().setSource(sourceId, sourceType);

            UserStore.getInstance().setSourceId(sourceId);
            UserStore.getInstance().setSourceType(sourceType);

            RequestManager.getInstance().reportDuration("1002", "0");
        }

        sendStartAppBroadcast();

        // The ad image can be clicked only on devices that DeviceUtils reports as click-enabled;
        // the OK and Enter keys work on every device through onKeyDown.
        if (DeviceUtils.isClickEnabled(BootActivity.this)) {
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPayOrVideoDetailActivity();
                }
            });
        }

        isEntered = true;
        // A one-second countdown. If setAdCommon has set TAG_AD_PLAYING by the time it finishes,
        // the ad is shown; otherwise home opens.
        startHomeCountdown();

        // Logged-in users get no presenter, so there is no ad request and onResume only
        // restarts the countdown.
        if (LoginChecker.isLoggedIn(BootActivity.this)) {
            return;
        }

        // The activity passes itself twice to the presenter. The ad and tip requests are made only
        // for users who are not logged in.
        presenter = new BootPresenterImpl(BootActivity.this, this);
        ((BootPresenterImpl) presenter).requestAd();
        ((BootPresenterImpl) presenter).requestBootTips();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers and the handler are cleared in onPause. The ad flow restarts them here, by
        // requesting the ad again and starting a new home countdown; otherwise only the countdown
        // restarts once the app has been entered.
        if (presenter != null) {
            ((BootPresenterImpl) presenter).requestAd();
            startHomeCountdown();
        } else if (isEntered) {
            startHomeCountdown();
        }
        AppState.isBooting = true;
        VodLogger.debug("onResume");
    }

    public final void initViews() {
        homeBgView = (ImageView) findViewById(R.id.home_bg);
        countdownTextView = (TextView) findViewById(R.id.tv_countdown);
        adEnterHintView = (ImageView) findViewById(R.id.ad_enterdetail_hint);
        adEnterHintLayout = (ViewGroup) findViewById(R.id.ad_enterdetail_hint_layout);
        adImageView = (GlideImageView) findViewById(R.id.giv_ads);
        adFlagRightView = (TextView) findViewById(R.id.ad_flag_right_enter);
        bottomBgView = findViewById(R.id.bottom_bg);
        topBgView = findViewById(R.id.top_bg);
        splashVideoView = (SplashVideoView) findViewById(R.id.videoView);
        splashVideoView.setOnCompletionListener(this);
        splashVideoView.setOnErrorListener(this);
        splashVideoView.setOnPreparedListener(this);
        // Countdown, enter hint and top/bottom bars stay hidden until an ad image is ready or the
        // video countdown reaches its last seconds.
        countdownTextView.setVisibility(View.GONE);
        adEnterHintLayout.setVisibility(View.GONE);
        bottomBgView.setVisibility(View.GONE);
        topBgView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing message 11 keeps the 8-second video fallback from opening home while the screen
        // is paused.
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
        }
        if (homeCountdownTimer != null) {
            homeCountdownTimer.cancel();
            // Nulled, not only cancelled, so that startHomeCountdown in onResume builds a fresh
            // one-second timer.
            homeCountdownTimer = null;
        }
        if (videoCountdownTimer != null) {
            videoCountdownTimer.cancel();
            videoCountdownTimer = null;
        }
        if (splashVideoView != null) {
            splashVideoView.stopPlayback();
        }
        // Cleared so that countdown ticks after a resume do not show image-ad countdown or skip
        // text until an image is loaded again.
        isShowingImageAd = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VodLogger.debug("onDestroy");
        // Only the home timer is cancelled here; onPause has already cancelled the video timer,
        // the handler messages and playback.
        if (homeCountdownTimer != null) {
            homeCountdownTimer.cancel();
            homeCountdownTimer = null;
        }
        adImageView = null;
        adEnterHintView = null;
        adEnterHintLayout = null;
        homeBgView = null;
        splashVideoView = null;
        countdownTextView = null;
        adCommon = null;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity call made on this activity gets a fade in and fade out instead of
        // the default transition.
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    @Override
    public void setAdCommon(AdCommon adCommon) {
        // A null ad keeps adState at TAG_INIT, so the countdown's end goes straight home.
        this.adCommon = adCommon;
        if (adCommon == null) {
            app.log.Logger.info(TAG, "setAdCommon adCommon == null");
            VodLogger.debug("Failed to get Ads' URL.");
            adState = TAG_INIT;
        } else {

            // Parsing the click-through URL is guarded, so a malformed URL still lets the ad play;
            // parseClickThroughUrl has its own catch as well.
            try {
                String clickThroughUrl = adCommon.getClickThroughUrl();
                app.log.Logger.info(TAG, " clickThroughUrl ? " + clickThroughUrl);
                if (!TextUtils.isEmpty(clickThroughUrl)) {
                    parseClickThroughUrl(clickThroughUrl);
                }
            } catch (Exception e) {
                VodLogger.error("Exception in setVidAndType(): ", e);
            }

            VodLogger.debug("Got Ads, url is " + adCommon.getUrl() + " ,getThroughUrl=" + adCommon.getClickThroughUrl() + " , flag = " + adCommon.getFlag());
            adState = TAG_AD_PLAYING;
            // The ad's flag replaces the default 3 and decides which skip key and overlay apply.
            adDisplayType = adCommon.getFlag();
        }
    }

    public String bootTipText;

    @Override
    public void setBootTips(BootTipsBean bootTips) {
        // Only a non-empty tip is stored. Otherwise bootTipText keeps its last value, which is
        // null if none was set, and the fromHtml call in onResourceReady is wrapped in a try.
        if (bootTips != null && bootTips.getData() != null && !"".equals(bootTips.getData().getContent())) {
            bootTipText = bootTips.getData().getContent();
        }
    }

    /**
     * Starting Countdown Timer.
     */
    public final void startHomeCountdown() {
        // Reuses the existing timer when there is one, so a cancelled timer is restarted from its
        // full length rather than from where it stopped.
        if (homeCountdownTimer == null) {
            homeCountdownTimer = new HomeCountdownTimer(1000);
        }
        homeCountdownTimer.start();
        VodLogger.debug("Start CountDown Timer, TAG = TAG_START_HOME.");
    }


    /**
     * Called while TAG = 2, means showing imgs or videos.
     */
    public final void showAdsImage() {
        VodLogger.debug("ShowAdsImage()");
        // Runs when the countdown ends in TAG_AD_PLAYING. The MIME type picks the path: video/mp4
        // plays, JPEG or PNG loads into adImageView, and any other type goes home.
        String type = adCommon.getType();
        String uri = adCommon.getUrl();

        if ("video/mp4".equals(type)) {
            VodLogger.debug("showAdsImage video resource");
            // Plays the copy cached by AdPreloadService when there is one, and streams the URL
            // otherwise.
            File adFile = AdPreloadService.getCacheFile(uri, "mp4");
            if (adFile != null) {
                VodLogger.debug("play local video resource");
                playAdVideo(adFile.getAbsolutePath());
            } else {
                VodLogger.debug("play net video resource");
                playAdVideo(uri);
            }
            if (adHandler == null) {
                adHandler = new AdHandler();
            }
            // Message 11 opens home 8 s after the video starts, whether or not it has finished. It
            // is cancelled only by onPause.
            adHandler.sendEmptyMessageDelayed(11, 8000);
        } else if ("image/jpeg".equals(type) || "image/png".equals(type)) {
            VodLogger.debug("showAdsImage image resource");
            if (uri != null) {
                VodLogger.debug(uri);
                // Setting this before the load lets HomeCountdownTimer show the countdown and skip
                // text while the image is up.
                isShowingImageAd = true;
                loadAdImage(uri);
            } else {
                startHomeActivity();
            }
        } else {
            startHomeActivity();
        }
    }

    public class HomeCountdownTimer extends CountDownTimer {

        public HomeCountdownTimer(long millisInFuture) {
            // Ticks every 300 ms, so the shown second updates soon after each boundary is crossed.
            super(millisInFuture, 300);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The division is on longs, so it already floors and ceil has no effect; adding 1
            // shows a 1-based count. Example with a 4000 ms timer: 3700 ms left shows 4, and 700
            // ms left shows 1.
            int time = (int) Math.ceil(millisUntilFinished / 1000);
            time = time + 1;
            VodLogger.debug("onTick(), time: " + time);
            // The seconds countdown appears only for an image ad with display type 3, after
            // onResourceReady has reset adState to TAG_INIT.
            if (time <= 4000
                    && adState == TAG_INIT
                    && isShowingImageAd
                    && adDisplayType == 3) {
                countdownTextView.setVisibility(View.VISIBLE);
                countdownTextView.setText(String.valueOf(time));
            }
            if (isShowingImageAd) {
                // Runs on every tick while an image is showing, and replaces the countdown text
                // whenever updateSkipCountdownText does not return early.
                updateSkipCountdownText(4000, time);
            }
        }

        @Override
        public void onFinish() {
            VodLogger.debug("onFinish(), TAG = " + adState);
            // Cancels itself first so that no further ticks come before the next stage starts a
            // new timer.
            if (homeCountdownTimer != null) {
                homeCountdownTimer.cancel();
            }
            // TAG_START_HOME here means the image started loading but was not ready within 4 s, so
            // home opens instead of waiting.
            switch (adState) {
                case TAG_INIT:
                case TAG_START_HOME:
                    startHomeActivity();
                    break;
                case TAG_AD_PLAYING:
                    showAdsImage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Start Home Activity
     */
    public final void startHomeActivity() {
        TraceLog.trace("startHomeActivity", "" + LoginChecker.isLoggedIn(BootActivity.this));
        // Logged-in users always go to the home page with -1 as its argument. Every branch
        // finishes this activity, so the boot screen is left whichever branch runs.
        if (LoginChecker.isLoggedIn(BootActivity.this)) {
            PageRouter.startHomePage(BootActivity.this, -1L);
            BootActivity.this.finish();
        }else {
            // The main page is used when the DEFAULT_VERSION preference is 0 or the device config
            // value is 0 or Long.MAX_VALUE; any other combination uses MainRouter's home.
            if (SpUtils.getInt(BootActivity.this, "DEFAULT_VERSION", 0) == 0
                    || DeviceUtils.getConfigValue(BootActivity.this) == 0
                    || DeviceUtils.getConfigValue(BootActivity.this) == Long.MAX_VALUE) {
                PageRouter.startMainPage(BootActivity.this);
            } else {
                MainRouter.startHome(BootActivity.this);
            }
            BootActivity.this.finish();
        }
    }

    public final void playAdVideo(String uri) {
        // The listeners set in initViews take over from here: onPrepared starts the video
        // countdown, and onCompletion and onError open home.
        splashVideoView.setVideoPath(uri);
        splashVideoView.start();
    }

    public final void loadAdImage(String uri) {
        // Adds a time parameter so that each load has a distinct URL and no cached result for the
        // same address is reused. "a.jpg" becomes "a.jpg?time=…", and "a.jpg?w=1" becomes
        // "a.jpg?w=1&time=…". The splash drawable serves as both placeholder and error image.
        adImageView.loadImage(uri + (uri.contains("?") ? "&" : "?") + "time=" + System.currentTimeMillis(),
                getResources().getDrawable(R.drawable.ic_splash),
                getResources().getDrawable(R.drawable.ic_splash), true,
                new DrawableImageViewTarget(adImageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        VodLogger.debug("onLoadStarted(): BootActivity");
                        // start to load ad images.
                        if (homeCountdownTimer != null) {
                            homeCountdownTimer.cancel();
                        }
                        adState = TAG_START_HOME;
                        // Only replaced when a timer exists; after onPause has nulled it, no load
                        // timeout runs.
                        if (homeCountdownTimer != null) {
                            homeCountdownTimer = new HomeCountdownTimer(4000);
                            homeCountdownTimer.start();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        VodLogger.info("onLoadFailed(): BootActivity");
                        // failed to load ad images -> skip.
                        if (homeCountdownTimer != null) {
                            homeCountdownTimer.cancel();
                        }
                        startHomeActivity();
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        VodLogger.debug("onResourceReady(): BootActivity");
                        // Type 3 shows the ad flag view; type 0 shows the boot tip, rendered from
                        // HTML, in the right-hand flag view.
                        if (adDisplayType == 3) {
                            findViewById(R.id.ad_flag).setVisibility(View.VISIBLE);
                        } else if (adDisplayType == 0) {
                            try {
                                adFlagRightView.setText(Html.fromHtml(bootTipText));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only the first ready call in TAG_START_HOME counts. It resets adState to
                        // TAG_INIT and starts a fresh 4 s display timer, whose finish then opens
                        // home.
                        if (adState == TAG_START_HOME) {
                            if (homeCountdownTimer == null) {
                                return;
                            }
                            homeCountdownTimer.cancel();
                            adState = TAG_INIT;
                            if (homeCountdownTimer != null) {
                                homeCountdownTimer = new HomeCountdownTimer(4000);
                                homeCountdownTimer.start();
                            }
                            if (isShowingImageAd) {
                                // The "press OK to view" hint and its bars appear only when the
                                // click-through URL yielded a video id (aid not 0, dataType not
                                // -1) and the ad is not a pay ad. startPayOrVideoDetailActivity
                                // checks for this visible hint before opening a detail page.
                                if (adAid != 0 && adDataType != -1 && !isPayAd) {
                                    adEnterHintLayout.setVisibility(View.VISIBLE);
                                    adEnterHintView.setImageDrawable(getResources().getDrawable(R.drawable.ok));
                                    bottomBgView.setVisibility(View.VISIBLE);
                                    topBgView.setVisibility(View.VISIBLE);

                                    HashMap<String, String> videoStatisticMap = new HashMap<>(1);
                                    videoStatisticMap.put("pageId", "1048");
                                    RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), videoStatisticMap, null, null);
                                }
                                // Reports the ad show for every image ad that reached this point,
                                // whether or not it has a video target.
                                AdReporter.getInstance().reportShow(adCommon);
                            }
                        }

                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        // Hides every overlay when the image target stops.
                        countdownTextView.setVisibility(View.GONE);
                        adEnterHintLayout.setVisibility(View.GONE);
                        bottomBgView.setVisibility(View.GONE);
                        topBgView.setVisibility(View.GONE);
                    }
                });
    }

    public AdHandler adHandler;

    public class AdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 11, posted by showAdsImage, is handled: it is the video fallback that
            // opens home.
            if (msg.what == 11) {
                startHomeActivity();
            }
        }
    }

    @EventHandler
    public void onEventMainThread(LoginSuccessEvent event) {

    }

    @EventHandler
    public void onEventMainThread(RegisterEvent event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // OK and Enter try to open the ad's target. The event is still passed to super, so the
            // default handling also runs.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                startPayOrVideoDetailActivity();
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the boot screen; it skips to home only once
        // the skip hint has shown for display type 3.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (adDisplayType == 3 && isSkipHintShown) {
                startHomeActivity();
            }
            return true;
        }
        // Right is consumed as well, and it skips to home only for display type 0.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (adDisplayType == 0) {
                startHomeActivity();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void startPayOrVideoDetailActivity() {
        app.log.Logger.info(TAG, "startPayOrVideoDetailActivity isPayAd ? " + isPayAd);
        // Does nothing without an ad or a click-through URL; these keys then have no effect on the
        // boot screen.
        if (adCommon == null || TextUtils.isEmpty(adCommon.getClickThroughUrl())) {
            return;
        }
        if (isPayAd) {
            startPayDetailActivity();
        } else {
            // A video detail page opens only while the enter hint is visible, which
            // onResourceReady arranges for image ads with a parsed video id.
            if (adEnterHintLayout.isShown()) {
                startVideoDetailActivity();

                HashMap<String, String> videoStatisticMap = new HashMap<>(1);
                videoStatisticMap.put("pageId", "1048");
                RequestManager.getInstance().reportEvent(new EventInfo(10306, "clk"), videoStatisticMap, null, null);
            }
        }
    }

    public void startVideoDetailActivity() {
        app.log.Logger.info(TAG, "startVideoDetailActiviy aid ? " + adAid + " dataType " + adDataType);
        // Without a parsed video id the call does nothing and the countdown keeps running.
        if (adAid != 0 && adDataType != -1) {
            if (homeCountdownTimer != null) {
                // The timer is cancelled before leaving so that its finish cannot also open home.
                homeCountdownTimer.cancel();
            }
            PageRouter.startVideoDetail(BootActivity.this,
                    12,
                    adAid,
                    adDataType,
                    true);
            BootActivity.this.finish();
        }
    }

    public final void startPayDetailActivity() {
        if (homeCountdownTimer != null) {
            homeCountdownTimer.cancel();
        }
        PageRouter.startPayActivity(BootActivity.this, true, 1100010008L);
        BootActivity.this.finish();
    }

    public boolean isPayAd;

    public final void parseClickThroughUrl(String clickThroughUrl) {

        try {
            // the ad parameters sit between the ottParamStart and ottParamEnd markers
            int firstIndex = clickThroughUrl.indexOf("ottParamStart");
            // 11 is the length of "ottParamEnd", so the extracted part includes the end marker. A
            // missing start marker gives index -1, substring throws, and the catch below handles
            // it.
            int lastIndex = clickThroughUrl.indexOf("ottParamEnd") + 11;

            String temp = clickThroughUrl.substring(firstIndex, lastIndex);
            // The extracted part is URL-decoded as UTF-8 before the markers and keys are searched.
            String gotoUrl = URLDecoder.decode(temp, "UTF-8");

            if (gotoUrl.indexOf("aid") >= 0) {

                // The offsets skip "aid" (3 characters) and "dataType" (8 characters).
                // "ottParamStartaid123dataType2ottParamEnd" gives aid "123" and dataType "2". Any
                // character between a key and its digits makes Integer.valueOf throw.
                int startIndex1 = gotoUrl.indexOf("aid") + 3;
                int endIndex1 = gotoUrl.indexOf("dataType");
                int startIndex2 = gotoUrl.indexOf("dataType") + 8;
                int endIndex2 = gotoUrl.indexOf("ottParamEnd");

                String tempAid = gotoUrl.substring(startIndex1, endIndex1);
                String tempDataType = gotoUrl.substring(startIndex2, endIndex2);

                adAid = Integer.valueOf(tempAid);
                adDataType = Integer.valueOf(tempDataType);
                VodLogger.debug("aid=" + adAid + "dataType=" + adDataType);
            } else {

                // With no "aid", the value after "payAd" (5 characters) is read:
                // "…payAd1ottParamEnd" sets isPayAd to true. A missing "payAd" gives start index
                // 4, which parses text that is not a number and ends in the catch.
                int startIndex = gotoUrl.indexOf("payAd") + 5;
                int endIndex = gotoUrl.indexOf("ottParamEnd");

                String payAdFlag = gotoUrl.substring(startIndex, endIndex);
                isPayAd = Integer.parseInt(payAdFlag) == 1;

                VodLogger.debug("isPayAd=" + isPayAd);
            }

        } catch (Exception e) {
            // On any failure the video target is marked invalid, so startVideoDetailActivity and
            // the enter hint stay off; isPayAd keeps its previous value.
            adAid = 0;
            adDataType = -1;
            e.printStackTrace();
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VodLogger.debug("onCompletion");
        // On a normal end of the video, the countdown is stopped and hidden, the video is replaced
        // by the home background, and home opens.
        if (videoCountdownTimer != null)
            videoCountdownTimer.cancel();
        countdownTextView.setVisibility(View.GONE);
        // After this, the view is null, which is why VideoCountdownTimer.onFinish checks for null.
        countdownTextView = null;
        if (splashVideoView != null)
            splashVideoView.setVisibility(View.GONE);
        homeBgView.setVisibility(View.VISIBLE);
        startHomeActivity();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (splashVideoView != null)
            splashVideoView.setVisibility(View.GONE);
        homeBgView.setVisibility(View.VISIBLE);
        startHomeActivity();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and open home a second time.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VodLogger.debug("onPrepared");
        // Once the video is ready, the image view is hidden and the home timer is cancelled, so
        // the 8 s handler message and video end or error are left to lead home. A 10 s video
        // countdown then starts.
        adImageView.setVisibility(View.GONE);
        if (homeCountdownTimer != null) {
            homeCountdownTimer.cancel();
        }
        videoCountdownTimer = new VideoCountdownTimer(VIDEO_COUNTDOWN_MILLIS, 1000,
                splashVideoView);
        videoCountdownTimer.start();
    }

    public class VideoCountdownTimer extends CountDownTimer {
        public VideoView videoView = null;
        public int countDownTime;

        public VideoCountdownTimer(long millisInFuture, long countDownInterval, VideoView videoView) {
            super(millisInFuture, countDownInterval);
            this.videoView = videoView;
            countDownTime = -1;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Ticks that come before playback starts or while it is paused change nothing, so
                // the count starts with the first tick that sees the video playing.
                if (!videoView.isPlaying())
                    return;
                int totalDuration = videoView.getDuration() / 1000;
                int position = videoView.getCurrentPosition() / 1000;
                // Only logged. The shown number comes from countDownTime below, not from the
                // playback position.
                int tempcountdowntime = totalDuration - position;
                VodLogger.debug("totalDuration=" + totalDuration + "position=" + position + "tempcountdowntime=" + tempcountdowntime);
                if (countDownTime == -1) {
                    // The first playing tick sets the count to the whole duration in seconds, and
                    // each later tick takes one off. Example: an 8 s video shows 8, 7, 6, 5, and
                    // the text first appears at 5.
                    countDownTime = totalDuration;
                } else {
                    countDownTime--;
                }

                // At 0, the count is hidden and the timer cancels itself, so onFinish does not run
                // for it.
                if (countDownTime == 0) {
                    countdownTextView.setVisibility(View.INVISIBLE);
                    cancel();
                }
                if (countDownTime > 0 && countDownTime <= 5) {
                    VodLogger.debug("countdowntextview set text and visible");
                    String deviceName = DeviceUtils.getDeviceName();
                    // One device model gets a labelled "倒计时:N秒" form; all others show the bare
                    // number.
                    if (!TextUtils.isEmpty(deviceName) && deviceName.equals("10MOONS_ELF6")) {
                        countdownTextView.setText("倒计时:" + String.valueOf(countDownTime) + "秒");
                    } else {
                        countdownTextView.setText(String.valueOf(countDownTime));
                    }
                    // Uses the video's length as startTime, so the skip hint appears once at least
                    // 3 s of it remain behind the count. In a 6 s video, count 3 gives 6000 − 3000
                    // = 3000 and the hint shows.
                    updateSkipCountdownText(totalDuration * 1000, countDownTime);

                    countdownTextView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                VodLogger.error("Video onTick error !", e);
            }
        }

        @Override
        public void onFinish() {
            // onCompletion may already have nulled the view.
            if (countdownTextView == null)
                return;
            countdownTextView.setVisibility(View.GONE);
        }
    }

    public final void recordStartupTime() {
        long coldStartTime = StartupTimer.getTime("cold_start");
        // A cold-start time that is missing or not positive is stored as 0. The hot-start timer
        // then begins.
        StartupTimer.INSTANCE.setColdStartTime(coldStartTime > 0 ? coldStartTime : 0);
        StartupTimer.start("hot_start");
    }

    public final void sendStartAppBroadcast() {
        VodLogger.debug("send broadcast when started app");
        Intent intent = new Intent();
        // An implicit broadcast with this action announces the app start to any registered
        // receiver.
        intent.setAction("com.cybenia.tv.vod.START_APP");
        sendBroadcast(intent);
    }

    public final void updateSkipCountdownText(long startTime, long currTime) {

        TraceLog traceLog = TraceLog.INSTANCE;
        TraceLog.print("startTime" + startTime);
        TraceLog.print("currTime" + currTime);

        // For an image ad, startTime is 4000: at 2 s left, 4000 − 2000 = 2000 is below 3000 and
        // the hint stays hidden; at 1 s, 3000 passes, the hint "按返回键跳过 1" shows and Back can skip.
        if (startTime - currTime * 1000 < MIN_SKIP_REMAIN_TIME) {
            return;
        }
        isSkipHintShown = true;
        countdownTextView.setText("按返回键跳过 " + currTime);
    }
}
