package detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;

import java.lang.ref.WeakReference;

/**
 * The old detail page's network receiver (registered while the page is in front): when the
 * network comes back after it was lost, the page loads its album again.
 */
public final class NetworkReceiver extends BroadcastReceiver {

    private final WeakReference<VideoDetailActivity> activity;
    private Boolean connected;

    public NetworkReceiver(VideoDetailActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        boolean regained = now && Boolean.FALSE.equals(connected);
        connected = now;
        VideoDetailActivity page = activity.get();
        if (regained && page != null && page.detailPresenter != null) {
            page.detailPresenter.subscribe();
        }
    }
}
