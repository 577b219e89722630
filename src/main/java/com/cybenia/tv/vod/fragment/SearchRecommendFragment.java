/*
 * Fetches search recommendations once the activity is created and shows at most three of them in a
 * horizontal RecyclerView. onCreateView inflates the layout and finds the list, onActivityCreated
 * starts the request through NetworkApi, and onNext builds the adapter via initData when the
 * response reports success. A failing status shows the server message as a toast, while request
 * errors are only logged and leave the list empty.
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

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.SearchRecommendAdapter;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.SearchRecommend;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.BaseItemDecoration;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class SearchRecommendFragment extends BaseFragment {
    private static final String TAG = SearchRecommendFragment.class.getSimpleName();
    /**
     * Upper bound on recommendations shown; a longer result list is cut to its first three
     * entries.
     */
    private static final int MAX_SHOW_COUNT = 3;
    private Context mContext;

    private View mView;
    private RecyclerView mRecyclerView;
    private SearchRecommendAdapter mAdapter;
    private LinearLayoutManager mLayoutMgr;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_search_recommend, null, false);

        initView();

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getSearchRecommend();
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

    private void initView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.search_recommend_list);

    }

    /**
     * The adapter and layout manager are always created, but attached only if the RecyclerView
     * still exists, since onDestroyView sets it to null and a response can arrive after that.
     */
    private void initData(List<SearchRecommend.DataEntity.ResultEntity> dataList) {
        mAdapter = new SearchRecommendAdapter(mContext, dataList);
        mLayoutMgr = new LinearLayoutManager(mContext);
        mLayoutMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        int padding = mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.x32);
        BaseItemDecoration decoration = new BaseItemDecoration(padding);
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(decoration);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setLayoutManager(mLayoutMgr);
        }
    }

    private void getSearchRecommend() {
        // The request carries the API key read through Util from the context, so mContext must
        // already have been set by onAttach.
        NetworkApi.getSearchRecommend(Util.getSohuApiKey(mContext), new DisposableObserver<SearchRecommend>() {
            @Override
            public void onNext(SearchRecommend response) {
                Logger.d(TAG, "getSearchRecommend(): response = " + response);
                // A null response produces nothing, neither list nor toast.
                if (null != response) {
                    SearchRecommend.DataEntity data = response.getData();
                    String statusMessage = response.getMessage();
                    int statusCode = response.getStatus();

                    // Success needs both status 0 and a data object; status 0 with null data also
                    // falls through to the toast branch.
                    if (statusCode == 0 && data != null) {
                        List<SearchRecommend.DataEntity.ResultEntity> recommendList = data.getResult();
                        // A null or empty result list is ignored, so nothing is attached to the
                        // RecyclerView.
                        if (recommendList != null && recommendList.size() > 0) {
                            // Example: five results give subList(0, 3), a view of the first three
                            // over the response list, which goes straight to the adapter.
                            if (recommendList.size() > MAX_SHOW_COUNT) {
                                initData(recommendList.subList(0, MAX_SHOW_COUNT));
                            } else {
                                initData(recommendList);
                            }
                        }
                    } else {
                        ToastUtils.showToast2(mContext, statusMessage);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; no toast or retry follows.
                Logger.d(TAG, "getSearchRecommend(): onError() = " + e.toString());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "getSearchRecommend(): onComplete()");

            }
        });
    }

}
