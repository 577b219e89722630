/*
 * Holds the greenDAO mapping between the ChildSearchHistory entity and the SQLite table
 * CHILD_SEARCH_HISTORY, which has 18 columns. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in both readEntity
 * methods all follow one sequence. Changing any one of them means changing all of them. On insert,
 * bindValues fills a statement and updateKeyAfterInsert copies the new row id back into the
 * entity. On load, readKey and readEntity rebuild entities from a cursor row.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "CHILD_SEARCH_HISTORY".
*/
public class ChildSearchHistoryDao extends AbstractDao<ChildSearchHistory, Long> {

    /**
     * This name is repeated as a literal inside the SQL in createTable and dropTable, so renaming
     * the table means editing all three places.
     */
    public static final String TABLENAME = "CHILD_SEARCH_HISTORY";

    /**
     * Properties of entity ChildSearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is both the column's position in the table and its cursor offset from the
         * start of the entity's columns, and the bind index in bindValues is ordinal + 1. For
         * example, Id is ordinal 0, read at offset + 0 and bound at index 1. Only Id is flagged as
         * the primary key, and its column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer-typed properties are bound with bindLong, widened from int, and read back with
         * getInt; Long-typed ones use getLong. Changing a property's Java type therefore means
         * changing the matching cursor getter in both readEntity methods.
         */
        public final static Property AlbumId = new Property(1, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property AlbumTitle = new Property(2, String.class, "albumTitle", false, "ALBUM_TITLE");
        public final static Property Cid = new Property(3, Long.class, "cid", false, "CID");
        public final static Property Pic_480_660 = new Property(4, String.class, "pic_480_660", false, "PIC_480_660");
        public final static Property Pic_640_480 = new Property(5, String.class, "pic_640_480", false, "PIC_640_480");
        public final static Property PlayCount = new Property(6, Long.class, "playCount", false, "PLAY_COUNT");
        public final static Property PlayOrder = new Property(7, Long.class, "playOrder", false, "PLAY_ORDER");
        public final static Property PlayTimeSecond = new Property(8, Long.class, "playTimeSecond", false, "PLAY_TIME_SECOND");
        public final static Property ShowDate = new Property(9, String.class, "showDate", false, "SHOW_DATE");
        public final static Property TotalEpisode = new Property(10, Long.class, "totalEpisode", false, "TOTAL_EPISODE");
        public final static Property CateCode = new Property(11, String.class, "cateCode", false, "CATE_CODE");
        public final static Property VId = new Property(12, String.class, "vId", false, "V_ID");
        public final static Property TvIsFee = new Property(13, Integer.class, "tvIsFee", false, "TV_IS_FEE");
        public final static Property OttFee = new Property(14, Integer.class, "ottFee", false, "OTT_FEE");
        public final static Property CornerType = new Property(15, Integer.class, "cornerType", false, "CORNER_TYPE");
        public final static Property ClickCount = new Property(16, Integer.class, "clickCount", false, "CLICK_COUNT");
        public final static Property TvType = new Property(17, Integer.class, "tvType", false, "TV_TYPE");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form instead.
     */
    public ChildSearchHistoryDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Called by DaoSession with that session's own copy of the config.
     */
    public ChildSearchHistoryDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins "CREATE TABLE IF NOT EXISTS 'CHILD_SEARCH_HISTORY'
        // (", so a table that already exists is left alone instead of causing an error; with false
        // the clause is empty.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The "_id" column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when an
        // insert leaves it NULL. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "'CHILD_SEARCH_HISTORY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ALBUM_ID' INTEGER," + // 1: albumId
                "'ALBUM_TITLE' TEXT," + // 2: albumTitle
                "'CID' INTEGER," + // 3: cid
                "'PIC_480_660' TEXT," + // 4: pic_480_660
                "'PIC_640_480' TEXT," + // 5: pic_640_480
                "'PLAY_COUNT' INTEGER," + // 6: playCount
                "'PLAY_ORDER' INTEGER," + // 7: playOrder
                "'PLAY_TIME_SECOND' INTEGER," + // 8: playTimeSecond
                "'SHOW_DATE' TEXT," + // 9: showDate
                "'TOTAL_EPISODE' INTEGER," + // 10: totalEpisode
                "'CATE_CODE' TEXT," + // 11: cateCode
                "'V_ID' TEXT," + // 12: vId
                "'TV_IS_FEE' INTEGER," + // 13: tvIsFee
                "'OTT_FEE' INTEGER," + // 14: ottFee
                "'CORNER_TYPE' INTEGER," + // 15: cornerType
                "'CLICK_COUNT' INTEGER," + // 16: clickCount
                "'TV_TYPE' INTEGER);"); // 17: tvType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement is "DROP TABLE IF EXISTS 'CHILD_SEARCH_HISTORY'", which
        // does nothing when the table is absent; with false, dropping a missing table makes SQLite
        // report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHILD_SEARCH_HISTORY'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ChildSearchHistory entity) {
        // The statement can be reused across entities. Clearing first turns every skipped null
        // field into SQL NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so SQLite generates a new key; a non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            // The Integer unboxes to int and widens to long for the binding.
            stmt.bindLong(2, albumId);
        }
 
        String albumTitle = entity.getAlbumTitle();
        if (albumTitle != null) {
            stmt.bindString(3, albumTitle);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(4, cid);
        }
 
        String pic_480_660 = entity.getPic_480_660();
        if (pic_480_660 != null) {
            stmt.bindString(5, pic_480_660);
        }
 
        String pic_640_480 = entity.getPic_640_480();
        if (pic_640_480 != null) {
            stmt.bindString(6, pic_640_480);
        }
 
        Long playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindLong(7, playCount);
        }
 
        Long playOrder = entity.getPlayOrder();
        if (playOrder != null) {
            stmt.bindLong(8, playOrder);
        }
 
        Long playTimeSecond = entity.getPlayTimeSecond();
        if (playTimeSecond != null) {
            stmt.bindLong(9, playTimeSecond);
        }
 
        String showDate = entity.getShowDate();
        if (showDate != null) {
            stmt.bindString(10, showDate);
        }
 
        Long totalEpisode = entity.getTotalEpisode();
        if (totalEpisode != null) {
            stmt.bindLong(11, totalEpisode);
        }
 
        String cateCode = entity.getCateCode();
        if (cateCode != null) {
            stmt.bindString(12, cateCode);
        }
 
        String vId = entity.getVId();
        if (vId != null) {
            stmt.bindString(13, vId);
        }
 
        Integer tvIsFee = entity.getTvIsFee();
        if (tvIsFee != null) {
            stmt.bindLong(14, tvIsFee);
        }
 
        Integer ottFee = entity.getOttFee();
        if (ottFee != null) {
            stmt.bindLong(15, ottFee);
        }
 
        Integer cornerType = entity.getCornerType();
        if (cornerType != null) {
            stmt.bindLong(16, cornerType);
        }
 
        Integer clickCount = entity.getClickCount();
        if (clickCount != null) {
            stmt.bindLong(17, clickCount);
        }
 
        Integer tvType = entity.getTvType();
        if (tvType != null) {
            // Index 18 is TvType's ordinal 17 plus one; this is the last of the 18 parameters.
            stmt.bindLong(18, tvType);
        }
    }

    @Override
    public Long getKey(ChildSearchHistory entity) {
        // A null entity yields a null key instead of throwing; an entity that has not been
        // inserted yet also yields null, through its unset id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // The entity exposes setters for every column, so an existing instance can be refilled in
        // place by the three-argument readEntity.
        return true;
    }
    
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so for offset 3 it is cursor column
        // 3. A NULL there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public Long updateKeyAfterInsert(ChildSearchHistory entity, long rowId) {
        // Copies the row id that SQLite assigned back into the entity, so later updates and
        // deletes through this DAO find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public ChildSearchHistory readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider cursor row. With
        // offset 0, id is column 0 and tvType is column 17; with offset 5 they are columns 5 and
        // 22. Each NULL column becomes a null field instead of 0.
        ChildSearchHistory entity = new ChildSearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // albumTitle
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic_480_660
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pic_640_480
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // playCount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // playOrder
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // playTimeSecond
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // showDate
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // totalEpisode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cateCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // tvIsFee
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // ottFee
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // cornerType
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // clickCount
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // tvType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChildSearchHistory entity, int offset) {
        // Same column mapping as the constructor-based readEntity, but it overwrites all 18 fields
        // of the given instance. A NULL column resets the matching field to null and does not keep
        // the field's old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAlbumTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPic_480_660(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic_640_480(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlayCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPlayOrder(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPlayTimeSecond(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setShowDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTotalEpisode(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCateCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTvIsFee(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOttFee(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCornerType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setClickCount(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTvType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
}
