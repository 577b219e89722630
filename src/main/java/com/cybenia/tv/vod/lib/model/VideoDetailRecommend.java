/*
 * Holds one recommendation response in memory: a status code, a message and a list of DataEntity
 * items, each a flat record of one title's names, picture strings, counters, flags and timestamps.
 * Nothing is computed: each getter hands back its field as stored and each setter overwrites it,
 * with no checks or defaults, so ints read 0, booleans false and references null until assigned.
 * The fields are public, so callers can bypass the accessors, and only some DataEntity fields have
 * setters.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for a detail page's recommendation list, carrying the payload list plus a status
 * code and message. It and the nested DataEntity implement Serializable.
 */
public class VideoDetailRecommend implements Serializable {

    /**
     * The list object itself is kept, not a copy: getData returns this same reference and setData
     * stores the caller's reference, so a change made on either side is seen by the other. It is
     * null until set, so callers must check before iterating.
     */
    public List<DataEntity> data;
    public String message;
    /**
     * Plain int with no constants for its values in this class; it reads 0 before anything sets
     * it, so 0 cannot be told apart from an unset status.
     */
    public int status;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so an instance holds no link to an enclosing VideoDetailRecommend and
     * can be stored or serialized on its own. Neither class declares a serialVersionUID, so the
     * JVM derives one from the class shape; adding, removing or retyping a field changes it and
     * makes previously serialized copies fail to load.
     */
    public static class DataEntity implements Serializable {

        public int id;
        public String tvName;
        public String tvDesc;
        /**
         * tvIsFee, tvEffective and the other tvIs flags are ints, not booleans, and this class
         * gives no meaning to particular values, so compare them against the codes the caller
         * expects.
         */
        public int tvIsFee;
        public int tvEffective;
        public int cornerType;
        public int cateCode;
        public String tvVerPic;
        public String tvHorSmallPic;
        /**
         * Each albumExtendsPic field is a separate String slot for the number pair in its name;
         * none falls back to another, so one left unset stays null even when a neighbouring slot
         * is filled.
         */
        public String albumExtendsPic_170_225;
        public String albumExtendsPic_240_180;
        public String albumExtendsPic_240_330;
        public String albumExtendsPic_640_360;
        /**
         * likeCount, like score, doubanScore and latestVideoCount, is a String, so numeric use
         * needs parsing, and Integer.parseInt throws on null or non-numeric text;
         * VideoFavorListBean.ResultEntity keeps score as a double instead.
         */
        public String likeCount;
        public String albumExtendsPic_120_160;
        public String albumExtendsPic_80_60;
        public String albumExtendsPic_160_90;
        /**
         * Spelled in lower case, unlike its siblings, and its getter getAlbumextendspic_1920_1080
         * follows that spelling, so a rename must change both.
         */
        public String albumextendspic_1920_1080;
        public String albumExtendsPic_130_75;
        public String albumExtendsPic_170_110;
        public String albumExtendsPic_144_144;
        public String albumExtendsPic_320_180;
        public String doubanScore;
        public int trailerCount;
        public String scoreSource;
        public int tType;
        public String pgcProducer;
        public String smallPhoto;
        public String tvSmallPic;
        public String tvBigPic;
        public String tvVerSmallPic;
        public String tvVerBigPic;
        public String tvHorBigPic;
        public int tvYear;
        public String tvPic;
        public int tvAreaId;
        public int tvSets;
        public String genreName;
        public int paySeparate;
        public int tvIsEarly;
        public int dayPlayCount;
        public String areaName;
        public int ottFee;
        public int tvIsIntrest;
        public String showDate;
        /**
         * directors, actors, labelFirst and commont are typed Object, so their runtime type is
         * whatever was assigned and readers must check with instanceof before casting; a
         * non-serializable object stored here makes serializing the entity throw
         * NotSerializableException.
         */
        public Object directors;
        public int tvVerId;
        public int tvIsDownload;
        public int playCount;
        public int tvLanguage;
        public Object actors;
        public String act;
        public Object labelFirst;
        public int kisSeriesId;
        public long issueTime;
        public Object commont;
        public boolean hasTrailer;
        public int trailerId;
        public String latestVideoCount;
        public int cateCodeFirst;
        public String score;
        public long tvUpdateTime;
        public long tvApplicationUpdateTime;
        public boolean isLiked;
        public int relationOrder;
        public String trackPosition;
        public int recommendStrategyId;
        /**
         * secondCategoryCode and versionIds hold boxed Integers, so a null element unboxed into an
         * int throws NullPointerException; the lists are kept by reference and may themselves be
         * null.
         */
        public List<Integer> secondCategoryCode;
        public String tvComment;
        public String director;
        public int useTicket;
        public List<Integer> versionIds;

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

