/*
 * Extends UserRecord with the fields of one playback history entry: title, played time, episode,
 * play order, a tv_id, a duration, a formatted last-watch time and a source code. It overrides
 * getName to return title and getOrder to return the play order, while getMediaId always returns
 * null. The rest are plain getters and setters over their fields.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class PlayHistory extends UserRecord {

    private static final long serialVersionUID = 2417528650256413326L;
    private String title;

    private long playedTime;

    private String episode;
    
    private int realPlayOrder;
    private int tv_id;

    /**
     * Candidate codes for the source field. Nothing in this class checks source against them.
     */
    public static final int SOURCE_OTT_DEFAULT = 0x0f;
    public static final int SOURCE_OTT_FOXCHAT = 0x1a;
    public static final int SOURCE_OTT_4K = 0x1b;

    private long duration;

    private String lastWatchTimeFormat;

    private int source;

    public int getTv_id() {
        return tv_id;
    }

    public void setTv_id(int tv_id) {
        this.tv_id = tv_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Static accessor that returns the serialization id constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    /**
     * Always null, whatever fields are set, so callers cannot use it to identify a PlayHistory.
     */
    @Override
    public String getMediaId() {
        return null;
    }

    @Override
    public String getName() {
        return title;
    }

    /**
     * getOrder and setOrder share realPlayOrder, so a value set through setOrder is what the
     * UserRecord-level getOrder returns.
     */
    @Override
    public int getOrder() {
        return realPlayOrder;
    }

    public void setOrder(int order) {
        realPlayOrder = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    /**
     * Instance fields, not static ones, so each object carries its own copy of 100 and 101. They
     * are reachable only from an instance, through the getters below.
     */
    public final int PLAY_TYPE = 100;
    public final int PRELOAD_TYPE = 101;

    public int getPLAY_TYPE() {
        return PLAY_TYPE;
    }

    public int getPRELOAD_TYPE() {
        return PRELOAD_TYPE;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLastWatchTimeFormat() {
        return lastWatchTimeFormat;
    }

    public void setLastWatchTimeFormat(String lastWatchTimeFormat) {
        this.lastWatchTimeFormat = lastWatchTimeFormat;
    }
}
