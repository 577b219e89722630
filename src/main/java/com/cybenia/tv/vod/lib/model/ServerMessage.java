/*
 * Holds a status, a message and a list of Data records, each with content, ids, names, a picture
 * URL and a parameter string; no code here links Parameter to Data.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ServerMessage {

    public int status;
    public ArrayList<Data> data;
    public String message;

    public static class Data {

        public String parameter;
        public String picUrl;
        public String createTime;
        public long id;
        public String name;
        public String type;
        public String content;

        @Override
        public String toString() {
            return content + "," + createTime + "," + id + "," + name + "," + picUrl + "," + type + "," + parameter;
        }
    }

    public static class Parameter{
        // 视频id
        public String videoId;
        // 专辑id
        public String albumId;
        // 类型
        public int dataType;
        // 标签id
        public String labelId;
        // 是否强弹
        public boolean isPopup = false;
    }

    /**
     * Reports the list size, or -1 when data is null, so an empty list and a missing one differ:
     * status 200, message ok and three entries give "200,ok,3".
     */
    @Override
    public String toString() {
        return status + "," + message + "," + (data == null ? -1 : data.size());
    }
}
