/*
 * Room insertion adapter that writes ImageInfo rows and replaces any row with a conflicting key;
 * VodDaoImpl.insertAll runs it inside a transaction.
 */
package imagedb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.image.ImageInfo

class ImageInsertAdapter(database: RoomDatabase): EntityInsertionAdapter<ImageInfo>(database) {
    override fun createQuery(): String {
        // nullif turns a bound id of 0 into NULL before it is inserted.
        return "INSERT OR REPLACE INTO `ImageInfo` (`id`,`url`,`duration`,`size`,`tag`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    /**
     * Placeholders are 1-based and follow the column order above; a null url or tag is bound as
     * SQL NULL.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ImageInfo) {
        statement.bindLong(1, entity.id.toLong())
        val url = entity.url
        if (url == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, url)
        }
        statement.bindLong(3, entity.duration)
        statement.bindLong(4, entity.size)
        val tag = entity.tag
        if (tag == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, tag)
        }
    }
}
