/*
 * Shared ad playback logic behind IVideoAdPlayer. Subclasses supply the actual player operations,
 * while this class tracks a PlaybackState, notifies the registered IVideoAdPlayerCallback
 * listeners, and runs a Handler that watches the start of playback. start begins polling for real
 * progress and a 3000 ms timeout. stopPlayback, onCompletion and onError all go through onStop,
 * which cancels the Handler so that the next start creates a new one.
 */
package com.sohu.ott.ad;

import android.os.Handler;
import android.os.Message;

import com.sohu.ott.ads.sdk.iterface.IVideoAdPlayer;
import com.sohu.ott.ads.sdk.iterface.IVideoAdPlayerCallback;
import com.sohu.ott.ads.sdk.model.VideoProgressUpdate;
import com.valsaro.base.log.SdkLogger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告播放相关代理方法
 *
 */
public abstract class AdPlayerProxy implements IVideoAdPlayer {
    protected enum PlaybackState {
        STOPPED,
        PAUSED,
        PLAYING,
        UNINIT
    }

    /**
     * UNINIT is counted as playing by isAdPlaying, so a proxy that has never started still reports
     * an ad in progress.
     */
    protected PlaybackState state = PlaybackState.UNINIT;
    /**
     * A copy-on-write list lets callbacks be added or removed while a notification loop is
     * iterating.
     */
    private List<IVideoAdPlayerCallback> adCallbacks = new CopyOnWriteArrayList<>();
    protected AdPlayerListener adPlayerListener;
    private AdPlayerHandler adPlayerHandler;
    private static final int MESSAGE_START_PLAY = 2;
    private static final int MESSAGE_TIME_OUT = 3;

    /**
     * onPlay fires only on the first start after a stop, not on resume from pause. The Handler is
     * created once per run, so repeated starts do not restart the polling or the timeout.
     */
    public void start() {
        playStart();
        state = PlaybackState.PLAYING;
        if (!isStarted) {
            isStarted = true;
            for (IVideoAdPlayerCallback callback : adCallbacks) {
                callback.onPlay();
            }
        }
        if (adPlayerHandler == null) {
            adPlayerHandler = new AdPlayerHandler(this);
            adPlayerHandler.sendEmptyMessage(MESSAGE_START_PLAY);
            countTimeout();
        }
    }

    /**
     * Reset by onStop, so the next start after a stop notifies onPlay again.
     */
    boolean isStarted = false;

    public void stopPlayback() {
        SdkLogger.d("adPlayerProxy stopPlayback");
        playStop();
        onStop();
    }

    /**
     * True for every state except STOPPED, and also whenever the player itself reports that it is
     * playing.
     */
    public boolean isAdPlaying() {
        if (playing()) {
            SdkLogger.d("isPlaying");
            return true;
        }
        if (state == PlaybackState.PLAYING) {
            SdkLogger.d("state=PlaybackState.PLAYING");
            return true;
        }
        if (state == PlaybackState.PAUSED) {
            SdkLogger.d("state=PlaybackState.PAUSED");
            return true;
        }
        if (state == PlaybackState.UNINIT) {
            SdkLogger.d("state=PlaybackState.UNINIT");
            return true;
        }
        return false;
    }

    public void pause() {
        SdkLogger.d("adPlayerProxy pause");
        pausePlayer();
        state = PlaybackState.PAUSED;
        for (IVideoAdPlayerCallback callback : adCallbacks) {
            callback.onPause();
        }
    }

    /**
     * Pending timeouts are removed even when already stopped, but the Handler is dropped only on
     * the move into STOPPED.
     */
    private void onStop() {
        SdkLogger.d("adplayerProxy onStop");
        isStarted = false;
        if (adPlayerHandler != null) {
            adPlayerHandler.removeMessages(MESSAGE_TIME_OUT);
        }
        if (state != PlaybackState.STOPPED) {
            state = PlaybackState.STOPPED;
            if (adPlayerHandler != null) {
                adPlayerHandler.removeCallbacksAndMessages(null);
                adPlayerHandler = null;
            }
        }
    }

