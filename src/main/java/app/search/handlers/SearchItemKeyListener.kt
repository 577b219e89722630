/*
 * Handles back, right and left keys from a search result item by sliding the whole root view
 * sideways. Each key runs a 500 ms translationX animation and updates activity.isRightPanelShown.
 * Right moves the root left by the combined width of the association and keyboard panels, which
 * brings the result panel into view, and focuses its tab. Back and left slide it back to 0. Back
 * then focuses the delete key, and left reports an impression event.
 */
package app.search.handlers

import android.animation.ObjectAnimator
import android.view.View
import app.debug.VodLogger as DebugLogger
import search.presenter.SearchItemPresenter
import app.styles.AppLog
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.search.SearchActivity
import com.cybenia.tv.vod.search.SearchResultView

class SearchItemKeyListener(private val activity: SearchActivity) :
    SearchItemPresenter.SearchItemKeyCallback {
    override fun onBackKey() {
        AppLog.logInfo("SearchActivity onSearchItemBackKey")
        activity.isRightPanelShown = false
        // With only one value given, the animation starts from the current translationX, so it
        // returns to 0 from wherever the panel is.
        ObjectAnimator.ofFloat(
            activity.binding?.root, "translationX",
            0f
        ).apply {
            duration = 500
            start()
        }
        activity.binding?.keyboardDeleteRoot?.requestFocus()
    }

    override fun onRightKey(vh: SearchItemPresenter.SearchItemViewHolder) {
        DebugLogger.info("SearchActivity onSearchItemRightKey")
        // The offset is the sum of both panels' measured widths; for example, 400 and 600 give a
        // shift of -1000.
        val w = activity.binding?.searchAssociateRoot?.measuredWidth?.plus(
            activity.binding?.keyboardRoot?.measuredWidth!!
        )!!
        ObjectAnimator.ofFloat(activity.binding?.root, "translationX", -w.toFloat()).apply {
            duration = 500
            start()
        }
        // isRightPanelShown is set before the cast, so it stays true even if the cast or focusTab
        // throws and the exception is only printed.
        try {
            activity.isRightPanelShown = true
            (activity.binding?.searchResultRight?.getChildAt(0) as SearchResultView).focusTab()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLeftKey(vh: SearchItemPresenter.SearchItemViewHolder) {
        AppLog.logInfo("SearchActivity onSearchItemLeftKey")
        activity.isRightPanelShown = false
        ObjectAnimator.ofFloat(activity.binding?.root, "translationX", 0f).apply {
            duration = 500
            start()
        }
        // type is "0" while the full keyboard is visible and "1" otherwise.
        if (activity.binding?.fullKeyboardLayout?.visibility == View.VISIBLE) {
            RequestManager.getInstance().reportEvent(
                EventInfo(10311, "imp"),
                hashMapOf("pageId" to "1065"),
                null,
                hashMapOf("type" to "0")
            )
        } else {
            RequestManager.getInstance().reportEvent(
                EventInfo(10311, "imp"),
                hashMapOf("pageId" to "1065"),
                null,
                hashMapOf("type" to "1")
            )
        }
    }
}
