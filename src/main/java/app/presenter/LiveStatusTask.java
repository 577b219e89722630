/*
 * A Runnable that, each time it runs, requests the live status of channelId and hands the response
 * to a new LiveStatusObserver, which delivers it to the callback this holder keeps.
 */
package app.presenter;

import app.debug.VodLogger;
import app.network.ApiClient;

public final class LiveStatusTask extends ModelCallbackHolder implements Runnable {
    public final int channelId;

    public LiveStatusTask(ModelCallbackHolder.ModelCallback liveStatusCallback, int channelId) {
        super(liveStatusCallback);
        this.channelId = channelId;
    }


    @Override
    public void run() {
        VodLogger.info("Load live status!");
        ApiClient.subscribeDefault(ApiClient.mainApi.getLiveStatus(this.channelId), new LiveStatusObserver(this));
    }
}
