/*
 * Defines the on-disk SQLite database that holds monitor log records. SQLiteOpenHelper calls
 * onCreate, which builds the single table on first open. A version change calls onUpgrade, which
 * does nothing.
 */
package com.sh.ott.video.monitor.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * A file-backed database, so stored logs survive a restart of the process.
     */
    private static final String DATABASE_NAME = "video_monitor_log.db";
    /**
     * 每次更新表结构，数据库版本号必须与上一个版本号不同，如果版本号相同会无法创建表单。 另：数据库升级使用onUpgrade函数； 每次更新方法width
     * if (oldVersion < 本次版本号) {}
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * 历史表单名
     */
    public static final String SOHU_MONITOR_TABLE_NAME = "sohu_player_monitor";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        // The table holds an auto-increment id, create time, data size, the raw log blob and a
        // type. SQLite gives the declared types LONG and BYTE numeric affinity, so integer values
        // are stored as integers. IF NOT EXISTS makes a repeated create harmless.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS " + SOHU_MONITOR_TABLE_NAME + "("
                        + LogDbModel.LOG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + LogDbModel.CREATE_TIME + " LONG, "
                        + LogDbModel.DATA_SIZE + " LONG, "
                        + LogDbModel.LOG_BYTES + " BLOB, "
                        + LogDbModel.TYPE + " BYTE)");
    }

    /**
     * Nothing runs on a version change, so raising DATABASE_VERSION leaves the existing table
     * unchanged.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
