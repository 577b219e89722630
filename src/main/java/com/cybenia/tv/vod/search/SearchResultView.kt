/*
 * Shows search results for one query on a TV screen: a three-column grid of matches, a four-column
 * grid of related titles and three sort tabs above them. startSearch stores the query, resets the
 * tab and calls getData with sort 0. Focusing a tab emits its index into a shared flow, which is
 * debounced before getData runs for that sort. getData cancels the request in flight, sends a
 * signed request, fills both adapters and sizes each grid to its rows. Clicking any item opens its
 * detail page, upserts it into local search history and reports an event, while the key and focus
 * overrides hand focus back to the keyboard through OnSearchKeyBoardFocusChangeListener.
 */
package com.cybenia.tv.vod.search

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AppUtil
import app.account.Logger
import app.account3.ActivityNavigator
import app.json.JsonResponseConverter
import app.debug.VodLogger as SohuLogger
import app.fragment.ObjectPresenterRow
import app.handlers.ViewActionListener
import app.network.HostRegistry
import app.presenter2.VarietyPresenter
import app.search.handlers.SearchResultPresenter
import app.styles.AppLog
import app.tv.listeners.SettingsActionListener
import app.ui2.ItemFocusListener
import app.ui.focus.FocusZoom
import app.view2.hide
import app.view2.show
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.FragmentSearchResultBinding
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao
import com.cybenia.tv.vod.lib.utils.Util
import com.cybenia.tv.vod.model.SearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.ceil

/**
 * Acts as the click listener for both grids and the focus and key listener for all three tabs. Its
 * context is cast to SearchActivity in several methods, so it must be hosted by that activity.
 */
