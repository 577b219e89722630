/*
 * Leanback row presenter over the given adapter; its item clicks go to a ClickHandler built from
 * the activity and the value 1.
 */
package app.search.handlers

import androidx.leanback.widget.ArrayObjectAdapter
import app.fragment.ObjectPresenterRow
import app.ui.ClickHandler
import com.cybenia.tv.vod.search.SearchActivity

class SearchPresenterSelector(
    adapter: ArrayObjectAdapter,
    private val activity: SearchActivity
): ObjectPresenterRow(adapter) {
    override fun getItemClickListener(): ObjectPresenterRow.ItemClickListener = ClickHandler(activity, 1)
}
