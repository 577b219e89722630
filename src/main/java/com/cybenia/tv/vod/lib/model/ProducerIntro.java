/*
 * Holds a producer introduction reply: photo, counts, name, signature and a list of albums, each
 * with a title, a video count and a play list id.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ProducerIntro {

    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity {

        public String bigPhoto;
        public int fanCount;
        /**
         * A long here, while fanCount is an int, so large totals fit.
         */
        public long playCount;
        public String nickName;
        public String signature;
        public long playCountDay;
        public long updateTime;
        public int albumCount;
        public List<AlbumsEntity> albums;

        public static class AlbumsEntity {

            public String ptitle;
            public int videoCount;
            public int playlistid;
        }
    }
}
