package com.cybenia.tv.vod.model;

/**
 * Holds a title and an int channel type, both fixed by the only constructor and read through
 * getters.
 */
public class Header {
    private String mTitle;
    private int mChannelType;

    public Header(String title, int type) {
        this.mTitle = title;
        this.mChannelType = type;
    }

    public int getChannelType() {
        return mChannelType;
    }

    public String getTitle() {
        return mTitle;
    }
}
