/*
 * Adapts SQLiteOpenHelper so its create and upgrade callbacks go to the subclass's createTable and
 * updateTable. It also records the version that BaseTable uses to filter columns.
 */
package com.calmelia.tv.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DbCreateHelper extends SQLiteOpenHelper {

    private static int VERSION;

    protected DbCreateHelper(Context context, String name, int version) {
        super(context, name, null, version);
        // VERSION is static, so it holds the version given to the most recently constructed
        // helper, and it reads 0 before any helper is constructed.
        VERSION = version;
    }

    public static int getDatabaseVersion() {
        return VERSION;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        updateTable(db, oldVersion, newVersion);
    }

    /**
     * 创建表在此处。
     */
    protected abstract void createTable(SQLiteDatabase db);

    /**
     * 更新表结构在此处。
     */
    protected abstract void updateTable(SQLiteDatabase db, int oldVersion,
                                        int newVersion);
}
