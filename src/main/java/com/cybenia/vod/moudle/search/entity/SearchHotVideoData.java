/*
 * Holds the hot-video list for search. Each SearchHotVideo carries ids, category, fee, title,
 * poster URL and corner type as public fields with no getters.
 */
package com.cybenia.vod.moudle.search.entity;

import java.io.Serializable;
import java.util.List;

public class SearchHotVideoData implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<SearchHotVideo> videos;

    public List<SearchHotVideo> getVideos() {
        return videos;
    }

    public class SearchHotVideo {
        public int fee;
        public int ottFee;
        public long sid;
        public int catecode;
        public int cid;
        public String video_pic_url;
        public long vid;
        public String title;
        public int corner_type;
    }
}
