/*
 * Child-mode search result screen that fills in the hooks of its base class: page name, a layout
 * with a round-cornered focus border, filter button styling, a child result adapter, and paging
 * through the child search service.
 */
package com.cybenia.tv.vod.child.search;

import android.content.Context;
import android.widget.Button;

import ui.grid.SearchResultAdapter;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SearchResultActivity;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.ui.SearchResultRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SearchResultGridLayoutManager;

import app.account.AppUtil;
import app.presenter.SearchObserver;
import com.cybenia.tv.vod.child.data.ChildApiService;

import com.cybenia.tv.vod.child.search.adpter.ChildSearchResultAdapter;

public class ChildSearchResultActivity extends SearchResultActivity {

    @Override
    public final void initPageName() {
        pageName = "child_search_result";
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.child_activity_search_result_layout);
        focusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        focusBorderView.setRoundCorner(true);
    }

    @Override
    public final void styleButton(Button btnFilter) {
        if (!AppUtil.isSpecialPartner(this)) {
            btnFilter.setTextColor(getResources().getColor(R.color.child_detail_btn_text));
        } else {
            btnFilter.setBackgroundResource(R.drawable.child_bg_item_grid_left_selector);
        }

    }

    @Override
    public final SearchResultAdapter createAdapter(Context context, SearchResultRecyclerView recyclerView, SearchResultGridLayoutManager layoutManager, SearchResult.DataBean dataBean, int scrollItemViewHeight) {
        return new ChildSearchResultAdapter(context, recyclerView, layoutManager, dataBean, scrollItemViewHeight);
    }

    @Override
    public final void loadPage(int page, int type, String keywords) {
        if (presenter != null) {
            // One page (10 rows) of the category from the child search, in the child channel (1);
            // kept per category id as the base page does.
            SearchObserver observer = new SearchObserver(presenter, type);
            // The value stored under the category id is the disposable returned by the service
            // call, paired with an observer built for that category.
            presenter.disposables.put(type,
                    ChildApiService.getChildSearchResult(keywords, type, page, 10, 1, observer));
        }
    }


}
