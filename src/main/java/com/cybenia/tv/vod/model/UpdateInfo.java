/*
 * Holds an update check response: an outer message and status plus a Data part with its own
 * status, target version, md5, download URL, description and isDifference flag.
 */
package com.cybenia.tv.vod.model;

public class UpdateInfo {

    public static class Data {
        public int status;
        public String targetVersion;
        public String md5;
        public String downloadUrl;
        public String desc;
        public String isDifference;

        private int fileSize;
    }

    public Data data;
    public String message;
    public int  status;
}
