/*
 * SQLite open helper for a version 2 database holding one tracking table. onCreate creates the
 * table if it is absent. onUpgrade first adds the uptimes column when the stored schema lacks it,
 * then reruns onCreate. Errors in either are logged, not rethrown.
 */
package app.tracking;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.debug.VodLogger;

public final class TrackingDatabaseHelper extends SQLiteOpenHelper {

    public TrackingDatabaseHelper(Context context) {
        super(context, "trackingplugin.db", null, 2);
    }

    // Checks whether the tracking table's schema already has the uptimes column.
    public static boolean hasUptimesColumn(SQLiteDatabase database) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            // Matches the table's stored CREATE text against %uptimes%, so any occurrence of that
            // substring in the SQL counts; a failed query is logged and yields false.
            cursor = database.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[]{"tracking", "%uptimes%"});
            if (cursor != null && cursor.moveToFirst()) {
                exists = true;
            }
        } catch (Exception e) {
            VodLogger.error("checkColumnExists2..." + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return exists;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS tracking (id integer primary key autoincrement,url varchar(500),body varchar(20),vastTag varchar(20),exposeAction varchar(20),isUpload integer(10),uptimes integer(10))");
        } catch (Exception e) {
            VodLogger.logError(e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Downgrades and same-version calls change nothing.
        if (newVersion > oldVersion) {
            try {
                if (!hasUptimesColumn(database)) {
                    String alterSql = "ALTER TABLE tracking ADD COLUMN uptimes integer;";
                    database.execSQL(alterSql);
                    VodLogger.log(alterSql);
                }
                // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so this only has
                // an effect when the table was missing.
                onCreate(database);
            } catch (Exception e) {
                VodLogger.logError(e);
            }
        }
    }
}
