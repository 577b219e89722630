/*
 * Groups a private status int, a message string and a DataEntity, each behind a getter and a
 * setter. DataEntity carries album fields along with lists of actors, directors and playlist
 * entries and a LogoInfoEntity, all plain nested classes. No method computes or validates
 * anything: each getter returns the stored value or reference, and each setter overwrites it.
 * Unset references stay null, numbers stay 0 and booleans stay false, so callers must handle those
 * defaults. Many DataEntity fields have a getter but no setter, so through this class they can
 * only be read.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 * Getters and setters do no checking, so an AlbumInfo built without setData has a null data, and
 * getData().getId() would then throw NullPointerException.
 */
public class AlbumInfo implements Serializable {

    private DataEntity data;
    private String message;
    private int status;

    /**
     * Returns the stored reference itself, not a copy, so changes made through it alter this
     * object's data.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Yields 0 when setStatus was never called, because that is the int default.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created with new AlbumInfo.DataEntity() without an
     * enclosing AlbumInfo instance.
     */
    public static class DataEntity {

        private int videoOrder;
        private String act;
        private String albumExtendsPic_320_180;
        private String albumExtendsPic_640_360;
        private String albumextendspic_1920_1080;
        /**
         * Typed Object, so its concrete class is known only at runtime; a caller must test it with
         * instanceof before casting or risk a ClassCastException.
         */
        private Object albumParam;
        private String areaName;
        private int cateCode;
        private String commont;
        private int cornerType;
        /**
         * Play counts are long, so values above 2147483647, the int maximum, fit without overflow.
         */
        private long dayPlayCount;
        private String director;
        private String genreName;
        private boolean hasTrailer;
        private int id;
        private boolean isLiked;
        private long issueTime;
        private int kisSeriesId;
        /**
         * Unlike playCount, these counts are Strings, so arithmetic needs parsing:
         * Integer.parseInt("12") gives 12, while null or non-digit text throws
         * NumberFormatException.
         */
        private String latestVideoCount;
        private String likeCount;
        private LogoInfoEntity logoInfo;
        private int ottFee;
        private long playCount;
        private int relationOrder;
        /**
         * Scores are text, so comparing them as Strings puts "10.0" before "9.5"; parse them to
         * numbers before ranking.
         */
        private String score;
        private String doubanScore;
        private String scoreSource;
        private String smallPhoto;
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
        /**
         * Flags like this are ints, not booleans, and no method here limits them to particular
         * values.
         */
        private int tvIsFee;
        private int tvIsEarly;
        private int tvIsIntrest;
        private int tvLanguage;
        private String tvName;
        private String pgcProducer;
        private String tvPic;
        private int tvSets;
        private String tvSmallPic;
        private String tvSubName;
        private long tvUpdateTime;
        private String tvVerBigPic;
        private int tvVerId;
        private String tvVerPic;
        private String tvVerSmallPic;
        private int tvYear;
        private int userId;
        private int fanCount;
        /**
         * The element type is PgcAlbumInfo's nested playlist entity, so both models share one
         * element class and changing it affects both.
         */
        private List<PgcAlbumInfo.DataEntity.PlayListEntity> playList;
        /**
         * All list fields start null rather than empty, so check for null before iterating.
         */
        private List<ActorsEntity> actors;
        private List<DirectorsEntity> directors;
        /**
         * Wildcard list: elements come back as Object, and nothing but null can be added through
         * this type.
         */
        private List<?> labelFirst;
        /**
         * Holds boxed Integers; auto-unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> secondCategoryCode;
        /**
         * The only public field in DataEntity, read and written directly with no accessor, and 0
         * by default.
         */
        public int tvLength;

        public int getVideoOrder() {
            return videoOrder;
        }

        public void setVideoOrder(int videoOrder) {
            this.videoOrder = videoOrder;
        }

        /**
         * Returns the live list, so a caller that adds or removes entries changes this entity.
         */
        public List<PgcAlbumInfo.DataEntity.PlayListEntity> getPlayList() {
            return playList;
        }

        /**
         * Keeps the caller's list reference without copying, so later edits to that list show
         * through here.
         */
        public void setPlayList(List<PgcAlbumInfo.DataEntity.PlayListEntity> playList) {
            this.playList = playList;
        }

        /**
         * No setter exists for this field, and no code here derives it from the actors list or the
         * reverse.
         */
        public String getAct() {
            return act;
        }

        public Object getAlbumParam() {
            return albumParam;
        }

        /**
         * The accessor name copies this field's lower-case spelling, while the 640_360 accessors
         * use mixed case; each must be called exactly as written.
         */
        public String getAlbumextendspic_1920_1080() {
            return albumextendspic_1920_1080;
        }

        public String getAlbumExtendsPic_640_360() {
            return albumExtendsPic_640_360;
        }

