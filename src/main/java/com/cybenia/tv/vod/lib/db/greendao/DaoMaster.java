/*
 * Knows all ten DAO classes for schema version 9. It registers their configs, creates or drops all
 * their tables in one call, and supplies SQLiteOpenHelper subclasses tied to that version. The
 * constructor registers each DAO class into daoConfigMap, and newSession then passes that map to a
 * DaoSession, so a session can only be made after construction. OpenHelper.onCreate builds the
 * tables for a new database, and DevOpenHelper.onUpgrade hands version changes to
 * GreenDaoMigrationUtil.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version is passed to SQLiteOpenHelper. Raising it causes Android to call onUpgrade on
     * an existing database with the old and new numbers.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The same ten DAOs appear in dropAllTables and in the constructor. A new DAO must be
        // added in all three places, or its table or its config will be missing.
        PlayHistoryDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        MyMessageDao.createTable(db, ifNotExists);
        PushMessageDataDao.createTable(db, ifNotExists);
        CollectionDao.createTable(db, ifNotExists);
        LogEventDao.createTable(db, ifNotExists);
        ChildPlayHistoryDao.createTable(db, ifNotExists);
        ChildCollectionDao.createTable(db, ifNotExists);
        ChildSearchHistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, tables that are absent are skipped instead of causing an error.
        PlayHistoryDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        MyMessageDao.dropTable(db, ifExists);
        PushMessageDataDao.dropTable(db, ifExists);
        CollectionDao.dropTable(db, ifExists);
        LogEventDao.dropTable(db, ifExists);
        ChildPlayHistoryDao.dropTable(db, ifExists);
        ChildCollectionDao.dropTable(db, ifExists);
        ChildSearchHistoryDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because onUpgrade is not implemented here, so each concrete helper must decide
     * how version changes are handled.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Hands schema upgrades to GreenDaoMigrationUtil. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Both version numbers are passed so the migration utility can decide what the change
            // from oldVersion to newVersion requires.
            GreenDaoMigrationUtil.handleUpgrade(db, oldVersion, newVersion);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call builds a DaoConfig for that DAO in daoConfigMap. The map is
        // shared by every session made from this master.
        registerDaoClass(PlayHistoryDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(MyMessageDao.class);
        registerDaoClass(PushMessageDataDao.class);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(LogEventDao.class);
        registerDaoClass(ChildPlayHistoryDao.class);
        registerDaoClass(ChildCollectionDao.class);
        registerDaoClass(ChildSearchHistoryDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the session, so loading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to load a
        // fresh object each time.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
