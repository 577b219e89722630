/*
 * Models a personal recommendation reply: a status, a message and a list of DataBean items, each
 * describing one album through names, pictures in many sizes, counts, flags and people. Every
 * field is private and is reached only through plain getters and setters, which store and return
 * references unchanged, so lists passed in or read out are shared with the caller rather than
 * copied. DirectorsBean nests inside DataBean to carry each director's id and name, plus public
 * picture and fan-count fields. Nothing here checks or derives a value, and any field never set
 * keeps its Java default: null for objects, zero or false for primitives.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level reply, in which status and message describe the outcome and data holds the
 * recommended items in the order they were set.
 */
public class PersonalRecommendBean {

    /**
     * Stays 0 until setStatus is called, so 0 cannot tell an unset reply from one that really
     * carried 0.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, so code that iterates the items must guard against null first.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recommended album; being a static nested class, it can be built without an outer bean
     * and holds no reference to one.
     */
    public static class DataBean {

        private String act;
        private String albumExtendsPic_120_160;
        /**
         * Unlike the other size fields this name is all lower case after "album", and its
         * accessors keep that spelling, as getAlbumextendspic_1920_1080 and
         * setAlbumextendspic_1920_1080.
         */
        private String albumextendspic_1920_1080;
        private String areaName;
        /**
         * Typed Object, so readers must check its runtime type before casting it.
         */
        private Object commont;
        private String director;
        /**
         * Kept apart from the single director string above; nothing here keeps the two in step.
         */
        private List<DirectorsBean> directors;
        private String genreName;
        /**
         * Held as a String, so any arithmetic or numeric comparison needs a parse first, and
         * parsing a null or non-numeric value fails.
         */
        private String latestVideoCount;
        /**
         * Also a String, unlike the numeric play counts below, so it needs the same parse before
         * use as a number.
         */
        private String likeCount;
        private Object pgcProducer;
        private int relationOrder;
        /**
         * The wildcard type means elements come back only as Object, and only null can be added
         * through this reference.
         */
        private List<?> labelFirst;
        private int ottFee;
        private int playCount;
        private double score;
        /**
         * Typed Object, so its form must be checked at run time before it is used as a date.
         */
        private Object showDate;
        private String trackPosition;
        private int tvAreaId;
        private String tvBigPic;
        private String tvDesc;
        private String tvPic;
        private String tvVerPic;
        /**
         * Reuses the actor type nested in AlbumInfo.DataEntity, so a change to that class changes
         * what this list holds.
         */
        private List<AlbumInfo.DataEntity.ActorsEntity> actors;
        /**
         * Elements are boxed Integers, so unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> secondCategoryCode;
        /**
         * The two numbers in each of these picture names are kept as plain strings with no
         * fallback between sizes; a size that was never set reads as null.
         */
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
        private int cateCode;
        private int cornerType;
        private int dayPlayCount;
        private int id;
        /**
         * Kept as a long, like the two update times below, so values beyond the int range fit; no
         * unit conversion happens here.
         */
        private long issueTime;
        private int kisSeriesId;
        private int recommendStrategyId;
        private long tvApplicationUpdateTime;
        private int tvEffective;
        private String tvHorBigPic;
        private String tvHorSmallPic;
        private int tvIsDownload;
        /**
         * An int rather than a boolean, so callers test it against specific numbers and never set
         * reads 0.
         */
        private int tvIsFee;
        private int tvIsIntrest;
        private int tvLanguage;
        private int tvVerId;
        private String tvVerSmallPic;
        private int syncBroadcast;
        private int tvYear;
        private String tvName;
        private String tvSmallPic;
        private long tvUpdateTime;
        private String tvVerBigPic;
        /**
         * Under the bean naming pattern its accessors become isIsLiked and setIsLiked.
         */
        private boolean isLiked;
        private List<Integer> versionIds;
        private int tvSets;
        /**
         * The trailer flag, id and count are set separately, and nothing here keeps them
         * consistent with one another.
         */
        private boolean hasTrailer;
        private int trailerId;
        private int trailerCount;

        public String getAct() {
            return act;
        }

