package com.cybenia.tv.vod.lib.model;

import androidx.annotation.Keep;

/**
 * The annotation is processed elsewhere; the fields stay plain public values.
 */
@Keep
public class PrivacyInfo {
    public String title;
    public String tips;
    public String content;
    /**
     * Version and the is_alert flag come back with the privacy text.
     */
    public int version;
    public int is_alert;
    public boolean user_agreement_btn;
    public boolean privacy_btn;
    public boolean third_info_btn;
    public boolean collect_info_btn;
    public boolean third_dir_btn;
    /**
     * The config reply (getPrivacyInfoData) wraps the same fields in data; the batch config
     * hands them over unwrapped.
     */
    public PrivacyInfo data;

}
