/*
 * Builds and runs the SQLite schema statements for one table from column lists that subclasses key
 * by database version. Creation takes every column whose version is at or below the version
 * recorded by DbCreateHelper. Adding columns builds ALTER statements for a single version.
 * Upgrades run the subclass's per-version SQL strings in ascending version order. Every created
 * table starts with an integer primary key named by BaseColumns._ID.
 */
package com.calmelia.tv.util.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.SparseArray;

import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.string.StringUtil;

import java.util.ArrayList;

/**
 * 数据表基类
 */
public abstract class BaseTable implements BaseColumns {

    public void createTable(SQLiteDatabase db) {
        LogManager.e(getTableName(), "createTable: " + getCreateSQL());
        executeSQL(db, getCreateSQL());
    }

    public void executeSQL(SQLiteDatabase db, String s) {
        // Statements that StringUtil does not report as non-empty are skipped, so the empty string
        // from getCreateSQL runs nothing.
        if (!StringUtil.isNotEmptyStr(s)) {
            return;
        }
        db.execSQL(s.toString());
    }

    /**
     * 创建的时候调用，根据Map中数据，获取创建SQL语句
     */
    public String getCreateSQL() {
        SparseArray<ArrayList<TableColumnItem>> mTableItemMap = getTableItemMap();
        // With no column map the create statement is empty, so createTable executes nothing and no
        // table is created.
        if (mTableItemMap == null) {
            return "";
        }
        int mapSize = mTableItemMap.size();
        if (mapSize == 0) {
            return "";
        }

        StringBuilder sql = new StringBuilder()
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(getTableName()).append(" (")
                .append(_ID + " INTEGER PRIMARY KEY");

        for (int i = 0; i < mapSize; i++) {
            // SparseArray keys are kept in ascending order, so columns are grouped by version,
            // oldest first. Example: with keys 1 and 3 and database version 2, only the version 1
            // columns are added.
            int version = mTableItemMap.keyAt(i);
            if (version <= DbCreateHelper.getDatabaseVersion()) {//只加入当前数据库版本及以下的列
                ArrayList<TableColumnItem> itemList = getTableItemListByVersion(version);
                if (itemList == null || itemList.size() == 0) {
                    continue;
                }
                for (TableColumnItem ti : itemList) {
                    // Each column follows a comma after the key column, giving for example "CREATE
                    // TABLE IF NOT EXISTS t (_id INTEGER PRIMARY KEY,name TEXT);".
                    sql.append("," + ti.getName() + " " + ti.getType());
                }
            }
        }

        sql.append(");");

        return sql.toString();
    }

    /**
     * onUpgrade方法中，根据版本获取应该在哪里增加Column
     */
    public ArrayList<String> getAddColumnSQL(int version) {
        ArrayList<String> list = new ArrayList<>();
        SparseArray<ArrayList<TableColumnItem>> mTableItemMap = getTableItemMap();
        if (mTableItemMap == null) {
            return list;
        }
        int mapSize = mTableItemMap.size();
        if (mapSize == 0) {
            return list;
        }
        // Only the columns registered under exactly this version are returned, one ALTER TABLE
        // statement each, so moving across several versions needs one call per version.
        ArrayList<TableColumnItem> itemList = getTableItemListByVersion(version);
        if (itemList == null || itemList.size() == 0) {
            return list;
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                StringBuilder sql = new StringBuilder();
                sql.append("ALTER TABLE ")
                    .append(getTableName())
                    .append(" ADD COLUMN ")
                    .append(itemList.get(i).getName())
                    .append(" ")
                    .append(itemList.get(i).getType())
                    .append(";");
                list.add(sql.toString());
            }

        }
        return list;
    }

    public String getDropTableSQL() {
        StringBuilder sql = new StringBuilder();

        sql.append("DROP TABLE IF EXISTS ").append(getTableName());

        return sql.toString();
    }

    /**
     * 获取Column项的集合，以版本号为键。
     */
    public abstract SparseArray<ArrayList<TableColumnItem>> getTableItemMap();

    /**
     * 升级时候，用到的字符串集合，以版本号为键。
     */
    public abstract SparseArray<ArrayList<String>> getUpdateStringMap();

    /**
     * 获取表名
     */
    public abstract String getTableName();

    /**
     * 根据版本，获取Item项集合
     */
    public ArrayList<TableColumnItem> getTableItemListByVersion(int version) {
        SparseArray<ArrayList<TableColumnItem>> mTableItemMap = getTableItemMap();
        if (mTableItemMap == null) {
            return null;
        }
        return mTableItemMap.get(version);
    }

    /**
     * 数据库升级。
     * 此段代码是根据getUpdateStringMap()中指定的字符串集合进行循环更新的。
     */
    public void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogManager.e(getTableName(), "update table ==> oldVersion : " + oldVersion + " newVersion : " + newVersion);
        SparseArray<ArrayList<String>> mUpdateSQLMap = getUpdateStringMap();
        if (mUpdateSQLMap == null || mUpdateSQLMap.size() == 0) {
            return;
        }
        // Versions oldVersion+1 through newVersion are applied in order, and versions with no
        // entry are skipped. Example: going from 1 to 3 runs the lists under keys 2 and 3, in that
        // order.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            ArrayList<String> list = mUpdateSQLMap.get(i);
            if (list == null || list.size() == 0) {
                continue;
            }
            for (String str : list) {
                LogManager.e(getTableName(), "updateTable: From " + oldVersion + " to " + newVersion + " " + str);
                executeSQL(db, str);
            }
        }
    }


}
