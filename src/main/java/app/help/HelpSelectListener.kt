package app.help

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.my.help.HelpQuestionFragment
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity

/**
 * Handles tab selection in the help list: records the position, shows the questions of the
 * selected tab beside the list, and styles the tab as the settings list does.
 */
class HelpSelectListener(private val activity: HelperAndCrashActivity) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView, holder: RecyclerView.ViewHolder?, position: Int, subposition: Int
    ) {
        activity.selectedPosition = position
        val item = activity.listAdapter?.takeIf { position in 0 until it.size() }?.get(position)
        if (item is HelpItem) {
            val fragment = HelpQuestionFragment()
            fragment.arguments = Bundle().apply { putParcelable("content", item.questionBean) }
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.helper_crash_fragment_container_view, fragment)
                .commitAllowingStateLoss()
        }
        val tabLayout = holder?.itemView?.findViewById<ConstraintLayout>(R.id.privacy_tab_layout)
        val tvTabName = holder?.itemView?.findViewById<TextView>(R.id.tv_privacy_tab)
        holder?.itemView?.onFocusChangeListener = FocusStyleListener(activity, tvTabName, holder?.itemView, tabLayout)
        tabLayout?.setOnKeyListener(ActivityKeyListener(tvTabName, activity, 0))
    }
}
