/*
 * Describes one table, its name, columns, null-column hack and the mapping between an entity and a
 * row, and runs inserts, updates, deletes and queries on a SQLiteDatabase the caller opens and
 * passes in. Single rows are matched by the entity's _id, which add fills in after a successful
 * insert.
 */
package com.cybenia.vod.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.cybenia.vod.moudle.upgrade.db.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDbProvider<T extends BaseEntity> {

    public abstract String[] getColumnNames();

    public abstract ContentValues getContentValues(T t);

    /**
     * Reads the cursor's current row only; the list query moves the cursor itself, so moving it
     * here would skip rows.
     */
    public abstract T query(Cursor c);

    public abstract String getTableName();

    public abstract String getNullColumnHack();

    public long add(SQLiteDatabase db, T t) {
        long result = db.insert(getTableName(), getNullColumnHack(), getContentValues(t));
        // insert returns -1 on failure, so the id is set only for a real new row.
        if (result > 0) {
            t.setId(result);
        }
        return result;
    }

    public int modify(SQLiteDatabase db, T t) {
        return db.update(getTableName(), getContentValues(t), BaseColumns._ID + "=? ", new String[] { Long.toString(t.getId()) });
    }

    public int modify(SQLiteDatabase db, ContentValues cv, String selection, String[] selectionArgs) {
        return db.update(getTableName(), cv, selection, selectionArgs);
    }

    public int delete(SQLiteDatabase db, long id) {
        return db.delete(getTableName(), BaseColumns._ID + "=? ", new String[] { Long.toString(id) });
    }

    public List<T> query(SQLiteDatabase db, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<T> results = null;
        Cursor c = null;
        try {
            c = db.query(getTableName(), getColumnNames(), selection, selectionArgs, groupBy, having, orderBy);
            // With no matching rows the result is null, not an empty list, so callers must check
            // for it.
            if (c.moveToFirst()) {
                results = new ArrayList<T>(c.getCount());
                results.add(query(c));
                while (c.moveToNext()) {
                    results.add(query(c));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

}
