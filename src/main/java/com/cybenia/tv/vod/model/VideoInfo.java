/*
 * Holds a status, a message and one data block describing a single title and its episode: paid
 * flags, names, timing, category codes, logo placement and a list of playable versions. Fields are
 * private and read through getters. Among the private fields, only categoryCode, tvOttIsFee and
 * tvStype have setters, while latestVideoCount and tvLength are public. The outer class implements
 * Serializable. The play list reuses PgcAlbumInfo's play-list entries, the same type that
 * VrsEpisodeVideos builds when it converts episode lists.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {

    private int status;
    private DataEntity data;
    private String message;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any field left unassigned keeps Java's default, so ints read 0 and strings and lists read
     * null; callers must check a list for null before iterating it.
     */
    public static class DataEntity {

        private String tvDesc;
        /**
         * Update and issue times are kept as long numbers, while start and end times are strings;
         * nothing here converts one form into the other.
         */
        private long tvUpdateTime;
        private int videoStatus;
        private String tvSubName;
        private String tvEndTime;
        private String tvStartTime;
        private int id;
        /**
         * Unlike the other fields these two are public, so they can be read or overwritten
         * directly without an accessor.
         */
        public int latestVideoCount;
        public int tvLength;
        private int areaId;
        private int tvOttIsFee;
        /**
         * The element type is not fixed here, so it depends on whatever fills the list.
         */
        private List<?> labelFirst;
        private int tvIsEarly;
        private int videoOrder;
        private int channelGroupId;
        private LogoInfoEntity logoInfo;
        private int tvSetIsFee;
        private String videoUrl;
        private int categoryCode;
        private int tvVideoType;
        private int playlistId;
        private int tvId;
        private String tvName;
        private int categoryId;
        private int tvStype;
        private String tvGuest;
        private int fee;
        private long tvIssueTime;
        private int tvVerId;
        /**
         * Typed as PgcAlbumInfo play-list entries rather than PlayInfoEntity below, so code
         * walking playInfo works with PgcAlbumInfo.DataEntity.PlayListEntity.
         */
        private List<PgcAlbumInfo.DataEntity.PlayListEntity> playInfo;
        private List<Integer> versionIds;
        private List<Integer> tvVerIds;
        private List<Integer> secondCategoryCode;
        private List<Integer> secondCategoryId;
        private String varietyPeriod;

        public int getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(int categoryCode) {
            this.categoryCode = categoryCode;
        }

        public int getTvOttIsFee() {
            return tvOttIsFee;
        }

        /**
         * The parameter name differs from the field, but it writes tvOttIsFee, the value
         * getTvOttIsFee returns.
         */
        public void setTvOttIsFee(int ottIsFee) {
            this.tvOttIsFee = ottIsFee;
        }

        public int getTvStype() {
            return tvStype;
        }

        public void setTvStype(int stype) {
            this.tvStype = stype;
        }

        public int getVideoOrder() {
            return videoOrder;
        }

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

        public LogoInfoEntity getLogoInfo() {
            return logoInfo;
        }

        public int getPlaylistId() {
            return playlistId;
        }

        public String getTvDesc() {
            return tvDesc;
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

        public long getTvIssueTime() {
            return tvIssueTime;
        }

        public String getTvName() {
            return tvName;
        }

        public int getTvSetIsFee() {
            return tvSetIsFee;
        }

        public String getTvStartTime() {
            return tvStartTime;
        }

        public String getTvSubName() {
            return tvSubName;
        }

        public long getTvUpdateTime() {
            return tvUpdateTime;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public int getTvVideoType() {
            return tvVideoType;
        }

        public String getVarietyPeriod() {
            return varietyPeriod;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this entity; the
         * other list getters behave the same way.
         */
        public List<?> getLabelFirst() {
            return labelFirst;
        }

        public List<PgcAlbumInfo.DataEntity.PlayListEntity> getPlayInfo() {
            return playInfo;
        }

        public List<Integer> getSecondCategoryCode() {
            return secondCategoryCode;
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
         * One playable version with its address, display name, two version ids and a logo flag;
         * every field is read-only from outside.
         */
        public static class PlayInfoEntity {

            private String url;
            private String name;
            private int versionId;
            private int tvVerId;
            private int hasLogo;

            public int getHasLogo() {
                return hasLogo;
            }

            public String getName() {
                return name;
            }

            public int getTvVerId() {
                return tvVerId;
            }

            public String getUrl() {
                return url;
            }

            public int getVersionId() {
                return versionId;
            }
        }

        /**
         * Logo placement as a dimension string plus two ints; VrsEpisodeVideos copies the same
         * three fields into its own logo type.
         */
        public static class LogoInfoEntity {

            private String dimension;
            private int logo;
            private int logoleft;

            public String getDimension() {
                return dimension;
            }

            public int getLogo() {
                return logo;
            }

            public int getLogoleft() {
                return logoleft;
            }
        }
    }
}
