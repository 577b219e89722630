/*
 * Models a paged response that lists an album's videos. The outer object holds status, message and
 * data. Data carries count, page, pageSize and a result with two video lists, tvVerVideo and
 * videos. Each list element is a flat record of ids, text, times, fee values, picture strings, a
 * logo entry and a list of play entries. The two element types share almost every field, while
 * videos adds tvIsVr and a vrUrl on each play entry. Most fields have only getters, so they are
 * filled by code that writes private fields directly rather than through setters.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

/**
 *  专辑视频列表实体模型
 */

public class AlbumVideos implements Serializable {

    /**
     * Payload of the response; it stays null until setData is called or the field is written
     * directly, so check it before calling getResult.
     */
    private DataEntity data;
    private String message;
    /**
     * An int left unset reads 0; nothing in this class checks or interprets status or message.
     */
    private int status;

    /**
     * Returns the same DataEntity reference that setData stored, not a copy, so changes made
     * through it change this response.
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
     * Returns the stored int unchanged; the class attaches no meaning to any status value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Paging wrapper around the result: count, page and pageSize are stored independently and
     * never checked against each other or against the size of the result lists.
     */
    public static class DataEntity {

        private int count;
        private int page;
        private int pageSize;
        private ResultEntity result;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * page and pageSize come back as stored; zero or negative values are not rejected and no
         * offset is derived from them.
         */
        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public ResultEntity getResult() {
            return result;
        }

        public void setResult(ResultEntity result) {
            this.result = result;
        }

        /**
         * Holds the two video lists side by side; tvVerVideo can only be read, while videos can
         * also be replaced through setVideos.
         */
        public static class ResultEntity {
            /**
             * Either list is null when never set; getters return the stored list itself, so adding
             * or removing through it changes this object.
             */
            private List<TvVerVideoEntity> tvVerVideo;
            private List<VideosEntity> videos;

            public List<VideosEntity> getVideos() {
                return videos;
            }

            /**
             * Replaces only the videos reference; tvVerVideo keeps whatever it held.
             */
            public void setVideos(List<VideosEntity> videos) {
                this.videos = videos;
            }

            public List<TvVerVideoEntity> getTvVerVideo() {
                return tvVerVideo;
            }

            /**
             * One entry of the tvVerVideo list. It repeats VideosEntity's fields except tvIsVr,
             * and declares its own LogoInfoEntity and PlayInfoEntity, so its nested objects are
             * different types from those of VideosEntity even though names and fields match.
             */
            public static class TvVerVideoEntity {

                private int areaId;
                private int categoryId;
                private int channelGroupId;
                /**
                 * The fee values have mixed types: fee, tvOttIsFee and tvSetIsFee are ints, while
                 * tvIsFee is a String, so an unset one reads 0 or null depending on its type and
                 * they must be compared differently.
                 */
                private int fee;
                private int id;
                private LogoInfoEntity logoInfo;
                private int playlistId;
                private String tvDesc;
                /**
                 * tvStartTime and tvEndTime are Strings, while tvIssueTime and tvUpdateTime are
                 * longs; the class parses none of them and converts nothing between them.
                 */
                private String tvEndTime;
                private String tvGuest;
                private int tvId;
                private int tvIsEarly;
                private String tvIsFee;
                private long tvIssueTime;
                private int tvLength;
                private String tvName;
                private int tvOttIsFee;
                private int tvSetIsFee;
                private String tvStartTime;
                private int tvStype;
                private String tvSubName;
                private long tvUpdateTime;
                /**
                 * tvVerId is a single int while tvVerIds and versionIds are lists; they are kept
                 * independently and nothing checks that tvVerId appears in tvVerIds.
                 */
                private int tvVerId;
                private int tvVideoType;
                private String varietyPeriod;
                /**
                 * Six picture strings that differ only by the numeric suffix in their names; each
                 * has a getter and none has a setter.
                 */
                private String videoExtendsPic_160_220;
                private String videoExtendsPic_160_90;
                private String videoExtendsPic_240_330;
                private String videoExtendsPic_320_180;
                private String videoExtendsPic_640_360;
                private String videoExtendsPic_80_110;
                private int videoStatus;
                private String videoUrl;
                /**
                 * Declared as List<?>, so elements come out as Object and a caller must check and
                 * cast them; the compiler allows adding only null to it.
                 */
                private List<?> labelFirst;
                private List<PlayInfoEntity> playInfo;
                /**
                 * Integer lists hold boxed values, so an element may be null, and unboxing such an
                 * element into an int throws NullPointerException.
                 */
                private List<Integer> secondCategoryCode;
                private List<Integer> secondCategoryId;
                private List<Integer> tvVerIds;
                private List<Integer> versionIds;

