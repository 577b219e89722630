/*
 * Bundles the entry to start, the playlist and optional subtitle paths into one message with no
 * setters. The receiving fragment stores the lists and plays the entry only if it is not null.
 */
package com.cybenia.vod.moudle.localplay.event;

import com.cybenia.vod.moudle.localplay.entity.VideoItemEntity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

import java.util.List;

public class LocalVideoListDataEvent {
    private List<VideoItemEntity> list;
    private List<String> subtitleList;
    private VideoPlayEntity videoPlayEntity;
    /**
     * Leaves subtitleList null, so the receiver finds no external subtitle for any item.
     */
    public LocalVideoListDataEvent(VideoPlayEntity videoPlayEntity, List<VideoItemEntity> list){
        this.list = list;
        this.videoPlayEntity = videoPlayEntity;
    }
    public LocalVideoListDataEvent(VideoPlayEntity videoPlayEntity, List<VideoItemEntity> list, List<String> subtitleList){
        this.list = list;
        this.videoPlayEntity = videoPlayEntity;
        this.subtitleList = subtitleList;
    }

    public List<String> getSubtitleList(){ return subtitleList;}

    public List<VideoItemEntity> getList(){
        return list;
    }
    public VideoPlayEntity getVideoPlayEntity(){
        return videoPlayEntity;
    }
}
