/*
 * Serializable holder for one parsed VAST ad: system and title, impressions, duration,
 * click-through, media file, the creativeView, start and quartile event urls, and lists of SDK
 * tracking records. Each set method stores its argument trimmed, but only when
 * AdReporter.isNotEmpty accepts it; otherwise the previous value stays, and every such field
 * starts as the empty string. Other fields, such as adSystem, duration and mediaFile, are assigned
 * directly. toString renders every instance field as JSON-like text for logging.
 */
package app.ads2;

import app.report.AdReporter;

import java.io.Serializable;
import java.util.ArrayList;

public final class VastAd implements Serializable {

    private static final long serialVersionUID = -2283041511220493893L;

    public String adSystem="";

    public String adTitle="";

    /**
     * Final and initialised to the empty string, so description is always "" and toString always
     * prints it empty.
     */
    public final String description="";

    public final ArrayList<String> impressions=new ArrayList<String>();

    public int duration=0;

    public String clickThrough="";

    public String mediaFile="";

    /**
     * Same guard as every set method in this class: input that isNotEmpty rejects leaves the field
     * unchanged, and accepted input is trimmed, so " abc " is stored as "abc".
     */
    public void setComplete(String s) {
        if (AdReporter.isNotEmpty(s)) {
            this.complete = s.trim();
        }
    }

    public void setThirdQuartile(String s) {
        if (AdReporter.isNotEmpty(s)) {
            this.thirdQuartile = s.trim();
        }
    }

    public void setMidpoint(String s) {
        if (AdReporter.isNotEmpty(s)) {
            this.midpoint = s.trim();
        }
    }

    public void setCreativeView(String s) {
        if (AdReporter.isNotEmpty(s)) {
            this.creativeView = s.trim();
        }
    }

    public String creativeView="";

    public void setFirstQuartile(String s) {
        if (AdReporter.isNotEmpty(s)) {
            this.firstQuartile = s.trim();
        }
    }

    public String start="";

    public String midpoint="";

    public String firstQuartile="";

    public String thirdQuartile="";

    public String complete="";

    /**
     * Final and empty, like description, so it always prints as "".
     */
    public final String clickTracking="";

    /**
     * These lists are final, so their contents can change but the list objects cannot be
     * reassigned.
     */
    public final ArrayList<ProgressTrack> sdkTracking=new ArrayList<ProgressTrack>();

    public final ArrayList<TrackingEvent> sdkClickTracking=new ArrayList<TrackingEvent>();

    public void setAdTitle(String s) {

        if (AdReporter.isNotEmpty(s)) {
            this.adTitle = s.trim();
        }
    }

    public void setStart(String s) {

        if (AdReporter.isNotEmpty(s)) {
            this.start = s.trim();
        }

    }

    public void setClickThrough(String s) {

        if (AdReporter.isNotEmpty(s)) {
            this.clickThrough = s.trim();
        }

    }

    @Override
    public final String toString() {
        // Values are not escaped, and the lists appear as their bracketed ArrayList text inside
        // quotes, so two impressions a and b print as "Impression":"[a, b]".
        return "{\"AdSystem\":\"" +
                this.adSystem + '\"' +
                ", \"AdTitle\":\"" +
                this.adTitle + '\"' +
                ", \"Description\":\"" +
                this.description + '\"' +
                ", \"Impression\":\"" +
                this.impressions + '\"' +
                ", \"Duration\":\"" +
                this.duration + '\"' +
                ", \"ClickThrough\":\"" +
                this.clickThrough + '\"' +
                ", \"MediaFile\":\"" +
                this.mediaFile + '\"' +
                ", \"creativeView\":\"" +
                this.creativeView + '\"' +
                ", \"start\":\"" +
                this.start + '\"' +
                ", \"midpoint\":\"" +
                this.midpoint + '\"' +
                ", \"firstQuartile\":\"" +
                this.firstQuartile + '\"' +
                ", \"thirdQuartile\":\"" +
                this.thirdQuartile + '\"' +
                ", \"complete\":\"" +
                this.complete + '\"' +
                ", \"ClickTracking\":\"" +
                this.clickTracking + '\"' +
                ", \"sdkTracking\":\"" +
                this.sdkTracking + '\"' +
                ", \"sdkClickTracking\":\"" +
                this.sdkClickTracking + '\"' +
                '}';
    }
}
