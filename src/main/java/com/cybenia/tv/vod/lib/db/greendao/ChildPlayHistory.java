/*
 * Mutable record of one played video, holding album and video identifiers, category fields, two
 * picture Strings, time values and a run of Integer flags. Every field is boxed and has a plain
 * getter and setter; the getters are listed alphabetically rather than in field order. Instances
 * are built empty, with only id, or through the 26-argument constructor.
 */
package com.cybenia.tv.vod.lib.db.greendao;

public class ChildPlayHistory {

    /**
     * Boxed, so id stays null until it is set through a constructor or setId.
     */
    private Long id;
    private Integer albumId;
    private Integer categoryId;
    private Integer categoryCode;
    private Integer cornerType;
    /**
     * episode is a String while videoOrder, tvSetNow and tvSets are Integers, so numeric
     * comparisons need the numeric fields or a parse.
     */
    private String episode;
    private Integer fee;
    /**
     * Integer here, unlike the String ottFee in ChildCollection; converting between the two needs
     * parsing.
     */
    private Integer ottFee;
    private String passport;
    /**
     * recordTime and updateTime are Long while watchTime and tvLength are Integer, so arithmetic
     * mixing them is carried out in long.
     */
    private Long recordTime;
    private Integer tvLength;
    private String tvName;
    private Long updateTime;
    private String videoHorPic;
    private Integer videoId;
    private Integer videoOrder;
    private String videoVerPic;
    /**
     * Unboxing a null watchTime or tvLength in arithmetic throws NullPointerException, so check
     * both before combining them.
     */
    private Integer watchTime;
    /**
     * dataType through paySeparate are eight Integer fields with no defaults, so a stored null
     * stays distinct from 0. Code testing them must handle null before unboxing.
     */
    private Integer dataType;
    private Integer isCommit;
    private Integer isAudit;
    private Integer tvSetNow;
    private Integer tvSets;
    private Integer tvIsEarly;
    private Integer useTicket;
    private Integer paySeparate;

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public ChildPlayHistory() {
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public Integer getCategoryCode() {
        return categoryCode;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getCornerType() {
        return cornerType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getEpisode() {
        return episode;
    }

    public Integer getFee() {
        return fee;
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

    public Integer getOttFee() {
        return ottFee;
    }

    public String getPassport() {
        return passport;
    }

    public Integer getPaySeparate() {
        return paySeparate;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public Integer getTvIsEarly() {
        return tvIsEarly;
    }

    public Integer getTvLength() {
        return tvLength;
    }

    public String getTvName() {
        return tvName;
    }

    public Integer getTvSetNow() {
        return tvSetNow;
    }

    public Integer getTvSets() {
        return tvSets;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getUseTicket() {
        return useTicket;
    }

    public String getVideoHorPic() {
        return videoHorPic;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public Integer getVideoOrder() {
        return videoOrder;
    }

    public String getVideoVerPic() {
        return videoVerPic;
    }

    public Integer getWatchTime() {
        return watchTime;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public void setCategoryCode(Integer categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCornerType(Integer cornerType) {
        this.cornerType = cornerType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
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

    public void setOttFee(Integer ottFee) {
        this.ottFee = ottFee;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPaySeparate(Integer paySeparate) {
        this.paySeparate = paySeparate;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setTvIsEarly(Integer tvIsEarly) {
        this.tvIsEarly = tvIsEarly;
    }

    public void setTvLength(Integer tvLength) {
        this.tvLength = tvLength;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public void setTvSetNow(Integer tvSetNow) {
        this.tvSetNow = tvSetNow;
    }

    public void setTvSets(Integer tvSets) {
        this.tvSets = tvSets;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseTicket(Integer useTicket) {
        this.useTicket = useTicket;
    }

    public void setVideoHorPic(String videoHorPic) {
        this.videoHorPic = videoHorPic;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public void setVideoOrder(Integer videoOrder) {
        this.videoOrder = videoOrder;
    }

    public void setVideoVerPic(String videoVerPic) {
        this.videoVerPic = videoVerPic;
    }

    public void setWatchTime(Integer watchTime) {
        this.watchTime = watchTime;
    }

    /**
     * Only id is set; the other 25 fields stay null.
     */
    public ChildPlayHistory(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field declaration order exactly. The last eight are all Integer, and
     * categoryId, categoryCode and cornerType sit side by side, so misordered arguments compile
     * without error and land in the wrong fields.
     */
    public ChildPlayHistory(Long id, Integer albumId, Integer categoryId, Integer categoryCode, Integer cornerType, String episode, Integer fee, Integer ottFee, String passport, Long recordTime, Integer tvLength, String tvName, Long updateTime, String videoHorPic, Integer videoId, Integer videoOrder, String videoVerPic, Integer watchTime, Integer dataType, Integer isCommit, Integer isAudit, Integer tvSetNow, Integer tvSets, Integer tvIsEarly, Integer useTicket, Integer paySeparate) {
        this.id = id;
        this.albumId = albumId;
        this.categoryId = categoryId;
        this.categoryCode = categoryCode;
        this.cornerType = cornerType;
        this.episode = episode;
        this.fee = fee;
        this.ottFee = ottFee;
        this.passport = passport;
        this.recordTime = recordTime;
        this.tvLength = tvLength;
        this.tvName = tvName;
        this.updateTime = updateTime;
        this.videoHorPic = videoHorPic;
        this.videoId = videoId;
        this.videoOrder = videoOrder;
        this.videoVerPic = videoVerPic;
        this.watchTime = watchTime;
        this.dataType = dataType;
        this.isCommit = isCommit;
        this.isAudit = isAudit;
        this.tvSetNow = tvSetNow;
        this.tvSets = tvSets;
        this.tvIsEarly = tvIsEarly;
        this.useTicket = useTicket;
        this.paySeparate = paySeparate;
    }
}
