/*
 * Sets up and checks the stored schema for four tables (PlayHistory, ImageInfo, Collection and
 * SearchHistory) and hands out one shared VodDao. d() builds a callback. Its a() creates the
 * tables and writes a row into room_master_table. Its b() rebuilds the expected column layout of
 * each table and compares it with the description obtained from db for that table name, stopping
 * at the first mismatch. The SQL in a() and the column maps in b() describe the same columns and
 * must change together. c() lists the same table names, h() registers four DAO interfaces with
 * empty lists, and vodDao() builds one VodDaoImpl under a lock and caches it.
 */
package com.cybenia.tv.base_room.data

import com.cybenia.tv.base_room.dao.CollectionDao2
import com.cybenia.tv.base_room.dao.ImageInfoDao
import com.cybenia.tv.base_room.dao.SearchHistoryDao
import com.cybenia.tv.base_room.dao.VodDao
import com.cybenia.tv.base_room.dao.VodDaoImpl
import java.util.Arrays
import java.util.Collections
import t1.h_2
import t1.o_2

/**
 * Fills in the override points of AppVodDatabase; the only state it keeps between calls is the
 * cached _vodDao.
 */
class AppVodDatabase_Impl : AppVodDatabase() {

    @Volatile
    @JvmField
    var _vodDao: VodDaoImpl? = null