        /**
         * Returns the stored list itself, so changes through the result reach this bean.
         */
        public List<AlbumInfo.DataEntity.ActorsEntity> getActors() {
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

        /**
         * Keeps the lower-case spelling of its field, so code looking for the camel-case pattern
         * of the other sizes will not find it.
         */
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
         * Returns the raw Object; callers must check its type before casting.
         */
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

        /**
         * Returns the shared list, which is null if it was never set.
         */
        public List<DirectorsBean> getDirectors() {
            return directors;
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

        /**
         * Elements come back as Object and must be cast by the caller.
         */
        public List<?> getLabelFirst() {
            return labelFirst;
        }

        /**
         * Returns the raw string with no parsing, so a caller needing a number does the
         * conversion.
         */
        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        /**
         * Returns the text unchanged; null if it was never set.
         */
        public String getLikeCount() {
            return likeCount;
        }

        public int getOttFee() {
            return ottFee;
        }

        public Object getPgcProducer() {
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

        public double getScore() {
            return score;
        }

        /**
         * Returns the shared list; unboxing a null element throws.
         */
        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }

        public Object getShowDate() {
            return showDate;
        }

        public int getSyncBroadcast() {
            return syncBroadcast;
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

        /**
         * Follows the boolean getter pattern, giving the doubled name for hasTrailer; it is false
         * when never set.
         */
        public boolean isHasTrailer() {
            return hasTrailer;
        }

        /**
         * The doubled name comes from the field isLiked under the boolean getter pattern.
         */
        public boolean isIsLiked() {
            return isLiked;
        }

        public void setAct(String act) {
            this.act = act;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setActors(List<AlbumInfo.DataEntity.ActorsEntity> actors) {
            this.actors = actors;
        }

        public void setAlbumExtendsPic_120_160(String albumExtendsPic_120_160) {
            this.albumExtendsPic_120_160 = albumExtendsPic_120_160;
        }

        public void setAlbumExtendsPic_130_75(String albumExtendsPic_130_75) {
            this.albumExtendsPic_130_75 = albumExtendsPic_130_75;
        }

        public void setAlbumExtendsPic_144_144(String albumExtendsPic_144_144) {
            this.albumExtendsPic_144_144 = albumExtendsPic_144_144;
        }

        public void setAlbumExtendsPic_160_90(String albumExtendsPic_160_90) {
            this.albumExtendsPic_160_90 = albumExtendsPic_160_90;
        }

        public void setAlbumExtendsPic_170_110(String albumExtendsPic_170_110) {
            this.albumExtendsPic_170_110 = albumExtendsPic_170_110;
        }

        public void setAlbumExtendsPic_170_225(String albumExtendsPic_170_225) {
            this.albumExtendsPic_170_225 = albumExtendsPic_170_225;
        }

        public void setAlbumExtendsPic_240_180(String albumExtendsPic_240_180) {
            this.albumExtendsPic_240_180 = albumExtendsPic_240_180;
        }

        public void setAlbumExtendsPic_240_330(String albumExtendsPic_240_330) {
            this.albumExtendsPic_240_330 = albumExtendsPic_240_330;
        }

        public void setAlbumExtendsPic_320_180(String albumExtendsPic_320_180) {
            this.albumExtendsPic_320_180 = albumExtendsPic_320_180;
        }

        public void setAlbumExtendsPic_640_360(String albumExtendsPic_640_360) {
            this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
        }

        public void setAlbumExtendsPic_80_60(String albumExtendsPic_80_60) {
            this.albumExtendsPic_80_60 = albumExtendsPic_80_60;
        }

        /**
         * The setter keeps the field's lower-case spelling.
         */
        public void setAlbumextendspic_1920_1080(String albumextendspic_1920_1080) {
            this.albumextendspic_1920_1080 = albumextendspic_1920_1080;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCateCode(int cateCode) {
            this.cateCode = cateCode;
        }

        public void setCommont(Object commont) {
            this.commont = commont;
        }

        public void setCornerType(int cornerType) {
            this.cornerType = cornerType;
        }

        public void setDayPlayCount(int dayPlayCount) {
            this.dayPlayCount = dayPlayCount;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        /**
         * Stores the given list as is; the single director string is not updated from it.
         */
        public void setDirectors(List<DirectorsBean> directors) {
            this.directors = directors;
        }

        public void setGenreName(String genreName) {
            this.genreName = genreName;
        }

        public void setHasTrailer(boolean hasTrailer) {
            this.hasTrailer = hasTrailer;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

        public void setIssueTime(long issueTime) {
            this.issueTime = issueTime;
        }

        public void setKisSeriesId(int kisSeriesId) {
            this.kisSeriesId = kisSeriesId;
        }

        /**
         * Accepts a list of any element type, since the field is declared with a wildcard.
         */
        public void setLabelFirst(List<?> labelFirst) {
            this.labelFirst = labelFirst;
        }

        /**
         * Accepts any string, including null or non-numeric text; no check is made.
         */
        public void setLatestVideoCount(String latestVideoCount) {
            this.latestVideoCount = latestVideoCount;
        }

        /**
         * Stores the text unchanged, with no numeric check.
         */
        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public void setOttFee(int ottFee) {
            this.ottFee = ottFee;
        }

        public void setPgcProducer(Object pgcProducer) {
            this.pgcProducer = pgcProducer;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setRecommendStrategyId(int recommendStrategyId) {
            this.recommendStrategyId = recommendStrategyId;
        }

        public void setRelationOrder(int relationOrder) {
            this.relationOrder = relationOrder;
        }

        public void setScore(double score) {
            this.score = score;
        }

        /**
         * Keeps the caller's list reference, so later edits to it show here.
         */
        public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
            this.secondCategoryCode = secondCategoryCode;
        }

        public void setShowDate(Object showDate) {
            this.showDate = showDate;
        }

        public void setSyncBroadcast(int syncBroadcast) {
            this.syncBroadcast = syncBroadcast;
        }

        public void setTrackPosition(String trackPosition) {
            this.trackPosition = trackPosition;
        }

        public void setTrailerCount(int trailerCount) {
            this.trailerCount = trailerCount;
        }

        public void setTrailerId(int trailerId) {
            this.trailerId = trailerId;
        }

        public void setTvApplicationUpdateTime(long tvApplicationUpdateTime) {
            this.tvApplicationUpdateTime = tvApplicationUpdateTime;
        }

        public void setTvAreaId(int tvAreaId) {
            this.tvAreaId = tvAreaId;
        }

        public void setTvBigPic(String tvBigPic) {
            this.tvBigPic = tvBigPic;
        }

        public void setTvDesc(String tvDesc) {
            this.tvDesc = tvDesc;
        }

        public void setTvEffective(int tvEffective) {
            this.tvEffective = tvEffective;
        }

        public void setTvHorBigPic(String tvHorBigPic) {
            this.tvHorBigPic = tvHorBigPic;
        }

        public void setTvHorSmallPic(String tvHorSmallPic) {
            this.tvHorSmallPic = tvHorSmallPic;
        }

        public void setTvIsDownload(int tvIsDownload) {
            this.tvIsDownload = tvIsDownload;
        }

        public void setTvIsFee(int tvIsFee) {
            this.tvIsFee = tvIsFee;
        }

        public void setTvIsIntrest(int tvIsIntrest) {
            this.tvIsIntrest = tvIsIntrest;
        }

        public void setTvLanguage(int tvLanguage) {
            this.tvLanguage = tvLanguage;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public void setTvPic(String tvPic) {
            this.tvPic = tvPic;
        }

        public void setTvSets(int tvSets) {
            this.tvSets = tvSets;
        }

        public void setTvSmallPic(String tvSmallPic) {
            this.tvSmallPic = tvSmallPic;
        }

        public void setTvUpdateTime(long tvUpdateTime) {
            this.tvUpdateTime = tvUpdateTime;
        }

        public void setTvVerBigPic(String tvVerBigPic) {
            this.tvVerBigPic = tvVerBigPic;
        }

        public void setTvVerId(int tvVerId) {
            this.tvVerId = tvVerId;
        }

        public void setTvVerPic(String tvVerPic) {
            this.tvVerPic = tvVerPic;
        }

        public void setTvVerSmallPic(String tvVerSmallPic) {
            this.tvVerSmallPic = tvVerSmallPic;
        }

        public void setTvYear(int tvYear) {
            this.tvYear = tvYear;
        }

        /**
         * Stores the reference as given, and null is allowed.
         */
        public void setVersionIds(List<Integer> versionIds) {
            this.versionIds = versionIds;
        }

        /**
         * Only this nested type implements Serializable; DataBean and the outer class do not, and
         * being static it holds no reference to an enclosing DataBean.
         */
        public static class DirectorsBean implements Serializable {

            private int id;
            private String name;
            /**
             * Unlike id and name, this field and fanCount are public and have no accessors, so
             * they are read and written directly.
             */
            public String imgURL;
            public int fanCount;

            /**
             * Returns 0 when the id was never set.
             */
            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
