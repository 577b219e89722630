/*
 * Plain data holder for an about-page response: a status and message plus a Data block with
 * version text, boolean flags named after buttons and privacy entries, and contact fields such as
 * phone and email.
 */
package com.cybenia.tv.vod.lib.model;

public class AboutInfo {

    public int status;
    public String message;
    public Data data;

    public static class Data {

        public String version;
        public String version_desc;
        public boolean third_info_btn;
        public boolean third_dir_btn;
        public boolean valsaro_privacy;
        public boolean child_privacy_btn;
        public boolean privacy_btn;
        public boolean user_agreement_btn;
        public boolean collect_info_btn;
        public boolean request_permission_btn;
        public String qq;
        public String weixin;
        public String weixin_qrcode;
        public String email;
        public String telephone;
    }
}
