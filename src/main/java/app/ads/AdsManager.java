/*
 * Plays a queue of VastAds one after another on a VideoPlayer and reports lifecycle events to
 * listeners. init registers the listener, attaches a PlayerCallback to the player and posts
 * LOADED. playNext takes the head of adList, swaps in a local cached file when one is usable, and
 * loads and plays it. PlayerCallback reacts to the end of an ad or an error by calling playNext
 * again, or, once the list is empty, by posting ALL_ADS_COMPLETED or ERROR. Events travel as codes
 * through AdsEventHandler on the main looper back to sendEvent. destroy detaches from the player
 * and drops the list, the listeners and the handler.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.account.Logger;
import app.ads.api.AdEventListener;
import app.ads.api.AdPlayerCallback;
import app.ads.api.AdsManagerApi;
import app.ads.api.VideoPlayer;
import ad.state.AdEventType;
import app.ads2.VastAd;
import app.ads.types.AdChannel;
import app.ads.types.AdReportType;
import app.ads.event.AdEventImpl;
import app.report.AdReporter;
import app.stats.StatsManager;
import app.tracking.AdTracker;

import java.io.File;
import java.util.ArrayList;

public final class AdsManager implements AdsManagerApi {
    /**
     * Released and cleared in destroy when non-null.
     */
    public GridFocusCallback adsEngine;
    public VideoPlayer player;

    /**
     * Bound to the main looper, so events reach listeners on the main thread whichever thread the
     * player calls back on.
     */
    public AdsEventHandler eventHandler;
    /**
     * The ad now playing: null until playNext accepts one. sendEvent attaches it to every event,
     * and onEnd reports its completion URL.
     */
    public VastAd _currentAd;
    public PlayerCallback playerCallback;

    /**
     * The queue, shrinking from the front as playNext takes ads; once the last ad starts, its size
     * is 0.
     */
    public ArrayList<VastAd> adList = null;
    public ArrayList<AdEventListener> eventListeners = null;
    /**
     * The player position captured on each pause.
     */
    public int savedPosition = 0;
    /**
     * The sum of the durations of the ads still queued, taken just before each removal, so it
     * includes the ad about to play.
     */
    public int totalPlayTime = 0;

    public AdsManager(VideoPlayer player, ArrayList<VastAd> adList) {
        this.eventHandler = new AdsEventHandler(this, Looper.getMainLooper());
        this.player = player;
        this.adList = adList;
    }

    /** Registers the listener, follows the player and reports LOADED. */
    @Override
    public final void init(AdEventListener listener) {
        try {
            // Until this runs, eventListeners is null and sendEvent drops every event.
            this.eventListeners = new ArrayList<AdEventListener>();
            this.playerCallback = new PlayerCallback();
            this.player.addCallback(this.playerCallback);
            this.eventListeners.add(listener);
            if (this.eventHandler != null) {
                // LOADED is posted, not delivered here, so the listener receives it on a later
                // main-loop turn, after init has returned.
                this.eventHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Locks the manager and then the listener list, and iterates over a copy, so a listener may
     * add or remove listeners inside onAdEvent. The event carries _currentAd at dispatch time, not
     * at post time: in onEnd, END is posted and playNext then runs at once, so END can arrive
     * carrying the next ad.
     */
    public static void sendEvent(AdsManager manager, AdEventType event) {
        //给所有监听器发送事件
        synchronized (manager) {
            Logger.info("NEWSSDK #SendEvent:" + event + "," + manager.eventListeners);
            if (manager.eventListeners == null)
                return;

            synchronized (manager.eventListeners) {
                AdEventImpl obj = new AdEventImpl(event, manager._currentAd);

                if (manager.eventListeners != null && manager.eventListeners.size() > 0) {
                    for (AdEventListener listener : new ArrayList<AdEventListener>(manager.eventListeners)) {
                        listener.onAdEvent(obj);
                    }
                }
            }
        }
    }

    /**
     * Detaches the player callback first, so no further player events arrive, then posts the given
     * code: 4 for all completed, 5 for a timeout or 6 for an error.
     */
    public final void stopAndNotify(final int errorCode) {
        if (player != null) {
            Logger.info("removeCallback");
            player.removeCallback(playerCallback);
        }
        Handler handler = eventHandler;
        if (handler != null)
            handler.sendEmptyMessage(errorCode);
    }

    public final class PlayerCallback implements AdPlayerCallback {
        @Override
        public final void onEnd() {
            try {
                Logger.info("NEWSSDK #IAdPlayerCallback: onEnd, " + eventHandler);

                Handler handler = eventHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }

                // Reports completion for the ad that just ended; this has to come before playNext
                // replaces _currentAd.
                if (_currentAd != null)
                    AdTracker.getInstance().report(AdChannel.OAD, _currentAd.complete, AdReportType.VAST_COMPLETE);

                Logger.info("onEnded");
                //如果有后续广告则进行播放
                if (adList != null && adList.size() > 0) {
                    playNext();
                } else {
                    stopAndNotify(4);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        @Override
        public final void onError() {
            // Unlike onEnd, this posts no END and reports no completion; it only skips to the next
            // ad or posts ERROR.
            Logger.info("onError");

            //如果有后续广告则进行播放
            if (adList != null && adList.size() > 0) {
                playNext();
            } else {
                stopAndNotify(6);
            }
        }

        @Override
        public final void onPause() {
            Logger.info("onPause");

            savedPosition = player.getCurrentPos();
            Logger.info("/Save CurrentPositon=" + savedPosition);

            Handler handler = eventHandler;
            if (handler != null) {
                handler.sendEmptyMessage(8);
            }
        }

        @Override
        public final void onPlay() {
            Logger.info("onPlay");

            Handler handler = eventHandler;
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    }


    /**
     * Durations of 15 and 30 give 45; the log treats the unit as seconds. adList must be non-null
     * with non-null entries.
     */
    public final void updateTotalTime() {
        this.totalPlayTime = 0;
        for (int i = 0; i < adList.size(); i++) {
            VastAd ad = adList.get(i);
            this.totalPlayTime += ad.duration;
        }
        Logger.info("更新广告总时间为:" + this.totalPlayTime + "秒");
    }

    public final void playNext() {
        try {
            // The monitor is reentrant, so the recursive playNext call for an empty ad takes it
            // again without blocking.
            synchronized (adList) {
                if (adList != null && adList.size() > 0) {

                    updateTotalTime();

                    // The ad is removed before it is checked, so a rejected ad is used up and not
                    // tried again.
                    VastAd ad = adList.remove(0);

                    // An ad is playable only with a positive duration and a media file. Otherwise
                    // its first impression is reported as VAST_NULL and the next ad is tried. A
                    // queue of nothing but empty ads ends in a timeout (5), not in completion.
                    if (ad.duration > 0 && !TextUtils.isEmpty(ad.mediaFile)) {

                        String path = ad.mediaFile;

                        // 使用缓存
                        if (AdReporter.isCacheEnabled()) {
                            // 判断文件是否存在
                            if (StatsManager.getInstance().isCached(path)) {
                                // 存在则替换url
                                String adPath = AdReporter.getCacheDirectory().getPath() + "/" + AdReporter.getFileName(path);

                                // The local copy replaces the URL only if it is both cached and
                                // playable; otherwise the ad keeps its original mediaFile. The
                                // change is made on the VastAd itself.
                                if (AdReporter.isPlayable(adPath)) {
                                    ad.mediaFile = adPath.trim();
                                }
                            }
                        } else {
                            // With caching disabled, the path is used as a local file; it is
                            // trimmed and used only if such a file exists and is playable.
                            File file = new File(path);
                            if (file.exists() && AdReporter.isPlayable(path)) {
                                ad.mediaFile = path.trim();
                            }
                        }

                    } else {
                        Logger.info("/* 曝光空广告 */");
                        ArrayList<String> exps = ad.impressions;
                        if (exps != null && exps.size() > 0) {
                            if (AdReporter.isPlayable(exps.get(0)))
                                AdTracker.getInstance().report(AdChannel.OAD, exps.get(0), AdReportType.VAST_NULL);
                        }
                        playNext();
                        return;
                    }


                    this._currentAd = ad;
                    Logger.info("开始播放-->" + _currentAd.mediaFile + "播放列表大小==" + adList.size());

                    // The media has to be loaded before playAd is called.
                    player.loadAd(_currentAd.mediaFile);
                    player.playAd();

                } else {
                    Logger.info("广告列表为空,发送超时时间");
                    stopAndNotify(5);
                }
            }

        } catch (Exception e) {
            // Any exception, including one from the player, is reported as a timeout, and the
            // player is detached.
            Logger.info("start()方法出现异常，发送超时事件");
            stopAndNotify(5);
            Logger.logException(e);
        }

    }

    public final void destroy() {
        Logger.info("销毁AdsManager...");
        if (adsEngine != null)
            adsEngine.release();
        adsEngine = null;

        // Messages still queued on the handler are dispatched after this, but sendEvent finds
        // eventListeners null and drops them.
        adList = null;
        if (eventListeners != null) {
            eventListeners.clear();
            eventListeners = null;
        }


        if (player != null) {
            Logger.info("removeCallback");
            player.removeCallback(playerCallback);
            player = null;
        }

        this.eventHandler = null;
        _currentAd = null;
        playerCallback = null;
    }
}
