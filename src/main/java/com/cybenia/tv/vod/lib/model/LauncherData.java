/*
 * Holds status, message and a Data whose recommends list holds Recommend entries, each with a raw
 * parameter String beside a separate parameterObj, all as public fields with no logic.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class LauncherData {
    public int status;
    public String message;
    public Data data;

    public static class Parameter {
        public String topic_id;
        public String sid;
        public String cid;
        public String vid;
        public int fee;
        public String tv_name;
    }

    public static class Recommend {
        public int id;
        public String name;
        public String icon;
        public String imgUrl;
        public String parameter;
        public Parameter parameterObj;
        public int orderNumber;
        public int type;
    }

    public static class Data {
        public List<Recommend> recommends;
    }
}
