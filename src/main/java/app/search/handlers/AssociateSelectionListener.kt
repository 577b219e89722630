/*
 * Turns a highlighted association row into the current search keyword. On each selection it reads
 * the row's title text and emits it into the activity's associateKeyword flow. The first row is
 * also marked selected and shows its indicator view.
 */
package app.search.handlers

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.search.SearchActivity
import kotlinx.coroutines.launch

class AssociateSelectionListener(private val activity: SearchActivity) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        itemViewHolder: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        // emit is a suspend call, so it runs in a coroutine; lifecycleScope cancels it when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            // With no view holder or no title view, no keyword is emitted.
            val selectedText: String = itemViewHolder?.itemView
                ?.findViewById<TextView>(R.id.search_associate_item_title)?.text?.toString() ?: return@launch
            activity.associateKeyword.emit(selectedText)
            // This only happens for the row at position 0; other rows only emit their text.
            if (position == 0) {
                itemViewHolder?.itemView?.isSelected = true
                itemViewHolder?.itemView?.findViewById<View>(R.id.search_associate_item_selected)
                    ?.show()
            }
        }
    }
}
