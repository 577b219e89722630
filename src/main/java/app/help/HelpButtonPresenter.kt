/*
 * Binds each help-question button item to the TextView in the help button layout, showing its name
 * and attaching a kind 0 HelpClickHandler that carries both the button and this presenter.
 */
package app.help

import android.content.Context
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.leanback.presenter.SimpleBindingPresenter
import app.leanback.holder.LeanBackViewHolder
import app.styles.AppLog
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.my.help.HelpQuestionContentButton

class HelpButtonPresenter(context: Context) :
    SimpleBindingPresenter(R.layout.item_leanback_help_button_layout) {
    /**
     * Kept so the kind 0 click handler can start activities from this context.
     */
    val context = context
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {

    }

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        // Items must be HelpQuestionContentButton, or this cast throws ClassCastException.
        val btn = item as HelpQuestionContentButton
        val tvBtn = viewHolder.getView<TextView>(R.id.btn)
        tvBtn.text=btn.name
        AppLog.logVerbose("HelpQuestionButtonPresenter btn"+btn.name )
        // A new listener is set on every bind.
        tvBtn.setOnClickListener(
            HelpClickHandler(0, btn, this))
    }

}
