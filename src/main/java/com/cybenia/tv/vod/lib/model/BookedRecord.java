/*
 * Holds a result made of an int status, a message and a list of entries, where each entry pairs a
 * title and an int type with one nested record of album details. That record carries scalar
 * values, picture strings for several width_height sizes, and two lists of nested person records
 * for directors and actors. Every member is a private field with a getter and setter pair that
 * stores or returns the value as given, with no checks, copying or derived state. Callers build or
 * read the tree top-down, starting from getData().
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class BookedRecord {

    /**
     * A primitive int, so it reads 0 until setStatus is called; nothing here can tell a missing
     * status from a stored 0.
     */
    private int status;
    /**
     * May be null; getMessage returns whatever was last set, null included.
     */
    private String message;
    /**
     * Null until setData is called and there is no empty-list default, so code iterating getData()
     * must check for null first.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this record.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list: a title, an int type and the album details record, each set
     * independently and never validated.
     */
    public static class DataBean {

        private String title;
        /**
         * A plain int with default 0; this class gives no meaning to any particular value.
         */
        private int type;
        /**
         * Null until set, so calling getAlbumInfoResponse().getTvName() on a fresh entry throws
         * NullPointerException.
         */
        private AlbumInfoResponseBean albumInfoResponse;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public AlbumInfoResponseBean getAlbumInfoResponse() {
            return albumInfoResponse;
        }

        public void setAlbumInfoResponse(AlbumInfoResponseBean albumInfoResponse) {
            this.albumInfoResponse = albumInfoResponse;
        }

        /**
         * The album details record: ints, doubles, longs and booleans, text fields, picture
         * strings per size, and lists, all with pass-through accessors and no derived values.
         */
        public static class AlbumInfoResponseBean {

            /**
             * Like every int field in this record, it starts at 0 and keeps whatever the setter
             * receives, with no range check.
             */
            private int episodeType;
            private int tvLanguage;
            /**
             * Held as a double, separate from score; neither setter rounds or clamps, so a stored
             * 8.7 is returned as exactly that double.
             */
            private double doubanScore;
            private int tvOnly;
            private int useTicket;
            /**
             * The getter is named isIsLiked, so JavaBeans introspection pairs it with setIsLiked
             * as a boolean property named isLiked.
             */
            private boolean isLiked;
            private int syncBroadcast;
            /**
             * Stored as a String, so comparing two values needs parsing first; compared as text,
             * "10" sorts before "9".
             */
            private String maxVideoOrder;
            /**
             * A long, so values above the int limit of 2147483647 fit; this class applies no unit
             * or conversion to it.
             */
            private long tvApplicationUpdateTime;
            private String tvDesc;
            private String act;
            /**
             * Typed Object, so any value can be stored; callers must check the runtime type before
             * casting.
             */
            private Object pgcProducer;
            private int paySeparate;
            private String tvHorSmallPic;
            private int tvIsEarly;
            private String director;
            /**
             * Its accessors are getTType and setTType, and JavaBeans decapitalization leaves a
             * name that starts with two capitals unchanged, so introspection sees the property as
             * TType, not tType.
             */
            private int tType;
            private int tvAreaId;
            /**
             * An int that reads 0 until set, so a year of 0 cannot be told apart from one that was
             * never stored.
             */
            private int tvYear;
            private String tvVerBigPic;
            private int cornerType;
            private String updateNotification;
            private double score;
            private int tvVerId;
            private int trailerId;
            private int trailerAppendCount;
            /**
             * Typed Object like pgcProducer, so readers must test the runtime type before using
             * it.
             */
            private Object commont;
            private int tvIsDownload;
            private String tvVerSmallPic;
            private String tvBigPic;
            private int tvEffective;
            /**
             * Text rather than a number, so arithmetic needs parsing, and the caller must handle a
             * null or non-numeric value.
             */
            private String latestVideoCount;
            private int cateCode;
            /**
             * Kept as text; no date parsing happens here, so its format is whatever was stored.
             */
            private String showDate;
            private int dayPlayCount;
            /**
             * issueTime and tvUpdateTime are longs like tvApplicationUpdateTime and default to 0
             * when never set.
             */
            private long issueTime;
            private String genreName;
            private long tvUpdateTime;
            /**
             * Kept alongside the int fields trailerCount and trailerId, and nothing here keeps
             * them in step, so hasTrailer can be false while trailerCount is 3.
             */
            private boolean hasTrailer;
            /**
             * An int episode figure, while latestVideoCount and maxVideoOrder are strings, so any
             * comparison between them needs parsing.
             */
            private int tvSets;
            private String tvVerPic;
            private String areaName;
            private String tvComment;
            private String scoreSource;
            /**
             * Every list field in this record starts null and is stored and returned by reference,
             * so an empty list and an absent one stay distinct.
             */
            private List<Integer> secondCategoryCode;
            private List<ActorsBean> actors;
            private List<Integer> versionIds;
            /**
             * Wildcard element type: elements come out as Object, and through this reference only
             * null can be added.
             */
            private List<?> labelFirst;
            private int kisSeriesId;
            /**
             * Unlike the other picture fields, this name has a lowercase e and p, and its
             * accessors keep that spelling, so any lookup by name must match it exactly.
             */
            private String albumextendspic_1920_1080;
            /**
             * Picture strings named by width_height; each is independent, so a size that was never
             * set is null and does not fall back to another size.
             */
            private String albumExtendsPic_640_360;
            private String albumExtendsPic_120_160;
            private String albumExtendsPic_130_75;
            private String albumExtendsPic_144_144;
            private String albumExtendsPic_160_90;
            private String albumExtendsPic_170_110;
            private String albumExtendsPic_170_225;
            private String albumExtendsPic_240_180;
            private String albumExtendsPic_240_330;
            private String albumExtendsPic_320_180;
            private String albumExtendsPic_80_60;
            private int chased;
            private List<DirectorsBean> directors;
            /**
             * The album id is an int separate from tvVerId, trailerId and kisSeriesId; nothing
             * here links them.
             */
            private int id;
            /**
             * likeCount is text while playCount and dayPlayCount are ints, so totals that mix them
             * require parsing this value first.
             */
            private String likeCount;
            private int ottFee;
            private int playCount;
            private int relationOrder;
            private int trailerCount;
            private String tvHorBigPic;
            /**
             * tvIsFee, ottFee, paySeparate and useTicket are independent ints with no checks, so
             * any combination of values can be stored.
             */
            private int tvIsFee;
            private int tvIsIntrest;
            private String tvName;
            private String tvPic;
            private String tvSmallPic;

            public int getEpisodeType() {
                return episodeType;
            }

            public void setEpisodeType(int episodeType) {
                this.episodeType = episodeType;
            }

            public int getTvLanguage() {
                return tvLanguage;
            }

            public void setTvLanguage(int tvLanguage) {
                this.tvLanguage = tvLanguage;
            }

            public double getDoubanScore() {
                return doubanScore;
            }

            public void setDoubanScore(double doubanScore) {
                this.doubanScore = doubanScore;
            }

            public int getTvOnly() {
                return tvOnly;
            }

            public void setTvOnly(int tvOnly) {
                this.tvOnly = tvOnly;
            }

            public int getUseTicket() {
                return useTicket;
            }

            public void setUseTicket(int useTicket) {
                this.useTicket = useTicket;
            }

            public boolean isIsLiked() {
                return isLiked;
            }

            public void setIsLiked(boolean isLiked) {
                this.isLiked = isLiked;
            }

            public int getSyncBroadcast() {
                return syncBroadcast;
            }

            public void setSyncBroadcast(int syncBroadcast) {
                this.syncBroadcast = syncBroadcast;
            }

            public String getMaxVideoOrder() {
                return maxVideoOrder;
            }

            public void setMaxVideoOrder(String maxVideoOrder) {
                this.maxVideoOrder = maxVideoOrder;
            }

            public long getTvApplicationUpdateTime() {
                return tvApplicationUpdateTime;
            }

            public void setTvApplicationUpdateTime(long tvApplicationUpdateTime) {
                this.tvApplicationUpdateTime = tvApplicationUpdateTime;
            }

            public String getTvDesc() {
                return tvDesc;
            }

            public void setTvDesc(String tvDesc) {
                this.tvDesc = tvDesc;
            }

            public String getAct() {
                return act;
            }

            public void setAct(String act) {
                this.act = act;
            }

            public Object getPgcProducer() {
                return pgcProducer;
            }

            public void setPgcProducer(Object pgcProducer) {
                this.pgcProducer = pgcProducer;
            }

            public int getPaySeparate() {
                return paySeparate;
            }

            public void setPaySeparate(int paySeparate) {
                this.paySeparate = paySeparate;
            }

            public String getTvHorSmallPic() {
                return tvHorSmallPic;
            }

            public void setTvHorSmallPic(String tvHorSmallPic) {
                this.tvHorSmallPic = tvHorSmallPic;
            }

            public int getTvIsEarly() {
                return tvIsEarly;
            }

            public void setTvIsEarly(int tvIsEarly) {
                this.tvIsEarly = tvIsEarly;
            }

            public String getDirector() {
                return director;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public int getTType() {
                return tType;
            }

            public void setTType(int tType) {
                this.tType = tType;
            }

            public int getTvAreaId() {
                return tvAreaId;
            }

            public void setTvAreaId(int tvAreaId) {
                this.tvAreaId = tvAreaId;
            }

            public int getTvYear() {
                return tvYear;
            }

            public void setTvYear(int tvYear) {
                this.tvYear = tvYear;
            }

            public String getTvVerBigPic() {
                return tvVerBigPic;
            }

            public void setTvVerBigPic(String tvVerBigPic) {
                this.tvVerBigPic = tvVerBigPic;
            }

            public int getCornerType() {
                return cornerType;
            }

            public void setCornerType(int cornerType) {
                this.cornerType = cornerType;
            }

            public String getUpdateNotification() {
                return updateNotification;
            }

            public void setUpdateNotification(String updateNotification) {
                this.updateNotification = updateNotification;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getTvVerId() {
                return tvVerId;
            }

            public void setTvVerId(int tvVerId) {
                this.tvVerId = tvVerId;
            }

            public int getTrailerId() {
                return trailerId;
            }

            public void setTrailerId(int trailerId) {
                this.trailerId = trailerId;
            }

            public int getTrailerAppendCount() {
                return trailerAppendCount;
            }

            public void setTrailerAppendCount(int trailerAppendCount) {
                this.trailerAppendCount = trailerAppendCount;
            }

            public Object getCommont() {
                return commont;
            }

            public void setCommont(Object commont) {
                this.commont = commont;
            }

            public int getTvIsDownload() {
                return tvIsDownload;
            }

            public void setTvIsDownload(int tvIsDownload) {
                this.tvIsDownload = tvIsDownload;
            }

            public String getTvVerSmallPic() {
                return tvVerSmallPic;
            }

            public void setTvVerSmallPic(String tvVerSmallPic) {
                this.tvVerSmallPic = tvVerSmallPic;
            }

            public String getTvBigPic() {
                return tvBigPic;
            }

            public void setTvBigPic(String tvBigPic) {
                this.tvBigPic = tvBigPic;
            }

            public int getTvEffective() {
                return tvEffective;
            }

            public void setTvEffective(int tvEffective) {
                this.tvEffective = tvEffective;
            }

            public String getLatestVideoCount() {
                return latestVideoCount;
            }

            public void setLatestVideoCount(String latestVideoCount) {
                this.latestVideoCount = latestVideoCount;
            }

            public int getCateCode() {
                return cateCode;
            }

            public void setCateCode(int cateCode) {
                this.cateCode = cateCode;
            }

            public String getShowDate() {
                return showDate;
            }

            public void setShowDate(String showDate) {
                this.showDate = showDate;
            }

            public int getDayPlayCount() {
                return dayPlayCount;
            }

            public void setDayPlayCount(int dayPlayCount) {
                this.dayPlayCount = dayPlayCount;
            }

            public long getIssueTime() {
                return issueTime;
            }

            public void setIssueTime(long issueTime) {
                this.issueTime = issueTime;
            }

            public String getGenreName() {
                return genreName;
            }

            public void setGenreName(String genreName) {
                this.genreName = genreName;
            }

            public long getTvUpdateTime() {
                return tvUpdateTime;
            }

            public void setTvUpdateTime(long tvUpdateTime) {
                this.tvUpdateTime = tvUpdateTime;
            }

            public boolean isHasTrailer() {
                return hasTrailer;
            }

            public void setHasTrailer(boolean hasTrailer) {
                this.hasTrailer = hasTrailer;
            }

            public int getTvSets() {
                return tvSets;
            }

            public void setTvSets(int tvSets) {
                this.tvSets = tvSets;
            }

            public String getTvVerPic() {
                return tvVerPic;
            }

            public void setTvVerPic(String tvVerPic) {
                this.tvVerPic = tvVerPic;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getTvComment() {
                return tvComment;
            }

            public void setTvComment(String tvComment) {
                this.tvComment = tvComment;
            }

            public String getScoreSource() {
                return scoreSource;
            }

            public void setScoreSource(String scoreSource) {
                this.scoreSource = scoreSource;
            }

            public List<Integer> getSecondCategoryCode() {
                return secondCategoryCode;
            }

            /**
             * Stores the list reference as passed; passing null clears it.
             */
            public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
                this.secondCategoryCode = secondCategoryCode;
            }

            /**
             * Returns the live actors list, so a caller that sorts it also reorders this record's
             * list.
             */
            public List<ActorsBean> getActors() {
                return actors;
            }

            public void setActors(List<ActorsBean> actors) {
                this.actors = actors;
            }

            public List<Integer> getVersionIds() {
                return versionIds;
            }

            public void setVersionIds(List<Integer> versionIds) {
                this.versionIds = versionIds;
            }

            /**
             * Callers get List<?> back and must cast each element themselves.
             */
            public List<?> getLabelFirst() {
                return labelFirst;
            }

            public void setLabelFirst(List<?> labelFirst) {
                this.labelFirst = labelFirst;
            }

            public int getKisSeriesId() {
                return kisSeriesId;
            }

            public void setKisSeriesId(int kisSeriesId) {
                this.kisSeriesId = kisSeriesId;
            }

            public String getAlbumextendspic_1920_1080() {
                return albumextendspic_1920_1080;
            }

            public void setAlbumextendspic_1920_1080(String albumextendspic_1920_1080) {
                this.albumextendspic_1920_1080 = albumextendspic_1920_1080;
            }

            public String getAlbumExtendsPic_640_360() {
                return albumExtendsPic_640_360;
            }

            public void setAlbumExtendsPic_640_360(String albumExtendsPic_640_360) {
                this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
            }

            public String getAlbumExtendsPic_120_160() {
                return albumExtendsPic_120_160;
            }

            public void setAlbumExtendsPic_120_160(String albumExtendsPic_120_160) {
                this.albumExtendsPic_120_160 = albumExtendsPic_120_160;
            }

            public String getAlbumExtendsPic_130_75() {
                return albumExtendsPic_130_75;
            }

            public void setAlbumExtendsPic_130_75(String albumExtendsPic_130_75) {
                this.albumExtendsPic_130_75 = albumExtendsPic_130_75;
            }

            public String getAlbumExtendsPic_144_144() {
                return albumExtendsPic_144_144;
            }

            public void setAlbumExtendsPic_144_144(String albumExtendsPic_144_144) {
                this.albumExtendsPic_144_144 = albumExtendsPic_144_144;
            }

            public String getAlbumExtendsPic_160_90() {
                return albumExtendsPic_160_90;
            }

            public void setAlbumExtendsPic_160_90(String albumExtendsPic_160_90) {
                this.albumExtendsPic_160_90 = albumExtendsPic_160_90;
            }

            public String getAlbumExtendsPic_170_110() {
                return albumExtendsPic_170_110;
            }

            public void setAlbumExtendsPic_170_110(String albumExtendsPic_170_110) {
                this.albumExtendsPic_170_110 = albumExtendsPic_170_110;
            }

            public String getAlbumExtendsPic_170_225() {
                return albumExtendsPic_170_225;
            }

            public void setAlbumExtendsPic_170_225(String albumExtendsPic_170_225) {
                this.albumExtendsPic_170_225 = albumExtendsPic_170_225;
            }

            public String getAlbumExtendsPic_240_180() {
                return albumExtendsPic_240_180;
            }

            public void setAlbumExtendsPic_240_180(String albumExtendsPic_240_180) {
                this.albumExtendsPic_240_180 = albumExtendsPic_240_180;
            }

            public String getAlbumExtendsPic_240_330() {
                return albumExtendsPic_240_330;
            }

            public void setAlbumExtendsPic_240_330(String albumExtendsPic_240_330) {
                this.albumExtendsPic_240_330 = albumExtendsPic_240_330;
            }

            public String getAlbumExtendsPic_320_180() {
                return albumExtendsPic_320_180;
            }

            public void setAlbumExtendsPic_320_180(String albumExtendsPic_320_180) {
                this.albumExtendsPic_320_180 = albumExtendsPic_320_180;
            }

            public String getAlbumExtendsPic_80_60() {
                return albumExtendsPic_80_60;
            }

            public void setAlbumExtendsPic_80_60(String albumExtendsPic_80_60) {
                this.albumExtendsPic_80_60 = albumExtendsPic_80_60;
            }

            public int getChased() {
                return chased;
            }

            public void setChased(int chased) {
                this.chased = chased;
            }

            /**
             * Same reference behaviour as getActors: no copy is made on read or write.
             */
            public List<DirectorsBean> getDirectors() {
                return directors;
            }

            public void setDirectors(List<DirectorsBean> directors) {
                this.directors = directors;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLikeCount() {
                return likeCount;
            }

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

            public void setRelationOrder(int relationOrder) {
                this.relationOrder = relationOrder;
            }

            public int getTrailerCount() {
                return trailerCount;
            }

            public void setTrailerCount(int trailerCount) {
                this.trailerCount = trailerCount;
            }

            public String getTvHorBigPic() {
                return tvHorBigPic;
            }

            public void setTvHorBigPic(String tvHorBigPic) {
                this.tvHorBigPic = tvHorBigPic;
            }

            public int getTvIsFee() {
                return tvIsFee;
            }

            public void setTvIsFee(int tvIsFee) {
                this.tvIsFee = tvIsFee;
            }

            public int getTvIsIntrest() {
                return tvIsIntrest;
            }

            public void setTvIsIntrest(int tvIsIntrest) {
                this.tvIsIntrest = tvIsIntrest;
            }

            public String getTvName() {
                return tvName;
            }

            public void setTvName(String tvName) {
                this.tvName = tvName;
            }

            public String getTvPic() {
                return tvPic;
            }

            public void setTvPic(String tvPic) {
                this.tvPic = tvPic;
            }

            public String getTvSmallPic() {
                return tvSmallPic;
            }

            public void setTvSmallPic(String tvSmallPic) {
                this.tvSmallPic = tvSmallPic;
            }

            /**
             * A director with an int id and a name; id is 0 and name is null until set.
             */
            public static class DirectorsBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * An actor with a picture string, id, role and name, each set independently; role and
             * name may both be null.
             */
            public static class ActorsBean {

                /**
                 * Its getter is getImgURL, so JavaBeans introspection names the property imgURL.
                 */
                private String imgURL;
                private int id;
                private String role;
                private String name;

                public String getImgURL() {
                    return imgURL;
                }

                public void setImgURL(String imgURL) {
                    this.imgURL = imgURL;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getRole() {
                    return role;
                }

                public void setRole(String role) {
                    this.role = role;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
