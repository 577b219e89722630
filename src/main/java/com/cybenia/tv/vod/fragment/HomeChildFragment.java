/*
 * Builds one channel's home page as a horizontally scrolling grid of episode labels, category
 * items and vertical album views, then fills it from a presenter's recommendation data. initUI
 * sorts the content layout's children into three widget lists by child index, and setUI hands data
 * segments to fixed slots in those lists. Presenter callbacks either render at once or park the
 * result in the HomeData singleton under mPosition with an update flag. setAlbumVisibility later
 * applies a parked result, or otherwise toggles album display on every widget, and is driven by
 * resume, stop, invisibility and scroll-stop events.
 */
package com.cybenia.tv.vod.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.IHomeFragmentView;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeVerticalAlbumView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道首页fragment：剧集标签、分类项和竖版专辑组成的横向滚动页面
 */

public class HomeChildFragment extends HomeWithScrollFragment implements IHomeFragmentView {

    //页面相关UI
    private FocusBorderView mFocusBorderView;
    private RecommendFragmentContentLayout mContentLayout;

    private List<HomeEpisodeLabel> mHomeEpisodeLabelList = new ArrayList<>();
    private List<HomeVerticalAlbumView> mHomeVerticalAlbumViewList = new ArrayList<>();
    private List<HomeCategoryItemView> mHomeCategoryItemViewList = new ArrayList<>();

    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up here, and initUI runs before the presenter exists, so the widget
        // lists are ready when any data callback arrives.
        mRootView = inflater.inflate(R.layout.fragment_home_child, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        initUI();
        // A recreated view gets a new presenter, so the old one is detached first and stops
        // calling back into this fragment.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies only to later resumes. When the page is hidden, isUpdate defers the refresh to
        // the next lazyLoad instead of fetching now.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                setAlbumVisibility(true);
                mHomeFragmentPresenter.refreshData();
            } else {
                isUpdate = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A deferred refresh from onResume wins. Otherwise the first full load runs once, because
        // isPrepared is cleared right after getData.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
        } else if (isPrepared && isVisible) {
            mHomeFragmentPresenter.getData();
            isPrepared = false;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        setAlbumVisibility(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * If value is true and HomeData holds a flagged result for this position with a matching tab
     * type, that result is rendered and its flag cleared, and the widget toggling is skipped for
     * that call. Any other case only switches album display on or off in all three widget lists.
     */
    private void setAlbumVisibility(boolean value) {
        if (isInited) {
            HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
            if (value && dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate()) {
                dataMode.setUpdate(false);
                // The cleared flag is written back so the same cached result is not rendered again
                // on the next call.
                HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                setUI(dataMode.getRecommendBean());
            } else {
                int i;
                for (i = 0; i < mHomeEpisodeLabelList.size(); i++) {
                    mHomeEpisodeLabelList.get(i).setAlbumVisibility(value);
                }
                for (i = 0; i < mHomeCategoryItemViewList.size(); i++) {
                    mHomeCategoryItemViewList.get(i).setAlbumVisibility(value);
                }
                for (i = 0; i < mHomeVerticalAlbumViewList.size(); i++) {
                    mHomeVerticalAlbumViewList.get(i).setAlbumVisibility(value);
                }
            }
        }
    }

    /**
     * 页面相关资源初始化
     */
    private void initUI() {
        Resources res = getResources();
        mHomeEpisodeLabelList.clear();
        mHomeCategoryItemViewList.clear();
        mHomeVerticalAlbumViewList.clear();
        // Children 0 and 1 are episode labels. Index mod 6 equal to 2 or 3 gives category items,
        // and all other indexes give album views. For example, children 2 and 3 are categories, 4
        // to 7 are albums, and 8 and 9 are categories again. The casts fail if the layout's
        // children do not follow this pattern.
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i == 0 || i == 1) {
                HomeEpisodeLabel item = (HomeEpisodeLabel) mContentLayout.getChildAt(i);
                item.setFocusBorderView(mFocusBorderView);
                item.setResize(res.getDimensionPixelSize(R.dimen.x310), res.getDimensionPixelSize(R.dimen.y170));
                item.setTag("home_left_up_edge_item");
                mHomeEpisodeLabelList.add(item);
            } else if (i % 6 == 2 || i % 6 == 3) {
                HomeCategoryItemView item = (HomeCategoryItemView) mContentLayout.getChildAt(i);
                item.setFocusBorderView(mFocusBorderView);
                // Only the first two category items use the short size of the episode labels;
                // later ones use the tall album size.
                if (i == 2 || i == 3) {
                    item.setResize(res.getDimensionPixelSize(R.dimen.x310), res.getDimensionPixelSize(R.dimen.y170));
                    item.setTag("home_left_down_edge_item");
                } else {
                    item.setResize(res.getDimensionPixelSize(R.dimen.x262), res.getDimensionPixelSize(R.dimen.y360));
                }
                mHomeCategoryItemViewList.add(item);
            } else {
                HomeVerticalAlbumView item = (HomeVerticalAlbumView) mContentLayout.getChildAt(i);
                item.setFocusBorderView(mFocusBorderView);
                item.setResize(res.getDimensionPixelSize(R.dimen.x262), res.getDimensionPixelSize(R.dimen.y360));
                // Edge tags go only on the last two children, and only when they fall in the album
                // branch.
                if (i == mContentLayout.getChildCount() - 1) {
                    item.setTag("home_right_down_edge_item");
                } else if (i == mContentLayout.getChildCount() - 2) {
                    item.setTag("home_right_up_edge_item");
                }
                mHomeVerticalAlbumViewList.add(item);
            }
        }
    }

