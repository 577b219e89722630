/*
 * Callbacks a child home screen implements so a presenter can push user info, history and
 * favourites, header items and a list of vlayout delegate adapters, and switch between list, error
 * and loading states.
 */
package com.cybenia.tv.vod.child.home.view;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;

import java.util.List;

public interface ChildHomeView {
    void updateUserInfoView(ChildInfo.DataBean mChildInfo);

    void updateHistoryAndCollectionView(ChildHomeHistoryAndCollectionModel.DataBean mHistoryAndCollection);

    void showHomeHeaderView(List<HomeRecommendBean.Data> mHeaderList);

    void updateTemplateView(List<DelegateAdapter.Adapter> mAdapters);

    void showListView();

    void showErrorView();

    void hideLoadingView();
}
