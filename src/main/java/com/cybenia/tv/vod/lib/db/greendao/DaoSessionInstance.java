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
    private static DaoMaster.DevOpenHelper helper;

    public synchronized static DaoSession getDaoSession(Context context) {
        // Only a weak reference is kept, so the session can be collected and rebuilt later,
        // reusing the same helper each time.
        DaoSession session = daoSession == null ? null : daoSession.get();
        if (session == null) {
            // The application context is used so the helper does not hold on to an Activity.
            if (helper == null) {
                helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                DaoMaster daoMaster = new DaoMaster(db);
                session = daoMaster.newSession();
                daoSession = new WeakReference<DaoSession>(session);
            }
        }
        // If the writable database came back null, no session is available and null is returned.
        return session;
    }


}
