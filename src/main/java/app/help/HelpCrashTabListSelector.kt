/*
 * Chooses a row presenter for each item in the help tab list: HelpItem rows get
 * HelpCrashTabPresenter, HelpHeaderItem rows get HelpCrashHeaderPresenter, and any other item,
 * including null, throws.
 */
package app.help

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

class HelpCrashTabListSelector(private val context: Context) : PresenterSelector() {

    override fun getPresenter(item: Any?): Presenter {
        return when (item) {
            is HelpItem -> {
                HelpCrashTabPresenter(context)
            }

            is HelpHeaderItem -> {
                HelpCrashHeaderPresenter()
            }

            else -> {
                throw RuntimeException("HelpCrashTabListSelector is not found this item ")
            }
        }
    }
}
