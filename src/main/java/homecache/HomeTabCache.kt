/*
 * Keeps the latest HomeTab in memory and stores it through MmkvUtils as Gson JSON, along with a
 * timestamp and a fixed "runtime" source tag. toCacheString turns a tab into a delimited text
 * form: the status, then '|', then one entry per channel. finishRefresh clears the refreshing flag
 * while holding the object's monitor, so it cannot run at the same time as other @Synchronized
 * members.
 */
package homecache

import com.google.gson.Gson
import com.cybenia.tv.vod.lib.model.launcher.HomeTab
import app.compress.MmkvUtils

object HomeTabCache {
    private var refreshing = false

    private val gson = Gson()

    fun saveHomeTab(homeTab: HomeTab) {
        // The time is read once before the writes, so the stored value marks the start of this
        // save.
        val updatedAt = System.currentTimeMillis()
        cachedHomeTab = homeTab
        MmkvUtils.putString("KEY_HOME_CHANNEL_LIST_DATA", gson.toJson(homeTab))
        MmkvUtils.putLong( updatedAt,"KEY_HOME_CHANNEL_LIST_UPDATED_AT")
        MmkvUtils.putString("KEY_HOME_CHANNEL_LIST_SOURCE", "runtime")
    }

    data class CacheEntry<T>(
        val value: T,
        val source: String,
        val updatedAt: Long
    )

    fun toCacheString(tab: HomeTab?): String {
        /**
         * A null tab gives an empty string instead of throwing.
         */
        if (tab == null) return ""
        val sb = StringBuilder()
        sb.append(tab.getStatus())
        sb.append('|')
        /**
         * Each channel adds twelve colon-separated fields ending in ';', and a null channel adds
         * "null;", so every entry still ends with ';'. For example, status 0 with one null channel
         * gives "0|null;".
         */
        tab.getData().forEach { channel ->
            if (channel == null) {
                sb.append("null;")
                return@forEach
            }
            sb.append(channel.getId()).append(':')
                .append(channel.getOrder()).append(':')
                .append(channel.getType()).append(':')
                .append(channel.getLabelType()).append(':')
                .append(channel.getName()).append(':')
                .append(channel.getPicUrl()).append(':')
                .append(channel.getPicUrl2()).append(':')
                .append(channel.getPicUrl3()).append(':')
                .append(channel.getPicUrl4()).append(':')
                .append(channel.getPicUrl5()).append(':')
                .append(channel.isFirstPage()).append(':')
                .append(channel.getFeeType())
                .append(';')
        }
        return sb.toString()
    }

    @Synchronized
    fun finishRefresh() {
        refreshing = false
    }

    /**
     * Only saveHomeTab assigns this in the code shown, so it holds the last tab passed there.
     */
    private var cachedHomeTab: HomeTab? = null
}
