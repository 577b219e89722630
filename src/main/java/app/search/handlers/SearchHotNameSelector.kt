/*
 * Function object that gives a hot-search entry's name, typed as Any?.
 */
package app.search.handlers

import com.cybenia.tv.vod.model.SearchHot

object SearchHotNameSelector : (SearchHot.Data) -> Any? {
    override fun invoke(item: SearchHot.Data): Any? {
        return item.name
    }
}
