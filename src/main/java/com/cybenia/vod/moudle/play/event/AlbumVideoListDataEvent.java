/*
 * Bundles a VideoPlayEntity, an AlbumVideoListData and a download-validity flag. Only the
 * constructors set these values, and the getters read them back unchanged.
 */
package com.cybenia.vod.moudle.play.event;

import com.cybenia.vod.moudle.play.entity.AlbumVideoListData;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

public class AlbumVideoListDataEvent {
    public AlbumVideoListDataEvent(VideoPlayEntity videoPlayEntity,AlbumVideoListData albumVideoListData){
        this.albumVideoListData = albumVideoListData;
        this.videoPlayEntity = videoPlayEntity;
    }
    /**
     * Defaults to false, so events built with the two-argument constructor always report the
     * download as not valid.
     */
    private boolean isDownloadValid = false;
    /**
     * Same as the two-argument constructor, but the caller sets the download flag explicitly.
     */
    public AlbumVideoListDataEvent(VideoPlayEntity videoPlayEntity,AlbumVideoListData albumVideoListData,boolean mIsDownloadValid){
        this.albumVideoListData = albumVideoListData;
        this.videoPlayEntity = videoPlayEntity;
        this.isDownloadValid = mIsDownloadValid;
    }

    public boolean getIsDownloadValid() {
        return isDownloadValid;
    }

    private AlbumVideoListData albumVideoListData;
    private VideoPlayEntity videoPlayEntity;

    public AlbumVideoListData getAlbumVideoListData() {
        return albumVideoListData;
    }

    public VideoPlayEntity getVideoPlayEntity() {
        return videoPlayEntity;
    }
}
