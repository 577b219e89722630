/*
 * A plain data holder with 21 boxed or String fields and no logic beyond getters and setters.
 * DaoSession registers Collection.class against its CollectionDao. Same-package code refers to it
 * by the simple name Collection, so a single-type import of java.util.Collection in such a file
 * would make that name mean the library interface instead.
 */
package com.cybenia.tv.vod.lib.db.greendao;

public class Collection {

    /**
     * Every field is a boxed type or a String, so any field can be null; nothing here fills in
     * defaults.
     */
    private Long id;
    private String passport;
    private Integer albumId;
    private String tvName;
    private String tvVerPic;
    private String tvSets;
    private String latestVideoCount;
    private Integer cateCode;
    private Integer source;
    private Integer isAudit;
    private String albumExtendsPic_640_360;
    private Integer ottFee;
    private Integer tvIsFee;
    private Integer cornerType;
    private String tvComment;
    /** 描述 */
    private String tvDesc;
    /** 收藏时间 */
    private Long collectionTime;
    private Integer isCommit;

    private Integer tvIsEarly;
    private Integer useTicket;
    private Integer paySeparate;

    /**
     * Leaves every field null, including id.
     */
    public Collection() {
    }

    /**
     * Assigns each argument straight to the field of the same name, with no checks. The parameters
     * are in field-declaration order, so a caller passing values positionally must keep that
     * order: id first, then passport, through paySeparate last.
     */
    public Collection(Long id, String passport, Integer albumId, String tvName, String tvVerPic, String tvSets, String latestVideoCount, Integer cateCode, Integer source, Integer isAudit, String albumExtendsPic_640_360, Integer ottFee, Integer tvIsFee, Integer cornerType, String tvComment, String tvDesc, Long collectionTime, Integer isCommit, Integer tvIsEarly, Integer useTicket, Integer paySeparate) {
        this.id = id;
        this.passport = passport;
        this.albumId = albumId;
        this.tvName = tvName;
        this.tvVerPic = tvVerPic;
        this.tvSets = tvSets;
        this.latestVideoCount = latestVideoCount;
        this.cateCode = cateCode;
        this.source = source;
        this.isAudit = isAudit;
        this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
        this.ottFee = ottFee;
        this.tvIsFee = tvIsFee;
        this.cornerType = cornerType;
        this.tvComment = tvComment;
        this.tvDesc = tvDesc;
        this.collectionTime = collectionTime;
        this.isCommit = isCommit;
        this.tvIsEarly = tvIsEarly;
        this.useTicket = useTicket;
        this.paySeparate = paySeparate;
    }

    /**
     * Sets only id and leaves the other 20 fields null.
     */
    public Collection(Long id) {
        this.id = id;
    }

    /**
     * Getters return the stored reference as is, so a field that was never set comes back as null.
     * Unboxing an Integer or Long getter result that is null throws NullPointerException.
     */
    public String getAlbumExtendsPic_640_360() {
        return albumExtendsPic_640_360;
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public Integer getCateCode() {
        return cateCode;
    }

    public Long getCollectionTime() {
        return collectionTime;
    }

    public Integer getCornerType() {
        return cornerType;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsAudit() {
        return isAudit;
    }

    public Integer getIsCommit() {
        return isCommit;
    }

    public String getLatestVideoCount() {
        return latestVideoCount;
    }

    public Integer getOttFee() {
        return ottFee;
    }

    public String getPassport() {
        return passport;
    }

    public Integer getPaySeparate() {
        return paySeparate;
    }

    public Integer getSource() {
        return source;
    }

    public String getTvComment() {
        return tvComment;
    }

    public String getTvDesc() {
        return tvDesc;
    }

    public Integer getTvIsEarly() {
        return tvIsEarly;
    }

    public Integer getTvIsFee() {
        return tvIsFee;
    }

    public String getTvName() {
        return tvName;
    }

    public String getTvSets() {
        return tvSets;
    }

    public String getTvVerPic() {
        return tvVerPic;
    }

    public Integer getUseTicket() {
        return useTicket;
    }

    /**
     * Setters store the value without validation. Null is accepted and simply clears the field.
     */
    public void setAlbumExtendsPic_640_360(String albumExtendsPic_640_360) {
        this.albumExtendsPic_640_360 = albumExtendsPic_640_360;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public void setCateCode(Integer cateCode) {
        this.cateCode = cateCode;
    }

    public void setCollectionTime(Long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCornerType(Integer cornerType) {
        this.cornerType = cornerType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAudit(Integer isAudit) {
        this.isAudit = isAudit;
    }

    public void setIsCommit(Integer isCommit) {
        this.isCommit = isCommit;
    }

    public void setLatestVideoCount(String latestVideoCount) {
        this.latestVideoCount = latestVideoCount;
    }

    public void setOttFee(Integer ottFee) {
        this.ottFee = ottFee;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPaySeparate(Integer paySeparate) {
        this.paySeparate = paySeparate;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setTvComment(String tvComment) {
        this.tvComment = tvComment;
    }

    public void setTvDesc(String tvDesc) {
        this.tvDesc = tvDesc;
    }

    public void setTvIsEarly(Integer tvIsEarly) {
        this.tvIsEarly = tvIsEarly;
    }

    public void setTvIsFee(Integer tvIsFee) {
        this.tvIsFee = tvIsFee;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public void setTvSets(String tvSets) {
        this.tvSets = tvSets;
    }

    public void setTvVerPic(String tvVerPic) {
        this.tvVerPic = tvVerPic;
    }

    public void setUseTicket(Integer useTicket) {
        this.useTicket = useTicket;
    }

}
