/*
 * Reports newly added history to a partner launcher through one broadcast that carries a Bundle of
 * extras. Only historyAdd sends anything; the other eight overrides are empty.
 */
package com.cybenia.tv.vod.lib.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;

import java.lang.ref.WeakReference;

public class ThirdPartyGimiService extends IThirdPartyService{

    private WeakReference<Context> mContext;

    public ThirdPartyGimiService(Context context){
        mContext = new WeakReference<>(context);
    }

    @Override
    public void historyAdd(PlayHistory history) {
        // Sends nothing if the context has been collected, the record is null, or its data type is
        // not 0.
        if(mContext.get() != null && history != null && history.getDataType() == 0) {
            Intent intent = new Intent("com.xgimi.home.history");

            Bundle bundle = new Bundle();
            bundle.putInt("XgimiHistoryType", 100);
            bundle.putString("type", "souhu");
            bundle.putString("videoId", String.valueOf(history.getAlbumId()));
            bundle.putString("videoName", history.getTvName());
            bundle.putString("videoPic", history.getVideoVerPic());

            // 2为添加历史记录
            bundle.putInt("op_type", 2);
            // Intent URI string the receiver can parse back into a launch intent. launchFlags
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, and the i. prefix marks int extras. For album
            // 123 it reads
            // #Intent;action=com.cybenia.tv.vod.action.DETAIL;launchFlags=0x10000000;i.aid=123;i.source_id=1;end.
            StringBuilder param = new StringBuilder();
            param.append("#Intent")
                    .append(";action=com.cybenia.tv.vod.action.DETAIL")
                    .append(";launchFlags=0x10000000")
                    .append(";i.aid=")
                    .append(history.getAlbumId())
                    .append(";i.source_id=1")
                    .append(";end");
            bundle.putString("op_url", param.toString());

            bundle.putBoolean("showState", true);
            // Time of this call in epoch milliseconds; the watch time below is passed as read,
            // with no scaling.
            bundle.putLong("historyAddTime", System.currentTimeMillis());
            bundle.putLong("playTime", history.getWatchTime());
            intent.putExtras(bundle);

            // Sends through the application context rather than through the referenced context
            // itself.
            mContext.get().getApplicationContext().sendBroadcast(intent);
        }
    }

    @Override
    public void historyDelete(PlayHistory history) {

    }

    @Override
    public void historyDeleteAll() {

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
}
