/*
 * Holds a response whose data gives a type and card number, and whose extend block gives rank,
 * activity id and total score.
 */
package com.cybenia.tv.vod.lib.model;

public class WelfareRequireModel {
    public int status;
    public String message;
    public ExtendEntity extend;
    public DataEntity data;

    public static class ExtendEntity {
        public int rank;
        public int activityId;
        public int totalScore;
    }

    public static class DataEntity {
        public int type;
        public String cardno;
    }
}
