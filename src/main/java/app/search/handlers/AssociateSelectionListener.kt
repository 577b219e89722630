package app.search.handlers

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.y_2
import androidx.recyclerview.widget.RecyclerView
import app.account.ToastUtil
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.search.SearchActivity
import kotlinx.coroutines.launch

class AssociateSelectionListener(private val activity: SearchActivity) : y_2() {
    override fun a(
        parent: BaseGridView,
        itemViewHolder: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        // Runs in a coroutine because emitting to associateKeyword is a suspend call.
        ToastUtil.lifecycleScopeOf(activity).launch {
            // With no view holder or no title view, toString() on the null text emits the string
            // "null", not an empty keyword.
            val selectedText: String = itemViewHolder?.itemView
                ?.findViewById<TextView>(R.id.search_associate_item_title)?.text.toString()
            activity.associateKeyword.emit(selectedText)
            // Only the first row is also marked selected and shows its selected indicator.
            if (position == 0) {
                itemViewHolder?.itemView?.isSelected = true
                itemViewHolder?.itemView?.findViewById<View>(R.id.search_associate_item_selected)
                    ?.show()
            }
        }
    }
}
