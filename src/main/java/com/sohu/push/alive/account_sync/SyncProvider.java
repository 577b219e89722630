package com.sohu.push.alive.account_sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.sohu.push.utils.ApiLog;

/**
 * A content provider that stores nothing, where every operation only logs. onCreate reports
 * success, query, getType and insert return null, and delete and update report zero rows affected,
 * so clients always get empty results. delete is the only method that also writes to
 * android.util.Log directly, alongside ApiLog.
 */
public class SyncProvider extends ContentProvider{

    private static final String logTag = "SyncProvider";


    @Override
    public boolean onCreate() {
        ApiLog.d(logTag+", onCreate");
        // Returning true tells the system the provider loaded successfully, even though it has no
        // storage behind it.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ApiLog.d(logTag+", query");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        ApiLog.d(logTag+", getType");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ApiLog.d(logTag+", insert");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ApiLog.d(logTag+", delete");
        Log.d(logTag, "delete");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ApiLog.d(logTag+", update");
        return 0;
    }
}