    private void setUI(HomeRecommendBean model) {
        // A non-zero status or null data leaves the current UI untouched. Only the first four
        // segments are used, and any further segments are ignored.
        if (model == null || model.getStatus() != 0 || model.getData() == null) {
            return;
        }
        // This is set before the segments are filled, so it stays true even if every segment turns
        // out to be null.
        isUiWithData = true;
        for (int i = 0; i < model.getData().size(); i++) {
            if (i == 0) {
                setSegment1(model.getData().get(i));
            } else if (i == 1) {
                setSegment2(model.getData().get(i));
            } else if (i == 2) {
                setSegment3(model.getData().get(i));
            } else if (i == 3) {
                setSegment4(model.getData().get(i));
            }
        }
    }

    private void setSegment1(HomeRecommendBean.Data model) {
        if (model == null || model.getContents() == null) {
            return;
        } else {
            // Up to eight contents fill two labels, category slots 0 and 1, and album slots 0 to
            // 3. For example, content 5 goes to album slot 1.
            int size = Math.min(model.getContents().size(), 8);
            for (int i = 0; i < size; i++) {
                if (i == 0 || i == 1) {
                    mHomeEpisodeLabelList.get(i).setData(model.getContents().get(i), mChannelId, true);
                } else if (i == 2 || i == 3) {
                    mHomeCategoryItemViewList.get(i - 2).setData(model.getContents().get(i), mChannelId);
                } else {
                    mHomeVerticalAlbumViewList.get(i - 4).setData(model.getContents().get(i), mChannelId);
                }
            }
        }
    }

    private void setSegment2(HomeRecommendBean.Data model) {
        if (model == null || model.getContents() == null) {
            return;
        } else {
            // Up to six contents fill category slots 2 and 3 and album slots 4 to 7. For example,
            // content 3 goes to album slot 5.
            int size = Math.min(model.getContents().size(), 6);
            for (int i = 0; i < size; i++) {
                if (i == 0 || i == 1) {
                    mHomeCategoryItemViewList.get(i + 2).setData(model.getContents().get(i), mChannelId);
                } else {
                    mHomeVerticalAlbumViewList.get(i + 2).setData(model.getContents().get(i), mChannelId);
                }
            }
        }
    }

    private void setSegment3(HomeRecommendBean.Data model) {
        if (model == null || model.getContents() == null) {
            return;
        } else {
            // Category slots 4 and 5 and album slots 8 to 11 are used here. For example, content 2
            // goes to album slot 8.
            int size = Math.min(model.getContents().size(), 6);
            for (int i = 0; i < size; i++) {
                if (i == 0 || i == 1) {
                    mHomeCategoryItemViewList.get(i + 4).setData(model.getContents().get(i), mChannelId);
                } else {
                    mHomeVerticalAlbumViewList.get(i + 6).setData(model.getContents().get(i), mChannelId);
                }
            }
        }
    }

    private void setSegment4(HomeRecommendBean.Data model) {
        if (model == null || model.getContents() == null) {
            return;
        } else {
            // Category slots 6 and 7 and album slots 12 to 15 are used, so full data needs at
            // least eight category and sixteen album children.
            int size = Math.min(model.getContents().size(), 6);
            for (int i = 0; i < size; i++) {
                if (i == 0 || i == 1) {
                    mHomeCategoryItemViewList.get(i + 6).setData(model.getContents().get(i), mChannelId);
                } else {
                    mHomeVerticalAlbumViewList.get(i + 10).setData(model.getContents().get(i), mChannelId);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // A stopped scroll is where a parked result is applied or album display is turned back on.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        // Returns category slot 1, which is child index 3 tagged as the left-down edge, or null
        // when there are fewer than two category items.
        return mHomeCategoryItemViewList != null && mHomeCategoryItemViewList.size() > 1 ? mHomeCategoryItemViewList.get(1) : null;
    }

    //presenter回调
    @Override
    public void getDataSuccess(HomeRecommendBean model) {
        // A hidden page keeps the result in HomeData flagged for update, and
        // setAlbumVisibility(true) renders it once the page is shown.
        if (getUserVisibleHint()) {
            setUI(model);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, model);
        }
    }

    @Override
    public void getDataError(Throwable e) {
        // Only logs the error; the current UI and cached data stay as they are.
        AppLogger.d("getDataError = " + e.toString());
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean model) {
        // A page that already shows data does not redraw at once. The refreshed result waits in
        // HomeData until the next setAlbumVisibility(true).
        if (!isUiWithData) {
            setUI(model);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, model);
        }
    }

    @Override
    public void refreshDataError(Throwable e) {
        AppLogger.d("refreshDataError = " + e.toString());
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Without a presenter, there is nothing to reload and the call only runs the superclass
        // behaviour.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }
}
