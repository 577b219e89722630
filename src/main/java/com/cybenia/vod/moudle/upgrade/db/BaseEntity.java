package com.cybenia.vod.moudle.upgrade.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * A row kept by BaseDbProvider: it carries its row id (_id) and creates and updates its own table.
 */
public abstract class BaseEntity {

    public abstract void setId(long id);

    public abstract long getId();

    public abstract void createTable(SQLiteDatabase db);

    public abstract void update(SQLiteDatabase db, int currentVersion);
}
