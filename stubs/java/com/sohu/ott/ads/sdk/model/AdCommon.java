// Stand-in for the ad SDK's single ad (start page, banner, corner logo, pause): what
// utils.XmlAdParser reads from an ad answer and the app's screens show and report.
package com.sohu.ott.ads.sdk.model;

import java.util.ArrayList;

public class AdCommon {
    private String uuid;
    private String clickThrough;
    private String creativeType;
    private String staticResource;
    private String adStyle;
    private String posCode;
    private String altText;
    private String dspResource;
    private String width;
    private String height;
    private int location;
    private int showTime;
    private int intervalTime;
    private final ArrayList<String> impression = new ArrayList<>();
    private final ArrayList<SdkTracking> trackings = new ArrayList<>();
    private final ArrayList<SdkTracking> avTrackings = new ArrayList<>();
    private final ArrayList<SdkTracking> clickTrackings = new ArrayList<>();

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getClickThroughUrl() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public String getStaticResource() {
        return staticResource;
    }

    public void setStaticResource(String staticResource) {
        this.staticResource = staticResource;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public String getDspResource() {
        return dspResource;
    }

    public void setDspResource(String dspResource) {
        this.dspResource = dspResource;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public ArrayList<String> getImpression() {
        return impression;
    }

    public ArrayList<SdkTracking> getTrackings() {
        return trackings;
    }

    public ArrayList<SdkTracking> getAvTrackings() {
        return avTrackings;
    }

    public ArrayList<SdkTracking> getClickTrackings() {
        return clickTrackings;
    }
}
