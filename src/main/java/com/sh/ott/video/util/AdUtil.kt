/*
 * Builds ad request identifiers and finds ad files already cached on external storage.
 * generateGUID hashes a gid, the current time and a vid with MD5Utils. checkFiledownloaded
 * resolves the cache folder through isExistSD and names the file by a BKDR hash of its URL plus a
 * suffix.
 */
package com.sh.ott.video.util

import android.os.Environment
import com.calmelia.tv.util.MD5Utils
import java.io.File

object AdUtil {

    /**
     * 生成规则
     * MD5 [gid+当前时间戳ms+vid]
     */
    @JvmStatic
    fun generateGUID(gid: String?, vid: Long?): String {
        // A null gid hashes "" + time + vid instead; a null vid is appended as the text "null" in
        // both branches.
        return gid?.let {
            val dataRule = StringBuilder(gid)
            dataRule.append(System.currentTimeMillis())
            dataRule.append(vid)
            MD5Utils.crypt(dataRule.toString())
        } ?: MD5Utils.crypt("" + System.currentTimeMillis() + vid)
    }

    /**
     * 当前SD卡是否存在
     */
    private fun isExistSD(adDirFileName: String?): File? {
        val sdStatus = Environment.getExternalStorageState()
        // Returns null unless storage is MEDIA_MOUNTED, so checkFiledownloaded reports an
        // unmounted card as a cache miss.
        if (sdStatus != Environment.MEDIA_MOUNTED) {
            //SDCard is unmounted
            return null
        }
        // 目录
        val path = adDirFileName?.let {
            File.separator + it
        } ?: ""
        //创建文件夹
        val sdCardPath = Environment.getExternalStorageDirectory().absolutePath + path
        val cacheDir = File(sdCardPath)
        if (!cacheDir.exists()) {
            if (!cacheDir.isDirectory) {
                //如果SD卡目录不存在创建
                cacheDir.mkdir()
            }
        }
        return cacheDir
    }

    /**
     * BKDRHash
     */
    private fun toBKDRHash(str: String?): String? {
        if (str == null) return null
        var hash = 0
        for (i in 0 until str.length) {
            // Int arithmetic wraps on overflow; for example "ab" gives 97*131+98 = 12805.
            hash = hash * 131 + str[i].code
        }
        // The mask clears the sign bit, so the file name never starts with a minus sign.
        return "" + (hash and 0x7FFFFFFF)
    }

    /**
     * 检查文件是否已经在本地下载完毕
     */
    fun checkFiledownloaded(url: String, fileSuffix: String): File? {
        val adCacheDir = isExistSD("sohuottadcache") ?: return null
        val fileName = "${toBKDRHash(url)}.$fileSuffix"

        val file = File(adCacheDir, fileName)
        // Returns the file only if it already exists; nothing is downloaded or created here.
        return if (file.exists()) {
            file
        } else null
    }

}
