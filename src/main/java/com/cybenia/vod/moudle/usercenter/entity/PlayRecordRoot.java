/*
 * Adds a List of PlayRecord entries to the paging fields of CloudRecordRoot. setVideos keeps the
 * given list reference, so later changes to that list show through getVideos.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.util.List;

public class PlayRecordRoot extends CloudRecordRoot {

    private List<PlayRecord> videos;

    public List<PlayRecord> getVideos() {
        return videos;
    }

    public void setVideos(List<PlayRecord> videos) {
        this.videos = videos;
    }

}
