/*
 * Holds a welfare detail response: status, message and one record with card number, poster, score,
 * start and end time, total and left counts, and an ordered list of named detail values.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class WelfareDetailModel {
    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        public String cardno;
        public String poster;
        public String name;
        public int score;
        public long startTime;
        public long endTime;
        public int totalCount;
        public int leftCount;
        public int status;
        public int id;
        public int type;
        public int exchangeTimes;
        public List<DetailsEntity> details;

        public static class DetailsEntity {
            public String value;
            public String name;
            public int order;
        }
    }
}
