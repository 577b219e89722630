/*
 * Handles clicks on privacy rows by dispatching on the clicked PrivacySettingItem's id. Each known
 * id first reports a statistics event with a numeric code and a LogoutPresenter page mapper. It
 * then opens a screen, writes a switch value and refreshes the row grid, or shows a withdraw
 * confirmation dialog. The context is taken from the logout presenter, and a branch does nothing
 * while that context is null. Unknown ids and clicks on other item types are ignored.
 */
package app.privacy

import android.content.Intent
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.account.PlayHistoryManager
import app.close.StatisticsReporter
import app.compress.MmkvUtils
import app.help.CallbackDialog
import com.cybenia.tv.vod.activity.AccountLogOffActivity
import com.cybenia.tv.vod.activity.setting.DownloadUserInfoActivity
import com.cybenia.tv.vod.activity.setting.ShowPrivacyWebViewActivity
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingItem
import java.lang.ref.WeakReference

/**
 * viewHolder must be a ListRowPresenter.ViewHolder for the four switch branches, since they cast
 * it to reach the grid.
 */
class PrivacySettingItemListener(
    val privacyLogoutPresenter: LogoutPresenter,
    val viewHolder: RowPresenter.ViewHolder
) : BaseOnItemViewClickedListener<Any> {
    /*
     * 根据点击项的id分发处理
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Leanback passes any item type here, and only PrivacySettingItem is acted on, so header
        // clicks fall through.
        if (item is PrivacySettingItem) {
            val itemData = item
            // The context is read once per click, and every branch checks it for null before use.
            val context = privacyLogoutPresenter.context
            when (itemData.id) {
                "user_withdraw" -> {
                    // Withdrawal also needs a non-null applicationContext before it reports or
                    // shows anything.
                    if (context != null && context.applicationContext != null) {
                        StatisticsReporter.report(10337, LogoutPresenter.FirstPageIdMapper)
                        // 这里对context进行弱引用保存
                        val privacyContent = WeakReference(context)
                        // 类似Builder
                        val callbackDialogBuilder = CallbackDialog.Config(
                            message = "您有权撤回已经同意的《用户协议》和《隐私政策》，撤回后将自动退出应用，您确定撤回吗?",
                            confirmText = "确定",
                            cancelText = "取消",
                            confirmListener = LogoutPresenter.LogoutAction(privacyLogoutPresenter),
                            cancelListener = LogoutPresenter.EmptyAction
                        )
                        // The context is read back from the weak reference; if it has been
                        // cleared, IllegalStateException is thrown instead of showing the dialog.
                        val requireContext = privacyContent.get()
                        if (requireContext == null) {
                            throw IllegalStateException("Context 已回收")
                        }
                        // Confirming runs LogoutPresenter.LogoutAction on this listener's
                        // presenter, and cancelling runs EmptyAction.
                        CallbackDialog(requireContext, callbackDialogBuilder).show()

                    }
                }

                "permission" -> {
                    if (context != null) {
                        StatisticsReporter.report(10248, LogoutPresenter.EighthPageIdMapper)
                        // The web view screen gets the same string as the item id; "collect" and
                        // "share" below follow the same pattern.
                        ShowPrivacyWebViewActivity.start(context, "permission")
                    }
                }

                "ad_open" -> {
                    if (context != null) {
                        StatisticsReporter.report(10245, LogoutPresenter.FourthPageIdMapper)
                        // ad_open and ad_close pass 1 or 0 with "ad" to MmkvUtils.putInt, then
                        // call notifyDataSetChanged so every bound item in the row is rebound.
                        MmkvUtils.putInt(1, "ad")
                        // 允许设置后需要通知RecyclerView刷新
                        (viewHolder as ListRowPresenter.ViewHolder).gridView.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                "ad_close" -> {
                    if (context != null) {
                        StatisticsReporter.report(10263, LogoutPresenter.FifthPageIdMapper)
                        MmkvUtils.putInt(0, "ad")
                        (viewHolder as ListRowPresenter.ViewHolder).gridView.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                "recommend_open" -> {
                    if (context != null) {
                        StatisticsReporter.report(10244, LogoutPresenter.SecondPageIdMapper)
                        // The recommend pair works the same way with the "recommend" key.
                        MmkvUtils.putInt(1, "recommend")
                        (viewHolder as ListRowPresenter.ViewHolder).gridView.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                    }
                }

                "recommend_close" -> {
                    if (context != null) {
                        StatisticsReporter.report(10262, LogoutPresenter.ThirdPageIdMapper)
                        (viewHolder as ListRowPresenter.ViewHolder).gridView.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                        MmkvUtils.putInt(0, "recommend")
                    }
                }

                "download" -> {
                    if (context != null) {
                        StatisticsReporter.report(10249, LogoutPresenter.NinthPageIdMapper)
                        // The item's content is handed to PlayHistoryManager before
                        // DownloadUserInfoActivity is started.
                        PlayHistoryManager.setUserInfoContent(itemData.content)
                        context.startActivity(Intent(context, DownloadUserInfoActivity::class.java))
                    }
                }

                "collect" -> {
                    if (context != null) {
                        StatisticsReporter.report(10246, LogoutPresenter.SixthPageIdMapper)
                        ShowPrivacyWebViewActivity.start(context, "collect")
                    }
                }

                "share" -> {
                    if (context != null) {
                        StatisticsReporter.report(10247, LogoutPresenter.SeventhPageIdMapper)
                        ShowPrivacyWebViewActivity.start(context, "share")
                    }
                }

                "unsubscribe" -> {
                    if (context != null) {
                        StatisticsReporter.report(10264, LogoutPresenter.TenthPageIdMapper)
                        // Unsubscribe opens AccountLogOffActivity directly, without the
                        // confirmation dialog used for withdrawal.
                        context.startActivity(Intent(context, AccountLogOffActivity::class.java))
                    }
                }


                else -> {}
            }
        }
    }
}
