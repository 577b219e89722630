/*
 * Forwards a saved play record to another app on the device as a broadcast, and only for album
 * records (dataType 0); every other overridden hook is empty. The context is held weakly, so once
 * it has been collected X drops the record.
 */
package app.history.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.lang.ref.WeakReference;

public final class XgimiHistoryBridge extends androidx.leanback.widget.e_2 {
    public final WeakReference<Context> contextRef;

    public XgimiHistoryBridge(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final void X(PlayHistory playHistory) {
        Context context = contextRef.get();
        if (context != null) {
            // Unboxes the data type; records of any other type produce no broadcast.
            if (playHistory.getDataType() == 0) {
                //Xgimi
                Intent intent = new Intent("com.xgimi.home.history");
                Bundle bundle = new Bundle();
                bundle.putInt("XgimiHistoryType", 100);
                bundle.putString("type", "souhu");
                bundle.putString("videoId", String.valueOf(playHistory.getAlbumId()));
                bundle.putString("videoName", playHistory.getTvName());
                bundle.putString("videoPic", playHistory.getVideoVerPic());
                bundle.putInt("op_type", 2);
                bundle.putString("op_url", "#Intent;action=com.cybenia.tv.vod.action.DETAIL;launchFlags=0x10000000;i.aid=" + playHistory.getAlbumId() + ";i.source_id=1;end");
                bundle.putBoolean("showState", true);
                // historyAddTime is the moment of the broadcast, not the record's RecordTime;
                // playTime is the record's watch time.
                bundle.putLong("historyAddTime", System.currentTimeMillis());
                bundle.putLong("playTime", Long.valueOf(playHistory.getWatchTime()));
                intent.putExtras(bundle);
                // Sent through the application context rather than the context held here.
                context.getApplicationContext().sendBroadcast(intent);
            }
        }
    }

    @Override
    public final void J(PlayHistory item) {

    }

    @Override
    public final void L(PlayHistory item) {

    }

    @Override
    public final void K() {

    }

    @Override
    public final void M(PlayHistory item) {

    }

    @Override
    public final void Y(PlayHistory item) {

    }

    @Override
    public final void N() {

    }

    @Override
    public final void Z() {

    }
}
