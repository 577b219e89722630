// Stand-in for the ad SDK's interface of a view that lends the SDK its ad video view (the ad
// service is not rebuilt).
package adplayer;

import android.widget.VideoView;

public interface AdvertContainer {
    VideoView getTrackingView();
}
