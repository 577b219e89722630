/*
 * Maps one table for direct SQLiteDatabase access. A subclass supplies the table name, the column
 * list, the null column hack, and the conversions from an entity to ContentValues and from a
 * cursor row to an entity. The concrete methods use these hooks to insert, update, delete and
 * query on a database the caller passes in, keying single rows by the _id column.
 */
package com.cybenia.vod.moudle.upgrade.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDbProvider<T extends BaseEntity> {
    /**
     * 获取表名称
     */
    public abstract String getTableName();

    public abstract String[] getColumnNames();

    /**
     * SQLite sets this column to NULL when an insert has no values, so an empty ContentValues
     * still produces a row.
     */
    public abstract String getNullColumnHack();

    public abstract ContentValues getContentValues(T t);

    public abstract T query(Cursor cursor);

    /**
     * 保存 设置至数据库对应的ID值，便于更新时使用
     */
    public long add(SQLiteDatabase db, T t) {
        long id = db.insert(getTableName(),
                getNullColumnHack(), getContentValues(t));
        // insert returns -1 on failure, so the entity keeps its old id unless a row was actually
        // written.
        if (id > 0) {
            t.setId(id);
        }
        return id;
    }

    public int modify(SQLiteDatabase db, T t) {
        return db.update(getTableName(), getContentValues(t), "_id=? ",
                new String[]{Long.toString(t.getId())});
    }

    public int modify(SQLiteDatabase db, ContentValues values, String where, String[] selectionArgs) {
        return db.update(getTableName(), values, where, selectionArgs);
    }

    public int delete(SQLiteDatabase db, long id) {
        return db.delete(getTableName(), "_id=? ",
                new String[]{Long.toString(id)});
    }


    /**
     * 获取 符合条件的数据，无数据时返回 null
     */
    public List<T> query(SQLiteDatabase db, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<T> list = null;

        Cursor c = null;
        try {
            // getColumnNames fixes the column positions that query(Cursor) reads, so the two must
            // stay in step; the cursor is closed in finally even if a conversion throws.
            c = db.query(getTableName(), getColumnNames(), selection, selectionArgs, groupBy, having, orderBy);
            if (c.moveToFirst()) {
                list = new ArrayList<T>(c.getCount());
                list.add(query(c));
                while (c.moveToNext()) {
                    list.add(query(c));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }


        return list;
    }


}
