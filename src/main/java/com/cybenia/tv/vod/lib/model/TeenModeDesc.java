/*
 * Response with status, message and a Data block carrying a channel id, version, title,
 * description and two watch-time values kept as text.
 */
package com.cybenia.tv.vod.lib.model;

@SuppressWarnings("unused")
public class TeenModeDesc {

    public int status;
    public Data data;
    public String message;

    public static class Data {

        public int teen_channel_id;
        public String watch_time_defaut;
        public int version;
        public String title;
        public String watch_time_period;
        public String desc;
    }
}
