/*
 * Fetches search suggestions for one keyword and fills the search activity's associate panel with
 * them. searchAssociate runs as a suspending extension on a coroutine scope: it sends a signed GET
 * request, waits for the reply, then swaps the hot and history panel for the associate panel,
 * colours the title and fills associateItemAdapter. With no suggestions it shows the activity's
 * hot list instead, so viewModel.hotList must already hold data. Each outcome also reports an
 * impression through MiscUtils.
 */
package com.cybenia.tv.vod.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.MiscUtils
import com.drake.net.Get
import com.cybenia.tv.vod.R
import app.debug.VodLogger as LogUtil
import kotlinx.coroutines.CoroutineScope
import app.network.HostRegistry
import okhttp3.Headers.Companion.toHeaders
import app.account2.AppParams
import app.view2.hide
import app.view2.show

class SearchAssociateCoroutine(
    private val activity: SearchActivity,
    private val keyword: String?,
    private val timestamp: Long
) {

    suspend fun CoroutineScope.searchAssociate() {
        val url = "${HostRegistry.getInstance().hostConfig.getBaseUrl()}search/searchAssociate.json"
        val associateResponse = Get<SearchAssociate>(url) {
                // A null keyword leaves out the key parameter, but the signature string below
                // still includes it as the text null, since Kotlin templates render null that way.
                if (keyword != null) {
                    httpUrl.setQueryParameter("key", keyword)
                }
                param("count", 30)
                param("timeStamp", timestamp)
                // The code parameter is activity.MD5 of keyword, timestamp and a fixed suffix
                // joined in that order, so the timestamp sent must be the same one signed.
                val orgCode = "${keyword}${timestamp}YOUR_SIGN_SALT"
                val code = activity.MD5(orgCode)
                httpUrl.setQueryParameter("code", code)
                setHeaders(AppParams.buildParams().toHeaders())
            }.await()
        LogUtil.info(associateResponse.data.suggests.toString())
        activity.associateItemAdapter?.clear()
        activity.binding?.searchHotHistoryRoot?.visibility = View.GONE
        activity.binding?.searchAssociateRoot?.visibility = View.VISIBLE
        val searchAssociateTitle = activity.binding?.searchAssociateTitle
        val associateTitle = "“" + activity.truncateKeyword(keyword) + "”"
        val textBeforeKeyword = "猜你想搜“" + activity.truncateKeyword(keyword) + "”"
        // 创建一个 SpannableString 对象
        val spannableString = SpannableString(textBeforeKeyword)
        // 查找关键词在输入文本中的索引位置
        val startIndex = textBeforeKeyword.indexOf(associateTitle)
        // For a truncated keyword of abc, the title is the four-character prefix followed by
        // “abc”, so startIndex is 4, endIndex is 9 and the trailing span covers 9 to 9, an empty
        // range.
        val endIndex = startIndex + associateTitle.length
        // 确保关键词在文本中存在
        if (startIndex >= 0) {
            // 设置关键词部分的颜色
            val logoColor = ForegroundColorSpan(Color.parseColor("#FF6247"))
            spannableString.setSpan(
                logoColor,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val textBeforeColor = ForegroundColorSpan(Color.parseColor("#E8E8FF"))
            spannableString.setSpan(
                textBeforeColor,
                0,
                startIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val textAfterColor = ForegroundColorSpan(Color.parseColor("#E8E8FF"))
            spannableString.setSpan(
                textAfterColor,
                endIndex,
                textBeforeKeyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            searchAssociateTitle?.text = spannableString
        }else {
            searchAssociateTitle?.setTextColor(Color.WHITE)
            searchAssociateTitle?.text = textBeforeKeyword
        }
        val suggests = associateResponse.data.suggests
        if (suggests.isNotEmpty()) {
            val subList = suggests.run {
                // At most 20 suggestions are shown although 30 are requested; historyKeywords
                // below still takes the whole list.
                if (this.size > 20) this.subList(0, 20) else this
            }
            activity.associateItemAdapter?.addAll(0, subList)
            val layoutParams = activity.binding?.searchAssociateList?.layoutParams
            layoutParams?.apply {
                height = activity.resources.getDimensionPixelOffset(R.dimen.y890)
            }
            activity.binding?.searchAssociateNoResult?.hide()
            activity.binding?.searchAssociateHotTitle?.hide()
            activity.historyKeywords = suggests
            // Impression flag 1 with the suggestion keywords joined by semicolons; the empty
            // branch reports 0 with an empty string.
            MiscUtils.reportSearchSuggestImpression("1", keyword, suggests.joinToString(";") {
                it.keyword
            })
        } else {
            activity.binding?.searchAssociateNoResult?.show()
            activity.binding?.searchAssociateHotTitle?.show()
            val layoutParams = activity.binding?.searchAssociateList?.layoutParams
            layoutParams?.apply {
                height = activity.resources.getDimensionPixelOffset(R.dimen.y580)
            }
            activity.associateItemAdapter?.clear()
            activity.associateItemAdapter?.addAll(0, activity.viewModel.hotList.value)
            MiscUtils.reportHotKeywordsImpression(activity.viewModel.hotList.value.joinToString(";") {
                it.name
            }, false)
            MiscUtils.reportSearchSuggestImpression("0", keyword, "")
        }
    }
}
