/*
 * Carries one click tracking entry from ad JSON: an event code, a tag and a URL, which Gson fills
 * through the @SerializedName keys. The tag and url getters pass through TypeAdapter.strAdapter,
 * so callers get "" instead of null when a key is missing.
 */
package com.sohu.ott.ads.sdk.model.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JObjectClickMonitor implements Serializable {

    public static final int EVENT_CLICK = 5;

    /**
     * Each subversion code is its base code plus 1000, e.g. 1005 = 5 + 1000 and 1010 = 10 + 1000.
     */
    public static final int EVENT_CLICK_SUBVERSION=1005;

    public static final int EVENT_DEEPLINK = 10;

    public static final int EVENT_DEEPLINK_SUBVERSION=1010;

    @SerializedName("event")
    @Expose
    private int event;

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("url")
    @Expose
    private String url;

    public int getEvent() {
        return event;
    }

    public String getTag() {
        return TypeAdapter.strAdapter(tag);
    }

    public String getUrl() {
        return TypeAdapter.strAdapter(url);
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "{url:" + url + ",tag:" + tag + ",event:" + event + "}";
    }
}
