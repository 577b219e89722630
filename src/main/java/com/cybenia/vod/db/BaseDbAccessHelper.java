/*
 * Gives subclasses a table-level client that reaches its data through the ContentResolver at a
 * content URI built from AUTHORITY and getTableName(). Each operation has a blocking form and an
 * async form that starts a new Thread, runs the blocking form and reports to a DBCallback on that
 * background thread, not the caller's. Subclasses convert between entities, ContentValues and
 * cursor rows. Blocking methods reach the resolver through mContext, which only the Context
 * constructor sets.
 */
package com.cybenia.vod.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

public abstract class BaseDbAccessHelper {
    protected static final String AUTHORITY = "com.cybenia.tv.vod";
    private final static String BASE_URI = "content://" + AUTHORITY + "/";
    protected Context mContext;

    /**
     * Both constructors call getTableUri(), and so the subclass's getTableName(), before subclass
     * fields are initialised, so getTableName() must not rely on them. This one leaves mContext
     * null, so delete, queryAllData, queryAllDataCursor and updateData need it set some other way
     * first.
     */
    public BaseDbAccessHelper() {
        URI = getTableUri();
    }

    public BaseDbAccessHelper(Context mContext) {
        this.mContext = mContext;
        URI = getTableUri();
    }

    private Uri URI;
    public Uri getUri() {
        // URI is set in the constructor; the fallback rebuilds it from getTableName().
        return URI == null ? getTableUri() : URI;
    }
    public void asyncDeleteAll(final DBCallback onQueryListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A result of 0 goes to onFail, so deleting from an already empty table reports
                // failure.
                int row = deleteAll();
                if (onQueryListener != null) {
                    if (row > 0) {
                        onQueryListener.onSuccess(row);
                    } else {
                        onQueryListener.onFail("Delete all fail");

                    }
                }
            }
        }).start();
    }

    public int deleteAll() {
        // Null where deletes every row the provider matches.
        return delete(null, null);
    }

    public int delete(String where, String[] whereArgs) {
        return getUri() == null ? -1 : mContext.getContentResolver().delete(getUri(), where, whereArgs);

    }

    public void asyncDelete(final String where, final String[] selectionArgs, final DBCallback onQueryListener) {
        // With a null listener the delete is not run at all, unlike asyncDeleteAll.
        if (onQueryListener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int row = delete(where, selectionArgs);
                    if (onQueryListener != null) {
                        if (row > 0) {
                            onQueryListener.onSuccess(row);
                        } else {
                            onQueryListener.onFail("delete fail");

                        }
                    }
                }
            }).start();

        }

    }

    /**
     * Returns null when there is no URI or the query fails; an empty query gives an empty list.
     * Null entities are skipped.
     */
    public ArrayList<Object> queryAllData(String sortOrder) {
        ArrayList<Object> mList = null;
        if (getUri() != null) {
            Cursor cursor = null;
            mList = new ArrayList<Object>();
            try {
                cursor = mContext.getContentResolver().query(getUri(), null, null, null, sortOrder);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Object entity = getEntityByCursor(cursor);
                        if (entity != null) {
                            mList.add(entity);
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from getEntityByCursor, discards the rows already
                // read and yields null.
                e.printStackTrace();
                mList = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mList;
    }

    public Cursor queryAllDataCursor() {
        // The caller owns the returned cursor and must close it.
        return mContext.getContentResolver().query(getUri(), null, null, null, null);

    }

    public void asyncQueryAllDataCursor( final DBCallback listener) {

        new Thread() {
            @Override
            public void run() {
                Cursor cursor = queryAllDataCursor();
                if (cursor != null) {
                    // listener is not checked for null and must be given; it must also close the
                    // cursor it receives.
                    listener.onSuccess(cursor);
                } else {
                    listener.onFail("query all fail");
                }
            }
        }.start();

    }

    public void asyncQueryAllData(final DBCallback listener, final String sortOrder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Object> arrays = queryAllData(sortOrder);
                // An empty list counts as success; only null, from a missing URI or an exception,
                // goes to onFail.
                if (arrays != null) {
                    listener.onSuccess(arrays);
                } else {
                    listener.onFail("query all fail");
                }
            }
        }).start();
    }

    public Cursor query(String selection, String[] selectionArgs) {
        return query(null, selection, selectionArgs);
    }

    /**
     * Returns null without a context or URI; otherwise the caller must close the cursor.
     */
    public Cursor query(String[] projection, String selection, String[] selectionArgs) {
        return mContext == null || getUri() == null ? null : mContext.getContentResolver().query(getUri(), projection, selection, selectionArgs,
                null);
    }

    public ArrayList<Object> query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ArrayList<Object> list = null;
        if (mContext != null && getUri() != null) {
            list = new ArrayList<Object>();
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver().query(getUri(), projection, selection, selectionArgs, sortOrder);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        Object obj = getEntityByCursor(cursor);
                        // Unlike queryAllData, a null entity from getEntityByCursor is still
                        // added.
                        list.add(obj);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    public abstract ContentValues getContentValuesByEntity(Object entity);

    public abstract Object getEntityByCursor(Cursor cursor);

    public Uri insertData(ContentValues cv) {

        return mContext == null || getUri() == null || cv == null ? null : mContext.getContentResolver().insert(getUri(), cv);
    }

    public int insertDatas(ArrayList<ContentValues> cvs) {
        // Rows are inserted one by one without a transaction. With three values where the second
        // fails, it returns 0, the first row stays and the third is never tried.
        if (getUri() == null || cvs == null || cvs.size() == 0)
            return 0;
        for (ContentValues cv : cvs) {
            Uri uri = insertData(cv);
            if (uri == null) {
                return 0;
            }
        }
        return cvs.size();
    }

    public void asyncInsertDatas(final ArrayList<ContentValues> cvs, final DBCallback listener) {

        if (listener != null && getUri() != null && cvs != null && cvs.size() != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int row = insertDatas(cvs);
                    if (row > 0) {
                        // Success reports the list size, not the value insertDatas returned; they
                        // match whenever it is positive.
                        listener.onSuccess(cvs.size());
                    } else {
                        listener.onFail("insert data failed");
                    }
                }
            }).start();

        }
    }

    public void asynInsertData(final ContentValues cv, final DBCallback listener) {
        if (listener != null && cv != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = insertData(cv);
                    if (uri == null) {
                        listener.onFail("insert fail");
                        return;
                    }

                    // The new row is read back through the URI the provider returned to get its
                    // _id; if that cursor is null or empty neither callback fires, and an _id of 0
                    // or less goes to onFail.
                    Cursor mCursor =mContext.getContentResolver().query(uri, null, null, null,
                                                                        null);
                    if (listener != null) {
                        if (mCursor != null && mCursor.moveToFirst()) {
                            int idIndex = mCursor.getColumnIndex(BaseColumns._ID);
                            int row = mCursor.getInt(idIndex);
                            if (row > 0) {
                                listener.onSuccess(row);
                            } else {
                                listener.onFail("insert fail");
                            }
                        }
                    }
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
            }).start();
        }
    }
    public int updateData(ContentValues values, String where, String[] whereArgs) {
        // Returns -1 for null values so callers can tell it apart from 0 rows matched;
        // asyncUpdateData counts 0 as success.
        return values == null ? -1 : mContext.getContentResolver().update(getUri(), values, where, whereArgs);

    }

    public void asyncUpdateData(final ContentValues values, final String selection, final String[] selectionArgs, final DBCallback listener) {
        if (values != null && listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int row = updateData(values, selection, selectionArgs);
                    if (row < 0) {
                        listener.onFail("update fail");
                    } else
                        listener.onSuccess(row);
                }
            }).start();
        }
    }

    public abstract String getTableName();

    public Uri getTableUri() {
        return Uri.parse(BASE_URI + getTableName());
    }

    public static Uri getTableUriNoNotify(String tableName) {
        // The table name goes in unencoded, followed by notify=false as a query parameter.
        return Uri.parse(BASE_URI + tableName + "?notify=false");
    }

    public static Uri getRawQueryUri(String rawQuery) {
        // The raw SQL is percent-encoded, so 'select 1' becomes ?raw_query=select%201 and survives
        // as one parameter.
        return Uri.parse(BASE_URI + "?raw_query=" + Uri.encode(rawQuery));
    }
}
