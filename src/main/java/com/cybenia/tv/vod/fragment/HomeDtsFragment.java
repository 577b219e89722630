/*
 * Shows a home tab with one vertical album tile, one category tile and a run of album tiles, all
 * filled from a recommendation bean fetched by a presenter. getData results draw at once while the
 * tab is visible. refreshData results are always cached in HomeData under mPosition with the
 * update flag set, and setAlbumVisibility(true) draws them once when the tab shows or paging
 * stops. Lifecycle flags (mIsFirst, isUpdate, isPrepared, isVisible) decide between a refresh and
 * a first fetch. A category content of type 0 also writes the shared HomeData.sDtsLabelId.
 */
package com.cybenia.tv.vod.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeVerticalAlbumView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeDtsFragment extends HomeWithScrollFragment implements IHomeFragmentView {

    private static final String TAG = HomeDtsFragment.class.getSimpleName();

    private HomeVerticalAlbumView mHomeVerticalAlbumView;
    private HomeCategoryItemView mHomeCategoryItemView;
    private RecommendFragmentContentLayout mContentLayout;

    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<>();

    private FocusBorderView mFocusBorderView;

    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_dts, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);

        // Both tiles are looked up by id before initUI, which configures them through these fields
        // as children 0 and 1.
        mHomeCategoryItemView = (HomeCategoryItemView) mContentLayout.findViewById(R.id.homeCategoryItemView1);
        mHomeVerticalAlbumView = (HomeVerticalAlbumView) mContentLayout.findViewById(R.id.homeVerticalAlbumView1);

        initUI();
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        // Only the fragment-view interface is passed here, so this tab gets no course record
        // callbacks.
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes a visible tab re-shows its albums and refreshes. A hidden tab sets
        // isUpdate so lazyLoad refreshes it when it becomes visible.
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
        if (mHomeFragmentPresenter != null){
            mHomeFragmentPresenter.detachView();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A pending update from onResume triggers a refresh. Otherwise the first visible load
        // after preparation fetches once and clears isPrepared.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
        }else if (isPrepared && isVisible) {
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
     * Consumes a cached, updated bean for this tab type once and draws it. Otherwise it shows or
     * hides album content on every album tile and on both fixed tiles.
     */
    private void setAlbumVisibility(boolean value){
        if (isInited) {
            HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
            if (value && dataMode != null
                    && dataMode.getType() == mTabType
                    && dataMode.isUpdate()) {
                dataMode.setUpdate(false);
                HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                setUI(dataMode.getRecommendBean());
            } else {
                for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                    mHomeAlbumViewList.get(i).setAlbumVisibility(value);
                }
                mHomeVerticalAlbumView.setAlbumVisibility(value);
                mHomeCategoryItemView.setAlbumVisibility(value);
            }
        }
    }

    /**
     * Children 0 and 1 are set up through the fields found by id rather than through getChildAt;
     * every later child is cast to HomeAlbumView. With 10 children, for example, the album list
     * holds 8 views, child 9 is tagged right-down and child 8 right-up.
     */
    private void initUI(){
        Resources resources = getResources();
        mHomeAlbumViewList.clear();
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i == 0) {
                mHomeVerticalAlbumView.setFocusBorderView(mFocusBorderView);
                mHomeVerticalAlbumView.setResize(resources.getDimensionPixelSize(R.dimen.x262),
                                                 resources.getDimensionPixelSize(R.dimen.y360));
                mHomeVerticalAlbumView.setDts(true);
                mHomeVerticalAlbumView.setTag("home_left_up_edge_item");
            } else if (i == 1) {
                mHomeCategoryItemView.setResize(resources.getDimensionPixelSize(R.dimen.x262),
                                                resources.getDimensionPixelSize(R.dimen.y360));
                mHomeCategoryItemView.setDts(true);
                mHomeCategoryItemView.setFocusBorderView(mFocusBorderView);
                mHomeCategoryItemView.setTag("home_left_down_edge_item");
            } else {
                HomeAlbumView homeAlbumView = (HomeAlbumView) mContentLayout.getChildAt(i);
                homeAlbumView.setFocusBorderView(mFocusBorderView);
                homeAlbumView.setResize(resources.getDimensionPixelSize(R.dimen.x475),
                                        resources.getDimensionPixelSize(R.dimen.y260));
                homeAlbumView.setDts(true);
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
     * Only section 0 (album tiles) and section 2 (vertical and category tiles) are used; section 1
     * and any later sections are ignored. Unlike the courses tab, no with-data flag is set here.
     */
    private void setUI(HomeRecommendBean model) {
        if (model == null || model.getStatus() != 0 || model.getData() == null){
            return;
        }
        for (int i = 0; i < model.getData().size(); i++) {
            if (i == 0) {
                setSegment1(model.getData().get(i));
            } else if (i == 2) {
                setSegment2(model.getData().get(i));
            }
        }
    }

    private void setSegment1(HomeRecommendBean.Data data) {
        if (data == null || data.getContents() == null) {
            return;
        }
        // Contents are drawn in order into the album list, up to eight.
        int albumViewSize = Math.min(8, data.getContents().size());
        for (int i = 0; i < albumViewSize; i++) {
            mHomeAlbumViewList.get(i).setData(data.getContents().get(i), mChannelId);
        }
    }

    private void setSegment2(HomeRecommendBean.Data data) {
        if (data == null || data.getContents() == null) {
            return;
        }
        // At most two contents are used: the first goes to the vertical album tile and the second
        // to the category tile.
        int itemViewSize = Math.min(2, data.getContents().size());
        for (int i = 0; i < itemViewSize; i++) {
            if (i == 0) {
                mHomeVerticalAlbumView.setData(data.getContents().get(i), mChannelId);
            } else {
                HomeRecommendBean.Data.Content content = data.getContents().get(i);
                // Type 0 carries a JSON parameter whose labelId is stored globally in
                // HomeData.sDtsLabelId. A null or non-numeric type or labelId is logged and
                // skipped, so sDtsLabelId keeps its previous value.
                try {
                    int labelId = Integer.parseInt(content.getType());
                    if (labelId == 0) {
                        HomeRecommendBean.Data.Content.Parameter parameter = null;
                        try {
                            Gson gson = new Gson();
                            parameter = gson.fromJson(content.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                        if (parameter != null){
                            HomeData.sDtsLabelId = Integer.parseInt(parameter.labelId);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The category tile gets the content whether or not the label parsing above
                // succeeded.
                mHomeCategoryItemView.setData(data.getContents().get(i), mChannelId);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only the visible tab hides its albums on stop; a hidden tab already did so in
        // onInvisible.
        if (getUserVisibleHint()){
            setAlbumVisibility(false);
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // Once paging stops, any cached refresh is drawn, or else the albums are shown.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        // The category tile is the default target when focus moves up into this tab.
        return mHomeCategoryItemView;
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // A visible tab draws at once; a hidden tab caches the bean with the update flag for its
        // next show.
        if (getUserVisibleHint()){
            setUI(value);
        }else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }

    @Override
    public void getDataError(Throwable e) {
        AppLogger.d("getDataError = " + e.toString());
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {
        // Refresh results are never drawn here. They wait in HomeData with the update flag until
        // setAlbumVisibility(true) consumes them.
        HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
    }

    @Override
    public void refreshDataError(Throwable e) {
        AppLogger.d("getDataError = " + e.toString());
    }

    @Override
    public void reloadData() {
        // Reload uses getData, the first-load path, rather than refreshData.
        super.reloadData();
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.getData();
        }
    }
}
