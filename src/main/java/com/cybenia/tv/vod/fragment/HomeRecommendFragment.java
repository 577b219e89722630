/*
 * Builds the recommendation home tab and keeps its tiles in step with data from a
 * HomeFragmentPresenterImpl. onCreateView inflates the layout and binds the content layout's
 * children by position: a wheel view, a play-history view, two image layouts, then album views.
 * After that it creates the presenter, whose callbacks write into those views. lazyLoad and
 * onResume start loads, and play history is fetched alongside. Results that arrive while the tab
 * is hidden, or after it already shows data, are parked in the HomeData singleton under mPosition
 * with an update flag. setAlbumVisibility(true) applies them later.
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
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.IHomeFragmentView;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeHistoryView;
import com.cybenia.tv.vod.widget.HomeImageViewLayout;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeWheelView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends HomeWithWheelViewFragment implements IHomeFragmentView {

    private HomeHistoryView mHomeHistoryView;
    private HomeWheelView mHomeWheelView;
    /**
     * Holds the album views from child index 4 onward, in layout order, so list index i receives
     * content i in setAlbumView.
     */
    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<HomeAlbumView>();
    /**
     * Holds the image layouts at child indexes 2 and 3, in that order.
     */
    private List<HomeImageViewLayout> mHomeImageViewLayoutList = new ArrayList<HomeImageViewLayout>();

    private HomeFragmentPresenterImpl mHomeFragmentPresenter;
    private FocusBorderView mFocusBorderView;
    private PlayHistoryService mPlayHistoryService;
    private RecommendFragmentContentLayout mContentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name embeds the channel id as it stands when onCreate runs, e.g. channel 5
        // gives "6_home_5".
        setSubPageName("6_home_" + mChannelId);
        mPlayHistoryService = new PlayHistoryService(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        initUI();
        setViewControllerListenter(mHomeWheelView);
        // A presenter left from an earlier view creation is detached before a new one is bound to
        // the freshly inflated views.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        // Created after initUI so that its callbacks find the tiles already bound.
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only when returning after the first load. History is reloaded, and a visible
        // tab re-enables its tiles and refreshes at once. A hidden tab sets isUpdate so that
        // lazyLoad does the refresh later.
        if (!mIsFirst) {
            setPlayHistory();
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
    protected void lazyLoad() {
        super.lazyLoad();

        // The first branch performs a refresh deferred by onResume. The second branch does the
        // initial fetch once the view is both prepared and visible. Clearing isPrepared keeps it
        // from repeating until the flag is set again elsewhere.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();

        } else if (isPrepared && isVisible) {
            if (mIsFirst) {
                setPlayHistory();
                mHomeFragmentPresenter.getData();
                // Only on the very first load is the first child, the wheel view, passed to
                // showActivityContent.
                showActivityContent(mContentLayout.getChildAt(0));
            } else {
                setPlayHistory();
                mHomeFragmentPresenter.getData();
            }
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
        if (!isInited) {
        }
    }

    private void setAlbumVisibility(boolean value) {
        if (isInited) {
            // Fetches the snapshot stored for this tab position, possibly written earlier by
            // getDataSuccess or refreshDataSuccess.
            HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);

            // 若存储有有效数据则将原有数据替换
            if (value && dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate()) {
                dataMode.setUpdate(false);
                HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                setUI(dataMode.getRecommendBean());
            } else {
                mHomeWheelView.setAlbumVisibility(value);
                for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                    mHomeAlbumViewList.get(i).setAlbumVisibility(value);
                }
                for (int i = 0; i < mHomeImageViewLayoutList.size(); i++) {
                    mHomeImageViewLayoutList.get(i).setAlbumVisibility(value);
                }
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
        // Hides tile content only if this is the tab the user currently sees.
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    private void initUI() {

        Resources resources = getResources();
        // Both lists are cleared so that a repeated onCreateView does not add the same kinds of
        // tiles twice.
        mHomeImageViewLayoutList.clear();
        mHomeAlbumViewList.clear();

        // The casts depend on child order: 0 wheel, 1 history, 2 to 3 image layouts, 4 onward
        // album views. A different layout order throws ClassCastException. With 10 children there
        // are 6 album views, and index 9 is tagged right-down and index 8 right-up.
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i == 0) {
                mHomeWheelView = (HomeWheelView) mContentLayout.getChildAt(i);
                mHomeWheelView.setFocusBorderView(mFocusBorderView);
                mHomeWheelView.setResize(resources.getDimensionPixelSize(R.dimen.x640), resources.getDimensionPixelSize(R.dimen.y360));
                mHomeWheelView.setTag("home_left_up_edge_item");
            } else if (i == 1) {
                mHomeHistoryView = (HomeHistoryView) mContentLayout.getChildAt(i);
                mHomeHistoryView.setFocusBorderView(mFocusBorderView);
                mHomeHistoryView.setTag("home_left_down_edge_item");
            } else if (i < 4) {
                HomeImageViewLayout homeImageViewLayout = (HomeImageViewLayout) mContentLayout.getChildAt(i);
                homeImageViewLayout.setFocusBorderView(mFocusBorderView);
                homeImageViewLayout.setResize(resources.getDimensionPixelSize(R.dimen.x310), resources.getDimensionPixelSize(R.dimen.y170));
                mHomeImageViewLayoutList.add((HomeImageViewLayout) mContentLayout.getChildAt(i));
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
        // Only status 0 with a non-null data list is rendered; anything else leaves the views and
        // isUiWithData unchanged. Section 0 feeds the wheel, section 1 the image layouts and
        // section 2 the albums. Null sections and sections past index 2 are ignored.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            isUiWithData = true;
            for (int i = 0; i < model.getData().size(); i++) {
                HomeRecommendBean.Data data = model.getData().get(i);
                if (data != null) {
                    if (i == 0) {
                        setWheelView(data.getContents());
                    } else if (i == 1) {
                        setHomeImageViewData(data.getContents());
                    } else if (i == 2) {
                        setAlbumView(data.getContents());
                    }
                }
            }
        }
    }


    private void setWheelView(List<HomeRecommendBean.Data.Content> contentList) {
        // An empty or null list leaves the wheel showing its previous content.
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        mHomeWheelView.setData(contentList, mChannelId);

        // Playback starts automatically only while the tab is visible.
        if (isVisible) {
            mHomeWheelView.startPlay();
        }
    }


    private void setHomeImageViewData(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        // Extra content or extra tiles are ignored. With 2 layouts and 5 items, only the first 2
        // items are used. With 1 item, the second layout keeps its old data.
        int size = Math.min(mHomeImageViewLayoutList.size(), contentList.size());
        for (int i = 0; i < size; i++) {
            mHomeImageViewLayoutList.get(i).setData((contentList.get(i)), mChannelId);
        }
    }

    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        int size = Math.min(mHomeAlbumViewList.size(), contentList.size());
        for (int i = 0; i < size; i++) {
            mHomeAlbumViewList.get(i).setData((contentList.get(i)), mChannelId);
        }
    }

    private void setPlayHistory() {
        // onSuccess always replaces the history shown. On failure, the returned list is shown only
        // on the first load, so a failed later reload keeps the current history.
        mPlayHistoryService.getAllPlayHistory(new PlayHistoryService.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                mHomeHistoryView.setData(playHistoryList, mChannelId);
            }

            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {
                if (mIsFirst) {
                    mHomeHistoryView.setData(playHistoryList, mChannelId);
                }
            }
        });
        mPlayHistoryService.getAllEduHistory(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void startPlay() {
        // The null check allows calls before onCreateView has bound the wheel view.
        if (mHomeWheelView != null) {
            mHomeWheelView.startPlay();
        }
    }


    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // Once paging settles on this tab, tiles are re-enabled and any parked data is applied.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        // Focus moving up defaults to the history tile.
        return mHomeHistoryView;
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // When the user can see this tab, data is rendered now. Otherwise it is stored with the
        // update flag set, to be applied by setAlbumVisibility(true) when the tab is next shown.
        if (getUserVisibleHint()) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }


    @Override
    public void getDataError(Throwable e) {
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {
        // The first data to arrive is rendered directly. Once the UI holds data, refreshes are
        // stored and applied on the next setAlbumVisibility(true), e.g. from onResume or
        // onPageScrollStateStopped.
        if (!isUiWithData) {
            setUI(value);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }


    @Override
    public void refreshDataError(Throwable e) {
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Reload runs a full getData rather than a refresh, so its result goes through
        // getDataSuccess.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }

}
