/*
 * Holds an info response whose DataEntity describes one video and its play list, and converts it
 * into an AlbumInfo through convertToAlbumInfo. That method reads values from this DataEntity and
 * writes them under AlbumInfo's own field names on a new AlbumInfo.DataEntity. The response and
 * its nested DataEntity, PlayListEntity and LogoInfoEntity all implement Serializable. Fields are
 * private with getters, except the public fields of PlayListEntity. setLatestVideoCount is the
 * only setter, so latestVideoCount is the only DataEntity value that can be changed through a
 * method.
 */
package com.cybenia.tv.vod.model;

import java.io.Serializable;
import java.util.List;

public class PgcAlbumInfo implements Serializable {

    private String message;
    private int status;
    private DataEntity data;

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
     * Builds a new AlbumInfo from data, renaming fields along the way: id comes from playListId,
     * tvVerId from videoId, tvName from videoTitle, tvSubName from ptitle, tvDesc from
     * intraduction, pgcProducer from userName, and tvIsFee from isPay. data must be non-null, or
     * the first read throws NullPointerException before anything is returned. isLiked, likeCount,
     * tags, playUrl, cover170, cover320 and smallCover are not carried over.
     */
    public AlbumInfo convertToAlbumInfo() {
        AlbumInfo albumInfo = new AlbumInfo();
        AlbumInfo.DataEntity dataEntity = new AlbumInfo.DataEntity();
        // The target cateCode takes cateCodeFirst, not this entity's own cateCode; with
        // cateCodeFirst 2 and cateCode 7, the result reports 2.
        dataEntity.setCateCode(data.getCateCodeFirst());
        dataEntity.setId(data.getPlayListId());
        dataEntity.setTvVerId(data.getVideoId());
        // bigCover feeds both albumExtendsPic_640_360 and tvVerPic, so both end up holding the
        // same string.
        dataEntity.setAlbumExtendsPic_640_360(data.getBigCover());
        dataEntity.setTvVerPic(data.getBigCover());
        dataEntity.setTvName(data.getVideoTitle());
        dataEntity.setTvSubName(data.getPtitle());
        dataEntity.setDayPlayCount(data.getDayPlayCount());
        dataEntity.setPlayCount(data.getPlayCount());
        dataEntity.setLatestVideoCount(data.getLatestVideoCount());
        dataEntity.setTvDesc(data.getIntraduction());
        dataEntity.setUserId(data.getUserId());
        dataEntity.setPgcProducer(data.getUserName());
        dataEntity.setFanCount(data.getFanCount());
        // getPlayList hands over this entity's own list reference, not a copy.
        dataEntity.setPlayList(data.getPlayList());
        dataEntity.setTvIsFee(data.getIsPay());
        dataEntity.setSmallPhoto(data.getSmallPhoto());
        dataEntity.setVideoOrder(data.getVideoOrder());
        // tvLength is assigned directly as a field, unlike the other values, which go through
        // setters.
        dataEntity.tvLength = data.getVideoLength();
        // The logo info is rebuilt as a separate AlbumInfo LogoInfoEntity, with dimension, logo
        // and logoleft copied one by one, because the two entity types are distinct classes. A
        // null logoInfo throws NullPointerException at the first getter call, after the earlier
        // fields are already set but before anything is returned.
        AlbumInfo.DataEntity.LogoInfoEntity logoInfoEntity = new AlbumInfo.DataEntity.LogoInfoEntity();
        DataEntity.LogoInfoEntity oldLogoInfoEntity = data.getLogoInfo();
        logoInfoEntity.setDimension(oldLogoInfoEntity.getDimension());
        logoInfoEntity.setLogo(oldLogoInfoEntity.getLogo());
        logoInfoEntity.setLogoleft(oldLogoInfoEntity.getLogoleft());
        dataEntity.setLogoInfo(logoInfoEntity);
        albumInfo.setData(dataEntity);
        return albumInfo;
    }

    public static class DataEntity implements Serializable {

        private String bigCover;
        private int cateCode;
        private int cateCodeFirst;
        private int cateCodeSecond;
        /**
         * Typed Object, so its runtime type is open and it needs an instanceof check before
         * casting.
         */
        private Object cateCodeThird;
        private String cover170;
        private String cover320;
        private long createDt;
        private int dayPlayCount;
        private int fanCount;
        private String intraduction;
        private boolean isLiked;
        private int isPay;
        private int likeCount;
        private LogoInfoEntity logoInfo;
        private int playCount;
        /**
         * latestVideoCount is a String and is passed unchanged to setLatestVideoCount on the
         * converted entity.
         */
        private String latestVideoCount;
        private int playListId;
        private int playType;
        private String playUrl;
        private String productids;
        private String ptitle;
        private int publisher;
        private String smallCover;
        private String smallPhoto;
        private String tags;
        private long updateDt;
        private long uploadDt;
        private int userId;
        private String userName;
        private int videoId;
        private int videoLength;
        /**
         * videoOrder is an int here, unlike the Object-typed videoOrder in HotSearchPgcVideoList's
         * results.
         */
        private int videoOrder;
        private String videoTitle;
        private List<PlayListEntity> playList;

        public String getBigCover() {
            return bigCover;
        }

        public int getCateCode() {
            return cateCode;
        }

        public int getCateCodeFirst() {
            return cateCodeFirst;
        }

        public int getCateCodeSecond() {
            return cateCodeSecond;
        }

        public Object getCateCodeThird() {
            return cateCodeThird;
        }

        public String getCover170() {
            return cover170;
        }

        public String getCover320() {
            return cover320;
        }

        public long getCreateDt() {
            return createDt;
        }

        public int getDayPlayCount() {
            return dayPlayCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public String getIntraduction() {
            return intraduction;
        }

        public boolean isIsLiked() {
            return isLiked;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public LogoInfoEntity getLogoInfo() {
            return logoInfo;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getLatestVideoCount() {
            return latestVideoCount;
        }

        /**
         * Replaces latestVideoCount; a later convertToAlbumInfo call copies whatever value the
         * field holds at that moment.
         */
        public void setLatestVideoCount(String latestVideoCount) {
            this.latestVideoCount = latestVideoCount;
        }

        public int getPlayListId() {
            return playListId;
        }

        public int getPlayType() {
            return playType;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getProductids() {
            return productids;
        }

        public String getPtitle() {
            return ptitle;
        }

        public int getPublisher() {
            return publisher;
        }

        public String getSmallCover() {
            return smallCover;
        }

        public String getSmallPhoto() {
            return smallPhoto;
        }

        public String getTags() {
            return tags;
        }

        public long getUpdateDt() {
            return updateDt;
        }

        public long getUploadDt() {
            return uploadDt;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public int getVideoOrder() {
            return videoOrder;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        /**
         * Returns the list reference itself, possibly null, and convertToAlbumInfo passes it on as
         * is.
         */
        public List<PlayListEntity> getPlayList() {
            return playList;
        }

        /**
         * Its fields are public and directly assignable. The same class is the play entry type of
         * EpisodeVideos.Video, so any change to it affects both models.
         */
        public static class PlayListEntity implements Serializable {
            public String downloadUrl;
            public int hasLogo;
            public String name;
            public String m3u8Url;
            public String mp4Url;
            public int tvVerId;
            public String url;
            public int versionId;
            public String vrUrl;
        }

        /**
         * Copied field by field into AlbumInfo's own LogoInfoEntity during conversion, rather than
         * passed on as the same object.
         */
        public static class LogoInfoEntity implements Serializable {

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
