/*
 * Binds one help question row: a clickable title bar, the solution text and a horizontal grid of
 * action buttons, which show only when the row is expanded. Each bind attaches a click listener
 * and a mode-0 MultiFocusListener to the title bar, both holding the same data item, and builds a
 * fresh button adapter for the grid. Unbinding detaches the grid adapter and the click listener
 * from that row's own views.
 */
package app.help

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.handlers.MultiFieldClickListener
import app.leanback.holder.LeanBackViewHolder
import app.leanback.presenter.SimpleBindingPresenter
import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.my.help.HelpQuestionContentButton
import com.cybenia.tv.vod.activity.my.help.HelpQuestionData

class HelpQuestionPresenter(private val context: Context) : SimpleBindingPresenter(R.layout.item_help_question_layout) {
    /**
     * These fields hold the most recently bound row; unbinding clears the unbound row's own views.
     */
    private var buttonAdapter: ArrayObjectAdapter? = null
    private var titleBar: LinearLayout? = null
    private var buttonGrid: HorizontalGridView? = null
    var focusCallback: FocusCallback? = null

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        viewHolder?.view?.findViewById<HorizontalGridView>(R.id.btn_grid)?.adapter = null
        buttonAdapter = null
        viewHolder?.view?.findViewById<LinearLayout>(R.id.title_bar)?.setOnClickListener(null)
    }

    override fun bindItem(viewHolder: LeanBackViewHolder, item: Any?, payloads: List<Any?>?) {
        val data = item as HelpQuestionData
        titleBar = viewHolder.getView<LinearLayout>(R.id.title_bar)
        buttonGrid = viewHolder.getView<HorizontalGridView>(R.id.btn_grid)
        val isExpandView = viewHolder.getView<TextView>(R.id.question_title_isExpand)
        // The click and focus handlers share the item, so the focus hint reflects isExpand as it
        // stands when focus arrives.
        titleBar?.setOnClickListener(MultiFieldClickListener(this@HelpQuestionPresenter, item, isExpandView, 1))
        titleBar?.onFocusChangeListener = MultiFocusListener(0, isExpandView, item)
        (viewHolder.getView<TextView>(R.id.question_title)).text = data.title

        val solutionView = viewHolder.getView<TextView>(R.id.tv_solution)
        solutionView.text = data.content

        val buttonAdapter = ArrayObjectAdapter(HelpButtonPresenter(context))
        this.buttonAdapter = buttonAdapter


        buttonGrid?.adapter = ItemBridgeAdapter(buttonAdapter)

        // isExpand is nullable, and null counts as collapsed.
        if (data.isExpand==true) {
            buttonGrid?.show()
            solutionView.show()
            val buttons: List<HelpQuestionContentButton?>? = data.buttons
            if (buttons != null) {
                // A non-empty list keeps the grid focusable even if the id filter removes every
                // button. For example, buttons with ids 12 and 13 give an empty but focusable
                // grid.
                if (!buttons.isEmpty()) {
                    this.buttonAdapter?.clear()
                    // Keeps buttons with id up to 11 only; a null button or null id is skipped.
                    this.buttonAdapter?.addAll(0, buttons.filter { it?.id?.let { id -> id <= 11 } == true })
                    buttonGrid?.isFocusable = true
                } else {
                    // A null or empty button list leaves an empty, unfocusable grid, so D-pad
                    // focus skips it.
                    this.buttonAdapter?.clear()
                    buttonGrid?.isFocusable = false
                }
            } else {
                this.buttonAdapter?.clear()
                buttonGrid?.isFocusable = false
            }

        } else {
            // A collapsed row hides both views, but the fresh adapter stays attached to the grid.
            buttonGrid?.hide()
            solutionView.hide()
        }

    }
}
