/*
 * Routes a click to one of nine handlers picked by the action code fixed at construction, casting
 * the stored target to the type that handler expects. Handlers prepare input views, clear and
 * refocus a search field, finish or navigate from activities, forward banner and hover-card
 * clicks, and confirm a dialog. Two of them also report a click event with a page id.
 */
package app.handlers

import android.os.Build
import android.view.KeyEvent
import android.view.View
import app.account3.ActivityNavigator
import app.close.StatisticsReporter
import app.help.CallbackDialog
import com.selrotec.BizActionDetailVideoActivity
import com.google.android.material.search.SearchView
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.activity.AccountLogOffActivity
import com.cybenia.tv.vod.activity.PayInfoActivity
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent
import com.cybenia.tv.vod.activity.launcher.netflix.hovercarder.NetflixHoverCardContainer
import com.cybenia.tv.vod.activity.setting.DownloadUserInfoActivity
import viewutil.ViewUtil

// Shared click listener for views and dialogs: [action] selects the handler that runs for [target].
class CallbackClickListener(val target: KeyEvent.Callback, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Input view preparation runs only on API 21 and newer, while showInput runs on every
            // version.
            0  -> { val activity = target as BizActionDetailVideoActivity; if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewUtil.prepareInputView(activity.getBinding().detailVid)
            }; activity.showInput(v) }
            1  -> { val searchView = target as SearchView; searchView.clearText(); searchView.requestFocusAndShowKeyboard() }
            2  -> { val activity = target as AccountLogOffActivity; activity.finish() }
            3  -> { val activity = target as PayInfoActivity; ActivityNavigator.openPay(activity) }
            // The dialog is dismissed, and then both the reference and the showing flag are reset
            // so later checks see no dialog open. The event report carries pageId 1038.
            4  -> { val activity = target as LauncherActivity; activity.messageDialog?.dismiss(); activity.messageDialog = null; activity.isMessageDialogShowing = false; val map = HashMap<String, String>(1); map["pageId"] = "1038"; RequestManager.getInstance().reportEvent(
                EventInfo(10253, "clk"), map, null, null) }
            5  -> { TypeNetflixBannerComponent.onDetailsClick(target as TypeNetflixBannerComponent) }
            // getOrNull passes the listener null, rather than throwing, when focusIndex falls
            // outside items.
            6  -> { val container = target as NetflixHoverCardContainer; container.hoverCardListener?.onItemClicked(container.items.getOrNull(container.focusIndex)) }
            // The confirm callback may be absent. The dialog closes either way, and only after the
            // callback has run.
            7  -> { val dialog = target as CallbackDialog; dialog.confirmCallback.get()?.invoke(); dialog.dismiss() }
            else -> { val activity = target as DownloadUserInfoActivity; StatisticsReporter.report(10253) { it["pageId"] = "1033" }; activity.finish() }
        }
    }
}
