package com.cybenia.tv.base_room.data

import android.content.Context
import dao.ImageInfoDao
import dao.ImageInfoDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import p1.h_2
import p1.m_2
import t1.c_2

class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so one ImageInfoDao_Impl is built on first access and
   * then shared by every getImageInfoDao call.
   */
  private val _imageInfoDao: Lazy<ImageInfoDao> = lazy {
    ImageInfoDao_Impl(this)
  }

  public override fun c(): h_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // ImageInfo is the only table name passed, and both maps are empty.
    return h_2(this, _shadowTablesMap, _viewTables, "ImageInfo")
  }

  public override fun d(config: p1.c_2): c_2 {
    val _openCallback: m_2 = m_2(config, object : m_2.a_2() {
      // Returns m_2.b_2 with a null message and true when the found schema equals the expected
      // one; otherwise it returns a message holding both descriptions and false.
      override fun a(db: u1.c_2): m_2.b_2 {
        // Expected schema: five columns, all not-null with no default. id is INTEGER at primary
        // key position 1, the slot the found side fills from pk, and every other column is at 0.
        // There are no foreign keys and no indices.
        val _columnsImageInfo: HashMap<String, r1.a_2.a_3> = HashMap<String, r1.a_2.a_3>(5)
        _columnsImageInfo.put("id", r1.a_2.a_3(1, 1, "id", "INTEGER", null, true))
        _columnsImageInfo.put("url", r1.a_2.a_3(0, 1, "url", "TEXT", null, true))
        _columnsImageInfo.put("duration", r1.a_2.a_3(0, 1, "duration", "INTEGER", null, true))
        _columnsImageInfo.put("size", r1.a_2.a_3(0, 1, "size", "INTEGER", null, true))
        _columnsImageInfo.put("tag", r1.a_2.a_3(0, 1, "tag", "TEXT", null, true))
        val _foreignKeysImageInfo: HashSet<r1.a_2.b_2> = HashSet<r1.a_2.b_2>(0)
        val _indicesImageInfo: HashSet<r1.a_2.d_2> = HashSet<r1.a_2.d_2>(0)
        val _infoImageInfo: r1.a_2 = r1.a_2(_columnsImageInfo, _foreignKeysImageInfo, _indicesImageInfo)

        // Read the schema of the table as it currently exists in the database.
        val _existingColumns: Map<String, r1.a_2.a_3> = db.e("PRAGMA table_info(`ImageInfo`)").use { cursor ->
          if (cursor.columnCount <= 0) {
            emptyMap()
          } else {
            val nameIndex = cursor.getColumnIndex("name")
            val typeIndex = cursor.getColumnIndex("type")
            val notNullIndex = cursor.getColumnIndex("notnull")
            val pkIndex = cursor.getColumnIndex("pk")
            val defaultValueIndex = cursor.getColumnIndex("dflt_value")
            buildMap<String, r1.a_2.a_3> {
              while (cursor.moveToNext()) {
                val name: String = cursor.getString(nameIndex)
                val type: String = cursor.getString(typeIndex)
                // Each table_info row describes one column; notnull comes back as an integer, so
                // any non-zero value counts as true.
                val notNull = cursor.getInt(notNullIndex) != 0
                val primaryKeyPosition = cursor.getInt(pkIndex)
                val defaultValue = cursor.getString(defaultValueIndex)
                // pk is the column's 1-based place in the primary key, or 0 when it is not part of
                // it; the second argument here is 2 where the expected columns pass 1.
                put(name, r1.a_2.a_3(primaryKeyPosition, 2, name, type, defaultValue, notNull))
              }
            }
          }
        }

        val _existingForeignKeys: Set<r1.a_2.b_2> = db.e("PRAGMA foreign_key_list(`ImageInfo`)").use { cursor ->
          val idIndex = cursor.getColumnIndex("id")
          val seqIndex = cursor.getColumnIndex("seq")
          val tableIndex = cursor.getColumnIndex("table")
          val onDeleteIndex = cursor.getColumnIndex("on_delete")
          val onUpdateIndex = cursor.getColumnIndex("on_update")
          val idColumnIndex = cursor.getColumnIndex("id")
          val seqColumnIndex = cursor.getColumnIndex("seq")
          val fromColumnIndex = cursor.getColumnIndex("from")
          val toColumnIndex = cursor.getColumnIndex("to")
          // First pass collects every foreign_key_list row, one row per referencing column, and
          // sorts them so that multi-column keys can be rebuilt from the sorted list.
          val ordered: List<r1.a_2.c_2> = buildList<r1.a_2.c_2> {
            while (cursor.moveToNext()) {
              val id = cursor.getInt(idColumnIndex)
              val seq = cursor.getInt(seqColumnIndex)
              val from: String = cursor.getString(fromColumnIndex)
              val to: String = cursor.getString(toColumnIndex)
              add(r1.a_2.c_2(id, seq, from, to))
            }
          }.sorted()
          // Rewinds to before the first row so the second pass reads the same rows again; without
          // this, moveToNext would return false at once and the set would be empty.
          cursor.moveToPosition(-1)
          buildSet<r1.a_2.b_2> {
            while (cursor.moveToNext()) {
              // Only the seq 0 row starts a key, so a key spanning several columns is added once.
              // Example: id 0 with rows (seq 0, a to x) and (seq 1, b to y) becomes one entry with
              // columns a and b referencing x and y.
              if (cursor.getInt(seqIndex) != 0) continue
              val id = cursor.getInt(idIndex)
              val myColumns = ArrayList<String>()
              val refColumns = ArrayList<String>()
              for (key in ordered.filter { it.a == id }) {
                myColumns.add(key.c)
                refColumns.add(key.d)
              }
              val table: String = cursor.getString(tableIndex)
              val onDelete: String = cursor.getString(onDeleteIndex)
              val onUpdate: String = cursor.getString(onUpdateIndex)
              add(r1.a_2.b_2(table, onDelete, onUpdate, myColumns, refColumns))
            }
          }
        }

        val _existingIndices: Set<r1.a_2.d_2>? = db.e("PRAGMA index_list(`ImageInfo`)").use indexList@{ cursor ->
          val nameIndex = cursor.getColumnIndex("name")
          val originIndex = cursor.getColumnIndex("origin")
          val uniqueIndex = cursor.getColumnIndex("unique")
          if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
            return@indexList null
          }
          buildSet<r1.a_2.d_2> {
            while (cursor.moveToNext()) {
              // Keeps only origin c indices, those made by CREATE INDEX; indices SQLite creates
              // for UNIQUE or PRIMARY KEY constraints are skipped.
              if ("c" != cursor.getString(originIndex)) continue
              val name: String = cursor.getString(nameIndex)
              val unique = cursor.getInt(uniqueIndex) == 1
              // Each kept index is described by a nested index_xinfo query on its name.
              val index: r1.a_2.d_2 = db.e("PRAGMA index_xinfo(`$name`)").use indexInfo@{ indexCursor ->
                val seqnoIndex = indexCursor.getColumnIndex("seqno")
                val cidIndex = indexCursor.getColumnIndex("cid")
                val columnNameIndex = indexCursor.getColumnIndex("name")
                val descIndex = indexCursor.getColumnIndex("desc")
                if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                  return@indexInfo null
                }
                // TreeMaps keyed by seqno give columns and sort orders in index order, even if the
                // rows arrive unordered.
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (indexCursor.moveToNext()) {
                  // A negative cid marks the rowid or an expression rather than a table column, so
                  // those rows are left out.
                  if (indexCursor.getInt(cidIndex) < 0) continue
                  val seq = indexCursor.getInt(seqnoIndex)
                  val columnName: String = indexCursor.getString(columnNameIndex)
                  // desc is 1 for a descending key, which is stored as DESC; anything else is
                  // stored as ASC.
                  val order = if (indexCursor.getInt(descIndex) > 0) "DESC" else "ASC"
                  columnsMap.put(seq, columnName)
                  ordersMap.put(seq, order)
                }
                r1.a_2.d_2(name, unique, columnsMap.values.toList(), ordersMap.values.toList())
              } ?: return@indexList null
              add(index)
            }
          }
        }

        val _existingImageInfo: r1.a_2 = r1.a_2(_existingColumns, _existingForeignKeys, _existingIndices)
        // The result rests on r1.a_2's equality; when it reports a difference, the failure result
        // carries the expected and found descriptions in its message.
        if (!_infoImageInfo.equals(_existingImageInfo)) {
          return m_2.b_2("ImageInfo(com.cybenia.tv.base_room.entity.ImageInfo).\n Expected:\n"
                  + _infoImageInfo + "\n Found:\n" + _existingImageInfo, false)
        }
        return m_2.b_2(null, true)
      }
    })
    // config.a supplies the context. Together with config.b and the callback, it forms the c_2.b_2
    // that config.c turns into the returned helper.
    val context: Context = config.a
    val _sqliteConfig: c_2.b_2 = c_2.b_2(context, config.b, _openCallback)
    val _helper: c_2 = config.c.b(_sqliteConfig)
    return _helper
  }

  public override fun e(autoMigrationSpecs: LinkedHashMap<Class<out q1.a_2>,
      q1.a_2>): MutableList<q1.a_2> {
    // Returns an empty list whatever autoMigrationSpecs holds.
    return Arrays.asList<q1.a_2>()
  }

  public override fun h(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap()
    // ImageInfoDao is the only key, and it maps to an empty list.
    _typeConvertersMap.put(ImageInfoDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Always returns a new empty set.
   */
  public override fun g(): MutableSet<Class<out q1.a_2>> = HashSet()

  public override fun getImageInfoDao(): ImageInfoDao = _imageInfoDao.value
}
