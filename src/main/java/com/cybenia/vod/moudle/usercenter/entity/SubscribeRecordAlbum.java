/*
 * Flat record of a subscribed album, with a nested SubscribeRecordVideo in video. Fields and
 * accessors keep snake_case names, so renaming either side breaks anything that matches on those
 * names. Several values are typed differently from the matching fields in Subscribe, so copying
 * between the two needs conversion.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class SubscribeRecordAlbum {
    private int cate_code;
    private int album_id;
    private String album_title;
    private int pl_order;
    private String pl_lssue_time;
    private String album_hor_pic;
    private String album_ver_pic;
    /**
     * A String here, while Subscribe.totalTimeLength is a long, so copying requires parsing that
     * fails on non-numeric text.
     */
    private String time_length;
    private int total_sets;
    private int remind_count;
    private int type;
    /**
     * Held as a String, whereas Subscribe.favorId is a long. Converting needs Long.parseLong,
     * which throws on empty or non-numeric values.
     */
    private String favorite_id;
    /**
     * Stays null until setVideo is called; getVideo returns whatever reference was set, without
     * copying.
     */
    private SubscribeRecordVideo video;
    private String addTime;

    /**
     * Leaves every int at 0 and every reference field null.
     */
    public SubscribeRecordAlbum() { }

    public int getCate_code() {
        return cate_code;
    }

    public void setCate_code(int cate_code) {
        this.cate_code = cate_code;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public int getPl_order() {
        return pl_order;
    }

    public void setPl_order(int pl_order) {
        this.pl_order = pl_order;
    }

    public String getPl_lssue_time() {
        return pl_lssue_time;
    }

    public void setPl_lssue_time(String pl_lssue_time) {
        this.pl_lssue_time = pl_lssue_time;
    }

    public String getAlbum_hor_pic() {
        return album_hor_pic;
    }

    public void setAlbum_hor_pic(String album_hor_pic) {
        this.album_hor_pic = album_hor_pic;
    }

    public int getTotal_sets() {
        return total_sets;
    }

    public void setTotal_sets(int total_sets) {
        this.total_sets = total_sets;
    }

    public int getRemind_count() {
        return remind_count;
    }

    public void setRemind_count(int remind_count) {
        this.remind_count = remind_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public SubscribeRecordVideo getVideo() {
        return video;
    }

    public void setVideo(SubscribeRecordVideo video) {
        this.video = video;
    }

    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public String getAlbum_ver_pic() {
        return album_ver_pic;
    }

    public void setAlbum_ver_pic(String album_ver_pic) {
        this.album_ver_pic = album_ver_pic;
    }
}
