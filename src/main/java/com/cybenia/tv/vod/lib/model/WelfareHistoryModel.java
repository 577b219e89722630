/*
 * Holds a welfare history response: a list of records, with an extend block carrying a count.
 * Through getItemType each record reports whether it is a content row or a header row.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class WelfareHistoryModel {
    public int status;
    public String message;
    public List<DataEntity> data;
    public Extend extend;

    public static class Extend {
        public int count;
    }

    public static class DataEntity {

        /**
         * ITEM_TYPE_CONTENT:内容
         * ITEM_TYPE_HEADER:头部
         */
        public static final int ITEM_TYPE_CONTENT = 1;
        public static final int ITEM_TYPE_HEADER = 2;

        public int activityId;
        public String activityName;
        public String poster;
        public String desc;
        public String cardno;
        public String passport;
        public int score;
        public int status;
        public long awardTime;
        public int totalCount;
        public int leftCount;
        public int type;
        /**
         * Every record starts as content; a header row must set itemType to ITEM_TYPE_HEADER
         * itself.
         */
        public int itemType = ITEM_TYPE_CONTENT;

        public int getItemType() {
            return itemType;
        }
    }
}
