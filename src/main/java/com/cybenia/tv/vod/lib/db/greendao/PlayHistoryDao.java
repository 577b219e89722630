/*
 * Maps PlayHistory objects to and from rows of the PLAY_HISTORY SQLite table through greenDAO's
 * AbstractDao, with a Long primary key. Properties gives each of the 34 fields an ordinal, and
 * createTable declares the columns in that same order. bindValues writes field n to statement slot
 * n+1, and both readEntity methods read field n from cursor column offset+n, so the three must
 * stay in step. The table must exist, through createTable, before the base class runs statements
 * that use these bindings. After an insert, the base class hands the new row id to
 * updateKeyAfterInsert, which stores it back on the entity so later updates and deletes can find
 * the row.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
* DAO for table "PLAY_HISTORY".
*/
public class PlayHistoryDao extends AbstractDao<PlayHistory, Long> {

    /**
     * The name is also spelled out inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PLAY_HISTORY";

    /**
     * Properties of entity PlayHistory.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the cursor column index relative to offset and one less than
         * the bind index. Id is the only primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlbumId = new Property(1, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property VideoId = new Property(2, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryCode = new Property(4, Integer.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property PlayUrl = new Property(5, String.class, "playUrl", false, "PLAY_URL");
        public final static Property VideoHorPic = new Property(6, String.class, "videoHorPic", false, "VIDEO_HOR_PIC");
        public final static Property VideoVerPic = new Property(7, String.class, "videoVerPic", false, "VIDEO_VER_PIC");
        public final static Property TvName = new Property(8, String.class, "tvName", false, "TV_NAME");
        public final static Property WatchTime = new Property(9, Integer.class, "watchTime", false, "WATCH_TIME");
        public final static Property Episode = new Property(10, String.class, "episode", false, "EPISODE");
        /**
         * RecordTime is a Long that is bound with bindLong and read with getLong, so its value is
         * carried whole rather than narrowed to an int like the Integer fields.
         */
        public final static Property RecordTime = new Property(11, Long.class, "recordTime", false, "RECORD_TIME");
        public final static Property VideoOrder = new Property(12, Integer.class, "videoOrder", false, "VIDEO_ORDER");
        public final static Property TvLength = new Property(13, Integer.class, "tvLength", false, "TV_LENGTH");
        public final static Property Fee = new Property(14, Integer.class, "fee", false, "FEE");
        public final static Property OttFee = new Property(15, Integer.class, "ottFee", false, "OTT_FEE");
        public final static Property CornerType = new Property(16, Integer.class, "cornerType", false, "CORNER_TYPE");
        public final static Property Passport = new Property(17, String.class, "passport", false, "PASSPORT");
        public final static Property IsCommit = new Property(18, Integer.class, "isCommit", false, "IS_COMMIT");
        public final static Property DataType = new Property(19, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property ReserveredInt1 = new Property(20, Integer.class, "reserveredInt1", false, "RESERVERED_INT1");
        public final static Property ReserveredInt2 = new Property(21, Integer.class, "reserveredInt2", false, "RESERVERED_INT2");
        public final static Property ReserveredInt3 = new Property(22, Integer.class, "reserveredInt3", false, "RESERVERED_INT3");
        public final static Property ReserveredString1 = new Property(23, String.class, "reserveredString1", false, "RESERVERED_STRING1");
        public final static Property ReserveredString2 = new Property(24, String.class, "reserveredString2", false, "RESERVERED_STRING2");
        public final static Property ReserveredString3 = new Property(25, String.class, "reserveredString3", false, "RESERVERED_STRING3");
        public final static Property IsAudit = new Property(26, Integer.class, "isAudit", false, "IS_AUDIT");
        public final static Property TvSetNow = new Property(27, Integer.class, "tvSetNow", false, "TV_SET_NOW");
        public final static Property TvSets = new Property(28, Integer.class, "tvSets", false, "TV_SETS");
        public final static Property TvIsEarly = new Property(29, Integer.class, "tvIsEarly", false, "TV_IS_EARLY");
        public final static Property UseTicket = new Property(30, Integer.class, "useTicket", false, "USE_TICKET");
        public final static Property PaySeparate = new Property(31, Integer.class, "paySeparate", false, "PAY_SEPARATE");
        /**
         * Declared Boolean, but it is written from entity.isTryVideo() as 1 or 0 and always read
         * back as a non-null value, so a stored NULL comes back as false.
         */
        public final static Property IsTryVideo = new Property(32, Boolean.class, "isTryVideo", false, "IS_TRYVIDEO");
        public final static Property SecondCategoryCode = new Property(33, Integer.class, "secondCategoryCode", false, "SECOND_CATEGORY_CODE");
    };


