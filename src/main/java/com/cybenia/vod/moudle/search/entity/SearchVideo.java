/*
 * Describes one search result album and adapts it to BaseMediaItemInfo so generic item views can
 * show it. Most fields are private strings with no setters. type, set through setType, decides
 * which poster URL getPosterUrl prefers. cid is stored as a string and parsed on demand by getCid.
 * Several interface methods return fixed values: order 0, no time and no name colour.
 */
package com.cybenia.vod.moudle.search.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;
import java.util.List;

public class SearchVideo implements Serializable, BaseMediaItemInfo {
    /**
     * Because type defaults to 0, an object whose type was never set is treated as a long video.
     */
    public static final int LONG_VIDEO = 0;
    public static final int SHORT_VIDEO = 1;

    private static final long serialVersionUID = 7710482439974363831L;
    /**
     * Kept apart from album_title: getName and getAlbumName return album_title, not this field.
     */
    public CharSequence displayName;
    private String album_id;
    private String album_title;
    private String tip;
    private String cate_code;
    private String ver_small_pic;
    private String ver_big_pic;
    private String hor_small_pic;
    private String hor_big_pic;
    private String latest_video_count;
    private String video_id;
    private String publish_time;
    private String score;
    private String total_video_count;
    private String year;
    private String main_actor;
    private String album_desc;
    private String play_count;
    private String video_tv_set_id;
    private String video_type;
    private int fee;
    private int ottFee;
    private long serialversionuid;
    private String cid;
    private int corner_type;
    private int type;//1 for short video
    private List<SearchAlbumVideo> videos;
    /**
     * The last fallback for the poster lookup. For types other than 0 and 1, it is preferred over
     * ver_big_pic.
     */
    private String posterUrl;
    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_tv_set_id() {
        return video_tv_set_id;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getPlay_count() {
        return play_count;
    }

    public String getScore() {
        return score;
    }

    public long getSerialversionuid() {
        return serialversionuid;
    }

    public String getCate_code() {
        return cate_code;
    }

    public String getLatest_video_count() {
        return latest_video_count;
    }

    public String getTip() {
        return tip;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getTotal_video_count() {
        return total_video_count;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public String getYear() {
        return year;
    }

    public int getFee() {
        return fee;
    }

    public int getOttFee() {
        return ottFee;
    }

    public String getMain_actor() {
        return main_actor;
    }

    public String getAlbum_desc() {
        return album_desc;
    }

    public String getVer_big_pic() {
        return ver_big_pic;
    }

    public String getHor_big_pic() {
        return hor_big_pic;
    }

    public String getVer_small_pic() {
        return ver_small_pic;
    }

    public String getHor_small_pic() {
        return hor_small_pic;
    }

    public List<SearchAlbumVideo> getVideos() {
        return videos;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    @Override
    public String getMediaId() {
        // The media id is the video id, not the album id.
        return getVideo_id();
    }

    @Override
    public String getPosterUrl() {
        //long video
        if (type == LONG_VIDEO) {
            // Long videos prefer vertical art: ver_big_pic, then ver_small_pic, then
            // hor_small_pic, each used only if non-null and non-empty, otherwise posterUrl. For
            // example, an empty ver_big_pic with a set ver_small_pic returns ver_small_pic.
            return (getVer_big_pic() != null && !getVer_big_pic().isEmpty()) ? getVer_big_pic() : (getVer_small_pic() != null && !getVer_small_pic().isEmpty()) ? getVer_small_pic() : (getHor_small_pic() != null && !getHor_small_pic().isEmpty()) ? getHor_small_pic() : (getHor_small_pic() != null && !getHor_small_pic().isEmpty()) ?
                    getHor_small_pic() : posterUrl;
        } else if(type == SHORT_VIDEO){//short video
            // Short videos prefer horizontal art: hor_big_pic, then hor_small_pic, otherwise
            // posterUrl, which may itself be null.
            return (getHor_big_pic() != null && !getHor_big_pic().isEmpty()) ? getHor_big_pic() : (getHor_small_pic() != null && !getHor_small_pic().isEmpty()) ? getHor_small_pic() : (getHor_big_pic() != null && !getHor_big_pic().isEmpty()) ? getHor_big_pic() : (getHor_small_pic() != null && !getHor_small_pic().isEmpty()) ?
                    getHor_small_pic() : posterUrl;
        } else {
            // Any other type uses posterUrl and falls back to ver_big_pic only when posterUrl is
            // null; an empty posterUrl is still returned.
            return posterUrl == null ? getVer_big_pic() : posterUrl;
        }
    }

    @Override
    public String getName() {
        return getAlbum_title();
    }

    @Override
    public String getDescription() {
        return getAlbum_desc();
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public int getCid() {
        // cid must hold a decimal integer, because Integer.parseInt throws NumberFormatException
        // when it is null or not numeric, for example after setCid("12a").
        return Integer.parseInt(cid);
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public String getTimeOrTotalSet() {
        // The tip string serves as the time or episode-count label.
        return getTip();
    }

    @Override
    public SpannableString getNameColor() {
        return null;
    }

    @Override
    public String getAlbumName() {
        return getAlbum_title();
    }

    @Override
    public int getCorner_type() {
        return corner_type;
    }

    /**
     * Entries of the videos list. It is a non-static inner class, so each instance refers to its
     * enclosing SearchVideo.
     */
    public class SearchAlbumVideo implements Serializable {
        private long tv_id;
        private long video_id;
        private String video_title;
        private String video_desc;
        private String video_order;

        public String getVideo_order() {
            return video_order;
        }

        public String getVideo_title() {
            return video_title;
        }

        public long getVideo_id() {
            return video_id;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public long getTv_id() {
            return tv_id;
        }
    }
}
