/*
 * Restores the search home screen on backing out of the full results: it clears the result
 * container, shows the keyboard and hot/history panels, refocuses the last focused view, then
 * reports impressions for the home page, keyboard type, hot keywords and history titles.
 */
package com.cybenia.tv.vod.search

import android.view.View
import androidx.lifecycle.MiscUtils
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo

class SearchResultShowListener(val activity: SearchActivity) : SearchResultView.OnSearchKeyBoardFocusChangeListener {
    /**
     * Left-up focus changes need no handling here.
     */
    override fun onFocusLeftUp() {
    }
    override fun onBackFromResults() {
        activity.binding?.searchResultFull?.removeAllViews()
        activity.binding?.keyboardRoot?.visibility = View.VISIBLE
        activity.binding?.searchHotHistoryRoot?.visibility = View.VISIBLE
        activity.lastFocusView?.requestFocus()
        MiscUtils.reportSearchHomeImpression()
        // "0" when the full keyboard is visible, "1" otherwise, including when the binding is
        // null.
        val type = if (activity.binding?.fullKeyboardLayout?.visibility == View.VISIBLE) "0" else "1"
        MiscUtils.reportKeyboardTypeImpression(type)
        MiscUtils.reportHotKeywordsImpression(activity.viewModel.hotList.value.joinToString(";") {
            it.name
        }, true)
        RequestManager.getInstance().reportEvent(
            EventInfo(10135, "imp"),
            hashMapOf("pageId" to "1067"),
            null,
            hashMapOf(
                "keywords" to activity.viewModel.history.value.joinToString(";") {
                    it.albumTitle
                })
        )
    }
}
