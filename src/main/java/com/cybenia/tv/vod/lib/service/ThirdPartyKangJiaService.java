/*
 * Reports history adds, deletes and clears to a partner's record store as broadcasts flagged to
 * reach stopped apps. Only the three history methods send anything; the collection and chase
 * overrides are empty. An add carries the title, picture, episode, progress, paid-content markers
 * and a JSON launch description. A delete carries just the package and the video id, and a clear
 * carries only the package.
 */
package com.cybenia.tv.vod.lib.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyKangJiaService extends IThirdPartyService {

    private static final String TAG = "KangJiaService";

    /**
     * The only kind constant here; whether a call adds or deletes is decided by isAdd, not by this
     * value.
     */
    private static final int ACTION_TYPE_HISTORY = 1;

    private WeakReference<Context> mContext;

    public ThirdPartyKangJiaService(Context context){
        mContext = new WeakReference<>(context);
    }
    @Override
    public void historyAdd(PlayHistory history) {
        broadcast(history, ACTION_TYPE_HISTORY, true);
    }

    @Override
    public void historyDelete(PlayHistory history) {
        broadcast(history, ACTION_TYPE_HISTORY, false);
    }

    @Override
    public void historyDeleteAll() {
        broadcastAll(ACTION_TYPE_HISTORY);
    }

    @Override
    public void collectAdd(PlayHistory history) {

    }

    @Override
    public void collectDelete(PlayHistory history) {

    }

    @Override
    public void collectDeleteAll() {

    }

    @Override
    public void chaseAdd(PlayHistory history) {

    }

    @Override
    public void chaseDelete(PlayHistory history) {

    }

    @Override
    public void chaseDeleteAll() {

    }

    private void broadcast(PlayHistory eventData, int actionType, boolean isAdd) {
        // Sends no broadcast for a null record, for a data type other than 0, or when the context
        // has been collected.
        if(eventData != null && eventData.getDataType() == 0 && mContext.get() != null){
            Intent intent = new Intent();
            // The package name is a fixed literal rather than the running context's package.
            intent.putExtra("packageName", "com.cybenia.tv.vod");
            intent.putExtra("videoId", String.valueOf(eventData.getAlbumId()));
            if (isAdd) {
                intent.putExtra("videoName", eventData.getTvName());
                intent.putExtra("videoImgUrl", eventData.getVideoVerPic());
                intent.putExtra("episodeId", String.valueOf(eventData.getVideoId()));

                // The category code picks the videoType label and the episode fields. Code 100
                // sets no episode fields, 106 takes the episode name from ReserveredString1, and
                // unknown codes set no videoType. The other codes build the name from the order,
                // so order 5 gives 第5集.
                switch (eventData.getCategoryCode()) {
                    case 100:
                        intent.putExtra("videoType", "电影");
                        break;
                    case 101:
                        intent.putExtra("videoType", "电视剧");
                        intent.putExtra("episodeName", "第" + eventData.getVideoOrder() + "集");
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                    case 106:
                        intent.putExtra("videoType", "综艺");
                        intent.putExtra("episodeName", eventData.getReserveredString1());
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                    case 107:
                        intent.putExtra("videoType", "纪录片");
                        intent.putExtra("episodeName", "第" + eventData.getVideoOrder() + "集");
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                    case 115:
                        intent.putExtra("videoType", "动漫");
                        intent.putExtra("episodeName", "第" + eventData.getVideoOrder() + "集");
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                    case 121:
                        intent.putExtra("videoType", "音乐");
                        intent.putExtra("episodeName", "第" + eventData.getVideoOrder() + "集");
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                    case 122:
                        intent.putExtra("videoType", "新闻");
                        intent.putExtra("episodeName", "第" + eventData.getVideoOrder() + "集");
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                    default:
                        intent.putExtra("episodeName", "第" + eventData.getVideoOrder() + "集");
                        intent.putExtra("episodeCount", eventData.getReserveredInt3());
                        break;
                }

                // Position is watch time times 1000, while duration is passed unscaled, so values
                // of 60 and 2700 go out as 60000 and 2700.
                intent.putExtra("currentPosition", eventData.getWatchTime() * 1000);
                intent.putExtra("duration", eventData.getTvLength());
                // ReserveredInt2 drives three fields. Any positive value sets vipVideo to "1", and
                // exactly 1 also sets preview to "1" with a previewRange of 300. For a value of 2,
                // the three fields are "1", "0" and 0.
                intent.putExtra("vipVideo", String.valueOf(eventData.getReserveredInt2() > 0 ? 1 : 0));
                intent.putExtra("preview", String.valueOf(eventData.getReserveredInt2() == 1 ? 1 : 0));
                intent.putExtra("previewRange", eventData.getReserveredInt2() == 1 ? 300 : 0);

                // Launch description: start type 0, the detail action, and paramType 1 with the
                // parameters built below.
                intent.putExtra("startType", 0);
                intent.putExtra("action", "com.cybenia.tv.vod.action.DETAIL");

                intent.putExtra("paramType", 1);
                try {
                    // Both values are strings, so album 123 yields {"aid":"123","source_id":"1"}.
                    // If building the JSON fails, paramsJson is left out but the add is still
                    // sent.
                    JSONObject object = new JSONObject();
                    object.put("aid", String.valueOf(eventData.getAlbumId()));

                    object.put("source_id", "1");

                    intent.putExtra("paramsJson", object.toString());
                } catch (JSONException e) {
                    Log.w(TAG, "Got exception converting an Event to JSON", e);
                }
                // The action is set last, after all the extras, and selects add; a delete intent
                // carries only packageName and videoId.
                intent.setAction("com.tv.playrecord.add.to.konka.videorecords");
            } else {
                intent.setAction("com.tv.playrecord.delete.to.konka.videorecords");
            }
            // Receivers in apps that are not running still
            // get it.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            mContext.get().sendBroadcast(intent);
        }
    }

    /**
     * The actionType parameter is not read. Like broadcast(), this path sends nothing once the
     * context is gone.
     */
    private void broadcastAll(int actionType){
        // Clears all records for this package; no video fields are sent.
        Context context = mContext.get();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.tv.playrecord.clear.to.konka.videorecords");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("packageName", "com.cybenia.tv.vod");
        context.sendBroadcast(intent);
    }
}
