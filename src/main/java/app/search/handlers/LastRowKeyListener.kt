/*
 * Sends a DPAD-DOWN press from a grid item outside the grid's last row straight to the last item.
 * It compares the item's row, taken from its adapter index, with the grid's row count.
 */
package app.search.handlers

import android.view.KeyEvent
import android.view.View
import app.debug.VodLogger as AppLogger
import com.cybenia.tv.vod.search.CustomVerticalGridView

class LastRowKeyListener(
    private val grid: CustomVerticalGridView,
    private val index: Int
) : View.OnKeyListener {
    // On DOWN outside the last row, moves focus straight to the last item
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // This handles the key press
        // only, not the release.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
            with (grid) {
                lastFocusedView =
                    (layoutManager?.findViewByPosition(adapter?.itemCount!! - 1))
                AppLogger.info("position : " + (adapter?.itemCount!! - 1) + " lastItem : " + lastFocusedView)
                if (lastFocusedView != null) {
                    // This compares the 1-based row of index with the total row count. For
                    // example, with numColumns 5 and 12 items there are 3 rows; index 3 is in row
                    // 1, so focus jumps, while index 10 is in row 3, so it does not.
                    if ((index + 1 + numColumns - 1) / numColumns != (adapter?.itemCount!! + numColumns - 1) / numColumns) {
                        lastFocusedView?.requestFocus()
                        return true
                    }
                }
            }
        }
        // Returning false leaves the event to the grid's default focus handling.
        return false
    }
}