    /**
     * Builds the create-and-check callback and passes it, with config.a and config.b, into a
     * y1.c_2.b_2. It returns whatever config.c.a makes of that, unchanged. Nothing is cached here,
     * so each call builds a new callback and a new result.
     */
    override fun d(config: t1.c_2): y1.c_2 {
        // The anonymous object supplies a() and b() below; config itself is also passed to o_2.
        val _openCallback = o_2(config, object : o_2.a_2() {
            // Creates all tables and records the schema identity hash.
            override fun a(db: z1.c_2) {
                // IF NOT EXISTS turns each statement into a no-op when the table is already
                // present. Running a() on a database that has these tables therefore neither fails
                // nor alters their columns, and an older layout would only surface as a mismatch
                // in b().
                db.d("CREATE TABLE IF NOT EXISTS `PlayHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `albumId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `categoryCode` INTEGER NOT NULL, `playUrl` TEXT, `videoHorPic` TEXT, `videoVerPic` TEXT, `tvName` TEXT, `watchTime` INTEGER NOT NULL, `episode` TEXT, `recordTime` INTEGER NOT NULL, `videoOrder` INTEGER NOT NULL, `tvLength` INTEGER NOT NULL, `fee` INTEGER NOT NULL, `ottFee` INTEGER, `cornerType` INTEGER, `passport` TEXT, `commit` INTEGER, `dataType` INTEGER, `reserveredInt1` INTEGER, `reserveredInt2` INTEGER, `reserveredInt3` INTEGER, `reserveredString1` TEXT, `reserveredString2` TEXT, `reserveredString3` TEXT, `audit` INTEGER, `tvSetNow` INTEGER, `tvSets` INTEGER, `tvIsEarly` INTEGER, `useTicket` INTEGER, `paySeparate` INTEGER, `tryVideo` INTEGER NOT NULL, `cateCodeSecond` INTEGER)")
                db.d("CREATE TABLE IF NOT EXISTS `ImageInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `tag` TEXT NOT NULL)")
                // Unlike PlayHistory and ImageInfo, this table and SearchHistory declare no NOT
                // NULL at all, not even on id, and b() mirrors that with false as the last
                // argument of every entry.
                db.d("CREATE TABLE IF NOT EXISTS `Collection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `passport` TEXT, `albumId` INTEGER, `tvName` TEXT, `tvVerPic` TEXT, `tvSets` TEXT, `latestVideoCount` TEXT, `cateCode` INTEGER, `source` INTEGER, `audit` INTEGER, `albumExtendsPic_640_360` TEXT, `ottFee` INTEGER, `tvIsFee` INTEGER, `cornerType` INTEGER, `tvComment` TEXT, `tvDesc` TEXT, `collectionTime` INTEGER, `commit` INTEGER, `tvIsEarly` INTEGER, `useTicket` INTEGER, `paySeparate` INTEGER)")
                db.d("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `albumId` INTEGER, `albumTitle` TEXT, `cid` INTEGER, `pic_480_660` TEXT, `pic_640_480` TEXT, `playCount` INTEGER, `playOrder` INTEGER, `playTimeSecond` INTEGER, `showDate` TEXT, `totalEpisode` INTEGER, `cateCode` TEXT, `vId` TEXT, `tvIsFee` INTEGER, `ottFee` INTEGER, `cornerType` INTEGER, `clickCount` INTEGER, `tvType` INTEGER)")
                // room_master_table is keyed by id. Because the next statement uses INSERT OR
                // REPLACE with a fixed id, running a() again overwrites that row instead of adding
                // a second one.
                db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2cb2450d60b25260fee20f5b2f52052')")
            }

            // Compares every table in the opened database with the expected schema.
            override fun b(db: z1.c_2): o_2.b_2 {
                // Each map's initial capacity equals its table's column count (34 here, then 5, 21
                // and 18), and each key names a column from a(). Each entry repeats the column
                // name and the SQL type from a(). Its last argument is true exactly when a()
                // declares that column NOT NULL: watchTime is INTEGER NOT NULL and ends in true,
                // while playUrl is nullable TEXT and ends in false. Only the id entry starts with
                // 1 instead of 0.
                val _columnsPlayHistory = HashMap<String, v1.a_2.a_3>(34)
                _columnsPlayHistory.put("id", v1.a_2.a_3(1, 1, "id", "INTEGER", null, true))
                _columnsPlayHistory.put("albumId", v1.a_2.a_3(0, 1, "albumId", "INTEGER", null, true))
                _columnsPlayHistory.put("videoId", v1.a_2.a_3(0, 1, "videoId", "INTEGER", null, true))
                _columnsPlayHistory.put("categoryId", v1.a_2.a_3(0, 1, "categoryId", "INTEGER", null, true))
                _columnsPlayHistory.put("categoryCode", v1.a_2.a_3(0, 1, "categoryCode", "INTEGER", null, true))
                _columnsPlayHistory.put("playUrl", v1.a_2.a_3(0, 1, "playUrl", "TEXT", null, false))
                _columnsPlayHistory.put("videoHorPic", v1.a_2.a_3(0, 1, "videoHorPic", "TEXT", null, false))
                _columnsPlayHistory.put("videoVerPic", v1.a_2.a_3(0, 1, "videoVerPic", "TEXT", null, false))
                _columnsPlayHistory.put("tvName", v1.a_2.a_3(0, 1, "tvName", "TEXT", null, false))
                _columnsPlayHistory.put("watchTime", v1.a_2.a_3(0, 1, "watchTime", "INTEGER", null, true))
                _columnsPlayHistory.put("episode", v1.a_2.a_3(0, 1, "episode", "TEXT", null, false))
                _columnsPlayHistory.put("recordTime", v1.a_2.a_3(0, 1, "recordTime", "INTEGER", null, true))
                _columnsPlayHistory.put("videoOrder", v1.a_2.a_3(0, 1, "videoOrder", "INTEGER", null, true))
                _columnsPlayHistory.put("tvLength", v1.a_2.a_3(0, 1, "tvLength", "INTEGER", null, true))
                _columnsPlayHistory.put("fee", v1.a_2.a_3(0, 1, "fee", "INTEGER", null, true))
                _columnsPlayHistory.put("ottFee", v1.a_2.a_3(0, 1, "ottFee", "INTEGER", null, false))
                _columnsPlayHistory.put("cornerType", v1.a_2.a_3(0, 1, "cornerType", "INTEGER", null, false))
                _columnsPlayHistory.put("passport", v1.a_2.a_3(0, 1, "passport", "TEXT", null, false))
                _columnsPlayHistory.put("commit", v1.a_2.a_3(0, 1, "commit", "INTEGER", null, false))
                _columnsPlayHistory.put("dataType", v1.a_2.a_3(0, 1, "dataType", "INTEGER", null, false))
                _columnsPlayHistory.put("reserveredInt1", v1.a_2.a_3(0, 1, "reserveredInt1", "INTEGER", null, false))
                _columnsPlayHistory.put("reserveredInt2", v1.a_2.a_3(0, 1, "reserveredInt2", "INTEGER", null, false))
                _columnsPlayHistory.put("reserveredInt3", v1.a_2.a_3(0, 1, "reserveredInt3", "INTEGER", null, false))
                _columnsPlayHistory.put("reserveredString1", v1.a_2.a_3(0, 1, "reserveredString1", "TEXT", null, false))
                _columnsPlayHistory.put("reserveredString2", v1.a_2.a_3(0, 1, "reserveredString2", "TEXT", null, false))
                _columnsPlayHistory.put("reserveredString3", v1.a_2.a_3(0, 1, "reserveredString3", "TEXT", null, false))
                _columnsPlayHistory.put("audit", v1.a_2.a_3(0, 1, "audit", "INTEGER", null, false))
                _columnsPlayHistory.put("tvSetNow", v1.a_2.a_3(0, 1, "tvSetNow", "INTEGER", null, false))
                _columnsPlayHistory.put("tvSets", v1.a_2.a_3(0, 1, "tvSets", "INTEGER", null, false))
                _columnsPlayHistory.put("tvIsEarly", v1.a_2.a_3(0, 1, "tvIsEarly", "INTEGER", null, false))
                _columnsPlayHistory.put("useTicket", v1.a_2.a_3(0, 1, "useTicket", "INTEGER", null, false))
                _columnsPlayHistory.put("paySeparate", v1.a_2.a_3(0, 1, "paySeparate", "INTEGER", null, false))
                _columnsPlayHistory.put("tryVideo", v1.a_2.a_3(0, 1, "tryVideo", "INTEGER", null, true))
                _columnsPlayHistory.put("cateCodeSecond", v1.a_2.a_3(0, 1, "cateCodeSecond", "INTEGER", null, false))
                // PlayHistory declares no foreign keys or indices, so both sets are empty, and the
                // same holds for the other three tables below.
                val _foreignKeysPlayHistory = HashSet<Nothing>(0)
                val _indicesPlayHistory = HashSet<Nothing>(0)
                val _infoPlayHistory = v1.a_2("PlayHistory", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory)
                // Builds the comparison value from db and the table name; its equality with
                // _infoPlayHistory alone decides whether this table passes.
                val _existingPlayHistory = v1.a_2.a(db, "PlayHistory")
                // At the first table that differs, b() returns false at once, so the later tables
                // are not compared. For example, if PlayHistory differs, ImageInfo, Collection and
                // SearchHistory are never checked.
                if (!_infoPlayHistory.equals(_existingPlayHistory)) {
                    // The message names the table and, in parentheses, its entity class, then
                    // prints the expected and found descriptions one after the other.
                    return o_2.b_2("PlayHistory(com.cybenia.tv.base_room.entity.PlayHistory).\n" +
                            " Expected:\n" + _infoPlayHistory + "\n" +
                            " Found:\n" + _existingPlayHistory, false)
                }
                // Every ImageInfo column is declared NOT NULL in a(), so every entry here ends in
                // true.
                val _columnsImageInfo = HashMap<String, v1.a_2.a_3>(5)
                _columnsImageInfo.put("id", v1.a_2.a_3(1, 1, "id", "INTEGER", null, true))
                _columnsImageInfo.put("url", v1.a_2.a_3(0, 1, "url", "TEXT", null, true))
                _columnsImageInfo.put("duration", v1.a_2.a_3(0, 1, "duration", "INTEGER", null, true))
                _columnsImageInfo.put("size", v1.a_2.a_3(0, 1, "size", "INTEGER", null, true))
                _columnsImageInfo.put("tag", v1.a_2.a_3(0, 1, "tag", "TEXT", null, true))
                val _foreignKeysImageInfo = HashSet<Nothing>(0)
                val _indicesImageInfo = HashSet<Nothing>(0)
                val _infoImageInfo = v1.a_2("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo, _indicesImageInfo)
                val _existingImageInfo = v1.a_2.a(db, "ImageInfo")
                if (!_infoImageInfo.equals(_existingImageInfo)) {
                    return o_2.b_2("ImageInfo(com.cybenia.tv.base_room.entity.ImageInfo).\n" +
                            " Expected:\n" + _infoImageInfo + "\n" +
                            " Found:\n" + _existingImageInfo, false)
                }
                // Here tvSets is TEXT, while PlayHistory's tvSets is INTEGER. Each map must follow
                // its own table's CREATE statement, not a same-named column in another table.
                val _columnsCollection = HashMap<String, v1.a_2.a_3>(21)
                _columnsCollection.put("id", v1.a_2.a_3(1, 1, "id", "INTEGER", null, false))
                _columnsCollection.put("passport", v1.a_2.a_3(0, 1, "passport", "TEXT", null, false))
                _columnsCollection.put("albumId", v1.a_2.a_3(0, 1, "albumId", "INTEGER", null, false))
                _columnsCollection.put("tvName", v1.a_2.a_3(0, 1, "tvName", "TEXT", null, false))
                _columnsCollection.put("tvVerPic", v1.a_2.a_3(0, 1, "tvVerPic", "TEXT", null, false))
                _columnsCollection.put("tvSets", v1.a_2.a_3(0, 1, "tvSets", "TEXT", null, false))
                _columnsCollection.put("latestVideoCount", v1.a_2.a_3(0, 1, "latestVideoCount", "TEXT", null, false))
                _columnsCollection.put("cateCode", v1.a_2.a_3(0, 1, "cateCode", "INTEGER", null, false))
                _columnsCollection.put("source", v1.a_2.a_3(0, 1, "source", "INTEGER", null, false))
                _columnsCollection.put("audit", v1.a_2.a_3(0, 1, "audit", "INTEGER", null, false))
                _columnsCollection.put("albumExtendsPic_640_360", v1.a_2.a_3(0, 1, "albumExtendsPic_640_360", "TEXT", null, false))
                _columnsCollection.put("ottFee", v1.a_2.a_3(0, 1, "ottFee", "INTEGER", null, false))
                _columnsCollection.put("tvIsFee", v1.a_2.a_3(0, 1, "tvIsFee", "INTEGER", null, false))
                _columnsCollection.put("cornerType", v1.a_2.a_3(0, 1, "cornerType", "INTEGER", null, false))
                _columnsCollection.put("tvComment", v1.a_2.a_3(0, 1, "tvComment", "TEXT", null, false))
                _columnsCollection.put("tvDesc", v1.a_2.a_3(0, 1, "tvDesc", "TEXT", null, false))
                _columnsCollection.put("collectionTime", v1.a_2.a_3(0, 1, "collectionTime", "INTEGER", null, false))
                _columnsCollection.put("commit", v1.a_2.a_3(0, 1, "commit", "INTEGER", null, false))
                _columnsCollection.put("tvIsEarly", v1.a_2.a_3(0, 1, "tvIsEarly", "INTEGER", null, false))
                _columnsCollection.put("useTicket", v1.a_2.a_3(0, 1, "useTicket", "INTEGER", null, false))
                _columnsCollection.put("paySeparate", v1.a_2.a_3(0, 1, "paySeparate", "INTEGER", null, false))
                val _foreignKeysCollection = HashSet<Nothing>(0)
                val _indicesCollection = HashSet<Nothing>(0)
                val _infoCollection = v1.a_2("Collection", _columnsCollection, _foreignKeysCollection, _indicesCollection)
                val _existingCollection = v1.a_2.a(db, "Collection")
                if (!_infoCollection.equals(_existingCollection)) {
                    return o_2.b_2("Collection(com.cybenia.tv.base_room.entity.Collection).\n" +
                            " Expected:\n" + _infoCollection + "\n" +
                            " Found:\n" + _existingCollection, false)
                }
                // The same pattern applies here, but cateCode is TEXT, unlike the INTEGER cateCode
                // in Collection.
                val _columnsSearchHistory = HashMap<String, v1.a_2.a_3>(18)
                _columnsSearchHistory.put("id", v1.a_2.a_3(1, 1, "id", "INTEGER", null, false))
                _columnsSearchHistory.put("albumId", v1.a_2.a_3(0, 1, "albumId", "INTEGER", null, false))
                _columnsSearchHistory.put("albumTitle", v1.a_2.a_3(0, 1, "albumTitle", "TEXT", null, false))
                _columnsSearchHistory.put("cid", v1.a_2.a_3(0, 1, "cid", "INTEGER", null, false))
                _columnsSearchHistory.put("pic_480_660", v1.a_2.a_3(0, 1, "pic_480_660", "TEXT", null, false))
                _columnsSearchHistory.put("pic_640_480", v1.a_2.a_3(0, 1, "pic_640_480", "TEXT", null, false))
                _columnsSearchHistory.put("playCount", v1.a_2.a_3(0, 1, "playCount", "INTEGER", null, false))
                _columnsSearchHistory.put("playOrder", v1.a_2.a_3(0, 1, "playOrder", "INTEGER", null, false))
                _columnsSearchHistory.put("playTimeSecond", v1.a_2.a_3(0, 1, "playTimeSecond", "INTEGER", null, false))
                _columnsSearchHistory.put("showDate", v1.a_2.a_3(0, 1, "showDate", "TEXT", null, false))
                _columnsSearchHistory.put("totalEpisode", v1.a_2.a_3(0, 1, "totalEpisode", "INTEGER", null, false))
                _columnsSearchHistory.put("cateCode", v1.a_2.a_3(0, 1, "cateCode", "TEXT", null, false))
                _columnsSearchHistory.put("vId", v1.a_2.a_3(0, 1, "vId", "TEXT", null, false))
                _columnsSearchHistory.put("tvIsFee", v1.a_2.a_3(0, 1, "tvIsFee", "INTEGER", null, false))
                _columnsSearchHistory.put("ottFee", v1.a_2.a_3(0, 1, "ottFee", "INTEGER", null, false))
                _columnsSearchHistory.put("cornerType", v1.a_2.a_3(0, 1, "cornerType", "INTEGER", null, false))
                _columnsSearchHistory.put("clickCount", v1.a_2.a_3(0, 1, "clickCount", "INTEGER", null, false))
                _columnsSearchHistory.put("tvType", v1.a_2.a_3(0, 1, "tvType", "INTEGER", null, false))
                val _foreignKeysSearchHistory = HashSet<Nothing>(0)
                val _indicesSearchHistory = HashSet<Nothing>(0)
                val _infoSearchHistory = v1.a_2("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
                val _existingSearchHistory = v1.a_2.a(db, "SearchHistory")
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return o_2.b_2("SearchHistory(com.cybenia.tv.base_room.entity.SearchHistory).\n" +
                            " Expected:\n" + _infoSearchHistory + "\n" +
                            " Found:\n" + _existingSearchHistory, false)
                }
                // This is reached only when all four tables compare equal; the null message with
                // true is the passing result.
                return o_2.b_2(null, true)
            }
        })
        // Passes config.a and config.b through unchanged, together with the callback built above.
        val _sqliteConfig = y1.c_2.b_2(config.a, config.b, _openCallback)
        val _helper = config.c.a(_sqliteConfig)
        return _helper
    }

    /**
     * Passes this, two empty maps and the same four table names that a() creates, in the same
     * order.
     */
    override fun c(): h_2 {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return h_2(this, _shadowTablesMap, _viewTables, "PlayHistory", "ImageInfo", "Collection", "SearchHistory")
    }

    /**
     * Registers each of the four DAO interfaces with an empty list, building a new map on every
     * call. Only VodDao has an accessor in this class, vodDao() below.
     */
    override fun h(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ImageInfoDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(VodDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(CollectionDao2::class.java, Collections.emptyList())
        _typeConvertersMap.put(SearchHistoryDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns a new, empty set on each call.
     */
    override fun g(): Set<Class<Any>> {
        val _autoMigrationSpecsSet = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Ignores autoMigrationSpecs and always returns an empty list. Arrays.asList gives a
     * fixed-size list, so callers cannot add to it.
     */
    override fun e(autoMigrationSpecs: LinkedHashMap<*, *>): List<u1.a_2> {
        return Arrays.asList(*emptyArray<u1.a_2>())
    }

    // Creates the DAO once, using double-checked locking.
    override fun vodDao(): VodDao {
        // This is the fast path: once the field is set, later calls return it without taking the
        // lock.
        if (_vodDao != null) {
            return _vodDao!!
        } else {
            // Locks on this database instance, so any other code that synchronizes on the same
            // object contends for the same lock.
            synchronized(this) {
                // The second check matters because two threads can both see null at the first
                // check. Only the one that enters the lock first creates the VodDaoImpl; the other
                // finds the field set and returns the same instance.
                if (_vodDao == null) {
                    _vodDao = VodDaoImpl(this)
                }
                // Returns either the instance just created or the one another thread created, and
                // the lock is released as the block is left.
                return _vodDao!!
            }
        }
    }
}
