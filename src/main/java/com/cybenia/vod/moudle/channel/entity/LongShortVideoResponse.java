package com.cybenia.vod.moudle.channel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of videos plus a count. resCode and resMessage have no setters. videos stays null
 * until it is assigned.
 */
public class LongShortVideoResponse implements Serializable{
    private static final long serialVersionUID = 2610180618245280561L;
    private List<LongShortVideo> videos;
    private int count;
    private String resCode;
    private String resMessage;
    
    public String getResCode() {
        return resCode;
    }
    
    
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public List<LongShortVideo> getVideos() {
        return videos;
    }
    public void setVideos(List<LongShortVideo> videos) {
        this.videos = videos;
    }
}
