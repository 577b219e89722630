/*
 * Maps ChildPlayHistory entities to rows of the CHILD_PLAY_HISTORY SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared statement. readKey and the two readEntity methods turn cursor rows back into
 * entities, and updateKeyAfterInsert stores the new row id. All of these depend on one column
 * order, fixed by the Properties ordinals and the CREATE TABLE column list, so the 26 columns must
 * keep the same sequence everywhere; a null field is stored as SQL NULL and read back as null.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "CHILD_PLAY_HISTORY".
*/
public class ChildPlayHistoryDao extends AbstractDao<ChildPlayHistory, Long> {

    /**
     * The constant holds the bare table name, but createTable and dropTable write the same name as
     * quoted literals, so a rename has to be made in the constant and in both SQL strings.
     */
    public static final String TABLENAME = "CHILD_PLAY_HISTORY";

    /**
     * Properties of entity ChildPlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, an entity field name, a primary-key flag
         * and a column name. Only Id is flagged as the key, and its column "_id" is the one
         * createTable declares INTEGER PRIMARY KEY AUTOINCREMENT. The ordinal is the column's
         * position: bindValues binds it at ordinal + 1, and readEntity reads it at offset +
         * ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlbumId = new Property(1, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property CategoryId = new Property(2, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryCode = new Property(3, Integer.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CornerType = new Property(4, Integer.class, "cornerType", false, "CORNER_TYPE");
        public final static Property Episode = new Property(5, String.class, "episode", false, "EPISODE");
        public final static Property Fee = new Property(6, Integer.class, "fee", false, "FEE");
        public final static Property OttFee = new Property(7, Integer.class, "ottFee", false, "OTT_FEE");
        public final static Property Passport = new Property(8, String.class, "passport", false, "PASSPORT");
        /**
         * RecordTime and UpdateTime are the only Long properties besides Id, so they are the only
         * non-key columns read with getLong; the other numeric columns are Integer and read with
         * getInt.
         */
        public final static Property RecordTime = new Property(9, Long.class, "recordTime", false, "RECORD_TIME");
        public final static Property TvLength = new Property(10, Integer.class, "tvLength", false, "TV_LENGTH");
        public final static Property TvName = new Property(11, String.class, "tvName", false, "TV_NAME");
        public final static Property UpdateTime = new Property(12, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property VideoHorPic = new Property(13, String.class, "videoHorPic", false, "VIDEO_HOR_PIC");
        public final static Property VideoId = new Property(14, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property VideoOrder = new Property(15, Integer.class, "videoOrder", false, "VIDEO_ORDER");
        public final static Property VideoVerPic = new Property(16, String.class, "videoVerPic", false, "VIDEO_VER_PIC");
        public final static Property WatchTime = new Property(17, Integer.class, "watchTime", false, "WATCH_TIME");
        public final static Property DataType = new Property(18, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property IsCommit = new Property(19, Integer.class, "isCommit", false, "IS_COMMIT");
        public final static Property IsAudit = new Property(20, Integer.class, "isAudit", false, "IS_AUDIT");
        public final static Property TvSetNow = new Property(21, Integer.class, "tvSetNow", false, "TV_SET_NOW");
        public final static Property TvSets = new Property(22, Integer.class, "tvSets", false, "TV_SETS");
        public final static Property TvIsEarly = new Property(23, Integer.class, "tvIsEarly", false, "TV_IS_EARLY");
        public final static Property UseTicket = new Property(24, Integer.class, "useTicket", false, "USE_TICKET");
        public final static Property PaySeparate = new Property(25, Integer.class, "paySeparate", false, "PAY_SEPARATE");
    }


    /**
     * Takes the config that holds this table's metadata, without a session; the two-argument form
     * below also passes the DaoSession on to AbstractDao.
     */
    public ChildPlayHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ChildPlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals shown in the trailing comments,
        // because readEntity reads by position and bindValues binds by position; every non-key
        // column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"CHILD_PLAY_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALBUM_ID\" INTEGER," + // 1: albumId
                "\"CATEGORY_ID\" INTEGER," + // 2: categoryId
                "\"CATEGORY_CODE\" INTEGER," + // 3: categoryCode
                "\"CORNER_TYPE\" INTEGER," + // 4: cornerType
                "\"EPISODE\" TEXT," + // 5: episode
                "\"FEE\" INTEGER," + // 6: fee
                "\"OTT_FEE\" INTEGER," + // 7: ottFee
                "\"PASSPORT\" TEXT," + // 8: passport
                "\"RECORD_TIME\" INTEGER," + // 9: recordTime
                "\"TV_LENGTH\" INTEGER," + // 10: tvLength
                "\"TV_NAME\" TEXT," + // 11: tvName
                "\"UPDATE_TIME\" INTEGER," + // 12: updateTime
                "\"VIDEO_HOR_PIC\" TEXT," + // 13: videoHorPic
                "\"VIDEO_ID\" INTEGER," + // 14: videoId
                "\"VIDEO_ORDER\" INTEGER," + // 15: videoOrder
                "\"VIDEO_VER_PIC\" TEXT," + // 16: videoVerPic
                "\"WATCH_TIME\" INTEGER," + // 17: watchTime
                "\"DATA_TYPE\" INTEGER," + // 18: dataType
                "\"IS_COMMIT\" INTEGER," + // 19: isCommit
                "\"IS_AUDIT\" INTEGER," + // 20: isAudit
                "\"TV_SET_NOW\" INTEGER," + // 21: tvSetNow
                "\"TV_SETS\" INTEGER," + // 22: tvSets
                "\"TV_IS_EARLY\" INTEGER," + // 23: tvIsEarly
                "\"USE_TICKET\" INTEGER," + // 24: useTicket
                "\"PAY_SEPARATE\" INTEGER);"); // 25: paySeparate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHILD_PLAY_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ChildPlayHistory entity) {
        // The same compiled statement can be reused across entities, so earlier values are cleared
        // first; a field left null below then stays unbound, which SQLite stores as NULL rather
        // than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so on insert the AUTOINCREMENT key column gets
        // NULL and SQLite assigns the next row id, which updateKeyAfterInsert then copies into the
        // entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            // Integer values are widened to long for bindLong; the parameter index is the Property
            // ordinal plus one, so AlbumId, with ordinal 1, binds at 2.
            stmt.bindLong(2, albumId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
 
        Integer categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindLong(4, categoryCode);
        }
 
        Integer cornerType = entity.getCornerType();
        if (cornerType != null) {
            stmt.bindLong(5, cornerType);
        }
 
        // Text columns use bindString; an empty string is bound as it is and reads back as an
        // empty string, not as NULL.
        String episode = entity.getEpisode();
        if (episode != null) {
            stmt.bindString(6, episode);
        }
 
        Integer fee = entity.getFee();
        if (fee != null) {
            stmt.bindLong(7, fee);
        }
 
        Integer ottFee = entity.getOttFee();
        if (ottFee != null) {
            stmt.bindLong(8, ottFee);
        }
 
        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(9, passport);
        }
 
