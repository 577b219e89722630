/*
 * Holds one ad unit read from JSON by Gson and turns its nested creatives, ext and ad group
 * objects into flat values, with an empty string or zero when a nested object is missing. Tracking
 * lists are built on first request by filtering the event and click monitor lists on their event
 * code. Most builders pass each URL through HostConfigMap.mapHost, and the result is cached in an
 * unannotated field. Because of that cache, the monitor lists must be set before the first call of
 * a list getter. Later changes to those lists are not picked up. Two timestamps hold the state for
 * throttling click and deep link reports, and the limits for both are read from ext on each check.
 */
package com.sohu.ott.ads.sdk.model.json;

import app.core.DebugLog;

import app.account.Logger;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads2.TrackingEvent;
import app.ads2.ProgressTrack;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.report.HostConfigMap;

public class JObjectAdUnit implements Serializable {
    /**
     * Value of adType that isUnion() accepts as eligible for union, as an alternative to ext
     * marking the unit replaceable.
     */
    public static final int TYPE_EMPTY = -1;
    /**
     * Compared case-insensitively with the template in isTopViewAd, alongside the "topview-OTT"
     * variant.
     */
    private static final String TOP_VIEW_AD = "topview";
    @Expose
    @SerializedName("pos")
    private int pos;
    @Expose
    @SerializedName("adtype")
    private int adType;
    @Expose
    @SerializedName("template")
    private String template;
    @Expose
    @SerializedName("creatives")
    private JObjectCreatives creatives;
    /**
     * Starts empty so the list builders can iterate when the JSON has no such key. An explicit
     * JSON null, or null passed to setEventMonitorList, replaces this empty list.
     */
    @Expose
    @SerializedName("event_monitor")
    private List<JObjectEventMonitor> eventMonitorList = new ArrayList<>();
    /**
     * Starts empty for the same reason as the event list, and is read by getClickTrackings and
     * getMultiClickTracking.
     */
    @Expose
    @SerializedName("click_monitor")
    private List<JObjectClickMonitor> clickMonitorList = new ArrayList<>();
    @Expose
    @SerializedName("landing_url")
    private String landingUrl = "";
    @Expose
    @SerializedName("deeplink_url")
    private String deeplinkUrl;
    @Expose
    @SerializedName("ext")
    private JObjectExt ext;
    @Expose
    @SerializedName("dsp_source")
    private String dspSource;
    @Expose
    @SerializedName("dspid")
    private String dspId;
    @Expose
    @SerializedName("mini_id")
    private String miniId;
    @Expose
    @SerializedName("mini_click_through")
    private String miniClickThrough;
    @Expose
    @SerializedName("admtype")
    private String admType = "";
    @SerializedName("adgroup")
    private JObjectAdGroup adGroup;
    @SerializedName("adfrom")
    private String adFrom;

    @SerializedName("pt")
    private String pt;

    //几连广
    @SerializedName("pos_num")
    private int posNum;

    @SerializedName("du")
    private int du;

    //av
    private ArrayList<ProgressTrack> avTrackingList;

    //progress
    private ArrayList<ProgressTrack> progressTrackingList;

    //click
    private ArrayList<ProgressTrack> clickTrackingList;

    /**
     * Cached URL of the click monitor entry with event 10, filled in by getMultiClickTracking or
     * set directly through setMultiClickTracking.
     */
    private String multiClickTracking;

    //complete
    private ArrayList<TrackingEvent> completeTrackingList;

    //close
    private ArrayList<TrackingEvent> closeTrackingList;

    //skip
    private ArrayList<TrackingEvent> skipTrackingList;

    //对于banner是对av
    private ArrayList<ProgressTrack> bannerAvTrackingList;

    //对于banner是complete
    private ArrayList<TrackingEvent> bannerCompleteTrackingList;

    //pv
    private ArrayList<String> impressionList;

    /**
     * Written by getError with the URL it finds; getError itself scans the event monitors on each
     * call rather than returning this field.
     */
    private String error;

    //pv
    private ArrayList<TrackingEvent> impressionTrackingList;


