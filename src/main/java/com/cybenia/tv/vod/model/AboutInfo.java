/*
 * Holds a status int, a message and a nested Data record of strings, all as public fields with no
 * logic.
 */
package com.cybenia.tv.vod.model;

public class AboutInfo {
    public String message;
    public int status;
    public Data data;

    public static class Data {
        public String version;
        public String qq;

        public String weixin;
        public String weixin_qrcode;


        public String telephone;
        public String email;
        public String version_desc;
    }
}
