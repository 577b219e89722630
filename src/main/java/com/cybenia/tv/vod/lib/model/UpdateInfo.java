/*
 * Update-check response whose nested Data has its own status, separate from the outer one, plus a
 * download URL, target version, descriptions and an md5 string.
 */
package com.cybenia.tv.vod.lib.model;

@SuppressWarnings("unused")
public class UpdateInfo {

    public int status;
    public Data data;
    public String message;

    public static class Data {

        public String downloadUrl;
        public int status;
        public String isDifference;
        public String targetVersion;
        public String newDesc;
        public String desc;
        public String md5;
        private int fileSize;
    }
}
