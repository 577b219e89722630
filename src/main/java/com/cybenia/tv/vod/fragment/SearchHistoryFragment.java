/*
 * Shows up to four saved search history entries, most clicked first, in a horizontal RecyclerView,
 * or a tip view when there are none. onCreate runs the first DAO query, onCreateView finds the
 * list and tip views, and onActivityCreated calls initData to wire the list. onResume calls
 * refreshData, which repeats the query so entries saved meanwhile appear; it builds the list
 * through initData if no adapter exists yet, and otherwise hands the new rows to the adapter.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.SearchHistoryAdapter;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistory;
import com.cybenia.tv.vod.lib.db.greendao.SearchHistoryDao;
import com.cybenia.tv.vod.view.BaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment {
    private static final String TAG = SearchHistoryFragment.class.getSimpleName();
    /**
     * Caps both queries; with ten saved entries only the four with the highest ClickCount load.
     */
    private static final int MAX_SHOW_COUNT = 4;
    private Context mContext;

    private View mView;
    private RecyclerView mRecyclerView;
    private SearchHistoryAdapter mAdapter;
    private LinearLayoutManager mLayoutMgr;
    private List<SearchHistory> mData = new ArrayList<>();
    private TextView mNoSearchHistoryTip;

    private SearchHistoryDao mSearchHistoryDao;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSearchHistoryDao = DaoSessionInstance.getDaoSession(getActivity()).getSearchHistoryDao();
        mData = mSearchHistoryDao.queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.ClickCount)
                .limit(MAX_SHOW_COUNT)
                .list();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_search_history, null, false);

        initView();

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }
    
    @Override
    public void onResume() {
        super.onResume();

        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mView != null) {
            mView = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

    /**
     * Lets the host reach the tip view; it is null until onCreateView has run.
     */
    public TextView getSearchHistoryTip() {
        return mNoSearchHistoryTip;
    }

    private void initView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.search_history_list);
        mNoSearchHistoryTip = (TextView) mView.findViewById(R.id.no_search_history_tip);

    }

    private void initData() {
        // With no history the RecyclerView gets no adapter, so mAdapter stays null and refreshData
        // retries this setup on a later resume.
        if (mData != null && mData.size() > 0) {
            mAdapter = new SearchHistoryAdapter(mContext, mData);
            mLayoutMgr = new LinearLayoutManager(mContext);
            mLayoutMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Item spacing comes from the x32 dimension in pixels, handed to BaseItemDecoration.
            int padding = mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.x32);
            BaseItemDecoration decoration = new BaseItemDecoration(padding);
            mRecyclerView.addItemDecoration(decoration);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setLayoutManager(mLayoutMgr);

            mRecyclerView.setVisibility(View.VISIBLE);
            mNoSearchHistoryTip.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoSearchHistoryTip.setVisibility(View.VISIBLE);
        }

    }

    private void refreshData() {
        if (mData != null) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }

        // Example: the first visit had no history, so only the tip showed; after a search saves
        // one entry, returning here finds one row, and since mAdapter is still null initData now
        // builds the list.
        mData = mSearchHistoryDao.queryBuilder()
                .orderDesc(SearchHistoryDao.Properties.ClickCount)
                .limit(MAX_SHOW_COUNT)
                .list();

        if (mAdapter == null) {
            initData();
        } else {
            mAdapter.setList(mData);
            // Visibility is set here because initData is skipped once an adapter exists, so a list
            // that turns empty still swaps back to the tip.
            boolean empty = mData.isEmpty();
            mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            mNoSearchHistoryTip.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
