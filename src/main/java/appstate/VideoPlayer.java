package appstate;

import com.valsaro.base.flows.VideoPlayFlow;
import com.valsaro.base.utils.AppContext;

/**
 * Posted by AppContext's screen receiver on each screen event: when the app did not come back to
 * the foreground (screen off), the play in progress goes to the background, so that the next pause
 * reports it as a breakoff.
 */
public final class VideoPlayer implements Runnable {

    private final AppContext appContext;
    private final boolean foreground;

    public VideoPlayer(AppContext appContext, boolean foreground) {
        this.appContext = appContext;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        if (!foreground && appContext.screenOff) {
            VideoPlayFlow.getInstance().onBackGround();
        }
    }
}
