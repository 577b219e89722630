/*
 * Child-mode search input screen that plugs child-specific parts into the search input flow of its
 * base class. It supplies its page name and layout, a search history read from its own child
 * table, child hot words and suggestions requested through the presenter, and child adapters for
 * the no-input list and the hot-word list. It also shows or hides a border image beside each of
 * the two keyboard buttons as that button gains or loses focus.
 */
package com.cybenia.tv.vod.child.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cybenia.tv.vod.adapter.SearchNoInputAdapter;
import com.cybenia.tv.vod.adapter.SearchSuggestAdapter;
import com.cybenia.tv.vod.child.search.adpter.ChildSearchNoInputAdapter;
import com.cybenia.tv.vod.child.search.adpter.ChildSearchSuggestAdapter;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchInputActivity;
import com.cybenia.tv.vod.lib.db.greendao.ChildSearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.ChildSearchHistoryDao;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;


import app.debug.VodLogger;

public class ChildSearchInputActivity extends SearchInputActivity {

    /**
     * Each border image is visible only while its keyboard button has focus.
     */
    public ImageView tnineKeyboardBtnBord;
    public ImageView fullKeyboardBtnBord;

    @Override
    public final void initPageName() {
        pageName = "child_search";
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.child_activity_new_search);
        // The focus border in this layout is drawn with round corners.
        FocusBorderView borderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);
        borderView.setRoundCorner(true);

        tnineKeyboardBtnBord = (ImageView) findViewById(R.id.tnine_keyboard_btn_bord);
        fullKeyboardBtnBord = (ImageView) findViewById(R.id.full_keyboard_btn_bord);
    }

    @Override
    public final void bindKeyboardButtons() {
        Button tNineKeyboardBtn = (Button) findViewById(R.id.tnine_keyboard_btn);
        Button fullKeyboardBtn = (Button) findViewById(R.id.full_keyboard_btn);
        // The activity itself is the focus listener for both keyboard buttons.
        tNineKeyboardBtn.setOnFocusChangeListener(this);
        fullKeyboardBtn.setOnFocusChangeListener(this);
    }

    @Override
    public final List<SearchHistory> getSearchHistory() {
        try {
            QueryBuilder<ChildSearchHistory> qb = DaoSessionInstance.getDaoSession(this)
                    .getChildSearchHistoryDao().queryBuilder();
            qb.orderDesc(ChildSearchHistoryDao.Properties.ClickCount);
            qb.limit(30);
            List<ChildSearchHistory> childSearchHistories = qb.list();
            if (childSearchHistories != null && childSearchHistories.size() > 0) {
                ArrayList<SearchHistory> searchHistories = new ArrayList<>();
                // Copies album id, cid, title, both picture URLs, click count and tv type; any
                // other SearchHistory field keeps its default.
                for (ChildSearchHistory childSearchHistory : childSearchHistories) {
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.setAlbumId(childSearchHistory.getAlbumId());
                    searchHistory.setCid(childSearchHistory.getCid());
                    searchHistory.setAlbumTitle(childSearchHistory.getAlbumTitle());
                    searchHistory.setPic_480_660(childSearchHistory.getPic_480_660());
                    searchHistory.setPic_640_480(childSearchHistory.getPic_640_480());
                    searchHistory.setClickCount(childSearchHistory.getClickCount());
                    searchHistory.setTvType(childSearchHistory.getTvType());
                    searchHistories.add(searchHistory);
                }
                return searchHistories;
            }
        } catch (Exception e) {
            VodLogger.log("getSearchHistory: " + e.toString());
        }
        return null;
    }

    @Override
    public final void loadHotSearch() {
        if (presenter != null) {
            // The child hot words; the answer comes back through showHotSearch.
            presenter.getChildHotSearch();
        }
    }

    @Override
    public final SearchNoInputAdapter createAdapter(List<HotSearchNew.DataBean> dataBeans, List<SearchHistory> searchHistories, boolean isNullHotWords) {
        return new ChildSearchNoInputAdapter(dataBeans, searchHistories, isNullHotWords);
    }

    @Override
    public final SearchSuggestAdapter createHotWordAdapter(List<HotSearchNew.DataBean> beans) {
        // Child adapter for the hot-word list.
        return new ChildSearchSuggestAdapter(beans);
    }

    @Override
    public final void searchKeyword(String keyword) {
        if (presenter != null) {
            // The child suggestions for the typed letters; the answer comes back through
            // showSearchSuggest.
            presenter.getChildSuggestSearch(keyword);
        }
    }

    @Override
    public final void onButtonFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            if (view.getId() == R.id.tnine_keyboard_btn) {
                tnineKeyboardBtnBord.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.full_keyboard_btn) {
                fullKeyboardBtnBord.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getId() == R.id.tnine_keyboard_btn) {
                tnineKeyboardBtnBord.setVisibility(View.GONE);
            } else if (view.getId() == R.id.full_keyboard_btn) {
                fullKeyboardBtnBord.setVisibility(View.GONE);
            }
        }
    }
}
