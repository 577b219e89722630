/*
 * Sends the ad video's completion, error and info events from the media player to the shared
 * AdPlayerProxy, and sets that proxy's playback state. The constructor registers this view as its
 * own completion, error and info listener. Each handler and state setter looks the proxy up
 * through AdPlayerManager and does nothing with it when none exists. On a media server death the
 * player is released by reflection before the proxy is told.
 */
package com.sohu.ott.ad;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import java.lang.reflect.Method;

import app.debug.VodLogger;

/**
 * 在这里处理视频播放, 外部只需要关注播放状态
 */
public class TrackingVideoView extends SplashVideoView implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    public interface PlayCallback {
    }

    public TrackingVideoView(Context context) {
        super(context);
        // Goes through super, so the parent's setters receive this view as the listener.
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
        super.setOnInfoListener(this);
    }


    public void setOnPlayCallback(PlayCallback callback) {
    }

    /**
     * 播放时标注播放状态已改变
     */
    public static void markPlaying() {
        // Static, because it changes only the shared proxy and no state of this view.
        AdPlayerProxy proxy = AdPlayerManager.getInstance().getAdPlayerProxy();
        if (proxy != null) {
            proxy.state = AdPlayerProxy.PlaybackState.PLAYING;
        }

    }

    /** The content started after the ad: the ad player counts as stopped (isAdPlaying() is false). */
    public final void setStoppedState() {
        setProxyState(AdPlayerProxy.PlaybackState.STOPPED);
    }

    /** A new video: the ad player is back in its initial state, as before any ad. */
    public final void resetState() {
        setProxyState(AdPlayerProxy.PlaybackState.UNINIT);
    }

    private static void setProxyState(AdPlayerProxy.PlaybackState state) {
        AdPlayerProxy proxy = AdPlayerManager.getInstance().getAdPlayerProxy();
        if (proxy != null) {
            proxy.state = state;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VodLogger.info("AD onCompletion");
        AdPlayerProxy proxy = AdPlayerManager.getInstance().getAdPlayerProxy();
        if (proxy != null) {
            proxy.onCompletion();
        }
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, int what, int extra) {
        VodLogger.error("AD onError, what:" + what + ", extra:" + extra);
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            //处理视频服务死掉的问题
            try {
                // Looks up a release(boolean) method declared two classes up the hierarchy and
                // calls it with true; any failure is only logged, and the proxy is still told of
                // the error.
                Method releaseMethod = getClass().getSuperclass().getSuperclass().
                        getDeclaredMethod("release", boolean.class);
                releaseMethod.invoke(this, true);
            } catch (Exception e) {
                VodLogger.warn("reset mediaPlayer error when media server died");
            }
        }
        AdPlayerProxy proxy = AdPlayerManager.getInstance().getAdPlayerProxy();
        if (proxy != null) {
            proxy.onError();
        }
        // Returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called afterwards.
        return true;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        //异常消息汇报
        VodLogger.info("AD onInfo, what:" + what);
        // On this one device model, info code 1004 goes through onError with the same values and
        // is reported handled; every other info is returned as unhandled.
        if (Build.MODEL.equals("VIDAA_TV") && what == 1004) {
            onError(mediaPlayer, what, extra);
            return true;
        } else {
            return false;
        }
    }

}
