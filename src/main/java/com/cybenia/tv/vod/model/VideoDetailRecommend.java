/*
 * Serializable holder for recommended-video data: a message, a status and a list of DataEntity
 * records, each a flat set of text, number and flag fields with getters and a few setters. Because
 * both classes implement Serializable, a whole reply can be written to a stream or put in a Bundle
 * in one piece. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * adding or removing a field makes earlier serialized copies fail to read back with
 * InvalidClassException.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/***
 * 播放页中推荐视频数据
 */
public class VideoDetailRecommend implements Serializable{
    private String message;
    private int status;
    /**
     * Null until setData is called; getData hands back this same list, so changes made through it
     * show up here.
     */
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The status is an int and reads 0 when it was never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying it, so the caller and this object share it.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, since serializing the outer object writes every element of data, and
     * a non-serializable element would raise NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        /**
         * Primitive fields such as cateCode default to 0 or false, so a value that was never set
         * cannot be told apart from a real zero.
         */
        private int cateCode;
        private String act;
        private int kisSeriesId;
        /**
         * Typed Object, like commont, directors, labelFirst and showDate, so callers must check
         * the runtime type before casting. Serialization also fails if any of these holds a
         * non-serializable value.
         */
        private Object actors;
        /**
         * The albumExtendsPic fields are all Strings that stay null until set, and only
         * albumExtendsPic_640_360 has a setter.
         */
        private String albumExtendsPic_120_160;
        private String albumExtendsPic_130_75;
        private String albumExtendsPic_144_144;
        private String albumExtendsPic_160_90;
        private String albumExtendsPic_170_110;
        private String albumExtendsPic_170_225;
        private String albumExtendsPic_240_180;
        private String albumExtendsPic_240_330;
        private String albumExtendsPic_320_180;
        private String albumExtendsPic_640_360;
        private String albumExtendsPic_80_60;
        /**
         * Spelled in lower case, unlike its neighbours, so code that looks it up by name, such as
         * reflection or a name-matching parser, must use this exact spelling.
         */
        private String albumextendspic_1920_1080;
        private String areaName;
        private Object commont;
        private int cornerType;
        private int dayPlayCount;
        private String director;
        private Object directors;
        private String genreName;
        private boolean hasTrailer;
        private int id;
        private boolean isLiked;
        /**
         * issueTime, tvApplicationUpdateTime and tvUpdateTime are long, so values beyond the int
         * range fit without overflow.
         */
        private long issueTime;
        private Object labelFirst;
        /**
         * latestVideoCount and likeCount are Strings, so callers parse them before doing
         * arithmetic; a null or non-numeric value makes Integer.parseInt throw.
         */
        private String latestVideoCount;
        private String likeCount;
        private int ottFee;
        private int playCount;
        private int relationOrder;
        private float score;
        private Object showDate;
        private int trailerCount;
        private int trailerId;
        private long tvApplicationUpdateTime;
        private int tvAreaId;
        private String tvBigPic;
        private String tvDesc;
        private int tvEffective;
        private String tvHorBigPic;
        private String tvHorSmallPic;
        private int tvIsDownload;
        private int tvIsFee;
        private int tvIsIntrest;
        private int tvLanguage;
        private String tvName;
        private String pgcProducer;
        private String tvPic;
        private int tvSets;
        private String tvSmallPic;
        private long tvUpdateTime;
        private String tvVerBigPic;
        private int tvVerId;
        private String tvVerPic;
        private String tvVerSmallPic;
        private int tvYear;
        /**
         * Returned and stored by reference, like versionIds, so callers of the getter and setter
         * share the list with this object.
         */
        private List<Integer> secondCategoryCode;
        private List<Integer> versionIds;
        private String smallPhoto;

        /**
         * Getters return the fields directly, and fields without a setter, such as act, cannot be
         * changed through this class's methods.
         */
        public String getAct() {
            return act;
        }

        public Object getActors() {
            return actors;
        }

        public String getAlbumExtendsPic_120_160() {
            return albumExtendsPic_120_160;
        }

        public String getAlbumExtendsPic_130_75() {
            return albumExtendsPic_130_75;
        }

        public String getAlbumExtendsPic_144_144() {
            return albumExtendsPic_144_144;
        }

        public String getAlbumExtendsPic_160_90() {
            return albumExtendsPic_160_90;
        }

        public String getAlbumExtendsPic_170_110() {
            return albumExtendsPic_170_110;
        }

        public String getAlbumExtendsPic_170_225() {
            return albumExtendsPic_170_225;
        }

        public String getAlbumExtendsPic_240_180() {
            return albumExtendsPic_240_180;
        }

        public String getAlbumExtendsPic_240_330() {
            return albumExtendsPic_240_330;
        }

