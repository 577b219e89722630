/*
 * Opens the app's SQLite file and brings its schema up to DBContants.VERSION before handing it
 * out. A fresh file (version 0) runs every create statement, and an older one runs the upgrade
 * statements for each later version.
 */
package com.valsaro.base.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseManager {

	public static synchronized SQLiteDatabase open() {
		SQLiteDatabase db = null;
		try {
			
			db = SQLiteDatabase.openOrCreateDatabase(DBContants.mDatabaseDir + "calmelia.db", null);
			
			//load version
			
			int version = db.getVersion();
			// All schema work and the version bump run in one transaction. A failing statement
			// rolls back and leaves the old version stored; the exception is then printed and the
			// still-open database is returned, so the next open retries.
			if (version < DBContants.VERSION.intValue()) {
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					} else {
						// E.g. stored version 2 with VERSION 4 collects the upgrade SQL for
						// versions 3 and 4, in that order.
						onUpgrade(db, version, DBContants.VERSION);
					}
					db.setVersion(DBContants.VERSION);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				} 
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	private static void onCreate(SQLiteDatabase db) {
		
		List<String> sqlList = DBInitSql.getCreateTableSqlList();
		if(null==sqlList || sqlList.size()==0){
			return;
		}
		for(int i=0;i<sqlList.size();i++){
			db.execSQL(sqlList.get(i));
		}
	}

	private static void onUpgrade(SQLiteDatabase db, int old, int now) {
		List<String> sqlList = DBInitSql.getUpgradeTableSqlList(old, now);
		if(null==sqlList || sqlList.size()==0){
			return;
		}
		for(int i=0;i<sqlList.size();i++){
			db.execSQL(sqlList.get(i));
		}
	}

}
