/*
 * Maps SearchHistory objects to rows of the SQLite table SEARCH_HISTORY through greenDAO's
 * AbstractDao, which calls these overrides when it inserts, loads and refreshes entities. On
 * insert, an entity's fields go into a prepared statement, and the generated row id is then copied
 * back into that entity. On load, cursor rows are turned back into new or existing objects, or
 * into bare keys. Every step relies on one fixed column order, with _id first and TV_TYPE
 * eighteenth. The CREATE TABLE text, the Property ordinals, the bind indices (ordinal plus one)
 * and the cursor offsets (ordinal plus i) all share that order.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {
    /**
     * createTable and dropTable spell the table name out instead of using this constant, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Declared alphabetically, but each Property's first argument is its column ordinal, from 0
     * for _id to 17 for TV_TYPE, matching createTable's column order. The boolean argument marks
     * the primary key and is true only for Id.
     */
    public static class Properties {
        public static final Property AlbumId = new Property(1, Integer.class, "albumId", false, "ALBUM_ID");
        public static final Property AlbumTitle = new Property(2, String.class, "albumTitle", false, "ALBUM_TITLE");
        public static final Property CateCode = new Property(11, String.class, "cateCode", false, "CATE_CODE");
        public static final Property Cid = new Property(3, Long.class, "cid", false, "CID");
        public static final Property ClickCount = new Property(16, Integer.class, "clickCount", false, "CLICK_COUNT");
        public static final Property CornerType = new Property(15, Integer.class, "cornerType", false, "CORNER_TYPE");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property OttFee = new Property(14, Integer.class, "ottFee", false, "OTT_FEE");
        public static final Property Pic_480_660 = new Property(4, String.class, "pic_480_660", false, "PIC_480_660");
        public static final Property Pic_640_480 = new Property(5, String.class, "pic_640_480", false, "PIC_640_480");
        public static final Property PlayCount = new Property(6, Long.class, "playCount", false, "PLAY_COUNT");
        public static final Property PlayOrder = new Property(7, Long.class, "playOrder", false, "PLAY_ORDER");
        public static final Property PlayTimeSecond = new Property(8, Long.class, "playTimeSecond", false, "PLAY_TIME_SECOND");
        public static final Property ShowDate = new Property(9, String.class, "showDate", false, "SHOW_DATE");
        public static final Property TotalEpisode = new Property(10, Long.class, "totalEpisode", false, "TOTAL_EPISODE");
        public static final Property TvIsFee = new Property(13, Integer.class, "tvIsFee", false, "TV_IS_FEE");
        public static final Property TvType = new Property(17, Integer.class, "tvType", false, "TV_TYPE");
        public static final Property VId = new Property(12, String.class, "vId", false, "V_ID");
    }

    /**
     * Both constructors only forward to AbstractDao, and the second also passes the DaoSession on
     * to it.
     */
    public SearchHistoryDao(DaoConfig OralDrmState) {
        super(OralDrmState);
    }

    public SearchHistoryDao(DaoConfig OralDrmState, DaoSession daoSession) {
        super(OralDrmState, daoSession);
    }

    /**
     * When ifNotExists is true, IF NOT EXISTS is added, so calling this again on an existing
     * table is a no-op; when ifNotExists is false, it fails if the table exists.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder("CREATE TABLE ");
        stringBuilder.append(ifNotExists ? "IF NOT EXISTS " : "");
        stringBuilder.append("'SEARCH_HISTORY' (");
        // AUTOINCREMENT makes SQLite give out ids larger than any used before in this table, so
        // ids of deleted rows are not reused. The order of the column definitions that follow
        // fixes the ordinals used by bindValues and readEntity, and inserting a column in the
        // middle would shift every later index.
        stringBuilder.append("'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,");
        stringBuilder.append("'ALBUM_ID' INTEGER,");
        stringBuilder.append("'ALBUM_TITLE' TEXT,");
        stringBuilder.append("'CID' INTEGER,");
        stringBuilder.append("'PIC_480_660' TEXT,");
        stringBuilder.append("'PIC_640_480' TEXT,");
        stringBuilder.append("'PLAY_COUNT' INTEGER,");
        stringBuilder.append("'PLAY_ORDER' INTEGER,");
        stringBuilder.append("'PLAY_TIME_SECOND' INTEGER,");
        stringBuilder.append("'SHOW_DATE' TEXT,");
        stringBuilder.append("'TOTAL_EPISODE' INTEGER,");
        stringBuilder.append("'CATE_CODE' TEXT,");
        stringBuilder.append("'V_ID' TEXT,");
        stringBuilder.append("'TV_IS_FEE' INTEGER,");
        stringBuilder.append("'OTT_FEE' INTEGER,");
        stringBuilder.append("'CORNER_TYPE' INTEGER,");
        stringBuilder.append("'CLICK_COUNT' INTEGER,");
        // No column carries a NOT NULL constraint, so any field may be stored as NULL.
        stringBuilder.append("'TV_TYPE' INTEGER);");
        db.execSQL(stringBuilder.toString());
    }

    /**
     * When ifExists is true, IF EXISTS is added, so dropping a missing table does not fail.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder stringBuilder = new StringBuilder("DROP TABLE ");
        stringBuilder.append(ifExists ? "IF EXISTS " : "");
        // Dropping the table removes every stored search-history row along with it.
        stringBuilder.append("'SEARCH_HISTORY'");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    public void bindValues(SQLiteStatement sQLiteStatement, SearchHistory searchHistory) {
        // clearBindings resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL instead of keeping a value bound earlier to this statement.
        sQLiteStatement.clearBindings();
        Long id = searchHistory.getId();
        // A null id leaves parameter 1 NULL, so SQLite generates the key on insert.
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        // Bind indices are 1-based, one more than the Property ordinal: albumId has ordinal 1 and
        // binds at 2, and tvType has ordinal 17 and binds at 18. Integer fields are widened to
        // long because SQLiteStatement binds integers only as long.
        if (searchHistory.getAlbumId() != null) {
            sQLiteStatement.bindLong(2, (long) searchHistory.getAlbumId().intValue());
        }
        String albumTitle = searchHistory.getAlbumTitle();
        if (albumTitle != null) {
            sQLiteStatement.bindString(3, albumTitle);
        }
        if (searchHistory.getCid() != null) {
            sQLiteStatement.bindLong(4, searchHistory.getCid().longValue());
        }
        String pic_480_660 = searchHistory.getPic_480_660();
        if (pic_480_660 != null) {
            sQLiteStatement.bindString(5, pic_480_660);
        }
        String pic_640_480 = searchHistory.getPic_640_480();
        if (pic_640_480 != null) {
            sQLiteStatement.bindString(6, pic_640_480);
        }
        if (searchHistory.getPlayCount() != null) {
            sQLiteStatement.bindLong(7, searchHistory.getPlayCount().longValue());
        }
        if (searchHistory.getPlayOrder() != null) {
            sQLiteStatement.bindLong(8, searchHistory.getPlayOrder().longValue());
        }
        if (searchHistory.getPlayTimeSecond() != null) {
            sQLiteStatement.bindLong(9, searchHistory.getPlayTimeSecond().longValue());
        }
        String showDate = searchHistory.getShowDate();
        if (showDate != null) {
            sQLiteStatement.bindString(10, showDate);
        }
        if (searchHistory.getTotalEpisode() != null) {
            sQLiteStatement.bindLong(11, searchHistory.getTotalEpisode().longValue());
        }
        String cateCode = searchHistory.getCateCode();
        if (cateCode != null) {
            sQLiteStatement.bindString(12, cateCode);
        }
        String vId = searchHistory.getVId();
        if (vId != null) {
            sQLiteStatement.bindString(13, vId);
        }
        if (searchHistory.getTvIsFee() != null) {
            sQLiteStatement.bindLong(14, (long) searchHistory.getTvIsFee().intValue());
        }
        if (searchHistory.getOttFee() != null) {
            sQLiteStatement.bindLong(15, (long) searchHistory.getOttFee().intValue());
        }
        if (searchHistory.getCornerType() != null) {
            sQLiteStatement.bindLong(16, (long) searchHistory.getCornerType().intValue());
        }
        if (searchHistory.getClickCount() != null) {
            sQLiteStatement.bindLong(17, (long) searchHistory.getClickCount().intValue());
        }
        if (searchHistory.getTvType() != null) {
            sQLiteStatement.bindLong(18, (long) searchHistory.getTvType().intValue());
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose id has not been set.
     */
    @Override
    public Long getKey(SearchHistory searchHistory) {
        return searchHistory != null ? searchHistory.getId() : null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    /**
     * i is the cursor column where this entity's columns begin, so table column k is read at i +
     * k. Each isNull check keeps SQL NULL as Java null, because getInt and getLong cannot return
     * null; for example, a row whose CLICK_COUNT is NULL yields clickCount null rather than 0.
     */
    @Override
    public SearchHistory readEntity(Cursor cursor, int i) {
        // Arguments are read at offsets i+0 through i+17, in the same order as SearchHistory's
        // full constructor parameters.
        return new SearchHistory(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : Integer.valueOf(cursor.getInt(i + 1)), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3)), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : cursor.getString(i + 5), cursor.isNull(i + 6) ? null : Long.valueOf(cursor.getLong(i + 6)), cursor.isNull(i + 7) ? null : Long.valueOf(cursor.getLong(i + 7)), cursor.isNull(i + 8) ? null : Long.valueOf(cursor.getLong(i + 8)), cursor.isNull(i + 9) ? null : cursor.getString(i + 9), cursor.isNull(i + 10) ? null : Long.valueOf(cursor.getLong(i + 10)), cursor.isNull(i + 11) ? null : cursor.getString(i + 11), cursor.isNull(i + 12) ? null : cursor.getString(i + 12), cursor.isNull(i + 13) ? null : Integer.valueOf(cursor.getInt(i + 13)), cursor.isNull(i + 14) ? null : Integer.valueOf(cursor.getInt(i + 14)), cursor.isNull(i + 15) ? null : Integer.valueOf(cursor.getInt(i + 15)), cursor.isNull(i + 16) ? null : Integer.valueOf(cursor.getInt(i + 16)), cursor.isNull(i + 17) ? null : Integer.valueOf(cursor.getInt(i + 17)));
    }

    /**
     * Refills an existing object from the row at offset i and overwrites every field, id included,
     * so a NULL column clears any value the object held before.
     */
    @Override
    public void readEntity(Cursor cursor, SearchHistory searchHistory, int i) {
        // num and str start as null and are replaced only when their columns are non-NULL, which
        // gives vId and tvType the same null-keeping behaviour as the ternaries used for the other
        // fields.
        Integer num = null;
        String str = null;
        searchHistory.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
        searchHistory.setAlbumId(cursor.isNull(i + 1) ? null : Integer.valueOf(cursor.getInt(i + 1)));
        String string = cursor.isNull(i + 2) ? null : cursor.getString(i + 2);
        searchHistory.setAlbumTitle(string);
        Long valueOf = cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3));
        searchHistory.setCid(valueOf);
        string = cursor.isNull(i + 4) ? null : cursor.getString(i + 4);
        searchHistory.setPic_480_660(string);
        string = cursor.isNull(i + 5) ? null : cursor.getString(i + 5);
        searchHistory.setPic_640_480(string);
        Long valueOf2 = cursor.isNull(i + 6) ? null : Long.valueOf(cursor.getLong(i + 6));
        searchHistory.setPlayCount(valueOf2);
        valueOf2 = cursor.isNull(i + 7) ? null : Long.valueOf(cursor.getLong(i + 7));
        searchHistory.setPlayOrder(valueOf2);
        valueOf2 = cursor.isNull(i + 8) ? null : Long.valueOf(cursor.getLong(i + 8));
        searchHistory.setPlayTimeSecond(valueOf2);
        string = cursor.isNull(i + 9) ? null : cursor.getString(i + 9);
        searchHistory.setShowDate(string);
        valueOf2 = cursor.isNull(i + 10) ? null : Long.valueOf(cursor.getLong(i + 10));
        searchHistory.setTotalEpisode(valueOf2);
        string = cursor.isNull(i + 11) ? null : cursor.getString(i + 11);
        searchHistory.setCateCode(string);
        if (!cursor.isNull(i + 12)) {
            str = cursor.getString(i + 12);
        }
        searchHistory.setVId(str);
        Integer valueOf3 = cursor.isNull(i + 13) ? null : Integer.valueOf(cursor.getInt(i + 13));
        searchHistory.setTvIsFee(valueOf3);
        valueOf3 = cursor.isNull(i + 14) ? null : Integer.valueOf(cursor.getInt(i + 14));
        searchHistory.setOttFee(valueOf3);
        valueOf3 = cursor.isNull(i + 15) ? null : Integer.valueOf(cursor.getInt(i + 15));
        searchHistory.setCornerType(valueOf3);
        valueOf3 = cursor.isNull(i + 16) ? null : Integer.valueOf(cursor.getInt(i + 16));
        searchHistory.setClickCount(valueOf3);
        if (!cursor.isNull(i + 17)) {
            num = Integer.valueOf(cursor.getInt(i + 17));
        }
        searchHistory.setTvType(num);
    }

    /**
     * Reads only the _id column at offset i without building an entity, and a NULL there gives a
     * null key.
     */
    @Override
    public Long readKey(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    /**
     * j is the row id produced by the insert. Storing it in the entity makes getKey return it from
     * then on, and the same value is returned as the key.
     */
    @Override
    public Long updateKeyAfterInsert(SearchHistory searchHistory, long j) {
        searchHistory.setId(Long.valueOf(j));
        return Long.valueOf(j);
    }
}