    /**
     * Builds the DAO from a configuration alone, without a DaoSession.
     */
    public PlayHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public PlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PLAY_HISTORY"
        // (...), so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because bindValues and
        // readEntity address columns by position. AUTOINCREMENT on _id stops SQLite from reusing
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALBUM_ID\" INTEGER," + // 1: albumId
                "\"VIDEO_ID\" INTEGER," + // 2: videoId
                "\"CATEGORY_ID\" INTEGER," + // 3: categoryId
                "\"CATEGORY_CODE\" INTEGER," + // 4: categoryCode
                "\"PLAY_URL\" TEXT," + // 5: playUrl
                "\"VIDEO_HOR_PIC\" TEXT," + // 6: videoHorPic
                "\"VIDEO_VER_PIC\" TEXT," + // 7: videoVerPic
                "\"TV_NAME\" TEXT," + // 8: tvName
                "\"WATCH_TIME\" INTEGER," + // 9: watchTime
                "\"EPISODE\" TEXT," + // 10: episode
                "\"RECORD_TIME\" INTEGER," + // 11: recordTime
                "\"VIDEO_ORDER\" INTEGER," + // 12: videoOrder
                "\"TV_LENGTH\" INTEGER," + // 13: tvLength
                "\"FEE\" INTEGER," + // 14: fee
                "\"OTT_FEE\" INTEGER," + // 15: ottFee
                "\"CORNER_TYPE\" INTEGER," + // 16: cornerType
                "\"PASSPORT\" TEXT," + // 17: passport
                "\"IS_COMMIT\" INTEGER," + // 18: isCommit
                "\"DATA_TYPE\" INTEGER," + // 19: dataType
                "\"RESERVERED_INT1\" INTEGER," + // 20: reserveredInt1
                "\"RESERVERED_INT2\" INTEGER," + // 21: reserveredInt2
                "\"RESERVERED_INT3\" INTEGER," + // 22: reserveredInt3
                "\"RESERVERED_STRING1\" TEXT," + // 23: reserveredString1
                "\"RESERVERED_STRING2\" TEXT," + // 24: reserveredString2
                "\"RESERVERED_STRING3\" TEXT," + // 25: reserveredString3
                "\"IS_AUDIT\" INTEGER," + // 26: isAudit
                "\"TV_SET_NOW\" INTEGER," + // 27: tvSetNow
                "\"TV_SETS\" INTEGER," + // 28: tvSets
                "\"TV_IS_EARLY\" INTEGER," + // 29: tvIsEarly
                "\"USE_TICKET\" INTEGER," + // 30: useTicket
                "\"PAY_SEPARATE\" INTEGER," + // 31: paySeparate
                "\"IS_TRYVIDEO\" INTEGER," + // 32: isTryVideo
                "\"SECOND_CATEGORY_CODE\" INTEGER);"); // 33: secondCategoryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing. In either case every
        // stored play-history row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement slots for an insert or update. Slot numbers are 1-based, so field
     * ordinal n goes to slot n+1; for example, playUrl has ordinal 5 and binds to slot 6.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PlayHistory entity) {
        // Clearing first matters when the statement is reused for another entity. A null field
        // skips its bind, so without the clear that slot would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(2, albumId);
        }
 
        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(3, videoId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        Integer categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindLong(5, categoryCode);
        }
 
        // Text fields use bindString, so an empty string is stored as text and stays distinct from
        // NULL when read back.
        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(6, playUrl);
        }
 
        String videoHorPic = entity.getVideoHorPic();
        if (videoHorPic != null) {
            stmt.bindString(7, videoHorPic);
        }
 
        String videoVerPic = entity.getVideoVerPic();
        if (videoVerPic != null) {
            stmt.bindString(8, videoVerPic);
        }
 
        String tvName = entity.getTvName();
        if (tvName != null) {
            stmt.bindString(9, tvName);
        }
 
        Integer watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindLong(10, watchTime);
        }
 
        String episode = entity.getEpisode();
        if (episode != null) {
            stmt.bindString(11, episode);
        }
 
        // recordTime is a Long and is bound without any narrowing to int.
        Long recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindLong(12, recordTime);
        }
 
        Integer videoOrder = entity.getVideoOrder();
        if (videoOrder != null) {
            stmt.bindLong(13, videoOrder);
        }
 
        Integer tvLength = entity.getTvLength();
        if (tvLength != null) {
            stmt.bindLong(14, tvLength);
        }
 
        Integer fee = entity.getFee();
        if (fee != null) {
            stmt.bindLong(15, fee);
        }
 
        Integer ottFee = entity.getOttFee();
        if (ottFee != null) {
            stmt.bindLong(16, ottFee);
        }
 
        Integer cornerType = entity.getCornerType();
        if (cornerType != null) {
            stmt.bindLong(17, cornerType);
        }
 
        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(18, passport);
        }
 
        Integer isCommit = entity.getIsCommit();
        if (isCommit != null) {
            stmt.bindLong(19, isCommit);
        }
 
        Integer dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindLong(20, dataType);
        }
 
        Integer reserveredInt1 = entity.getReserveredInt1();
        if (reserveredInt1 != null) {
            stmt.bindLong(21, reserveredInt1);
        }
 
        Integer reserveredInt2 = entity.getReserveredInt2();
        if (reserveredInt2 != null) {
            stmt.bindLong(22, reserveredInt2);
        }
 
        Integer reserveredInt3 = entity.getReserveredInt3();
        if (reserveredInt3 != null) {
            stmt.bindLong(23, reserveredInt3);
        }
 
        String reserveredString1 = entity.getReserveredString1();
        if (reserveredString1 != null) {
            stmt.bindString(24, reserveredString1);
        }
 
        String reserveredString2 = entity.getReserveredString2();
        if (reserveredString2 != null) {
            stmt.bindString(25, reserveredString2);
        }
 
        String reserveredString3 = entity.getReserveredString3();
        if (reserveredString3 != null) {
            stmt.bindString(26, reserveredString3);
        }
 
        Integer isAudit = entity.getIsAudit();
        if (isAudit != null) {
            stmt.bindLong(27, isAudit);
        }
 
        Integer tvSetNow = entity.getTvSetNow();
        if (tvSetNow != null) {
            stmt.bindLong(28, tvSetNow);
        }
 
        Integer tvSets = entity.getTvSets();
        if (tvSets != null) {
            stmt.bindLong(29, tvSets);
        }
 
        Integer tvIsEarly = entity.getTvIsEarly();
        if (tvIsEarly != null) {
            stmt.bindLong(30, tvIsEarly);
        }
 
        Integer useTicket = entity.getUseTicket();
        if (useTicket != null) {
            stmt.bindLong(31, useTicket);
        }
 
        Integer paySeparate = entity.getPaySeparate();
        if (paySeparate != null) {
            stmt.bindLong(32, paySeparate);
        }
 
        // isTryVideo is always bound, as 1 or 0, so rows written here never hold NULL in this
        // column. It uses slot 33 because its ordinal is 32.
        stmt.bindLong(33, entity.isTryVideo() ? 1l: 0l);
 
        // Slot 34 is the last column and matches ordinal 33 in Properties.
        Integer secondCategoryCode = entity.getSecondCategoryCode();
        if (secondCategoryCode != null) {
            stmt.bindLong(34, secondCategoryCode);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose id has never been set.
     */
    @Override
    public Long getKey(PlayHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads only the key column. offset is where this table's columns start in the cursor, so with
     * offset 0 the id is column 0. A NULL id yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Returning true tells AbstractDao that existing PlayHistory objects may be changed in place,
     * which is what the three-argument readEntity does.
     */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row at the cursor's current position. Each isNull check turns a
     * SQL NULL into a null field instead of a default number.
     */
    @Override
    public PlayHistory readEntity(Cursor cursor, int offset) {
        // Arguments are positional in column order, so a swap between two same-typed Integer
        // columns would compile and silently mix fields. isTryVideo is the exception to the null
        // pattern: a NULL or 0 at offset+32 gives false, and any other number gives true.
        PlayHistory entity = new PlayHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // videoId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // categoryCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoHorPic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoVerPic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tvName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // watchTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // episode
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // recordTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // videoOrder
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // tvLength
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // fee
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // ottFee
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // cornerType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // passport
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // isCommit
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // dataType
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // reserveredInt1
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // reserveredInt2
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // reserveredInt3
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // reserveredString1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // reserveredString2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // reserveredString3
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // isAudit
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // tvSetNow
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // tvSets
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // tvIsEarly
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // useTicket
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // paySeparate
            Boolean.valueOf(!cursor.isNull(offset + 32) && cursor.getShort(offset + 32) != 0), // isTryVideo
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33) // secondCategoryCode
        );
        // The entity returned here is not yet tied to any identity scope; the caller decides what
        // to do with it.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, setting a field to null wherever
     * its column is NULL, so none of the entity's earlier values survive.
     */
    @Override
    public void readEntity(Cursor cursor, PlayHistory entity, int offset) {
        // Column offset+0 is the id; a NULL there sets the entity's id to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCategoryCode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPlayUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoHorPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoVerPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTvName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWatchTime(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEpisode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecordTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setVideoOrder(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTvLength(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setFee(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOttFee(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCornerType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPassport(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsCommit(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDataType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setReserveredInt1(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setReserveredInt2(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setReserveredInt3(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setReserveredString1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReserveredString2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReserveredString3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsAudit(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setTvSetNow(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setTvSets(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setTvIsEarly(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setUseTicket(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setPaySeparate(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        // Unlike the other setters, this one never receives null: a NULL or a 0 both become false,
        // and a stored 1 gives true.
        entity.setTryVideo(!cursor.isNull(offset + 32) && cursor.getShort(offset + 32) != 0);
        entity.setSecondCategoryCode(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
     }
    
    /**
     * Called after an insert with the SQLite row id. Because _id is the INTEGER PRIMARY KEY, the
     * row id and the _id value are the same, so storing it on the entity links the object to its
     * row.
     */
    @Override
    public Long updateKeyAfterInsert(PlayHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
}
