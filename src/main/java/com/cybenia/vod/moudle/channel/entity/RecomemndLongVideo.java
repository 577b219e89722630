package com.cybenia.vod.moudle.channel.entity;

/**
 * A video of a channel's recommended row: the fields of a channel video plus its 1-based position
 * in the header, which the click log appends to the event name.
 */
public class RecomemndLongVideo extends LongShortVideo {
    private static final long serialVersionUID = 1L;

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
