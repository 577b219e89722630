/*
 * Fills a home tab page for one channel with a wheel view, two episode labels, two category items
 * and a run of album views, each taken by position from the content layout's children.
 * onCreateView binds these children to typed lists and creates a presenter. lazyLoad and onResume
 * ask the presenter for data. Its success callbacks either render the bean at once or park it in
 * the shared HomeData cache under mPosition with an update flag. setAlbumVisibility later applies
 * a parked bean, or switches every tile's album visibility on or off.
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
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeCategoryItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeWheelView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeEpisodeFragment extends HomeWithWheelViewFragment implements IHomeFragmentView {

    private FocusBorderView mFocusBorderView;

    private HomeWheelView mHomeWheelView;
    /**
     * Filled by initUI in child order, and each list is cleared first so that a recreated view
     * does not keep tiles from an earlier one.
     */
    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<>();
    private List<HomeEpisodeLabel> mHomeEpisodeLabelList = new ArrayList<>();
    private List<HomeCategoryItemView> mHomeCategoryItemViewList = new ArrayList<>();
    private RecommendFragmentContentLayout mContentLayout;

    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_episode, container, false);
        mHorizontalScrollView = mRootView.findViewById(R.id.scroll_view);
        mContentLayout = mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = mRootView.findViewById(R.id.fragment_item_focus);
        initUI();
        // Must follow initUI, because mHomeWheelView is assigned there.
        setViewControllerListenter(mHomeWheelView);
        // A presenter from an earlier view of this fragment is detached before a new one, bound to
        // this view and mChannelId, replaces it.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once mIsFirst is cleared. A page the user can see re-shows its tiles and
        // refreshes now, while a hidden page only sets isUpdate so that its next lazyLoad does the
        // refresh.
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
    public void onPause() {
        super.onPause();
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
        // Only the page the user can see turns its tiles' album visibility off.
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A pending isUpdate from onResume wins and triggers a refresh. Otherwise the first load
        // runs when the page is both prepared and visible, and clearing isPrepared stops it from
        // running again.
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
     * Does nothing until isInited is set. When showing, a bean parked in HomeData for this
     * position and tab type with its update flag set is rendered instead, and the flag is cleared
     * and written back so the bean is applied once. In every other case the value goes to the
     * wheel and to every tile.
     */
    private void setAlbumVisibility(boolean value) {
        if (!isInited) {
            return;
        }

        HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
        if (value && dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate()) {
            dataMode.setUpdate(false);
            HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
            setUI(dataMode.getRecommendBean());
        } else {
            mHomeWheelView.setAlbumVisibility(value);
            for (int i = 0; i < mHomeEpisodeLabelList.size(); i++) {
                mHomeEpisodeLabelList.get(i).setAlbumVisibility(value);
            }
            for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                mHomeAlbumViewList.get(i).setAlbumVisibility(value);
            }
            for (int i = 0; i < mHomeCategoryItemViewList.size(); i++) {
                mHomeCategoryItemViewList.get(i).setAlbumVisibility(value);
            }
        }
    }



    /**
     * Child 0 is the wheel view, 1 and 2 are episode labels, 3 and 4 are category items, and every
     * later child is an album view. A layout in another order makes these casts throw
     * ClassCastException. With 9 children, child 8 gets the right down edge tag and child 7 the
     * right up one.
     */
    private void initUI() {
        Resources resources = getResources();
        mHomeAlbumViewList.clear();
        mHomeEpisodeLabelList.clear();
        mHomeCategoryItemViewList.clear();
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i == 0) {
                mHomeWheelView = (HomeWheelView) mContentLayout.getChildAt(i);
                mHomeWheelView.setFocusBorderView(mFocusBorderView);
                mHomeWheelView.setResize(resources.getDimensionPixelSize(R.dimen.x640), resources.getDimensionPixelSize(R.dimen.y360));
                mHomeWheelView.setTag("home_left_up_edge_item");
            } else if (i == 1 || i == 2) {
                HomeEpisodeLabel homeEpisodeLabel = (HomeEpisodeLabel) mContentLayout.getChildAt(i);
                homeEpisodeLabel.setFocusBorderView(mFocusBorderView);
                homeEpisodeLabel.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                homeEpisodeLabel.setTag("home_left_down_edge_item");
                mHomeEpisodeLabelList.add((HomeEpisodeLabel) mContentLayout.getChildAt(i));
            } else if (i == 3 || i == 4) {
                HomeCategoryItemView homeCategoryItemView = (HomeCategoryItemView) mContentLayout.getChildAt(i);
                homeCategoryItemView.setFocusBorderView(mFocusBorderView);
                homeCategoryItemView.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                mHomeCategoryItemViewList.add((HomeCategoryItemView) mContentLayout.getChildAt(i));
            } else {
                HomeAlbumView homeAlbumView = (HomeAlbumView) mContentLayout.getChildAt(i);
                homeAlbumView.setFocusBorderView(mFocusBorderView);
                homeAlbumView.setResize(resources.getDimensionPixelSize(R.dimen.x475), resources.getDimensionPixelSize(R.dimen.y260));
                if (i == mContentLayout.getChildCount() - 1) {
                    homeAlbumView.setTag("home_right_down_edge_item");
                } else if (i == mContentLayout.getChildCount() - 2) {
                    homeAlbumView.setTag("home_right_up_edge_item");
                }
                mHomeAlbumViewList.add(homeAlbumView);
            }
        }
    }

    /**
     * Renders only a bean with status 0 and a non-null data list. Data entry 0 feeds the wheel,
     * entry 1 the labels and category items, and entry 2 the albums; null entries and entries past
     * 2 are skipped.
     */
    private void setUI(HomeRecommendBean model) {
        if (model == null) {
            return;
        }

        if (model.getStatus() != 0) {
            return;
        }

        if (model.getData() == null) {
            return;
        }
        // Set before any tile is filled, so later refreshDataSuccess calls park the bean in
        // HomeData rather than render it.
        isUiWithData = true;
        for (int i = 0; i < model.getData().size(); i++) {
            HomeRecommendBean.Data data = model.getData().get(i);
            if (data == null) {
                continue;
            }
            if (i == 0) {
                setWheelView(data.getContents());
            } else if (i == 1) {
                setLabelView(data.getContents());
            } else if (i == 2) {
                setAlbumView(data.getContents());
            }
        }
    }

    private void setWheelView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        mHomeWheelView.setData(contentList, mChannelId);
    }

    private void setLabelView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        // Contents 0 and 1 go to the episode labels and the rest to category items at i - 2. With
        // 3 contents and 2 + 2 tiles, minLength is 3, so labels 0 and 1 and category item 0 are
        // filled and category item 1 is left untouched.
        int minLength = Math.min(mHomeEpisodeLabelList.size() + mHomeCategoryItemViewList.size(), contentList.size());
        for (int i = 0; i < minLength; i++) {
            if (i == 0 || i == 1) {
                mHomeEpisodeLabelList.get(i).setData(contentList.get(i), mChannelId, true);
            } else {
                mHomeCategoryItemViewList.get(i - 2).setData(contentList.get(i), mChannelId);
            }
        }
    }

    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        int minLength = Math.min(mHomeAlbumViewList.size(), contentList.size());
        for (int i = 0; i < minLength; i++) {
            mHomeAlbumViewList.get(i).setData(contentList.get(i), mChannelId);
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // Once paging stops, the page shows its tiles or applies a parked bean.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        // Returns the second episode label, which is layout child 2, or null if there are fewer
        // than two labels.
        if (mHomeEpisodeLabelList != null && mHomeEpisodeLabelList.size() > 1) {
            return mHomeEpisodeLabelList.get(1);
        }
        return null;
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // A page the user cannot see parks the bean in HomeData with the update flag set, and
        // setAlbumVisibility(true) renders it later.
        if (getUserVisibleHint()) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }

    @Override
    public void getDataError(Throwable e) {
        AppLogger.d("getDataError = " + e.toString());
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {
        // Refresh results are drawn at once only if nothing has been rendered yet. Otherwise they
        // are parked and shown the next time the page is made visible.
        if (!isUiWithData) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }

    @Override
    public void refreshDataError(Throwable e) {
        AppLogger.d("refreshDataError = " + e.toString());
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // After the base class reload, fetches data again if onCreateView has created a presenter.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }
}
