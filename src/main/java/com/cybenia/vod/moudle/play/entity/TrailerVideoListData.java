/*
 * Holds one album's trailer data: id, title, a trailer count, playlist status and tip text, plus
 * two video lists. Only count and trailer_videos can be set after creation.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrailerVideoListData implements Serializable {

    private static final long serialVersionUID = -2991734013052390697L;
    private String album_id;
    private String album_title;
    /**
     * count is stored as given, not computed from either list, so it can differ from their sizes.
     */
    private int count;//共多少个预告片
    private int playlist_status;
    /**
     * Defaults to empty text so the tip is not null unless it is set to null during parsing.
     */
    private String playlist_tip = "";

    /**
     * videos has no initial value and no setter, so it stays null unless filled during parsing.
     */
    private List<TrailerVideo> videos;
    /**
     * Starts as an empty list; setTrailer_videos replaces the reference and can set it to null.
     */
    private List<TrailerVideo> trailer_videos = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public List<TrailerVideo> getVideos() {
        return videos;
    }

    public String getPlayListTips() {
        return playlist_tip;
    }

    public int getPlayListStatus() {
        return playlist_status;
    }

    public List<TrailerVideo> getTrailer_videos() {
        return trailer_videos;
    }

    public void setTrailer_videos(List<TrailerVideo> trailer_videos) {
        this.trailer_videos = trailer_videos;
    }

}
