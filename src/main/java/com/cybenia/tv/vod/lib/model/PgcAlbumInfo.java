/*
 * Holds an album reply with status, message, data and extend, and converts its data into an
 * AlbumInfo so other code can use the common album type. convertToAlbumInfo copies chosen fields
 * from DataEntity into a new AlbumInfo.DataEntity, renaming them as it goes and fixing isAudit to
 * 1. PlayListEntity items compare by their order field from high to low, so a sort puts the
 * highest order first. ExtendEntity carries three long counters that the conversion does not read.
 */
package com.cybenia.tv.vod.lib.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PgcAlbumInfo implements Serializable {

    public int status;
    public String message;
    public DataEntity data;
    public ExtendEntity extend;

    /**
     * Always returns a new AlbumInfo; when this.data is null its data is left as AlbumInfo's
     * constructor sets it, so callers must check it before use.
     */
    public AlbumInfo convertToAlbumInfo() {
        AlbumInfo albumInfo = new AlbumInfo();
        AlbumInfo.DataEntity data = new AlbumInfo.DataEntity();
        // On this path the DataEntity built above is dropped without being attached.
        if (this.data == null) {
            return albumInfo;
        }
        // The long is narrowed to int, which keeps only the low 32 bits; for example 4294967297
        // becomes 1.
        data.cateCode = (int) this.data.cateCode;
        data.cateCodeSecond = this.data.cateCodeSecond;
        // The play list id becomes the album id, while the video id becomes tvVerId on the next
        // line.
        data.id = this.data.playListId;
        data.tvVerId = this.data.videoId;
        // The single bigCover string fills both tvVerPic and albumExtendsPic_640_360.
        data.tvVerPic = data.albumExtendsPic_640_360 = this.data.bigCover;
        data.tvName = this.data.videoTitle;
        data.tvSubName = this.data.ptitle;
        data.dayPlayCount = this.data.dayPlayCount;
        data.playCount = this.data.playCount;
        data.latestVideoCount = this.data.latestVideoCount;
        data.tvDesc = this.data.intraduction;
        data.userId = this.data.userId;
        data.pgcProducer = this.data.userName;
        data.fanCount = this.data.fanCount;
        // The list reference is shared, not copied, so both objects see the same entries.
        data.playList = this.data.playList;
        data.tvIsFee = this.data.isPay;
        data.smallPhoto = this.data.smallPhoto;
        data.videoOrder = this.data.videoOrder;
        data.tvLength = this.data.videoLength;
        data.logoInfo = this.data.logoInfo;
        // Set to 1 for every converted album, whatever the reply held.
        data.isAudit = 1;

        albumInfo.data = data;
        return albumInfo;
    }

    public static class DataEntity implements Serializable {

        public String cover640;
        public String intraduction;
        public String playUrl;
        public int videoLength;
        public String userName;
        public String ptitle;
        public int isPay;
        public int publisher;
        public long uploadDt;
        public long createDt;
        public String smallCover;
        public long cateCode;
        public int cateCodeFirst;
        public int videoId;
        public String productids;
        public int fanCount;
        public String videoTitle;
        public int userId;
        public String smallPhoto;
        public int dayPlayCount;
        public String tags;
        public int videoOrder;
        public HashMap memoInfo;
        public String bigCover;
        public HashMap pathInfo;
        public long updateDt;
        public int likeCount;
        public boolean isLiked;
        public List<PlayListEntity> playList;
        public int playType;
        public String latestVideoCount;
        public HashMap objectInfo;
        public int playListId;
        public int playCount;
        public int cateCodeSecond;
        public Object cateCodeThird;
        public String cornerType;
        public String cover170;
        public String cover320;
        public VideoInfo.DataEntity.LogoInfoEntity logoInfo;

        /**
         * One playable entry; its ordering compares only the order field and ignores the other
         * fields.
         */
        public static class PlayListEntity implements Serializable, Comparable<PlayListEntity> {
            public String name;
            public int versionId;
            public String url;
            public int order;
            public String verFileSize;
            public String vrUrl;
            public int tvVerId;
            public String mp4Url;
            public String m3u8Url;
            /**
             * Explicitly null, the same value a reference field has by default.
             */
            public String tryPlayUrl = null;
            public String downloadUrl;
            public int hasLogo;

            // Sorts by descending order
            @Override
            public int compareTo(PlayListEntity another) {
                // Uses comparisons rather than subtraction, so extreme values cannot overflow; for
                // example orders 1, 3 and 2 sort to 3, 2, 1.
                if (this.order > another.order) {
                    return -1;
                } else if (this.order == another.order) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Three long counters read directly from the reply; convertToAlbumInfo does not touch them.
     */
    public static class ExtendEntity {

        public long dayPlaySeconds;
        public long dayTotalSecs;
        public long dayTotalSecsModifyMills;
    }
}
