/*
 * Holds status, message, an Extend with rank and totalScore, and a DataEntity whose activityList
 * describes individual activities, all as public fields with no logic.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class ListWelfareModel {

    /**
     * Codes 1 to 4. Nothing here ties them to a field. ActivityListEntity.status reads 0 when
     * unset, which matches none of them.
     */
    public static final int STATUS_NOT_START = 1;//未开始
    public static final int STATUS_RECEIVED = 2;//已领取
    public static final int STATUS_SELL_OVER = 3;//领取完
    public static final int STATUS_OVER = 4;//已结束

    public static final int LOCATION_BANNER = 1;

    public DataEntity data;
    public String message;
    public Extend extend;
    public int status;

    public static class DataEntity {

        public List<ActivityListEntity> activityList;

        public static class ActivityListEntity {
            public Object cardno;
            public int leftCount;
            public long endTime;
            public int totalCount;
            public String name;
            public int status;
            public int id;
            public int order;
            public long startTime;
            public String poster;
            public int type;
            public int score;
            public int location;
        }
    }

    public static class Extend {

        public int rank;
        public int totalScore;
    }
}
