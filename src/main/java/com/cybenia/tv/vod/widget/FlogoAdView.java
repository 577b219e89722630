/*
 * Shows a small square image ad in the bottom-right corner over the video and cycles it. After
 * updateFlogoAd, a 60-second Countdown runs. When it ends, requestFlogoAd hides the view and asks
 * the shared AdsLoader for an ad, with this view as the callback. onSuccess shows the view and
 * loads the image through Glide. Once the image arrives, the impression is reported and a
 * FlogoAdTimer keeps the ad up for its showTime seconds, then hides it and restarts the 60-second
 * wait. A failed load restarts the wait unless the countdown was cancelled meanwhile.
 * resumeOrPause freezes whichever timer is live.
 */
package com.cybenia.tv.vod.widget;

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

import app.ads.AdSdk;
import app.ads.AdsLoader;
import app.ads.api.AdsCallback;
import app.ads.config.AdConstants;
import app.ads.listener.AdLoadError;
import app.ads.types.AdChannel;
import app.ads2.TsParams;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybenia.tv.vod.R;

import androidx.core.content.res.ResourcesCompat;

import app.ads2.AdInfo;
import app.debug.VodLogger;

import app.report.AdReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import com.sohu.ott.ad.AdParams;
import com.sohu.ott.ad.UrlFactory;

/**
 * Acts as its own ad callback. The countdown field drives requests and flogoAdTimer drives how
 * long the current ad stays up. cancelCountdown stops both, and detaching from the window calls
 * it.
 */
public class FlogoAdView extends FrameLayout implements AdsCallback {

    /** The ad loader every corner ad view asks through, made on the first request. */
    public static AdsLoader adLoader;

    public static final int defaultOffset;

    static {
        defaultOffset = 0;
    }

    /**
     * Margin in pixels used in full screen; smallScreenMargin is used otherwise.
     */
    public int cornerMargin;
    /**
     * Size applied by setIsFloatingWindow(true), which may be non-square; both stay 0 until
     * assigned.
     */
    public int floatingHeight;
    public int floatingWidth;
    public GlideImageView imageView;
    /**
     * Timer of the ad on screen, replaced each time an image arrives; null until the first one
     * does.
     */
    public FlogoAdTimer flogoAdTimer;
    /**
     * One LayoutParams object shared by every resize method, which each mutate it and reapply it
     * to the image view.
     */
    public FrameLayout.LayoutParams layoutParams;
    public Drawable placeholder;
    public int smallScreenMargin;
    /**
     * Last ad delivered to onSuccess; its impression is reported once its image is shown.
     */
    public AdInfo flogoAdInfo;
    /**
     * Query of the current video, set by updateFlogoAd. requestFlogoAd reads it without a null
     * check, so it must be set before the countdown can finish.
     */
    public AdParams videoInfo;
    /**
     * Seconds the current ad stays up, copied in onSuccess and given to the next FlogoAdTimer.
     */
    public int showTime;
    public int fullScreenSize;
    public int smallScreenWidth;
    /** The impression of an ad whose image arrived while paused, reported when the view shows again. */
    private AdInfo pendingImpression;
    /**
     * The wait between ads. While an ad is being requested or shown, its state stays finished, and
     * resumeOrPause uses that to tell the two phases apart.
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
        // The division is done in float, so the fraction is kept: a 1920-pixel screen over an
        // 808-pixel canvas gives about 2.37.
        float scale = (float) screenW / canvasW;
        // The small-screen side is the full-screen size divided by the scale, e.g.
        // 150 / 2.37 = 63 pixels. The ad is always drawn square.
        smallScreenWidth = (int) (fullScreenSize / scale);

        // Both sides get the small-screen width, so the view starts in small-screen mode, with the
        // margins set below.
        layoutParams = new FrameLayout.LayoutParams(smallScreenWidth, smallScreenWidth);

        cornerMargin = (int) getResources().getDimension(R.dimen.ad_corner_margin);
        smallScreenMargin = (int) getResources().getDimension(R.dimen.x18);
        layoutParams.bottomMargin = smallScreenMargin;
        layoutParams.rightMargin = smallScreenMargin;
        VodLogger.debug("mWidthInSmallScreen=" + smallScreenWidth + ",marginInSmallScreen=" + smallScreenMargin);

        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    /**
     * Called when the countdown finishes. The result comes back through onSuccess or
     * onAdsLoadedError. An exception from requestAd is only logged, and the countdown is not
     * restarted here.
     */
    private void requestFlogoAd() {
        VodLogger.info("requestFlogoAd");
        //隐藏之前的广告
        setVisibility(GONE);
        pendingImpression = null;
        //广告请求
        Context context = getContext();
        AdParams query = videoInfo;
        // The loader is created lazily on the first request and shared by every corner ad view,
        // and the 3000 ms timeout is set only at that moment.
        if (adLoader == null) {
            adLoader = AdSdk.getInstance().createAdsLoader(context);
            AdConstants.timeout = 3000;
        }
        // Every request field is copied from the current video query, with the numeric ones sent
        // as strings.
        TsParams params = new TsParams();
        params.site = query.site;
        params.tuv = query.gid;
        params.guid = UrlFactory.generateGUID(query.gid, query.vid);
        params.vid = String.valueOf(query.vid);
        params.extendParam.put("al", String.valueOf(query.al));
        params.extendParam.put("ar", String.valueOf(query.ar));
        params.extendParam.put("vc", String.valueOf(query.vc));
        try {
            adLoader.requestAd(6, params, this);
        } catch (Exception e) {
            VodLogger.error(e.toString());
        }
    }

