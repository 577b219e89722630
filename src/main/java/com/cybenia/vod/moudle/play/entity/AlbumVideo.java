/*
 * Read-mostly record of one video in an album: titles and descriptions, per-quality identifiers,
 * URLs and file sizes, episode and play-address lists, and site details. Getters return field
 * values as stored, and only cid and play_order can be changed through setters. getTvFee turns the
 * textual fee flag into an int. getOrder returns a fixed null rather than reading any field.
 */
package com.cybenia.vod.moudle.play.entity;

import com.calmelia.tv.player.entity.PlayUrl;

import java.io.Serializable;
import java.util.List;

public class AlbumVideo implements Serializable {

    private static final long serialVersionUID = 1224325219397870126L;

    private String tv_id;
    private String video_title;
    private String video_desc;
    private String video_order;
    private String norVid;
    private String highVid;
    private String superVid;
    private String url_nor;
    private String url_high;
    private String url_super;
    private String hor_pic;
    private int cid;

    private String tv_length;
    private String video_period;
    private String file_size_high;
    private String file_size_super;
    private String downloadurl;
    private String video_id;
    private List<EP> eP;
    private String year;
    private String month;
    private String tvIsFee;
    private String site;
    private String site_name;
    private String play_order;
    /**
     * The element type comes from the player library's entity package; getPlayinfos returns this
     * list itself, and it may be null.
     */
    private List<PlayUrl> playinfos;

    /**
     * Static accessor for the serialization version constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getHor_pic() {
        return hor_pic;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public String getTv_id() {
        return tv_id;
    }

    public String getVideo_order() {
        return video_order;
    }

    public String getVideo_id() {
        return video_id;
    }

    public List<EP> geteP() {
        return eP;
    }

    public String getUrl_high() {
        return url_high;
    }

    public String getFile_size_high() {
        return file_size_high;
    }

    public String getHighVid() {
        return highVid;
    }

    public String getSuperVid() {
        return superVid;
    }

    public String getTv_length() {
        return tv_length;
    }

    public String getFile_size_super() {
        return file_size_super;
    }

    public String getUrl_super() {
        return url_super;
    }

    public String getUrl_nor() {
        return url_nor;
    }

    public String getNorVid() {
        return norVid;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public List<PlayUrl> getPlayinfos() {
        return playinfos;
    }

    public String getVideo_period() {
        return video_period;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getSite() {
        return site;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getPlay_order() {
        return play_order;
    }

    public void setPlay_order(String play_order) {
        this.play_order = play_order;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }

    /**
     * Null or empty text gives 0. Any other text must be a plain decimal int: "1" gives 1, while
     * "1.0" or " 1" makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public int getTvFee() {
        return tvIsFee != null && !tvIsFee.isEmpty() ? Integer.parseInt(tvIsFee) : 0;
    }

    /**
     * Always returns null; the stored order values are read through getVideo_order and
     * getPlay_order.
     */
    public String getOrder() {
        return null;
    }
}
