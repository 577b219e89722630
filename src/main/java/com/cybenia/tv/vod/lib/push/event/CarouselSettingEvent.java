/*
 * Carries one int value, set by the one-argument constructor.
 */
package com.cybenia.tv.vod.lib.push.event;

public class CarouselSettingEvent {
    private int mValue;

    /**
     * Leaves the value at its default of 0.
     */
    public CarouselSettingEvent() {

    }

    public int getValue() {
        return mValue;
    }

    public CarouselSettingEvent(int value) {

        this.mValue = value;
    }
}
