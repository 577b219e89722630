/*
 * Serves one SQLite table through Android's ContentProvider interface, with the table's name,
 * columns and null-column hack taken from the BaseDbProvider passed in. Two URI shapes are
 * accepted: authority/path for the whole table and authority/path/<number> for one row by _id;
 * anything else throws IllegalArgumentException. onCreate must run before any other call, since it
 * builds the database helper and the URI matcher that every method uses. Subclasses supply only
 * checkConlumns, which insert calls on the incoming values.
 */
package com.cybenia.vod.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.cybenia.vod.moudle.upgrade.db.BaseEntity;

public abstract class BaseDBContentProvider<T extends BaseEntity> extends ContentProvider {
	private static final int INDICATOR_COLLECTION = 1;
	private static final int INDICATOR_SINGLE = 2;
	protected BaseDbProvider<T> provider;
	protected String contentType;
	protected String contentItemType;
	protected String authority;
	protected String path;

	private UriMatcher uriMatcher;
	
	
	/**
	 * Called by insert before writing; the argument may be null when the caller passed no values.
	 */
	protected abstract void checkConlumns(ContentValues values);

	VodDbCreateHelper helper;
	
	public BaseDBContentProvider(String authority, String path,BaseDbProvider<T> provider) {
		this.authority = authority;
		this.path = path;
		this.contentType = "vnd.android.cursor.dir/" + path;
		this.contentItemType = "vnd.android.cursor.item/" + path;
		this.provider = provider;
	}

	public boolean onCreate() {
		helper = new VodDbCreateHelper(getContext());
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, path, INDICATOR_COLLECTION);
		// The '#' wildcard matches only digits, so a single-row URI ends in a numeric id;
		// getPathSegments().get(1) finds it only when path is one segment, e.g. path "history"
		// gives segments [history, 42].
		uriMatcher.addURI(authority, path + "/#", INDICATOR_SINGLE);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		String sql = "";
		switch (uriMatcher.match(uri)) {
		case INDICATOR_COLLECTION:
			// An empty selection leaves sql as "", which SQLite treats as no WHERE clause, so
			// every row is returned.
			if (!TextUtils.isEmpty(selection)) {
				sql += selection;
			}
			break;
		case INDICATOR_SINGLE:
			String id = uri.getPathSegments().get(1);
			// For one row the caller's selection is dropped and the _id comes from the URI;
			// selectionArgs is still passed but has no placeholder to fill.
			sql = "_id = " + id;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		SQLiteDatabase db = helper.getReadableDatabase();
		if (TextUtils.isEmpty(sortOrder)) {
			// Default order puts the highest _id first.
			sortOrder = BaseColumns._ID + " DESC ";
		}
		// The caller's projection is not used: columns always come from provider.getColumnNames().
		return db.query(provider.getTableName(), provider.getColumnNames(), sql, selectionArgs, null, null, sortOrder);
	}

	public String getType(Uri uri) {
		String returnType = null;
		switch (uriMatcher.match(uri)) {
		case INDICATOR_COLLECTION:
			returnType = contentType;
			break;
		case INDICATOR_SINGLE:
			returnType = contentItemType;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return returnType;
	}

	public Uri insert(Uri uri, ContentValues initialValues) {
		Uri returnUri = null;
		// Validate the requested uri
		switch (uriMatcher.match(uri)) {
		case INDICATOR_COLLECTION:
			ContentValues values;
			if (initialValues != null) {
				// A null argument becomes an empty ContentValues, which insert can only write if
				// getNullColumnHack() names a nullable column.
				values = new ContentValues(initialValues);
			} else {
				values = new ContentValues();
			}
			checkConlumns(initialValues);
			SQLiteDatabase db = helper.getWritableDatabase();
			long rowID = db.insert(provider.getTableName(),provider.getNullColumnHack(),values);
			// SQLiteDatabase.insert returns -1 on failure, so a positive id means the row exists;
			// observers of the new row's URI are notified, which delete and update here do not do.
			if (rowID > 0) {
				returnUri = ContentUris.withAppendedId(uri, rowID);
				getContext().getContentResolver().notifyChange(returnUri, null/* observer */);
				return returnUri;
			}
			throw new SQLException("failed to insert row into " + uri);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case INDICATOR_COLLECTION:
			count = db.delete(provider.getTableName(), selection, selectionArgs);
			break;
		case INDICATOR_SINGLE:
			String id = uri.getPathSegments().get(1);
			if (TextUtils.isEmpty(id)) {
				throw new IllegalArgumentException("Unknown URI " + uri);
			}
			// The id is bound as a parameter rather than placed into the SQL text.
			count = db.delete(provider.getTableName(), BaseColumns._ID + " =? ", new String[] { id });
			break;
		default:
			throw new IllegalArgumentException("Unknown URI for delete " + uri);
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case INDICATOR_COLLECTION:
			count = db.update(provider.getTableName(), values, selection, selectionArgs);
			break;
		case INDICATOR_SINGLE:
			String id = uri.getPathSegments().get(1);
			if (TextUtils.isEmpty(id)) {
				throw new IllegalArgumentException("Unknown URI for update " + uri);
			}
			count = db.update(provider.getTableName(), values, BaseColumns._ID + " = ? ", new String[] { id });
			break;
		default:
			throw new IllegalArgumentException("Unknown URI for delete " + uri);
		}
		return count;
	}

}
