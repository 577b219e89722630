/*
 * Mutable holder for one ad's creative, placement and reporting data: media and display strings,
 * timing ints, and separate lists of tracking records for impressions, clicks, progress, skip,
 * close, completion and the focus video. All fields are public and callers set them directly;
 * nothing here validates or links them. Most strings start empty rather than null, but uuid,
 * focusVideo and transformPicture start null, and toString prints them as "null". The only
 * behaviour is toString, which dumps every field for logging.
 */
package app.ads2;

import java.util.ArrayList;

public final class AdInfo {

    /**
     * Duration starts at 0 and is only stored and printed here.
     */
    public String mediaFile = "";
    public int duration;

    public String posCode = "";

    public String adStyle = "";

    public String altText = "";

    public String creativeType = "";

    public String dspResource = "";

    /**
     * This list is not final, unlike impression, clickTrackings and trackings, so it can be
     * replaced wholesale and a reference held elsewhere may stop matching the ad.
     */
    public ArrayList<ProgressTrack> avTrackings = new ArrayList<ProgressTrack>();

    /**
     * Final, so the list object is fixed for the instance and callers add to it rather than assign
     * it.
     */
    public final ArrayList<String> impression = new ArrayList<String>();

    public String clickThrough = "";

    public String staticResource = "";

    public String adId = "";

    public ArrayList<TrackingEvent> closeTracking = new ArrayList<TrackingEvent>();

    public ArrayList<TrackingEvent> skipTracking = new ArrayList<TrackingEvent>();

    public ArrayList<TrackingEvent> completeTracking = new ArrayList<TrackingEvent>();

    public final ArrayList<ProgressTrack> clickTrackings = new ArrayList<ProgressTrack>();

    /**
     * Defaults to 3 while the other ints start at 0; its value is only stored and printed in this
     * class.
     */
    public int hardflag = 3;

    public int showTime = 0;

    public int intervalTime = 0;

    /**
     * Sizes are kept as strings defaulting to "0", so they need parsing before any arithmetic.
     */
    public String width = "0";
    public String height = "0";


    public int location;

    public String uuid;

    public boolean isTopView;

    public String focusVideo;

    public String transformPicture;

    public ArrayList<ProgressTrack> focusVideoAvTrackingList = new ArrayList<ProgressTrack>();

    public ArrayList<TrackingEvent> focusVideoCompleteTrackingList = new ArrayList<TrackingEvent>();

    public ArrayList<ProgressTrack> progressTrackingList = new ArrayList<ProgressTrack>();

    public final ArrayList<ProgressTrack> trackings = new ArrayList<ProgressTrack>();

    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean pvFinished = false;

    @Override
    public final String toString() {
        // Some labels differ from the field names (AdCommon, mAvTrackings, id, UUID). Each list
        // prints through ArrayList.toString, so every element's own toString appears inside
        // brackets.
        return "AdCommon{posCode='" +
                this.posCode + '\'' +
                ", adStyle='" +
                this.adStyle + '\'' +
                ", altText='" +
                this.altText + '\'' +
                ", creativeType='" +
                this.creativeType + '\'' +
                ", dspResource='" +
                this.dspResource + '\'' +
                ", mAvTrackings=" +
                this.avTrackings +
                ", Impression=" +
                this.impression +
                ", ClickThrough='" +
                this.clickThrough + '\'' +
                ", StaticResource='" +
                this.staticResource + '\'' +
                ", id='" +
                this.adId + '\'' +
                ", mediaFile='" +
                this.mediaFile + '\'' +
                ", duration=" +
                this.duration +
                ", Trackings=" +
                this.trackings +
                ", mClickTrackings=" +
                this.clickTrackings +
                ", mCompleteTracking=" +
                this.completeTracking +
                ", mSkipTracking=" +
                this.skipTracking +
                ", mCloseTracking=" +
                this.closeTracking +
                ", hardflag=" +
                this.hardflag +
                ", showTime=" +
                this.showTime +
                ", intervalTime=" +
                this.intervalTime +
                ", width='" +
                this.width + '\'' +
                ", height='" +
                this.height + '\'' +
                ", location=" +
                this.location +
                ", UUID='" +
                this.uuid + '\'' +
                ", isTopView=" +
                this.isTopView +
                ", focusVideo='" +
                this.focusVideo + '\'' +
                ", transformPicture='" +
                this.transformPicture + '\'' +
                ", focusVideoAvTrackingList=" +
                this.focusVideoAvTrackingList +
                ", focusVideoCompleteTrackingList=" +
                this.focusVideoCompleteTrackingList +
                ", progressTrackingList=" +
                this.progressTrackingList +
                ", pvFinished=" +
                this.pvFinished +
                '}';
    }
}
