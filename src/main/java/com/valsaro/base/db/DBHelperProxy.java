/*
 * Wraps each DBHelper static call in a try/catch and turns any exception into a sentinel return
 * instead of letting it propagate: -1 from insert, 0 from delete and update, and null from query
 * and rawQuery. Exceptions are only logged, so callers must check these values.
 */
package com.valsaro.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.valsaro.base.log.LogManager;

/**
 * 说明 ：	数据库辅助类，对DBHelper的调用加上异常处理
 */
public class DBHelperProxy {

	public static long insert(String table, ContentValues cv) {
		long rs = -1;
		try {
			rs = DBHelper.insert(table, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	public static int delete(String table, String whereClause, String[] whereArgs) {
		// A return of 0 means either that no row matched or that the call threw; the caller cannot
		// tell the two apart.
		int rs = 0;
		try {
			rs = DBHelper.delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			rs = 0;
			LogManager.printStackTrace(e);
		}
		return rs;
	}

	public static int update(String table, ContentValues cv, String whereClause, String[] whereArgs) {
		int rs = 0;
		try {
			rs = DBHelper.update(table, cv, whereClause, whereArgs);
		} catch (Exception e) {
			rs = 0;
			LogManager.printStackTrace(e);
		}

		return rs;
	}

	public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		// The caller owns the returned cursor and must close it; null means the query threw.
		Cursor rs = null;
		try {
			rs = DBHelper.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		} catch (Exception e) {
			LogManager.printStackTrace(e);
		}
		return rs;
	}

	public static Cursor rawQuery(String sql, String[] selectionArgs) {
		Cursor rs = null;
		try {
			rs = DBHelper.rawQuery(sql, selectionArgs);
		} catch (Exception e) {

			if (rs != null) {
				rs.close();
				rs = null;
			}
			LogManager.printStackTrace(e);
		}

		return rs;
	}

}
