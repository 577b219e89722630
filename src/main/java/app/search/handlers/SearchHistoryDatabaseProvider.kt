/*
 * Supplies the greenDAO session from which search history is queried.
 */
package app.search.handlers

import com.cybenia.tv.vod.lib.db.greendao.DaoSession

interface SearchHistoryDatabaseProvider {
    fun getDaoSession(): DaoSession
}
