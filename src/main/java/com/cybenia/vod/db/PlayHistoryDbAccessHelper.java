/*
 * Maps play-history entities to and from rows of a history table and offers lookups by subject id,
 * video id or formatted watch date. getContentValuesByEntity and getEntityByCursor are the two
 * halves of one column mapping, so a column added to one must also be added to the other. Results
 * are delivered through DBCallback, not return values, except in queryFirstDataInMonth, which
 * returns a list directly. Date lookups match the lastWatchTimeFormat text with LIKE and order by
 * that text descending.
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

public class PlayHistoryDbAccessHelper extends BaseDbAccessHelper{
    public static final int MAX_LOCAL_PLAYHISTORY_RECORD = 200;

    public PlayHistoryDbAccessHelper(Context context) {
        super(context);
    }
    @Override
    public String getTableName() {
        return "sohu_video_history";
    }
    @Override
    public ContentValues getContentValuesByEntity(Object object) {

        PlayHistory entity=(PlayHistory)object;
        ContentValues cv = new ContentValues();
        cv.put("subjectId", entity.getSubjectId());
        cv.put("videoTitle", entity.getTitle());
        cv.put("categoryId", entity.getCid());
        cv.put("lastWatchTimeFormat", entity.getLastWatchTimeFormat());
        cv.put("episode", entity.getEpisode());
        cv.put("videoId", entity.getVideoId());
        cv.put("playedTime", entity.getPlayedTime());
        cv.put("real_playorder", entity.getOrder());
        cv.put("duration", entity.getDuration());
        cv.put("videoHorPic", entity.getVideoHorPic());
        cv.put("videoVerPic", entity.getVideoVerPic());
        cv.put("source", entity.getSource());
        cv.put("tvId", entity.getTv_id());
        cv.put("tvisfee", entity.getTvIsFee());
        cv.put("ottFee", entity.getOttFee());
        cv.put("cornerType", entity.getCorner_type());
        return cv;
    }

    @Override
    public Object getEntityByCursor(Cursor cursor) {
        PlayHistory mPlayHistory =new PlayHistory();
        mPlayHistory.setSubjectId(cursor.getLong(cursor
                .getColumnIndex("subjectId")));
        mPlayHistory.setTitle(cursor.getString(
                cursor.getColumnIndex("videoTitle")));
        mPlayHistory.setCategoryId(cursor.getLong(cursor.getColumnIndex("categoryId")));
        mPlayHistory.setLastWatchTimeFormat(cursor
                .getString(cursor.getColumnIndex("lastWatchTimeFormat")));
        mPlayHistory.setEpisode(cursor.getString(cursor
                .getColumnIndex("episode")));
        mPlayHistory.setVideoId(cursor.getLong(cursor
                .getColumnIndex("videoId")));
        mPlayHistory.setPlayedTime(cursor.getLong(cursor
                .getColumnIndex("playedTime")));
        mPlayHistory.setOrder(cursor.getInt(cursor.getColumnIndex("real_playorder")));
        mPlayHistory.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        mPlayHistory.setVideoHorPic(cursor.getString(cursor.getColumnIndex("videoHorPic")));
        mPlayHistory.setVideoVerPic(cursor.getString(cursor.getColumnIndex("videoVerPic")));
        mPlayHistory.setSource(cursor.getInt(cursor.getColumnIndex("source")));
        mPlayHistory.setTv_id(cursor.getInt(cursor.getColumnIndex("tvId")));
        mPlayHistory.setCorner_type(cursor.getInt(cursor.getColumnIndex("cornerType")));

        // Video type and poster are not stored; they are derived from the category on every read.
        // A long-video category gets LONG_VIDEO and the vertical picture as poster; any other
        // category gets SHORT_VIDEO and the horizontal picture.
        boolean isLong=CategoryUtil.isLongVideo(mContext, (int) mPlayHistory.getCategoryId());
        mPlayHistory.setVideoType(isLong ? UserRecord.LONG_VIDEO : UserRecord.SHORT_VIDEO);
        mPlayHistory.setPosterUrl(isLong ? mPlayHistory.getVideoVerPic() : mPlayHistory.getVideoHorPic());

        mPlayHistory.setTvIsFee(cursor.getInt(cursor.getColumnIndex("tvisfee")));
        mPlayHistory.setOttFee(cursor.getInt(cursor.getColumnIndex("ottFee")));
        return mPlayHistory;
    }
    /**
     * A null entity returns without invoking the callback. On insert the callback receives the Uri
     * returned by insertData; on update it receives the entity's name.
     */
    public void addOrUpdate(PlayHistory mPlayHistory,DBCallback mDBCallback){
        if(mPlayHistory==null){
            return;
        }
        String selectByColumn,selectArgs[];
        ContentValues cv = getContentValuesByEntity(mPlayHistory);
        // Category 1 is always keyed by videoId, so each of its videos keeps its own row. Other
        // categories with a positive subjectId share one row per subject, which an update
        // overwrites with the latest episode and position. For example, subjectId 42 with cid 2
        // matches on subjectId 42, while the same subject with cid 1 matches on its videoId.
        if(mPlayHistory.getSubjectId()>0&&mPlayHistory.getCid()!=1){
            WhereStringBuilder builder1 = new WhereStringBuilder();
            selectByColumn= builder1.getWhereClauseStringByColumns("subjectId");
            selectArgs = builder1.getWhereArgsByColumns(Long.toString(mPlayHistory.getSubjectId()));

        }else{
            WhereStringBuilder builder1 = new WhereStringBuilder();
            selectByColumn= builder1.getWhereClauseStringByColumns("videoId");
            selectArgs = builder1.getWhereArgsByColumns(Long.toString(mPlayHistory.getVideoId()));
        }
        Cursor oldPlayHistory=query(selectByColumn,selectArgs);
        // A null cursor is treated like an empty result, so the record is inserted rather than
        // updated.
        if(oldPlayHistory==null||oldPlayHistory.getCount()==0){
            if(oldPlayHistory!=null){
                oldPlayHistory.close();
            }
            Uri result=insertData(cv);
            if(mDBCallback!=null){
                mDBCallback.onSuccess(result);
            }
        }else{
            // The update reuses the same where clause that found the existing row, so it rewrites
            // every row matching that key.
            updateData(cv, selectByColumn, selectArgs);
            if(mDBCallback!=null){
                mDBCallback.onSuccess(mPlayHistory.getName());
            }
            // The cursor is closed here on the update branch; the insert branch closes its empty
            // cursor before inserting.
            oldPlayHistory.close();
        }
    }

    /**
     * onSuccess receives the number of deleted rows. When no row had that videoId, onFail is
     * called with a failure message.
     */
    public void deleteByPlayId(long videoId,DBCallback mDBCallback){
        WhereStringBuilder builder1 = new WhereStringBuilder();
        String selectByColumn= builder1.getWhereClauseStringByColumns("videoId");
        String selectArgs[] = builder1.getWhereArgsByColumns(videoId +"");
        int result=delete(selectByColumn,selectArgs);
        if(mDBCallback!=null){
            if(result>0){
                mDBCallback.onSuccess(result);
            }else{
                mDBCallback.onFail("删除失败");
            }
        }
    }

    /**
     * The key is chosen by subjectId alone, without the category test that addOrUpdate applies. A
     * non-positive subjectId falls back to videoId.
     */
    public void getPlayHistory(long subjectId, long videoId, DBCallback dbCallback) {
        Cursor cursor;
        String selectByColumn, selectArgs[];
        if(subjectId>0){
            selectByColumn = new WhereStringBuilder().getWhereClauseStringByColumns("subjectId");
            selectArgs = new WhereStringBuilder().getWhereArgsByColumns(subjectId + "");
        }else{
            selectByColumn = new WhereStringBuilder().getWhereClauseStringByColumns("videoId");
            selectArgs = new WhereStringBuilder().getWhereArgsByColumns(videoId + "");
        }
        cursor = query(selectByColumn, selectArgs);
        // The callback gets one of three outcomes: the first matching row as a PlayHistory, null
        // when nothing matched, or onFail when the cursor itself is null.
        if (dbCallback != null) {
            if (cursor != null ) {
                if(cursor.getCount()>0
                        && cursor.moveToFirst()) {
                    PlayHistory mPlayHistory = (PlayHistory) getEntityByCursor(cursor);
                    if(mPlayHistory!=null){
                        dbCallback.onSuccess(mPlayHistory);
                    }
                }else{
                    dbCallback.onSuccess(null);
                }
            } else {
                dbCallback.onFail("Cursor is null");
            }
        }
        // The cursor is closed whether or not a callback was given.
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }
    public void asyncQueryAllData(DBCallback listener) {
        // Descending order on the formatted time puts the newest watch first.
        String orderBy = "lastWatchTimeFormat" + " desc";
        asyncQueryAllData(listener, orderBy);
    }
    public void asynQueryFirstData(DBCallback listener){
        // The limit is appended to the ordering text. This relies on that text ending the
        // generated SQL, so that only the newest row comes back.
        String orderBy = "lastWatchTimeFormat" + " desc"+" limit 1 offset 0";
        asyncQueryAllData(listener,orderBy);
    }
    /**
     * The query runs on a new thread, so the listener is called on that thread. A null result
     * produces no callback at all, not even onFail.
     */
    public void querySpecificDateAllData(final DBCallback listener,
                                         final String date) {
        Thread asyncQueryDataThread = new Thread(){
            @Override
            public void run() {
                super.run();
                // The date text is matched anywhere inside lastWatchTimeFormat, so it may be a
                // whole day or only a leading part such as a year and month.
                String selection = "lastWatchTimeFormat" + " like '%"
                        + date + "%'";
                String orderBy = "lastWatchTimeFormat" + " desc";
                ArrayList<Object> data = query(null,
                        selection,
                        null, orderBy);
                if(data!=null&&listener!=null){
                    listener.onSuccess(data);
                }
            }
        };
        asyncQueryDataThread.start();
    }
    /**
     * Like querySpecificDateAllData, but only the newest match is returned. An empty result is
     * reported through onFail instead of an empty list.
     */
    public void querySpecificDataFirstData(final DBCallback listener,final String date){
        Thread asyncQueryLastData = new Thread(){
            @Override
            public void run() {
                super.run();
                String selection = "lastWatchTimeFormat" + " like '%"
                        + date + "%'";
                String orderBy = "lastWatchTimeFormat" + " desc"+" limit 1 offset 0";
                ArrayList<Object> data = query(null,
                        selection,
                        null, orderBy);
                if(listener!=null && data!=null && (data instanceof ArrayList)){
                    if(data.size()<1){
                        listener.onFail("no data");
                    }else{
                        listener.onSuccess((ArrayList) data);
                    }
                }
            }
        };
        asyncQueryLastData.start();
    }
    /**
     * Runs one query per day on the caller's thread, datCount queries in all. Days without a
     * record are skipped, so list positions do not line up with day numbers.
     */
    public List<BaseMediaItemInfo> queryFirstDataInMonth(int year,int month,int datCount){
        List<BaseMediaItemInfo> data=new ArrayList<BaseMediaItemInfo>();
        for(int i=1;i<=datCount;i++){
            // Month and day are zero-padded to two digits to match the stored text. For example,
            // month 3 and day 7 of year Y give "Y-03-07".
            String monthStr=month<10?("0"+month):String.valueOf(month);
            String dayStr= i<10?("0"+i):String.valueOf(i);
            String specificDate=year+"-"+monthStr+"-"+dayStr;
            String selection = "lastWatchTimeFormat" + " like '%"
                    + specificDate + "%'";
            String orderBy = "lastWatchTimeFormat" + " desc"+" limit 1 offset 0";
            ArrayList<Object> query = query(null, selection, null, orderBy);
            if(query!=null&&(query instanceof ArrayList)&&query.size()!=0){
                Object userRecord=query.get(0);
                // Rows that do not map to a BaseMediaItemInfo are dropped.
                if(userRecord!=null&&(userRecord instanceof BaseMediaItemInfo)){
                    data.add((BaseMediaItemInfo) userRecord);
                }
            }
        }
        return data;
    }

}
