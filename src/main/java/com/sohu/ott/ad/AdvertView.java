/*
 * A RelativeLayout that holds the full-size ad video surface and a countdown label, and passes ad
 * SDK events on to two host callbacks. Events arrive through the listener interfaces it
 * implements. onAdCountDown stores the remaining seconds, and updateCountText formats them into
 * the label; the text depends on countOnly, isFull and the device model. playContent and resetPlay
 * stop the shared ad player through AdPlayerManager and AdManager and clear the countdown state;
 * playContent then tells both hosts to switch to the content. CountdownTask runs updateCountText
 * as a timer tick and holds the view only weakly. onDetachedFromWindow tears down the same shared
 * state without notifying the hosts.
 */
package com.sohu.ott.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.AdError;
import listener.AdvertListener;
import app.ads2.AdInfo;

import app.debug.VodLogger;

import com.cybenia.tv.vod.R;
import app.compress.DeviceInfo2;
import adplayer.AdManager;
import adplayer.AdvertContainer;
import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.model.AdCommon;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 广告视图容器，包含广告视频和广告倒计时.
 */
public class AdvertView extends RelativeLayout implements AdvertContainer, AdvertListener, TrackingViewContainer, AdCallBack {

    /**
     * The surface the ad plays in; the ad SDK gets it through getTrackingView.
     */
    public TrackingVideoView videoView;

    /**
     * onDetachedFromWindow removes countdownTask from this handler, while resetPlay removes it
     * through the view's own queue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CountdownTask countdownTask;

    public int countTime;      // 广告剩余时长
    /**
     * Zero means nothing has been shown yet; updateCountText compares against it to accept only
     * falling values from the timer.
     */
    public int lastCountTime;  // 上次显示的剩余时长
    public boolean countOnly = false; // 是否只显示倒计时
    public boolean isFull = false;  //是否是全屏
    public String prefix = "";
    public String suffix = "";
    public String mainText = "";
    /**
     * Filled together with fullAdvertText from viewCallback on the first countdown tick, so both
     * hold the same string and are parsed as HTML.
     */
    public String smallAdvertText;
    public String fullAdvertText;
    public TextView countdownView;
    /**
     * The last formatted seconds, zero-padded to two digits; null until the first update, which
     * setCountOnly and setIsFull check before redrawing.
     */
    public String secondsText;

    public final String deviceModel = DeviceInfo2.INSTANCE.getModel();

    /**
     * Of this host, only onAdsLoaded and onPlaybackStopped are called from this class.
     */
    public AdvertCallback callback;

    /** The playback screen that hosts this view (ScaleScreenView): told how the pre-roll and the pause ad go. */
    public IAdvertViewCallback viewCallback;

    public AdvertView(Context context) {
        super(context);
        countdownTask = new CountdownTask(this);
        initView(context);
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countdownTask = new CountdownTask(this);
        initView(context);
    }

