/*
 * Function object that maps a hot-search entry to its name.
 */
package app.search.handlers

import com.cybenia.tv.vod.model.SearchHot

object SearchHotNameMapper : ((SearchHot.Data) -> String) {
    override fun invoke(data: SearchHot.Data): String {
        return data.name
    }
}
