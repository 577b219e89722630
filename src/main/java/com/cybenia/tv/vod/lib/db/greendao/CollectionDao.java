/*
 * Maps Collection entities to rows of the COLLECTION table for greenDAO's AbstractDao, which
 * handles the generic insert, query, update and delete work. Writing goes through bindValues,
 * which puts each entity field into a 1-based statement slot. Reading goes through the two
 * readEntity methods and readKey, which take each field from the cursor at offset plus its 0-based
 * column index. The Properties ordinals, the column order in createTable, the bind slots and the
 * cursor indexes form one mapping, and they must change together or fields land in the wrong
 * columns. The primary key is "_id": SQLite assigns it on insert, and updateKeyAfterInsert copies
 * it back into the entity.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COLLECTION".
*/
public class CollectionDao extends AbstractDao<Collection, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "COLLECTION";

    /**
     * Properties of entity Collection.
    */
    public static class Properties {
        /**
         * The first argument is the column position and the last is the SQL column name. Only Id
         * has the primary-key flag set, and it maps to "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Passport = new Property(1, String.class, "passport", false, "PASSPORT");
        public final static Property AlbumId = new Property(2, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property TvName = new Property(3, String.class, "tvName", false, "TV_NAME");
        public final static Property TvVerPic = new Property(4, String.class, "tvVerPic", false, "TV_VER_PIC");
        public final static Property TvSets = new Property(5, String.class, "tvSets", false, "TV_SETS");
        public final static Property LatestVideoCount = new Property(6, String.class, "latestVideoCount", false, "LATEST_VIDEO_COUNT");
        public final static Property CateCode = new Property(7, Integer.class, "cateCode", false, "CATE_CODE");
        public final static Property Source = new Property(8, Integer.class, "source", false, "SOURCE");
        public final static Property IsAudit = new Property(9, Integer.class, "isAudit", false, "IS_AUDIT");
        public final static Property AlbumExtendsPic_640_360 = new Property(10, String.class, "albumExtendsPic_640_360", false, "ALBUM_EXTENDS_PIC_640_360");
        public final static Property OttFee = new Property(11, Integer.class, "ottFee", false, "OTT_FEE");
        public final static Property TvIsFee = new Property(12, Integer.class, "tvIsFee", false, "TV_IS_FEE");
        public final static Property CornerType = new Property(13, Integer.class, "cornerType", false, "CORNER_TYPE");
        public final static Property TvComment = new Property(14, String.class, "tvComment", false, "TV_COMMENT");
        public final static Property TvDesc = new Property(15, String.class, "tvDesc", false, "TV_DESC");
        /**
         * Unlike most numeric fields here, this one is a Long, so it is bound and read with long
         * accessors and not narrowed to int.
         */
        public final static Property CollectionTime = new Property(16, Long.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property IsCommit = new Property(17, Integer.class, "isCommit", false, "IS_COMMIT");
        public final static Property TvIsEarly = new Property(18, Integer.class, "tvIsEarly", false, "TV_IS_EARLY");
        public final static Property UseTicket = new Property(19, Integer.class, "useTicket", false, "USE_TICKET");
        public final static Property PaySeparate = new Property(20, Integer.class, "paySeparate", false, "PAY_SEPARATE");
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public CollectionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to the base DAO along with the config.
     */
    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes a no-op on an existing table instead of
        // failing. DaoMaster.OpenHelper.onCreate passes false because a new database has no tables
        // yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes positions 0 to 20, which bindValues (as position + 1) and
        // readEntity (as offset + position) rely on. AUTOINCREMENT on "_id" keeps SQLite from
        // reusing the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PASSPORT\" TEXT," + // 1: passport
                "\"ALBUM_ID\" INTEGER," + // 2: albumId
                "\"TV_NAME\" TEXT," + // 3: tvName
                "\"TV_VER_PIC\" TEXT," + // 4: tvVerPic
                "\"TV_SETS\" TEXT," + // 5: tvSets
                "\"LATEST_VIDEO_COUNT\" TEXT," + // 6: latestVideoCount
                "\"CATE_CODE\" INTEGER," + // 7: cateCode
                "\"SOURCE\" INTEGER," + // 8: source
                "\"IS_AUDIT\" INTEGER," + // 9: isAudit
                "\"ALBUM_EXTENDS_PIC_640_360\" TEXT," + // 10: albumExtendsPic_640_360
                "\"OTT_FEE\" INTEGER," + // 11: ottFee
                "\"TV_IS_FEE\" INTEGER," + // 12: tvIsFee
                "\"CORNER_TYPE\" INTEGER," + // 13: cornerType
                "\"TV_COMMENT\" TEXT," + // 14: tvComment
                "\"TV_DESC\" TEXT," + // 15: tvDesc
                "\"COLLECTION_TIME\" INTEGER," + // 16: collectionTime
                "\"IS_COMMIT\" INTEGER," + // 17: isCommit
                "\"TV_IS_EARLY\" INTEGER," + // 18: tvIsEarly
                "\"USE_TICKET\" INTEGER," + // 19: useTicket
                "\"PAY_SEPARATE\" INTEGER);"); // 20: paySeparate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets the base DAO update existing rows of this entity type.
        return true;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, Collection entity) {
        // The statement object can be reused across entities. A null field skips its bind call, so
        // without clearing, the previous entity's value would stay in that slot. After clearing,
        // every skipped slot binds SQL NULL.
        stmt.clearBindings();
 
        // Each slot is the property ordinal plus one, because SQLite parameters are 1-based. For
        // example, id with ordinal 0 goes to slot 1, and paySeparate with ordinal 20 goes to slot
        // 21.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL. On insert, SQLite then assigns a new key for the
            // INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }
 
        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(2, passport);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            // The Integer is widened to long for bindLong. readEntity reads it back with getInt.
            stmt.bindLong(3, albumId);
        }
 
        String tvName = entity.getTvName();
        if (tvName != null) {
            stmt.bindString(4, tvName);
        }
 
        String tvVerPic = entity.getTvVerPic();
        if (tvVerPic != null) {
            stmt.bindString(5, tvVerPic);
        }
 
        String tvSets = entity.getTvSets();
        if (tvSets != null) {
            stmt.bindString(6, tvSets);
        }
 
        String latestVideoCount = entity.getLatestVideoCount();
        if (latestVideoCount != null) {
            stmt.bindString(7, latestVideoCount);
        }
 
        Integer cateCode = entity.getCateCode();
        if (cateCode != null) {
            stmt.bindLong(8, cateCode);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(9, source);
        }
 
        Integer isAudit = entity.getIsAudit();
        if (isAudit != null) {
            stmt.bindLong(10, isAudit);
        }
 
        String albumExtendsPic_640_360 = entity.getAlbumExtendsPic_640_360();
        if (albumExtendsPic_640_360 != null) {
            stmt.bindString(11, albumExtendsPic_640_360);
        }
 
        Integer ottFee = entity.getOttFee();
        if (ottFee != null) {
            stmt.bindLong(12, ottFee);
        }
 
        Integer tvIsFee = entity.getTvIsFee();
        if (tvIsFee != null) {
            stmt.bindLong(13, tvIsFee);
        }
 
        Integer cornerType = entity.getCornerType();
        if (cornerType != null) {
            stmt.bindLong(14, cornerType);
        }
 
        String tvComment = entity.getTvComment();
        if (tvComment != null) {
            stmt.bindString(15, tvComment);
        }
 
        String tvDesc = entity.getTvDesc();
        if (tvDesc != null) {
            stmt.bindString(16, tvDesc);
        }
 
        Long collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            // The Long is bound unchanged, so values outside the int range keep their full width.
            stmt.bindLong(17, collectionTime);
        }
 
        Integer isCommit = entity.getIsCommit();
        if (isCommit != null) {
            stmt.bindLong(18, isCommit);
        }
 
        Integer tvIsEarly = entity.getTvIsEarly();
        if (tvIsEarly != null) {
            stmt.bindLong(19, tvIsEarly);
        }
 
        Integer useTicket = entity.getUseTicket();
        if (useTicket != null) {
            stmt.bindLong(20, useTicket);
        }
 
        Integer paySeparate = entity.getPaySeparate();
        if (paySeparate != null) {
            stmt.bindLong(21, paySeparate);
        }
    }

    @Override
    public Long getKey(Collection entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, and the key sits at offset
        // + 0. Checking isNull first returns null for a NULL key instead of the 0 that getLong
        // would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Collection readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. Each isNull check keeps SQL NULL as
        // Java null, since getInt and getLong return 0 for NULL. For example, a NULL ALBUM_ID
        // gives albumId null, not 0.
        Collection entity = new Collection(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // passport
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // albumId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tvName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tvVerPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tvSets
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // latestVideoCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // cateCode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isAudit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // albumExtendsPic_640_360
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ottFee
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // tvIsFee
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // cornerType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tvComment
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tvDesc
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // collectionTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // isCommit
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // tvIsEarly
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // useTicket
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // paySeparate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Collection entity, int offset) {
        // Fills an existing entity instead of building a new one, using the same column-to-field
        // mapping as the constructor-based readEntity. The two methods must be edited together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassport(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlbumId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTvName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTvVerPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTvSets(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatestVideoCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCateCode(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsAudit(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAlbumExtendsPic_640_360(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOttFee(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTvIsFee(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCornerType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTvComment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTvDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCollectionTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setIsCommit(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTvIsEarly(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUseTicket(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // paySeparate is the last column at offset + 20, so the cursor must hold at least offset +
        // 21 columns.
        entity.setPaySeparate(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    @Override
    public Long updateKeyAfterInsert(Collection entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Writing it into the entity makes later
        // getKey calls return it, and the return value is used as the key.
        entity.setId(rowId);
        return rowId;
    }
}