    /**
     * Resetting removes each timer's queued tick, so nothing fires afterwards. The view's
     * visibility is left as it is.
     */
    public final void cancelCountdown() {
        countdown.reset();
        if (flogoAdTimer != null) {
            flogoAdTimer.reset();
        }
    }

    @Override
    public final void onAdsLoadedError(AdLoadError error) {
        VodLogger.error("load flogoAd error:" + error.getErrorMessage());
        // The wait starts again only if nothing cancelled the countdown while the request ran.
        if (countdown.state == Countdown.STATE_FINISH) {
            countdown.reset();
            countdown.start();
        }
    }

    @Override
    public final void onSuccess(AdInfo info) {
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
                        // pause. The drawable is applied and the timer is set up only while the
                        // view is not gone; when paused, the timer and the impression wait for the
                        // resume.
                        if (getVisibility() != GONE) {
                            imageView.setImageDrawable(resource);
                            //广告曝光
                            AdInfo adInfo = flogoAdInfo;
                            pendingImpression = null;
                            if (getVisibility() != VISIBLE) {
                                pendingImpression = adInfo;
                            } else if (adLoader != null) {
                                if (adInfo != null) {
                                    VodLogger.info("Adsloader reportFlogoAd");
                                    AdReporter.reportImpressions(adInfo.impression, AdChannel.BAD);
                                }
                            }
                            // The old timer is reset first, so its queued tick cannot hide the new
                            // ad when it ends.
                            if (flogoAdTimer != null) {
                                flogoAdTimer.reset();
                            }
                            flogoAdTimer = new FlogoAdTimer(FlogoAdView.this, showTime);
                            if (getVisibility() == VISIBLE) {
                                flogoAdTimer.start();
                            } else {
                                // Set up as if paused at the start, since resume acts only on the
                                // paused state. With a showTime of 10, resume copies 10 into
                                // totalSeconds and starts, so the ad gets its full 10 seconds
                                // after the resume.
                                flogoAdTimer.state = Countdown.STATE_PAUSE;
                                flogoAdTimer.pausedRemaining = showTime;
                            }
                        }
                    }
                });
    }

    /**
     * While the wait between ads is not finished, only that countdown is paused or resumed, and
     * each call does nothing in a state it does not accept, such as after a reset. Once the wait
     * is finished, an ad is being requested or shown. Pausing then hides a visible ad and pauses
     * its timer, and resuming shows an invisible ad, reports a held impression and resumes its
     * timer. A gone view, as during a request, is left alone.
     */
    public final void resumeOrPause(boolean resume) {
        if (countdown.state != Countdown.STATE_FINISH) {
            if (resume) {
                countdown.resume();
            } else {
                countdown.pause();
            }
        } else {
            if (resume && getVisibility() == INVISIBLE) {
                setVisibility(VISIBLE);
                if (pendingImpression != null) {
                    AdReporter.reportImpressions(pendingImpression.impression, AdChannel.BAD);
                    pendingImpression = null;
                }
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

    /**
     * Stores the query for later requests and restarts the 60-second wait, dropping any wait under
     * way. An ad already on screen keeps its own timer.
     */
    public final void updateFlogoAd(AdParams videoQuery) {
        VodLogger.debug("updateFlogoAd,video duration=" + videoQuery.qt);
        videoInfo = videoQuery;
        countdown.reset();
        countdown.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
    }

    public void setFullScreen(boolean isFullScreen) {
        // Full screen uses the fixed full-screen side and corner margin; otherwise the computed
        // small side and small margin apply. The ad is square in both.
        int width = isFullScreen ? fullScreenSize : smallScreenWidth;
        int margin = isFullScreen ? cornerMargin : smallScreenMargin;
        layoutParams.width = width;
        layoutParams.height = width;
        layoutParams.bottomMargin = margin;
        layoutParams.rightMargin = margin;
        imageView.setLayoutParams(layoutParams);
    }

    public void setIsFloatingWindow(boolean isFloatingWindow) {
        // The margins keep their last values. Leaving the floating window returns to the
        // small-screen size, not to full screen.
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
     * A second-based timer on an Android Handler. start fires onTick at once and then every
     * second, and onFinish runs about totalSeconds seconds after start. The handler takes the
     * looper of the thread that builds the timer, so a timer must be built on a thread with a
     * Looper.
     */
    public static abstract class Countdown {
        public final CountdownHandler handler;
        /**
         * Ticks fired since the last start, counting the one fired by start itself.
         */
        public long elapsedSeconds;
        public int state;
        public long totalSeconds;
        /**
         * Wall-clock time in ms of the last start; each tick is aimed at startTime plus
         * elapsedSeconds seconds.
         */
        public long startTime;

        /**
         * Seconds left at the last pause, which resume turns into the new total.
         */
        public long pausedRemaining;

        private static final int STATE_RUNNING = 1;
        private static final int STATE_PAUSE = 2;
        private static final int STATE_FINISH = 3;
        private static final int STATE_CANCEL = 4;

        private static final int MSG_COUNTDOWN = 1;

        public static final class CountdownHandler extends Handler {

            public final WeakReference<Countdown> owner;

            public CountdownHandler(Countdown timer) {
                this.owner = new WeakReference<>(timer);
            }

            @Override
            public final void handleMessage(@NonNull Message msg) {
                Countdown timer = owner.get();
                // Only a weak reference is held, so the timer may already be collected; the
                // message is then dropped.
                if (timer == null) {
                    return;
                }
                synchronized (Countdown.class) {
                    if (timer.state == STATE_RUNNING
                            && timer.totalSeconds - timer.elapsedSeconds > 0) {
                        timer.onTick();
                        timer.elapsedSeconds += 1;
                        // The delay is measured from startTime, not from now, so late deliveries
                        // do not add up. A tick handled at 1010 ms aims at 2000 ms with a 990 ms
                        // delay. Handler treats a negative delay as zero.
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

        /**
         * A new timer is cancelled and idle until start.
         */
        public Countdown(long totalSeconds) {
            this.state = STATE_CANCEL;
            this.handler = new CountdownHandler(this);
            this.totalSeconds = totalSeconds;
        }

        public abstract void onFinish();

        public abstract void onTick();

        /**
         * Always puts the total back to 60 seconds, whatever the constructor was given, so a later
         * start runs 60 seconds.
         */
        public final synchronized void reset() {
            VodLogger.info("cancel countdown");
            state = STATE_CANCEL;
            totalSeconds = 60;
            elapsedSeconds = 0;
            handler.removeMessages(MSG_COUNTDOWN);
        }

        /**
         * Restarts from zero with the remaining seconds as the new total. After a pause and
         * resume, totalSeconds no longer holds the original length.
         */
        public void resume() {
            VodLogger.info("resume");
            if (state != STATE_PAUSE) {
                return;
            }
            totalSeconds = pausedRemaining;
            start();
        }

        /**
         * pausedRemaining counts ticks, not time. With a total of 10 paused at 2.5 s, the ticks at
         * 0, 1 and 2 s give elapsed 3 and 7 remaining, so the part second since the last tick is
         * lost. Paused after the last tick, 0 remains and resume finishes at once.
         */
        public final void pause() {
            if (handler == null || state != STATE_RUNNING) {
                return;
            }
            VodLogger.info("pause");
            state = STATE_PAUSE;
            handler.removeMessages(MSG_COUNTDOWN);
            pausedRemaining = totalSeconds - elapsedSeconds;
        }

        /**
         * A total of 0 or less finishes at once, calling onFinish from inside start. Otherwise the
         * first tick fires right away and the next is queued one second on.
         */
        public final synchronized void start() {
            elapsedSeconds = 0;
            state = STATE_RUNNING;
            startTime = System.currentTimeMillis();
            VodLogger.info("countdown Total=" + totalSeconds);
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

    /** Counts the seconds an ad stays up; then the ad goes and the next one is asked for after the usual wait. */
    public static final class FlogoAdTimer extends Countdown {
        public final FlogoAdView view;

        public FlogoAdTimer(FlogoAdView view, int showTime) {
            super(showTime);
            this.view = view;
        }

        @Override
        public void onFinish() {
            view.setVisibility(GONE);
            view.countdown.reset();
            view.countdown.start();
        }

        @Override
        public void onTick() {
        }
    }
}
