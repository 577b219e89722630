package app.search.handlers

import androidx.leanback.widget.a_2
import app.fragment.ObjectPresenterRow
import app.ui.ClickHandler
import com.cybenia.tv.vod.search.SearchActivity

class SearchPresenterSelector(
    adapter: a_2,
    private val activity: SearchActivity
): ObjectPresenterRow(adapter) {
    /**
     * Every item in this row gets a ClickHandler built with the activity and 1.
     */
    override fun getItemClickListener(): ObjectPresenterRow.ItemClickListener = ClickHandler(activity, 1)
}
