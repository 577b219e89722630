/*
 * Handles row item clicks in two screens, picked by type. Type 0 treats context as the pay rows'
 * adapter: clicking an agent commodity hides the pay cover and expands that card to show its
 * auto-sign tip and its description, with the original price in red. Any other type treats context
 * as the search screen: clicking a hot word or a history entry starts a search for it and reports
 * a click event with its keyword.
 */
package app.ui

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.debug.VodLogger as SohuLogger
import app.fragment.ObjectPresenterRow
import app.presenter2.CommodityPresenter
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.activity.PayActivity
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory
import com.cybenia.tv.vod.lib.model.Commodity
import com.cybenia.tv.vod.model.SearchHot
import com.cybenia.tv.vod.search.SearchActivity

/**
 * context is cast according to type, so pairing a type with the wrong context throws
 * ClassCastException on the first click.
 */
class ClickHandler(val context: Any, val type: Int) : ObjectPresenterRow.ItemClickListener {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?) {
        when (type) {
            0 -> {
                val adapter = context as PayRowAdapter
                // Items of other classes, and commodities that are not agents, are ignored.
                if (item is Commodity.DataEntity.CommoditiesEntity) {
                    val commodity = item
                    if (commodity.isAgent()) {
                        val activity = adapter.activity
                        activity.payCover.visibility = View.GONE
                        // The hidden-cover state is also kept in a static field on PayActivity,
                        // shared by every instance.
                        PayActivity.coverHidden = true
                        if (itemViewHolder is CommodityPresenter.CommodityViewHolder) {
                            val tipAutoSign = itemViewHolder.view.findViewById<TextView>(R.id.pay_tip_auto_sign)!!
                            tipAutoSign.text = activity.autoSign
                            val payCommodityDesc = itemViewHolder.view.findViewById<TextView>(R.id.pay_commodity_desc)!!
                            payCommodityDesc.isSingleLine = false
                            val desc = commodity.getDescription()
                            // The price text is oriPrice / 100; e.g. oriPrice 2500 gives "25", and
                            // in "was 25 now" start is 4 and end is 6.
                            val start = desc.indexOf((commodity.getOriPrice() / 100).toString())
                            val end = (commodity.getOriPrice() / 100).toString().length + start
                            if (start != -1) {
                                val left = desc.substring(0, start)
                                val middle = desc.substring(start, end)
                                val right = desc.substring(end)
                                // One space is inserted on each side of the price, so everything
                                // after the left part moves by one. For the example this gives
                                // "was  25  now", and the span 5..7 covers exactly "25".
                                val builder = SpannableStringBuilder(left + " " + middle + " " + right)
                                val colorSpan = ForegroundColorSpan(Color.parseColor("#FA253D"))
                                builder.setSpan(colorSpan, start + 1, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                payCommodityDesc.text = builder
                            } else {
                                payCommodityDesc.text = commodity.getDescription()
                            }
                            val v = itemViewHolder.view
                            val line = v.findViewById<View>(R.id.line) as View
                            line.visibility = View.VISIBLE
                            // The card height is set to wrap content so the now multi-line
                            // description and the line view fit.
                            v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }
            else -> {
                val activity = context as SearchActivity
                if (item is SearchHot.Data) {
                    val data = item
                    SohuLogger.info(data.name)
                    // The search is started before the event is reported, so reporting only
                    // happens after the search screen has been launched.
                    SearchActivity.startSearch(activity, data.name, false, activity.hotTag, "")
                    val keyword = data.name
                    RequestManager.getInstance().reportEvent(
                        EventInfo(10318, "clk"),
                        hashMapOf("pageId" to "1065"),
                        null,
                        hashMapOf("keyword" to keyword)
                    )
                } else if (item is SearchHistory) {
                    val history = item
                    SohuLogger.info(history.getAlbumTitle())
                    val keyword = history.getAlbumTitle()
                    SearchActivity.startSearch(activity, keyword, false, activity.historyTag, "")
                    val keywordForReport = history.getAlbumTitle()
                    RequestManager.getInstance().reportEvent(
                        EventInfo(10316, "clk"),
                        hashMapOf("pageId" to "1067"),
                        null,
                        hashMapOf("keyword" to keywordForReport)
                    )
                }
            }
        }
    }
}
