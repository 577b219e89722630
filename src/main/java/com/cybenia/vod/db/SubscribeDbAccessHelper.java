/*
 * Keeps playback records in the "sohu_video_subscribe" table, using the query, insert, update and
 * delete methods of BaseDbAccessHelper. A record is located by subjectId when that is positive and
 * by videoId otherwise; addOrUpdate uses this key to choose between inserting and updating.
 * getContentValuesByEntity and getEntityByCursor map PlayHistory fields to columns and back, so
 * their column names must agree. The date lookups match lastWatchTimeFormat by substring and sort
 * it descending. Two of them run on a new thread and call the DBCallback on that thread;
 * queryFirstDataInMonth runs on the caller's thread.
 */
package com.cybenia.vod.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.moudle.usercenter.entity.UserRecord;
import com.cybenia.vod.utils.CategoryUtil;
import com.calmelia.tv.util.db.WhereStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDbAccessHelper extends BaseDbAccessHelper{

    public SubscribeDbAccessHelper(Context context) {
        super(context);
    }

    public static final int MAX_LOCAL_PLAYHISTORY_RECORD = 200;
    /**
     * Inserts a record or updates the one with the same key. A null entity returns without calling
     * the callback. Key choice: subjectId 5 with cid 2 matches on subjectId, but subjectId 5 with
     * cid 1 (or subjectId 0) matches on videoId. An insert reports the Uri to the callback and an
     * update reports the entity's name.
     */
    public void addOrUpdate(PlayHistory playHistory, DBCallback dbCallback) {

        if (playHistory == null) {
            return;
        }

        ContentValues values = getContentValuesByEntity(playHistory);
        String where = null;
        String[] whereArgs = null;
        if (playHistory.getSubjectId() > 0 && playHistory.getCid() != 1) {
            WhereStringBuilder builder = new WhereStringBuilder();
            where = builder.getWhereClauseStringByColumns("subjectId");
            whereArgs = builder.getWhereArgsByColumns(Long.toString(playHistory.getSubjectId()));
        } else {
            WhereStringBuilder builder = new WhereStringBuilder();
            where = builder.getWhereClauseStringByColumns("videoId");
            whereArgs = builder.getWhereArgsByColumns(Long.toString(playHistory.getVideoId()));
        }

        // The existence check and the update share the same where clause, so an update touches
        // exactly the rows the check found.
        Cursor cursor = query(where, whereArgs);

        // A null cursor is treated like an empty one and leads to an insert.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            Uri uri = insertData(values);
            if (dbCallback != null) {
                dbCallback.onSuccess(uri);
            }
        } else {
            updateData(values, where, whereArgs);
            if (dbCallback != null) {
                dbCallback.onSuccess(playHistory.getName());
            }
            cursor.close();
        }

    }

    @Override
    public ContentValues getContentValuesByEntity(Object object) {
        PlayHistory playHistory = (PlayHistory) object;
        ContentValues values = new ContentValues();
        values.put("subjectId", playHistory.getSubjectId());
        values.put("videoTitle", playHistory.getTitle());
        values.put("categoryId", playHistory.getCid());
        values.put("lastWatchTimeFormat", playHistory.getLastWatchTimeFormat());
        values.put("episode", playHistory.getEpisode());
        values.put("videoId", playHistory.getVideoId());
        values.put("playedTime", playHistory.getPlayedTime());
        values.put("real_playorder", playHistory.getOrder());
        values.put("duration", playHistory.getDuration());
        values.put("videoHorPic", playHistory.getVideoHorPic());
        values.put("videoVerPic", playHistory.getVideoVerPic());
        values.put("source", playHistory.getSource());
        values.put("tvId", playHistory.getTv_id());
        values.put("tvisfee", playHistory.getTvIsFee());
        values.put("ottFee", playHistory.getOttFee());
        values.put("cornerType", playHistory.getCorner_type());
        return values;
    }

    @Override
    public Object getEntityByCursor(Cursor cursor) {
        PlayHistory info = new PlayHistory();
        info.setSubjectId(cursor.getLong(cursor.getColumnIndex("subjectId")));
        info.setTitle(cursor.getString(cursor.getColumnIndex("videoTitle")));
        info.setCategoryId(cursor.getLong(cursor.getColumnIndex("categoryId")));
        info.setLastWatchTimeFormat(cursor.getString(cursor.getColumnIndex("lastWatchTimeFormat")));
        info.setEpisode(cursor.getString(cursor.getColumnIndex("episode")));
        info.setVideoId(cursor.getLong(cursor.getColumnIndex("videoId")));
        info.setPlayedTime(cursor.getLong(cursor.getColumnIndex("playedTime")));
        info.setOrder(cursor.getInt(cursor.getColumnIndex("real_playorder")));
        info.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        info.setVideoHorPic(cursor.getString(cursor.getColumnIndex("videoHorPic")));
        info.setVideoVerPic(cursor.getString(cursor.getColumnIndex("videoVerPic")));
        info.setSource(cursor.getInt(cursor.getColumnIndex("source")));
        info.setTv_id(cursor.getInt(cursor.getColumnIndex("tvId")));
        info.setCorner_type(cursor.getInt(cursor.getColumnIndex("cornerType")));
        // A category that CategoryUtil counts as long video gives type LONG_VIDEO and uses the
        // vertical picture as poster; any other category gives SHORT_VIDEO with the horizontal
        // picture.
        boolean isLoadByAlbum = CategoryUtil.isLongVideo(mContext, (int) info.getCategoryId());
        info.setVideoType(isLoadByAlbum ? UserRecord.LONG_VIDEO : UserRecord.SHORT_VIDEO);
        info.setPosterUrl(isLoadByAlbum ? info.getVideoVerPic() : info.getVideoHorPic());
        info.setTvIsFee(cursor.getInt(cursor.getColumnIndex("tvisfee")));
        info.setOttFee(cursor.getInt(cursor.getColumnIndex("ottFee")));
        return info;
    }

    @Override
    public String getTableName() {
        return "sohu_video_subscribe";
    }

    /**
     * 删除记录
     * @param playId
     * @param dbCallback
     */
    public void deleteByPlayId(long playId, DBCallback dbCallback) {
        WhereStringBuilder builder = new WhereStringBuilder();
        String where = builder.getWhereClauseStringByColumns("videoId");
        String[] args = builder.getWhereArgsByColumns(playId + "");
        int res = delete(where, args);
        if (dbCallback != null) {
            if (res > 0) {
                dbCallback.onSuccess(res);
            } else {
                dbCallback.onFail("删除失败");
            }
        }
    }

    /**
     * 获取播放历史记录
     * @param subjectId
     * @param videoId
     * @param dbCallback
     */
    public void getPlayHistory(long subjectId, long videoId, DBCallback dbCallback) {
        String where = null;
        String[] whereArgs = null;
        if (subjectId > 0) {
            where = new WhereStringBuilder().getWhereClauseStringByColumns("subjectId");
            whereArgs = new WhereStringBuilder().getWhereArgsByColumns(subjectId + "");
        } else {
            where = new WhereStringBuilder().getWhereClauseStringByColumns("videoId");
            whereArgs = new WhereStringBuilder().getWhereArgsByColumns(videoId + "");
        }
        Cursor c = query(where, whereArgs);
        if (dbCallback != null) {
            if (c != null) {
                if (c.getCount() > 0 && c.moveToFirst()) {
                    PlayHistory history = (PlayHistory) getEntityByCursor(c);
                    if (history != null) {
                        dbCallback.onSuccess(history);
                    }
                } else {
                    dbCallback.onSuccess(null);
                }
            } else {
                dbCallback.onFail("Cursor is null");
            }
        }

        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    /**
     * 查询是否订阅过
     * @param subjectId
     * @param videoId
     * @param dbCallback
     */
    public boolean querySubscribeBySubjectId(long subjectId, long videoId, DBCallback dbCallback) {
        boolean subscribe = false;
        String where = null;
        String[] args = null;
        if (subjectId > 0) {
            where = new WhereStringBuilder().getWhereClauseStringByColumns("subjectId");
            args = new WhereStringBuilder().getWhereArgsByColumns(subjectId + "");
        } else {
            where = new WhereStringBuilder().getWhereClauseStringByColumns("videoId");
            args = new WhereStringBuilder().getWhereArgsByColumns(videoId + "");
        }
        Cursor cursor = query(where, args);
        subscribe = cursor != null && cursor.getCount() > 0;
        if (dbCallback != null) {
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    subscribe = true;
                    dbCallback.onSuccess(cursor.getCount());
                } else {
                    dbCallback.onSuccess(null);
                }

            } else {
                dbCallback.onFail("Cursor is null");
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return subscribe;
    }

    /**
     * 异步查询所有数据
     * @param listener
     */
    public void asyncQueryAllData(DBCallback listener) {
        StringBuilder builder = new StringBuilder();
        builder.append("lastWatchTimeFormat").append(" desc");
        asyncQueryAllData(listener, builder.toString());
    }

    public void asynQueryFirstData(DBCallback listener) {
        StringBuilder builder = new StringBuilder();
        // The limit is appended to the sort order, so the query returns one row, the newest.
        builder.append("lastWatchTimeFormat")
                .append(" desc").append(" limit 1 offset 0");
        asyncQueryAllData(listener, builder.toString());
    }
    /**
     * 查询指定日期的数据
     * @param listener
     * @param date
     */
    public void querySpecificDateAllData(final DBCallback listener, final String date) {
        // Each call starts its own thread, so the listener is called off the caller's thread. The
        // pattern matches any lastWatchTimeFormat that contains date anywhere.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                StringBuilder builder = new StringBuilder();
                builder.append("lastWatchTimeFormat")
                        .append(" like '%")
                        .append(date + "%'");
                StringBuilder sortOrder = new StringBuilder();
                sortOrder.append("lastWatchTimeFormat").append(" desc");
                ArrayList<Object> rows = query(null, builder.toString(),
                        null, sortOrder.toString());
                // When the query gives null, the listener is never called.
                if (rows != null && listener != null) {
                    listener.onSuccess(rows);
                }
            }
        };
        thread.start();
    }

    /**
     * 查询指定日期的数据
     * @param listener
     * @param date
     */
    public void querySpecificDataFirstData(final DBCallback listener, final String date) {
        // Same date match as querySpecificDateAllData, but limited to the newest row; an empty
        // result reports onFail("no data").
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                StringBuilder builder = new StringBuilder();
                builder.append("lastWatchTimeFormat")
                        .append(" like '%")
                        .append(date + "%'");
                StringBuilder sortOrder = new StringBuilder();
                sortOrder.append("lastWatchTimeFormat").append(" desc");
                sortOrder.append(" limit 1 offset 0");
                ArrayList<Object> rows = query(null, builder.toString(),
                        null, sortOrder.toString());
                if (listener != null && rows != null && rows instanceof ArrayList) {
                    ArrayList<BaseMediaItemInfo> infos = (ArrayList) rows;
                    if (infos.size() >= 1) {
                        listener.onSuccess(infos);
                    } else {
                        listener.onFail("no data");
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 查询指定天数月份内数据
     * @param year
     * @param month
     * @param maxDays
     * @return
     */
    public List<BaseMediaItemInfo> queryFirstDataInMonth(int year,int month,int maxDays){
        // Runs one query per day from 1 to maxDays, on the caller's thread, and collects the
        // newest record of each day. Days without records are skipped, so the list holds at most
        // maxDays items in ascending day order.
        List<BaseMediaItemInfo> items = new ArrayList<BaseMediaItemInfo>();
        for(int i = 1; i <= maxDays; i++) {
            // Zero-padding: month 3 becomes "03" and day 7 becomes "07", giving year-03-07 as the
            // substring to match.
            String strMonth = month < 10 ? ("0" + month) : String.valueOf(month);
            String strDay = i < 10 ? ("0" + i) : String.valueOf(i);
            String date = String.valueOf(year) + "-" + strMonth + "-" + strDay;
            StringBuilder builder = new StringBuilder();
            builder.append("lastWatchTimeFormat")
                    .append(" like '%")
                    .append(date + "%'");
            StringBuilder sortOrder = new StringBuilder();
            sortOrder.append("lastWatchTimeFormat").append(" desc");
            sortOrder.append(" limit 1 offset 0");
            ArrayList<Object> rows = query(null, builder.toString(),
                    null, sortOrder.toString());
            if (rows != null && rows instanceof ArrayList) {
                ArrayList<BaseMediaItemInfo> infos = (ArrayList) rows;
                if (infos.size() == 0) {
                    continue;
                }
                Object o = infos.get(0);
                if (o != null && o instanceof BaseMediaItemInfo) {
                    items.add((BaseMediaItemInfo) o);
                }
            }
        }
        return items;
    }

}
