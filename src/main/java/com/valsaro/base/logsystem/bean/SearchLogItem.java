/*
 * Abstract base for search log beans that holds search key, platform, version, domain, video id,
 * url id, page number, order way and video URL as strings defaulting to empty. Subclasses choose
 * which of these go into fillParams under generic expandN keys. Logger.searchLog calls
 * fillAppParams first, which sets the platform to "6" and copies the app version from
 * DeviceConstants. Caller-set values for those two fields are therefore overwritten.
 */
package com.valsaro.base.logsystem.bean;

import com.sohu.logger.common.DeviceConstants;

@SuppressWarnings("serial")
public abstract class SearchLogItem extends Logable {
    protected String searchKey = "";
    /**
     * Independent of LogItem's platform field; search beans carry none of the LogItem device or
     * user data.
     */
    protected String platform = "";
    protected String version = "";
    protected String domain = "";
    protected String videoId = "";
    protected String urlId = "";
    protected String pageNum = "";
    protected String orderWay = "";
    protected String videoUrl = "";
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Writes the field that getVersion reads back.
     */
    public void setVertion(String vertion) {
        this.version = vertion;
    }

    public String getVersion() {
        return version;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setOrderWay(String orderWay) {
        this.orderWay = orderWay;
    }

    public String getOrderWay() {
        return orderWay;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Only platform and version are filled here; every other field must be set by the caller
     * before Logger.searchLog.
     */
    public void fillAppParams() {
        final DeviceConstants dc = DeviceConstants.getInstance();
        setPlatform("6");
        setVertion(dc.mAppVersion);
    }

    /**
     * Every search bean asks for real-time sending and never for heartbeat sending.
     */
    @Override
    public boolean needSendRealtime() {
        return true;
    }

    @Override
    public boolean needSendByHeartbeat() {
        return false;
    }

}
