/*
 * Describes one ranked album: its codes, title, id, two poster sizes, play count, corner, fee
 * flags and priority. Implementing BaseMediaItemInfo lets it stand in for a generic media item.
 * The poster comes from the big picture, the name from the album title, and the category id from
 * CategoryUtil. Media id, description, both time fields, name color and album name return null,
 * and order returns 0.
 */
package com.cybenia.vod.moudle.rank.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.utils.CategoryUtil;

import java.io.Serializable;

public class RankVideos implements BaseMediaItemInfo, Serializable {

    private int cate_code;
    private int stat_code;
    private String album_title;
    private int album_id;
    private String ver_big_pic;
    private String ver_middle_pic;
    private int count;//播放量
    private int corner_type;
    private int fee;
    private int priority;
    private int vid;
    private int ottFee;

    public int getFee() {
        return fee;
    }

    public int getOttFee() {
        return ottFee;
    }

    public int getVid() {
        return vid;
    }

    /**
     * Lets a caller overwrite the code that came with the data; getCid follows whatever value is
     * stored here.
     */
    public void setCateCode(int cateCode) {
        cate_code = cateCode;
    }

    public int getCateCode() {
        return cate_code;
    }

    public String getAlbumTitle() {
        return album_title;
    }

    public int getAlbumId() {
        return album_id;
    }

    public String getAlbumBigPicUrl() {
        return ver_big_pic;
    }

    public String getAlbumMidPicUrl() {
        return ver_middle_pic;
    }

    public int getViewersCount() {
        return count;
    }

    @Override
    public String getMediaId() {
        // Null rather than an id; interface callers can reach the album id only through
        // getAlbumId.
        return null;
    }

    @Override
    public String getPosterUrl() {
        return getAlbumBigPicUrl();
    }

    @Override
    public String getName() {
        return getAlbumTitle();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public int getCid() {
        // Translated on every call rather than cached, so a later setCateCode takes effect at
        // once.
        return CategoryUtil.translateCateCodeId(cate_code);
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public String getTimeOrTotalSet() {
        return null;
    }

    @Override
    public SpannableString getNameColor() {
        return null;
    }

    @Override
    public String getAlbumName() {
        return null;
    }

    public int getStatCode() {
        return stat_code;
    }

    public void setStatCode(int statcode) {
        stat_code = statcode;
    }

    @Override
    public int getCorner_type() {
        return corner_type;
    }
}
