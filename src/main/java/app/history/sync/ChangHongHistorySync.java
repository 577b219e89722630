/*
 * Mirrors local history, collection and binge-watching changes to the ChangHong system by
 * broadcasting intents. Each override picks a category (1 for history, 2 otherwise), an action
 * code (1 history, 2 collection, 3 binge-watching, as the log lines label them) and an operation
 * (1 add, 2 delete), then calls sendHistoryEvent. The clear-all overrides call sendClearAllEvent,
 * which uses operation 3. The context is held weakly, so a send is silently dropped once the
 * context has been collected.
 */
package app.history.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChangHongHistorySync extends androidx.leanback.widget.e_2 {

    /**
     * Weak so this object does not keep the context alive; it is read again before each use.
     */
    public final WeakReference<Context> contextRef;

    public ChangHongHistorySync(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final void J(PlayHistory playHistory) {
        VodLogger.info("Delete binge-watching for ChangHong !");
        // Category 2 with action 3 and operation 2 is a favourite broadcast that removes one
        // binge-watching entry.
        sendHistoryEvent(playHistory, 2, 3, 2);
    }

    @Override
    public final void K() {
        VodLogger.info("Delete all binge-watching for ChangHong !");
        sendClearAllEvent(2, 3);
    }

    @Override
    public final void L(PlayHistory playHistory) {
        VodLogger.info("Add collection for ChangHong !");
        sendHistoryEvent(playHistory, 2, 2, 1);
    }

    @Override
    public final void M(PlayHistory playHistory) {
        VodLogger.info("Delete collection for ChangHong !");
        sendHistoryEvent(playHistory, 2, 2, 2);
    }

    @Override
    public final void N() {
        VodLogger.info("Delete all collection for ChangHong !");
        sendClearAllEvent(2, 2);
    }

    @Override
    public final void X(PlayHistory playHistory) {
        VodLogger.info("Add history for ChangHong !");
        sendHistoryEvent(playHistory, 1, 1, 1);
    }

    @Override
    public final void Y(PlayHistory playHistory) {
        VodLogger.info("Delete history for ChangHong !");
        sendHistoryEvent(playHistory, 1, 1, 2);
    }

    @Override
    public final void Z() {
        VodLogger.info("Delete all history for ChangHong !");
        sendClearAllEvent(1, 1);
    }

    /**
     * Builds a JSON payload holding one item and broadcasts it. Entries whose data type is not 0
     * are skipped, and so is any call after the context has been collected.
     */
    public final void sendHistoryEvent(PlayHistory playHistory, int category, int action, int operation) {
        JSONObject payload = new JSONObject();
        if (playHistory.getDataType().intValue() != 0 || this.contextRef.get() == null) {
            return;
        }
        try {
            // Extra-list entries are key/value/type triples: the album id under "aid" and a fixed
            // source_id of 1, both typed "int".
            JSONObject aidExtra = new JSONObject();
            aidExtra.put("k", "aid");
            aidExtra.put("v", playHistory.getAlbumId());
            aidExtra.put("t", "int");
            JSONObject sourceExtra = new JSONObject();
            sourceExtra.put("k", "source_id");
            sourceExtra.put("v", 1);
            sourceExtra.put("t", "int");
            JSONArray extras = new JSONArray();
            extras.put(aidExtra);
            extras.put(sourceExtra);
            // Describes how the receiver can open this album's detail screen in this app's
            // package.
            JSONObject startIntent = new JSONObject();
            startIntent.put("starttype", "startActivity");
            startIntent.put("action", "com.cybenia.tv.vod.action.DETAIL");
            Context context = this.contextRef.get();
            startIntent.put("pkgname", context.getPackageName());
            startIntent.put("extralist", extras);
            JSONObject item = new JSONObject();
            item.put("id", String.valueOf(playHistory.getAlbumId()));
            // Only additions carry the name, image and start intent; deletions send just the id.
            if (operation == 1) {
                item.put("name", String.valueOf(playHistory.getTvName()));
                item.put("imgurl", String.valueOf(playHistory.getVideoVerPic()));
                item.put("startintent", startIntent);
                if (category == 1) {
                    // History additions also send the episode and both times multiplied by 1000,
                    // so a watch time of 90 becomes 90000 and a length of 2700 becomes 2700000.
                    item.put("curepisode", playHistory.getReserveredInt1());
                    item.put("playtime", playHistory.getWatchTime().intValue() * 1000);
                    item.put("totaltime", playHistory.getTvLength().intValue() * 1000);
                }
            }
            JSONArray items = new JSONArray();
            items.put(item);
            Context context2 = this.contextRef.get();
            payload.put("srcApp", context2.getPackageName());
            payload.put("item", items);
            Intent intent = new Intent();
            // Category 1 goes to the history broadcast action; every other category goes to the
            // favourite action.
            if (category == 1) {
                intent.setAction("com.changhong.video.history");
            } else {
                intent.setAction("com.changhong.video.favourite");
            }
            intent.putExtra("action", action);
            // "k0" carries the operation and "k1" the serialised payload with srcApp and the
            // one-item array.
            intent.putExtra("k0", operation);
            intent.putExtra("k1", payload.toString());
            Context context3 = this.contextRef.get();
            context3.sendBroadcast(intent);
        } catch (JSONException e) {
            // A JSON failure is logged and no broadcast is sent.
            Log.w("ChangHongService", "Got exception converting an Event to JSON", e);
        }
    }

    /**
     * Clearing everything uses operation code 3 in "k0", and the payload holds only the source
     * package. Nothing is sent once the context has been collected.
     */
    public final void sendClearAllEvent(int category, int action) {
        JSONObject payload = new JSONObject();
        try {
            Context context = this.contextRef.get();
            if (context == null) {
                return;
            }
            payload.put("srcApp", context.getPackageName());
            Intent intent = new Intent();
            if (category == 1) {
                intent.setAction("com.changhong.video.history");
            } else {
                intent.setAction("com.changhong.video.favourite");
            }
            intent.putExtra("action", action);
            intent.putExtra("k0", 3);
            intent.putExtra("k1", payload.toString());
            context.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
