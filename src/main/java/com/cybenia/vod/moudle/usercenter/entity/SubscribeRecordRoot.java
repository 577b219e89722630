package com.cybenia.vod.moudle.usercenter.entity;

import java.util.List;

/**
 * A page of the user's subscriptions: the albums on it and how many there are in all.
 */
public class SubscribeRecordRoot extends CloudRecordRoot {
    private List<SubscribeRecordAlbum> albums;
    private int count;

    public List<SubscribeRecordAlbum> getAlbums() {
        return albums;
    }

    public int getCount() {
        return count;
    }
}
