package app.ads;

import java.util.Timer;

/**
 * The pre-roll's progress timer, released with its AdsManager.
 */
public final class GridFocusCallback {
    private Timer timer = new Timer("ad-progress", true);

    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