    public AdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        countdownTask = new CountdownTask(this);
        initView(context);
    }

    /**
     * 初始化所需组件
     */
    public final void initView(Context context) {
        videoView = new TrackingVideoView(context);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(lp);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        AdPlayerProxy proxy = AdPlayerManager.getInstance().getAdPlayerProxy();
        // If the shared ad player proxy reports an ad playing, the new surface starts invisible.
        if (proxy != null && proxy.isAdPlaying()) {
            videoView.setVisibility(View.INVISIBLE);
        }
        videoView.setFocusable(false);
        addView(videoView, layoutParams);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so findViewById searches the
        // whole container.
        View advertLayout = inflater.inflate(R.layout.advert_layout, this, true);
        countdownView = advertLayout.findViewById(R.id.countdown);
        if (countdownView != null) {
            // These sizes match the small mode of adjustCountdownLayout.
            RelativeLayout.LayoutParams lp45 = (RelativeLayout.LayoutParams) countdownView.getLayoutParams();
            lp45.height = getResources().getDimensionPixelSize(R.dimen.y45);
            lp45.setMargins(0, getResources().getDimensionPixelSize(R.dimen.y10), getResources().getDimensionPixelSize(R.dimen.x10), 0);
            countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y24));
            countdownView.setPadding(getResources().getDimensionPixelSize(R.dimen.x16), 0, getResources().getDimensionPixelSize(R.dimen.x16), 0);
            countdownView.setLayoutParams(lp45);
        }
    }

    /**
     * 是否只显示计时，不包含广告文字
     */
    public final void setCountOnly(boolean only) {
        if (countOnly == only) {
            return;
        }
        countOnly = only;
        // No seconds have been formatted yet, or the count is over, so there is nothing to redraw;
        // the new flag still applies at the next update.
        if (secondsText == null||countTime==0) {
            VodLogger.warn("updateTime showCountTime: is null");
            return;
        }
        // False marks a non-timer call, which lets updateCountText redraw even when the seconds
        // are unchanged.
        updateCountText(false);
    }

    public void setAdvertViewCallback(AdvertCallback callback) {
        this.callback = callback;
    }

    /**
     * An overload of the setter above chosen by argument type; a bare null needs a cast to pick
     * one.
     */
    public void setAdvertViewCallback(IAdvertViewCallback callback) {
        this.viewCallback = callback;
    }

    public void setIsFull(boolean isFull) {
        // The flag is stored even when no redraw follows, so the next tick uses it.
        this.isFull = isFull;
        if (secondsText == null||countTime==0) {
            VodLogger.warn("updateTime showCountTime: is null");
            return;
        }
        updateCountText(false);
    }


    @Override
    public TrackingVideoView getTrackingView() {
        return videoView;
    }

    /**
     * @param timerFlag true：计时器发出；false：否则发出
     */
    public final void updateCountText(boolean timerFlag) {
        // Timer ticks that bring no new second are dropped; explicit calls go on.
        if (lastCountTime == countTime && timerFlag) {
            return;
        }
        // For example, 7 becomes "07" and 12 stays "12". The text is formatted before the checks
        // below, so it changes even when the redraw is skipped.
        secondsText = String.format((countTime < 10 ? "0%d" : "%d"), countTime);
        // After the first draw, a value is shown only if it is positive and either lower than the
        // last or set by a non-timer call. With a last value of 5, a tick of 6 is skipped, while
        // setIsFull with 5 redraws.
        if (lastCountTime != 0) {
            if ((countTime < lastCountTime || !timerFlag) && countTime > 0) {
                lastCountTime = countTime;
            } else {
                return;
            }
        } else {
            //表明是第一次走到这里
            lastCountTime = countTime;
        }

        // Count-only mode shows just the seconds and the unit, such as "07秒".
        if (countOnly) {
            countdownView.setVisibility(VISIBLE);
            countdownView.setText(secondsText + "秒");
        } else {
            // Both branches clear prefix and suffix, so only mainText differs between full and
            // small mode.
            if (isFull) {
                prefix = "";
                mainText = fullAdvertText;
                suffix = "";
            } else {
                prefix = "";
                mainText = smallAdvertText;
                suffix = "";
            }
            // On the one model named here, the label gets a "倒计时:" prefix and a 秒 unit; mainText
            // "广告" with 07 gives "广告 倒计时:07秒".
            if (!TextUtils.isEmpty(deviceModel) && deviceModel.equals("10MOONS_ELF6")) {
                if (!TextUtils.isEmpty(mainText)) {
                    countdownView.setText(Html.fromHtml(prefix + mainText + " 倒计时:" + secondsText + "秒" + suffix));
                } else {
                    countdownView.setText(prefix + "倒计时:" + secondsText + "秒");
                }
            } else {
                // Other models show the text and the bare seconds, such as "广告 07"; mainText goes
                // through Html.fromHtml, while the empty-text case is plain.
                if (!TextUtils.isEmpty(mainText)) {
                    if (isFull) {
                        countdownView.setText(Html.fromHtml(prefix + mainText + " " + secondsText + suffix));
                    } else {
                        countdownView.setText(Html.fromHtml(prefix + mainText + " " + secondsText));
                    }
                } else {
                    countdownView.setText(prefix + secondsText + suffix);
                }
            }
            // isShown is also false when an ancestor is hidden, but setVisibility changes only
            // this label.
            if (!countdownView.isShown()) {
                countdownView.setVisibility(VISIBLE);
            }
            VodLogger.debug("countTime=" + countTime + ",lastCounttime=" + lastCountTime);
        }
    }

    /**
     * 广告播放完毕或其他原因需要切换视频内容时调用
     * 通知播放管理器停止播放
     */
    public final void playContent() {
        VodLogger.debug("playContent");
        // resetPlay stops the ad and clears the countdown before the hosts are told, so they
        // switch to content with no ad running.
        resetPlay();
        // Only a VISIBLE surface is set GONE; one left INVISIBLE by initView stays that way.
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.setVisibility(GONE);
        }
        if (callback != null) {
            callback.onPlaybackStopped();
        }
        if (viewCallback != null) {
            viewCallback.playContent();
        }
    }

    /** Stops the ad and clears its countdown, as when the screen stops playing. */
    public final void resetPlay() {
        // Drops any pending tick, so a stale count is not redrawn after the reset.
        removeCallbacks(countdownTask);
        stopAdPlayback();
        // Zeroing both values makes the next onAdCountDown count as a first update.
        countTime = 0;
        lastCountTime = 0;
        countdownView.setVisibility(GONE);
        countdownView.setText("");
    }

    public final void hideTextView() {
        countdownView.setVisibility(GONE);
    }

    public final boolean isTimeViewInVisible() {
        // True for both GONE and INVISIBLE.
        return countdownView.getVisibility() != VISIBLE;
    }

    @Override
    public Activity getActivity() {
        // Assumes the view was created with an Activity context; any other context makes this cast
        // throw ClassCastException.
        return (Activity) getContext();
    }

    @Override
    public ViewGroup getTrackingViewContainer() {
        return this;
    }

    @Override
    public void onAdStartLoading() {
        if (viewCallback != null) {
            viewCallback.onAdStartLoading();
        }
    }

    @Override
    public void onAdCountDown(int countDown) {
        // The host's advert text is fetched only while smallAdvertText is null, normally on the
        // first tick, and is used for both modes.
        if (viewCallback != null && smallAdvertText == null) {
            smallAdvertText = fullAdvertText = viewCallback.getAdvertText();
        }
        // Handled as a timer tick, so a repeated or rising value does not redraw.
        countTime = countDown;
        updateCountText(true);
    }

    @Override
    public void onAdStartPlayAdContent() {
        if (viewCallback != null) {
            viewCallback.onAdStartPlayAdContent();
        }
    }

    /** The pause ad arrived: the hosting screen shows it. */
    @Override
    public void onSuccess(AdCommon adCommon) {
        if (viewCallback != null) {
            viewCallback.onSuccess(adCommon);
        }
    }

    @Override
    public void onAdsLoadedError(IAdsLoadedError error) {
        VodLogger.debug("pause ad not loaded");
    }

    /**
     * Static because it touches only the shared singletons, not this view.
     */
    public static void stopAdPlayback() {
        // Stops the ad player, resets its state and drops its callback before it is released, so
        // callbacks from the released player reach no one.
        AdPlayerManager.getInstance().releasePlayer();
        // The ad manager is reset even when no player exists.
        AdManager.getInstance().reset();
    }

    /**
     * 动态调整倒计时UI出现位置
     */
    public final void adjustCountdownLayout(boolean isBigMode) {
        if (countdownView != null) {
            // Big mode uses the larger y74, y50, x50, y30 and x20 resources; the other branch
            // restores the sizes set in initView.
            if (isBigMode) {
                RelativeLayout.LayoutParams lp74 = (RelativeLayout.LayoutParams) countdownView.getLayoutParams();
                lp74.height = getResources().getDimensionPixelSize(R.dimen.y74);
                lp74.setMargins(0, getResources().getDimensionPixelSize(R.dimen.y50), getResources().getDimensionPixelSize(R.dimen.x50), 0);
                countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y30));
                countdownView.setPadding(getResources().getDimensionPixelSize(R.dimen.x20), 0, getResources().getDimensionPixelSize(R.dimen.x20), 0);
                countdownView.setLayoutParams(lp74);
            } else {
                RelativeLayout.LayoutParams lp45 = (RelativeLayout.LayoutParams) countdownView.getLayoutParams();
                lp45.height = getResources().getDimensionPixelSize(R.dimen.y45);
                lp45.setMargins(0, getResources().getDimensionPixelSize(R.dimen.y10), getResources().getDimensionPixelSize(R.dimen.x10), 0);
                countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.y24));
                countdownView.setPadding(getResources().getDimensionPixelSize(R.dimen.x16), 0, getResources().getDimensionPixelSize(R.dimen.x16), 0);
                countdownView.setLayoutParams(lp45);
            }
        }
    }

    @Override
    public final void onAdsLoaded(List<AdInfo> ads) {
        if (callback != null) {
            callback.onAdsLoaded(ads);
        }
    }

    @Override
    public final void onAdsLoadedError(AdError error) {
        VodLogger.debug("pause ad onAdsLoadedError" + error.message);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The pending tick is removed, the ad manager is reset, its listener is cleared and the
        // player is released; unlike playContent, no host is notified.
        mainHandler.removeCallbacks(countdownTask);
        AdManager.getInstance().reset();
        VodLogger.info("release advert");
        // adListener is reached through the class, so this clears the one static listener shared
        // by every user of AdManager.
        AdManager.adListener = null;
        stopAdPlayback();
        super.onDetachedFromWindow();
    }

    /**
     * Implemented by the host screen: it receives the loading, start, content-switch and pause-ad
     * events and supplies the advert text.
     */
    public interface IAdvertViewCallback {
        void onAdStartLoading();

        void onAdStartPlayAdContent();

        void playContent();

        String getAdvertText();

        void onSuccess(AdCommon adCommon);
    }

    public interface AdvertCallback {
        void onAdsLoaded(List<AdInfo> ads);

        void onPlaybackStopped();

        void onCountdownEnd();

        void onAdvertSkipped();

        String getAdvertText();

        String getSmallAdvertText();
    }

    public static final class CountdownTask implements Runnable {
        /**
         * A weak reference keeps a queued task from keeping the view alive; once the view is gone,
         * run does nothing.
         */
        public final WeakReference<AdvertView> viewRef;

        public CountdownTask(AdvertView adView) {
            viewRef = new WeakReference<>(adView);
        }

        @Override
        public final void run() {
            AdvertView adView = viewRef.get();
            if (adView == null) {
                return;
            }
            VodLogger.debug("countTime=" + adView.countTime + ",lastCounttime=" + adView.lastCountTime);
            // True marks this as a timer tick, so an unchanged or rising count is ignored.
            adView.updateCountText(true);
        }
    }


}
