/*
 * Holds a card detail response: status, message, and a data block with card number, name, id and
 * ordered name-value detail rows.
 */
package com.cybenia.tv.vod.model;

import java.util.List;

public class WelfareDetailModel {

    public int status;

    public DataEntity data;
    public String message;

    public static class DataEntity {
        public String cardno;
        public String name;
        public int id;

        public List<DetailsEntity> details;

        public static class DetailsEntity {
            public String name;
            public String value;
            public int order;
        }
    }
}
