/*
 * Plain field holder for a server reply: a message, a status code and a list of Data items.
 * Parameter stands on its own, and Data keeps its parameter as a String.
 */
package com.cybenia.tv.vod.model;

import java.util.ArrayList;

public class ServerMessage {
    public String message;
    public int status;
    public ArrayList<Data> data;

    public static class Data {
        public long id;
        public String name;
        public String picUrl;
        public String type;
        public String parameter;
        public String createTime;
        public String content;
    }

    public static class Parameter {
        public int dataType;
        public String albumId;
        public String videoId;
        public String labelId;
    }
}