        Long recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindLong(10, recordTime);
        }
 
        Integer tvLength = entity.getTvLength();
        if (tvLength != null) {
            stmt.bindLong(11, tvLength);
        }
 
        String tvName = entity.getTvName();
        if (tvName != null) {
            stmt.bindString(12, tvName);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(13, updateTime);
        }
 
        String videoHorPic = entity.getVideoHorPic();
        if (videoHorPic != null) {
            stmt.bindString(14, videoHorPic);
        }
 
        Integer videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindLong(15, videoId);
        }
 
        Integer videoOrder = entity.getVideoOrder();
        if (videoOrder != null) {
            stmt.bindLong(16, videoOrder);
        }
 
        String videoVerPic = entity.getVideoVerPic();
        if (videoVerPic != null) {
            stmt.bindString(17, videoVerPic);
        }
 
        Integer watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindLong(18, watchTime);
        }
 
        Integer dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindLong(19, dataType);
        }
 
        Integer isCommit = entity.getIsCommit();
        if (isCommit != null) {
            stmt.bindLong(20, isCommit);
        }
 
        Integer isAudit = entity.getIsAudit();
        if (isAudit != null) {
            stmt.bindLong(21, isAudit);
        }
 
        Integer tvSetNow = entity.getTvSetNow();
        if (tvSetNow != null) {
            stmt.bindLong(22, tvSetNow);
        }
 
        Integer tvSets = entity.getTvSets();
        if (tvSets != null) {
            stmt.bindLong(23, tvSets);
        }
 
        Integer tvIsEarly = entity.getTvIsEarly();
        if (tvIsEarly != null) {
            stmt.bindLong(24, tvIsEarly);
        }
 
        Integer useTicket = entity.getUseTicket();
        if (useTicket != null) {
            stmt.bindLong(25, useTicket);
        }
 
        Integer paySeparate = entity.getPaySeparate();
        if (paySeparate != null) {
            // PaySeparate has ordinal 25, so it binds the last parameter, 26, matching the 26
            // columns in createTable.
            stmt.bindLong(26, paySeparate);
        }
    }

    @Override
    public Long getKey(ChildPlayHistory entity) {
        // A null entity yields a null key rather than an exception; an entity that has not been
        // inserted also yields null, because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity's instances may be changed in place,
        // as readEntity(cursor, entity, offset) and updateKeyAfterInsert do.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, which is not zero when the
        // query returns other columns before these; the key sits at offset + 0, and a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChildPlayHistory readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-argument constructor, whose parameter order must match
        // the column order. Each column is checked with isNull so that SQL NULL becomes a null
        // wrapper instead of 0; for example, with offset 3, watchTime (ordinal 17) is read from
        // cursor column 20.
        ChildPlayHistory entity = new ChildPlayHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // cornerType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // episode
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // fee
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ottFee
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // passport
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // recordTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // tvLength
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tvName
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // updateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoHorPic
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // videoId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // videoOrder
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // videoVerPic
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // watchTime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // dataType
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isCommit
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // isAudit
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // tvSetNow
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // tvSets
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // tvIsEarly
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // useTicket
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25) // paySeparate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChildPlayHistory entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting a field to null
        // where its column is NULL, so none of the instance's previous values remain.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCornerType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEpisode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFee(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOttFee(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPassport(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRecordTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTvLength(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTvName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setVideoHorPic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVideoOrder(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setVideoVerPic(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWatchTime(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDataType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsCommit(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIsAudit(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setTvSetNow(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setTvSets(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setTvIsEarly(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setUseTicket(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        // The last column read is offset + 25, so one row of this entity spans 26 cursor columns
        // starting at offset.
        entity.setPaySeparate(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
     }
    
    @Override
    public Long updateKeyAfterInsert(ChildPlayHistory entity, long rowId) {
        // rowId is SQLite's rowid for the inserted row; because _id is declared INTEGER PRIMARY
        // KEY it holds the same value, so the entity now carries its stored key.
        entity.setId(rowId);
        // Returning the same value hands AbstractDao the new key for this entity after the insert.
        return rowId;
    }
}
