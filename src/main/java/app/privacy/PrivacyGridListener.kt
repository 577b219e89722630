package app.privacy

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.y_2
import androidx.recyclerview.widget.RecyclerView
import app.styles.AppLog

/**
 * Only logs selection positions; child selection is ignored.
 */
class PrivacyGridListener : y_2() {
    override fun b(parent: BaseGridView, position: Int, subposition: Int) {
        AppLog.logVerbose("position"+position)
        AppLog.logVerbose("subposition"+subposition)
    }

    override fun a(
        parent: BaseGridView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {

    }
}
