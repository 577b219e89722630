/*
 * Holds one collected video as read-only data: an int id, a title, three picture strings, an
 * episode and a period string, a play URL, an int length, and nested attachment and album objects.
 * Each field has only a getter, and each getter returns its field unchanged, so a field that was
 * never set reads as null or 0.
 */
package com.cybenia.vod.moudle.usercenter.entity;

public class CollectionRecord {

    private int video_id;
    private String video_title;

    private String hor_big_pic;
    private String hor_small_pic;
    private String episode;
    private String period;
    private CollectionRecordAttachment attachment;
    private CollectionRecordAlbum album;

    private String video_url;

    /**
     * An int here, while PlayRecord keeps its length in a long.
     */
    private int time_length;

    private String ver_small_pic;

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getHor_big_pic() {
        return hor_big_pic;
    }

    public String getHor_small_pic() {
        return hor_small_pic;
    }

    public String getEpisode() {
        return episode;
    }

    public String getPeriod() {
        return period;
    }

    public CollectionRecordAttachment getAttachment() {
        return attachment;
    }

    public CollectionRecordAlbum getAlbum() {
        return album;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getTime_length() {
        return time_length;
    }

    public String getVer_small_pic() {
        return ver_small_pic;
    }

}
