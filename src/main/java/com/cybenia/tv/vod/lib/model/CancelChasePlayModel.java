/*
 * Public fields hold a status, a message and a data block with a result string.
 */
package com.cybenia.tv.vod.lib.model;

public class CancelChasePlayModel {

    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity {

        /**
         * A String, so callers test it as text rather than as a boolean.
         */
        public String result;
    }
}
