/*
 * Holds, with no setters, the identity and start time of a video, which PlayerNetInfo.videoStart
 * reads to open a play.
 */
package com.sh.ott.video.monitor.model;

public class VideoBaseModel {
    private long videoId;
    private int videoSite;
    private int videoType;
    /**
     * Zero makes videoStart use the current clock as createTime, while the playId is still formed
     * from the id plus 0.
     */
    private long videoStartTime;

    public VideoBaseModel(long videoId, int videoSite, int videoType,long videoStartTime) {
        this.videoId = videoId;
        this.videoSite = videoSite;
        this.videoType = videoType;
        this.videoStartTime = videoStartTime;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getVideoSite() {
        return videoSite;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public int getVideoType() {
        return videoType;
    }

    @Override
    public String toString() {
        return "VideoBaseModel{" +
                "videoId=" + videoId +
                ", videoSite=" + videoSite +
                ", videoType=" + videoType +
                ", videoStartTime=" + videoStartTime +
                '}';
    }
}
