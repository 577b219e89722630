/*
 * Shows a timed image banner over a video while it plays full screen. The screen first asks for
 * the video's ad time points with requestBandAdPoints and hands them to setBandAdPoints. Each
 * playback second then goes to requestBandAd, which asks the ad loader shared with FlogoAdView for
 * the ad of a matched point. onSuccess lays out and loads that ad's image; once the image is ready
 * and the view is visible, an impression is reported and a BannerCountdown runs for the ad's show
 * time, then hides the view. updateCountdownState and setIsFullScreen pause, resume or hide the
 * banner, and reset, also run on detach, clears the points and their range.
 */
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

import app.ads.AdSdk;
import app.ads.config.AdConstants;

import app.ads.api.AdsCallback;
import app.ads.listener.AdLoadError;
import app.ads.types.AdChannel;
import app.ads2.TsParams;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.sohu.ott.ad.AdParams;
import com.sohu.ott.ad.Advert;
import com.sohu.ott.ad.UrlFactory;
import com.sohu.ott.ads.sdk.iterface.AdPointCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;

import app.ads2.AdInfo;
import app.debug.VodLogger;

import app.report.AdReporter;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoBannerAdView extends FrameLayout implements AdsCallback {
    /**
     * Runs the display time of the current banner; it is replaced for each loaded image, and the
     * old one is cancelled first.
     */
    public Countdown countdown;
    public int bottomMargin;
    public int leftMargin;
    /**
     * Gates onSuccess: an ad that arrives while not full screen is dropped, not kept to show
     * later.
     */
    public volatile boolean isFullScreen;
    public int adWidth;
    public int adHeight;
    public GlideImageView imageView;
    public FrameLayout.LayoutParams layoutParams;
    public Drawable placeholder;
    /**
     * Seconds the current ad stays up, copied from the ad when it loads and given to the new
     * countdown.
     */
    public int showTime;
    public int reserved;

    /**
     * The ad whose image is loading or shown; its impression URLs are reported when the image is
     * ready.
     */
    public AdInfo currentAd;
    /**
     * Video query kept by requestBandAdPoints; requestBandAd does nothing until it is set, and
     * reuses its fields for every ad request.
     */
    public AdParams bandAdQuery;
    /**
     * Bounds of the point times, set by setBandAdPoints and zeroed by reset; progress values
     * outside them return early without scanning the list.
     */
    public int minPoint;
    public int maxPoint;
    /** The play times (seconds) at which a band ad is asked for. */
    public List<Integer> adPoints;

    public VideoBannerAdView(Context context) {
        this(context, null);
    }

    public VideoBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new GlideImageView(context);
        // The banner size comes from dimension resources and is reused for every ad layout in
        // onSuccess.
        adWidth = (int) getResources().getDimension(R.dimen.x600);
        adHeight = (int) getResources().getDimension(R.dimen.y120);
        placeholder = ResourcesCompat.getDrawable(getResources(), R.drawable.transparent, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Starting layout is centered horizontally with the bottom margin; onSuccess rebuilds it
        // for each ad.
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
     * Asks for the band ad time points of the video (id, length and category, as the screen passes
     * them); the answer lands in pointsCallback.
     */
    public final void requestBandAdPoints(int videoId, int duration, int categoryCode) {
        VodLogger.debug("request band ad points");
        // A fresh query for each video, so requestBandAd builds its ad requests from the latest
        // video.
        bandAdQuery = new AdParams();
        bandAdQuery.site = "1";
        bandAdQuery.gid = DeviceConstant.getInstance().getGID();
        bandAdQuery.vid = videoId;
        bandAdQuery.du = duration;
        bandAdQuery.vc = categoryCode;
        Advert.getInstance().requestVideoPoint(getContext().getApplicationContext(), bandAdQuery, pointsCallback);
    }

    /**
     * Called with the playback position (seconds) on each progress update: when it reaches one of
     * the band ad points, the ad of that point is asked for, once; the answer comes to onSuccess.
     */
    public final void requestBandAd(int current) {
        // Example: with points [30, 60], progress 29 and 61 return here, and 30 goes on to the
        // match below.
        if (adPoints == null || bandAdQuery == null || current < minPoint || current > maxPoint) {
            return;
        }
        for (Integer point : adPoints) {
            // The Integer is unboxed, so this compares the point with the progress second by
            // value.
            if (point == current) {
                // Removing the matched point makes each point fire at most once; the loop returns
                // right after, so the list is not walked again after the change.
                adPoints.remove(point);
                // The loader is shared with the corner ad and made on the first request.
                if (FlogoAdView.adLoader == null) {
                    FlogoAdView.adLoader = AdSdk.getInstance().createAdsLoader(getContext().getApplicationContext());
                    // This SDK config value is set only once, when the loader is first made.
                    AdConstants.timeout = 3000;
                }
                TsParams params = new TsParams();
                params.site = bandAdQuery.site;
                params.tuv = bandAdQuery.gid;
                params.guid = UrlFactory.generateGUID(bandAdQuery.gid, bandAdQuery.vid);
                params.vid = String.valueOf(bandAdQuery.vid);
                // The point carries the matched second, tying the answer to this position.
                params.point = String.valueOf(current);
                params.extendParam.put("du", String.valueOf(bandAdQuery.du));
                params.extendParam.put("vc", String.valueOf(bandAdQuery.vc));
                // This view is the callback, so the answer arrives in its onSuccess or
                // onAdsLoadedError.
                FlogoAdView.adLoader.requestAd(9, params, this);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(AdInfo adInfo) {
        // The point was already removed, so an ad dropped here is never asked for again.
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
            // A new LayoutParams for each ad, so a left margin from an earlier left-placed ad does
            // not carry into a centered one.
            layoutParams = new LayoutParams(adWidth, adHeight);
            layoutParams.bottomMargin = bottomMargin;
            // location 2 puts the banner at the left with the left margin; any other value centers
            // it.
            if (adInfo.location == 2) {
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.leftMargin = leftMargin;
                imageView.setLayoutParams(layoutParams);
            } else {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(layoutParams);
            }
            // Made visible before loading because onResourceReady checks visibility: a reset or
            // hide before the image arrives stops it from showing, being reported or starting a
            // countdown.
            setVisibility(VISIBLE);
            imageView.loadImage(adInfo.staticResource, placeholder, placeholder, false, new ImageViewTarget<Drawable>(imageView) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (getVisibility() == VISIBLE) {
                        imageView.setImageDrawable(resource);
                        AdInfo ad = currentAd;
                        if (FlogoAdView.adLoader != null) {
                            if (ad != null) {
                                VodLogger.debug("Adsloader reportBandAd");
                                AdReporter.reportImpressions(ad.impression, AdChannel.BAD);
                            }
                        }
                        // The old countdown is cancelled so its queued tick messages cannot hide
                        // this new banner early.
                        if (countdown != null) {
                            countdown.cancel();
                        }
                        // Example: showTime 10 hides the banner about 10 s after the image
                        // appears; showTime 0 or below hides it at once.
                        countdown = new BannerCountdown(VideoBannerAdView.this, showTime);
                        countdown.start();
                    }
                }

                // Left empty so the base target does not put the drawable in itself;
                // onResourceReady sets it only while the view is visible.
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
    public final void onAdsLoadedError(AdLoadError adError) {
        VodLogger.error("load bannerAd error:" + adError.getErrorMessage());
    }

    /** The band ad points of the video; the ad SDK's stand-in answers that there are none. */
    public final AdPointCallBack pointsCallback = new AdPointCallBack() {
        @Override
        public void onAdsLoadedError(IAdsLoadedError error) {
            VodLogger.debug("no band ad points: " + error.getErrorMessage());
        }
    };

    /**
     * Keeps the band ad point times and works out the lowest and highest. A maxPoint of 0 means
     * "nothing seen yet", so a point at time 0 followed by others still starts the range over.
     */
    public final void setBandAdPoints(List<Integer> points) {
        // The list itself is kept, not copied, so requestBandAd and reset remove from and clear
        // the caller's list.
        adPoints = points;
        for (Integer time : points) {
            // Example: [60, 30, 45] with maxPoint 0 sets both bounds to 60, then 30 lowers
            // minPoint to 30, and 45 changes neither, giving [30, 60].
            if (maxPoint == 0) {
                minPoint = maxPoint = time;
            } else {
                if (maxPoint < time) {
                    maxPoint = time;
                } else if (minPoint > time) {
                    minPoint = time;
                }
            }
        }
        VodLogger.debug("bandAd time [" + minPoint + "," + maxPoint + "]");
    }

    public final void reset() {
        // Hides the banner and stops its countdown so no tick from the old video fires;
        // bandAdQuery is left as it is.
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
     * Pauses when hidden and resumes when shown again; a missing, cancelled or finished countdown
     * is left alone.
     */
    public final void updateCountdownState(boolean start) {
        if (countdown == null || countdown.state == Countdown.FINISHED
                || countdown.state == Countdown.INVALID) {
            return;
        }
        if (start && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (countdown != null) {
                // Resume restarts the count with the seconds left: a 10 s countdown paused at 3.5
                // s has ticked at 0, 1, 2 and 3, so elapsed is 4, it resumes with 6 s, and it ends
                // at about 9.5 s of showing.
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
        // Detaching stops the countdown and drops the points, so nothing fires for a view that is
        // no longer shown.
        reset();
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // Only a running countdown brings the banner back; a paused, finished or absent one leaves
        // it GONE.
        setVisibility(isFullScreen && countdown != null && countdown.state == Countdown.ENABLE
                ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Seconds countdown driven by handler messages one second apart. start moves the state to
     * ENABLE, pause to PAUSED, resume back to ENABLE, and cancel to INVALID; it becomes FINISHED
     * when elapsed reaches duration or when start has no time.
     */
    public abstract static class Countdown {
        static final int INVALID = 0x04;
        static final int ENABLE = 0x01;
        static final int PAUSED = 0x02;
        static final int FINISHED = 0x03;
        private static final int UPDATE_MSG = 0x01;
        public int state = INVALID;

        /**
         * startTime is the wall-clock millisecond of the last start, while duration and elapsed
         * count seconds (ticks).
         */
        public long startTime;
        public long duration;
        /**
         * Seconds still to tick when paused; resume uses it as the new duration.
         */
        public long pausedRemaining;
        public long elapsed;
        /**
         * Made with the object, so it is bound to the looper of the thread that creates the
         * countdown.
         */
        public final CountdownHandler handler = new CountdownHandler(this);

        public Countdown(final long duration) {
            this.duration = duration;
        }

        public abstract void onTick();
        public abstract void onFinish();

        public final synchronized void cancel() {
            VodLogger.debug("cancel countdown");
            state = INVALID;
            duration = 8;
            elapsed = 0;
            handler.removeMessages(UPDATE_MSG);
        }

        /**
         * Ticks once right away and then once a second; elapsed counts ticks already done.
         */
        public final synchronized void start() {
            elapsed = 0;
            state = ENABLE;
            startTime = System.currentTimeMillis();
            VodLogger.debug("countdown Total=" + duration);
            // A duration of 0 or below finishes without any tick.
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
                pausedRemaining = duration - elapsed;
            }
        }

        final void resume() {
            VodLogger.debug("resume");
            // Only a paused countdown resumes; start resets elapsed, so the rest counts from zero
            // against the shorter duration.
            if (state == PAUSED) {
                this.duration = pausedRemaining;
                start();
            }
        }

        public static final class CountdownHandler extends Handler {
            /**
             * Holds the countdown weakly, so a queued message does not keep it alive after it is
             * dropped.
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

                synchronized (Countdown.class) {
                    // Pause and cancel remove queued messages, but this drops any that still
                    // arrive.
                    if (countdown.state != ENABLE) {
                        return;
                    }
                    // Example: duration 10 ticks with elapsed 1 to 10 and finishes on the message
                    // at about 10 s, when 10 - 10 is 0.
                    if (countdown.duration - countdown.elapsed > 0) {
                        countdown.onTick();
                        countdown.elapsed++;
                        // Aims the next tick at elapsed seconds after startTime, so lateness does
                        // not add up: handled at 1030 ms with elapsed now 2, the delay is 2000 -
                        // 1030 = 970 ms.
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

    /** Counts the seconds a band ad stays up; then the banner goes. */
    public static final class BannerCountdown extends Countdown {
        public final VideoBannerAdView view;

        public BannerCountdown(VideoBannerAdView view, int showTime) {
            super(showTime);
            this.view = view;
        }

        @Override
        public void onTick() {
        }

        @Override
        public void onFinish() {
            view.setVisibility(GONE);
        }
    }
}
