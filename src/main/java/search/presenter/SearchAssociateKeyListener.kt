/*
 * Handles key-down events on a search suggestion row and passes them on to the presenter's
 * SearchItemKeyCallback. Back, left and right color the title and tag it "selected".
 * SearchItemPresenter.bindTitle reads that tag and will not redraw a tagged title when it is not
 * drawing a selected title, so the pressed look stays. Up and down clear the tag so normal redraws
 * start again.
 */
package search.presenter

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.Presenter
import app.debug.VodLogger as DebugLogger
import app.view2.show

class SearchAssociateKeyListener(
    private val itemHolder: SearchItemPresenter.SearchItemViewHolder,
    private val presenter: SearchItemPresenter,
    private val baseHolder: Presenter.ViewHolder
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Key-up events pass through, so each press acts once.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val binding = itemHolder.binding
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                DebugLogger.info("SearchHotPresenter onSearchItemBackKey")
                presenter.listener?.onBackKey()
                binding.searchAssociateItemTitle.setTextColor(Color.parseColor("#FF6247"))
                binding.searchAssociateItemTitle.tag = "selected"
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                // The event is not consumed here, so focus still moves vertically; only the tag is
                // reset.
                binding.searchAssociateItemTitle.tag = ""
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                DebugLogger.info("SearchHotPresenter onSearchItemLeftKey")
                binding.searchAssociateItemSelected.show()
                binding.searchAssociateItemTitle.setTextColor(Color.parseColor("#FF6247"))
                binding.searchAssociateItemTitle.tag = "selected"
                // baseHolder is the same holder that SearchItemPresenter passes as itemHolder, so
                // the cast matches the bound row.
                presenter.listener?.onLeftKey(baseHolder as SearchItemPresenter.SearchItemViewHolder)
                // Returning false lets the framework's default focus search still move focus to
                // the left.
                return false
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                DebugLogger.info("SearchHotPresenter onSearchItemRightKey")
                binding.searchAssociateItemTitle.setTextColor(Color.parseColor("#FF6247"))
                binding.searchAssociateItemTitle.tag = "selected"
                presenter.listener?.onRightKey(baseHolder as SearchItemPresenter.SearchItemViewHolder)
                // Right is consumed, so only the callback decides where focus goes.
                return true
            }
            else -> {}
        }
        return false
    }
}
