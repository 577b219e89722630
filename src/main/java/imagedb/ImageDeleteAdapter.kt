/*
 * Shared Room statement that deletes every ImageInfo row, acquired and released by VodDaoImpl.
 */
package imagedb

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ImageDeleteAdapter(database: RoomDatabase): SharedSQLiteStatement(database) {

    override fun createQuery(): String  {
        return "DELETE FROM ImageInfo"
    }
}
