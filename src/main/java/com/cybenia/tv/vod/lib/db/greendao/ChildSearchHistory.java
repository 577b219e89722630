/*
 * Mutable record of one search history entry: album identity and title, two picture Strings, play
 * counters, flags and a click count. All fields are boxed, start null, and change only through the
 * setters or the constructors.
 */
package com.cybenia.tv.vod.lib.db.greendao;

public class ChildSearchHistory {

    private Long id;
    private Integer albumId;
    private String albumTitle;
    /**
     * cid, playCount, playOrder, playTimeSecond and totalEpisode are Long, while the other numeric
     * fields are Integer, so comparing across the two groups widens to long.
     */
    private Long cid;
    private String pic_480_660;
    private String pic_640_480;
    private Long playCount;
    private Long playOrder;
    private Long playTimeSecond;
    private String showDate;
    private Long totalEpisode;
    /**
     * cateCode is a String here but an Integer in ChildCollection, so copying it across needs
     * parsing or formatting.
     */
    private String cateCode;
    private String vId;
    private Integer tvIsFee;
    private Integer ottFee;
    private Integer cornerType;
    /**
     * clickCount has no increment method: callers read it, add to it and set it back, and must
     * handle a null count before adding.
     */
    private Integer clickCount;
    private Integer tvType;

    public ChildSearchHistory() {
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCateCode() {
        return cateCode;
    }

    public Long getCid() {
        return cid;
    }

    public Integer getClickCount() {
        return clickCount;
    }

    public Integer getCornerType() {
        return cornerType;
    }

    public Long getId() {
        return id;
    }

    public Integer getOttFee() {
        return ottFee;
    }

    public String getPic_480_660() {
        return pic_480_660;
    }

    public String getPic_640_480() {
        return pic_640_480;
    }

    public Long getPlayCount() {
        return playCount;
    }

    public Long getPlayOrder() {
        return playOrder;
    }

    public Long getPlayTimeSecond() {
        return playTimeSecond;
    }

    public String getShowDate() {
        return showDate;
    }

    public Long getTotalEpisode() {
        return totalEpisode;
    }

    public Integer getTvIsFee() {
        return tvIsFee;
    }

    public Integer getTvType() {
        return tvType;
    }

    public String getVId() {
        return vId;
    }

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
     * Only id is set; every other field stays null.
     */
    public ChildSearchHistory(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field declaration order. pic_480_660 and pic_640_480 are adjacent Strings,
     * playCount, playOrder and playTimeSecond are adjacent Longs, and the five values from tvIsFee
     * to tvType are all Integer. Swapped arguments among any of these compile silently.
     */
    public ChildSearchHistory(Long id, Integer albumId, String albumTitle, Long cid, String pic_480_660, String pic_640_480, Long playCount, Long playOrder, Long playTimeSecond, String showDate, Long totalEpisode, String cateCode, String vId, Integer tvIsFee, Integer ottFee, Integer cornerType, Integer clickCount, Integer tvType) {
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
