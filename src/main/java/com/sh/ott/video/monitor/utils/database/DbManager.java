/*
 * A lazily created singleton that keeps one writable database, opened with the context held by
 * AppConfig, and manages the monitor log table. insertOrReplace stores a record and evicts the
 * oldest once the table reaches its cap. queryNeedSendLogs reads every row back, and
 * deleteSuccessLogs or clearDatabase removes rows inside a transaction. Public methods lock the
 * manager and the private helpers lock helper, so nested calls reacquire locks the thread already
 * holds. destoryInstance closes the database, and the next getInstance opens a fresh one.
 */
package com.sh.ott.video.monitor.utils.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sh.ott.video.monitor.utils.config.AppConfig;
import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbManager {
    private static final String TAG = "DbManager";

    /**
     * Row cap: an insert that finds 50 or more rows first deletes the oldest one.
     */
    private static final int MAX_DATABASE_COUNT = 50;
    /**
     * Value delete returns when no row was removed or the delete failed.
     */
    private static final int DEFAULT_DELETE_COUNT = 0;

    private final DatabaseHelper helper;
    private final SQLiteDatabase database;
    /**
     * Shared instance, created by the first getInstance and cleared by destoryInstance.
     */
    private static DbManager manager;

    /**
     * The database is opened here, so AppConfig must already hold a context when getInstance is
     * first called.
     */
    private DbManager() {
        helper = new DatabaseHelper(AppConfig.getInstance().getContext());
        database = helper.getWritableDatabase();
    }

    public static DbManager getInstance() {
        if (manager == null) {
            synchronized (DbManager.class) {
                // The second check inside the class lock lets a thread that waited for the lock
                // reuse the instance another thread has just made.
                if (manager == null) {
                    manager = new DbManager();
                }
            }
        }

        return manager;
    }

    public static void destoryInstance() {
        if (manager != null) {
            synchronized (DbManager.class) {
                if (manager != null) {
                    // The database is closed before its helper, and the field is nulled so a later
                    // getInstance builds a new manager.
                    if (manager.database != null && manager.database.isOpen()) {
                        manager.database.close();
                    }
                    if (manager.helper != null) {
                        manager.helper.close();
                    }
                    manager = null;
                }
            }
        }
    }

    /**
     * 插入数据
     * @param table 表单名
     * @param nullColumnHack COLUMNS为空值插入的默认值
     * @param dataMap 数据map
     */
    private void insert (String table, String nullColumnHack, ContentValues dataMap) {
        // Empty values are skipped. insertOrThrow errors are not caught here and reach the caller,
        // unlike query and delete, which log them.
        if (dataMap.size() <= 0) {
            return;
        }
        if (helper != null) {
            // All database access goes through a lock on helper.
            synchronized (helper) {
                database.insertOrThrow(table, nullColumnHack, dataMap);
            }
        }
    }

    /**
     * 查询
     * @return null or Cursor
     */
    private Cursor query (String table,String[] columns,String selection, String[] selectionArgs, String groupBy,
                         String having, String orderBy) {
        Cursor cursor = null;
        if (helper != null) {
            synchronized (helper) {
                try {
                    // A null limit returns all matching rows. The method returns null when the
                    // query fails, and a caller that gets a cursor must close it.
                    cursor = database.query(table, columns, selection, selectionArgs,
                            groupBy, having, orderBy, null);
                } catch (Exception e) {
                    LogMonitor.e(TAG, e);
                }
            }
        } else {
            LogMonitor.w(TAG, "Database is not opened");
        }
        return cursor;
    }

    /**
     * @return The number of rows affected
     */
    private int delete(String table, String whereClause, String[] whereArgs) {
        int affectedCount = DEFAULT_DELETE_COUNT;
        if (helper != null) {
            synchronized (helper) {
                try {
                    LogMonitor.d(TAG, "Database start detele >>>" +
                            "table:" + table + " whereClause:" + whereClause + " whereArgs:" + Arrays.toString(whereArgs));
                    // A null whereClause deletes every row; the return value is the number of rows
                    // removed.
                    affectedCount = database.delete(table, whereClause, whereArgs);
                } catch (Exception e) {
                    LogMonitor.e(TAG, e);
                }
            }
        } else {
            LogMonitor.w(TAG,"Database is not opened");
        }
        LogMonitor.d(TAG,"Database after detele >>>affected: " + affectedCount);
        return affectedCount;
    }

    private void beginTransaction() {
        if (helper != null) {
            synchronized (helper) {
                try {
                    LogMonitor.d(TAG, "Database beginTransaction");
                    // The transaction helpers log exceptions instead of throwing, so the callers'
                    // try/finally blocks always reach endTransaction.
                    database.beginTransaction();
                } catch (Exception e) {
                    LogMonitor.e(TAG, e);
                }
            }
        } else {
            LogMonitor.w(TAG,"Database is not opend");
        }
    }

    private void setTransactionSuccessful() {
        if (helper != null) {
            synchronized (helper) {
                try {
                    database.setTransactionSuccessful();
                    LogMonitor.d(TAG, "Database setTransactionSuccessful");
                } catch (Exception e) {
                    LogMonitor.e(TAG,e);
                }
            }
        } else {
            LogMonitor.w(TAG, "Database is not opend");
        }
    }

    private void endTransaction() {
        if (helper != null) {
            synchronized (helper) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    LogMonitor.e(TAG, e);
                }
            }
        } else {
            LogMonitor.w(TAG,"Database is no opened");
        }
    }

    /**
     * endTransaction in the finally block commits only if setTransactionSuccessful was reached;
     * otherwise the whole-table delete is rolled back.
     */
    public synchronized void clearDatabase() {
        if (helper != null) {
            synchronized (helper) {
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
     * Deletes each listed id inside one transaction and skips negative ids; for example [3, -1, 7]
     * removes rows 3 and 7.
     */
    public synchronized void deleteSuccessLogs(List<Integer> logIds) {
       if (null == logIds || logIds.size() <= 0) {
            return;
        }
        if (helper != null) {
            synchronized (helper) {
                beginTransaction();
                try {
                    for (Integer logId : logIds) {
                        if (logId >= 0) {
                            delete(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, LogDbModel.LOG_ID + " = ?", new String[]{String.valueOf(logId)});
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
     * Counts by querying every row; returns 0 if the query fails.
     */
    public synchronized int getCurrentCount() {
        int count = 0;
        Cursor cursor = query(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Synchronized on the manager, so the count check, eviction and insert run as one step.
     */
    public synchronized void insertOrReplace(LogDbModel dbModel) {
        // Records without log bytes are ignored.
        if (dbModel != null && dbModel.getLogBytes() != null) {
            // Sorting by create time ascending puts the oldest record first.
            Cursor cursor = query(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, new String[]{LogDbModel.LOG_ID, LogDbModel.CREATE_TIME}, null, null, null, null, LogDbModel.CREATE_TIME + " asc");
            if (cursor != null) {
                // Only one row is evicted per insert; for example, at 50 rows the earliest is
                // deleted and the insert brings the count back to 50.
                if (cursor.getCount() >= MAX_DATABASE_COUNT) {
                    if (cursor.moveToNext()) {
                        long logId = cursor.getLong(0);
                        delete(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, LogDbModel.LOG_ID + " = ?", new String[]{String.valueOf(logId)});
                    }
                }
                cursor.close();
                cursor = null;
            }
            // LOG_ID is not set, so SQLite assigns a new id; the method always adds a row and
            // never replaces an existing one.
            ContentValues values = new ContentValues();
            values.put(LogDbModel.CREATE_TIME, dbModel.getCreateTime());
            values.put(LogDbModel.DATA_SIZE, dbModel.getDataSize());
            values.put(LogDbModel.LOG_BYTES, dbModel.getLogBytes());
            values.put(LogDbModel.TYPE, dbModel.getType());
            insert(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, null, values);
        }
    }

    public synchronized List <LogDbModel> queryNeedSendLogs() {
        List<LogDbModel> dbMoles = null;
        // No order is requested, so rows come back in SQLite's order. The column indexes read
        // below follow this projection array.
        Cursor cursor = query(DatabaseHelper.SOHU_MONITOR_TABLE_NAME, new String[]{LogDbModel.LOG_ID, LogDbModel.TYPE, LogDbModel.CREATE_TIME, LogDbModel.DATA_SIZE, LogDbModel.LOG_BYTES}, null, null, null, null, null);
        if (cursor != null) {
            LogMonitor.d(TAG, "database count: " + cursor.getCount());
            // The result is null if the query failed and an empty list if the table is empty.
            dbMoles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()){
                try {
                    int logId = cursor.getInt(0);
                    // The type is read as a short and narrowed to a byte.
                    byte type = (byte) cursor.getShort(1);
                    long createTime = cursor.getLong(2);
                    long dataSize = cursor.getLong(3);
                    byte[] logBytes = cursor.getBlob(4);

                    LogDbModel dbMole = new LogDbModel(logId, createTime,dataSize, type, logBytes);
                    dbMoles.add(dbMole);
                } catch (Exception e) {
                    LogMonitor.e(TAG, e);
                }
            }
            cursor.close();
        }
        return dbMoles;
    }
}
