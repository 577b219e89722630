package com.cybenia.tv.vod.lib.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;

/**
 * 这里用一个惰性懒加载的单例。
 */
public class DaoSessionInstance {

    private DaoSessionInstance() {
    }

    private final static String DB_NAME = "vod_new";
    private static WeakReference<DaoSession> daoSession;

    public synchronized static DaoSession getDaoSession(Context context) {
        // Only a weak reference is kept, so the session can be collected and rebuilt later,
        // opening a new helper each time.
        if (daoSession == null || daoSession.get() == null) {
            // The application context is used so the helper does not hold on to an Activity.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                DaoMaster daoMaster = new DaoMaster(db);
                daoSession = new WeakReference<DaoSession>(daoMaster.newSession());
            }
        }
        // If the writable database came back null on the first call, daoSession is still null here
        // and this throws.
        return daoSession.get();
    }


}
