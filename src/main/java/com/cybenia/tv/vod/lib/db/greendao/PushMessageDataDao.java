package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PUSH_MESSAGE_DATA" (push messages kept for the message centre).
 */
public class PushMessageDataDao extends AbstractDao<PushMessageData, Long> {

    public static final String TABLENAME = "PUSH_MESSAGE_DATA";

    /**
     * Properties of entity PushMessageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, Long.class, "msgId", false, "MSG_ID");
        public final static Property Aid = new Property(2, Integer.class, "aid", false, "AID");
        public final static Property Vid = new Property(3, Integer.class, "vid", false, "VID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property Desc = new Property(6, String.class, "desc", false, "DESC");
        public final static Property Expire = new Property(7, Long.class, "expire", false, "EXPIRE");
        public final static Property Date = new Property(8, Long.class, "date", false, "DATE");
        public final static Property ReserveLong0 = new Property(9, Long.class, "reserveLong0", false, "RESERVE_LONG0");
        public final static Property ReserveLong1 = new Property(10, Long.class, "reserveLong1", false, "RESERVE_LONG1");
        public final static Property ReserveLong2 = new Property(11, Long.class, "reserveLong2", false, "RESERVE_LONG2");
        public final static Property ReserveString0 = new Property(12, String.class, "reserveString0", false, "RESERVE_STRING0");
        public final static Property ReserveString1 = new Property(13, String.class, "reserveString1", false, "RESERVE_STRING1");
        public final static Property ReserveString2 = new Property(14, String.class, "reserveString2", false, "RESERVE_STRING2");
    }

    public PushMessageDataDao(DaoConfig config) {
        super(config);
    }

    public PushMessageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PUSH_MESSAGE_DATA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'MSG_ID' INTEGER," + // 1: msgId
                "'AID' INTEGER," + // 2: aid
                "'VID' INTEGER," + // 3: vid
                "'TITLE' TEXT," + // 4: title
                "'COVER' TEXT," + // 5: cover
                "'DESC' TEXT," + // 6: desc
                "'EXPIRE' INTEGER," + // 7: expire
                "'DATE' INTEGER," + // 8: date
                "'RESERVE_LONG0' INTEGER," + // 9: reserveLong0
                "'RESERVE_LONG1' INTEGER," + // 10: reserveLong1
                "'RESERVE_LONG2' INTEGER," + // 11: reserveLong2
                "'RESERVE_STRING0' TEXT," + // 12: reserveString0
                "'RESERVE_STRING1' TEXT," + // 13: reserveString1
                "'RESERVE_STRING2' TEXT);"); // 14: reserveString2
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUSH_MESSAGE_DATA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PushMessageData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(2, msgId);
        }

        Integer aid = entity.getAid();
        if (aid != null) {
            stmt.bindLong(3, aid);
        }

        Integer vid = entity.getVid();
        if (vid != null) {
            stmt.bindLong(4, vid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }

        Long expire = entity.getExpire();
        if (expire != null) {
            stmt.bindLong(8, expire);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(9, date);
        }

        Long reserveLong0 = entity.getReserveLong0();
        if (reserveLong0 != null) {
            stmt.bindLong(10, reserveLong0);
        }

        Long reserveLong1 = entity.getReserveLong1();
        if (reserveLong1 != null) {
            stmt.bindLong(11, reserveLong1);
        }

        Long reserveLong2 = entity.getReserveLong2();
        if (reserveLong2 != null) {
            stmt.bindLong(12, reserveLong2);
        }

        String reserveString0 = entity.getReserveString0();
        if (reserveString0 != null) {
            stmt.bindString(13, reserveString0);
        }

        String reserveString1 = entity.getReserveString1();
        if (reserveString1 != null) {
            stmt.bindString(14, reserveString1);
        }

        String reserveString2 = entity.getReserveString2();
        if (reserveString2 != null) {
            stmt.bindString(15, reserveString2);
        }
    }

    @Override
    public Long getKey(PushMessageData entity) {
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
    public PushMessageData readEntity(Cursor cursor, int offset) {
        PushMessageData entity = new PushMessageData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PushMessageData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpire(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReserveLong0(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setReserveLong1(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setReserveLong2(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReserveString0(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReserveString1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReserveString2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PushMessageData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
