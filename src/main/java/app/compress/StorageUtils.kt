/*
 * Reports the free bytes on the volume that holds the app's files directory, using StatFs.
 */
package app.compress

import android.content.Context
import android.os.Build
import android.os.StatFs

object StorageUtils {
    /**
     * Get available Storage Space
     * @param context Context
     * @return Long Storage
     */
    fun getAvailableStorage(context: Context): Long {
        return try {
            val filesDir = context.applicationContext.filesDir
            val stat = StatFs(filesDir.absolutePath)
            val available: Long
            // Both branches multiply as Long, so large volumes do not overflow Int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                available = stat.availableBlocksLong * stat.getBlockSizeLong()
            } else {
                available = stat.availableBlocks.toLong() * stat.blockSize
            }
            available
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure yields 10 * 1024 * 1024 = 10,485,760 bytes instead of an error.
            10 * 1024 * 1024.toLong()
        }
    }
}
