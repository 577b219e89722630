// Stand-in for the ad SDK's ad manager, which loads the ads of a video and reports them to the
// listener (the ad service is not rebuilt): it loads none, so the app's no-ad path runs.
package adplayer;

import listener.AdvertListener;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /** The view told about loaded ads; the app clears it when its ad view goes away. */
    public static AdvertListener adListener;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the ads of the last video; there are none to forget here. */
    public void reset() {
    }
}
