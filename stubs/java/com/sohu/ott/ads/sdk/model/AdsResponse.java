// Stand-in for the ad SDK's pre-roll ad (one VAST AD element): what utils.XmlAdParser reads and
// core.AdsManager plays and reports.
package com.sohu.ott.ads.sdk.model;

import java.util.ArrayList;

public class AdsResponse {
    private String uuid;
    private int adSequence;
    private String adSystem;
    private String adTitle;
    private int duration;
    private String mediaFile;
    private String clickThrough;
    private String creativeView;
    private String start;
    private String firstQuartile;
    private String midpoint;
    private String thirdQuartile;
    private String complete;
    private final ArrayList<String> impression = new ArrayList<>();
    private final ArrayList<SdkTracking> sdkTracking = new ArrayList<>();
    private final ArrayList<ClickTracking> sdkClickTracking = new ArrayList<>();

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public int getAdSequence() {
        return adSequence;
    }

    public void setAdSequence(int adSequence) {
        this.adSequence = adSequence;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public String getCreativeView() {
        return creativeView;
    }

    public void setCreativeView(String creativeView) {
        this.creativeView = creativeView;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getFirstQuartile() {
        return firstQuartile;
    }

    public void setFirstQuartile(String firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public String getMidpoint() {
        return midpoint;
    }

    public void setMidpoint(String midpoint) {
        this.midpoint = midpoint;
    }

    public String getThirdQuartile() {
        return thirdQuartile;
    }

    public void setThirdQuartile(String thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public ArrayList<String> getImpression() {
        return impression;
    }

    public ArrayList<SdkTracking> getSdkTracking() {
        return sdkTracking;
    }

    public ArrayList<ClickTracking> getSdkClickTracking() {
        return sdkClickTracking;
    }
}
