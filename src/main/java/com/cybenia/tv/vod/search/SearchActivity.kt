package com.cybenia.tv.vod.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.search.SearchKeyListener
import app.search.handlers.AssociateSelectionListener
import app.search.handlers.SearchDataCollectorJob
import app.search.handlers.SearchHistoryDatabaseProvider
import app.search.handlers.SearchInitCollectorJob
import app.search.handlers.SearchInitDataJob
import app.search.handlers.SearchItemKeyListener
import app.search.handlers.SearchKeyboardListener
import app.search.handlers.SearchPresenterSelector
import app.search.handlers.SearchViewModel
import app.search.handlers.T9KeyPressListener
import com.cybenia.tv.vod.databinding.ActivityNewSearchBinding
import com.cybenia.tv.vod.lib.db.greendao.DaoSession
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import search.presenter.SearchHotPresenter
import search.presenter.SearchItemPresenter
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The search screen of the top bar: T9 or full keyboard on the left, hot words and history when
 * nothing is typed, keyword suggestions while typing, and the results of a chosen keyword either
 * beside the suggestions or over the whole screen.
 */
class SearchActivity : AppCompatActivity(), SearchHistoryDatabaseProvider {

    var binding: ActivityNewSearchBinding? = null
    lateinit var viewModel: SearchViewModel

    var hotListAdapter: ArrayObjectAdapter? = null
    var historyAdapter: ArrayObjectAdapter? = null
    var associateItemAdapter: ArrayObjectAdapter? = null

    /** The running suggestion request; a newer keyword cancels it. */
    var searchScope: Job? = null

    /** The "hold to delete" hint shows for short input until the input once grows past it. */
    var showDeletePop = true
    var isRightPanelShown = false
    var rightKeyPressed = false
    var lastFocusView: View? = null
    var historyKeywords: List<SearchAssociate.Data.Suggest>? = null

    /** The suggestion under focus; each one starts a search in the right panel. */
    val associateKeyword = MutableSharedFlow<String>()

    /** The typed text. */
    private val searchText = MutableStateFlow("")

    val maxSearchLength = 20
    val hotTag = 1
    val historyTag = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityNewSearchBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.getRoot())
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]

        hotListAdapter = ArrayObjectAdapter(SearchHotPresenter())
        historyAdapter = ArrayObjectAdapter(SearchHotPresenter())
        viewBinding.searchHotList.adapter = SearchPresenterSelector(hotListAdapter!!, this)
        viewBinding.historyList.adapter = SearchPresenterSelector(historyAdapter!!, this)
        val itemPresenter = SearchItemPresenter()
        itemPresenter.listener = SearchItemKeyListener(this)
        associateItemAdapter = ArrayObjectAdapter(itemPresenter)
        viewBinding.searchAssociateList.adapter = ItemBridgeAdapter(associateItemAdapter)
        viewBinding.searchAssociateList.setOnChildViewHolderSelectedListener(AssociateSelectionListener(this))

        val keyboardListener = SearchKeyboardListener(this)
        viewBinding.fullT9Layout.setOnClickTNineKeyboardListener(SearchKeyListener(this, 0))
        viewBinding.fullT9Layout.setOnFocusDownListener(keyboardListener)
        viewBinding.fullT9PopLayout.settTNinePopLayoutListener(T9KeyPressListener(this))
        viewBinding.fullKeyboardLayout.setOnClickFullKeyboardListener(keyboardListener)
        viewBinding.keyboardRoot.setOnSearchKeyBoardFocusChangeListener(KeyboardLayoutListener(this))
        viewBinding.keyboardFull.setOnClickListener { showKeyboard(true) }
        viewBinding.keyboardT9.setOnClickListener { showKeyboard(false) }
        viewBinding.keyboardDeleteRoot.setOnClickListener { keyboardListener.onClickFullKeyboard("back") }
        viewBinding.keyboardClearRoot.setOnClickListener { viewBinding.searchEditText.text = "" }
        viewBinding.historyClear.setOnClickListener {
            getDaoSession().searchHistoryDao.deleteAll()
            viewModel.refreshHistory(this)
        }
        viewBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchText.value = s?.toString() ?: ""
            }
        })

        SearchInitDataJob(lifecycleScope, this).start()
        lifecycleScope.launch { SearchDataCollectorJob(this, searchText, this@SearchActivity).collectSearchText() }
        lifecycleScope.launch { SearchInitCollectorJob(this@SearchActivity, associateKeyword).collectSuggestions() }
    }

    private fun showKeyboard(full: Boolean) {
        binding?.fullKeyboardLayout?.visibility = if (full) View.VISIBLE else View.GONE
        binding?.fullT9Layout?.visibility = if (full) View.GONE else View.VISIBLE
    }

    override fun getDaoSession(): DaoSession = DaoSessionInstance.getDaoSession(this)

    /**
     * Shows the results of [keyword]: beside the suggestion list when [fromAssociate], else over
     * the whole screen in place of the keyboard and the hot and history panels.
     */
    fun startSearch(keyword: String, fromAssociate: Boolean, tabId: Int, typed: String) {
        val resultView = SearchResultView(this)
        if (fromAssociate) {
            binding?.searchResultRight?.removeAllViews()
            binding?.searchResultRight?.addView(resultView)
            resultView.setOnSearchResultFocusChangeListener(SearchResultBackListener(this))
        } else {
            lastFocusView = currentFocus
            binding?.keyboardRoot?.visibility = View.GONE
            binding?.searchHotHistoryRoot?.visibility = View.GONE
            binding?.searchResultFull?.removeAllViews()
            binding?.searchResultFull?.addView(resultView)
            resultView.setOnSearchResultFocusChangeListener(SearchResultShowListener(this))
        }
        resultView.startSearch(tabId, keyword, typed)
        if (!fromAssociate) resultView.focusTab()
    }

    fun hideResults() {
        isRightPanelShown = false
        binding?.searchResultRight?.removeAllViews()
    }

    /** Long keywords are shown by their first ten characters and an ellipsis. */
    fun truncateKeyword(keyword: String?): String {
        val text = keyword ?: ""
        return if (text.length > 10) text.substring(0, 10) + "..." else text
    }

    fun MD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return String.format("%032x", BigInteger(1, digest))
    }

    companion object {
        @JvmStatic
        fun startSearch(activity: SearchActivity, keyword: String, fromAssociate: Boolean, tabId: Int, typed: String) {
            activity.startSearch(keyword, fromAssociate, tabId, typed)
        }
    }
}
