// Stand-in for the ad SDK's tracking entry (the ad service is not rebuilt): one tracking URL
// with its id, vendor and play-time offset in seconds.
package com.sohu.ott.ads.sdk.model;

public class SdkTracking {
    private String id;
    private String url;
    private String vendor;
    private int offset = -1;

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

    public String getVendor() {
        return vendor;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
