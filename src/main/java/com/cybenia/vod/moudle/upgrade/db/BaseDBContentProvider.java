package com.cybenia.vod.moudle.upgrade.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public abstract class BaseDBContentProvider<T extends BaseEntity> extends ContentProvider {

    // DB
    FoxPadDbCreateHelper helper;

    // URI参数
    protected String authority;// 匹配规则
    protected String path;// 列表Uri path
    /**
     * Match codes returned by uriMatcher: 1 for the bare path, 2 for the path followed by a
     * numeric id.
     */
    private static final int INDICATOR_COLLECTION = 1;
    private static final int INDICATOR_SINGLE = 2;
    protected String contentType;
    protected String contentItemType;
    private UriMatcher uriMatcher;

    protected BaseDbProvider<T> provider;



    public BaseDBContentProvider(String authority, String path, BaseDbProvider<T> provider) {
        this.authority = authority;
        this.path = path;
        // These are the MIME types getType returns; with path "upgradeinfo" they become
        // "vnd.android.cursor.dir/upgradeinfo" and "vnd.android.cursor.item/upgradeinfo".
        this.contentType = "vnd.android.cursor.dir/" + path;
        this.contentItemType = "vnd.android.cursor.item/" + path;
        this.provider=provider;
    }

    @Override
    public boolean onCreate() {
        helper = new FoxPadDbCreateHelper(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, path, INDICATOR_COLLECTION);
        // "#" matches only a numeric segment, so "upgradeinfo/7" yields INDICATOR_SINGLE, while
        // "upgradeinfo/abc" matches nothing and makes the other methods throw
        // IllegalArgumentException.
        uriMatcher.addURI(authority, path + "/#", INDICATOR_SINGLE);
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String selectString = "";

        switch (uriMatcher.match(uri)) {
            case INDICATOR_COLLECTION:
                // For the collection URI the caller's selection is passed through unchanged; an
                // empty one leaves selectString empty, which selects every row.
                if (!TextUtils.isEmpty(selection)) {
                    selectString = selection;
                }
                break;
            case INDICATOR_SINGLE:
                // Segment 0 is the path and segment 1 is the id, so ".../upgradeinfo/7" becomes
                // "_id = 7"; any selection from the caller is discarded for a single-row URI.
                selectString = "_id = " + uri.getPathSegments().get(1);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = helper.getReadableDatabase();

        if (TextUtils.isEmpty(sortOrder)) {
            // Without a sort order from the caller, rows come back with the highest _id first.
            sortOrder = "_id DESC ";
        }

        return db.query(provider.getTableName(), projection, selectString, selectionArgs, null, null, sortOrder);
    }


    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case INDICATOR_COLLECTION:
                return contentType;
            case INDICATOR_SINGLE:
                return contentItemType;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * 检查 插入字段
     */
    protected abstract void checkConlumns(ContentValues values);

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the collection URI accepts inserts; inserting at a row URI throws
        // IllegalArgumentException.
        switch (uriMatcher.match(uri)) {
            case INDICATOR_COLLECTION:
                ContentValues mValues;
                if (values != null) {
                    // The insert works on its own copy of the values; null input becomes an empty
                    // set, and SQLite then accepts the row only through the null column hack from
                    // the BaseDbProvider.
                    mValues = new ContentValues(values);
                } else {
                    mValues = new ContentValues();
                }

                // Subclass hook, run before the database is opened, so that a subclass can reject
                // values by throwing.
                checkConlumns(values);


                SQLiteDatabase db = helper.getWritableDatabase();

                long rowId = db.insert(provider.getTableName(), provider.getNullColumnHack(), mValues);
                // SQLiteDatabase.insert returns -1 on failure, so any non-positive id ends in
                // SQLException; on success, observers of the new row URI (for example
                // ".../upgradeinfo/12") are notified and that URI is returned.
                if (rowId > 0) {
                    Uri rowUri = ContentUris.withAppendedId(uri, rowId);
                    getContext().getContentResolver().notifyChange(rowUri, null);
                    return rowUri;
                }

                throw new SQLException("failed to insert row into " + uri);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();

        int count;
        switch (uriMatcher.match(uri)) {
            case INDICATOR_COLLECTION:
                // Collection deletes use the caller's selection and notify observers only when at
                // least one row was removed.
                count = db.delete(provider.getTableName(), selection, selectionArgs);
                if (count > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            case INDICATOR_SINGLE:
                String rowId = uri.getPathSegments().get(1);

                if (!TextUtils.isEmpty(rowId)) {
                    // For a row URI the id from the path is bound as the only argument, and the
                    // caller's selection is ignored.
                    String where = "_id =? ";
                    count = db.delete(provider.getTableName(), where, new String[]{rowId});

                    if (count > 0) {
                        Uri rowUri = ContentUris.withAppendedId(uri, Long.parseLong(rowId));
                        getContext().getContentResolver().notifyChange(rowUri, null);
                    }
                } else {
                    throw new IllegalArgumentException("Unknown URI " + uri);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI for delete " + uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();


        int count;
        switch (uriMatcher.match(uri)) {
            case INDICATOR_COLLECTION:
                // Collection updates pass the caller's selection through and notify the collection
                // URI whatever the count.
                count = db.update(provider.getTableName(), values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            case INDICATOR_SINGLE:
                String rowId = uri.getPathSegments().get(1);
                if (TextUtils.isEmpty(rowId)) {
                    throw new IllegalArgumentException("Unknown URI for update " + uri);
                }
                // For a row URI only the id in the path chooses the row; the caller's selection
                // and arguments are ignored, and count is the number of rows with that _id.
                count = db.update(provider.getTableName(), values,
                        "_id = ? ", new String[]{rowId});

                if (count > 0) {
                    Uri rowUri = ContentUris.withAppendedId(uri, Long.parseLong(rowId));
                    getContext().getContentResolver().notifyChange(rowUri, null);
                }

                break;

            default:
                throw new IllegalArgumentException("Unknown URI for delete " + uri);
        }
        return count;
    }


}
