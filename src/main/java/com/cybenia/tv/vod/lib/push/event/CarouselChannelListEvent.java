/*
 * Carries one int position, set by the one-argument constructor.
 */
package com.cybenia.tv.vod.lib.push.event;

public class CarouselChannelListEvent {
    private int mPosition;

    /**
     * Leaves the position at 0, which looks the same as an event built with position 0.
     */
    public CarouselChannelListEvent() {

    }

    public int getPosition() {
        return mPosition;
    }

    public CarouselChannelListEvent(int position) {

        this.mPosition = position;
    }
}
