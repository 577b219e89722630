/*
 * Forwards history, collection and chase changes to another app as system broadcasts that carry a
 * JSON payload. Each public method calls broadcast for a single item or broadcastAll for a clear.
 * It passes an action code (1 history, 2 collection, 3 chase) and an operation code k0 (1 add, 2
 * delete, 3 clear all). Collection and chase use the same favourite broadcast action and differ
 * only in the action code. The context is held weakly, and nothing is sent once it has been
 * collected.
 */
package com.cybenia.tv.vod.lib.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangHongService extends IThirdPartyService {
    private static final String TAG = "ChangHongService";

    /**
     * Selects the broadcast action: history uses the history action, and any other value uses the
     * favourite one.
     */
    private static final int ACTION_TYPE_HISTORY = 1;
    private static final int ACTION_TYPE_COLLECT = 2;

    /**
     * Held weakly so this service does not keep the caller's context alive; each send checks the
     * context before building anything.
     */
    private WeakReference<Context> mContext;

    public ChangHongService(Context context){
        mContext = new WeakReference<>(context);
    }
    @Override
    public void historyAdd(PlayHistory history) {
        AppLogger.d("Add history for ChangHong !");
        broadcast(history, ACTION_TYPE_HISTORY, 1, 1);
    }

    @Override
    public void historyDelete(PlayHistory history) {
        AppLogger.d("Delete history for ChangHong !");
        broadcast(history, ACTION_TYPE_HISTORY, 1, 2);
    }

    @Override
    public void historyDeleteAll() {
        AppLogger.d("Delete all history for ChangHong !");
        broadcastAll(ACTION_TYPE_HISTORY, 1);
    }

    @Override
    public void collectAdd(PlayHistory history) {
        AppLogger.d("Add collection for ChangHong !");
        broadcast(history, ACTION_TYPE_COLLECT, 2, 1);
    }

    @Override
    public void collectDelete(PlayHistory history) {
        AppLogger.d("Delete collection for ChangHong !");
        broadcast(history, ACTION_TYPE_COLLECT, 2, 2);
    }

    @Override
    public void collectDeleteAll() {
        AppLogger.d("Delete all collection for ChangHong !");
        broadcastAll(ACTION_TYPE_COLLECT, 2);
    }

    @Override
    public void chaseAdd(PlayHistory history) {
        AppLogger.d("Add binge-watching for ChangHong !");
        // Chase passes ACTION_TYPE_COLLECT, so it goes out on the favourite action; action 3 is
        // what tells it apart from collections.
        broadcast(history, ACTION_TYPE_COLLECT, 3, 1);
    }

    @Override
    public void chaseDelete(PlayHistory history) {
        AppLogger.d("Delete binge-watching for ChangHong !");
        broadcast(history, ACTION_TYPE_COLLECT, 3, 2);
    }

    @Override
    public void chaseDeleteAll() {
        AppLogger.d("Delete all binge-watching for ChangHong !");
        broadcastAll(ACTION_TYPE_COLLECT, 3);
    }

    private void broadcast(PlayHistory eventData, int actionType, int action, int k0) {
        // k0: 1 添加, 2 删除, 3 全部删除
        JSONObject data = new JSONObject();
        // Skips silently when the item is null, when its data type is anything but 0, or when the
        // context is gone.
        if(eventData != null && eventData.getDataType() == 0 && mContext.get() != null){
            try {
                // Extras the receiver applies when it launches the detail screen: the album id and
                // a fixed source id of 1, each tagged with its type.
                JSONObject extra1 = new JSONObject();
                extra1.put("k", "aid");
                extra1.put("v", eventData.getAlbumId());
                extra1.put("t", "int");

                JSONObject extra2 = new JSONObject();
                extra2.put("k", "source_id");
                extra2.put("v", 1);
                extra2.put("t", "int");

                JSONArray exlist = new JSONArray();
                exlist.put(extra1);
                exlist.put(extra2);

                JSONObject startIntent = new JSONObject();
                startIntent.put("starttype", "startActivity");
                startIntent.put("action", "com.cybenia.tv.vod.action.DETAIL");
                startIntent.put("pkgname", mContext.get().getPackageName());
                startIntent.put("extralist", exlist);

                JSONObject object = new JSONObject();
                // The id is sent as a string here, even though the extra above carries it as an
                // int.
                object.put("id", String.valueOf(eventData.getAlbumId()));

                // Only an add carries the display fields and the launch description; a delete
                // sends just the id.
                if(k0 == 1) {
                    object.put("name", String.valueOf(eventData.getTvName()));
                    object.put("imgurl", String.valueOf(eventData.getVideoVerPic()));
                    object.put("startintent", startIntent);
                    // History items also carry the episode and progress. Watch time and length are
                    // each multiplied by 1000, so 42 becomes 42000.
                    if (actionType == ACTION_TYPE_HISTORY) {
                        object.put("curepisode", eventData.getReserveredInt1());
                        object.put("playtime", eventData.getWatchTime() * 1000);
                        object.put("totaltime", eventData.getTvLength() * 1000);
                    }
                }
                JSONArray array = new JSONArray();
                array.put(object);
                // The final payload is {"srcApp": package, "item": [object]}, sent as the k1
                // string extra.
                data.put("srcApp", mContext.get().getPackageName());
                data.put("item", array);

                Intent intent = new Intent();
                if(actionType == ACTION_TYPE_HISTORY) {
                    intent.setAction("com.changhong.video.history");
                }else{
                    intent.setAction("com.changhong.video.favourite");
                }
                intent.putExtra("action", action);
                intent.putExtra("k0", k0);
                intent.putExtra("k1", data.toString());
                mContext.get().sendBroadcast(intent);
            } catch (JSONException e) {
                Log.w(TAG, "Got exception converting an Event to JSON", e);
            }
        }
    }

    /**
     * Clears every entry of one kind. The payload carries only srcApp, k0 is fixed at 3, and
     * actionType picks the history or favourite action as in broadcast.
     */
    private void broadcastAll(int actionType, int action){
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("srcApp", context.getPackageName());
            Intent intent = new Intent();
            if(actionType == ACTION_TYPE_HISTORY) {
                intent.setAction("com.changhong.video.history");
            }else{
                intent.setAction("com.changhong.video.favourite");
            }
            intent.putExtra("action", action);
            intent.putExtra("k0", 3);
            intent.putExtra("k1", data.toString());
            context.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
