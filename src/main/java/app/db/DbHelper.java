package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad records database: table mz_c holds a key (a) and how often it was seen (b).
 */
public final class DbHelper extends SQLiteOpenHelper {
    public static DbHelper instance;

    public DbHelper(Context context) {
        super(context, "ad_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists mz_c(a text primary key, b integer default 1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
