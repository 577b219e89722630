/*
 * Carries a greenDAO SQLite database from an older schema version to a newer one by running every
 * version step between them in ascending order. Steps up to version 6 do nothing. The step to 7
 * rebuilds four tables and loses their rows. The steps to 8 and 9 each add one column through a
 * helper that logs and swallows SQL errors.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.debug.VodLogger;

/**
 * greenDao数据库升级辅助类
 */
public class GreenDaoMigrationUtil {

    /**
     * 调用SQLiteDatabase的execSQL()，出现SQLException时只记录日志
     */
    private static void execSqlLogException(SQLiteDatabase db, String sql) {
        // Because errors are only logged, a failing statement, such as adding a column the table
        // already has, does not stop later steps, and the caller cannot tell that it failed.
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            VodLogger.debug(e.toString());
        }
    }

    public static void handleUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        VodLogger.verbose("greenDAO Upgrading schema from version " + oldVersion + " to " + newVersion);

        // 按版本号顺序依次执行升级方法
        if (oldVersion <= 1 && newVersion >= 2) {
            upgrade1to2(db);
        }
        if (oldVersion <= 2 && newVersion >= 3) {
            upgrade2to3(db);
        }
        if (oldVersion <= 3 && newVersion >= 4) {
            upgrade3to4(db);
        }
        if (oldVersion <= 4 && newVersion >= 5) {
            upgrade4to5(db);
        }
        if (oldVersion <= 5 && newVersion >= 6) {
            upgrade5to6(db);
        }
        if (oldVersion <= 6 && newVersion >= 7) {
            upgrade6to7(db);
        }

        if (oldVersion <= 7 && newVersion >= 8) {
            upgradeTo8(db);
        }
        if (oldVersion <= 8 && newVersion >= 9) {
            upgradeTo9(db);
        }
    }
    private static void upgrade1to2(SQLiteDatabase db) {
        // 此方法请不要删除
    }

    private static void upgrade2to3(SQLiteDatabase db) {
        // 此方法请不要删除
    }

    private static void upgrade3to4(SQLiteDatabase db) {
        // 此方法请不要删除
    }

    private static void upgrade4to5(SQLiteDatabase db) {
        // 此方法请不要删除
    }

    private static void upgrade5to6(SQLiteDatabase db) {
        // 此方法请不要删除
    }

    private static void upgrade6to7(SQLiteDatabase db) {
        // 此方法请不要删除
        upgradeTo7(db);
    }

    private static void upgradeTo7(SQLiteDatabase db) {
        /**
         * 需要把旧表删除然后创建
         */
        PlayHistoryDao.dropTable(db, true);
        CollectionDao.dropTable(db, true);
        ChildPlayHistoryDao.dropTable(db, true);
        ChildCollectionDao.dropTable(db, true);
        /**
         * 删除后新建
         */
        PlayHistoryDao.createTable(db, false);
        CollectionDao.createTable(db, false);
        ChildPlayHistoryDao.createTable(db, false);
        ChildCollectionDao.createTable(db, false);
    }

    /**
     * PLAY_HISTORY表新增IS_TRYVIDEO列
     */
    private static void upgradeTo8(SQLiteDatabase db) {
        // If PLAY_HISTORY already has this column, the resulting SQLException is logged and the
        // upgrade still goes on to the step to 9.
        execSqlLogException(db, "ALTER TABLE PLAY_HISTORY ADD COLUMN IS_TRYVIDEO INTEGER;");
    }

    /**
     * PLAY_HISTORY表新增SECOND_CATEGORY_CODE列
     */
    private static void upgradeTo9(SQLiteDatabase db) {
        execSqlLogException(db, "ALTER TABLE PLAY_HISTORY ADD COLUMN SECOND_CATEGORY_CODE INTEGER;");
    }
}
