/*
 * Describes one event tracking entry parsed from ad JSON: an event code, tag, URL and time from
 * the payload, plus a local isTracked flag. The tag and url getters turn null into "" via
 * TypeAdapter. setTracked can only move the flag from false to true, so an entry stays marked once
 * it has been tracked.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObjectEventMonitor implements Serializable {

    public static final int EVENT_LOAD = 0;

    public static final int EVENT_START_SHOW = 1;
    /**
     * Subversion codes are the base code plus 1000, e.g. 1001 = 1 + 1000 and 1002 = 2 + 1000.
     */
    public static final int EVENT_START_SHOW_SUBVERSION=1001;

    public static final int EVENT_STOP_SHOW = 2;
    public static final int EVENT_STOP_SHOW_SUBVERSION=1002;

    public static final int EVENT_PROGRESS = 3;

    public static final int EVENT_CLOSE = 4;

    public static final int EVENT_SHOW = 9;

    public static final int EVENT_ERROR = 11;

    public static final int EVENT_SKIP = 12;

    public static final int EVENT_START_PLAY = 15;

    @SerializedName("event")
    @Expose
    private int event;

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("time")
    @Expose
    private int time;

    private boolean isTracked = false;

    public int getEvent() {
        return event;
    }

    public String getTag() {
        return TypeAdapter.strAdapter(tag);
    }

    /**
     * time is a primitive, so it is boxed to a non-null Integer and intAdapter returns it
     * unchanged; an absent key still gives 0.
     */
    public int getTime() {
        return TypeAdapter.intAdapter(time);
    }

    public String getUrl() {
        return TypeAdapter.strAdapter(url);
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTracked() {
        isTracked = true;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "{url:" + url + ",tag:" + tag + ",event:" + event + ",time:" + time + ",tracked:" + isTracked + "}";
    }

}
