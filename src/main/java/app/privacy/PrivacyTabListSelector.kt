package app.privacy

import android.content.Context
import androidx.leanback.widget.c0_2
import androidx.leanback.widget.e_2
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingHeaderItem
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem

class PrivacyTabListSelector(val context: Context) : e_2()  {

    /**
     * A new presenter is created on each call; unknown item types throw rather than render blank.
     */
    override fun U(item: Any?): c0_2 {
        if (item is PrivacySettingItem) {
            return PrivacyItemPresenter(context)
        } else if (item is PrivacySettingHeaderItem) {
            return PrivacyHeaderPresenter()
        }

        throw RuntimeException("PrivacySettingTabListSelector is not found this item ")
    }
}
