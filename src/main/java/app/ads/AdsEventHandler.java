/*
 * Turns the integer codes that AdsManager posts to the main looper into AdEventType events, and
 * delivers them through AdsManager.sendEvent, so listeners run on the main thread. Codes 1 to 6
 * map to LOADED, STARTED, END, ALL_ADS_COMPLETED, PLAYTIMEOUT and ERROR, and codes 8 and 9 map to
 * PAUSED and RESUMED; any other code, including 7, is ignored.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ad.state.AdEventType;

public final class AdsEventHandler extends Handler {
    public final AdsManager manager;

    public AdsEventHandler(AdsManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        AdsManager adManager = this.manager;
        // These numbers must match the sendEmptyMessage and stopAndNotify arguments in AdsManager;
        // if one side changes, change the other too.
        switch (msg.what) {
            case 1:
                AdsManager.sendEvent(adManager, AdEventType.LOADED);
                break;
            case 2:
                AdsManager.sendEvent(adManager, AdEventType.STARTED);
                break;
            case 3:
                AdsManager.sendEvent(adManager, AdEventType.END);
                break;
            case 4:
                AdsManager.sendEvent(adManager, AdEventType.ALL_ADS_COMPLETED);
                break;
            case 5:
                AdsManager.sendEvent(adManager, AdEventType.PLAYTIMEOUT);
                break;
            case 6:
                AdsManager.sendEvent(adManager, AdEventType.ERROR);
                break;
            case 8:
                AdsManager.sendEvent(adManager, AdEventType.PAUSED);
                break;
            case 9:
                AdsManager.sendEvent(adManager, AdEventType.RESUMED);
                break;
            default:
                break;
        }
    }
}
