/*
 * Base entry for a user's media records that implements BaseMediaItemInfo and Serializable. It
 * stores ids, a poster URL, picture URLs, a video type and two fee flags. Most interface getters
 * return null or 0, so subclasses such as Subscribe override only what they need to expose.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import android.text.SpannableString;

import com.cybenia.vod.entity.BaseMediaItemInfo;

import java.io.Serializable;

public class UserRecord implements BaseMediaItemInfo, Serializable {

    private static final long serialVersionUID = -3676117806260927909L;
    private long videoId;
    private long categoryId;
    private long subjectId;
    private long cateCode;
    private String posterUrl;
    /**
     * Protected so subclasses can read and write these directly without the setters.
     */
    protected int videoType;
    protected String videoVerPic;
    protected String videoHorPic;
    private int corner_type;
    /**
     * Both fee flags start at 0 until a setter changes them.
     */
    private int tvIsFee = 0;
    private int ottFee = 0;

    @Override
    public int getCorner_type() {
        return corner_type;
    }

    public void setCorner_type(int corner_type) {
        this.corner_type = corner_type;
    }

    public int getTvIsFee() {
        return tvIsFee;
    }

    public void setTvIsFee(int tvIsFee) {
        this.tvIsFee = tvIsFee;
    }

    public int getOttFee() {
        return ottFee;
    }

    public void setOttFee(int ottFee) {
        this.ottFee = ottFee;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCateCode() {
        return cateCode;
    }

    public void setCateCode(long cateCode) {
        this.cateCode = cateCode;
    }

    /**
     * Narrows the long categoryId to int. Values outside the int range wrap, for example
     * 4294967297 becomes 1.
     */
    @Override
    public int getCid() {
        return (int) categoryId;
    }

    @Override
    public SpannableString getNameColor() {
        return null;
    }

    /**
     * Null unless a subclass overrides it, as Subscribe does, so callers must handle a null name.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public String getMediaId() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public String getAlbumName() {
        return null;
    }

    @Override
    public String getTimeOrTotalSet() {
        return null;
    }

    /**
     * Default order 0; Subscribe returns its stored order instead.
     */
    @Override
    public int getOrder() {
        return 0;
    }

    public int getVideoType() {
        return videoType;
    }

    /**
     * The parameter named contentType is stored into videoType.
     */
    public void setVideoType(int contentType) {
        this.videoType = contentType;
    }

    public String getVideoHorPic() {
        return videoHorPic;
    }

    public void setVideoHorPic(String videoHorPic) {
        this.videoHorPic = videoHorPic;
    }

    public String getVideoVerPic() {
        return videoVerPic;
    }

    public void setVideoVerPic(String videoVerPic) {
        this.videoVerPic = videoVerPic;
    }

    /**
     * Values for videoType: 1 marks long and 0 marks short. They are static but not final.
     */
    public static int LONG_VIDEO = 1;
    public static int SHORT_VIDEO = 0;
}