    //----------其他直接存放的小类型字段----------------
    private int isUnion = -1;
    private String requestId = "";
    private int adxPrice;
    /**
     * Overwritten from ext at the start of each drop check; a value below 1 turns throttling off.
     */
    private int dropClick = 0;
    /**
     * Minimum gap in seconds between reported clicks, also overwritten from ext on every drop
     * check.
     */
    private int clickInterval = 0;
    /**
     * Wall-clock time in milliseconds of the last click that was let through. It starts at 0, so
     * the first click is always reported.
     */
    private long lastClickTime = 0;
    /**
     * Separate from lastClickTime, so click and deep link reports are throttled independently
     * while sharing dropClick and clickInterval.
     */
    private long lastDeepLinkTime = 0;

    private ConcurrentHashMap<Integer, File> mGPadFileMap;

    private String prot;

    // Returns true when a click comes within the configured interval of the last reported one
    public boolean dropClickTracking() {
        // Both limits are re-read from ext on every call, so ext must be set before this runs; a
        // value that cannot be parsed becomes 0.
        setDropClick(ext.getDropClick());
        setClickInterval(ext.getClickInterval());
        // If either setting is below 1, throttling is off and every click is reported.
        if (dropClick < 1 || clickInterval < 1) {
            return false;
        }

        final long curTime = System.currentTimeMillis();
        // The interval is converted to milliseconds with a long multiply. For example, with an
        // interval of 3, a last click at 10000 ms and a new click at 12500 ms, the gap is 2500,
        // which is not above 3000, so the click is dropped. A click at 13001 ms is reported.
        final boolean isClickEmpty = curTime - lastClickTime > clickInterval * 1000L;
        if (isClickEmpty) {
            // Only a click that is let through moves the timestamp, so the window is always
            // measured from the last reported click, not from the last attempt.
            lastClickTime = curTime;
            return false;
        }
        return true;
    }

