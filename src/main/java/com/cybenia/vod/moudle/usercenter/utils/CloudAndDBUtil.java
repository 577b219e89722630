/*
 * Turns a playing VideoPlayEntity plus display and billing details into a PlayHistory record and
 * stores it through one of two local database helpers: one for play history, one for
 * subscriptions. It also deletes and queries subscriptions. One shared instance, built from the
 * application context, owns both helpers, so every caller writes through the same pair. Results of
 * writes and deletes only reach DBCallback implementations that log, so these methods give their
 * callers nothing back. The subscription query is the one exception, returning the helper's
 * boolean directly.
 */
package com.cybenia.vod.moudle.usercenter.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.PlayHistoryDbAccessHelper;
import com.cybenia.vod.db.SubscribeDbAccessHelper;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.utils.VideoTools;
import com.calmelia.tv.util.log.LogManager;

public class CloudAndDBUtil {
    /**
     * Shared instance, created by the first getInstance call and reused after that.
     */
    private static CloudAndDBUtil cloudAndDBUtil;
    private static final String TAG = CloudAndDBUtil.class.getSimpleName();
    private PlayHistoryDbAccessHelper playHistoryDbAccessHelper;

    private SubscribeDbAccessHelper subscribeDbAccessHelper;

    /**
     * The context matters only on the first call, when the instance is created; later calls return
     * the existing instance and ignore it.
     */
    public static CloudAndDBUtil getInstance(Context context) {
        if (cloudAndDBUtil == null) {
            cloudAndDBUtil = new CloudAndDBUtil(context.getApplicationContext());
        }
        return cloudAndDBUtil;
    }

    /**
     * Both helpers get the application context, so the long-lived singleton does not hold on to
     * the caller's Activity or other short-lived context.
     */
    private CloudAndDBUtil(Context context) {
        subscribeDbAccessHelper = new SubscribeDbAccessHelper(context.getApplicationContext());
        playHistoryDbAccessHelper = new PlayHistoryDbAccessHelper(context.getApplicationContext());
    }


    /**
     * The record starts as VideoTools' copy of the entity's fields; title, pictures, source, tv
     * id, order, corner type and fee fields are then overwritten from the arguments, and
     * addOrUpdate inserts or updates it in the play history store.
     */
    public void savePlayHistory(VideoPlayEntity entity, long duration, String videoVerPic, String videoHorPic, String videoName, long watchDuration, int source, int tv_id, int playOrder, boolean tvIsFee, int cornerType, int ottFee) {
        LogManager.d(TAG, "未登陆，需插入数据库");
        PlayHistory playHistory = VideoTools.fillPlayHistoryFromVideoPlayEntity(entity);
        // Integer division by 1000 drops the remainder, so a duration of 125400 is stored as 125.
        playHistory.setDuration(duration / 1000);
        playHistory.setVideoVerPic(videoVerPic);
        playHistory.setVideoHorPic(videoHorPic);
        playHistory.setTitle(videoName);
        playHistory.setSource(source);
        playHistory.setTv_id(tv_id);
        playHistory.setOrder(playOrder);
        playHistory.setCorner_type(cornerType);
        // The boolean is stored as an int flag: 1 for true, 0 for false.
        if (tvIsFee) {
            playHistory.setTvIsFee(1);
        } else {
            playHistory.setTvIsFee(0);
        }
        playHistory.setOttFee(ottFee);
        playHistoryDbAccessHelper.addOrUpdate(playHistory, new DBCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The helper may report success with a Uri or an Integer, and each is logged
                // differently; any other result type is ignored.
                if (obj instanceof Uri) {
                    Uri uri = (Uri) obj;
                    LogManager.d(TAG, "插入数据库成功 ： " + uri.toString());
                } else if (obj instanceof Integer) {
                    Integer inte = (Integer) obj;
                    LogManager.d(TAG, "更新数据库成功 ： " + inte.toString());
                }

            }

            @Override
            public void onFail(String err) {
                LogManager.d(TAG, "操作数据库成功 ");
            }
        });
    }


    /**
     * Builds exactly the same PlayHistory record as savePlayHistory but writes it through the
     * subscription helper, so subscription rows share the play-history shape.
     */
    public void saveSubscribe(VideoPlayEntity entity, long duration, String videoVerPic, String videoHorPic, String videoName, long watchDuration, int source, int tv_id, int playOrder, boolean tvIsFee, int cornerType, int ottFee) {
        LogManager.d(TAG, "未登陆，需插入数据库");
        PlayHistory playHistory = VideoTools.fillPlayHistoryFromVideoPlayEntity(entity);
        playHistory.setDuration(duration / 1000);
        playHistory.setVideoVerPic(videoVerPic);
        playHistory.setVideoHorPic(videoHorPic);
        playHistory.setTitle(videoName);
        playHistory.setSource(source);
        playHistory.setTv_id(tv_id);
        playHistory.setOrder(playOrder);
        playHistory.setCorner_type(cornerType);
        if (tvIsFee) {
            playHistory.setTvIsFee(1);
        } else {
            playHistory.setTvIsFee(0);
        }
        playHistory.setOttFee(ottFee);
        subscribeDbAccessHelper.addOrUpdate(playHistory, new DBCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof Uri) {
                    Uri uri = (Uri) t;
                    LogManager.d(TAG, "插入数据库成功 ： " + uri.toString());
                } else if (t instanceof Integer) {
                    Integer inte = (Integer) t;
                    LogManager.d(TAG, "更新数据库成功 ： " + inte.toString());
                }
            }

            @Override
            public void onFail(String err) {
                LogManager.d(TAG, "操作数据库成功 ");
            }
        });
    }

    /**
     * Removes subscription rows matching this play id; success or failure is only logged, under
     * the tag "test6".
     */
    public void deleteSubscribe(long videoId) {
        subscribeDbAccessHelper.deleteByPlayId(videoId, new DBCallback() {
            @Override
            public void onSuccess(Object t) {
                Log.e("test6", "删除本地数据成功");
            }

            @Override
            public void onFail(String err) {
                Log.e("test6", "删除本地数据失败");
            }
        });
    }

    /**
     * The answer is only the helper's return value; the callback passed in does nothing with
     * either outcome.
     */
    public boolean querySubscribeBySubjectId(long subjectId, long playId) {
        return subscribeDbAccessHelper.querySubscribeBySubjectId(subjectId, playId, new DBCallback() {
            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onFail(String err) {

            }
        });
    }
}
