package app.privacy

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.c0_2
import app.leanback.holder.LeanBackViewHolder
import app.leanback.presenter.SimpleBindingPresenter
import app.router.Router
import app.view2.MultiClickListener
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem

/**
 * The context argument is not used by this presenter.
 */
class PrivacyItemPresenter(context: Context) : SimpleBindingPresenter(R.layout.item_privacy_setting_tab_layout) {
    override fun e(parent: ViewGroup?): c0_2.a_2 {
        val vh =  super.e(parent)

        val view = vh.a_5

        if (view is ViewGroup) {
            // Disabling clipping lets focused children draw beyond the item bounds.
            view.clipChildren = false
        }

        return vh
    }

    /**
     * 绑定Item
     */
    override fun bindItem(holder: LeanBackViewHolder, data: Any?, payloads: List<Any>?) {
        val itemData = data as PrivacySettingItem

        val tabTitle = holder.getView(R.id.tv_privacy_tab) as TextView
        val developLayout = holder.getView(R.id.privacy_tab_layout) as ConstraintLayout

        tabTitle.text = itemData.name

        // 连续点击5次进入开发者页面
        developLayout.setOnClickListener(MultiClickListener(LongArray(5), NavigateDevelopAction))

    }

    /**
     * A stateless singleton, so every item shares one navigation action.
     */
    object NavigateDevelopAction : (() -> Unit) {
        override fun invoke() {
            Router.getInstance().build("/develop/main/activity").navigation()
        }

    }
}
