package app.search.handlers

import android.view.View
import app.debug.VodLogger as DebugLogger
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.search.SearchActivity

class T9KeyPressListener(private val activity: SearchActivity) : SearchKeywordListener {
    override fun onKeywordChanged(keyword: String?) {
        DebugLogger.info("fullT9PopLayout onPressBack $keyword")
        if (activity.binding?.fullT9PopLayout?.visibility == View.VISIBLE) {
            activity.binding?.fullT9PopLayout?.hide()
            activity.binding?.fullT9Layout?.setFocusView(keyword)
        }
    }

    override fun onKeywordSubmitted(keyword: String?) {
        DebugLogger.info("fullT9PopLayout onPressButton $keyword")
        activity.binding?.searchEditText?.apply {
            // Input is appended only while the text is shorter than maxKeywordLength, so it can
            // exceed the limit by one appended keyword.
            if (text.length < activity.maxKeywordLength) {
                append(keyword)
            }
            // Past 3 characters the delete pop is hidden and turned off for good; it reappears at
            // 3 or fewer only while still enabled.
            if (text.length > 3) {
                activity.binding?.searchKeyboardDeletePop?.hide()
                activity.isDeletePopEnabled = false
            } else if (activity.isDeletePopEnabled && text.length <= 3) {
                activity.binding?.searchKeyboardDeletePop?.show()
            }
        }
        // Closing the pop also writes the keyword into it and moves the T9 focus to that key.
        if (activity.binding?.fullT9PopLayout?.visibility == View.VISIBLE) {
            activity.binding?.fullT9PopLayout?.hide()
            activity.binding?.fullT9PopLayout?.setContentTV(keyword)
            activity.binding?.fullT9Layout?.setFocusView(keyword)
        }
    }
}
