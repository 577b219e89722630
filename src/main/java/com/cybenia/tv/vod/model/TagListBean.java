/*
 * Holds a tag list response as public fields: message, status and a paged DataEntity whose single
 * ResultEntity describes one tag (id, name, channel, category code, pictures) and carries its
 * albumList. Each AlbumListEntity mirrors one album with ids, names, pictures in several sizes,
 * play count, score, fee and download flags, year and update times.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class TagListBean {

    public String message;
    public int status;
    public DataEntity data;

    public static class DataEntity {
        public int count;
        public int page;
        public int pageSize;
        public ResultEntity result;

        /**
         * result is a single object rather than a list; the albums are held in its albumList.
         */
        public static class ResultEntity {
            public int cateCode;
            public int id;
            public String  name;
            public String bigPicUrl;
            public String channelName;
            public String smallPicUrl;
            public List<AlbumListEntity> albumList;

            public static class AlbumListEntity {
                public int tvAreaId;
                public int cornerType;
                public int id;
                public int playCount;
                public String areaName;
                /**
                 * score is the only float here, and secondCategoryCode is a list of ints, so an
                 * album can have several second-level codes.
                 */
                public float score;
                public int trailerId;
                public String latestVideoCount;
                public String tvName;
                public int tvIsFee;
                public String tvSmallPic;
                public int tvEffective;
                public int cateCode;
                public String genreName;
                public String tvHorBigPic;
                public int tvYear;
                public List<Integer> secondCategoryCode;
                public String tvDesc;
                public int tvVerId;
                public long tvApplicationUpdateTime;
                public long issueTime;
                public int tvSets;
                public String tvVerSmallPic;
                public String tvVerBigPic;
                public String tvBigPic;
                public int tvIsDownload;
                public String tvHorSmallPic;
                public String tvPic;
                public String tvVerPic;
                public int tvLanguage;
                public long tvUpdateTime;
                public int tvIsIntrest;
            }
        }
    }
}
