/*
 * Serializable album data for a play record: an id, a horizontal picture, a category code and a
 * title, all strings with getters and setters.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.io.Serializable;

public class PlayRecordAlbum implements Serializable {
    private static final long serialVersionUID = 1L;

    private String album_id;
    private String album_hor_pic;
    private String cate_code;
    private String album_title;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_hor_pic() {
        return album_hor_pic;
    }

    public void setAlbum_hor_pic(String album_hor_pic) {
        this.album_hor_pic = album_hor_pic;
    }

    public String getCate_code() {
        return cate_code;
    }

    /**
     * The parameter is named category_id but writes cate_code, so getCate_code returns whatever is
     * passed here.
     */
    public void setCate_code(String category_id) {
        this.cate_code = category_id;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

}
