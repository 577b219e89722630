/*
 * Holds one response as plain mutable data: a message, an int status and a list of DataBean
 * entries, each entry carrying ids, three picture strings, fee and count values and two long
 * timestamps. No method checks, converts or derives anything; each getter returns exactly what its
 * setter last stored. Fields never set keep Java defaults, 0 for numbers and null for strings and
 * the list, so readers must handle null before using them.
 */
package com.cybenia.tv.vod.child.data.model;

import java.util.List;

public class ChildCollectionModel {

    private String message;
    /**
     * An int, so 0 is both the default and a value that can be stored; a reader cannot tell an
     * unset status from a stored 0.
     */
    private int status;
    /**
     * Stays null until setData is called; null and an empty list are separate states, and
     * iterating a null list throws NullPointerException.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getData and the other way round.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its sixteen fields match ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean
     * in name and type, but the two classes share no supertype, so moving an entry from one to the
     * other means copying each field.
     */
    public static class DataBean {

        private int albumId;
        private String albumPic_320_180;
        private String albumPic_480_660;
        private String albumPic_640_360;
        private int categoryCode;
        private int categoryId;
        /**
         * Stored as long, unlike the int fields beside it; assigning it to an int needs a cast
         * that keeps only the low 32 bits, so large values come out changed.
         */
        private long collectionTime;
        private int cornerType;
        private int fee;
        private int latestVideoCount;
        private int ottFee;
        private String passport;
        private String tvName;
        private int tvSets;
        private long updateTime;
        private int tvVerId;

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

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public void setTvVerId(int tvVerId) {
            this.tvVerId = tvVerId;
        }
    }
}
