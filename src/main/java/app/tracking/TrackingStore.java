/*
 * Persists tracking entries in the helper's table and reads them back. Every operation holds the
 * class-wide LOCK, so reads and writes from any instance never overlap. Each write opens the
 * writable database, runs one statement in a transaction, logs any failure instead of throwing,
 * and closes the database. queryPending rebuilds the rows not yet uploaded, ordered by uptimes,
 * using enum valueOf on the stored names. updateUrl rewrites a row's url and increments its
 * uptimes.
 */
package app.tracking;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.debug.VodLogger;

import com.sohu.adsdk.tracking.expose.Plugin_ExposeAction;
import com.sohu.adsdk.tracking.expose.Plugin_VastTag;
import com.sohu.commonadsdk.tracking.expose.Plugin_ExposeAdBoby;

import tracking.TrackingEntity;

import java.util.ArrayList;

public final class TrackingStore {

    /**
     * Static, so it serializes access across all TrackingStore instances, not just one.
     */
    public static final Object LOCK = new Object();

    public final TrackingDatabaseHelper helper;

    public TrackingStore(Context context) {
        helper = new TrackingDatabaseHelper(context);
    }

    public final void deleteUploaded() {
        synchronized (LOCK) {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                writableDatabase.execSQL("DELETE FROM tracking WHERE isUpload=1;");
                // Marking success is what lets endTransaction commit; if execSQL throws, this is
                // skipped and the transaction rolls back.
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                VodLogger.error(e.toString());
            } finally {
                try {
                    // inTransaction guards endTransaction, and failures there are logged so that
                    // close still runs.
                    if (writableDatabase.inTransaction()) {
                        writableDatabase.endTransaction();
                    }
                } catch (Exception e) {
                    VodLogger.logError(e);
                }
            }
            // Closed while still under LOCK, so the next caller opens it afresh.
            writableDatabase.close();
        }
    }

    public final void deleteById(int id) {
        synchronized (LOCK) {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                // The id is bound as text; an id with no row deletes nothing.
                writableDatabase.execSQL("DELETE FROM tracking WHERE id=?;", new String[]{String.valueOf(id)});
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                VodLogger.error(e.toString());
            } finally {
                try {
                    if (writableDatabase.inTransaction()) {
                        writableDatabase.endTransaction();
                    }
                } catch (Exception e) {
                    VodLogger.logError(e);
                }
            }
            writableDatabase.close();
        }
    }

    public final void updateUrl(int id, TrackingEntity entity) {
        synchronized (LOCK) {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                // String.valueOf turns a null url into the text "null" rather than SQL NULL, and
                // uptimes+1 keeps a NULL uptimes NULL.
                writableDatabase.execSQL("UPDATE tracking SET url=?,uptimes=uptimes+1 WHERE id=?;", new String[]{String.valueOf(entity.url), String.valueOf(id)});
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                VodLogger.error(e.toString());
            } finally {
                try {
                    if (writableDatabase.inTransaction()) {
                        writableDatabase.endTransaction();
                    }
                } catch (Exception e) {
                    VodLogger.logError(e);
                }
            }
            writableDatabase.close();
        }
    }

    public final void insert(TrackingEntity entity) {
        synchronized (LOCK) {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                // The uptimes column is filled from entity.state, which queryPending reads back
                // into state.
                writableDatabase.execSQL("insert into tracking(body,url,vastTag,exposeAction,isUpload,uptimes) values(?,?,?,?,?,?)", new Object[]{entity.adBody, entity.url, entity.vastTag, entity.exposeAction, Integer.valueOf(entity.isUpload), Integer.valueOf(entity.state)});
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                VodLogger.error(e.toString());
            } finally {
                try {
                    if (writableDatabase.inTransaction()) {
                        writableDatabase.endTransaction();
                    }
                } catch (Exception e) {
                    VodLogger.logError(e);
                }
            }
            writableDatabase.close();
        }
    }

    public final ArrayList<TrackingEntity> queryPending() {
        ArrayList<TrackingEntity> arrayList;
        synchronized (LOCK) {
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            arrayList = new ArrayList<>();
            readableDatabase.beginTransaction();
            Cursor cursor = null;
            try {
                // Lower uptimes come first; rows whose isUpload is not 0 are excluded.
                cursor = readableDatabase.rawQuery("SELECT * FROM tracking WHERE isUpload=0 order by uptimes asc", null);
                while (cursor.moveToNext()) {
                    TrackingEntity entity = new TrackingEntity();
                    entity.id = cursor.getInt(cursor.getColumnIndex("id"));
                    entity.url = cursor.getString(cursor.getColumnIndex("url"));
                    // valueOf throws on a stored name that is not a constant, and on a null
                    // column; either case jumps to the catch, leaving only the rows read so far in
                    // the list.
                    entity.vastTag = Plugin_VastTag.valueOf(cursor.getString(cursor.getColumnIndex("vastTag")));
                    entity.adBody = Plugin_ExposeAdBoby.valueOf(cursor.getString(cursor.getColumnIndex("body")));
                    entity.exposeAction = Plugin_ExposeAction.valueOf(cursor.getString(cursor.getColumnIndex("exposeAction")));
                    entity.isUpload = cursor.getInt(cursor.getColumnIndex("isUpload"));
                    entity.state = cursor.getInt(cursor.getColumnIndex("uptimes"));
                    arrayList.add(entity);
                }
                cursor.close();
                readableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                VodLogger.error(e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                try {
                    if (readableDatabase.inTransaction()) {
                        readableDatabase.endTransaction();
                    }
                } catch (Exception e) {
                    VodLogger.logError(e);
                }
            }
            readableDatabase.close();
        }
        // Never null: an empty list means there were no pending rows or that the first row failed.
        return arrayList;
    }
}
