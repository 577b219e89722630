package app.search.handlers

import com.cybenia.tv.vod.model.SearchHot

/**
 * Maps a hot-search item to its name.
 */
object SearchHotNameSelector : (SearchHot.Data) -> Any? {
    override fun invoke(p1: SearchHot.Data): Any? {
        return p1.name
    }
}
