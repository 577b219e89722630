/*
 * Carries one PlayVideo, set by the one-argument constructor.
 */
package com.cybenia.tv.vod.lib.push.event;

import com.cybenia.tv.vod.lib.model.PlayVideo;

public class PlayVideoEvent {

    private PlayVideo mPlayVideo;

    /**
     * Leaves mPlayVideo null, so getPlayVideo returns null.
     */
    public PlayVideoEvent() {

    }

    public PlayVideo getPlayVideo() {
        return mPlayVideo;
    }

    public PlayVideoEvent(PlayVideo playVideo) {

        this.mPlayVideo = playVideo;
    }
}
