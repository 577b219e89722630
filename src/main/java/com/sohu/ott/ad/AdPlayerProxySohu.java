/*
 * AdPlayerProxy backed by a ValsaRoPlayer. Loading an ad builds a SohuPlayitemBuilder of type 2
 * from the URL and an optional start position, sets it as the data source and starts playback
 * right away.
 */
package com.sohu.ott.ad;

import android.text.TextUtils;

import com.valsaro.base.log.SdkLogger;
import com.valsaro.sdk.ValsaRoPlayer;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

public class AdPlayerProxySohu extends AdPlayerProxy{
    ValsaRoPlayer videoPlayer;

    public AdPlayerProxySohu(ValsaRoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void playStart() {
        videoPlayer.play();
    }

    @Override
    public void pausePlayer() {
        // playOrPause toggles, so it is only called while playing.
        if (videoPlayer.isPlaying()) {
            videoPlayer.playOrPause();
        }
    }

    @Override
    public void playStop() {
        // This method and playing tolerate a player cleared by clearPlayer; the other calls here
        // assume the player is still set.
        if (videoPlayer != null) {
            videoPlayer.stop(false);
        }
    }

    @Override
    public void resumeAd() {
        // nothing to do
    };

    @Override
    public int getDuration() {
        return videoPlayer.getDuration();
    }

    @Override
    public void loadAd(String url) {
        // Only the log line depends on a non-empty URL; an empty or null URL is still passed to
        // the builder.
        if (!TextUtils.isEmpty(url)) {
            SdkLogger.d(" loadAd +url=" + url);
        }
        SohuPlayitemBuilder sohuPlayitemBuilder = new SohuPlayitemBuilder();
        sohuPlayitemBuilder.setOriginalUrl(url);
        sohuPlayitemBuilder.setType(2);
        videoPlayer.setDataSource(sohuPlayitemBuilder);
        videoPlayer.play();
    }

    /**
     * Same flow as loadAd(url), but playback starts at pos and nothing is logged.
     */
    @Override
    public void loadAd(String url, int pos) {
        SohuPlayitemBuilder sohuPlayitemBuilder = new SohuPlayitemBuilder();
        sohuPlayitemBuilder.setOriginalUrl(url);
        sohuPlayitemBuilder.setStartPosition(pos);
        sohuPlayitemBuilder.setType(2);
        videoPlayer.setDataSource(sohuPlayitemBuilder);
        videoPlayer.play();
    }

    @Override
    public boolean playing() {
        // Returns false after clearPlayer, so the base class's progress and isAdPlaying checks
        // fall back to the tracked state.
        return  videoPlayer != null && videoPlayer.isPlaying();
    }

    @Override
    public int getCurrentPos() {
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public void clearPlayer() {
        videoPlayer = null;
    }
}
