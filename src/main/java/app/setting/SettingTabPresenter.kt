/*
 * Reacts to selection in the settings tab list. It stores the selected position in
 * activity.startTabPos, and for position 1 or 2 it reports a page switch and navigates to the play
 * or privacy settings fragment. Any other position only updates startTabPos and the listeners.
 * Each selection also installs a focus style listener on the item view and a key listener on its
 * tab layout.
 */
package app.setting

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.close.StatisticsReporter
import app.help.ActivityKeyListener
import app.help.FocusStyleListener
import app.navigation.NavControllerHolder
import app.styles.AppLog
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.setting.SettingActivity

class SettingTabPresenter(private val activity: SettingActivity) :
	OnChildViewHolderSelectedListener()
{
	override fun onChildViewHolderSelected(
        parent: RecyclerView, holder: RecyclerView.ViewHolder?, position: Int, subPosition: Int
	) {
		// startTabPos is the position SettingFocusCallback restores focus to, so it always holds
		// the latest selection.
		if (position != activity.startTabPos)
		{
			activity.startTabPos = position
		}
		
		when (position)
		{
			1 ->
			{
				StatisticsReporter.reportPageSwitch(
					PageId1046Map, TypePageId1046Map
				)
				AppLog.logVerbose("changeFragment action_privacySettingFragment_to_playSettingFragment")
				NavControllerHolder.findNavController(activity).navigate(R.id.playSettingFragment, null)
			}
			
			2 ->
			{
				StatisticsReporter.reportPageSwitch(
					PageId1032Map, TypePageId1032Map
				)
				NavControllerHolder.findNavController(activity).navigate(
					R.id.privacySettingFragment, null
				)
				AppLog.logVerbose(
					"changeFragment action_playSettingFragment_to_privacySettingFragment"
				)
			}
		}
		
		// When holder is null, every lookup below is null and no listener is set.
		val tabLayout = holder?.itemView?.findViewById<ConstraintLayout>(R.id.privacy_tab_layout)
		val tvTabName = holder?.itemView?.findViewById<TextView>(R.id.tv_privacy_tab)
		holder?.itemView?.setOnFocusChangeListener(
			FocusStyleListener(
				activity, holder.itemView, tabLayout, tvTabName
			)
		)
		tabLayout?.setOnKeyListener(ActivityKeyListener(tvTabName, activity, 1))
	}
}
