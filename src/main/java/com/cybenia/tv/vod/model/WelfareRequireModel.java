/*
 * Holds a response giving a card number and type in data, with the related activity id in extend.
 */
package com.cybenia.tv.vod.model;

public class WelfareRequireModel {

    public int status;

    public DataEntity data;
    public String message;

    public ExtendEntity extend;

    public static class DataEntity {
        public String cardno;
        public int type;
    }

    public static class ExtendEntity {
        public int activityId;
    }
}
