/*
 * Maps ChildCollection objects to rows of the CHILD_COLLECTION SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. The static createTable and dropTable run raw DDL, while the
 * instance methods are callbacks the AbstractDao base invokes: bindValues fills insert or update
 * statements, readEntity and readKey turn cursor rows into objects, and updateKeyAfterInsert
 * writes the generated id back. All of them rely on one column order, so the Properties ordinals,
 * the CREATE TABLE column list, the 1-based bind indices and the cursor offsets must change
 * together.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHILD_COLLECTION".
 */
public class ChildCollectionDao extends AbstractDao<ChildCollection, Long> {

    /**
     * Table name for queries; createTable and dropTable repeat this literal rather than using the
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "CHILD_COLLECTION";

    /**
     * Properties of entity ChildCollection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal (column position), Java type, entity field name, a
         * primary-key flag and the SQL column name; only Id is flagged as the key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Passport = new Property(1, String.class, "passport", false, "PASSPORT");
        /**
         * Integer properties are written with bindLong and read back with getInt.
         */
        public final static Property AlbumId = new Property(2, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property AlbumPic_320_180 = new Property(3, String.class, "albumPic_320_180", false, "ALBUM_PIC_320_180");
        public final static Property AlbumPic_480_660 = new Property(4, String.class, "albumPic_480_660", false, "ALBUM_PIC_480_660");
        public final static Property AlbumPic_640_360 = new Property(5, String.class, "albumPic_640_360", false, "ALBUM_PIC_640_360");
        public final static Property CateCode = new Property(6, Integer.class, "cateCode", false, "CATE_CODE");
        public final static Property CategoryId = new Property(7, Integer.class, "categoryId", false, "CATEGORY_ID");
        /**
         * CollectionTime and UpdateTime are Long and read with getLong, so values beyond the int
         * range are kept.
         */
        public final static Property CollectionTime = new Property(8, Long.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property CornerType = new Property(9, Integer.class, "cornerType", false, "CORNER_TYPE");
        public final static Property Fee = new Property(10, Integer.class, "fee", false, "FEE");
        /**
         * LastestVideoCount and OttFee are TEXT columns, so ordering them in a query compares
         * strings: "10" sorts before "9".
         */
        public final static Property LastestVideoCount = new Property(11, String.class, "lastestVideoCount", false, "LASTEST_VIDEO_COUNT");
        public final static Property OttFee = new Property(12, String.class, "ottFee", false, "OTT_FEE");
        public final static Property TvName = new Property(13, String.class, "tvName", false, "TV_NAME");
        public final static Property TvSet = new Property(14, String.class, "tvSet", false, "TV_SET");
        public final static Property TvVerId = new Property(15, Integer.class, "tvVerId", false, "TV_VER_ID");
        public final static Property UpdateTime = new Property(16, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public ChildCollectionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor but also hands the DaoSession to AbstractDao.
     */
    public ChildCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY is an alias of the SQLite rowid, and AUTOINCREMENT keeps ids of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "'CHILD_COLLECTION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PASSPORT' TEXT," + // 1: passport
                "'ALBUM_ID' INTEGER," + // 2: albumId
                "'ALBUM_PIC_320_180' TEXT," + // 3: albumPic_320_180
                "'ALBUM_PIC_480_660' TEXT," + // 4: albumPic_480_660
                "'ALBUM_PIC_640_360' TEXT," + // 5: albumPic_640_360
                "'CATE_CODE' INTEGER," + // 6: cateCode
                "'CATEGORY_ID' INTEGER," + // 7: categoryId
                "'COLLECTION_TIME' INTEGER," + // 8: collectionTime
                "'CORNER_TYPE' INTEGER," + // 9: cornerType
                "'FEE' INTEGER," + // 10: fee
                "'LASTEST_VIDEO_COUNT' TEXT," + // 11: lastestVideoCount
                "'OTT_FEE' TEXT," + // 12: ottFee
                "'TV_NAME' TEXT," + // 13: tvName
                "'TV_SET' TEXT," + // 14: tvSet
                "'TV_VER_ID' INTEGER," + // 15: tvVerId
                "'UPDATE_TIME' INTEGER);"); // 16: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw; either way all stored rows are
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHILD_COLLECTION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ChildCollection entity) {
        // The statement is reused across entities and null fields are simply not bound, so without
        // clearing, a null field would inherit the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the column gets NULL and SQLite assigns the next
        // autoincrement value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String passport = entity.getPassport();
        if (passport != null) {
            stmt.bindString(2, passport);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            // Bind indices are 1-based, one above the Property ordinal: albumId (ordinal 2) binds
            // at 3, updateTime (ordinal 16) at 17.
            stmt.bindLong(3, albumId);
        }
 
        String albumPic_320_180 = entity.getAlbumPic_320_180();
        if (albumPic_320_180 != null) {
            stmt.bindString(4, albumPic_320_180);
        }
 
        String albumPic_480_660 = entity.getAlbumPic_480_660();
        if (albumPic_480_660 != null) {
            stmt.bindString(5, albumPic_480_660);
        }
 
        String albumPic_640_360 = entity.getAlbumPic_640_360();
        if (albumPic_640_360 != null) {
            stmt.bindString(6, albumPic_640_360);
        }
 
        Integer cateCode = entity.getCateCode();
        if (cateCode != null) {
            stmt.bindLong(7, cateCode);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(8, categoryId);
        }
 
        Long collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindLong(9, collectionTime);
        }
 
        Integer cornerType = entity.getCornerType();
        if (cornerType != null) {
            stmt.bindLong(10, cornerType);
        }
 
        Integer fee = entity.getFee();
        if (fee != null) {
            stmt.bindLong(11, fee);
        }
 
        String lastestVideoCount = entity.getLastestVideoCount();
        if (lastestVideoCount != null) {
            stmt.bindString(12, lastestVideoCount);
        }
 
        String ottFee = entity.getOttFee();
        if (ottFee != null) {
            stmt.bindString(13, ottFee);
        }
 
        String tvName = entity.getTvName();
        if (tvName != null) {
            stmt.bindString(14, tvName);
        }
 
        String tvSet = entity.getTvSet();
        if (tvSet != null) {
            stmt.bindString(15, tvSet);
        }
 
        Integer tvVerId = entity.getTvVerId();
        if (tvVerId != null) {
            stmt.bindLong(16, tvVerId);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(17, updateTime);
        }
    }

