package detail;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cybenia.tv.vod.partner.SohuAidlService;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;

import java.lang.ref.WeakReference;

import app.debug.VodLogger;

/**
 * The old detail page's connection to the partner AIDL service (bound for the partners that use
 * it): keeps the service while it is connected.
 */
public final class AidlConnection implements ServiceConnection {

    private final WeakReference<VideoDetailActivity> activity;
    public SohuAidlService service;

    public AidlConnection(VideoDetailActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        VodLogger.info("AidlConnection: connected for " + activity.get());
        if (binder instanceof SohuAidlService.ServiceStub) {
            service = ((SohuAidlService.ServiceStub) binder).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
