package com.cybenia.tv.vod.widget;

import ad.AdError;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import a6.DebugLog;
import app.ads.AdSdk;
import b6.AdLoader;
import b6.FlogoAdLoadCallback;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenia.tv.vod.R;

import e5.AdStatus;

import androidx.core.content.res.ResourcesCompat;

import f6.AdListener;

import app.ads2.AdInfo;
import g6.AdRequestParams;

import i6.AdConfig;

import app.debug.VodLogger;

import app.report.AdReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import x5.AdManager;
import x5.BandAdQuery;

public class FlogoAdView extends FrameLayout implements AdListener {

    public static final int defaultOffset;

    static {
        defaultOffset = 0;
    }

    public int cornerMargin;
    public int floatingHeight;
    public int floatingWidth;
    public GlideImageView imageView;
    public FlogoAdTimer flogoAdTimer;
    public FrameLayout.LayoutParams layoutParams;
    public Drawable placeholder;
    public int smallScreenMargin;
    public AdInfo flogoAdInfo;
    public BandAdQuery videoInfo;
    public int showTime;
    public int fullScreenSize;
    public int smallScreenWidth;
    /**
     * Runs for 60 seconds after each updateFlogoAd and then asks for a new corner ad. Nothing is
     * done per tick.
     */
    public final Countdown countdown = new Countdown(60) {
        @Override
        public final void onFinish() {
            requestFlogoAd();
        }

        @Override
        public final void onTick() {

        }
    };

    public FlogoAdView(@NonNull Context context) {
        this(context, null);
    }

