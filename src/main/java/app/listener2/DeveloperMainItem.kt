/*
 * Binds a developer-menu row and shows the row's id as its label. It attaches a kind 0
 * ClickListener, with the row data as target and this presenter as arg. It also attaches a kind 0
 * FocusChangeListener, which turns the label red while the row has focus.
 */
package app.listener2

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.handlers.R
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder

class DeveloperMainItem(val context: Context) :
    SimpleBindingPresenter(R.layout.layout_develop_main_item) {

    override fun bindItem(vh: LeanBackViewHolder, item: Any?, value: List<Any?>?) {
        val holder = item as DeveloperMainInfo
        val nameView = vh.getView<TextView>(R.id.tv_developer_name)
        val row = vh.getView<ConstraintLayout>(R.id.layout_developer_name)
        nameView.text = holder.id ?: ""
        row.setOnClickListener(ClickListener(0, item, this))
        row.onFocusChangeListener = FocusChangeListener(nameView, 0)
    }
}
