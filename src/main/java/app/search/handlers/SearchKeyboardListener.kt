package app.search.handlers

import app.debug.VodLogger as AppLogger
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.search.SearchActivity
import com.cybenia.tv.vod.view.SearchFullKeyboardLayout
import com.cybenia.tv.vod.view.TNineKeyboardLayout

class SearchKeyboardListener(private val activity: SearchActivity): TNineKeyboardLayout.OnFocusDownListener, SearchFullKeyboardLayout.OnKeyClickListener {
    override fun onKeyClick(s: String?) {
        AppLogger.info(s)
        // "back" deletes one character, or closes the activity when the text is already empty.
        if ("back" == s) {
            val searchEditText = activity.binding?.searchEditText ?: return
            if (searchEditText.text.toString().isNotEmpty()) {
                // Removing the last character also dismisses the delete hint and stops it from
                // coming back.
                if (searchEditText.text.toString().length == 1) {
                    activity.binding?.searchKeyboardDeletePop?.hide()
                    activity.showDeletePop = false
                }
                searchEditText.text =
                    searchEditText.text.toString().subSequence(
                        0,
                        searchEditText.text.toString().length - 1
                    )
            } else {
                activity.finish()
            }
        } else {
            val searchEditText = activity.binding?.searchEditText ?: return
            // Input beyond maxSearchLength is dropped, but the hint check below still runs.
            if (searchEditText.text.length < activity.maxSearchLength) {
                searchEditText.append(s)
            }
            // The delete hint shows only for 1 to 3 characters and is turned off for good once the
            // text grows past 3.
            if (searchEditText.text.length > 3) {
                activity.binding?.searchKeyboardDeletePop?.hide()
                activity.showDeletePop = false
            } else if (activity.showDeletePop && searchEditText.text.length <= 3) {
                activity.binding?.searchKeyboardDeletePop?.show()
            }
        }
    }
}
