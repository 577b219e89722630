/*
 * Pairs a VideoPlayEntity with a list of LongShortVideo items, both fixed at construction.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

import java.util.List;

public class ShortVideoListDataEvent {
    public ShortVideoListDataEvent(VideoPlayEntity videoPlayEntity,List<LongShortVideo> albumVideoListData){
        this.albumVideoListData = albumVideoListData;
        this.videoPlayEntity = videoPlayEntity;
    }
    /**
     * The field is named albumVideoListData but is read through getVideoListData. The list
     * reference is kept as passed, so later changes made by the caller show through the getter.
     */
    private List<LongShortVideo> albumVideoListData;
    private VideoPlayEntity videoPlayEntity;
    
    public List<LongShortVideo> getVideoListData() {
        return albumVideoListData;
    }

    public VideoPlayEntity getVideoPlayEntity() {
        return videoPlayEntity;
    }
}