        public String getAlbumExtendsPic_320_180() {
            return albumExtendsPic_320_180;
        }

        public String getAlbumExtendsPic_640_360() {
            return albumExtendsPic_640_360;
        }

        public void setAlbumExtendsPic_640_360(String albumExtendsPic_640_360) {
            this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
        }

        public String getAlbumExtendsPic_80_60() {
            return albumExtendsPic_80_60;
        }

        public String getAlbumextendspic_1920_1080() {
            return albumextendspic_1920_1080;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCateCode() {
            return cateCode;
        }

        /**
         * Setters assign without checks, so any int, including a negative one, is accepted.
         */
        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public Object getCommont() {
            return commont;
        }

        public int getCornerType() {
            return cornerType;
        }

        public void setCornerType(int cornerType) {
            this.cornerType = cornerType;
        }

        public int getDayPlayCount() {
            return dayPlayCount;
        }

        public String getDirector() {
            return director;
        }

        public Object getDirectors() {
            return directors;
        }

        public String getGenreName() {
            return genreName;
        }

        /**
         * Boolean getters keep the is prefix in front of the field name, which gives isHasTrailer
         * and isIsLiked.
         */
        public boolean isHasTrailer() {
            return hasTrailer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public long getIssueTime() {
            return issueTime;
        }

        public int getKisSeriesId() {
            return kisSeriesId;
        }

        public Object getLabelFirst() {
            return labelFirst;
        }

        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        /**
         * Accepts null and any text; nothing here checks that the value is numeric.
         */
        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public int getOttFee() {
            return ottFee;
        }

        public void setOttFee(int ottFee) {
            this.ottFee = ottFee;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public int getRelationOrder() {
            return relationOrder;
        }

        public float getScore() {
            return score;
        }

        /**
         * The int argument widens to float on assignment, so setScore(8) stores 8.0f and getScore
         * then returns 8.0.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public Object getShowDate() {
            return showDate;
        }

        public int getTrailerCount() {
            return trailerCount;
        }

        public int getTrailerId() {
            return trailerId;
        }

        public long getTvApplicationUpdateTime() {
            return tvApplicationUpdateTime;
        }

        /**
         * tvAreaId is an int and areaName is a String; they are separate fields, and nothing here
         * keeps them consistent.
         */
        public int getTvAreaId() {
            return tvAreaId;
        }

        public String getTvBigPic() {
            return tvBigPic;
        }

        public String getTvDesc() {
            return tvDesc;
        }

        public void setTvDesc(String tvDesc) {
            this.tvDesc = tvDesc;
        }

        public int getTvEffective() {
            return tvEffective;
        }

        public String getTvHorBigPic() {
            return tvHorBigPic;
        }

        public String getTvHorSmallPic() {
            return tvHorSmallPic;
        }

        public int getTvIsDownload() {
            return tvIsDownload;
        }

        /**
         * tvIsFee is an int, not a boolean, and this class sets no meaning for its values.
         */
        public int getTvIsFee() {
            return tvIsFee;
        }

        public void setTvIsFee(int tvIsFee) {
            this.tvIsFee = tvIsFee;
        }

        public int getTvIsIntrest() {
            return tvIsIntrest;
        }

        public int getTvLanguage() {
            return tvLanguage;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public String getPgcProducer() {
            return pgcProducer;
        }

        public void setPgcProducer(String pgcProducer) {
            this.pgcProducer = pgcProducer;
        }

        public String getTvPic() {
            return tvPic;
        }

        public int getTvSets() {
            return tvSets;
        }

        public String getTvSmallPic() {
            return tvSmallPic;
        }

        public long getTvUpdateTime() {
            return tvUpdateTime;
        }

        public void setTvUpdateTime(long tvUpdateTime) {
            this.tvUpdateTime = tvUpdateTime;
        }

        public String getTvVerBigPic() {
            return tvVerBigPic;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public void setTvVerId(int tvVerId) {
            this.tvVerId = tvVerId;
        }

        public String getTvVerPic() {
            return tvVerPic;
        }

        public void setTvVerPic(String tvVerPic) {
            this.tvVerPic = tvVerPic;
        }

        public String getTvVerSmallPic() {
            return tvVerSmallPic;
        }

        public int getTvYear() {
            return tvYear;
        }

        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }

        public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
            this.secondCategoryCode = secondCategoryCode;
        }

        /**
         * With no setter, outside code can alter this list only through the reference returned
         * here, and only once that reference is non-null.
         */
        public List<Integer> getVersionIds() {
            return versionIds;
        }

        /**
         * smallPhoto, like every String field, may be null, so callers should check it before use.
         */
        public String getSmallPhoto() {
            return smallPhoto;
        }

        public void setSmallPhoto(String smallPhoto) {
            this.smallPhoto = smallPhoto;
        }
    }
}
