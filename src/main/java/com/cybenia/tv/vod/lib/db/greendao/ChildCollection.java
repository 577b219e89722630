/*
 * Mutable record of one collected album, kept as boxed fields with one getter and one setter each
 * and no logic of its own. It can be built empty, with only id, or with every field through the
 * long constructor. Any field left unset stays null.
 */
package com.cybenia.tv.vod.lib.db.greendao;

public class ChildCollection {

    /**
     * Boxed Long, so a record can exist with no id yet; the empty constructor leaves it null and
     * the full constructor accepts null.
     */
    private Long id;
    private String passport;
    private Integer albumId;
    private String albumPic_320_180;
    private String albumPic_480_660;
    private String albumPic_640_360;
    private Integer cateCode;
    private Integer categoryId;
    private Long collectionTime;
    private Integer cornerType;
    private Integer fee;
    /**
     * Held as a String, not a number, so callers must parse it before any arithmetic.
     */
    private String lastestVideoCount;
    /**
     * ottFee is a String here, while ChildPlayHistory and ChildSearchHistory hold it as Integer,
     * so values can't be copied between them without conversion.
     */
    private String ottFee;
    private String tvName;
    private String tvSet;
    private Integer tvVerId;
    private Long updateTime;

    public ChildCollection() {
    }

    /**
     * Getters hand back the boxed value as stored; assigning a null result to an int or long
     * unboxes it and throws NullPointerException.
     */
    public Integer getAlbumId() {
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

    public Integer getCateCode() {
        return cateCode;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Long getCollectionTime() {
        return collectionTime;
    }

    public Integer getCornerType() {
        return cornerType;
    }

    public Integer getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    public String getLastestVideoCount() {
        return lastestVideoCount;
    }

    public String getOttFee() {
        return ottFee;
    }

    public String getPassport() {
        return passport;
    }

    public String getTvName() {
        return tvName;
    }

    public String getTvSet() {
        return tvSet;
    }

    public Integer getTvVerId() {
        return tvVerId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setAlbumId(Integer albumId) {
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

    public void setCateCode(Integer cateCode) {
        this.cateCode = cateCode;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCollectionTime(Long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCornerType(Integer cornerType) {
        this.cornerType = cornerType;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastestVideoCount(String lastestVideoCount) {
        this.lastestVideoCount = lastestVideoCount;
    }

    public void setOttFee(String ottFee) {
        this.ottFee = ottFee;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public void setTvSet(String tvSet) {
        this.tvSet = tvSet;
    }

    public void setTvVerId(Integer tvVerId) {
        this.tvVerId = tvVerId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Sets only id; every other field stays null until its setter is called.
     */
    public ChildCollection(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in field declaration order. Several neighbours share a type, such as
     * the three picture Strings, cateCode and categoryId, cornerType and fee, or tvName and tvSet.
     * Swapping two of them still compiles and silently stores the values in the wrong fields.
     */
    public ChildCollection(Long id, String passport, Integer albumId, String albumPic_320_180, String albumPic_480_660, String albumPic_640_360, Integer cateCode, Integer categoryId, Long collectionTime, Integer cornerType, Integer fee, String lastestVideoCount, String ottFee, String tvName, String tvSet, Integer tvVerId, Long updateTime) {
        this.id = id;
        this.passport = passport;
        this.albumId = albumId;
        this.albumPic_320_180 = albumPic_320_180;
        this.albumPic_480_660 = albumPic_480_660;
        this.albumPic_640_360 = albumPic_640_360;
        this.cateCode = cateCode;
        this.categoryId = categoryId;
        this.collectionTime = collectionTime;
        this.cornerType = cornerType;
        this.fee = fee;
        this.lastestVideoCount = lastestVideoCount;
        this.ottFee = ottFee;
        this.tvName = tvName;
        this.tvSet = tvSet;
        this.tvVerId = tvVerId;
        this.updateTime = updateTime;
    }
}
