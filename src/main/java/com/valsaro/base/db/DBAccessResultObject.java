/*
 * Carries the outcome of one database call back to its caller: a success flag plus the listener to
 * notify. Reads use a DBQueryListener together with a Cursor, and writes use a DBExecListener.
 * Each constructor sets only one listener and leaves the other null.
 */
package com.valsaro.base.db;

import android.database.Cursor;

/**
 * SQL执行结果
 */
public class DBAccessResultObject {
	private DBExecListener dBExecListener = null;
	private DBQueryListener dBQueryListener = null;
	private boolean isSuccess = false;
	private Cursor cursor = null;

	/**
	 * constructor
	 * @param dBQueryListener 查询[query rawQuery] 监听
	 * @param isSuccess 是否执行成功
	 * @param cursor 查询[query rawQuery] 结果
	 */
	public DBAccessResultObject(DBQueryListener dBQueryListener, boolean isSuccess, Cursor cursor) {
		this.dBQueryListener = dBQueryListener;
		this.isSuccess = isSuccess;
		this.cursor = cursor;
	}

	/**
	 * constructor
	 * @param dBExecListener 执行[insert delete update execSQL] 监听
	 * @param isSuccess 是否执行成功
	 */
	public DBAccessResultObject(DBExecListener dBExecListener, boolean isSuccess) {
		this.dBExecListener = dBExecListener;
		this.isSuccess = isSuccess;
	}

	public DBExecListener getdBExecListener() {
		return dBExecListener;
	}

	public void setdBExecListener(DBExecListener dBExecListener) {
		this.dBExecListener = dBExecListener;
	}

	public DBQueryListener getDBQueryListener() {
		return dBQueryListener;
	}

	public void setDBQueryListener(DBQueryListener dBQueryListener) {
		this.dBQueryListener = dBQueryListener;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
	}

	/**
	 * Can be called repeatedly or when no cursor was set; it does nothing once the cursor is
	 * closed.
	 */
	public void closeCursor() {
		if (null != cursor && !cursor.isClosed()) {
			cursor.close();
		}
	}

}
