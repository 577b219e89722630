/*
 * Holds one page of episode videos, with count, page and pageSize beside a list of Video entries
 * whose fields are all public and directly assignable. The outer class is not Serializable, but
 * Video and its LogoInfo are, so a single Video can be serialized on its own.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class EpisodeVideos {

    public int count;
    public int page;
    public int pageSize;
    public List<Video> videos;

    public static class Video implements Serializable {
        public int cateCodeFirst;
        public int categoryId;
        public int fee;
        public int id;
        public int isSyncBroadcast;
        public LogoInfo logoInfo;
        /**
         * Reuses PgcAlbumInfo's PlayListEntity, which is Serializable, so a Video still serializes
         * with play entries attached.
         */
        public List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo;
        public String tvDesc;
        public String tvIsFee;
        public int tvIsVr;
        public String tvName;
        public int tvOttIsFee;
        public int tvSetIsFee;
        public String tvSubName;
        public long tvUpdateTime;
        public int tvVerId;
        public int tvVideoType;
        public String varietyPeriod;
        public int videoOrder;

        public static class LogoInfo implements Serializable{
            public String dimension;
            public int logo;
            public int logoleft;
        }

        public static class PlayInfo {
            public String name;
            public int tvVerId;
            public String url;
            public int versionId;
            public String vrUrl;
        }
    }
}
