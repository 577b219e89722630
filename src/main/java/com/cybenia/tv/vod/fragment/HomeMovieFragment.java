/*
 * Fills a scrolling home tab page for one channel from up to three recommendation segments. Each
 * segment is spread over a fixed block of episode labels, category items and album views, taken by
 * position from the content layout's children. onCreateView binds the children to typed lists and
 * creates a presenter, which lazyLoad and onResume ask for data. Its success callbacks either
 * render the bean or park it in the shared HomeData cache under mPosition with an update flag.
 * setAlbumVisibility applies a parked bean when the page shows again, or else turns the tiles'
 * album visibility on or off.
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
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMovieFragment extends HomeWithScrollFragment implements IHomeFragmentView {

    private FocusBorderView mFocusBorderView;

    /**
     * Filled by initUI in child order and cleared first; the setSegment methods index into these
     * lists by fixed offsets.
     */
    private List<HomeEpisodeLabel> mHomeEpisodeLabelList = new ArrayList<>();
    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<>();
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
        mRootView = inflater.inflate(R.layout.fragment_home_movie, container, false);
        mHorizontalScrollView = mRootView.findViewById(R.id.scroll_view);
        mContentLayout = mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = mRootView.findViewById(R.id.fragment_item_focus);
        initUI();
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
        // After mIsFirst is cleared, a visible page re-shows its tiles and refreshes now, while a
        // hidden page sets isUpdate so its next lazyLoad refreshes instead.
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
        // A pending isUpdate triggers a refresh. Otherwise the first load runs once, when the page
        // is both prepared and visible, and clearing isPrepared keeps it from repeating.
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
     * Does nothing until isInited is set. When showing with a parked bean for this position and
     * tab type whose update flag is set, the flag is cleared and written back and the bean is
     * rendered. Otherwise the value goes to every tile.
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
            for (int i = 0; i < mHomeEpisodeLabelList.size(); i++) {
                mHomeEpisodeLabelList.get(i).setAlbumVisibility(value);
            }

            for (int i = 0; i < mHomeCategoryItemViewList.size(); i++) {
                mHomeCategoryItemViewList.get(i).setAlbumVisibility(value);
            }

            for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                mHomeAlbumViewList.get(i).setAlbumVisibility(value);
            }
        }
    }



    /**
     * Children 0 and 1 are episode labels. After that, children with i % 6 equal to 2 or 3 are
     * category items and the rest are album views, a repeating block of six. With 18 children, the
     * category items are 2, 3, 8, 9, 14 and 15, and the album views are 4 to 7, 10 to 13, 16 and
     * 17. Only children 2 and 3 get the left down edge tag.
     */
    private void initUI() {
        Resources resources = getResources();
        mHomeEpisodeLabelList.clear();
        mHomeCategoryItemViewList.clear();
        mHomeAlbumViewList.clear();
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i == 0 || i == 1) {
                HomeEpisodeLabel homeMovieLabelView = (HomeEpisodeLabel) mContentLayout.getChildAt(i);
                homeMovieLabelView.setFocusBorderView(mFocusBorderView);
                homeMovieLabelView.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                homeMovieLabelView.setTag("home_left_up_edge_item");
                mHomeEpisodeLabelList.add(homeMovieLabelView);
            } else if (i % 6 == 2 || i % 6 == 3) {
                HomeCategoryItemView homeCategoryItemView = (HomeCategoryItemView) mContentLayout.getChildAt(i);
                homeCategoryItemView.setFocusBorderView(mFocusBorderView);
                homeCategoryItemView.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                if (i == 2 || i == 3) {
                    homeCategoryItemView.setTag("home_left_down_edge_item");
                }
                mHomeCategoryItemViewList.add(homeCategoryItemView);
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
     * Renders only a bean with status 0 and a non-null data list. Entries past index 2 are
     * ignored, and each setSegment method skips a null entry or null contents.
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
            if (i == 0) {
                setSegment1(model.getData().get(i));
            } else if (i == 1) {
                setSegment2(model.getData().get(i));
            } else if (i == 2) {
                setSegment3(model.getData().get(i));
            }
        }
    }

    private void setSegment1(HomeRecommendBean.Data data) {
        if (data == null || data.getContents() == null) {
            return;
        }

        // Up to 8 contents fill the first block. Contents 0 and 1 go to the episode labels, 2 and
        // 3 to category items 0 and 1, and 4 to 7 to album views 0 to 3, which are children 4 to
        // 7.
        int minLength = Math.min(8, data.getContents().size());
        for (int i = 0; i < minLength; i++) {
            if (i == 0 || i == 1) {
                mHomeEpisodeLabelList.get(i).setData(data.getContents().get(i), mChannelId, true);
            } else if (i == 2 || i == 3) {
                mHomeCategoryItemViewList.get(i - 2).setData(data.getContents().get(i), mChannelId);
            } else {
                mHomeAlbumViewList.get(i - 4).setData(data.getContents().get(i), mChannelId);
            }
        }
    }

    private void setSegment2(HomeRecommendBean.Data data) {
        if (data == null || data.getContents() == null) {
            return;
        }

        // Up to 6 contents fill the second block. Contents 0 and 1 go to category items 2 and 3
        // (children 8 and 9), and contents 2 to 5 go to album views 4 to 7 through i + 2, so
        // content 3 lands on album view 5, child 11.
        int minLength = Math.min(6, data.getContents().size());
        for (int i = 0; i < minLength; i++) {
            if (i == 0 || i == 1) {
                mHomeCategoryItemViewList.get(i + 2).setData(data.getContents().get(i), mChannelId);
            } else {
                mHomeAlbumViewList.get(i + 2).setData(data.getContents().get(i), mChannelId);
            }
        }
    }

    private void setSegment3(HomeRecommendBean.Data data) {
        if (data == null || data.getContents() == null) {
            return;
        }

        // Up to 4 contents fill the third block. Contents 0 and 1 go to category items 4 and 5
        // (children 14 and 15), and contents 2 and 3 go to album views 8 and 9 through i + 6. A
        // full segment relies on the layout giving six category items and ten album views.
        int minLength = Math.min(4, data.getContents().size());
        for (int i = 0; i < minLength; i++) {
            if (i == 0 || i == 1) {
                mHomeCategoryItemViewList.get(i + 4).setData(data.getContents().get(i), mChannelId);
            } else {
                mHomeAlbumViewList.get(i + 6).setData(data.getContents().get(i), mChannelId);
            }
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
        // Returns category item 1, which is layout child 3, or null if there are fewer than two
        // category items.
        if (mHomeCategoryItemViewList != null && mHomeCategoryItemViewList.size() > 1) {
            return mHomeCategoryItemViewList.get(1);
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
        // Refresh results are drawn at once only if nothing has been rendered yet; otherwise they
        // wait in HomeData until the page is shown again.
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
