/*
 * Builds a channel home page from a fixed layout of category tiles, a wheel view, producer tiles
 * and album tiles, and fills them from one HomeRecommendBean. A HomeFragmentPresenterImpl created
 * in onCreateView fetches the data and reports back through the IHomeFragmentView callbacks; its
 * getData serves the first load and refreshData later ones. A result is rendered at once or parked
 * in the HomeData singleton under mPosition. setAlbumVisibility consumes a parked result when the
 * page is shown again. setUI routes each section of the bean to its group of views by the
 * section's index.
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
import com.cybenia.tv.vod.widget.HomeProducerItemView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeWheelView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePgcFragment extends HomeWithWheelViewFragment implements IHomeFragmentView {

    /**
     * Recreated with each view; only the newest instance stays attached to receive results.
     */
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;
    private RecommendFragmentContentLayout mContentLayout;
    private HomeWheelView mHomeWheelView;
    private List<HomeCategoryItemView> mHomeCategoryItemViewList = new ArrayList<>();
    private List<HomeProducerItemView> mHomeProducerItemViewList = new ArrayList<>();
    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<>();
    private FocusBorderView mFocusBorderView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name is keyed by channel; for example, channel 7 gives "6_home_7".
        String pgcPageName = "6_home_" + mChannelId;
        setSubPageName(pgcPageName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_pgc, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        initUI();
        // Must follow initUI, because initUI is where mHomeWheelView is assigned.
        setViewControllerListenter(mHomeWheelView);
        // onCreateView can run again for the same fragment, so an older presenter is detached
        // before it is replaced.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while mIsFirst is true. A visible page shows parked data and asks the presenter
        // to refresh; a hidden one sets isUpdate for the next lazyLoad.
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
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here stops the presenter from calling back into this fragment after it is
        // destroyed.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A pending isUpdate triggers a refresh once the first load is done (isPrepared false).
        // Otherwise, the first load runs once while the page is prepared and visible, and clearing
        // isPrepared prevents a repeat.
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

    private void setAlbumVisibility(boolean isVisible) {
        // Before isInited nothing happens. When showing, a parked HomeDataMode for this position
        // with a matching mTabType and its update flag set is used once. The flag is cleared and
        // stored back, and its recommend bean is rendered in place of toggling visibility.
        // Otherwise the wheel and every producer, category and album view receive the visibility.
        if (isInited) {
            HomeDataMode homeDataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
            if (isVisible && homeDataMode != null && homeDataMode.getType() == mTabType && homeDataMode.isUpdate()) {
                homeDataMode.setUpdate(false);
                HomeData.getInstance().setHomeFragmentData(mPosition, homeDataMode);
                setUI(homeDataMode.getRecommendBean());
            } else {
                mHomeWheelView.setAlbumVisibility(isVisible);
                for (int i = 0; i < mHomeProducerItemViewList.size(); i++) {
                    mHomeProducerItemViewList.get(i).setAlbumVisibility(isVisible);
                }
                for (int i = 0; i < mHomeCategoryItemViewList.size(); i++) {
                    mHomeCategoryItemViewList.get(i).setAlbumVisibility(isVisible);
                }
                for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                    mHomeAlbumViewList.get(i).setAlbumVisibility(isVisible);
                }
            }
        }
    }

    private void initUI() {
        Resources resources = getResources();
        mHomeCategoryItemViewList.clear();
        mHomeProducerItemViewList.clear();
        mHomeAlbumViewList.clear();
        // Child order fixes each view's role, and each child must match the cast for its slot: 0-3
        // are category tiles, 4 is the wheel, 5-8 are producer tiles and 9 onward are album tiles.
        // With 14 children, the albums are 9-13; 13 is tagged right-down and 12 right-up.
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i < 4) {
                HomeCategoryItemView homeCategoryItemView = (HomeCategoryItemView) mContentLayout.getChildAt(i);
                homeCategoryItemView.setFocusBorderView(mFocusBorderView);
                homeCategoryItemView.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                // Category tiles 0 and 1 are tagged up-left; 2 and 3 are tagged down-left.
                if (i < 2) {
                    homeCategoryItemView.setTag("home_left_up_edge_item");
                } else {
                    homeCategoryItemView.setTag("home_left_down_edge_item");
                }
                mHomeCategoryItemViewList.add(homeCategoryItemView);
            } else if (i == 4) {
                mHomeWheelView = (HomeWheelView) mContentLayout.getChildAt(i);
                mHomeWheelView.setFocusBorderView(mFocusBorderView);
                mHomeWheelView.setResize(resources.getDimensionPixelSize(R.dimen.x640), resources.getDimensionPixelSize(R.dimen.y360));
            } else if (i < 9) {
                HomeProducerItemView homeProducerItemView = (HomeProducerItemView) mContentLayout.getChildAt(i);
                homeProducerItemView.setFocusBorderView(mFocusBorderView);
                homeProducerItemView.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                mHomeProducerItemViewList.add(homeProducerItemView);
            } else {
                HomeAlbumView homeAlbumView = (HomeAlbumView) mContentLayout.getChildAt(i);
                homeAlbumView.setFocusBorderView(mFocusBorderView);
                homeAlbumView.setResize(resources.getDimensionPixelSize(R.dimen.x390), resources.getDimensionPixelSize(R.dimen.y260));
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
        // Only status 0 with non-null data is rendered, and isUiWithData is then set even if every
        // section is null.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            isUiWithData = true;
            // Sections are matched by position, not by content: 0 is categories, 1 the wheel, 2
            // producers and 3 albums. A null section leaves its views unchanged, and sections past
            // index 3 are ignored.
            for (int i = 0; i < model.getData().size(); i++) {
                HomeRecommendBean.Data data = model.getData().get(i);

                if (data != null) {
                    if (i == 0) {

                        setHomeCategoryItemView(data.getContents());
                    } else if (i == 1) {
                        setWheelView(data.getContents());
                    } else if (i == 2) {

                        setProducerView(data.getContents());
                    } else if (i == 3) {
                        setAlbumView(data.getContents());
                    }
                }
            }
        }
    }

    private void setHomeCategoryItemView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList != null && contentList.size() != 0) {
            // Pairs contents with tiles up to the shorter list. With 6 contents and 4 tiles the
            // last 2 contents are dropped; with 2 contents, tiles 2 and 3 keep their old data.
            int size = Math.min(contentList.size(), mHomeCategoryItemViewList.size());
            for (int i = 0; i < size; i++) {
                mHomeCategoryItemViewList.get(i).setData(contentList.get(i), mChannelId);
            }
        }
    }

    private void setWheelView(List<HomeRecommendBean.Data.Content> contentList) {
        // A null or empty list leaves the wheel's current content in place; otherwise the whole
        // list goes to the wheel.
        if (contentList != null && contentList.size() != 0) {
            mHomeWheelView.setData(contentList, mChannelId);
        }
    }


    private void setProducerView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList != null && contentList.size() != 0) {
            // Uses the same shorter-list pairing as the category tiles, over the 4 producer slots.
            int size = Math.min(mHomeProducerItemViewList.size(), contentList.size());
            for (int i = 0; i < size; i++) {
                mHomeProducerItemViewList.get(i).setData(contentList.get(i), mChannelId);
            }
        }
    }

    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList != null && contentList.size() != 0) {
            // Pairing stops at whichever is shorter, the album tiles from index 9 onward or the
            // contents.
            int size = Math.min(mHomeAlbumViewList.size(), contentList.size());
            for (int i = 0; i < size; i++) {
                mHomeAlbumViewList.get(i).setData(contentList.get(i), mChannelId);
            }
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // When a page scroll stops, parked data is shown or the views are made visible again.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        // Returns the fourth category tile, one of the two tagged down-left, or null if fewer than
        // four exist.
        if (mHomeCategoryItemViewList != null && mHomeCategoryItemViewList.size() > 3) {
            return mHomeCategoryItemViewList.get(3);
        } else {
            return null;
        }
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // A first-load result is rendered while the user sees the page; otherwise it is parked
        // with its update flag for setAlbumVisibility(true).
        if (getUserVisibleHint()) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }

    @Override
    public void getDataError(Throwable e) {
        // Errors are only logged. No isUpdate is set, so lazyLoad does not retry afterwards.
        AppLogger.d("getDataError = " + e.toString());
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {
        // A refresh renders directly only until some data has been shown. After that, the result
        // is parked and replaces the views on the next setAlbumVisibility(true).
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
        // The presenter is null until onCreateView runs, hence the check. The reload uses the
        // first-load path, so it renders only if the page is visible.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }

}