    @Override
    public Long getKey(ChildCollection entity) {
        // A null entity yields a null key rather than a NullPointerException; an entity whose id
        // was never set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // True tells AbstractDao that existing ChildCollection instances may be refilled in place,
        // which the three-argument readEntity does.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public ChildCollection readEntity(Cursor cursor, int offset) {
        // Columns start at offset, which is non-zero when these columns follow others in a cursor.
        // Each is checked with isNull first because getInt or getLong return 0 for NULL, which
        // would turn a missing value into a real zero.
        ChildCollection entity = new ChildCollection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // passport
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // albumId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // albumPic_320_180
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // albumPic_480_660
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // albumPic_640_360
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // cateCode
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // categoryId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // collectionTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // cornerType
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fee
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastestVideoCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ottFee
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tvName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tvSet
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // tvVerId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChildCollection entity, int offset) {
        // Overwrites every field of the given instance, id included; NULL columns set the field to
        // null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassport(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlbumId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAlbumPic_320_180(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbumPic_480_660(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbumPic_640_360(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCateCode(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCollectionTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCornerType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFee(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLastestVideoCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOttFee(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTvName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTvSet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTvVerId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUpdateTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ChildCollection entity, long rowId) {
        // rowId is the id SQLite gave the new row, equal to _id since that column aliases the
        // rowid; for example, inserting with a null id when 4 is the highest id ever used yields
        // 5, stored in the entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0, since _id has ordinal 0, returning null for NULL
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
