/*
 * Plays ads in an Android VideoView on behalf of the proxy it extends. The constructor registers
 * this object as the view's prepared listener and creates the handler. loadAd sets the video path
 * through that handler, and the view then prepares the media. onPrepared starts playback and
 * queues a message that fires the optional OnPreparedCallback 300 ms later. clearPlayer detaches
 * the listener and nulls both the view and the handler, so it has to be the last call made on an
 * instance.
 */
package com.sohu.ott.ad;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.base.log.SdkLogger;
import com.valsaro.base.utils.StbCompatUtils;

import java.lang.ref.WeakReference;

public class AdPlayerProxySystem extends AdPlayerProxy implements MediaPlayer.OnPreparedListener {

    VideoView videoView;
    OnPreparedCallback onPreparedCallback;

    public interface OnPreparedCallback {
        void onPrepared();
    }

    public void setOnPreparedCallback(OnPreparedCallback onPreparedCallback) {
        this.onPreparedCallback = onPreparedCallback;
    }

    public AdPlayerProxySystem(VideoView videoView) {
        this.videoView = videoView;
        this.videoView.setOnPreparedListener(this);
        if (delayHandler == null) {
            delayHandler = new DelayHandler(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (videoView != null) {
            videoView.start();
            delayHandler.sendEmptyMessageDelayed(0, 300);

        }
    }

    @Override
    public void playStart() {

    }

    @Override
    public void pausePlayer() {

        // The pause call is skipped when nothing is playing, so calling this while stopped or
        // still preparing does nothing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void resumeAd() {

    }

    @Override
    public void playStop() {
        if (videoView != null) {
            // The view is hidden as well as stopped, and loadAd makes it visible again before
            // setting the next path.
            videoView.setVisibility(View.INVISIBLE);
            videoView.stopPlayback();
        }
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public void loadAd(final String url) {
        if (videoView == null) {
            SdkLogger.w("videoView is null");
            return;
        }
        try {
            videoView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                SdkLogger.d("loadAd,url=" + url);
            }
            // This Skyworth box needs a short delay before the path is set
            boolean iscoocaa = false;
            // The path is posted through the handler in both cases, so even with a 0 delay
            // setVideoPath runs on a later pass of the handler's looper rather than inside this
            // call. Only the device matched by this check waits 200 ms.
            if (Build.MANUFACTURER.equals("Skyworth") && StbCompatUtils.isSkyworth8S6114K()) {
                iscoocaa = true;
            }
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoView.setVideoPath(url);
                }
            }, iscoocaa ? 200 : 0);

        } catch (final Exception e) {
            SdkLogger.w("should not be here,e=" + e.getMessage());
            // On failure the listener is told through onAdPrepareTimeout. When Advert is the
            // listener, that makes the container play the main content instead of the ad.
            this.stopPlayback();
            if (adPlayerListener != null) {
                adPlayerListener.onAdPrepareTimeout();
            }
        }
    }


    /**
     * Loads the ad url and seeks to the given position.
     *
     * @param url
     * @param postion
     */
    @Override
    public void loadAd(final String url, int postion) {
        // The seek follows the path immediately and does not wait for onPrepared.
        videoView.setVideoPath(url);
        videoView.seekTo(postion);
    }

    public void resetState() {
        // Both state setters write the state field inherited from the proxy base class; UNINIT
        // marks a fresh start and STOPPED a finished one.
        state = PlaybackState.UNINIT;
    }

    public void setStoppedState() {
        state = PlaybackState.STOPPED;
    }

    @Override
    public boolean playing() {

        if (videoView != null) {
            try {
                // isPlaying can throw IllegalStateException when the underlying player is in an
                // invalid state, and that case is reported as not playing.
                return videoView.isPlaying();
            } catch (IllegalStateException e) {
                AppLogger.w("mediaPlayer in invalid state");
            }
        }
        return false;
    }

    @Override
    public int getCurrentPos() {
        if (videoView != null) {
            // With no view the position is reported as 0.
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void clearPlayer() {
        // The listener is detached first so that a pending preparation cannot call back into this
        // object after the view reference is dropped.
        videoView.setOnPreparedListener(null);
        onPreparedCallback = null;
        videoView = null;

        delayHandler.removeMessages(0);
        delayHandler = null;
    }

    /**
     * Holds the proxy only weakly, so queued work does not keep a discarded proxy reachable. Every
     * message handled here fires onPreparedCallback, provided the proxy and its callback still
     * exist.
     */
    private static class DelayHandler extends Handler {

        WeakReference<AdPlayerProxySystem> adPlayerProxySystemWeakReference;

        public DelayHandler(AdPlayerProxySystem adPlayerProxySystem) {
            adPlayerProxySystemWeakReference = new WeakReference<AdPlayerProxySystem>(adPlayerProxySystem);
        }

        @Override
        public void handleMessage(Message msg) {
            AdPlayerProxySystem adPlayerProxySystem = adPlayerProxySystemWeakReference.get();
            if (adPlayerProxySystem != null) {


                if (adPlayerProxySystem.onPreparedCallback != null) {
                    adPlayerProxySystem.onPreparedCallback.onPrepared();
                }
            }
        }
    }

    /**
     * Created in the constructor and shared by loadAd, which posts the delayed path, and
     * onPrepared, which posts the delayed callback. clearPlayer sets it to null.
     */
    DelayHandler delayHandler;

}