    public FlogoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlogoAdView(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = new GlideImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        fullScreenSize = (int) getResources().getDimension(R.dimen.x150);
        placeholder = ResourcesCompat.getDrawable(getResources(), R.drawable.transparent, null);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        int canvasW = (int) getResources().getDimension(R.dimen.x808);
        int screenW = metrics.widthPixels;
        // Both operands are int, so this is integer division and the fraction is dropped before
        // the float conversion: a 1920-pixel screen over an 808-pixel canvas gives 2, not 2.37. If
        // the screen is narrower than the canvas the result is 0 and the next line divides by zero
        // in float, giving an infinite size.
        float scale = screenW / canvasW;
        // The small-screen side is the full-screen size divided by the whole-number scale, e.g.
        // 150 / 2 = 75 pixels. The ad is always drawn square.
        smallScreenWidth = (int) (fullScreenSize / scale);

        layoutParams = new FrameLayout.LayoutParams(smallScreenWidth, smallScreenWidth);

        cornerMargin = (int) getResources().getDimension(R.dimen.ad_corner_margin);
        smallScreenMargin = (int) getResources().getDimension(R.dimen.x18);
        layoutParams.bottomMargin = smallScreenMargin;
        layoutParams.rightMargin = smallScreenMargin;
        VodLogger.debug("mWidthInSmallScreen=" + smallScreenWidth + ",marginInSmallScreen=" + smallScreenMargin);

        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    private void requestFlogoAd() {
        VodLogger.info("requestFlogoAd");
        //隐藏之前的广告
        setVisibility(GONE);
        //广告请求
        AdManager manager = AdManager.getInstance();
        Context context = getContext();
        // videoInfo is set only by updateFlogoAd, so this path assumes updateFlogoAd ran before
        // the countdown finished; otherwise query is null and the extras below throw.
        BandAdQuery query = videoInfo;
        // The loader is created lazily on the first request and shared through the AdManager
        // singleton, and the 3000 ms timeout is set only at that moment.
        if (manager.adLoader == null) {
            AdSdk.getInstance();
            manager.adLoader = AdSdk.createAdLoader(context);
            AdConfig.timeout = 3000;
        }
        AdRequestParams params = AdManager.buildRequestParams(query);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("al", String.valueOf(query.albumId));
        extras.put("ar", String.valueOf(query.areaId));
        extras.put("vc", String.valueOf(query.categoryCode));
        params.extraParams = extras;
        AdLoader loader = manager.adLoader;
        // Any failure while building or sending the request is only logged, so the ad simply stays
        // hidden until the next countdown.
        try {
            String requestId = AdReporter.createRequestId();
            String requestQuery = AdReporter.buildQuery(6, params, requestId);
            loader.requestHelper.request(AdConfig.serverUrl, requestQuery, new FlogoAdLoadCallback(this), 5, requestId);
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
        }
    }

    public final void cancelCountdown() {
        countdown.reset();
        if (flogoAdTimer != null) {
            flogoAdTimer.reset();
        }
    }

    @Override
    public final void onError(AdError error) {
        VodLogger.error("load flogoAd error:" + error.message);
    }

    @Override
    public final void onAdLoaded(AdInfo info) {
        VodLogger.debug("load flogoAd,");
        VodLogger.info("adstyle=" + info.adStyle
                + "height=" + info.height
                + "width=" + info.width
                + "mShowTime=" + info.showTime
                + "intervalTime=" + info.intervalTime
                + "staticResource=" + info.staticResource
                + "clickThrough=" + info.clickThrough);
        flogoAdInfo = info;
        showTime = info.showTime;
        setVisibility(VISIBLE);
        imageView.setLayoutParams(layoutParams);
        imageView.loadImage(info.staticResource, placeholder, placeholder,
                true,
                new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    public final void setResource(@Nullable Drawable resource) {

                    }

                    @Override
                    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        VodLogger.info("load flogoAd failed");
                    }

                    @Override
                    public final void onResourceReady(@NonNull Drawable resource,
                                                      @Nullable Transition<? super Drawable>
                                                              transition) {
                        super.onResourceReady(resource, transition);
                        // The image may arrive after the view was hidden by a new request or a
                        // pause. The drawable is applied, the impression is reported and the timer
                        // is started only while the view is still visible.
                        if (getVisibility() == VISIBLE) {
                            imageView.setImageDrawable(resource);
                            //广告曝光
                            AdManager manager = AdManager.getInstance();
                            AdInfo adInfo = flogoAdInfo;
                            if (manager.adLoader != null) {
                                if (adInfo != null) {
                                    DebugLog.info("Adsloader reportFlogoAd");
                                    AdReporter.report(adInfo.trackingInfo, AdStatus.BAD);
                                }
                            }
                            // The previous display timer is reset before a new one replaces it, so
                            // two timers never run for one ad.
                            if (flogoAdTimer != null) {
                                flogoAdTimer.reset();
                            }
                            // The display timer counts showTime taken from the loaded ad, with
                            // this Glide target passed as its first argument.
                            flogoAdTimer = new FlogoAdTimer(this, showTime);
                            flogoAdTimer.start();
                        }
                    }
                });
    }

    public final void resumeOrPause(boolean resume) {
        // Before the countdown finishes only the countdown is paused or resumed. Afterwards,
        // visibility and the display timer are toggled instead, and only on a VISIBLE/INVISIBLE
        // change, so a GONE view is left alone.
        if (countdown.state != Countdown.STATE_FINISH) {
            if (resume) {
                countdown.resume();
            } else {
                countdown.pause();
            }
        } else {
            if (resume && getVisibility() == INVISIBLE) {
                setVisibility(VISIBLE);
                //计时
                if (flogoAdTimer != null) {
                    flogoAdTimer.resume();
                }
            } else if (!resume && getVisibility() == VISIBLE){
                setVisibility(INVISIBLE);
                //计时
                if (flogoAdTimer != null) {
                    flogoAdTimer.pause();
                }
            }
        }
    }

    public final void updateFlogoAd(BandAdQuery videoQuery) {
        VodLogger.debug("updateFlogoAd,video duration=" + videoQuery.duration);
        videoInfo = videoQuery;
        // Resetting first clears pending ticks and restores the 60-second total, so each new video
        // starts a full countdown.
        countdown.reset();
        countdown.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops both timers so no handler message fires a request or touches the view after it
        // leaves the window.
        super.onDetachedFromWindow();
        cancelCountdown();
    }

    public void setFullScreen(boolean isFullScreen) {
        int width = isFullScreen ? fullScreenSize : smallScreenWidth;
        int margin = isFullScreen ? cornerMargin : smallScreenMargin;
        layoutParams.width = width;
        layoutParams.height = width;
        layoutParams.bottomMargin = margin;
        layoutParams.rightMargin = margin;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Leaving floating mode always falls back to small-screen size and margins, never to full
     * screen.
     */
    public void setIsFloatingWindow(boolean isFloatingWindow) {
        if (isFloatingWindow) {
            layoutParams.width = floatingWidth;
            layoutParams.height = floatingHeight;
            imageView.setLayoutParams(layoutParams);
        } else {
            //恢复小窗口
            setFullScreen(false);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Second-based countdown driven by a Handler. STATE_CANCEL is the idle state. start() ticks at
     * once and then once per second until elapsedSeconds reaches totalSeconds, then calls onFinish
     * exactly once.
     */
    public static abstract class Countdown {
        public final CountdownHandler handler;
        public long elapsedSeconds;
        public int state;
        public long totalSeconds;
        public long startTime;

        public long pausedRemaining;

        private static final int STATE_RUNNING = 1;
        private static final int STATE_PAUSE = 2;
        private static final int STATE_FINISH = 3;
        private static final int STATE_CANCEL = 4;

        private static final int MSG_COUNTDOWN = 1;

        public static final class CountdownHandler extends Handler {

            /**
             * Held weakly so queued messages do not keep the countdown or its owning view alive.
             */
            public final WeakReference<Countdown> owner;

            public CountdownHandler(Countdown timer) {
                this.owner = new WeakReference<>(timer);
            }

            @Override
            public final void handleMessage(@NonNull Message msg) {
                Countdown timer = owner.get();
                if (timer == null) {
                    return;
                }
                synchronized (Countdown.class) {
                    if (timer.state == STATE_RUNNING
                            && timer.totalSeconds - timer.elapsedSeconds > 0) {
                        timer.onTick();
                        timer.elapsedSeconds += 1;
                        // Each delay is measured from startTime instead of from the last message,
                        // so handler lateness does not add up. If a tick is late, the delay can
                        // come out zero or negative and the next message is sent at once.
                        long target = timer.elapsedSeconds * 1000;
                        long now = System.currentTimeMillis() - timer.startTime;
                        long delay = target - now;
                        sendMessageDelayed(obtainMessage(MSG_COUNTDOWN), delay);
                    } else if (timer.state == STATE_RUNNING) {
                        timer.state = STATE_FINISH;
                        timer.onFinish();
                    }
                }
            }
        }

        public Countdown(long totalSeconds) {
            this.state = STATE_CANCEL;
            this.handler = new CountdownHandler(this);
            this.totalSeconds = totalSeconds;
        }

        public abstract void onFinish();

        public abstract void onTick();

        public final synchronized void reset() {
            VodLogger.info("cancel countdown");
            state = STATE_CANCEL;
            // Reset always restores 60 seconds, whatever total the constructor was given.
            totalSeconds = 60;
            elapsedSeconds = 0;
            handler.removeMessages(MSG_COUNTDOWN);
        }

        public void resume() {
            VodLogger.info("resume");
            if (state != STATE_PAUSE) {
                return;
            }
            // Resume restarts with the remaining seconds as a new total, so elapsedSeconds and
            // startTime begin again from zero.
            totalSeconds = pausedRemaining;
            start();
        }

        public final void pause() {
            if (handler == null || state != STATE_RUNNING) {
                return;
            }
            VodLogger.info("pause");
            state = STATE_PAUSE;
            handler.removeMessages(MSG_COUNTDOWN);
            // Remaining is counted in whole ticks already sent. start() counts a second as soon as
            // it ticks, so up to a second of the current tick is lost on each pause.
            pausedRemaining = totalSeconds - elapsedSeconds;
        }

        public final synchronized void start() {
            elapsedSeconds = 0;
            state = STATE_RUNNING;
            startTime = System.currentTimeMillis();
            VodLogger.info("countdown Total=" + totalSeconds);
            // A zero or negative total finishes at once without any tick.
            if (totalSeconds <= 0) {
                state = STATE_FINISH;
                this.onFinish();
                return;
            }
            onTick();
            elapsedSeconds += 1;
            handler.sendMessageDelayed(handler.obtainMessage(MSG_COUNTDOWN), 1000);
        }
    }
}
