/*
 * Leanback presenter for hot-search, history and suggestion rows. It inflates one binding per
 * holder. On each bind it attaches fresh focus and key listeners, because a recycled view still
 * holds listeners tied to its old item. The title text comes from the item's name, album title or
 * keyword, depending on the item's type.
 */
package search.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.Presenter
import app.listener2.FocusChangeListener
import app.ui.focus.FocusZoom.FocusZoomScaler
import com.cybenia.tv.vod.databinding.SearchHotLayoutItemBinding
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory
import com.cybenia.tv.vod.model.SearchHot.Data
import com.cybenia.tv.vod.search.SearchAssociate

class SearchHotPresenter : Presenter() {
    var viewPool: FocusZoomScaler? = null
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = SearchHotLayoutItemBinding.inflate(inflater, parent, false)
        // The scaler is created on the first holder and then kept for every later one from this
        // presenter.
        if (viewPool == null) {
            viewPool = FocusZoomScaler(6)
        }
        return SearchHotViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val baseHolder = viewHolder as SearchHotViewHolder
        // The listener receives this presenter, which lets it reach the shared viewPool scaler.
        baseHolder.binding.root.onFocusChangeListener = FocusChangeListener(this, 5)

        baseHolder.binding.root.setOnKeyListener(SearchHotKeyListener(item,this))
        when (item) {
            is Data -> {
                baseHolder.binding.searchHotItemTitle.text = item.name
            }
            is SearchHistory -> {
                baseHolder.binding.searchHotItemTitle.text = item.albumTitle
            }
            is SearchAssociate.Data.Suggest ->{
                // The margin is in pixels.
                baseHolder.binding.searchHotItemTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = 50
                }
                baseHolder.binding.searchHotItemTitle.text = item.keyword
            }
        }
    }

    /**
     * No per-holder resources need releasing.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    class SearchHotViewHolder(val binding: SearchHotLayoutItemBinding) : ViewHolder(binding.root)
}