        public Object getCommont() {
            return commont;
        }

        public int getCornerType() {
            return cornerType;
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

        public String getDoubanScore() {
            return doubanScore;
        }

        public String getGenreName() {
            return genreName;
        }

        public int getId() {
            return id;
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

        public int getOttFee() {
            return ottFee;
        }

        public String getPgcProducer() {
            return pgcProducer;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getRecommendStrategyId() {
            return recommendStrategyId;
        }

        public int getRelationOrder() {
            return relationOrder;
        }

        public String getScore() {
            return score;
        }

        public String getScoreSource() {
            return scoreSource;
        }

        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }

        /**
         * Declared to return Object although showDate is a String, so callers must cast to use
         * String methods.
         */
        public Object getShowDate() {
            return showDate;
        }

        public String getSmallPhoto() {
            return smallPhoto;
        }

        /**
         * Under the JavaBeans rule that a name starting with two capitals keeps its case, getTType
         * and setTType define a property named TType, not tType.
         */
        public int getTType() {
            return tType;
        }

        public String getTrackPosition() {
            return trackPosition;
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

        public int getTvAreaId() {
            return tvAreaId;
        }

        public String getTvBigPic() {
            return tvBigPic;
        }

        public String getTvComment() {
            return tvComment;
        }

        public String getTvDesc() {
            return tvDesc;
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

        public int getTvIsEarly() {
            return tvIsEarly;
        }

        public int getTvIsFee() {
            return tvIsFee;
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

        public String getTvVerBigPic() {
            return tvVerBigPic;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public String getTvVerPic() {
            return tvVerPic;
        }

        public String getTvVerSmallPic() {
            return tvVerSmallPic;
        }

        public int getTvYear() {
            return tvYear;
        }

        public List<Integer> getVersionIds() {
            return versionIds;
        }

        public boolean isHasTrailer() {
            return hasTrailer;
        }

        /**
         * Named isIsLiked because the field itself is isLiked; JavaBeans-style tools therefore see
         * a property called isLiked, whereas a getter named isLiked would define a property called
         * liked.
         */
        public boolean isIsLiked() {
            return isLiked;
        }

        /**
         * Setters exist only for some fields; a field without one, such as paySeparate or
         * useTicket, can only be written through its public field.
         */
        public void setAlbumExtendsPic_640_360(String albumExtendsPic_640_360) {
            this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
        }

        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public void setCornerType(int cornerType) {
            this.cornerType = cornerType;
        }

        public void setDoubanScore(String doubanScore) {
            this.doubanScore = doubanScore;
        }

        /**
         * No uniqueness check on id, and DataEntity does not override equals or hashCode, so two
         * entries with the same id stay separate list items and List.contains or indexOf match by
         * identity only.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setOttFee(int ottFee) {
            this.ottFee = ottFee;
        }

        public void setPgcProducer(String pgcProducer) {
            this.pgcProducer = pgcProducer;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setRecommendStrategyId(int recommendStrategyId) {
            this.recommendStrategyId = recommendStrategyId;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScoreSource(String scoreSource) {
            this.scoreSource = scoreSource;
        }

        public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
            this.secondCategoryCode = secondCategoryCode;
        }

        public void setSmallPhoto(String smallPhoto) {
            this.smallPhoto = smallPhoto;
        }

        public void setTType(int tType) {
            this.tType = tType;
        }

        public void setTrackPosition(String trackPosition) {
            this.trackPosition = trackPosition;
        }

        public void setTvComment(String tvComment) {
            this.tvComment = tvComment;
        }

        public void setTvDesc(String tvDesc) {
            this.tvDesc = tvDesc;
        }

        public void setTvIsEarly(int tvIsEarly) {
            this.tvIsEarly = tvIsEarly;
        }

        public void setTvIsFee(int tvIsFee) {
            this.tvIsFee = tvIsFee;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public void setTvUpdateTime(long tvUpdateTime) {
            this.tvUpdateTime = tvUpdateTime;
        }

        public void setTvVerId(int tvVerId) {
            this.tvVerId = tvVerId;
        }

        public void setTvVerPic(String tvVerPic) {
            this.tvVerPic = tvVerPic;
        }
    }
}
