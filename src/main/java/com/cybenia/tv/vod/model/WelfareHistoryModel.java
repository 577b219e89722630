/*
 * Holds a response listing award records, each with card number, type, activity id and name,
 * status, description, passport and a long award time.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class WelfareHistoryModel {

    public int status;
    public String message;

    public List<DataEntity> data;

    public static class DataEntity {
        public String cardno;
        public int type;
        public int activityId;
        public int status;
        public String activityName;
        public String desc;
        public String passport;
        public long awardTime;
    }
}
