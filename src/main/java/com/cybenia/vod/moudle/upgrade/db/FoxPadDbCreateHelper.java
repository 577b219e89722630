package com.cybenia.vod.moudle.upgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calmelia.tv.util.db.DbCreateHelper;
import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

/**
 * Opens the database behind UpgradeInfoContentProvider; its one table is the one UpgradeInfo creates,
 * plus the save-path column that the provider reads and writes (UpgradeInfo's table has none).
 */
public class FoxPadDbCreateHelper extends DbCreateHelper {

    private static final String DATABASE_NAME = "foxpad.db";

    private static final int DATABASE_VERSION = 1;

    public FoxPadDbCreateHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    protected void createTable(SQLiteDatabase db) {
        new UpgradeInfo().createTable(db);
        db.execSQL("ALTER TABLE " + UpgradeInfo.Impl.TABLE_NAME + " ADD COLUMN "
                + UpgradeInfo.Impl.COLUMN_SAVE_PATH + " TEXT");
    }

    @Override
    protected void updateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        new UpgradeInfo().update(db, newVersion);
    }
}