                public int getAreaId() {
                    return areaId;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public int getChannelGroupId() {
                    return channelGroupId;
                }

                public int getFee() {
                    return fee;
                }

                public int getId() {
                    return id;
                }

                /**
                 * One of eight setters here: id, tvDesc, tvIsFee, tvName, tvSubName, tvUpdateTime,
                 * tvVerId and secondCategoryCode can be rewritten after loading, while every other
                 * field can only be read.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * May return null; check it before reading dimension, logo or logoleft.
                 */
                public LogoInfoEntity getLogoInfo() {
                    return logoInfo;
                }

                public int getPlaylistId() {
                    return playlistId;
                }

                public String getTvDesc() {
                    return tvDesc;
                }

                public void setTvDesc(String tvDesc) {
                    this.tvDesc = tvDesc;
                }

                public String getTvEndTime() {
                    return tvEndTime;
                }

                public String getTvGuest() {
                    return tvGuest;
                }

                public int getTvId() {
                    return tvId;
                }

                public int getTvIsEarly() {
                    return tvIsEarly;
                }

                public String getTvIsFee() {
                    return tvIsFee;
                }

                public void setTvIsFee(String tvIsFee) {
                    this.tvIsFee = tvIsFee;
                }

                /**
                 * Returns the raw long; an absent value reads 0, which can't be told apart from a
                 * real 0.
                 */
                public long getTvIssueTime() {
                    return tvIssueTime;
                }

                public int getTvLength() {
                    return tvLength;
                }

                public String getTvName() {
                    return tvName;
                }

                public void setTvName(String tvName) {
                    this.tvName = tvName;
                }

                public int getTvOttIsFee() {
                    return tvOttIsFee;
                }

                public int getTvSetIsFee() {
                    return tvSetIsFee;
                }

                public String getTvStartTime() {
                    return tvStartTime;
                }

                public int getTvStype() {
                    return tvStype;
                }

                public String getTvSubName() {
                    return tvSubName;
                }

                public void setTvSubName(String tvSubName) {
                    this.tvSubName = tvSubName;
                }

                public long getTvUpdateTime() {
                    return tvUpdateTime;
                }

                /**
                 * Overwrites the stored long as given, with no check of range or of its order
                 * against tvIssueTime.
                 */
                public void setTvUpdateTime(long tvUpdateTime) {
                    this.tvUpdateTime = tvUpdateTime;
                }

                public int getTvVerId() {
                    return tvVerId;
                }

                /**
                 * Changing tvVerId leaves tvVerIds and the tvVerId inside each play entry
                 * untouched, so they can end up holding different values.
                 */
                public void setTvVerId(int tvVerId) {
                    this.tvVerId = tvVerId;
                }

                public int getTvVideoType() {
                    return tvVideoType;
                }

                public String getVarietyPeriod() {
                    return varietyPeriod;
                }

                public String getVideoExtendsPic_160_220() {
                    return videoExtendsPic_160_220;
                }

                public String getVideoExtendsPic_160_90() {
                    return videoExtendsPic_160_90;
                }

                public String getVideoExtendsPic_240_330() {
                    return videoExtendsPic_240_330;
                }

                public String getVideoExtendsPic_320_180() {
                    return videoExtendsPic_320_180;
                }

                public String getVideoExtendsPic_640_360() {
                    return videoExtendsPic_640_360;
                }

                public String getVideoExtendsPic_80_110() {
                    return videoExtendsPic_80_110;
                }

                public int getVideoStatus() {
                    return videoStatus;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public List<?> getLabelFirst() {
                    return labelFirst;
                }

                /**
                 * Returns the stored list itself, which may be null or empty; check its size
                 * before indexing into it.
                 */
                public List<PlayInfoEntity> getPlayInfo() {
                    return playInfo;
                }

                public List<Integer> getSecondCategoryCode() {
                    return secondCategoryCode;
                }

                /**
                 * Stores the caller's list reference without copying, so later changes the caller
                 * makes to that list show through here.
                 */
                public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
                    this.secondCategoryCode = secondCategoryCode;
                }

                public List<Integer> getSecondCategoryId() {
                    return secondCategoryId;
                }

                public List<Integer> getTvVerIds() {
                    return tvVerIds;
                }

                public List<Integer> getVersionIds() {
                    return versionIds;
                }

                /**
                 * Logo settings with dimension as a String and logo and logoleft as ints;
                 * dimension and logo have setters, and logoleft can only be read.
                 */
                public static class LogoInfoEntity {

                    private String dimension;
                    private int logo;
                    private int logoleft;

                    public String getDimension() {
                        return dimension;
                    }

                    public void setDimension(String dimension) {
                        this.dimension = dimension;
                    }

                    public int getLogo() {
                        return logo;
                    }

                    public void setLogo(int logo) {
                        this.logo = logo;
                    }

                    public int getLogoleft() {
                        return logoleft;
                    }
                }

                /**
                 * One play entry with name, url, tvVerId and versionId, each with a getter and
                 * setter; unlike the VideosEntity version, it has no vrUrl.
                 */
                public static class PlayInfoEntity {

                    private String name;
                    private int tvVerId;
                    private String url;
                    private int versionId;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getTvVerId() {
                        return tvVerId;
                    }

                    public void setTvVerId(int tvVerId) {
                        this.tvVerId = tvVerId;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getVersionId() {
                        return versionId;
                    }

                    public void setVersionId(int versionId) {
                        this.versionId = versionId;
                    }
                }
            }

            /**
             * Element of the videos list, with the same fields and setters as TvVerVideoEntity
             * plus tvIsVr. Its nested types are its own, and its PlayInfoEntity adds vrUrl. The
             * two element types share no supertype besides Object, so code that handles both lists
             * must map each one separately.
             */
            public static class VideosEntity {

                private int areaId;
                private int categoryId;
                private int channelGroupId;
                private int fee;
                private int id;
                /**
                 * Typed as VideosEntity.LogoInfoEntity, not the TvVerVideoEntity one, even though
                 * both have the same fields.
                 */
                private LogoInfoEntity logoInfo;
                private int playlistId;
                private String tvDesc;
                private String tvEndTime;
                private String tvGuest;
                private int tvId;
                private int tvIsEarly;
                private String tvIsFee;
                /**
                 * An int with only a getter; when unset it reads 0.
                 */
                private int tvIsVr;
                private long tvIssueTime;
                private int tvLength;
                private String tvName;
                private int tvOttIsFee;
                private int tvSetIsFee;
                private String tvStartTime;
                private int tvStype;
                private String tvSubName;
                private long tvUpdateTime;
                private int tvVerId;
                private int tvVideoType;
                private String varietyPeriod;
                private String videoExtendsPic_160_220;
                private String videoExtendsPic_160_90;
                private String videoExtendsPic_240_330;
                private String videoExtendsPic_320_180;
                private String videoExtendsPic_640_360;
                private String videoExtendsPic_80_110;
                private int videoStatus;
                private String videoUrl;
                private List<?> labelFirst;
                private List<PlayInfoEntity> playInfo;
                private List<Integer> secondCategoryCode;
                private List<Integer> secondCategoryId;
                private List<Integer> tvVerIds;
                private List<Integer> versionIds;

                public int getAreaId() {
                    return areaId;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public int getChannelGroupId() {
                    return channelGroupId;
                }

                public int getFee() {
                    return fee;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public LogoInfoEntity getLogoInfo() {
                    return logoInfo;
                }

                public int getPlaylistId() {
                    return playlistId;
                }

                public String getTvDesc() {
                    return tvDesc;
                }

                public void setTvDesc(String tvDesc) {
                    this.tvDesc = tvDesc;
                }

                public String getTvEndTime() {
                    return tvEndTime;
                }

                public String getTvGuest() {
                    return tvGuest;
                }

                public int getTvId() {
                    return tvId;
                }

                /**
                 * Only VideosEntity offers this getter; a TvVerVideoEntity has no tvIsVr to read.
                 */
                public int getTvIsVr() {
                    return tvIsVr;
                }

                public int getTvIsEarly() {
                    return tvIsEarly;
                }

                public String getTvIsFee() {
                    return tvIsFee;
                }

                public void setTvIsFee(String tvIsFee) {
                    this.tvIsFee = tvIsFee;
                }

                public long getTvIssueTime() {
                    return tvIssueTime;
                }

                public int getTvLength() {
                    return tvLength;
                }

                public String getTvName() {
                    return tvName;
                }

                public void setTvName(String tvName) {
                    this.tvName = tvName;
                }

                public int getTvOttIsFee() {
                    return tvOttIsFee;
                }

                public int getTvSetIsFee() {
                    return tvSetIsFee;
                }

                public String getTvStartTime() {
                    return tvStartTime;
                }

                public int getTvStype() {
                    return tvStype;
                }

                public String getTvSubName() {
                    return tvSubName;
                }

                public void setTvSubName(String tvSubName) {
                    this.tvSubName = tvSubName;
                }

                public long getTvUpdateTime() {
                    return tvUpdateTime;
                }

                public void setTvUpdateTime(long tvUpdateTime) {
                    this.tvUpdateTime = tvUpdateTime;
                }

                public int getTvVerId() {
                    return tvVerId;
                }

                public void setTvVerId(int tvVerId) {
                    this.tvVerId = tvVerId;
                }

                public int getTvVideoType() {
                    return tvVideoType;
                }

                public String getVarietyPeriod() {
                    return varietyPeriod;
                }

                public String getVideoExtendsPic_160_220() {
                    return videoExtendsPic_160_220;
                }

                public String getVideoExtendsPic_160_90() {
                    return videoExtendsPic_160_90;
                }

                public String getVideoExtendsPic_240_330() {
                    return videoExtendsPic_240_330;
                }

                public String getVideoExtendsPic_320_180() {
                    return videoExtendsPic_320_180;
                }

                public String getVideoExtendsPic_640_360() {
                    return videoExtendsPic_640_360;
                }

                public String getVideoExtendsPic_80_110() {
                    return videoExtendsPic_80_110;
                }

                public int getVideoStatus() {
                    return videoStatus;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public List<?> getLabelFirst() {
                    return labelFirst;
                }

                /**
                 * Entries here are VideosEntity.PlayInfoEntity objects, which carry vrUrl next to
                 * url.
                 */
                public List<PlayInfoEntity> getPlayInfo() {
                    return playInfo;
                }

                public List<Integer> getSecondCategoryCode() {
                    return secondCategoryCode;
                }

                /**
                 * Only secondCategoryCode can be replaced; secondCategoryId has no setter, so
                 * replacing one list leaves the other as it was.
                 */
                public void setSecondCategoryCode(List<Integer> secondCategoryCode) {
                    this.secondCategoryCode = secondCategoryCode;
                }

                public List<Integer> getSecondCategoryId() {
                    return secondCategoryId;
                }

                public List<Integer> getTvVerIds() {
                    return tvVerIds;
                }

                public List<Integer> getVersionIds() {
                    return versionIds;
                }

                /**
                 * Same fields and setters as TvVerVideoEntity.LogoInfoEntity, but a separate type,
                 * so an object of one can't be assigned to a field of the other.
                 */
                public static class LogoInfoEntity {

                    private String dimension;
                    private int logo;
                    private int logoleft;

                    public String getDimension() {
                        return dimension;
                    }

                    public void setDimension(String dimension) {
                        this.dimension = dimension;
                    }

                    public int getLogo() {
                        return logo;
                    }

                    public void setLogo(int logo) {
                        this.logo = logo;
                    }

                    public int getLogoleft() {
                        return logoleft;
                    }
                }

                /**
                 * Play entry for the videos list, with the same four settable fields as the other
                 * PlayInfoEntity plus a read-only vrUrl.
                 */
                public static class PlayInfoEntity {

                    private String name;
                    private int tvVerId;
                    private String url;
                    private int versionId;
                    /**
                     * Exists only in this PlayInfoEntity and, unlike the other four fields, has a
                     * getter but no setter.
                     */
                    private String vrUrl;

                    /**
                     * Returns null when vrUrl was never filled; url is stored separately and is
                     * never returned in its place.
                     */
                    public String getVrUrl() {
                        return vrUrl;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getTvVerId() {
                        return tvVerId;
                    }

                    public void setTvVerId(int tvVerId) {
                        this.tvVerId = tvVerId;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getVersionId() {
                        return versionId;
                    }

                    public void setVersionId(int versionId) {
                        this.versionId = versionId;
                    }
                }
            }
        }
    }
}
