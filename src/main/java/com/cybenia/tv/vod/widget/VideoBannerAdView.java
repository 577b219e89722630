package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import ad.AdError;

import adlog.DebugLog;

import app.ads.AdSdk;
import loader.AdLoader;
import loader.BandAdRequest;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenia.tv.vod.R;

import constants.AdStatus;

import listener.AdListener;
import listener.BandAdCallback;

import app.ads2.AdInfo;
import model.AdRequestParams;
import model.BandAdPoint;

import config.AdConfig;
import app.debug.VodLogger;

import tracking.AdReporter;

import device.DeviceInfo;

import common.Result;

import manager.AdManager;
import manager.BandAdQuery;

import executor.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Banner ad overlay shown only while the player is full screen; it asks for the band ad time
 * points and shows a timed image ad for each ad it gets.
 */
public class VideoBannerAdView extends FrameLayout implements AdListener {
    public Countdown countdown;
    public int bottomMargin;
    public int leftMargin;
    public volatile boolean isFullScreen;
    public int adWidth;
    public int adHeight;
    public GlideImageView imageView;
    public FrameLayout.LayoutParams layoutParams;
    public Drawable placeholder;
    public int showTime;
    public int reserved;

    public AdInfo currentAd;
    public BandAdQuery bandAdQuery;
    public int minPoint;
    public int maxPoint;
    public List<BandAdPoint> adPoints;

    public VideoBannerAdView(Context context) {
        this(context, null);
    }

