/*
 * Chooses a Leanback presenter for each item of a list, with the mapping fixed by the type passed
 * in: 0 for setting rows, 1 for privacy rows, 2 for playback menu items. Every call builds a new
 * presenter, and any item the chosen mapping doesn't cover throws a RuntimeException instead of
 * getting a default.
 */
package app.setting2

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.ListRow
import app.leanback.presenter.BindingRowPresenter
import app.privacy.LogoutPresenter
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingTipItem
import menu.ScaleContentAnthologyMenuItem
import menu.ScaleContentClarityMenuItem
import menu.ScaleContentMoreMenuItem
import menu.ScaleContentOnlySeeMenuItem
import menu.ScaleContentSpeedMenuItem
import scalemenu.AnthologyMenuAdapter
import scalemenu.AnthologyRangeMenuAdapter
import scalemenu.ClarityMenuAdapter
import scalemenu.MoreMenuAdapter
import scalemenu.OnlySeeMenuAdapter
import scalemenu.SpeedMenuAdapter

/*
* 0 setting
* 1 privacy
* 2 content item
* other: the given presenter itself
* */
class ItemPresenterSelector(private val context: Any?, private val type: Int) : PresenterSelector() {

    /**
     * Lets callers pass a Context directly; it is stored untyped and cast back to Context by the
     * branches that need one.
     */
    constructor(context: Context, type: Int) : this(context as Any?, type)

    override fun getPresenter(item: Any?): Presenter {
        when (type) {
            0 -> {
                // setting page
                if (item is SettingItem) {
                    // This local type is the item's own kind and shadows the selector's type; a
                    // setting item of any kind other than 0 or 2 falls through to the exception
                    // below.
                    val type = item.type
                    if (type == 0) {
                        return PrivacySettingPresenter(0)
                    } else if (type == 2) {
                        return SettingTipPresenter(context = context as Context)
                    }
                } else if (item is ListRow) {
                    // A list row is drawn without shadow or select effect.
                    val presenter = BindingRowPresenter()
                    presenter.shadowEnabled = false
                    presenter.selectEffectEnabled = false
                    return presenter
                }
                throw RuntimeException("SettingItemSelector is not found this item ")

            }
            1 -> {
                // privacy page
                return if (item is ListRow) {
                    LogoutPresenter(context as Context).apply {
                        shadowEnabled = false
                        selectEffectEnabled = false
                    }
                } else if (item is PrivacySettingTipItem) PrivacySettingPresenter() else if (item is PrivacySettingHeaderItem) {
                    PrivacySettingPresenter(1)
                } else throw RuntimeException("PrivacyPresenterSelector is not found this item ")
            }
            2 -> {
              return  if (item is ScaleContentAnthologyMenuItem) {
                    // An anthology item gets the range adapter when isRange is true, otherwise the
                    // plain anthology adapter.
                    if (item.isRange) {
                        AnthologyRangeMenuAdapter(context as Context)
                    } else {
                        AnthologyMenuAdapter(context as Context)
                    }
                } else if (item is ScaleContentClarityMenuItem) {
                    ClarityMenuAdapter(context as Context)
                } else if (item is ScaleContentSpeedMenuItem) {
                    SpeedMenuAdapter(context as Context)
                } else if (item is ScaleContentMoreMenuItem) {
                    MoreMenuAdapter(context as Context)
                } else if (item is ScaleContentOnlySeeMenuItem) {
                    OnlySeeMenuAdapter(context as Context)
                } else {
                  throw RuntimeException("ScaleContentMenuSelector is not found this item:$item ")
              }
            }
        }
        // Reached only for a type other than 0, 1 or 2: the context argument is then expected to
        // be the presenter itself and is returned for every item, with a ClassCastException
        // otherwise.
        return context as Presenter
    }
}
