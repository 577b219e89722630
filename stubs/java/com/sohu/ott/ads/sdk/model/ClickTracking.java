// Stand-in for the ad SDK's click tracking entry (the ad service is not rebuilt).
package com.sohu.ott.ads.sdk.model;

public class ClickTracking {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
