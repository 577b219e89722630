package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOG_EVENT" (log events waiting to be sent).
 */
public class LogEventDao extends AbstractDao<LogEvent, Long> {

    public static final String TABLENAME = "LOG_EVENT";

    /**
     * Properties of entity LogEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        public final static Property Mdu = new Property(3, String.class, "mdu", false, "MDU");
        public final static Property Pg = new Property(4, String.class, "pg", false, "PG");
        public final static Property Scn = new Property(5, String.class, "scn", false, "SCN");
        public final static Property Idx = new Property(6, String.class, "idx", false, "IDX");
        public final static Property Vid = new Property(7, String.class, "vid", false, "VID");
        public final static Property Site = new Property(8, String.class, "site", false, "SITE");
        public final static Property Datatype = new Property(9, String.class, "datatype", false, "DATATYPE");
        public final static Property Playlistid = new Property(10, String.class, "playlistid", false, "PLAYLISTID");
        public final static Property Catecode = new Property(11, String.class, "catecode", false, "CATECODE");
        public final static Property Memo1 = new Property(12, String.class, "memo1", false, "MEMO1");
        public final static Property Memo2 = new Property(13, String.class, "memo2", false, "MEMO2");
        public final static Property Memo3 = new Property(14, String.class, "memo3", false, "MEMO3");
        public final static Property Memo4 = new Property(15, String.class, "memo4", false, "MEMO4");
        public final static Property Memo5 = new Property(16, String.class, "memo5", false, "MEMO5");
        public final static Property Time = new Property(17, Long.class, "time", false, "TIME");
    }

    public LogEventDao(DaoConfig config) {
        super(config);
    }

    public LogEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOG_EVENT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' INTEGER," + // 1: type
                "'MSG' TEXT," + // 2: msg
                "'MDU' TEXT," + // 3: mdu
                "'PG' TEXT," + // 4: pg
                "'SCN' TEXT," + // 5: scn
                "'IDX' TEXT," + // 6: idx
                "'VID' TEXT," + // 7: vid
                "'SITE' TEXT," + // 8: site
                "'DATATYPE' TEXT," + // 9: datatype
                "'PLAYLISTID' TEXT," + // 10: playlistid
                "'CATECODE' TEXT," + // 11: catecode
                "'MEMO1' TEXT," + // 12: memo1
                "'MEMO2' TEXT," + // 13: memo2
                "'MEMO3' TEXT," + // 14: memo3
                "'MEMO4' TEXT," + // 15: memo4
                "'MEMO5' TEXT," + // 16: memo5
                "'TIME' INTEGER);"); // 17: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOG_EVENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LogEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }

        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }

        String mdu = entity.getMdu();
        if (mdu != null) {
            stmt.bindString(4, mdu);
        }

        String pg = entity.getPg();
        if (pg != null) {
            stmt.bindString(5, pg);
        }

        String scn = entity.getScn();
        if (scn != null) {
            stmt.bindString(6, scn);
        }

        String idx = entity.getIdx();
        if (idx != null) {
            stmt.bindString(7, idx);
        }

        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(8, vid);
        }

        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(9, site);
        }

        String datatype = entity.getDatatype();
        if (datatype != null) {
            stmt.bindString(10, datatype);
        }

        String playlistid = entity.getPlaylistid();
        if (playlistid != null) {
            stmt.bindString(11, playlistid);
        }

        String catecode = entity.getCatecode();
        if (catecode != null) {
            stmt.bindString(12, catecode);
        }

        String memo1 = entity.getMemo1();
        if (memo1 != null) {
            stmt.bindString(13, memo1);
        }

        String memo2 = entity.getMemo2();
        if (memo2 != null) {
            stmt.bindString(14, memo2);
        }

        String memo3 = entity.getMemo3();
        if (memo3 != null) {
            stmt.bindString(15, memo3);
        }

        String memo4 = entity.getMemo4();
        if (memo4 != null) {
            stmt.bindString(16, memo4);
        }

        String memo5 = entity.getMemo5();
        if (memo5 != null) {
            stmt.bindString(17, memo5);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(18, time);
        }
    }

    @Override
    public Long getKey(LogEvent entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public LogEvent readEntity(Cursor cursor, int offset) {
        LogEvent entity = new LogEvent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMdu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdx(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSite(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDatatype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlaylistid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCatecode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemo1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemo2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemo3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMemo4(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMemo5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LogEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
