/*
 * Gives the sync framework a content provider for the authority the push account syncs against. It
 * stores nothing: each operation only logs and returns an empty or null result. getAuthority
 * builds the authority from the host package name, so each app gets its own.
 */
package com.sohu.push.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sohu.push.utils.ApiLog;

/**
 * 账号同步的StubProvider，不做实际操作
 *
 */
public class PushStubProvider extends ContentProvider {

    public static String getAuthority(Context context) {
        // Example: package "a.b" gives "a.b.pushsdk.provider".
        return context.getPackageName() + ".pushsdk.provider";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ApiLog.d("PushStubProvider, delete");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        ApiLog.d("PushStubProvider, getType");
        return new String();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ApiLog.d("PushStubProvider, insert");
        return null;
    }

    @Override
    public boolean onCreate() {
        ApiLog.d("PushStubProvider, onCreate");
        // Returning true reports the provider as loaded so the framework can use its authority.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ApiLog.d("PushStubProvider, onCreate");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ApiLog.d("PushStubProvider, update");
        return 0;
    }
}
