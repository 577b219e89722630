/*
 * Pairs a VideoPlayEntity with an AlbumDetail in one object. Both are fixed in the constructor,
 * there are no setters, and the getters return the same references.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.play.entity.AlbumDetail;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

public class AlbumDetailEvent {
    public AlbumDetailEvent(VideoPlayEntity videoPlayEntity,AlbumDetail albumDetail){
        this.videoPlayEntity = videoPlayEntity;
        this.albumDetail = albumDetail;
    }
    private AlbumDetail albumDetail;
    private VideoPlayEntity videoPlayEntity;

    public AlbumDetail getAlbumDetail() {
        return albumDetail;
    }

    public VideoPlayEntity getVideoPlayEntity() {
        return videoPlayEntity;
    }
}
