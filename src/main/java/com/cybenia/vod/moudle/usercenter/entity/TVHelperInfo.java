/*
 * Read-only text and picture URL pair; with no setters, both fields stay null unless filled by
 * reflection.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class TVHelperInfo {
    private String content;
    private String pic_url;

    public String getContent() {
        return content;
    }

    public String getPic_url() {
        return pic_url;
    }
}
