/*
 * Builds the VIP home tab. It mirrors the recommendation tab's lifecycle but has no play-history
 * tile. onCreateView binds the content layout's children by position: a video view, two episode
 * labels, two category items, then album views. It then creates the HomeFragmentPresenterImpl
 * whose callbacks fill them. Results are rendered at once when the tab is visible to the user and
 * the UI is still empty. Otherwise they are parked in the HomeData singleton under mPosition, and
 * setAlbumVisibility(true) applies them when the tab is shown again.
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
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeVideoView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeVIPFragment extends HomeWithWheelViewFragment implements IHomeFragmentView {

    private HomeVideoView mHomeVideoView;


    /**
     * Holds the album views from child index 5 onward; list index i receives content i of section
     * 2.
     */
    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<HomeAlbumView>();
    /**
     * Holds the episode labels at child indexes 1 and 2; they take items 0 and 1 of section 1.
     */
    private List<HomeEpisodeLabel> mHomeEpisodeLabelList = new ArrayList<HomeEpisodeLabel>();
    /**
     * Holds the category items at child indexes 3 and 4; they take items 2 and 3 of section 1.
     */
    private List<HomeCategoryItemView> mHomeCategoryItemViewList = new ArrayList<HomeCategoryItemView>();

    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    private RecommendFragmentContentLayout mContentLayout;
    private FocusBorderView mFocusBorderView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_vip, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        initUI();
        setViewControllerListenter(mHomeVideoView);
        // A presenter from an earlier view creation is detached before a new one is made for the
        // new views.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the recommendation tab, resuming reloads no history. A visible tab refreshes now,
        // and a hidden one defers the refresh to lazyLoad through isUpdate.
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


        // The first branch performs a refresh deferred by onResume. The second branch does the
        // initial fetch once the view is prepared and visible. Clearing isPrepared stops the fetch
        // from repeating.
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

    private void setAlbumVisibility(boolean value) {
        if (isInited) {
            HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);

            // 若存储有有效数据则将原有数据替换
            if (value && dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate()) {
                dataMode.setUpdate(false);
                HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                setUI(dataMode.getRecommendBean());
            } else {
                mHomeVideoView.setAlbumVisibility(value);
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
    }

    private void initUI() {
        Resources resources = getResources();
        mHomeAlbumViewList.clear();
        mHomeEpisodeLabelList.clear();
        mHomeCategoryItemViewList.clear();
        // The casts depend on child order: 0 video, 1 to 2 episode labels, 3 to 4 category items,
        // 5 onward albums. Both labels carry the left-down tag. With 9 children there are 4
        // albums, and index 8 is tagged right-down and index 7 right-up.
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i == 0) {
                mHomeVideoView = (HomeVideoView) mContentLayout.getChildAt(i);
                mHomeVideoView.setFocusBorderView(mFocusBorderView);
                mHomeVideoView.setResize(resources.getDimensionPixelSize(R.dimen.x640), resources.getDimensionPixelSize(R.dimen.y360));
                mHomeVideoView.setTag("home_left_up_edge_item");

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


    private void setUI(HomeRecommendBean model) {
        // Only status 0 with non-null data is rendered. Section 0 feeds the video, section 1 the
        // labels and category items, and section 2 the albums. Null sections and sections past
        // index 2 are skipped.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            isUiWithData = true;
            for (int i = 0; i < model.getData().size(); i++) {
                HomeRecommendBean.Data data = model.getData().get(i);
                if (data != null) {
                    if (i == 0) {
                        setVideoView(data.getContents());
                    } else if (i == 1) {
                        setLabelView(data.getContents());
                    } else if (i == 2) {
                        setAlbumView(data.getContents());
                    }
                }
            }
        }
    }


    private void setVideoView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // The video tile uses only the first item of its section.
        mHomeVideoView.setData(contentList.get(0), mChannelId);
        // Playback restarts only when the tab is visible, the user can see it and the scroll view
        // is at its left edge. Stopping first makes new data replace any clip already running.
        if (isVisible && getUserVisibleHint() && mHorizontalScrollView.getScrollX() == 0) {
            mHomeVideoView.stopPlay();
            mHomeVideoView.startPlay();
        }
    }

    private void setLabelView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        // Section 1 is spread over four slots in order. With 3 items, the labels get items 0 and
        // 1, category item 0 gets item 2, and category item 1 keeps old data.
        int size = Math.min(mHomeEpisodeLabelList.size() + mHomeCategoryItemViewList.size(), contentList.size());
        for (int i = 0; i < size; i++) {
            if (i == 0 || i == 1) {

                mHomeEpisodeLabelList.get(i).setData(contentList.get(i), mChannelId, true);

            } else {
                // Offset by 2 because the first two items went to the labels.
                mHomeCategoryItemViewList.get(i - 2).setData(contentList.get(i), mChannelId);
            }
        }

    }


    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }


        // Only as many album views as there are items are updated; surplus views keep their old
        // data.
        int size = Math.min(mHomeAlbumViewList.size(), contentList.size());
        for (int i = 0; i < size; i++) {
            mHomeAlbumViewList.get(i).setData((contentList.get(i)), mChannelId);
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        // Here the tiles are re-enabled before the superclass handles the stop, the reverse of the
        // recommendation tab's order.
        setAlbumVisibility(true);
        super.onPageScrollStateStopped();
    }

    @Override
    public View getDefaultUpFocusView() {
        // Focus moving up lands on the second episode label, or on nothing if fewer than two are
        // bound.
        return (mHomeEpisodeLabelList != null && mHomeEpisodeLabelList.size() >= 2) ? mHomeEpisodeLabelList.get(1) : null;
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // Visible data is rendered now. Hidden data is stored with the update flag, to be applied
        // when the tab is shown.
        if (getUserVisibleHint()) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }


    @Override
    public void getDataError(Throwable e) {
        AppLogger.d("onError = " + e.toString());
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {
        // A refresh renders only if the UI has no data yet. Otherwise it waits in HomeData for the
        // next setAlbumVisibility(true).
        if (!isUiWithData) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }


    @Override
    public void refreshDataError(Throwable e) {
        AppLogger.d("onError = " + e.toString());
    }


    @Override
    public void reloadData() {
        super.reloadData();
        // Reload fetches full data, so the result arrives through getDataSuccess.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }
}