    /**
     * onStop runs before notifying, so onEnded listeners already see state STOPPED.
     */
    public void onCompletion() {
        SdkLogger.d("AdPlayerProxy onCompletion");
        onStop();
        for (IVideoAdPlayerCallback callback : adCallbacks) {
            callback.onEnded();
        }
    }

    public void onError() {
        SdkLogger.d("AdPlayerProxy onError");
        onStop();
        for (IVideoAdPlayerCallback callback : adCallbacks) {
            callback.onError();
        }
    }

    @Override
    public void onBufferedComplete() {
        // Not supported now
    }

    @Override
    public void addCallback(IVideoAdPlayerCallback iVideoAdPlayerCallback) {
        adCallbacks.add(iVideoAdPlayerCallback);
    }

    @Override
    public VideoProgressUpdate getProgress() {
        // Returns null when the player is not playing. For example, position 1500 with duration
        // 15000 gives VideoProgressUpdate(1500, 15000).
        if(playing()) {
            int duration = getDuration();
            // 播放器未初始化好的时候duration可能为0
            if (duration <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            } else {
                SdkLogger.d("VideoProgressUpdate getCurrentPosition()=" + getCurrentPos() + ",getDuration()=" + duration);
                return new VideoProgressUpdate(getCurrentPos(), duration);
            }
        }
        return null;
    }

    @Override
    public void pauseAd() {
        pause();
    }

    @Override
    public void playAd() {
        start();
    }

    @Override
    public void removeCallback(IVideoAdPlayerCallback iVideoAdPlayerCallback) {
        adCallbacks.remove(iVideoAdPlayerCallback);
    }

    @Override
    public void resumeAd() {
        //nothing to do
    }

    @Override
    public void stopAd() {
        SdkLogger.d("stopAd");
        stopPlayback();
    }

    public void release() {
        stopPlayback();
    }

    public void setAdPlayerListener(AdPlayerListener adPlayerListener) {
        this.adPlayerListener = adPlayerListener;
    }

    public abstract void playStart();
    public abstract void playStop();
    public abstract void pausePlayer();
    public abstract int getDuration();
    public abstract void clearPlayer();

    /**
     * Removing any pending timeout first leaves a single 3000 ms deadline.
     */
    private void countTimeout() {
        SdkLogger.d("start countTimeout");
        adPlayerHandler.removeMessages(MESSAGE_TIME_OUT);
        adPlayerHandler.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, 3000);
    }

    private static class AdPlayerHandler extends Handler {
        /**
         * The weak reference lets the proxy be collected while messages are still queued;
         * handleMessage then does nothing.
         */
        private WeakReference<AdPlayerProxy> adPlayerProxyWeakReference;
        public AdPlayerHandler(AdPlayerProxy adPlayerProxy) {
            adPlayerProxyWeakReference = new WeakReference<>(adPlayerProxy);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdPlayerProxy adPlayerProxy = adPlayerProxyWeakReference.get();
            if (adPlayerProxy == null) {
                return;
            }
            if (msg.what == MESSAGE_START_PLAY) {
                // Polls every 500 ms until the position passes 10, then calls onAdPlay once and
                // stops polling. For example, positions 0 and 8 reschedule the poll, and 40
                // notifies.
                if (adPlayerProxy.getCurrentPos() > 10) {
                    if (adPlayerProxy.adPlayerListener != null) {
                        adPlayerProxy.adPlayerListener.onAdPlay();
                    }
                } else {
                    removeMessages(MESSAGE_START_PLAY);
                    sendEmptyMessageDelayed(MESSAGE_START_PLAY, 500);
                }
            }else if (msg.what == MESSAGE_TIME_OUT) {
                // If the position is still 0 after 3000 ms, the start counts as failed: playback
                // stops and the listener gets onAdPrepareTimeout. Any nonzero position lets the ad
                // continue.
                if (adPlayerProxy.getCurrentPos() == 0) {
                    SdkLogger.w("play ad failed in 3s");
                    adPlayerProxy.stopPlayback();
                    if (adPlayerProxy.adPlayerListener != null) {
                        adPlayerProxy.adPlayerListener.onAdPrepareTimeout();
                    }
                }
            }
        }
    }
}
