package search.presenter

import android.view.KeyEvent
import android.view.View
import app.debug.VodLogger as DebugLogger
import com.cybenia.tv.vod.search.SearchAssociate.SearchAssociateData

/**
 * Left and right are only logged for suggest items; every key returns false, so default handling
 * always runs.
 */
class SearchHotKeyListener(
    private val item: Any?,
    private val presenter: SearchHotPresenter,
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        if ((item is SearchAssociateData.SearchAssociateSuggest)) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    DebugLogger.info("SearchHotPresenter onSearchItemLeftKey")
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    DebugLogger.info("SearchHotPresenter onSearchItemRightKey")
                }
                else -> {}
            }
        }
        return false
    }
}
