/*
 * Holds a status, a message and a DataEntity whose activityList holds activities. Each activity
 * has an id, name, poster, counts, a status and long startTime and endTime values, all as public
 * fields.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class ListWelfareModel {

    public String message;
    public DataEntity data;
    public int status;

    public static class DataEntity {
        public List<ActivityListEntity> activityList;

        public static class ActivityListEntity {

            public Object cardno;
            public long endTime;
            public int id;
            public int leftCount;
            public String name;
            public int order;
            public String poster;
            public long startTime;
            public int status;
            public int totalCount;
            public int type;
        }
    }
}
