/*
 * Room DAO contract for ImageInfo rows, implemented by hand in VodDaoImpl: replace-insert a list,
 * clear the table, read everything.
 */
package imagedb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.image.ImageInfo

@Dao
interface VodDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(image: ArrayList<ImageInfo>)

    @Query("DELETE FROM ImageInfo")
    suspend fun deleteAll()

    @Query("SELECT * FROM ImageInfo")
    fun getAll(): ArrayList<ImageInfo>
}
