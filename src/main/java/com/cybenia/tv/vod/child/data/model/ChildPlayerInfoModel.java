/*
 * Carries one set of ids, picture strings, a comment and a zoneId as plain mutable data, with
 * every field a String, including albumId, tvVerId and videoId, which are int in the collection
 * and history models. Getters return what the setters stored, and unset fields read null.
 */
package com.cybenia.tv.vod.child.data.model;

public class ChildPlayerInfoModel {

    /**
     * Kept as text; turning it into the int used by the other models needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric input such as "12a".
     */
    private String albumId;
    private String tvVerId;
    private String albumExtendsPic_320_180;
    private String albumExtendsPic_480_660;
    private String albumExtendsPic_640_360;
    private String comment;
    private String videoId;
    private String zoneId;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTvVerId() {
        return tvVerId;
    }

    public void setTvVerId(String tvVerId) {
        this.tvVerId = tvVerId;
    }

    public String getAlbumExtendsPic_320_180() {
        return albumExtendsPic_320_180;
    }

    public void setAlbumExtendsPic_320_180(String albumExtendsPic_320_180) {
        this.albumExtendsPic_320_180 = albumExtendsPic_320_180;
    }

    public String getAlbumExtendsPic_480_660() {
        return albumExtendsPic_480_660;
    }

    public void setAlbumExtendsPic_480_660(String albumExtendsPic_480_660) {
        this.albumExtendsPic_480_660 = albumExtendsPic_480_660;
    }

    public String getAlbumExtendsPic_640_360() {
        return albumExtendsPic_640_360;
    }

    public void setAlbumExtendsPic_640_360(String albumExtendsPic_640_360) {
        this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
