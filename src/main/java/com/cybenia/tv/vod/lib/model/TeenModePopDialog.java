/*
 * Holds a status, message and data block with a teen-mode pop-up's title, text, channel id,
 * version and frequencies.
 */
package com.cybenia.tv.vod.lib.model;

public class TeenModePopDialog {

    public int status;
    public String message;
    public Data data;

    public static class Data {
        public String title;
        public String pop_text;
        public int teen_channel_id;
        public int version;
        public int frequency;
        public int frequency_2;
    }

}
