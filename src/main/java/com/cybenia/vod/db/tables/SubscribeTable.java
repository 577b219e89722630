/*
 * Defines the subscription table for the BaseTable framework: its table name, column name
 * constants and column types for schema version 1. It uses the same eighteen column names and
 * types as PlayHistoryTable, in the same list order, and only TABLE_NAME differs. Constants
 * carrying the PLAYHISTORY_ prefix are reused here unchanged. getUpdateStringMap supplies nothing,
 * so version 1 is the only schema described.
 */
package com.cybenia.vod.db.tables;

import android.util.SparseArray;

import com.calmelia.tv.util.db.BaseTable;
import com.calmelia.tv.util.db.TableColumnItem;

import java.util.ArrayList;

public class SubscribeTable extends BaseTable {

    public static final String TABLE_NAME = "sohu_video_subscribe";

    public static final String VIDEO_ID = "videoId";

    public static final String SUBJECT_ID = "subjectId";

    public static final String VIDEO_TITLE = "videoTitle";

    public static final String PLAYED_TIME = "playedTime";

    public static final String EPISODE = "episode";

    public static final String LAST_WATCH_TIME_FORMAT = "lastWatchTimeFormat";

    /**
     * Stored with an underscore while the neighbouring names are camel case, so the constant must
     * be used rather than retyping the name.
     */
    public static final String REAL_PLAYORDER = "real_playorder";

    /**
     * The prefix is only on the Java constant, and the stored column is just "actor".
     */
    public static final String PLAYHISTORY_ACTOR = "actor";

    public static final String CATEGORY_ID = "categoryId";

    public static final String PLAYHISTORY_ORDERTYPE = "ordertype";

    public static final String PLAYHISTORY_DURATION = "duration";

    public static final String VIDEO_HOR_PIC = "videoHorPic";

    public static final String VIDEO_VER_PIC = "videoVerPic";

    public static final String PLAYHISTORY_SOURCE = "source";

    public static final String VIDEO_TV_ID = "tvId";

    /**
     * Both fee columns are INTEGER but differ in case: "tvisfee" is all lower case and "ottFee" is
     * camel case.
     */
    public static final String TVISFEE = "tvisfee";

    public static final String OTTFEE = "ottFee";

    public static final String CORNER_TYPE = "cornerType";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public SparseArray<ArrayList<TableColumnItem>> getTableItemMap() {
        // The single key 1 holds every column. Subscription rows therefore have the same shape as
        // play history rows.
        SparseArray<ArrayList<TableColumnItem>> map = new SparseArray<ArrayList<TableColumnItem>>();

        //version 1
        ArrayList<TableColumnItem> list_v1 = new ArrayList<TableColumnItem>();
        // Ids, played time, order type, duration, source, fee and corner fields use INTEGER.
        // Title, last-watch text and both picture URLs use NTEXT. Episode and actor use TEXT.
        list_v1.add(new TableColumnItem(VIDEO_ID,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(SUBJECT_ID,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(VIDEO_TITLE,
                TableColumnItem.Type.NTEXT));
        list_v1.add(new TableColumnItem(PLAYED_TIME,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(EPISODE,
                TableColumnItem.Type.TEXT));
        list_v1.add(new TableColumnItem(LAST_WATCH_TIME_FORMAT,
                TableColumnItem.Type.NTEXT));
        list_v1.add(new TableColumnItem(REAL_PLAYORDER,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(PLAYHISTORY_ACTOR,
                TableColumnItem.Type.TEXT));
        list_v1.add(new TableColumnItem(PLAYHISTORY_ORDERTYPE,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(PLAYHISTORY_DURATION,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(VIDEO_HOR_PIC,
                TableColumnItem.Type.NTEXT));
        list_v1.add(new TableColumnItem(VIDEO_VER_PIC,
                TableColumnItem.Type.NTEXT));
        // CATEGORY_ID sits here in the list, after both picture columns, although its constant is
        // declared earlier.
        list_v1.add(new TableColumnItem(CATEGORY_ID,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(PLAYHISTORY_SOURCE,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(VIDEO_TV_ID,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(TVISFEE,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(OTTFEE,
                TableColumnItem.Type.INTEGER));
        list_v1.add(new TableColumnItem(CORNER_TYPE,
                TableColumnItem.Type.INTEGER));
        map.put(1, list_v1);

        return map;
    }

    @Override
    public SparseArray<ArrayList<String>> getUpdateStringMap() {
        // Returns null rather than a version map, so no per-version update statements are
        // supplied.
        return null;
    }

}
