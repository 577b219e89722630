/*
 * Routes remote key presses for two host views picked by the action code: 0 treats the group as
 * the banner and turns right or center presses into a logged, reported advance to the next item,
 * while other codes treat it as a grid and on up send focus back into its search result view.
 */
package app.netflix.preview

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.close.StatisticsReporter
import app.styles.AppLog
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent
import com.cybenia.tv.vod.search.CustomVerticalGridView
import com.cybenia.tv.vod.search.SearchResultView
import app.tv.listeners.SettingsActionListener

class ArrowKeyListener(private val action: Int, private val group: ViewGroup) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (action) {
            0 -> {
                // A group of any other type throws ClassCastException at this cast.
                val layLayout = group as TypeNetflixBannerComponent
                if (event?.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    // The press is consumed even when the advance is skipped mid-transition or
                    // with a single item, so focus stays on the banner.
                    if (!layLayout.transitioning && layLayout.items.size > 1) {
                        AppLog.logInfo("NetflixVideoExposureReporter", "reportBannerNextClick")
                        StatisticsReporter.report(10354, "clk", StatisticsReporter.toParams(PageIdParamsInitializer), null, StatisticsReporter.toParams(EmptyParamsInitializer))
                        layLayout.showNext()
                    }
                    return true
                }
                return false
            }
            else -> {
                val gridView = group as CustomVerticalGridView
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event?.action == KeyEvent.ACTION_DOWN) {
                    val listener = gridView.focusChangeListener
                    if (listener != null) {
                        // Assumes the listener's target is the search result view; any other setup
                        // throws here.
                        val progress2 = (listener as SettingsActionListener).target as SearchResultView
                        val layout = progress2.lastFocusedView
                        if (layout == null) {
                            progress2.binding.searchResultTab.getChildAt(0).requestFocus()
                        } else {
                            layout.requestFocus()
                        }
                    }
                }
                // False is returned even after focus moves, so default up handling still runs.
                return false
            }
        }
    }
}
