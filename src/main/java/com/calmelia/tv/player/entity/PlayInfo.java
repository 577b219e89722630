package com.calmelia.tv.player.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What the legacy player plays: the video and album, their category, fee, order in the album,
 * descriptive fields for the log, where to start (head skipping), and the stream of each definition
 * (urlMap, by definition name; urlMapType gives each name's definition id).
 */
public class PlayInfo {
    private String videoID;
    private String videoIdForDlna;
    private String albumID;
    private String tvID;
    private boolean fee;
    private String categoryID;
    private String cateCode;
    private int allCount;
    private String videoTitle;
    private int videoOrderType;
    private int videoOrder;
    private String majorActor;
    private String year;
    private String month;
    private String imgUrl;
    private int isEdit;
    private String statCode;
    private int duration;
    private String enterID;
    private int headStartTime;
    private boolean jumpHead;
    private String vc;
    private String playInfoSource;
    private String area;
    private String siteName;
    private LinkedHashMap<String, PlayUrl> urlMap;
    private HashMap<String, String> urlMapType;

    public String getVideoID() { return videoID; }
    public void setVideoID(String videoID) { this.videoID = videoID; }
    public String getVideoIdForDlna() { return videoIdForDlna; }
    public void setVideoIdForDlna(String videoIdForDlna) { this.videoIdForDlna = videoIdForDlna; }
    public String getAlbumID() { return albumID; }
    public void setAlbumID(String albumID) { this.albumID = albumID; }
    public String getTvID() { return tvID; }
    public void setTvID(String tvID) { this.tvID = tvID; }
    public boolean isFee() { return fee; }
    public void setFee(boolean fee) { this.fee = fee; }
    public String getCategoryID() { return categoryID; }
    public void setCategoryID(String categoryID) { this.categoryID = categoryID; }
    public String getCateCode() { return cateCode; }
    public void setCateCode(String cateCode) { this.cateCode = cateCode; }
    public int getAllCount() { return allCount; }
    public void setAllCount(int allCount) { this.allCount = allCount; }
    public String getVideoTitle() { return videoTitle; }
    public void setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; }
    public int getVideoOrderType() { return videoOrderType; }
    public void setVideoOrderType(int videoOrderType) { this.videoOrderType = videoOrderType; }
    public int getVideoOrder() { return videoOrder; }
    public void setVideoOrder(int videoOrder) { this.videoOrder = videoOrder; }
    public String getMajorActor() { return majorActor; }
    public void setMajorActor(String majorActor) { this.majorActor = majorActor; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public int getIsEdit() { return isEdit; }
    public void setIsEdit(int isEdit) { this.isEdit = isEdit; }
    public String getStatCode() { return statCode; }
    public void setStatCode(String statCode) { this.statCode = statCode; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getEnterID() { return enterID; }
    public void setEnterID(String enterID) { this.enterID = enterID; }
    public int getHeadStartTime() { return headStartTime; }
    public void setHeadStartTime(int headStartTime) { this.headStartTime = headStartTime; }
    public boolean isJumpHead() { return jumpHead; }
    public void setJumpHead(boolean jumpHead) { this.jumpHead = jumpHead; }
    public String getVc() { return vc; }
    public void setVc(String vc) { this.vc = vc; }
    public String getPlayInfoSource() { return playInfoSource; }
    public void setPlayInfoSource(String playInfoSource) { this.playInfoSource = playInfoSource; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getSiteName() { return siteName; }
    public void setSiteName(String siteName) { this.siteName = siteName; }
    public LinkedHashMap<String, PlayUrl> getUrlMap() { return urlMap; }
    public void setUrlMap(LinkedHashMap<String, PlayUrl> urlMap) { this.urlMap = urlMap; }
    public HashMap<String, String> getUrlMapType() { return urlMapType; }
    public void setUrlMapType(HashMap<String, String> urlMapType) { this.urlMapType = urlMapType; }
}
