/*
 * Holds one response that combines two record lists, collectionRecords and playReocrds, wrapped
 * with a message and an int status. The outer object owns a single DataBean rather than a list, so
 * reaching either list takes two getter calls, and either level may be null when it was never set.
 * The two record types are separate nested classes with overlapping but different fields; only the
 * play-record type carries video, watch and length values and two Object-typed fields. No method
 * checks or transforms data: getters return what the setters stored, and unset fields keep Java
 * defaults.
 */
package com.cybenia.tv.vod.child.data.model;

import java.util.List;

public class ChildHomeHistoryAndCollectionModel {

    private String message;
    private int status;
    /**
     * A single object, not a list, and null until setData is called, so a chained call such as
     * getData().getCollectionRecords() throws NullPointerException when data is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Groups the two lists; either one can be null on its own while the other is set, and an empty
     * list is a different state from null.
     */
    public static class DataBean {
        private List<CollectionRecordsBean> collectionRecords;
        private List<PlayReocrdsBean> playReocrds;

        public List<CollectionRecordsBean> getCollectionRecords() {
            return collectionRecords;
        }

        /**
         * Keeps the given list reference itself rather than a copy, so changes made through either
         * reference are seen by both.
         */
        public void setCollectionRecords(List<CollectionRecordsBean> collectionRecords) {
            this.collectionRecords = collectionRecords;
        }

        public List<PlayReocrdsBean> getPlayReocrds() {
            return playReocrds;
        }

        public void setPlayReocrds(List<PlayReocrdsBean> playReocrds) {
            this.playReocrds = playReocrds;
        }

        /**
         * Has the same sixteen fields, with the same names and types, as
         * ChildCollectionModel.DataBean, only declared with tvVerId before updateTime; that order
         * has no effect on the getters or setters.
         */
        public static class CollectionRecordsBean {

            private int albumId;
            private String albumPic_320_180;
            private String albumPic_480_660;
            private String albumPic_640_360;
            private int categoryCode;
            private int categoryId;
            /**
             * Stored as long while the count and id fields are int; narrowing it to an int keeps
             * only the low 32 bits.
             */
            private long collectionTime;
            private int cornerType;
            private int fee;
            private int latestVideoCount;
            private int ottFee;
            private String passport;
            private String tvName;
            private int tvSets;
            /**
             * An int here, while ChildPlayerInfoModel keeps its tvVerId as a String, so moving the
             * value between them needs conversion.
             */
            private int tvVerId;
            private long updateTime;

            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            public String getAlbumPic_320_180() {
                return albumPic_320_180;
            }

            public void setAlbumPic_320_180(String albumPic_320_180) {
                this.albumPic_320_180 = albumPic_320_180;
            }

            public String getAlbumPic_480_660() {
                return albumPic_480_660;
            }

            public void setAlbumPic_480_660(String albumPic_480_660) {
                this.albumPic_480_660 = albumPic_480_660;
            }

            public String getAlbumPic_640_360() {
                return albumPic_640_360;
            }

            public void setAlbumPic_640_360(String albumPic_640_360) {
                this.albumPic_640_360 = albumPic_640_360;
            }

            public int getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(int categoryCode) {
                this.categoryCode = categoryCode;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public long getCollectionTime() {
                return collectionTime;
            }

            public void setCollectionTime(long collectionTime) {
                this.collectionTime = collectionTime;
            }

            public int getCornerType() {
                return cornerType;
            }

            public void setCornerType(int cornerType) {
                this.cornerType = cornerType;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public int getLatestVideoCount() {
                return latestVideoCount;
            }

            public void setLatestVideoCount(int latestVideoCount) {
                this.latestVideoCount = latestVideoCount;
            }

            public int getOttFee() {
                return ottFee;
            }

            public void setOttFee(int ottFee) {
                this.ottFee = ottFee;
            }

            public String getPassport() {
                return passport;
            }

            public void setPassport(String passport) {
                this.passport = passport;
            }

            public String getTvName() {
                return tvName;
            }

            public void setTvName(String tvName) {
                this.tvName = tvName;
            }

            public int getTvSets() {
                return tvSets;
            }

            public void setTvSets(int tvSets) {
                this.tvSets = tvSets;
            }

            public int getTvVerId() {
                return tvVerId;
            }

            public void setTvVerId(int tvVerId) {
                this.tvVerId = tvVerId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Unlike the collection entry it has no picture fields with numbers in their names, no
         * collectionTime, latestVideoCount, tvSets or tvVerId; instead it adds dataType, episode,
         * recordTime, tvLength, videoHorPic, videoId, videoOrder, videoVerPic and watchTime.
         */
        public static class PlayReocrdsBean {

            private int albumId;
            private int categoryCode;
            private int categoryId;
            private int cornerType;
            private int dataType;
            /**
             * Declared as Object, so it accepts any value; readers must test its runtime type with
             * instanceof before casting, or the cast throws ClassCastException.
             */
            private Object episode;
            private int fee;
            private int ottFee;
            private String passport;
            /**
             * recordTime and updateTime are long, while tvLength and watchTime are int, so
             * arithmetic mixing them is promoted to long.
             */
            private long recordTime;
            private int tvLength;
            private String tvName;
            private long updateTime;
            private String videoHorPic;
            /**
             * An int here, while ChildPlayerInfoModel keeps videoId as a String.
             */
            private int videoId;
            private int videoOrder;
            /**
             * Unlike videoHorPic, which is a String, this is an Object, so the two picture fields
             * cannot go through the same String-handling code without a type check.
             */
            private Object videoVerPic;
            /**
             * Nothing here bounds it; any int, negative values included, is stored as given.
             */
            private int watchTime;

            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            public int getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(int categoryCode) {
                this.categoryCode = categoryCode;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getCornerType() {
                return cornerType;
            }

            public void setCornerType(int cornerType) {
                this.cornerType = cornerType;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            /**
             * Returns the stored reference as Object; a primitive passed to setEpisode comes back
             * boxed, so setEpisode(3) makes this return an Integer holding 3.
             */
            public Object getEpisode() {
                return episode;
            }

            public void setEpisode(Object episode) {
                this.episode = episode;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public int getOttFee() {
                return ottFee;
            }

            public void setOttFee(int ottFee) {
                this.ottFee = ottFee;
            }

            public String getPassport() {
                return passport;
            }

            public void setPassport(String passport) {
                this.passport = passport;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(long recordTime) {
                this.recordTime = recordTime;
            }

            public int getTvLength() {
                return tvLength;
            }

            public void setTvLength(int tvLength) {
                this.tvLength = tvLength;
            }

            public String getTvName() {
                return tvName;
            }

            public void setTvName(String tvName) {
                this.tvName = tvName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getVideoHorPic() {
                return videoHorPic;
            }

            public void setVideoHorPic(String videoHorPic) {
                this.videoHorPic = videoHorPic;
            }

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public int getVideoOrder() {
                return videoOrder;
            }

            public void setVideoOrder(int videoOrder) {
                this.videoOrder = videoOrder;
            }

            public Object getVideoVerPic() {
                return videoVerPic;
            }

            public void setVideoVerPic(Object videoVerPic) {
                this.videoVerPic = videoVerPic;
            }

            public int getWatchTime() {
                return watchTime;
            }

            public void setWatchTime(int watchTime) {
                this.watchTime = watchTime;
            }
        }
    }
}
