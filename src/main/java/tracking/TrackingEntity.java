/*
 * Plain holder for one ad tracking record: its id, target url, state and upload flag, plus the ad
 * body, VAST tag and expose action it belongs to.
 */
package tracking;

import android.util.Pair;

import com.sohu.adsdk.tracking.expose.Plugin_ExposeAction;
import com.sohu.adsdk.tracking.expose.Plugin_VastTag;
import com.sohu.commonadsdk.tracking.expose.Plugin_ExposeAdBoby;

public final class TrackingEntity {

    public int id;

    public Pair tracker;

    public String url;

    public int state;

    public int isUpload;

    public Plugin_ExposeAdBoby adBody;

    public Plugin_VastTag vastTag;

    public Plugin_ExposeAction exposeAction;

    public TrackingEntity() {}

    public TrackingEntity(Plugin_ExposeAdBoby adBody, String url, Plugin_VastTag vastTag) {

        // A record built this way starts as a show exposure that is not yet uploaded (isUpload 0).
        // id, state and tracker keep their defaults.
        this.exposeAction = Plugin_ExposeAction.EXPOSE_SHOW;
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
