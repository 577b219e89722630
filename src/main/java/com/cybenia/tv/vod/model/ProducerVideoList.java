/*
 * Holds a producer's video-list response as public fields: message, status, an extend part with a
 * playlist id and a video id, and a paged data part whose result holds a list of video entries
 * with title, cover, play count and category codes.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class ProducerVideoList {
    public String message;

    public int status;

    public static class ExtendEntity{
        public int playListId;

        public int videoId;
    }

    public ExtendEntity extend;

    public static class DataEntity {
        public int page;

        public int count;

        public int pageSize;

        public ResultEntity result;


        public static class ResultEntity {
            public static class VideoDetails{

                public int playCount;

                public int cateCode;

                public String videoTitle;

                public String cover320;

                public int videoId;

                public int cateCodeFirst;
            }

            public List<VideoDetails> videos;

        }

    }

    public DataEntity data;
}
