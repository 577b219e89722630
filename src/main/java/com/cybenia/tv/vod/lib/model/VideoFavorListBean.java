/*
 * Models a paged favourites response: data carries page, count, pageSize and the list of short
 * ResultEntity title records, all public and unset until assigned.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class VideoFavorListBean {

    public DataEntity data;
    public String message;
    public int status;

    public static class DataEntity {

        public int page;
        public int count;
        public int pageSize;
        public List<ResultEntity> result;

        public static class ResultEntity {

            public int id;
            public String tvName;
            public String tvDesc;
            public int tvIsFee;
            public int cornerType;
            public int cateCode;
            public String tvVerPic;
            public String tvHorSmallPic;
            public String likeCount;
            /**
             * A double here, but a String in VideoDetailRecommend.DataEntity.
             */
            public double score;
            public int tvVerId;
            public int ottFee;

            public List<Integer> secondCategoryCode;
        }
    }
}
