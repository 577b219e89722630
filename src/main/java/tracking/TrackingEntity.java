package tracking;

import ads.AdChannel;
import ads.ExposeAction;
import ads.VastTag;

import track.TrackRecord;

public final class TrackingEntity {

    public int id;

    public TrackRecord tracker;

    public String url;

    public int state;

    public int isUpload;

    public AdChannel adBody;

    public VastTag vastTag;

    public ExposeAction exposeAction;

    /**
     * Leaves every field at its default, so exposeAction is null.
     */
    public TrackingEntity() {}

    /**
     * A new entity is a show exposure not yet uploaded (isUpload 0); id, tracker and state keep
     * their defaults.
     */
    public TrackingEntity(AdChannel adBody, String url, VastTag vastTag) {

        this.exposeAction = ExposeAction.EXPOSE_SHOW;
        this.adBody = adBody;
        this.url = url;
        this.vastTag = vastTag;
        isUpload = 0;

    }

    @Override
    public final String toString() {
        return "Plugin_TrackingEntity [id=" + id + ", isUpload=" + isUpload + ", mUrl=" + url + ", mAdBody=" + adBody + ", mVastTag=" + vastTag + ", mExposeAction=" + exposeAction + "]";
    }

}
