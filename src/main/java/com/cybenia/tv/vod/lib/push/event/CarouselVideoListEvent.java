/*
 * Carries a channel id and an optional video id as ints, both fixed when the event is built.
 */
package com.cybenia.tv.vod.lib.push.event;

public class CarouselVideoListEvent {
    private int mChannelId;
    private int mVideoId;

    public CarouselVideoListEvent() {

    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getVideoId() {
        return mVideoId;
    }

    /**
     * Sets only the channel id, so getVideoId returns 0; for example, new
     * CarouselVideoListEvent(7) reports channel 7 and video 0.
     */
    public CarouselVideoListEvent(int channelId) {

        this.mChannelId = channelId;
    }

    public CarouselVideoListEvent(int channelId, int videoId) {

        this.mChannelId = channelId;
        this.mVideoId = videoId;
    }
}
