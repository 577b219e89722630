/*
 * Leanback selection listener for the privacy grid that only logs: once a child is selected and
 * positioned, it writes the position and subposition at verbose level.
 */
package app.privacy

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.styles.AppLog

class PrivacyGridListener : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelectedAndPositioned(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        // No separator is added, so position 3 logs as "position3".
        AppLog.logVerbose("position"+position)
        AppLog.logVerbose("subposition"+subposition)
    }

    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {

    }
}
