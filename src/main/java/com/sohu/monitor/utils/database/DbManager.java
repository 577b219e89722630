/*
 * Keeps one shared writable handle to the monitor log database and offers capped insert, bulk
 * read, delete-by-id and clear over its single table. Public methods lock the DbManager instance
 * and every private helper also locks the DatabaseHelper, so nested locks re-enter and calls run
 * one at a time. Multi-row deletes run between begin, mark-successful and end so they commit or
 * roll back together. destoryInstance closes the handle, and the next getInstance opens a fresh
 * one.
 */
package com.sohu.monitor.utils.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sh.ott.video.monitor.utils.config.AppConfig;
import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库操作封装类，通过单例方式获取该类实例对象
 * 
 * 
 */
public class DbManager {

	private static final String TAG = "DbManager";

	private static DbManager manager = null;
	private final SQLiteDatabase database;
	private final DatabaseHelper helper;
	private static final int MAX_DATABASE_COUNT = 50;
	/**
	 * Used as a column index, not a count: 0 selects LOG_ID, the first column of the
	 * insertOrReplace projection.
	 */
	private static final int DEFAULT_DELETE_COUNT = 0;

	private DbManager() {
		// AppConfig must already hold a Context; the writable database opened here is shared by
		// every method until destoryInstance.
		helper = new DatabaseHelper(AppConfig.getInstance().getContext());
		database = helper.getWritableDatabase();
	}

	/**
	 * 开始事务
	 */
	private void beginTransaction() {
		if (helper != null) {
			synchronized (helper) {
				try {
					LogMonitor.d(TAG, "Database beginTransaction");
					database.beginTransaction();
				} catch (Exception e) {
					LogMonitor.e(TAG, e);
				}
			}
		} else {
			LogMonitor.w(TAG, "Database is not opend");
		}
	}

	/**
	 * Returns the number of rows removed, or 0 when the delete throws, because the exception is
	 * logged and swallowed.
	 */
	private int delete(String table, String whereClause, String[] whereArgs) {
		int affectedRows = 0;
		if (helper != null) {
			synchronized (helper) {
				try {
					LogMonitor.d(TAG, "Database start detele >>>table:" + table
							+ " whereClause:" + whereClause + " whereArgs:"
							+ Arrays.toString(whereArgs));
					affectedRows = database.delete(table, whereClause,
							whereArgs);
				} catch (Exception e) {
					LogMonitor.e(TAG, e);
				}
			}
		} else {
			LogMonitor.w(TAG, "Database is not opened");
		}
		LogMonitor.d(TAG, "Database after detele >>>affected: " + affectedRows);

		return affectedRows;
	}

	/**
	 * Closes the database and helper and drops the singleton; a later getInstance opens the
	 * database again.
	 */
	public static void destoryInstance() {
		// The unlocked check avoids locking when there is nothing to close; the second check
		// inside the lock covers a concurrent destroy.
		if (manager == null) {
			return;
		}
		synchronized (DbManager.class) {
			if (manager == null) {
				return;
			}
			if (manager.database != null && manager.database.isOpen()) {
				manager.database.close();
			}
			if (manager.helper != null) {
				manager.helper.close();
			}
			manager = null;
		}
	}

	private void endTransaction() {
		if (helper != null) {
			synchronized (helper) {
				try {
					// Commits when setTransactionSuccessful was called since beginTransaction,
					// otherwise rolls back.
					database.endTransaction();
				} catch (Exception e) {
					LogMonitor.e(TAG, e);
				}
			}
		} else {
			LogMonitor.w(TAG, "Database is no opened");
		}
	}

	public static DbManager getInstance() {
		if (manager == null) {
			synchronized (DbManager.class) {
				if (manager == null) {
					manager = new DbManager();
				}
			}
		}
		return manager;
	}

	private void insert(String table, String nullColumnHack,
			ContentValues values) {
		// An empty value set is skipped rather than inserting a row of defaults; unlike the other
		// helpers, exceptions from insertOrThrow are not caught and reach the caller.
		if (values.size() <= 0) {
			return;
		}
		if (helper != null) {
			synchronized (helper) {
				database.insertOrThrow(table, nullColumnHack, values);
			}
		}
	}

