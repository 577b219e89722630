/*
 * A saved album entry that is either a subscription or a collected item, told apart by type. It
 * extends UserRecord and overrides getName to return albumTitle and getOrder to return the stored
 * order. Code that reads items through the base media interface therefore sees these values
 * instead of the base null and 0.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class Subscribe extends UserRecord {

    private static final long serialVersionUID = 5968578523707189018L;
    private String albumTitle;
    private String videoTitle;//标题
    private String episode;//集数或时长
    private long totalTimeLength;
    private long favorId;//收藏或订阅的id
    /**
     * Only the value 0 is checked by isSubscribe; 1 and any other value count as not subscribed.
     */
    private int type;//类型0：订阅；1：收藏
    private boolean hasUpdate;
    private int order;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public long getTotalTimeLength() {
        return totalTimeLength;
    }

    public void setTotalTimeLength(long totalTimeLength) {
        this.totalTimeLength = totalTimeLength;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getFavorId() {
        return favorId;
    }

    public void setFavorId(long favorId) {
        this.favorId = favorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Plain boolean accessor with no "is" or "get" prefix, so bean-style tools that look for
     * isHasUpdate will not find it.
     */
    public boolean hasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public String getName() {
        return albumTitle;
    }

    public static final int TYPE_SUBSCRIBE = 0;
    public static final int TYPE_COLLECT = 1;

    /**
     * True only when type equals TYPE_SUBSCRIBE (0); TYPE_COLLECT and any unknown value return
     * false.
     */
    public boolean isSubscribe() {
        return type == TYPE_SUBSCRIBE;
    }
}
