/*
 * Holds the figures for one network request as plain get/set pairs: the byte count, the start and
 * end times, an int flag, the media path, and the vid, site, resolution and codec name. No field
 * is derived from another. An elapsed time must be worked out by the reader, for example
 * requestEndTime minus requestStartTime, and a rate from byteCount over that span.
 */
package com.sohu.sofa.sofaplayer_java;

/**
 * 用于记录一次网络请求的流量信息
 */
public class SofaMediaNetworkTrafficMonitor {
    /**
     * With no constructor, every field starts at 0 or null. The setters accept any value without
     * checks, so an end time before the start time, or a negative byteCount, is stored as given.
     */
    private long byteCount;
    private long requestStartTime;
    private long requestEndTime;
    private int flag;
    private String mediaPath;
    private long vid;
    private int site;
    private int resolution;
    private String codecName;

    public long getByteCount() {
        return byteCount;
    }

    public String getCodecName() {
        return codecName;
    }

    public int getFlag() {
        return flag;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public int getResolution() {
        return resolution;
    }

    public int getSite() {
        return site;
    }

    public long getVid() {
        return vid;
    }

    public void setByteCount(long byteCount) {
        this.byteCount = byteCount;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. A null mediaPath or codecName appears as null
        // inside the quotes.
        return "SofaMediaNetworkTrafficMonitor{" +
                "byteCount=" + byteCount +
                ", requestStartTime=" + requestStartTime +
                ", requestEndTime=" + requestEndTime +
                ", flag=" + flag +
                ", mediaPath='" + mediaPath + '\'' +
                ", vid=" + vid +
                ", site=" + site +
                ", resolution=" + resolution +
                ", codecName='" + codecName + '\'' +
                '}';
    }
}
