/*
 * Holds one page of episode videos with its count, page number and page size. Each Video carries
 * ids, names, pictures, fee flags, ordering numbers and an optional logo, all in public fields
 * with no checks. toString reports only the size of the list: count 3, page 1 and pageSize 20 with
 * three videos give "count:3 ,page:1, pageSize:20, videoSize:3".
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class EpisodeVideos {

    public int count;
    public int page;
    public int pageSize;
    public List<Video> videos;

    @Override
    public String toString() {
        // videos may be null, for example when the key is
        // absent.
        return "count:" + count + " ,page:" + page + ", pageSize:" + pageSize + ", videoSize:" + (videos == null ? 0 : videos.size());
    }

    public static class Video implements Serializable {
        public int cateCodeFirst;
        public int categoryCode;
        public int fee;
        public int id;
        public int tvIsEarly;
        public String tvName;
        public int tvSets;
        public int tvVerId;
        public long tvUpdateTime;
        public String videoExtendsPic_640_360;
        public String videoExtendsPic_320_180;
        public String videoExtendsPic_160_90;
        public int type;
        public boolean isPgc;
        public List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo;
        public String tvDesc;
        public String varietyPeriod;
        public int isSyncBroadcast;//=isNotice(1=提醒；0=不提醒）
        public int videoOrder;
        public int tvFormalOrder;
        public int tvVideoType;
        public int tvSetIsFee;
        public int categoryId;
        public int index;
        public int tvStype; //0：普通集普通样式，1：期刊期
        public int tvIsVr;
        public boolean isSelected;
        public String points;//打点
        /**
         * tvIsFee is a String while tvOttIsFee and tvSetIsFee are ints, so the three fee fields
         * cannot be compared directly.
         */
        public String tvIsFee;
        public int tvOttIsFee;
        public String tvSubName;
        public int tvLength;
        public LogoInfo logoInfo;

        /**
         * logo and logoleft are ints that read 0 when absent; dimension is a string and is null
         * when absent.
         */
        public static class LogoInfo implements Serializable {
            public String dimension;
            public int logo;
            public int logoleft;
        }

        public static class PlayInfo {
            public String name;
            public String url;
            public int versionId;
            public int tvVerId;
            public String vrUrl;

        }
    }
}