        public void setAlbumExtendsPic_640_360(String value) {
            albumExtendsPic_640_360 = value;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCateCode() {
            return cateCode;
        }

        public void setCateCode(int value) {
            cateCode = value;
        }

        public String getCommont() {
            return commont;
        }

        public int getCornerType() {
            return cornerType;
        }

        public void setCornerType(int value) {
            cornerType = value;
        }

        public long getDayPlayCount() {
            return dayPlayCount;
        }

        public void setDayPlayCount(long value) {
            dayPlayCount = value;
        }

        public String getDirector() {
            return director;
        }

        public String getGenreName() {
            return genreName;
        }

        /**
         * Boolean read with the is prefix; hasTrailer has no setter in this class.
         */
        public boolean isHasTrailer() {
            return hasTrailer;
        }

        public int getId() {
            return id;
        }

        public void setId(int value) {
            id = value;
        }

        /**
         * The is prefix on a field already named isLiked gives isIsLiked; the paired setter is
         * setIsLiked.
         */
        public boolean isIsLiked() {
            return isLiked;
        }

        public void setIsLiked(boolean value) {
            isLiked = value;
        }

        /**
         * Returns the raw long with no unit conversion, as the getters for the other time fields
         * do.
         */
        public long getIssueTime() {
            return issueTime;
        }

        public int getKisSeriesId() {
            return kisSeriesId;
        }

        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        public void setLatestVideoCount(String value) {
            latestVideoCount = value;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String value) {
            likeCount = value;
        }

        public LogoInfoEntity getLogoInfo() {
            return logoInfo;
        }

        public void setLogoInfo(LogoInfoEntity value) {
            logoInfo = value;
        }

        public int getOttFee() {
            return ottFee;
        }

        public void setOttFee(int value) {
            ottFee = value;
        }

        public long getPlayCount() {
            return playCount;
        }

        public void setPlayCount(long value) {
            playCount = value;
        }

        public int getRelationOrder() {
            return relationOrder;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String value) {
            score = value;
        }

        public String getDoubanScore() {
            return doubanScore;
        }

        public void setDoubanScore(String value) {
            doubanScore = value;
        }

        public String getScoreSource() {
            return scoreSource;
        }

        /**
         * Spelled with a lower-case s after set, unlike getScoreSource, so callers must use this
         * exact name.
         */
        public void setscoreSource(String value) {
            scoreSource = value;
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

        public int getTvIsFee() {
            return tvIsFee;
        }

        public void setTvIsFee(int tvIsFee) {
            this.tvIsFee = tvIsFee;
        }

        /**
         * Both accessors for tvIsEarly keep the lower-case t after get and set.
         */
        public int gettvIsEarly() {
            return tvIsEarly;
        }

        public void settvIsEarly(int value) {
            tvIsEarly = value;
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

        public void setPgcProducer(String value) {
            pgcProducer = value;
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

        public void setTvUpdateTime(long value) {
            tvUpdateTime = value;
        }

        public String getTvVerBigPic() {
            return tvVerBigPic;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public void setTvVerId(int value) {
            tvVerId = value;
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

        public List<ActorsEntity> getActors() {
            return actors;
        }

        public void setActors(List<ActorsEntity> value) {
            actors = value;
        }

        /**
         * Read-only here: there is no setDirectors, so the list stays null unless assigned by
         * other means.
         */
        public List<DirectorsEntity> getDirectors() {
            return directors;
        }

        public List<?> getLabelFirst() {
            return labelFirst;
        }

        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
        }

        public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
            this.secondCategoryCode = secondCategoryCode;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Writes userId, not id, despite the parameter name; setId is what changes id.
         */
        public void setUserId(int id) {
            this.userId = id;
        }

        public int getFanCount() {
            return fanCount;
        }

        /**
         * Sets this entity's fanCount; each ActorsEntity keeps its own separate fanCount.
         */
        public void setFanCount(int count) {
            this.fanCount = count;
        }

        /**
         * A field declared among the methods; it has only a getter, so these methods never assign
         * it.
         */
        private List<Integer> versionIds;

        public List<Integer> getVersionIds() {
            return versionIds;
        }

        public String getTvSubName() {
            return tvSubName;
        }

        public void setTvSubName(String name) {
            tvSubName = name;
        }

        public String getSmallPhoto() {
            return smallPhoto;
        }

        public void setSmallPhoto(String smallPhoto) {
            this.smallPhoto = smallPhoto;
        }

        /**
         * Static nested holder of a String dimension and two ints, logo and logoleft, which
         * default to 0.
         */
        public static class LogoInfoEntity {

            private String dimension;
            private int logo;
            private int logoleft;

            public String getDimension() {
                return dimension;
            }

            public void setDimension(String value) {
                dimension = value;
            }

            public int getLogo() {
                return logo;
            }

            public void setLogo(int value) {
                logo = value;
            }

            public int getLogoleft() {
                return logoleft;
            }

            public void setLogoleft(int value) {
                logoleft = value;
            }
        }

        /**
         * Separate from DataEntity's plain director String; nothing here keeps the two in step.
         */
        public static class DirectorsEntity {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int value) {
                id = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                name = value;
            }
        }

        /**
         * Per-actor record whose fields are all set and read through plain accessors with no
         * validation.
         */
        public static class ActorsEntity {

            private int id;
            private String imgURL;
            private String name;
            private String role;
            private int fanCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored URL text as given; this class neither checks nor normalizes it.
             */
            public String getImgURL() {
                return imgURL;
            }

            public void setImgURL(String imgURL) {
                this.imgURL = imgURL;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public int getFanCount() {
                return fanCount;
            }

            public void setFanCount(int count) {
                fanCount = count;
            }
        }
    }
}
