/*
 * Holds a producer introduction response as public fields: message, status and one DataEntity with
 * the producer's profile, totals and a list of albums, each album giving a playlistid, a ptitle
 * and a video count.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class ProducerIntro {
    public String message;

    public int status;

    public static class DataEntity {
        public int albumCount;

        public String bigPhoto;

        public String nickName;

        public String signature;

        public int fanCount;

        public long playCount;

        public long playCountDay;

        public long updateTime;

        public static class AlbumsEntity{

            public int playlistid;

            public String ptitle;

            public int videoCount;
        }

        public List<AlbumsEntity> albums;
    }

    public DataEntity data;
}
