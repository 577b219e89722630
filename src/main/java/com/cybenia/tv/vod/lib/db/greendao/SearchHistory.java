/*
 * Holds one row of the SEARCH_HISTORY table as plain mutable fields, which SearchHistoryDao reads
 * and writes. Every field is a wrapper or a String, so a NULL column maps to a Java null and back
 * again. The full constructor takes its values in the table's column order, which is the same
 * order in which SearchHistoryDao.readEntity reads cursor columns.
 */
package com.cybenia.tv.vod.lib.db.greendao;

public class SearchHistory {
    /**
     * When null, bindValues leaves the _id parameter NULL, so SQLite assigns a new key for the
     * AUTOINCREMENT column; SearchHistoryDao.updateKeyAfterInsert then writes that key back here.
     */
    private Long id;
    private Integer albumId;
    private String albumTitle;
    private Long cid;
    private String pic_480_660;
    private String pic_640_480;
    private Long playCount;
    private Long playOrder;
    private Long playTimeSecond;
    private String showDate;
    private Long totalEpisode;
    private String cateCode;
    private String vId;
    private Integer tvIsFee;
    private Integer ottFee;
    private Integer cornerType;
    private Integer clickCount;
    private Integer tvType;

    public Integer getAlbumId() {
        return this.albumId;
    }

    public String getAlbumTitle() {
        return this.albumTitle;
    }

    public String getCateCode() {
        return this.cateCode;
    }

    public Long getCid() {
        return this.cid;
    }

    public Integer getClickCount() {
        return this.clickCount;
    }

    public Integer getCornerType() {
        return this.cornerType;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getOttFee() {
        return this.ottFee;
    }

    public String getPic_480_660() {
        return this.pic_480_660;
    }

    public String getPic_640_480() {
        return this.pic_640_480;
    }

    public Long getPlayCount() {
        return this.playCount;
    }

    public Long getPlayOrder() {
        return this.playOrder;
    }

    public Long getPlayTimeSecond() {
        return this.playTimeSecond;
    }

    public String getShowDate() {
        return this.showDate;
    }

    public Long getTotalEpisode() {
        return this.totalEpisode;
    }

    public Integer getTvIsFee() {
        return this.tvIsFee;
    }

    public Integer getTvType() {
        return this.tvType;
    }

    public String getVId() {
        return this.vId;
    }

    /**
     * Setters store null as given, and bindValues later turns a null field into a NULL column by
     * skipping its bind.
     */
    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setClickCount(Integer clickCount) {
        this.clickCount = clickCount;
    }

    public void setCornerType(Integer cornerType) {
        this.cornerType = cornerType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOttFee(Integer ottFee) {
        this.ottFee = ottFee;
    }

    public void setPic_480_660(String pic_480_660) {
        this.pic_480_660 = pic_480_660;
    }

    public void setPic_640_480(String pic_640_480) {
        this.pic_640_480 = pic_640_480;
    }

    public void setPlayCount(Long playCount) {
        this.playCount = playCount;
    }

    public void setPlayOrder(Long playOrder) {
        this.playOrder = playOrder;
    }

    public void setPlayTimeSecond(Long playTimeSecond) {
        this.playTimeSecond = playTimeSecond;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setTotalEpisode(Long totalEpisode) {
        this.totalEpisode = totalEpisode;
    }

    public void setTvIsFee(Integer tvIsFee) {
        this.tvIsFee = tvIsFee;
    }

    public void setTvType(Integer tvType) {
        this.tvType = tvType;
    }

    public void setVId(String vId) {
        this.vId = vId;
    }

    /**
     * Leaves all eighteen fields null; readEntity(Cursor, int) builds entities with the full
     * constructor instead of this one.
     */
    public SearchHistory() {
    }

    /**
     * Sets only id, so the other seventeen fields stay null.
     */
    public SearchHistory(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must stay aligned with the column order in SearchHistoryDao.createTable and
     * with the offsets i+0 to i+17 in readEntity. Swapping two parameters of the same type would
     * still compile yet fill the wrong fields, for example playCount and playOrder, which are both
     * Long.
     */
    public SearchHistory(Long id, Integer albumId, String albumTitle, Long cid, String pic_480_660, String pic_640_480, Long playCount, Long playOrder, Long playTimeSecond, String showDate, Long totalEpisode, String cateCode, String vId, Integer tvIsFee, Integer ottFee, Integer cornerType, Integer clickCount, Integer tvType) {
        this.id = id;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.cid = cid;
        this.pic_480_660 = pic_480_660;
        this.pic_640_480 = pic_640_480;
        this.playCount = playCount;
        this.playOrder = playOrder;
        this.playTimeSecond = playTimeSecond;
        this.showDate = showDate;
        this.totalEpisode = totalEpisode;
        this.cateCode = cateCode;
        this.vId = vId;
        this.tvIsFee = tvIsFee;
        this.ottFee = ottFee;
        this.cornerType = cornerType;
        this.clickCount = clickCount;
        this.tvType = tvType;
    }
}