    // Returns true when a deep link comes within the configured interval of the last reported one
    public boolean dropDeepLinkTracking() {
        // Same throttle as dropClickTracking, using the same ext settings, but it compares against
        // and updates lastDeepLinkTime instead.
        setDropClick(ext.getDropClick());
        setClickInterval(ext.getClickInterval());
        if (dropClick < 1 || clickInterval < 1) {
            return false;
        }

        final long curTime = System.currentTimeMillis();
        // For example, with an interval of 2 and the last deep link at 5000 ms, a call at 6999 ms
        // gives a gap of 1999, which is not above 2000, so it returns true. At 7001 ms it passes
        // and the timestamp is updated.
        final boolean isClickEmpty = curTime - lastDeepLinkTime > clickInterval * 1000L;
        if (isClickEmpty) {
            lastDeepLinkTime = curTime;
            return false;
        }
        return true;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public JObjectAdGroup getAdGroup() {
        return adGroup;
    }

    public String getAdLogoUrl() {
        // Returns the logo picture content as is, with no host mapping, or an empty string when
        // creatives or the logo is absent.
        if (creatives == null || creatives.getLogoPicture() == null) {
            return "";
        }
        return creatives.getLogoPicture().getContent();
    }

    public int getAdType() {
        return adType;
    }

    public String getAdvertiser() {
        final String defaultStr = "";
        if (creatives == null || creatives.getJObjectAdvertiser() == null) {
            return defaultStr;
        }
        return creatives.getJObjectAdvertiser().getContent();
    }

    public int getAdxPrice() {
        // Reads the price from ext, and returns 0 only when ext is null.
        return ext == null ? 0 : ext.getAdxPrice();
    }

    public ArrayList<ProgressTrack> getAvTrackingList() {
        // Built once, from event monitors with event code 1 labelled "av", and then returned from
        // the cache on later calls. A list set after the first call is not reflected.
        if (avTrackingList == null) {
            avTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 1) {
                    ProgressTrack t = new ProgressTrack();
                    // The host of each tracking URL is rewritten by HostConfigMap.mapHost before
                    // it is stored.
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    t.trackingUrl = url;
                    t.event = "av";
                    t.trackingId = entry.getTag();
                    avTrackingList.add(t);
                }
            }
        }
        return avTrackingList;
    }

    public ArrayList<ProgressTrack> getBannerAvTrackingList() {
        // Built and cached like the av list, but from event code 1001 with the label
        // "show_subversion".
        if (bannerAvTrackingList == null) {
            bannerAvTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 1001) {
                    ProgressTrack t = new ProgressTrack();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    t.trackingUrl = url;
                    t.event = "show_subversion";
                    t.trackingId = entry.getTag();
                    bannerAvTrackingList.add(t);
                }
            }
        }
        return bannerAvTrackingList;
    }

    public ArrayList<TrackingEvent> getBannerCompleteTrackingList() {
        // Cached list of event code 1002 monitors labelled "complete_subversion", with hosts
        // mapped.
        if (bannerCompleteTrackingList == null) {
            bannerCompleteTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 1002) {
                    TrackingEvent t = new TrackingEvent();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    t.trackingUrl = url;
                    t.event = "complete_subversion";
                    t.trackingId = entry.getTag();
                    bannerCompleteTrackingList.add(t);
                }
            }
        }
        return bannerCompleteTrackingList;
    }

    public int getBannerShowTime() {
        final int defaultValue = 0;
        if (creatives == null || creatives.getFocusVideo() == null) {
            return defaultValue;
        }
        // The focus video duration is narrowed to int by the cast; 0 is returned when there is no
        // focus video.
        return (int) creatives.getFocusVideo().getDuration();
    }

    public String getButtonText() {
        final String defaultStr = "";
        if (creatives == null || creatives.getJObjectButtonTxt() == null) {
            return defaultStr;
        }
        return creatives.getJObjectButtonTxt().getContent();
    }

    public String getCampaignId() {
        // Empty string when no ad group was parsed or set.
        return adGroup == null ? "" : adGroup.getCampaignId();
    }

    public List<JObjectClickMonitor> getClickMonitorList() {
        return clickMonitorList;
    }

    public String getClickThrough() {
        // Same value as getLandingUrl: both pass landingUrl through TypeAdapter.strAdapter.
        return TypeAdapter.strAdapter(landingUrl);
    }

    public ArrayList<ProgressTrack> getClickTrackings() {

        // Cached on first call from click monitors, not event monitors, with event code 5 labelled
        // "click".
        if (clickTrackingList == null) {
            clickTrackingList = new ArrayList<>();
            for (JObjectClickMonitor entry : clickMonitorList) {
                if (entry.getEvent() == 5) {
                    ProgressTrack t = new ProgressTrack();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    t.trackingUrl = url;
                    t.event = "click";
                    t.trackingId = entry.getTag();
                    clickTrackingList.add(t);
                }
            }
        }
        return clickTrackingList;
    }

    public ArrayList<TrackingEvent> getCloseTrackingList() {
        // Event code 4 entries labelled "close". The host is mapped but, unlike most builders, the
        // URL is not logged.
        if (closeTrackingList == null) {
            closeTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 4) {
                    TrackingEvent t = new TrackingEvent();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    t.trackingUrl = url;
                    t.event = "close";
                    t.trackingId = entry.getTag();
                    closeTrackingList.add(t);
                }
            }
        }
        return closeTrackingList;
    }

    public String getCompanionMediaFile() {
        final String defaultStr = "";
        if (creatives == null || creatives.getFocusVideo() == null) {
            return defaultStr;
        }
        // The content is trimmed before host mapping, so surrounding whitespace from the JSON does
        // not reach the URL.
        return HostConfigMap.mapHost(creatives.getFocusVideo().getContent().trim());
    }

    public String getCompanionStaticResource() {
        final String defaultStr = "";
        if (creatives == null || creatives.getTransformPicture() == null) {
            return defaultStr;
        }
        return HostConfigMap.mapHost(creatives.getTransformPicture().getContent().trim());
    }

    public ArrayList<TrackingEvent> getCompleteTrackingList() {
        // Cached list of event code 2 monitors labelled "complete", with hosts mapped.
        if (completeTrackingList == null) {
            completeTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 2) {
                    TrackingEvent t = new TrackingEvent();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    t.trackingUrl = url;
                    t.event = "complete";
                    t.trackingId = entry.getTag();
                    completeTrackingList.add(t);
                }
            }
        }
        return completeTrackingList;
    }

    public String getCreativeType() {
        // A topview template is always reported as video/mp4. Otherwise a picture's material type
        // wins over a video, and a video only counts when its content is non-empty.
        if (isTopViewAd()) {
            return "video/mp4";
        }
        final String defaultType = "";
        if (creatives != null && creatives.getJObjectPicture() != null) {
            return creatives.getJObjectPicture().getMaterialType();
        } else if (creatives != null && creatives.getJObjectVideo() != null
                && !TextUtils.isEmpty(creatives.getJObjectVideo().getContent())) {
            return "video/mp4";
        }
        return defaultType;
    }

    public JObjectCreatives getCreatives() {
        return creatives;
    }

    public List<TrackingEvent> getDeeplinkCall() {
        return null;
    }

    public String getDeeplinkUrl() {
        return TypeAdapter.strAdapter(deeplinkUrl);
    }

    public int getDisplayType() {
        // Reads straight from ext, so ext must be non-null; the same holds for the other getters
        // here that use ext without a check.
        return ext.getDisplayType();
    }

    public int getDominatorColor() {
        return ext.getDominantColor();
    }

    public String getDspId() {
        return TypeAdapter.strAdapter(dspId);
    }

    public String getDspResource() {
        return TypeAdapter.strAdapter(dspSource);
    }

    public String getDspSource() {
        // Returns the same adapted dspSource value as getDspResource.
        return TypeAdapter.strAdapter(dspSource);
    }

    public int getDu() {
        return du;
    }

    public String getEndResource() {
        if (creatives == null || creatives.getEndPicture() == null) {
            return "";
        }
        return creatives.getEndPicture().getContent();
    }

    public String getError() {
        final String defaultValue = "";
        // Returns the URL of the first event code 11 monitor and stores it in the error field, or
        // returns an empty string when there is none. The scan runs on every call.
        for (JObjectEventMonitor entry : eventMonitorList) {
            if (entry.getEvent() == 11) {
                error = entry.getUrl();
                return error;
            }
        }
        return defaultValue;
    }

    public List<JObjectEventMonitor> getEventMonitorList() {
        return eventMonitorList;
    }

    public long getExpireTime() {
        return ext.getExpireTime();
    }

    public JObjectExt getExt() {
        return ext;
    }

    public ConcurrentHashMap<Integer, File> getGpadFiles() {
        return mGPadFileMap;
    }

    public ArrayList<String> getImpressionList() {
        // Plain URL strings from event code 0 monitors, host mapped and cached. A list given
        // through setImpressionList is returned as is and never built.
        if (impressionList == null) {
            impressionList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 0) {
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    impressionList.add(url);
                }
            }
        }
        return impressionList;
    }

    public ArrayList<TrackingEvent> getImpressionTrackingList() {
        // Also built from event code 0 and labelled "pv", but each URL is stored exactly as
        // parsed, without HostConfigMap.mapHost.
        if (impressionTrackingList == null) {
            impressionTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 0) {
                    TrackingEvent t = new TrackingEvent();
                    t.trackingUrl = entry.getUrl();
                    t.event = "pv";
                    t.trackingId = entry.getTag();
                    impressionTrackingList.add(t);
                }
            }
        }
        return impressionTrackingList;
    }

    public String getIntroText() {
        final String defaultStr = "";
        if (creatives == null || creatives.getJObjectIntrotxt() == null) {
            return defaultStr;
        }
        return creatives.getJObjectIntrotxt().getContent();
    }

    public String getLandingUrl() {
        return TypeAdapter.strAdapter(landingUrl);
    }

    public String getLineId() {
        return adGroup == null ? "" : adGroup.getLineId();
    }

    public String getMiniClickId() {
        return TypeAdapter.strAdapter(miniId);
    }

    public String getMiniClickThrough() {
        return TypeAdapter.strAdapter(miniClickThrough);
    }

    public String getMiniId() {
        return TypeAdapter.strAdapter(miniId);
    }

    public String getMultiClickThrough() {
        // Reads deeplinkUrl, the same field that getDeeplinkUrl returns.
        return TypeAdapter.strAdapter(deeplinkUrl);
    }

    public String getMultiClickTracking() {
        // The loop does not stop at a match, so the last event 10 URL wins. When none is found the
        // field stays null and the list is scanned again on the next call.
        if (multiClickTracking == null) {
            for (JObjectClickMonitor entry : clickMonitorList) {
                if (entry.getEvent() == 10) {
                    multiClickTracking = entry.getUrl();
                }
            }
        }
        return multiClickTracking;
    }

    public String getOpenLogo() {
        if (creatives == null || creatives.getOpenLogo() == null) {
            return "";
        }

        return creatives.getOpenLogo().getContent();
    }

    public int getPos() {
        return pos;
    }

    public int getPosNum() {
        return posNum;
    }

    public ArrayList<ProgressTrack> getProgressTrackingList() {
        // Event code 3 monitors labelled "progress"; each entry's time is copied into offset, so
        // the player knows when to fire it.
        if (progressTrackingList == null) {
            progressTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 3) {
                    ProgressTrack t = new ProgressTrack();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    Logger.log("cl_vnd_ott_host", "ott change host url = " + url);
                    t.trackingUrl = url;
                    t.event = "progress";
                    t.offset = entry.getTime();
                    t.trackingId = entry.getTag();
                    progressTrackingList.add(t);
                }
            }
        }
        return progressTrackingList;
    }

    public String getProt() {
        return prot;
    }

    public String getPt() {
        return pt;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getShowTime() {
        // The show time comes from the open delay in ext, not from the creative duration.
        return ext.getOpenDelay();
    }

    public ArrayList<TrackingEvent> getSkipTrackingList() {
        // Cached list of event code 12 monitors labelled "skip"; the host is mapped but the URL is
        // not logged.
        if (skipTrackingList == null) {
            skipTrackingList = new ArrayList<>();
            for (JObjectEventMonitor entry : eventMonitorList) {
                if (entry.getEvent() == 12) {
                    TrackingEvent t = new TrackingEvent();
                    String url = HostConfigMap.mapHost(entry.getUrl());
                    t.trackingUrl = url;
                    t.event = "skip";
                    t.trackingId = entry.getTag();
                    skipTrackingList.add(t);
                }
            }
        }

        return skipTrackingList;
    }

    public String getStartResource() {
        if (creatives == null || creatives.getStartPicture() == null) {
            return "";
        }
        return creatives.getStartPicture().getContent();
    }

    public String getStaticResource() {
        final String defaultStr = "";
        // A topview template uses the open video. Otherwise the picture is preferred over the
        // video. Each result is trimmed and host mapped, and an empty string is returned when the
        // chosen creative is missing.
        if (isTopViewAd()) {
            if (creatives == null || creatives.getJObjectOpenVideo() == null) {
                return defaultStr;
            }
            return HostConfigMap.mapHost(creatives.getJObjectOpenVideo().getContent().trim());
        } else {
            if (creatives != null && creatives.getJObjectPicture() != null) {
                return HostConfigMap.mapHost(creatives.getJObjectPicture().getContent().trim());
            } else if (creatives != null && creatives.getJObjectVideo() != null) {
                return HostConfigMap.mapHost(creatives.getJObjectVideo().getContent().trim());
            }
            return defaultStr;
        }
    }

    public String getTemplate() {
        return TypeAdapter.strAdapter(template);
    }

    public String getThumbNail() {
        if (creatives == null || creatives.getThumbnail() == null) {
            return "";
        }
        return creatives.getThumbnail().getContent();
    }

    public String getTitleText() {
        final String defaultStr = "";
        if (creatives == null || creatives.getJObjectTitle() == null) {
            return defaultStr;
        }
        return creatives.getJObjectTitle().getContent();
    }

    public ArrayList<ProgressTrack> getTrackings() {
        return null;
    }

    public String getZipResource() {
        // Read through getCreatives, with an empty string when there is no zip resource.
        if (getCreatives() == null || getCreatives().getZipResource() == null) {
            return "";
        }
        return getCreatives().getZipResource().getContent();
    }

    public boolean isBrandOverlay() {
        return ext.getBrandOverlay();
    }

    public boolean isClickable() {
        // Any click type other than 0 counts as clickable.
        return ext.getClickType() != 0;
    }


    public boolean isFull() {
        // True only when the transform picture exists and its full flag is exactly 1.
        return creatives != null && creatives.getTransformPicture() != null && creatives.getTransformPicture().getIsFull() == 1;
    }

    public boolean isReplaceable() {
        return ext.getReplaceable() == 1;
    }

    public int isSupportDeepLink() {
        return ext.getDeeplinkFlag();
    }

    public boolean isTopViewAd() {
        // Reads the template through getTemplate, so the comparison uses the adapted value.
        return TOP_VIEW_AD.equalsIgnoreCase(getTemplate()) || "topview-OTT".equalsIgnoreCase(getTemplate());
    }

    public boolean isUnion() {
        // A negative isUnion, -1 by default, means nothing was set, so the answer comes from ext.
        // It needs supportUnion equal to 1 and either an empty ad type or replaceable equal to 1.
        // For example, supportUnion 1 with adType -1 gives true.
        if (isUnion < 0) {
            return ext.getSupportUnion() == 1 && (getAdType() == TYPE_EMPTY || ext.getReplaceable() == 1);
        }

        // After setUnion, any positive value means true and 0 means false, whatever ext says.
        return isUnion > 0;
    }

    public void setAdGroup(JObjectAdGroup mAdGroup) {
        this.adGroup = mAdGroup;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdxPrice(int price) {
        adxPrice = price;
    }

    public void setClickInterval(String clickInterval) {
        int defaultValue = 0;
        try {
            // Input that is null or not numeric throws, is logged, and leaves the interval at 0,
            // which turns throttling off.
            defaultValue = Integer.parseInt(clickInterval);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        this.clickInterval = defaultValue;
    }

    public void setClickMonitorList(List<JObjectClickMonitor> clickMonitorList) {
        this.clickMonitorList = clickMonitorList;
    }

    public void setCreatives(JObjectCreatives creatives) {
        this.creatives = creatives;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setDropClick(String dropClick) {
        int defaultValue = 0;
        try {
            // Input that cannot be parsed is logged and stored as 0, which turns off both the
            // click and the deep link throttle.
            defaultValue = Integer.parseInt(dropClick);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        this.dropClick = defaultValue;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public void setDspSource(String dspSource) {
        this.dspSource = dspSource;
    }

    public void setDu(int du) {
        this.du = du;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEventMonitorList(List<JObjectEventMonitor> eventMonitorList) {
        // Replacing the list after a tracking getter has run does not rebuild the cached lists
        // built from it.
        this.eventMonitorList = eventMonitorList;
    }

    public void setExt(JObjectExt ext) {
        this.ext = ext;
    }

    public void setGpadFiles(ConcurrentHashMap<Integer, File> gpadFiles) {
        mGPadFileMap = gpadFiles;
    }

    public void setImpressionList(ArrayList<String> impressionList) {
        this.impressionList = impressionList;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setMiniClickThrough(String miniClickThrough) {
        this.miniClickThrough = miniClickThrough;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public void setMultiClickTracking(String multiClickTracking) {
        this.multiClickTracking = multiClickTracking;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setPosNum(int posNum) {
        this.posNum = posNum;
    }

    public void setProt(String prot) {
        this.prot = prot;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    @Override
    public String toString() {
        // The cached tracking lists print as null until their getters have run once.
        return "JObjectAdUnit{" +
                "pos=" + pos +
                ", adType=" + adType +
                ", template='" + template + '\'' +
                ", creatives=" + creatives +
                ", eventMonitorList=" + eventMonitorList +
                ", clickMonitorList=" + clickMonitorList +
                ", landingUrl='" + landingUrl + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                ", ext=" + ext +
                ", dspSource='" + dspSource + '\'' +
                ", dspId='" + dspId + '\'' +
                ", miniId='" + miniId + '\'' +
                ", miniClickThrough='" + miniClickThrough + '\'' +
                ", admType='" + admType + '\'' +
                ", adGroup=" + adGroup +
                ", adFrom='" + adFrom + '\'' +
                ", pt='" + pt + '\'' +
                ", posNum=" + posNum +
                "', du=" + du +
                "', avTrackingList=" + avTrackingList +
                ", progressTrackingList=" + progressTrackingList +
                ", clickTrackingList=" + clickTrackingList +
                ", multiClickTracking='" + multiClickTracking +
                "', completeTrackingList=" + completeTrackingList +
                ", closeTrackingList=" + closeTrackingList +
                ", bannerAvTrackingList=" + bannerAvTrackingList +
                ", bannerCompleteTrackingList=" + bannerCompleteTrackingList +
                ", impressionList=" + impressionList +
                ", error='" + error + '\'' +
                ", impressionTrackingList=" + impressionTrackingList +
                ", isUnion=" + isUnion +
                ", requestId='" + requestId + '\'' +
                ", adxPrice=" + adxPrice +
                ", dropClick=" + dropClick +
                ", clickInterval=" + clickInterval +
                ", lastClickTime=" + lastClickTime +
                ", lastDeepLinkTime=" + lastDeepLinkTime +
                ", mGPadFileMap=" + mGPadFileMap +
                ", prot='" + prot + '\'' +
                '}';
    }
}
