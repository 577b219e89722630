/*
 * Callback that logs its Boolean argument, clears the activity's initialized flag and returns
 * focus to the settings list at startTabPos.
 */
package app.setting

import app.styles.AppLog
import com.cybenia.tv.vod.activity.setting.SettingActivity

class SettingFocusCallback(private val activity: SettingActivity) :
	(Boolean?) -> Unit
{
	override fun invoke(result: Boolean?) {
		AppLog.logVerbose(result.toString())
		activity.initialized = false
		activity.binding!!.leanbackSettingList.selectedPosition = activity.startTabPos
		activity.binding!!.leanbackSettingList.requestFocus()
	}
	
}
