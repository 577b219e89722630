package com.cybenia.vod.moudle.play.entity;

import com.calmelia.tv.player.entity.PlayUrl;

import java.io.Serializable;
import java.util.List;

/**
 * The play information of one video: its album, category, video id, name, whether the user has
 * subscribed the album (is_sub 1), its corner mark (5 is free) and the streams by definition.
 */
public class ResponsePlayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long albumId;
    private int cid;
    private long video_id;
    private int cate_code;
    private String tv_name;
    private int is_sub;
    private int corner_type;
    private List<PlayUrl> playinfos;

    public long getAlbumId() {
        return albumId;
    }

    public int getCid() {
        return cid;
    }

    public long getVideo_id() {
        return video_id;
    }

    public int getCate_code() {
        return cate_code;
    }

    public String getTv_name() {
        return tv_name;
    }

    public int getIs_sub() {
        return is_sub;
    }

    public int getCorner_type() {
        return corner_type;
    }

    public List<PlayUrl> getPlayinfos() {
        return playinfos;
    }
}
