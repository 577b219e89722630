/*
 * Models a tracking entry with the same fields as the event and click monitors: a URL, tag, event
 * code and time from JSON, plus a local tracked flag. Its event constants combine both sets with
 * the same values, so codes from either kind of entry can be stored here. Unlike
 * JObjectEventMonitor, its getters return fields as stored, so tag and url can be null. Its
 * setTracked takes a boolean, so the flag can be cleared again.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObjectMonitor implements Serializable {

    public static final int EVENT_LOAD = 0;

    public static final int EVENT_START_SHOW = 1;
    /**
     * As in the other monitors, a subversion code equals its base code plus 1000, e.g. 1001 = 1 +
     * 1000.
     */
    public static final int EVENT_START_SHOW_SUBVERSION=1001;

    public static final int EVENT_STOP_SHOW = 2;
    public static final int EVENT_STOP_SHOW_SUBVERSION=1002;

    public static final int EVENT_PROGRESS = 3;

    public static final int EVENT_CLOSE = 4;

    public static final int EVENT_CLICK=5;

    public static final int EVENT_CLICK_SUBVERSION=1005;

    public static final int EVENT_SHOW = 9;

    public static final int EVENT_DEEPLINK=10;

    public static final int EVENT_DEEPLINK_SUBVERSION=1010;

    public static final int EVENT_ERROR = 11;

    public static final int EVENT_SKIP = 12;

    public static final int EVENT_START_PLAY = 15;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("event")
    @Expose
    private int event;

    @SerializedName("time")
    @Expose
    private int time;

    /**
     * Not mapped to any JSON key. It starts false and holds whatever value setTracked last passed
     * in.
     */
    private boolean isTracked = false;

    @Override
    public String toString() {
        return "JObjectMonitor{" +
                "url='" + url + '\'' +
                ", tag='" + tag + '\'' +
                ", event=" + event +
                ", time=" + time +
                ", isTracked=" + isTracked +
                '}';
    }

    public int getEvent() {
        return event;
    }

    public String getTag() {
        return tag;
    }

    public int getTime() {
        return time;
    }

    public String getUrl() {
        return url;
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

    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