    public VideoBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new GlideImageView(context);
        // Default size and margins come from dimension resources, so they scale with the screen
        // density buckets.
        adWidth = (int) getResources().getDimension(R.dimen.x600);
        adHeight = (int) getResources().getDimension(R.dimen.y120);
        placeholder = ResourcesCompat.getDrawable(getResources(), R.drawable.transparent, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        layoutParams = new FrameLayout.LayoutParams(adWidth,
                adHeight,
                Gravity.CENTER_HORIZONTAL);
        bottomMargin = (int) getResources().getDimension(R.dimen.y150);
        leftMargin = (int) getResources().getDimension(R.dimen.x50);
        layoutParams.bottomMargin = bottomMargin;
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    /**
     * Builds a band ad point query for the range from start to end at the given step and runs it
     * on the task executor; the result lands in pointsCallback.
     */
    public final void requestBandAdPoints(int start, int end, int step) {
        VodLogger.debug("request band ad points");
        bandAdQuery = new BandAdQuery();
        bandAdQuery.type = "1";
        bandAdQuery.deviceId = DeviceInfo.getInstance().id;
        bandAdQuery.start = start;
        bandAdQuery.end = end;
        bandAdQuery.step = step;
        AdManager adManager = AdManager.getInstance();
        Context appContext = getContext().getApplicationContext();
        // The loader is created once and shared through AdManager; later calls reuse it, and the
        // 3000 ms timeout is set only on that first creation.
        if (adManager.loader == null) {
            // make sure the SDK instance exists before creating the loader
            AdSdk.getInstance();
            adManager.loader = AdSdk.createLoader(appContext);
            AdConfig.timeout = 3000;
        }
        AdRequestParams params = AdManager.buildParams(bandAdQuery);
        // end and step are passed again as strings next to the base parameters.
        params.end = String.valueOf(bandAdQuery.end);
        params.step = String.valueOf(bandAdQuery.step);
        AdLoader loader = adManager.loader;
        TaskExecutor.execute(new BandAdRequest(loader, params.baseParams, params.extraParams,
                params.end, params.step, pointsCallback));
    }

    /**
     * Called with the playback position (seconds) on each progress update: when it reaches one of
     * the band ad points, the ad of that point is asked for, once; the answer comes to onAdLoaded.
     */
    public final void requestBandAd(int current) {
        if (adPoints == null || bandAdQuery == null || current < minPoint || current > maxPoint) {
            return;
        }
        for (BandAdPoint point : adPoints) {
            if (point.time == current) {
                adPoints.remove(point);
                AdManager adManager = AdManager.getInstance();
                if (adManager.loader != null) {
                    bandAdQuery.start = current;
                    adManager.loader.requestBandAd(AdManager.buildParams(bandAdQuery), this);
                }
                return;
            }
        }
    }

    /**
     * Ads that arrive while not full screen are dropped without being kept.
     */
    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        if (isFullScreen) {
            VodLogger.info("load BandAd");
            StringBuilder builder = new StringBuilder();
            builder.append("adstyle=").append(adInfo.adStyle).append("&height=").append(adInfo.height)
                    .append("&width=").append(adInfo.width).append("&mShowTime=").append(adInfo.showTime)
                    .append("&staticResource=").append(adInfo.staticResource).append("&location=")
                    .append(adInfo.location);
            VodLogger.debug(builder.toString());
            currentAd = adInfo;
            showTime = adInfo.showTime;
            // Fresh layout params on each ad so that a left gravity and margin from an earlier ad
            // don't carry over to a centered one.
            layoutParams = new LayoutParams(adWidth, adHeight);
            layoutParams.bottomMargin = bottomMargin;
            // Location 2 pins the banner to the left with the left margin; any other value centers
            // it.
            if (adInfo.location == 2) {
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.leftMargin = leftMargin;
                imageView.setLayoutParams(layoutParams);
            } else {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(layoutParams);
            }
            setVisibility(VISIBLE);
            imageView.loadImage(adInfo.staticResource, placeholder, placeholder, false, new ImageViewTarget<Drawable>(imageView) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    // The view may have been hidden or reset while the image loaded; only a
                    // visible banner reports and starts its countdown.
                    if (getVisibility() == VISIBLE) {
                        imageView.setImageDrawable(resource);
                        AdManager adManager = AdManager.getInstance();
                        AdInfo ad = currentAd;
                        if (adManager.loader != null) {
                            if (ad != null) {
                                DebugLog.log("Adsloader reportBandAd");
                                // The impression is reported only once the image is ready, not
                                // when the ad info arrives.
                                AdReporter.report(ad.trackingInfo, AdStatus.BAND);
                            }
                        }
                        // Any earlier countdown is cancelled first so that two countdowns never
                        // run for the same view.
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        countdown = new BannerCountdown(this, showTime);
                        countdown.start();
                    }
                }

                @Override
                public void setResource(Drawable resource) {

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    VodLogger.debug("load bannerAd failed");
                }
            });
        }
    }

    @Override
    public final void onLoadError(AdError adError) {
        VodLogger.error("load bannerAd error:" + adError.message);
    }

    public final BandAdCallback pointsCallback = new BandAdCallback() {
        @Override
        public void onResult(Result result) {
            List<BandAdPoint> bandAdPointList = (List<BandAdPoint>) result.data;
            adPoints = bandAdPointList;
            // Works out the lowest and highest point time. A maxPoint of 0 means "nothing seen
            // yet", so a point at time 0 followed by others still starts the range over.
            for (BandAdPoint bandAdPoint : bandAdPointList) {
                if (maxPoint == 0) {
                    minPoint = maxPoint = bandAdPoint.time;
                } else {
                    if (maxPoint < bandAdPoint.time) {
                        maxPoint = bandAdPoint.time;
                    } else if (minPoint > bandAdPoint.time) {
                        minPoint = bandAdPoint.time;
                    }
                }
            }
            VodLogger.debug("bandAd time [" + minPoint + "," + maxPoint + "]");
        }
    };

    /**
     * Hides the banner, stops the countdown and clears the points so that a new request starts
     * from an empty range.
     */
    public final void reset() {
        setVisibility(GONE);
        if (countdown != null) {
            countdown.cancel();
        }
        if (adPoints != null && adPoints.size() > 0) {
            adPoints.clear();
        }
        minPoint = maxPoint = 0;
    }

    /**
     * Pauses when hidden and resumes when shown again; a missing or finished countdown is left
     * alone.
     */
    public final void updateCountdownState(boolean start) {
        if (countdown == null || countdown.state == Countdown.FINISHED) {
            return;
        }
        if (start && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (countdown != null) {
                countdown.resume();
            }
        } else if (!start && getVisibility() == VISIBLE){
            setVisibility(INVISIBLE);
            if (countdown != null) {
                countdown.pause();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending handler ticks once the view leaves the window.
        reset();
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        setVisibility(isFullScreen ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Countdown of whole seconds driven by a main-looper Handler: one onTick per second, then
     * onFinish.
     */
    public abstract static class Countdown {
        static final int INVALID = 0x04;
        static final int ENABLE = 0x01;
        static final int PAUSED = 0x02;
        static final int FINISHED = 0x03;
        private static final int UPDATE_MSG = 0x01;
        public int state = INVALID;

        public long startTime;
        public long duration;
        public long pausedRemaining;
        public long elapsed;
        public final CountdownHandler handler = new CountdownHandler(this);

        public Countdown(final long duration) {
            this.duration = duration;
        }

        public abstract void onTick();
        public abstract void onFinish();

        public final synchronized void cancel() {
            VodLogger.debug("cancel countdown");
            state = INVALID;
            // Resets duration to 8, so calling start() after cancel() counts 8 seconds, not the
            // old duration.
            duration = 8;
            elapsed = 0;
            handler.removeMessages(UPDATE_MSG);
        }

        public final synchronized void start() {
            elapsed = 0;
            state = ENABLE;
            startTime = System.currentTimeMillis();
            VodLogger.debug("countdown Total=" + duration);
            // onTick runs right away for second one, so a duration of 3 gives ticks at 0, 1 and 2
            // s and onFinish at 3 s.
            if (duration > 0) {
                onTick();
                elapsed++;
                Message msg = handler.obtainMessage(UPDATE_MSG);
                handler.sendMessageDelayed(msg, 1000);
            } else {
                state = FINISHED;
                onFinish();
            }
        }

        final void pause() {
            if (handler != null && state == ENABLE) {
                VodLogger.debug("pause");
                state = PAUSED;
                handler.removeMessages(UPDATE_MSG);
                // Remaining whole seconds; e.g. duration 5 with 2 ticks done keeps 3 for resume.
                pausedRemaining = duration - elapsed;
            }
        }

        final void resume() {
            VodLogger.debug("resume");
            if (state == PAUSED) {
                // Resume restarts with the remaining seconds as a new duration, so startTime and
                // elapsed start from zero again.
                this.duration = pausedRemaining;
                start();
            }
        }

        public static final class CountdownHandler extends Handler {
            /**
             * Weak reference so queued messages don't keep a dropped countdown alive.
             */
            public final WeakReference<Countdown> ref;

            public CountdownHandler(Countdown countdown) {
                ref = new WeakReference<>(countdown);
            }

            @Override
            public final void handleMessage(Message msg) {
                Countdown countdown = ref.get();
                if (countdown == null) {
                    return;
                }

                // This locks the class object, not the instance that cancel and start synchronize
                // on.
                synchronized (Countdown.class) {
                    if (countdown.state != ENABLE) {
                        return;
                    }
                    if (countdown.duration - countdown.elapsed > 0) {
                        countdown.onTick();
                        countdown.elapsed++;
                        // The delay is measured from startTime so drift doesn't add up: with 2
                        // ticks done and 2100 ms passed, the next tick comes in 2000-2100 = -100
                        // ms, which means at once.
                        final long delay = countdown.elapsed * 1000 - (System.currentTimeMillis()
                                - countdown.startTime);
                        sendMessageDelayed(obtainMessage(UPDATE_MSG), delay);
                    } else {
                        countdown.state = FINISHED;
                        countdown.onFinish();
                    }
                }
            }
        }
    }
}
