/*
 * Defines the play history table for the BaseTable framework. It holds the table name, the column
 * name constants and the column types for schema version 1. All eighteen columns belong to version
 * 1, and getUpdateStringMap supplies no statements. The column names, types and list order match
 * SubscribeTable one for one; only the table name differs.
 */
package com.cybenia.vod.db.tables;

import android.util.SparseArray;

import com.calmelia.tv.util.db.BaseTable;
import com.calmelia.tv.util.db.TableColumnItem;

import java.util.ArrayList;

public class PlayHistoryTable extends BaseTable {

    public static final String TABLE_NAME = "sohu_video_history";

    public static final String VIDEO_ID = "videoId";

    public static final String SUBJECT_ID = "subjectId";

    public static final String VIDEO_TITLE = "videoTitle";

    public static final String PLAYED_TIME = "playedTime";

    public static final String EPISODE = "episode";

    public static final String LAST_WATCH_TIME_FORMAT = "lastWatchTimeFormat";

    /**
     * This stored name uses an underscore, unlike the camel-case names around it, so queries must
     * use this constant's exact string.
     */
    public static final String REAL_PLAYORDER = "real_playorder";

    /**
     * Constants prefixed PLAYHISTORY_ map to unprefixed column names, here "actor", so the prefix
     * never appears in SQL.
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
     * The two fee columns differ in case, "tvisfee" against "ottFee", so each must be referenced
     * through its own constant.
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
        // The list order is the order given to the framework. It differs from the field order
        // above: CATEGORY_ID is declared after the actor column but listed after VIDEO_VER_PIC.
        SparseArray<ArrayList<TableColumnItem>> map = new SparseArray<ArrayList<TableColumnItem>>();

        //version 1
        ArrayList<TableColumnItem> list_v1 = new ArrayList<TableColumnItem>();
        // Ids, played time, order type, duration, source, fee and corner fields are INTEGER.
        // Title, watch-time text and both picture fields are NTEXT. Episode and actor are plain
        // TEXT.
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
        // Returns null rather than a version map, so this table provides no update statements for
        // any version.
        return null;
    }

}
