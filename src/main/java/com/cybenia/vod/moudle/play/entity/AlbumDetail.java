/*
 * Read-only record of one album's metadata: titles, description, people, dates, picture addresses,
 * category codes, pricing and capability flags. Every field except is_download has a matching
 * getter, and there are no setters, so values reach an instance only from outside its own methods.
 * Most flags are returned raw as int or String; the download flag alone is turned into a boolean
 * by getDownLoadValid.
 */
package com.cybenia.vod.moudle.play.entity;

import java.io.Serializable;

public class AlbumDetail implements Serializable {

    private static final long serialVersionUID = 303681680461164608L;

    private String album_title;
    private String album_desc;
    private String year;
    private int total_video_count;
    private int current_video_count;
    private String hor_big_pic;
    private String hor_middle_pic;
    private String hor_small_pic;
    private String ver_big_pic;
    private String ver_middle_pic;
    private String ver_small_pic;
    private String cate_code;
    private int cid;
    private String director;
    private String main_actor;
    private String actor;
    private String publish_time;
    private String language;
    private int isTrailer;
    private String tv_source;
    private String area;
    private long sid;
    /**
     * Score is kept as text, so a caller that compares or sorts by it must parse it first; a
     * missing value stays null.
     */
    private String score;
    private String genre;
    private int fee;
    private String area_id;
    private String is_sohu;
    private String sub_code;
    private int is_4k;
    private int is_4m;

    private int is_download;  //0 不可下载  1可下载

    /**
     * Assigns nothing, so a new instance has null strings and zero numbers, and getDownLoadValid()
     * is false because is_download starts at 0.
     */
    public AlbumDetail() {

    }

    /**
     * True only for exactly 1; 0 and any other value, such as 2 or -1, give false.
     */
    public boolean getDownLoadValid() {

        return is_download == 1;
    }

    /**
     * Unlike the download flag, these come back as raw ints, so each caller decides which values
     * count as set.
     */
    public int getIs_4k() {
        return is_4k;
    }

    public int getIs_4m() {
        return is_4m;
    }

    public String getSub_code() {
        return sub_code;
    }

    public String getIs_sohu() {
        return is_sohu;
    }

    public String getArea_id() {
        return area_id;
    }

    public int getFee() {
        return fee;
    }

    public String getGenre() {
        return genre;
    }

    public long getSid() {
        return sid;
    }

    public int getIsTrailer() {
        return isTrailer;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getTv_source() {
        return tv_source;
    }

    public String getCate_code() {
        return cate_code;
    }

    public int getCid() {
        return cid;
    }

    public String getAlbum_desc() {
        return album_desc;
    }

    public String getMain_actor() {
        return main_actor;
    }

    public String getArea() {
        return area;
    }

    public int getTotal_video_count() {
        return total_video_count;
    }

    public int getCurrent_video_count() {
        return current_video_count;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getYear() {
        return year;
    }

    public String getLanguage() {
        return language;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public String getHor_big_pic() {
        return hor_big_pic;
    }

    public String getVer_big_pic() {
        return ver_big_pic;
    }

    public String getVer_middle_pic() {
        return ver_middle_pic;
    }

    public String getHor_middle_pic() {
        return hor_middle_pic;
    }

    public String getVer_small_pic() {
        return ver_small_pic;
    }

    public String getHor_small_pic() {
        return hor_small_pic;
    }

    public String getScore() {
        return score;
    }

}
