/*
 * Creates the SQLite store for monitor log records: one table keyed by an autoincrementing id,
 * holding a creation time, a data size, a byte blob and a type code.
 */
package com.sohu.monitor.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * A file-backed database, so stored logs survive a restart of the process.
	 */
	private static final String DATABASE_NAME = "sohu_monitor_log.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases instead of
	 * onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String SOHU_MONITOR_TABLE_NAME = "sohu_player_monitor";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes this a no-op when the table is already there; LONG and BYTE are not
		// SQLite storage classes, so those columns get numeric affinity.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SOHU_MONITOR_TABLE_NAME + "("
				+ LogDbModel.LOG_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ LogDbModel.CREATE_TIME + " LONG, "
				+ LogDbModel.DATA_SIZE + " LONG, "
				+ LogDbModel.LOG_BYTES + " BLOB, "
				+ LogDbModel.TYPE + " BYTE"
				+ ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
