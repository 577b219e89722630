/*
 * Holds a paged favourites response: status, message, and a data block with count, page, page size
 * and result entries, one per favourited title. ListHistroryPresenterImpl fills it from a GET
 * reply through GsonRequest and reads only data.result.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class VideoFavorListBeam {

    public int status;

    public DataEntity data;
    public String message;

    public static class DataEntity {
        public int count;
        public int page;
        public int pageSize;

        public List<ResultEntity> result;

        public static class ResultEntity {
            public int id;
            public int tvIsFee;
            public String tvName;
            public int ottFee;
            public int cornerType;
            public int cateCode;
            public String tvVerPic;
            public double score;
            public String tvDesc;
            public String tvHorSmallPic;
            public String likeCount;
            public int tvVerId;
            public List<Integer> secondCategoryCode;
        }
    }
}
