/*
 * Opens "vod.db" at version 1 and builds its schema through numbered version steps. Creation and
 * upgrade both run upgradeTo once per version, in ascending order. Step 1 creates the five tables.
 * Step 2 recreates three of them and, inside a transaction, rebuilds the history and subscribe
 * tables by renaming, recreating, copying and dropping.
 */
package com.cybenia.vod.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cybenia.vod.db.tables.AppSelectionTable;
import com.cybenia.vod.db.tables.PlayHistoryTable;
import com.cybenia.vod.db.tables.SohuUserTable;
import com.cybenia.vod.db.tables.SubscribeTable;
import com.cybenia.vod.moudle.usercenter.db.tables.MessageTable;
import com.calmelia.tv.util.db.DbCreateHelper;

public class VodDbCreateHelper extends DbCreateHelper {

    /** 数据库名称 */
    private static final String DATABASE_NAME = "vod.db";

    /** 数据库版本 */
    private static final int DATABASE_VERSION = 1;

    private static final String TAG = "VodDbCreateHelper";

    public VodDbCreateHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    protected void createTable(SQLiteDatabase db) {
        // Creation is routed through onUpgrade with an old version of 0, so a new database passes
        // through the same steps as an upgrade.
        onUpgrade(db, 0, 1);
    }

    @Override
    protected void updateTable(SQLiteDatabase db, int oldversion, int newVersion) {
        // Apply each version step in order up to the target version
        for (int i = oldversion + 1; i <= newVersion; ++i) {
            // Steps run one at a time, so going from 0 to 2 runs step 1 and then step 2.
            upgradeTo(db, i);
        }
    }

    private void upgradeTo(SQLiteDatabase db, int version) {
        switch (version) {
            case 1:
                new AppSelectionTable().createTable(db);
                new MessageTable().createTable(db);
                new PlayHistoryTable().createTable(db);
                new SohuUserTable().createTable(db);
                new SubscribeTable().createTable(db);
                break;
            // Only the table rebuild is inside the transaction; the three createTable calls before
            // it are not.
            case 2:
                new AppSelectionTable().createTable(db);
                new MessageTable().createTable(db);
                new SohuUserTable().createTable(db);
                try {
                    db.beginTransaction();


                    // The two lists pair by position, 18 entries each. The first names the new
                    // table's columns and the second gives the select expressions, so the ottFee
                    // column is filled from the 17th expression, not from the old ottFee column.
                    String HISTORY_SRC_COLS = "_id, videoId, subjectId, videoTitle, playedTime, episode, " +
                            "lastWatchTimeFormat, real_playorder, actor, ordertype, " +
                            "duration, videoHorPic, categoryId, source, tvId, tvisfee, ottFee, " +
                            "cornerType";
                    String HISTORY_DEST_COLS = "_id, videoId, subjectId, videoTitle, playedTime, episode, " +
                            "lastWatchTimeFormat, real_playorder, actor, ordertype, " +
                            "duration, videoHorPic, categoryId, source, tvId, tvisfee, \"\", " +
                            "cornerType";

                    upgradeTable(db, "sohu_video_history", HISTORY_SRC_COLS, HISTORY_DEST_COLS);


                    String subscribe_COLS = "_id, videoId, subjectId, videoTitle, playedTime, episode, " +
                            "lastWatchTimeFormat, real_playorder, actor, ordertype, " +
                            "duration, videoHorPic, categoryId, source, tvId, tvisfee, ottFee, " +
                            "cornerType";
                    String subscribe_DEST_COLS = "_id, videoId, subjectId, videoTitle, playedTime, episode, " +
                            "lastWatchTimeFormat, real_playorder, actor, ordertype, " +
                            "duration, videoHorPic, categoryId, source, tvId, tvisfee, \"\", " +
                            "cornerType";

                    upgradeTable(db, "sohu_video_subscribe", subscribe_COLS, subscribe_DEST_COLS);

                    // If an exception is thrown before this line, it is only logged, and
                    // endTransaction rolls back both table rebuilds.
                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                break;

            default:
                // A version with no case stops the upgrade with an exception.
                throw new IllegalStateException("Don't know how to upgrade to " + version);
        }
    }


    /**
     * Rebuilds a table and keeps its rows. Renaming comes first so the new table can take the
     * original name. Only the two known table names are recreated; for any other name the insert
     * has no target table and execSQL throws.
     */
    private void upgradeTable(SQLiteDatabase db, String tableName, String srcColumns, String destColumns) {
        String tableNameTmp = tableName + "_tmp";

        // 先将表名修改
        String sql = "ALTER TABLE " + tableName + " RENAME TO " + tableNameTmp;
        Log.d(TAG, "1. sql = " + sql);

        db.execSQL(sql);
        Log.d(TAG, "step1 done");

        // 创建新的表
        if (tableName.equals("sohu_video_history")) {
            new PlayHistoryTable().createTable(db);
        } else if (tableName.equals("sohu_video_subscribe")) {
            new SubscribeTable().createTable(db);
        }
        Log.d(TAG, "step2 done");

        // 拷贝数据至新表
        sql = "INSERT INTO " + tableName + " (" + srcColumns + " ) " +
                "SELECT " + destColumns + " FROM " + tableNameTmp;
        Log.d(TAG, "2. sql = " + sql);
        db.execSQL(sql);
        Log.d(TAG, "step3 done");

        // 删除临时表
        sql = "DROP TABLE IF EXISTS " + tableNameTmp;
        Log.d(TAG, "3. sql = " + sql);
        db.execSQL(sql);
        Log.d(TAG, "step4 done");
    }
}
