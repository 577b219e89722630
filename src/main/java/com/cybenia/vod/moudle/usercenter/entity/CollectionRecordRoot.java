/*
 * Adds a list of CollectionRecord entries to the paging fields of CloudRecordRoot. setVideos
 * stores the given list reference itself, so later changes to that list show through getVideos.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.util.ArrayList;

public class CollectionRecordRoot extends CloudRecordRoot {

    private ArrayList<CollectionRecord> videos;

    public ArrayList<CollectionRecord> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<CollectionRecord> videos) {
        this.videos = videos;
    }

}
