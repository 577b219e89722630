/*
 * Carries the results of one download of a fixed URL: a duration and an average speed that a
 * caller fills in, printed together by toString.
 */
package com.sh.ott.video.monitor.utils.http;

/**
 * Download Model
 *
 */
public class DownloadModel {

    /**
     * url
     */
    private String url;
    /**
     * HTTP Duration
     */
    private long httpDuration = -1;
    /**
     * Average Download Speed
     */
    private long aveSpeed = -1;

    /**
     * Constructor
     *
     * @param url
     */
    public DownloadModel(String url) {
        this.url = url;
    }

    public long getAveSpeed() {
        return aveSpeed;
    }

    public long getHttpDuration() {
        return httpDuration;
    }

    public String getUrl() {
        return url;
    }

    public void setAveSpeed(long aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public void setHttpDuration(long httpDuration) {
        this.httpDuration = httpDuration;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Unmeasured values print as -1, their starting value, so a fresh model for "u" prints
        // "url: u httpDuration: -1 aveSpeed: -1" until a setter runs.
        sb.append("url: ").append(url).append(" httpDuration: ").append(httpDuration)
                .append(" aveSpeed: ").append(aveSpeed);
        return sb.toString();
    }

}
