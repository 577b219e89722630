/*
 * Dispatches clicks to nine handlers chosen by the action code. They cover input views, dropdown
 * and password toggles for text field end icons, screen launches with event reporting, banner
 * play, a boot-fragment detail launch, a paged "more" button for search results, and an ad log
 * line. The search handler keeps the result list, its pageSize counter, the list height and the
 * more button in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.handlers

import android.content.Intent
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.fragment.BootFragment
import app.styles.AppLog
import com.selrotec.BizActionDetailVideoActivity
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.cybenia.tv.vod.activity.MyMessageActivity
import com.cybenia.tv.vod.activity.PayInfoActivity
import com.cybenia.tv.vod.activity.RenewActivity
import com.cybenia.tv.vod.activity.launcher.LauncherActivity
import com.cybenia.tv.vod.activity.launcher.netflix.TypeNetflixBannerComponent
import com.cybenia.tv.vod.search.SearchResultView
import com.cybenia.tv.vod.videodetail.activity.control.AdStartImageControlView
import viewutil.ViewUtil

// Shared click listener: [action] selects the handler that runs for [target].
class ViewActionListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0  -> { val activity = target as BizActionDetailVideoActivity; if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewUtil.prepareInputView(activity.getBinding().detailAid)
            }; activity.showInput(v) }
            1  -> { val helper = target as DropdownMenuEndIconDelegate; helper.showHideDropdown() }
            2  -> { val helper = target as PasswordToggleEndIconDelegate; if (helper.editText != null) {
                // When an edit text is attached, the cursor position is captured before the
                // transformation method is swapped. It is restored afterwards when not negative,
                // so toggling visibility keeps the caret where it was.
                val selection = helper.editText!!.selectionEnd
                if (helper.editText?.getTransformationMethod() is PasswordTransformationMethod) {
                    helper.editText?.setTransformationMethod(null)
                } else {
                    helper.editText?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
                if (selection >= 0) {
                    helper.editText?.setSelection(selection)
                }
                helper.refreshIconState()
            } }
            3  -> { val activity = target as PayInfoActivity; val intent = Intent(activity, RenewActivity::class.java); intent.putExtra(
                "ac_type", 1); activity.startActivity(intent) }
            // Starts the message screen, then reports event 10252 with pageId 1038, the same page
            // id the launcher dialog-dismiss handler uses.
            4  -> { val activity = target as LauncherActivity; val intent = Intent(activity, MyMessageActivity::class.java); activity.startActivity(intent); val map = HashMap<String, String>(1); map["pageId"] = "1038"; RequestManager.getInstance().reportEvent(
                EventInfo(10252, "clk"), map, null, null) }
            5  -> { TypeNetflixBannerComponent.onPlayClick(target as TypeNetflixBannerComponent) }
            6  -> { val fragment = target as BootFragment; fragment.startDetailActivity() }
            7  -> { val searchView = target as SearchResultView; val binding = searchView.binding; val resultAdapter = searchView.resultAdapter; val searchItems = searchView.searchItems
            if (resultAdapter != null) {
                val itemCount = resultAdapter.size()
                // Focus moves to the last item already shown before the new page is appended; for
                // example, index 9 when ten items are listed.
                binding.searchResultList.findViewHolderForAdapterPosition(itemCount - 1)?.itemView?.requestFocus()
                // append the next page of up to six items
                val b3 = itemCount + 6
                // With 10 items shown and 13 results, the end index min(16, 13) gives subList(10,
                // 13), which adds three items.
                resultAdapter.addAll(itemCount, searchItems?.subList(itemCount, if (b3 > searchItems.size) searchItems.size else b3))
            }; RequestManager.getInstance().reportEvent(EventInfo(10322, "clk"), null, null, null); searchView.pageSize += 6
            // three items per row: 346 per row plus 48 between rows
            val layoutParams = binding.searchResultList.layoutParams; layoutParams.height = Math.ceil(resultAdapter!!.size().toDouble() / 3.0).toInt() * 346 + (Math.ceil(resultAdapter.size().toDouble() / 3.0).toInt() - 1) * 48; binding.searchResultList.requestLayout(); if (searchItems != null) {
                // The "more" button is hidden once pageSize reaches the item count,
                // and otherwise stays visible.
                if (searchView.pageSize >= searchItems.size) {
                    // The height set above follows the adapter size after appending: 13 items make
                    // ceil(13/3) = 5 rows, so 5*346 + 4*48 = 1922.
                    binding.searchResultMore.setVisibility(View.GONE)
                } else {
                    // pageSize grows by six per click, whatever number of items was appended.
                    // Starting from 6 with 13 results, one click gives 12 and keeps the button,
                    // and a second gives 18 and hides it.
                    binding.searchResultMore.setVisibility(View.VISIBLE)
                }
            } }
            else -> { val adView = target as AdStartImageControlView; AppLog.logInfo("startPayOrVideoDetailActivity isPayAd ? " + adView.enablePayAd) }
        }
    }
}
