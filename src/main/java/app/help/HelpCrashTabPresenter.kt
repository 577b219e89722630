/*
 * Renders a clickable help tab row showing the HelpItem's tabName. It wires the row's layout so
 * that a burst of repeated clicks opens the developer screen through ARouter.
 */
package app.help

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import app.leanback.presenter.SimpleBindingPresenter
import com.alibaba.android.arouter.launcher.ARouter
import app.view2.MultiClickListener
import app.leanback.holder.LeanBackViewHolder
import com.cybenia.tv.vod.R

class HelpCrashTabPresenter(context: Context) :  SimpleBindingPresenter(R.layout.item_help_crash_tab_layout) {

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent)
        val view = viewHolder.view
        if (view is ViewGroup) {
            // Lets children draw outside this row's bounds; it is applied only when the inflated
            // root is a ViewGroup.
            view.clipChildren = false
        }
        return viewHolder
    }

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        val tabItem = item as HelpItem
        val tvTabName = viewHolder.getView<TextView>(R.id.tv_privacy_tab)
        val tabLayout = viewHolder.getView<ConstraintLayout>(R.id.privacy_tab_layout)
        tvTabName.text = tabItem.tabName
        // 连续多次点击后弹出开发者界面
        val clickTimes = LongArray(5)
        tabLayout.setOnClickListener( MultiClickListener(clickTimes) {
            //打开开发者界面
            ARouter.getInstance().build("/develop/main/activity").navigation()
        })
    }
}
