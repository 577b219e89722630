/*
 * Chooses a presenter for each item. PrivacySettingItem gets a PrivacyItemPresenter and
 * PrivacySettingHeaderItem gets a PrivacyHeaderPresenter. Any other item, including null, throws
 * RuntimeException.
 */
package app.privacy

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem

class PrivacyTabListSelector(val context: Context) : PresenterSelector()  {

    override fun getPresenter(item: Any?): Presenter {
        if (item is PrivacySettingItem) {
            // A new presenter instance is built on each call and is not reused.
            return PrivacyItemPresenter(context)
        } else if (item is PrivacySettingHeaderItem) {
            return PrivacyHeaderPresenter()
        }

        throw RuntimeException("PrivacySettingTabListSelector is not found this item ")
    }
}
