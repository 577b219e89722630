/*
 * Serializable record of one played video: id, title, two picture strings, episode, period, a URL,
 * a length, a tv_id, a source code, and nested attachment and album objects. Some getter and
 * setter names differ from the fields they touch, and tv_length, tv_id, source and video_ver_pic
 * can only be read, not set, through this class.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.io.Serializable;

public class PlayRecord implements Serializable {

    private static final long serialVersionUID = -3660298769255984303L;
    private int video_id;
    private String video_title;

    private String video_hor_pic;
    private String video_ver_pic;
    private String episode;
    private String period;
    private PlayRecordAttachment attachment;
    private PlayRecordAlbum album;

    /**
     * Exposed as getTv_url and setTv_url, not under the field's own name.
     */
    private String video_url;

    /**
     * Exposed as getTime_length, which returns a long, and this class has no setter for it.
     */
    private long tv_length;
    
    private int tv_id;

    private int source;

    public int getTv_id() {
        return tv_id;
    }

    public int getSource() {
        return source;
    }

    public String getEpisode() {
        return episode;
    }

    /**
     * The parameter is named play_order but writes episode, and setPeriod likewise writes period
     * from play_period.
     */
    public void setEpisode(String play_order) {
        this.episode = play_order;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String play_period) {
        this.period = play_period;
    }

    public PlayRecordAlbum getAlbum() {
        return album;
    }

    public void setAlbum(PlayRecordAlbum album) {
        this.album = album;
    }

    public String getTv_url() {
        return video_url;
    }

    public void setTv_url(String tv_url) {
        video_url = tv_url;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public PlayRecordAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PlayRecordAttachment attachment) {
        this.attachment = attachment;
    }

    public String getVideo_hor_pic() {
        return video_hor_pic;
    }

    public void setVideo_hor_pic(String video_hor_pic) {
        this.video_hor_pic = video_hor_pic;
    }

    /**
     * Static accessor that returns the serialization id constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public long getTime_length() {
        return tv_length;
    }

    public String getVideo_ver_pic() {
        return video_ver_pic;
    }
}