@SuppressLint("RestrictedApi")
class SearchResultView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle), ObjectPresenterRow.ItemClickListener,
    View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Scope of the request in flight; getData cancels it before starting another, so the handler
     * of an older sort stops instead of overwriting newer results.
     */
    var scope: CoroutineScope? = null
    /**
     * Carries tab indices as strings from onFocusChange to the collector started in init; it has
     * no replay, so an emission reaches only a collector that is already running.
     */
    private val keywordFlow = MutableSharedFlow<String>()
    /**
     * Number of results shown in the grid, reset to 6 before each fetch; the more button shows
     * only when the response holds more items than this.
     */
    var pageSize = 6
    private val newTab = 1
    private val hotTab = 2
    /**
     * Sort of the last fetch; startSearch resets it to 0 so the collector can skip a tab whose
     * sort is already on screen.
     */
    private var currentTab = 0
    /**
     * Search text used as the query parameter, in the request signature and in the title.
     */
    private var query = ""
    val resultAdapter: ArrayObjectAdapter?
    private val relationAdapter: ArrayObjectAdapter?
    var lastFocusedView: View? = null
    /**
     * Set by startSearch and only sent in reported events.
     */
    private var tabId: Int? = null
    private var searchKeyword: String? = null
    /**
     * Receives every focus gain and loss of the tabs through onFocusChange.
     */
    private val focusTracker = FocusZoom.FocusZoomScaler(1)
    var mOnSearchKeyBoardFocusChangeListener: OnSearchKeyBoardFocusChangeListener? = null
    /**
     * View that held focus when focus last left this view leftwards; focusTab restores it, and
     * Back at the top clears it.
     */
    private var pendingFocusView: View? = null
    /**
     * Full list from the last non-empty response; the grid shows only its first pageSize items.
     */
    var searchItems: List<SearchResult.Data.SearchItem>? = null

    /**
     * Inflated with this layout as parent and attached at once.
     */
    val binding = FragmentSearchResultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.searchResultDefault.isSelected = true
        resultAdapter = ArrayObjectAdapter(SearchResultPresenter())
        // Both grid rows route clicks back to onItemClicked.
        val resultRow = object : ObjectPresenterRow(resultAdapter) {
            override fun getItemClickListener(): ItemClickListener {
                return this@SearchResultView
            }
        }

        binding.searchResultList.apply {
            adapter = resultRow
            // The column count must match the divisor 3 in the height formula in getData.
            setNumColumns(3)
            verticalSpacing=48
            horizontalSpacing=24

        }

        relationAdapter = ArrayObjectAdapter(VarietyPresenter())
        val relationRow = object : ObjectPresenterRow(relationAdapter) {
            override fun getItemClickListener(): ItemClickListener {
                return this@SearchResultView
            }
        }

        binding.searchRelativeList.apply {
            adapter = relationRow
            // The column count must match the divisor 4 in the related-list height formula in
            // getData.
            setNumColumns(4)
            verticalSpacing=48
            horizontalSpacing=24
            focusScrollStrategy=BaseGridView.FOCUS_SCROLL_ITEM
        }

        // The three tabs share onFocusChange for recoloring and emitting their index, and onKey
        // for the down-key color.
        binding.searchResultDefault.setOnFocusChangeListener(this)
        binding.searchResultHot.setOnFocusChangeListener(this)
        binding.searchResultNew.setOnFocusChangeListener(this)

        binding.searchResultDefault.setOnKeyListener(this)
        binding.searchResultHot.setOnKeyListener(this)
        binding.searchResultNew.setOnKeyListener(this)

        binding.searchResultMore.onFocusChangeListener =
            ItemFocusListener(this, 3)
        binding.searchResultMore.setOnClickListener(
            ViewActionListener(
                this,
                7
            )
        )

        // Only the last tab focused within 500 ms triggers a fetch; focusing hot and then new
        // within 300 ms processes only "1".
        val debouncedFlow = keywordFlow.debounce(500)
        // Collection starts only when the context is a LifecycleOwner; otherwise tab changes never
        // fetch.
        val lifecycleOwner = context as? LifecycleOwner
        lifecycleOwner?.lifecycleScope?.launch {
            debouncedFlow.collect { keyword ->

                if (currentTab == keyword.toInt() || resultAdapter?.size() == 1) {
                    RequestManager.getInstance().reportEvent(
                        EventInfo(10321, "clk"), null, null, hashMapOf("tabname" to keyword)
                    )
                    return@collect
                }

                println("处理事件: $keyword")

                // currentTab is set right after getData launches its request, so it changes before
                // the response arrives.
                pageSize = 6
                getData(keyword.toInt())
                currentTab = keyword.toInt()

                RequestManager.getInstance().reportEvent(
                    EventInfo(10321, "clk"), null, null, hashMapOf("tabname" to keyword)
                )
            }
        }

        binding.searchResultList.setOnCustomVerticalGridViewFocusChangeListener(
            SettingsActionListener(
                this
            )
        )

    }

    /**
     * Both item types open the detail page, upsert a history row keyed by album id and report an
     * event; the event id and fields differ.
     */
    override fun onItemClicked(viewHolder: Presenter.ViewHolder?, data: Any?) {
        when (data) {
            is SearchResult.Data.SearchItem ->{
                ActivityNavigator.openVideoDetail(
                    data.id,
                    3
                )

                context?.let {
                    val dao = DaoSessionInstance.getDaoSession(it).searchHistoryDao
                    val searchHistory = SearchHistory()
                    searchHistory.apply {
                        albumId = data.id
                        albumTitle = data.tvName
                        pic_480_660 = data.tvHorBigPic
                        pic_640_480 = data.tvPic
                        clickCount = System.currentTimeMillis().toInt()
                        tvType = 0
                    }
                    // The lookup by album id lets a match lend its id, so update replaces that row
                    // instead of adding a second one for the same album.
                    val query = dao.queryBuilder()
                    query.where(SearchHistoryDao.Properties.AlbumId.eq(data.id))
                    val result = query.unique()
                    if (null != result) {
                        searchHistory.id = result.id
                        dao.update(searchHistory)
                    } else {
                        dao.insert(searchHistory)
                    }
                }

                // Here query is the search text property; the query builder named query exists
                // only inside the let block above.
                RequestManager.getInstance().reportEvent(
                    EventInfo(10312, "clk"),
                    hashMapOf("pageId" to "1068"),
                    null,
                    hashMapOf(
                        "playlistId" to data.id.toString(),
                        "suggest_keyword" to query,
                        "fromPage" to "$tabId"
                    )
                )
            }

            is SearchResult.Data.RelationItem -> {
                ActivityNavigator.openVideoDetail(
                    data.id,
                    3
                )

                context?.let {
                    val dao = DaoSessionInstance.getDaoSession(it).searchHistoryDao
                    val searchHistory = SearchHistory()
                    searchHistory.apply {
                        albumId = data.id
                        albumTitle = data.tvName
                        pic_480_660 = data.tvHorBigPic
                        pic_640_480 = data.tvPic
                        clickCount = System.currentTimeMillis().toInt()
                        tvType = 0
                    }
                    // Same upsert as for search items, so one album has one history row whichever
                    // list it was opened from.
                    val query = dao.queryBuilder()
                    query.where(SearchHistoryDao.Properties.AlbumId.eq(data.id))
                    val result = query.unique()
                    if (null != result) {
                        searchHistory.id = result.id
                        dao.update(searchHistory)
                    } else {
                        dao.insert(searchHistory)
                    }
                }

                // Index is the 1-based position assigned in getData.
                RequestManager.getInstance().reportEvent(
                    EventInfo(10325, "clk"),
                    hashMapOf("pageId" to "1068"),
                    null,
                    hashMapOf(
                        "playlistId" to data.id.toString(),
                        "index" to "${data.index}"
                    )
                )
            }
            else -> return
        }


    }

    /**
     * Back is consumed in both cases: when scrolled it returns to the top and focuses the first
     * result, otherwise it notifies the listener and drops pendingFocusView so the next focusTab
     * starts at the first result.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {

        if(event?.keyCode==KeyEvent.KEYCODE_BACK && event.action==KeyEvent.ACTION_DOWN){

            (context as SearchActivity).rightKeyPressed=false

            binding.let{
                //如果有滚动，上移一步不切Tab
                if(it.scrollView.scrollY!=0){
                    it.root.scrollTo(0,0)

                    // The first item's holder is null when it is not laid out, so focus falls back
                    // to the grid itself.
                    val viewHolder =it.searchResultList.findViewHolderForAdapterPosition(0)
                    val layout=viewHolder?.itemView
                    if(layout!=null)layout.requestFocus()
                    else it.searchResultList.requestFocus()

                    return true
                }
                else{
                    mOnSearchKeyBoardFocusChangeListener?.onBackFromResults()
                    pendingFocusView=null
                    return true
                }
            }

        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only leftward moves are checked; other directions return the default target.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val result = super.focusSearch(focused, direction)

        if (direction == View.FOCUS_LEFT && result != null) {
            var node: View? = result
            var isInside = false

            // The candidate counts as inside when it or one of its ancestors is a direct child of
            // this view.
            while (node != null) {
                if (node.parent === this) {
                    isInside = true
                    break
                }
                node = node.parent as? View
            }

            // Returning null cancels the move; the keyboard takes focus through onFocusLeftUp, and
            // the current view is kept for focusTab.
            if (!isInside) {
                // 焦点将离开本视图，交给键盘处理
                (context as SearchActivity).rightKeyPressed=false

                mOnSearchKeyBoardFocusChangeListener?.onFocusLeftUp()
                pendingFocusView = focused
                return null
            }
        }
        return result
    }


    /**
     * Every gain and loss goes to focusTracker, but recoloring, emitting and lastFocusedView
     * happen only on gain.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focusTracker.setFocused(v, hasFocus)

        if (hasFocus) {

            // Maps tabs to sort values: default 0, hot 2, new 1; any other view emits 0. The
            // focused tab gets one text color and the other two get another.
            val index = when (v?.id) {
                R.id.search_result_default -> {
                    binding.searchResultDefault.setTextColor(Color.parseColor("#E8E8FF"))
                    binding.searchResultHot.setTextColor(Color.parseColor("#cce8e8ff"))
                    binding.searchResultNew.setTextColor(Color.parseColor("#cce8e8ff"))
                    defaultTab
                }

                R.id.search_result_hot -> {
                    binding.searchResultDefault.setTextColor(Color.parseColor("#cce8e8ff"))
                    binding.searchResultHot.setTextColor(Color.parseColor("#E8E8FF"))
                    binding.searchResultNew.setTextColor(Color.parseColor("#cce8e8ff"))
                    hotTab
                }

                R.id.search_result_new -> {
                    binding.searchResultDefault.setTextColor(Color.parseColor("#cce8e8ff"))
                    binding.searchResultHot.setTextColor(Color.parseColor("#cce8e8ff"))
                    binding.searchResultNew.setTextColor(Color.parseColor("#E8E8FF"))
                    newTab
                }

                else -> {
                    0
                }
            }

            val lifecycleOwner = context as? LifecycleOwner
            // emit suspends, so it runs in a coroutine; the collector in init does the fetch after
            // the debounce.
            lifecycleOwner?.lifecycleScope?.launch {
                keywordFlow.emit(
                    index.toString()
                )
            }

            lastFocusedView = v
        }

    }

    /**
     * Recolors the tab the down key leaves from, marking it as the active one while focus moves
     * into the grid.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                when (v?.id) {
                    R.id.search_result_default -> {
                        binding.searchResultDefault.setTextColor(Color.parseColor("#FF6247"))
                    }

                    R.id.search_result_hot -> {
                        binding.searchResultHot.setTextColor(Color.parseColor("#FF6247"))
                    }
                    R.id.search_result_new -> {
                        binding.searchResultNew.setTextColor(Color.parseColor("#FF6247"))
                    }

                }
            }


        }

        // Returning false lets the key still move focus normally.
        return false
    }

    /**
     * onFocusLeftUp is called from focusSearch when focus leaves leftwards, and onBackFromResults
     * when Back is pressed with no scroll.
     */
    interface OnSearchKeyBoardFocusChangeListener {
        fun onFocusLeftUp()

        fun onBackFromResults()
    }

    fun getData(sort: Int) {
        // Captured once so the same value goes into the parameter and into the signature.
        val timeStamp: Long = System.currentTimeMillis()

        scope?.cancel()
        scope = scopeNetLife {

            // Always asks for page 1 with up to 30 items, whatever pageSize is.
            val result = Get<SearchResult>(HostRegistry.getInstance().hostConfig.getBaseUrl() + "search/search.json") {
                setClient { }
                converter = JsonResponseConverter()
                param("query", query)
                param("pageSize", 30)
                param("page", 1)
                param("sort", sort)
                param("timeStamp", timeStamp)
                // 签名：query + 时间戳 + 盐值 的 MD5
                val code = try {
                    // The signature is the MD5 of query, timestamp and salt, written as 32 hex
                    // digits; %032x restores leading zeros that BigInteger drops.
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update("$query$timeStamp${"YOUR_SIGN_SALT"}".toByteArray())
                    String.format("%032x", BigInteger(1, digest.digest()))
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
                param("code", code)
                setHeader("api_key", Util.getSohuApiKey(context))
                setHeader("gid", Logger.getGid() ?: "")
                setHeader("Service_version", "3.2")
            }.await()


            // A null or empty list shows the error group in place of the content and reports an
            // impression with its own page id.
            if (result.data.searchItems.isNullOrEmpty()) {//搜索结果空数据

                SohuLogger.info("搜索结果空数据")
                binding.errorGroup.show()
                binding.contentGroup.hide()

                RequestManager.getInstance()
                    .reportEvent(
                        EventInfo(10135, "imp"),
                        hashMapOf("pageId" to "1069"),
                        null,
                        hashMapOf(
                            "fromPage" to "$tabId",
                            "keyword" to searchKeyword
                        )
                    )
            } else {
                binding.errorGroup.hide()
                binding.contentGroup.show()
                binding.searchResultHot.show()
                binding.searchResultNew.show()
                binding.searchResultDefault.show()

                searchItems = result.data.searchItems
                // Shows the first min(pageSize, size) items: 30 results with pageSize 6 show 6,
                // and 4 results show 4.
                resultAdapter?.setItems(searchItems?.take(
                    if (pageSize > searchItems!!.size) searchItems!!.size else pageSize
                ), object : DiffCallback<SearchResult.Data.SearchItem>() {

                    override fun areItemsTheSame(
                        oldItem: SearchResult.Data.SearchItem,
                        newItem: SearchResult.Data.SearchItem
                    ): Boolean {
                        // With no item treated as the same, every update replaces the whole grid.
                        return false
                    }

                    override fun areContentsTheSame(
                        oldItem: SearchResult.Data.SearchItem,
                        newItem: SearchResult.Data.SearchItem
                    ): Boolean {
                        return true
                    }
                })

                searchItems?.let {
                    // The more button is hidden when no more results exist than the page shows;
                    // with exactly pageSize results it is hidden as well.
                    if (pageSize >= it.size) binding.searchResultMore.visibility = View.GONE
                    else binding.searchResultMore.visibility = View.VISIBLE
                }

                //更新高度
                binding.searchResultList.layoutParams.apply {
                    // Rows are ceil(n / 3), giving (rows - 1) gaps of 48 plus rows of 346; 6 items
                    // give 2 rows, 48 + 692 = 740, and 1 item gives 346.
                    height =
                        (ceil(resultAdapter!!.size().toDouble() / 3).toInt() - 1) * 48 + ceil(resultAdapter!!.size().toDouble() / 3).toInt() * 346
                }
                binding.searchResultList.requestLayout()

                // Focus moves into the results only when the activity flag is set, and the flag is
                // cleared so later fetches do not take focus.
                val rightKeyPressed = (context as SearchActivity).rightKeyPressed
                AppLog.logInfo("rightKeyPressed:${rightKeyPressed}")
                if(rightKeyPressed) {
                    focusTab()
                    (context as SearchActivity).rightKeyPressed=false
                }


                //加载相关推荐列表

                binding.searchRelativeTitle.text =
                    "“${result.data.searchItems[0].tvName}”的相关影视推荐"

                if (result.data.relationItems.isNotEmpty()) {
                    binding.searchRelativeTitle.show()

                    // Gives each related item a 1-based index, which onItemClicked reports.
                    result.data.relationItems.forEachIndexed { i, it ->
                        it.index = i + 1
                    }

                    relationAdapter?.setItems(result.data.relationItems, object : DiffCallback<SearchResult.Data.RelationItem>() {

                        override fun areItemsTheSame(
                            oldItem: SearchResult.Data.RelationItem,
                            newItem: SearchResult.Data.RelationItem
                        ): Boolean {
                            return false
                        }

                        override fun areContentsTheSame(
                            oldItem: SearchResult.Data.RelationItem,
                            newItem: SearchResult.Data.RelationItem
                        ): Boolean {
                            return true
                        }
                    })


                    binding.searchRelativeList.layoutParams.apply {
                        val itemsHeight =
                            ceil(result.data.relationItems.size.toDouble() / 4).toInt() * 226
                        // Rows are ceil(n / 4), each 226 tall with 48 spacing, plus 96 more; 5
                        // items give 2 rows, 96 + 452 + 96 = 644.
                        height =
                            ceil(result.data.relationItems.size.toDouble() / 4).toInt() * 48 + itemsHeight + 48 + 48
                    }

                    binding.searchRelativeList.requestLayout()
                } else {
                    SohuLogger.info("搜索相关空数据")
                    // Cleared so related titles from an earlier search are not left on screen.
                    relationAdapter?.clear()
                    binding.searchRelativeTitle.hide()
                }

                RequestManager.getInstance()
                    .reportEvent(
                        EventInfo(10135, "imp"),
                        hashMapOf("pageId" to "1068"),
                        null,
                        hashMapOf(
                            "fromPage" to "$tabId",
                            "keyword" to searchKeyword
                        )
                    )
            }
            // These lines run for both outcomes.
            SohuLogger.info("searchList size: ${result.data.searchItems.size}")
            SohuLogger.info("relationList size: ${result.data.relationItems.size}")
        }
    }

    fun setOnSearchResultFocusChangeListener(listener: OnSearchKeyBoardFocusChangeListener) {
        this.mOnSearchKeyBoardFocusChangeListener = listener
    }

    /**
     * Focus goes first to the view saved when focus left, then to the error text when the grid is
     * gone, else to the first result after scrolling to the top.
     */
    fun focusTab() {
        if (pendingFocusView != null) {
            pendingFocusView?.requestFocus()
        } else {
            // 列表隐藏时让错误提示获焦
            if(binding.searchResultList.visibility==View.GONE){
                binding.searchResultErrorText.requestFocus()
            }else{
                binding.root.scrollTo(0,0)

                val viewHolder = binding.searchResultList.findViewHolderForAdapterPosition(0)
                val layout=viewHolder?.itemView
                if(layout!=null)layout.requestFocus()
                else binding.searchResultList.requestFocus()
            }
        }
    }


    //重置UI并加载数据
    fun startSearch(tabID: Int, result: String, key: String?) {
        // tabId and key are used only in reported events.
        tabId = tabID
        searchKeyword = key

        binding.let{it.root.scrollTo(0,0)}
        this.query = result
        // Reset so that focusing the default tab later does not fetch sort 0 again.
        currentTab = 0
        binding.errorGroup.hide()

        // 设置标题
        val title = "全部“$query”的结果"
        val span = ForegroundColorSpan(Color.parseColor("#FF6247"))
        val builder = SpannableStringBuilder(title)
        // The span skips the two-character prefix and the three-character suffix, coloring the
        // quoted query with both quote marks; a two-character query gives a title of length 9 and
        // a span over [2, 6).
        builder.setSpan(span, 2, title.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.searchResultTitle.setText(builder, TextView.BufferType.SPANNABLE)

        // 重置 UI

        pageSize = 6
        // Fetches with sort 0, the same as defaultTab.
        getData(0)

        RequestManager.getInstance().reportEvent(
            EventInfo(10321, "clk"), null, null, hashMapOf("tabname" to "0")
        )
    }


    companion object {
        /**
         * Sort value of the default tab, used in onFocusChange and by startSearch.
         */
        const val defaultTab = 0
    }
}
