/*
 * Holds one play-history record as plain mutable fields, with no logic beyond storing and
 * returning values. Every value field except isTryVideo uses a wrapper type, so a value that was
 * never set reads back as null rather than 0, while isTryVideo is a primitive that starts as
 * false. Of the four constructors, one sets nothing, one sets only id, and one sets every value
 * field in declaration order. The fourth stores a caller's HashMap in the public pathInfo field
 * and leaves every value field unset. Nothing in the class checks or relates the values to each
 * other, so callers decide what each combination means.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import java.util.HashMap;

public class PlayHistory {
    private Long id;
    private Integer albumId;
    private Integer videoId;
    private Integer categoryId;
    private Integer categoryCode;
    private String playUrl;
    private String videoHorPic;
    private String videoVerPic;
    private String tvName;
    private Integer watchTime;
    private String episode;
    private Long recordTime;
    private Integer videoOrder;
    private Integer tvLength;
    private Integer fee;
    private Integer ottFee;
    private Integer cornerType;
    private String passport;
    private Integer isCommit;
    private Integer dataType;
    private Integer reserveredInt1;
    private Integer reserveredInt2;
    private Integer reserveredInt3;
    private String reserveredString1;
    private String reserveredString2;
    private String reserveredString3;
    private Integer isAudit;
    private Integer tvSetNow;
    private Integer tvSets;
    private Integer tvIsEarly;
    private Integer useTicket;
    private Integer paySeparate;
    /**
     * Primitive, unlike every other value field, so it cannot hold null; the full constructor
     * unboxes its Boolean argument into it.
     */
    private boolean isTryVideo;
    /**
     * Reached through getSecondCategoryCode and setSecondCategoryCode rather than accessors named
     * after the field, so searching for the field name will not find its callers.
     */
    private Integer cateCodeSecond;
    /**
     * Public raw HashMap with no accessors; within this class only the HashMap constructor assigns
     * it, so it is null after any other constructor. It refers to the caller's map object itself,
     * so later changes to that map show through here.
     */
    public HashMap pathInfo;

    /**
     * Getters return the stored wrapper object, so a field that was never set comes back null, and
     * unboxing that into an int throws NullPointerException.
     */
    public Integer getAlbumId() {
        return this.albumId;
    }

    public Integer getCategoryCode() {
        return this.categoryCode;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public Integer getCornerType() {
        return this.cornerType;
    }

    public Integer getDataType() {
        return this.dataType;
    }

    public String getEpisode() {
        return this.episode;
    }

    public Integer getFee() {
        return this.fee;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIsAudit() {
        return this.isAudit;
    }

    public Integer getIsCommit() {
        return this.isCommit;
    }

    public Integer getOttFee() {
        return this.ottFee;
    }

    public String getPassport() {
        return this.passport;
    }

    public Integer getPaySeparate() {
        return this.paySeparate;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public Long getRecordTime() {
        return this.recordTime;
    }

    public Integer getReserveredInt1() {
        return this.reserveredInt1;
    }

    public Integer getReserveredInt2() {
        return this.reserveredInt2;
    }

    public Integer getReserveredInt3() {
        return this.reserveredInt3;
    }

    public String getReserveredString1() {
        return this.reserveredString1;
    }

    public String getReserveredString2() {
        return this.reserveredString2;
    }

    public String getReserveredString3() {
        return this.reserveredString3;
    }

    public Integer getSecondCategoryCode() {
        return this.cateCodeSecond;
    }

    public Integer getTvIsEarly() {
        return this.tvIsEarly;
    }

    public Integer getTvLength() {
        return this.tvLength;
    }

    public String getTvName() {
        return this.tvName;
    }

    public Integer getTvSetNow() {
        return this.tvSetNow;
    }

    public Integer getTvSets() {
        return this.tvSets;
    }

    public Integer getUseTicket() {
        return this.useTicket;
    }

    public String getVideoHorPic() {
        return this.videoHorPic;
    }

    public Integer getVideoId() {
        return this.videoId;
    }

    public Integer getVideoOrder() {
        return this.videoOrder;
    }

    public String getVideoVerPic() {
        return this.videoVerPic;
    }

    public Integer getWatchTime() {
        return this.watchTime;
    }

    /**
     * Returns false when neither setTryVideo nor the full constructor has set it.
     */
    public boolean isTryVideo() {
        return this.isTryVideo;
    }

    /**
     * Like every setter below except setTryVideo, this accepts null and stores it as given; no
     * setter validates, clamps or converts its value.
     */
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

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setReserveredInt1(Integer reserveredInt1) {
        this.reserveredInt1 = reserveredInt1;
    }

    public void setReserveredInt2(Integer reserveredInt2) {
        this.reserveredInt2 = reserveredInt2;
    }

    public void setReserveredInt3(Integer reserveredInt3) {
        this.reserveredInt3 = reserveredInt3;
    }

    public void setReserveredString1(String reserveredString1) {
        this.reserveredString1 = reserveredString1;
    }

    public void setReserveredString2(String reserveredString2) {
        this.reserveredString2 = reserveredString2;
    }

    public void setReserveredString3(String reserveredString3) {
        this.reserveredString3 = reserveredString3;
    }

    public void setSecondCategoryCode(Integer cateCodeSecond) {
        this.cateCodeSecond = cateCodeSecond;
    }

    /**
     * The setter name drops the "is" prefix that the field and getter carry.
     */
    public void setTryVideo(boolean tryVideo) {
        this.isTryVideo = tryVideo;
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
     * A null argument is accepted and simply leaves pathInfo null.
     */
    public PlayHistory(HashMap hashMap) {
        this.pathInfo = hashMap;
    }

    /**
     * Leaves pathInfo and every value field unset, so the record is filled only through the
     * setters.
     */
    public PlayHistory() {
    }

    /**
     * Sets only id; every other wrapper field and pathInfo stay null, and isTryVideo stays false.
     */
    public PlayHistory(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field declaration order from id through cateCodeSecond, so positional
     * callers must keep that order, and two neighbouring Integer arguments swapped by mistake
     * still compile. Any wrapper argument may be null except isTryVideo. pathInfo is not among the
     * parameters and stays null.
     */
    public PlayHistory(Long id, Integer albumId, Integer videoId, Integer categoryId, Integer categoryCode, String playUrl, String videoHorPic, String videoVerPic, String tvName, Integer watchTime, String episode, Long recordTime, Integer videoOrder, Integer tvLength, Integer fee, Integer ottFee, Integer cornerType, String passport, Integer isCommit, Integer dataType, Integer reserveredInt1, Integer reserveredInt2, Integer reserveredInt3, String reserveredString1, String reserveredString2, String reserveredString3, Integer isAudit, Integer tvSetNow, Integer tvSets, Integer tvIsEarly, Integer useTicket, Integer paySeparate, Boolean isTryVideo, Integer cateCodeSecond) {
        this.id = id;
        this.albumId = albumId;
        this.videoId = videoId;
        this.categoryId = categoryId;
        this.categoryCode = categoryCode;
        this.playUrl = playUrl;
        this.videoHorPic = videoHorPic;
        this.videoVerPic = videoVerPic;
        this.tvName = tvName;
        this.watchTime = watchTime;
        this.episode = episode;
        this.recordTime = recordTime;
        this.videoOrder = videoOrder;
        this.tvLength = tvLength;
        this.fee = fee;
        this.ottFee = ottFee;
        this.cornerType = cornerType;
        this.passport = passport;
        this.isCommit = isCommit;
        this.dataType = dataType;
        this.reserveredInt1 = reserveredInt1;
        this.reserveredInt2 = reserveredInt2;
        this.reserveredInt3 = reserveredInt3;
        this.reserveredString1 = reserveredString1;
        this.reserveredString2 = reserveredString2;
        this.reserveredString3 = reserveredString3;
        this.isAudit = isAudit;
        this.tvSetNow = tvSetNow;
        this.tvSets = tvSets;
        this.tvIsEarly = tvIsEarly;
        this.useTicket = useTicket;
        this.paySeparate = paySeparate;
        // booleanValue() unboxes the argument, so a null isTryVideo throws NullPointerException
        // here and the object is never built.
        this.isTryVideo = isTryVideo.booleanValue();
        this.cateCodeSecond = cateCodeSecond;
    }
}
