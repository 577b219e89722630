/*
 * Holds a parsed detail response for one PGC video, made of a status code, a message and a data
 * block, and turns that block into an AlbumInfo so code that reads albums can use it.
 * convertToAlbumInfo copies the fields one by one into a new AlbumInfo.DataEntity, renaming most
 * of them, and builds a new logo object of the type AlbumInfo expects.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.List;

public class VideoDetailPgcAlbumInfo implements Serializable {

    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity implements Serializable{
        public int playListId;
        public int videoId;
        public String ptitle;
        public int cateCodeFirst;
        public int cateCodeSecond;
        public Object cateCodeThird;
        public String smallPhoto;
        public String cover320;
        public String cover170;
        public String bigCover;
        public String videoTitle;
        public String intraduction;
        public String productids;
        public String tags;
        public int dayPlayCount;
        public int playCount;
        public String latestVideoCount;
        public int playType;
        public int fanCount;
        public boolean isLiked;
        public int likeCount;
        public long createDt;
        public long updateDt;
        public int publisher;
        public long uploadDt;
        public int videoOrder;
        public int cateCode;
        public String playUrl;
        public int isPay;
        public int videoLength;
        public LogoInfoEntity logoInfo;
        public String smallCover;
        public String userName;
        public int userId;

        /**
         * Holds PgcAlbumInfo's nested entry type, not the PlayListEntity declared below;
         * convertToAlbumInfo passes this same list object to the AlbumInfo.
         */
        public List<PgcAlbumInfo.DataEntity.PlayListEntity> playList;

        public static class PlayListEntity implements Serializable {
            public String url;
            public int versionId;
            public String downloadUrl;
            public String vrUrl;
            public int tvVerId;
            public String m3u8Url;
            public String name;
            public String mp4Url;
            public int hasLogo;
        }

        public static class LogoInfoEntity implements Serializable {

            public String dimension;
            public int logo;
            public int logoleft;
        }

    }

    /**
     * Needs data and data.logoInfo to be non-null, since both are dereferenced without checks; a
     * null in either throws NullPointerException. Only the data block is carried over, not status
     * or message.
     */
    public AlbumInfo convertToAlbumInfo() {
        AlbumInfo album = new AlbumInfo();
        AlbumInfo.DataEntity data = new AlbumInfo.DataEntity();
        // The album's category comes from cateCodeFirst, not from cateCode; playListId becomes the
        // album id and videoId becomes tvVerId.
        data.cateCode = this.data.cateCodeFirst;
        data.id = this.data.playListId;
        data.tvVerId = this.data.videoId;
        // bigCover fills both the 640x360 extended picture and tvVerPic.
        data.albumExtendsPic_640_360 = this.data.bigCover;
        data.tvVerPic = this.data.bigCover;
        data.tvName = this.data.videoTitle;
        data.tvSubName = this.data.ptitle;
        data.dayPlayCount = this.data.dayPlayCount;
        data.playCount = this.data.playCount;
        data.latestVideoCount = this.data.latestVideoCount;
        data.tvDesc = this.data.intraduction;
        data.userId = this.data.userId;
        data.pgcProducer = this.data.userName;
        data.fanCount = this.data.fanCount;

        // The reference is shared, not copied, so later changes to the list show in both objects.
        data.playList = this.data.playList;

        // isPay is passed unchanged as tvIsFee, and videoLength as tvLength.
        data.tvIsFee = this.data.isPay;
        data.smallPhoto = this.data.smallPhoto;
        data.videoOrder = this.data.videoOrder;
        data.tvLength = this.data.videoLength;

        // A new LogoInfoEntity of the type AlbumInfo's logoInfo holds is built because the two nested
        // logo classes are distinct types.
        VideoInfo.DataEntity.LogoInfoEntity logoInfo = new VideoInfo.DataEntity.LogoInfoEntity();
        logoInfo.dimension = this.data.logoInfo.dimension;
        logoInfo.logo = this.data.logoInfo.logo;
        logoInfo.logoleft = this.data.logoInfo.logoleft;
        data.logoInfo = logoInfo;

        album.data = data;
        return album;
    }
}
