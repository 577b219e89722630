/*
 * Response shape for a paged video listing: status and message, a DataEntity with page, pageSize,
 * count and a result wrapper whose videos list holds per-video entries, plus an ExtendEntity
 * carrying two ids.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ProducerVideoList {

    public int status;
    public DataEntity data;
    public ExtendEntity extend;
    public String message;

    public static class DataEntity {
        public int page;
        public int pageSize;
        public ResultEntity result;
        public int count;

        public static class ResultEntity {
            public List<VideoDetails> videos;

            public static class VideoDetails {
                public int cateCodeFirst;
                public String cover320;
                public int cateCode;
                public int playCount;
                public int videoId;
                public String videoTitle;
            }
        }
    }

    /**
     * Sits at the top level beside data, not inside the paged result.
     */
    public static class ExtendEntity {
        public int playListId;
        public int videoId;
    }
}