	private Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		// Returns null when the query throws, so callers must check for null and close any
		// non-null cursor.
		Cursor cursor = null;
		if (helper != null) {
			synchronized (helper) {
				try {
					cursor = database.query(table, columns, selection,
							selectionArgs, groupBy, having, orderBy, null);
				} catch (Exception e) {
					cursor = null;
					LogMonitor.e(TAG, e);
				}
			}
		} else {
			LogMonitor.w(TAG, "Database is not opened");
		}
		return cursor;
	}

	/**
	 * 设置事务成功，同beginTransaction()配套使用
	 */
	private void setTransactionSuccessful() {
		if (helper != null) {
			synchronized (helper) {
				try {
					database.setTransactionSuccessful();
					LogMonitor.d(TAG, "Database setTransactionSuccessful");
				} catch (Exception e) {
					LogMonitor.e(TAG, e);
				}
			}
		} else {
			LogMonitor.w(TAG, "Database is not opend");
		}
	}

	public synchronized void clearDatabase() {
		if (helper != null) {
			synchronized (helper) {
				// A null where clause removes every row, and the transaction makes the clear
				// all-or-nothing.
				beginTransaction();
				try {
					delete(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, null, null);
					setTransactionSuccessful();
				} finally {
					endTransaction();
				}
			}
		}
	}

	/**
	 * 删除list集合中符合条件的日志记录
	 * 
	 * @param list
	 *            需要删除的日志记录id集合
	 */
	public synchronized void deleteSuccessLogs(List<Integer> list) {
		if (list != null && list.size() > 0 && helper != null) {
			synchronized (helper) {
				beginTransaction();
				try {
					for (Integer logId : list) {
						// Negative ids are skipped; each id gets its own delete, but all of them
						// commit together at endTransaction.
						if (logId >= 0) {
							delete(DatabaseHelper.SOHU_MONITOR_TABLE_NAME,
									LogDbModel.LOG_ID + " = ?",
									new String[] { String.valueOf(logId) });
						}
					}
					setTransactionSuccessful();
				} finally {
					endTransaction();
				}
			}
		}
	}

	/**
	 * 获取当前数据库中记录条数
	 * 
	 * @return 当前数据库中日志记录条数，查询失败时返回0
	 */
	public synchronized int getCurrentCount() {
		// Fetches every row with all columns only to count them; 0 comes back when the query
		// fails.
		Cursor cursor = query(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, null,
				null, null, null, null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	/**
	 * 添加一条数据，如果数据库中记录条数达到{@linkplain #MAX_DATABASE_COUNT 最高限制}， 则删除数据库中最古老的旧数据，并添加新数据
	 * 
	 * @param model
	 *            需要添加的数据对象
	 */
	public synchronized void insertOrReplace(LogDbModel model) {
		if (model == null || model.getLogBytes() == null) {
			return;
		}
		// Rows are ordered oldest first by CREATE_TIME, so the first row is the one dropped at the
		// cap. Example: with 50 rows stored, the oldest is deleted and the insert brings the count
		// back to 50; only one row is removed per call.
		Cursor cursor = query(DatabaseHelper.SOHU_MONITOR_TABLE_NAME,
				new String[] { LogDbModel.LOG_ID, LogDbModel.CREATE_TIME },
				null, null, null, null, LogDbModel.CREATE_TIME + " asc");
		if (cursor != null) {
			if (cursor.getCount() >= MAX_DATABASE_COUNT) {
				if (cursor.moveToNext()) {
					long logId = cursor.getLong(DEFAULT_DELETE_COUNT);
					delete(DatabaseHelper.SOHU_MONITOR_TABLE_NAME,
							LogDbModel.LOG_ID + " = ?",
							new String[] { String.valueOf(logId) });
				}
			}
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put(LogDbModel.CREATE_TIME, model.getCreateTime());
		values.put(LogDbModel.DATA_SIZE, model.getDataSize());
		values.put(LogDbModel.LOG_BYTES, model.getLogBytes());
		values.put(LogDbModel.TYPE, model.getType());
		insert(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, null, values);
	}

	/**
	 * 查询数据库，并获取封装好的model
	 * 
	 * @return 需要发送出去的数据对象集合
	 */
	public synchronized List<LogDbModel> queryNeedSendLogs() {
		// Stays null when the query fails, so callers get null in that case and an empty list when
		// there are no rows.
		List<LogDbModel> list = null;
		Cursor cursor = query(DatabaseHelper.SOHU_MONITOR_TABLE_NAME,
				new String[] { LogDbModel.LOG_ID, LogDbModel.TYPE,
						LogDbModel.CREATE_TIME, LogDbModel.DATA_SIZE,
						LogDbModel.LOG_BYTES }, null, null, null, null, null);
		if (cursor != null) {
			LogMonitor.d(TAG, "database count: " + cursor.getCount());
			list = new ArrayList<LogDbModel>(cursor.getCount());
			while (cursor.moveToNext()) {
				try {
					// Indexes follow the projection order above: id, type, create time, size,
					// bytes.
					int logId = cursor.getInt(0);
					// The type is read as a short and narrowed to byte, keeping only its low 8
					// bits.
					byte type = (byte) cursor.getShort(1);
					long createTime = cursor.getLong(2);
					long dataSize = cursor.getLong(3);
					byte[] logBytes = cursor.getBlob(4);

					LogDbModel model = new LogDbModel(logId, createTime,
							dataSize, type, logBytes);
					list.add(model);
				} catch (Exception e) {
					LogMonitor.e(TAG, e);
				}
			}
			cursor.close();
		}
		return list;
	}
}
