/*
 * Holds a list of collected albums with a status and message. In both classes every field has a
 * getter and a setter, so instances can be built or edited in code as well as filled from a
 * response. Unset ints read 0, unset strings and lists null.
 */
package com.cybenia.tv.vod.lib.model;

import java.util.List;

public class EduCollectionModel {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object. It is null until data is set.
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
     * Stores the given reference directly; passing null clears the list, and later getData calls
     * return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected album: name, ids, three picture URLs of different sizes, pay and category
     * codes, and collectionTime and updateTime as longs. Only tvIsEarly is an Integer, so it alone
     * can be null. The other numbers read 0 when absent; for example, a record with no fee key
     * reports getFee() as 0.
     */
    public static class DataBean {

        private String tvName;
        private int tvVerId;
        private int albumId;
        /**
         * The three picture fields are separate URLs, and nothing here falls back from one to
         * another when one of them is null.
         */
        private String albumPic_640_360;
        private String albumPic_480_660;
        private String albumPic_320_180;
        private long updateTime;
        private int tvSets;
        private int paySeparate;
        private int useTicket;
        private int latestVideoCount;
        private int categoryCode;
        private int categoryId;
        private int cornerType;
        private int fee;
        private int ottFee;
        /**
         * Unboxing getTvIsEarly() into an int throws NullPointerException when the value was never
         * set.
         */
        private Integer tvIsEarly;
        private String passport;
        private long collectionTime;

        public int getAlbumId() {
            return albumId;
        }

        public String getAlbumPic_320_180() {
            return albumPic_320_180;
        }

        public String getAlbumPic_480_660() {
            return albumPic_480_660;
        }

        public String getAlbumPic_640_360() {
            return albumPic_640_360;
        }

        public int getCategoryCode() {
            return categoryCode;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public long getCollectionTime() {
            return collectionTime;
        }

        public int getCornerType() {
            return cornerType;
        }

        public int getFee() {
            return fee;
        }

        public int getLatestVideoCount() {
            return latestVideoCount;
        }

        public int getOttFee() {
            return ottFee;
        }

        public String getPassport() {
            return passport;
        }

        public int getPaySeparate() {
            return paySeparate;
        }

        public Integer getTvIsEarly() {
            return tvIsEarly;
        }

        public String getTvName() {
            return tvName;
        }

        public int getTvSets() {
            return tvSets;
        }

        public int getTvVerId() {
            return tvVerId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getUseTicket() {
            return useTicket;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public void setAlbumPic_320_180(String albumPic_320_180) {
            this.albumPic_320_180 = albumPic_320_180;
        }

        public void setAlbumPic_480_660(String albumPic_480_660) {
            this.albumPic_480_660 = albumPic_480_660;
        }

        public void setAlbumPic_640_360(String albumPic_640_360) {
            this.albumPic_640_360 = albumPic_640_360;
        }

        public void setCategoryCode(int categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCollectionTime(long collectionTime) {
            this.collectionTime = collectionTime;
        }

        public void setCornerType(int cornerType) {
            this.cornerType = cornerType;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setLatestVideoCount(int latestVideoCount) {
            this.latestVideoCount = latestVideoCount;
        }

        public void setOttFee(int ottFee) {
            this.ottFee = ottFee;
        }

        public void setPassport(String passport) {
            this.passport = passport;
        }

        public void setPaySeparate(int paySeparate) {
            this.paySeparate = paySeparate;
        }

        public void setTvIsEarly(Integer tvIsEarly) {
            this.tvIsEarly = tvIsEarly;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public void setTvSets(int tvSets) {
            this.tvSets = tvSets;
        }

        public void setTvVerId(int tvVerId) {
            this.tvVerId = tvVerId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseTicket(int useTicket) {
            this.useTicket = useTicket;
        }
    }
}
