/*
 * Presenter for individual privacy setting entries. It creates holders whose root view does not
 * clip its children. Binding shows the item's name and attaches a multi-click listener to the row
 * layout. That listener triggers NavigateDevelopAction, which opens the develop route through
 * ARouter.
 */
package app.privacy

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import app.leanback.holder.LeanBackViewHolder
import app.leanback.presenter.SimpleBindingPresenter
import com.alibaba.android.arouter.launcher.ARouter
import app.view2.MultiClickListener
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem

class PrivacyItemPresenter(context: Context) : SimpleBindingPresenter(R.layout.item_privacy_setting_tab_layout) {
    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val vh =  super.onCreateViewHolder(parent)

        val view = vh.view

        // Turning off clipChildren lets child views draw outside the root's bounds; non-ViewGroup
        // roots are left as they are.
        if (view is ViewGroup) {
            view.clipChildren = false
        }

        return vh
    }

    /**
     * 绑定Item
     */
    override fun bindItem(holder: LeanBackViewHolder, data: Any?, payloads: List<Any?>?) {
        val itemData = data as PrivacySettingItem

        val tabTitle = holder.getView<TextView>(R.id.tv_privacy_tab)
        val developLayout = holder.getView<ConstraintLayout>(R.id.privacy_tab_layout)

        tabTitle.text = itemData.name

        // 连续点击5次进入开发者页面
        developLayout.setOnClickListener(MultiClickListener(LongArray(5), NavigateDevelopAction))

    }

    /**
     * A stateless singleton, so all rows share one action; it only builds the
     * "/develop/main/activity" route and navigates.
     */
    object NavigateDevelopAction : (() -> Unit) {
        override fun invoke() {
            ARouter.getInstance().build("/develop/main/activity").navigation()
        }

    }
}
