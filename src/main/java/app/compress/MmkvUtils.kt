/*
 * Wraps MMKV key-value storage in static helpers and moves old SharedPreferences data into it
 * once. Every accessor resolves its store through getMmkv, where a null or empty name picks the
 * default store, and getters fall back to the given default when no store comes back.
 * migrateIfNeeded initializes MMKV, so it has to run before any other call.
 */
package app.compress

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.tencent.mmkv.MMKV

object MmkvUtils {

    private const val KEY_MIGRATION_CHECK = "has_Transference_Data"

    //普通 应用的操作
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        getMmkv(null)?.putBoolean(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean {
        return getMmkv(null)?.getBoolean(key, def) ?: def
    }

    @JvmStatic
    fun getString(key: String, def: String): String {
        return getMmkv(null)?.getString(key, def) ?: def
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        getMmkv(null)?.putString(key, value)
    }

    /**
     * Unlike putBoolean and putString, putInt and putLong take the value before the key.
     */
    @JvmStatic
    fun putInt(value: Int, key: String) {
        getMmkv(null)?.putInt(key, value)
    }

    @JvmStatic
    fun getInt(key: String, def: Int): Int {
        return getMmkv(null)?.getInt(key, def) ?: def
    }

    @JvmStatic
    fun putLong(value: Long, key: String) {
        getMmkv(null)?.putLong(key, value)
    }

    @JvmStatic
    fun getLong(key: String, def: Long): Long {
        return getMmkv(null)?.getLong(key, def) ?: def
    }

    @JvmStatic
    fun getStringFromStore(storeName: String, key: String, def: String): String {
        return getMmkv(storeName)?.getString(key, def) ?: def
    }

    @JvmStatic
    fun putStringIn(storeName: String, key: String, value: String) {
        getMmkv(storeName)?.putString(key, value)
    }

    /**
     * 获取mmkv存储
     *
     * @param storeName 存储名字
     * @return mmkv存储
     */
    @JvmStatic
    fun getMmkv(storeName: String?): MMKV? {
        return if (storeName == null || storeName.isEmpty()) {
            MMKV.defaultMMKV()
        } else MMKV.mmkvWithID(storeName)

    }

    /**
     * 检测并迁移旧的 sp 数据到 mmkv
     */
    @JvmStatic
    fun migrateIfNeeded(context: Context) {
        MMKV.initialize(context.applicationContext)
        val localMMKV = MMKV.defaultMMKV()
        // A true flag means migration already ran; it is written only after all three files are
        // done, so a failure partway leaves it unset and the next call retries.
        val hasTransferenceData = localMMKV?.getBoolean(KEY_MIGRATION_CHECK, false) ?: false
        Log.d("SH-MMKV", "hasTransferenceData :$hasTransferenceData")
        if (hasTransferenceData) return
        migrateSharedPrefs(context, "login_user_information")
        migrateSharedPrefs(context, "config")
        // The empty name stands for the default SharedPreferences, which goes into the default
        // MMKV store, the same store that holds the flag.
        migrateSharedPrefs(context, "")
        //标记数据已迁移过
        localMMKV?.putBoolean(KEY_MIGRATION_CHECK, true)
    }

    @JvmStatic
    fun migrateSharedPrefs(context: Context, name: String) {
        val mmkv: MMKV?
        val oldPrefs: SharedPreferences?
        if (name.isEmpty()) {
            //默认得到的是文件名为包名
            mmkv = MMKV.defaultMMKV()
            oldPrefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        } else {
            //处理其他sp使用同一文件名得到mmkv
            mmkv = MMKV.mmkvWithID(name)
            oldPrefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
        val map = oldPrefs?.all
        // Empty or missing files are skipped; after import the old file is cleared, so a retried
        // migration finds nothing to copy again and the data lives only in MMKV.
        if (map != null && !map.isEmpty()) {
            mmkv?.importFromSharedPreferences(oldPrefs!!)
            oldPrefs?.edit()?.clear()?.apply()
        }
    }
}
