/*
 * Shows a home-screen tab of course content as a fixed grid of tiles: four course items, one
 * wheel, several episode labels and album tiles. initUI sorts the layout's children by index into
 * typed lists. A presenter built in onCreateView fills these lists through the getDataSuccess and
 * refreshDataSuccess callbacks. When the tab is hidden, or already holds data, a recommendation
 * bean is parked in the HomeData singleton under mPosition with its update flag set.
 * setAlbumVisibility draws a parked bean once when the tab shows again, and otherwise just shows
 * or hides album content on every tile.
 */
package com.cybenia.tv.vod.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.IHomeFragmentCoursesView;
import com.cybenia.tv.vod.view.IHomeFragmentView;
import com.cybenia.tv.vod.widget.HomeAlbumView;
import com.cybenia.tv.vod.widget.HomeCoursesItemView;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.HomeWheelView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeCoursesFragment extends HomeWithWheelViewFragment implements IHomeFragmentView, IHomeFragmentCoursesView {

    private HomeWheelView mHomeWheelView;
    private RecommendFragmentContentLayout mContentLayout;

    /**
     * initUI fills these lists in layout-child order, and the setters index them the same way, so
     * content item i always lands on the i-th view of its group.
     */
    private List<HomeCoursesItemView> mHomeCategoryItemViewList = new ArrayList<>();
    private List<HomeEpisodeLabel> mHomeProducerItemViewList = new ArrayList<>();
    private List<HomeAlbumView> mHomeAlbumViewList = new ArrayList<>();

    private FocusBorderView mFocusBorderView;
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel id is appended so each channel tab reports its own sub page name.
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_courses, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        // initUI must run first, because mHomeWheelView is assigned only inside it (child index
        // 4); called earlier, the listener would receive null.
        initUI();
        setViewControllerListenter(mHomeWheelView);

        // If onCreateView runs again, the earlier presenter is detached before a new one is built
        // around the fresh views.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        // The fragment is passed as both view interfaces, so one presenter delivers the
        // recommendation callbacks and the course record callbacks.
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(getActivity(), this, this, mChannelId);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes a visible tab re-shows its albums and refreshes both the recommendation
        // and course data. A hidden tab only sets isUpdate, so lazyLoad refreshes it once it
        // becomes visible.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                setAlbumVisibility(true);
                mHomeFragmentPresenter.refreshData();
                mHomeFragmentPresenter.refreshCoursesData(getActivity());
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
        // Only the visible tab hides its albums here; a hidden tab already did so in onInvisible.
        if (getUserVisibleHint()){
            setAlbumVisibility(false);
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
        // A pending update flagged by onResume while the tab was hidden triggers a refresh.
        // Otherwise the first visible load after preparation fetches once, and clearing isPrepared
        // stops a second fetch.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
            mHomeFragmentPresenter.refreshCoursesData(getActivity());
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
     * When showing, if the HomeData slot for mPosition holds a bean of this tab type marked
     * updated, that bean is consumed once (flag cleared, slot written back) and drawn. In that
     * branch no tile visibility is toggled; in every other case each tile just shows or hides its
     * album content. Nothing happens before isInited is true.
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
                mHomeWheelView.setAlbumVisibility(value);
                for (int i = 0; i < mHomeProducerItemViewList.size(); i++) {
                    mHomeProducerItemViewList.get(i).setAlbumVisibility(value);
                }
                for (int i = 0; i < mHomeCategoryItemViewList.size(); i++) {
                    mHomeCategoryItemViewList.get(i).setAlbumVisibility(value);
                }
                for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                    mHomeAlbumViewList.get(i).setAlbumVisibility(value);
                }
            }
        }
    }

    /**
     * The child order is fixed: 0 to 3 are course items, 4 is the wheel, 5 to 8 are episode
     * labels, and the rest are albums. A layout in another order fails at the casts. With 13
     * children, for example, the albums are 9 to 12: child 12 is tagged right-down and child 11
     * right-up.
     */
    private void initUI(){
        Resources resources = getResources();
        mHomeCategoryItemViewList.clear();
        mHomeProducerItemViewList.clear();
        mHomeAlbumViewList.clear();
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            if (i < 4) {
                HomeCoursesItemView homeCategoryItemView = (HomeCoursesItemView) mContentLayout.getChildAt(i);
                homeCategoryItemView.setFocusBorderView(mFocusBorderView);
                homeCategoryItemView.setResize(resources.getDimensionPixelSize(R.dimen.x310),
                        resources.getDimensionPixelSize(R.dimen.y170));
                // The first two course items are tagged as the left upper edge and the next two as
                // the left lower edge.
                if (i < 2) {
                    homeCategoryItemView.setTag("home_left_up_edge_item");
                } else {
                    homeCategoryItemView.setTag("home_left_down_edge_item");
                }
                mHomeCategoryItemViewList.add(homeCategoryItemView);
            } else if (i == 4) {
                mHomeWheelView = (HomeWheelView) mContentLayout.getChildAt(i);
                mHomeWheelView.setFocusBorderView(mFocusBorderView);
                mHomeWheelView.setResize(resources.getDimensionPixelSize(R.dimen.x640),
                        resources.getDimensionPixelSize(R.dimen.y360));
            } else if (i < 9) {
                HomeEpisodeLabel homeProducerItemView = (HomeEpisodeLabel) mContentLayout.getChildAt(i);
                homeProducerItemView.setFocusBorderView(mFocusBorderView);
                homeProducerItemView.setResize(resources.getDimensionPixelSize(R.dimen.x310),
                        resources.getDimensionPixelSize(R.dimen.y170));
                mHomeProducerItemViewList.add(homeProducerItemView);
            } else {
                HomeAlbumView homeAlbumView = (HomeAlbumView) mContentLayout.getChildAt(i);
                homeAlbumView.setFocusBorderView(mFocusBorderView);
                homeAlbumView.setResize(resources.getDimensionPixelSize(R.dimen.x390),
                        resources.getDimensionPixelSize(R.dimen.y260));
                if (i == mContentLayout.getChildCount() - 1){
                    homeAlbumView.setTag("home_right_down_edge_item");
                } else if (i == mContentLayout.getChildCount() - 2){
                    homeAlbumView.setTag("home_right_up_edge_item");
                }
                mHomeAlbumViewList.add(homeAlbumView);
            }
        }
    }

    /**
     * Sections map by index: 0 to the course items, 1 to the wheel, 2 to the episode labels, 3 to
     * the albums. Later sections and null sections are skipped. A null bean, a non-zero status or
     * null data leaves the UI and isUiWithData untouched.
     */
    private void setUI(HomeRecommendBean model) {
        if (model == null || model.getStatus() != 0 || model.getData() == null){
            return;
        }
        // Set before drawing, so any later refreshDataSuccess caches its bean instead of
        // redrawing.
        isUiWithData = true;
        for (int i = 0; i < model.getData().size(); i++) {
            HomeRecommendBean.Data data = model.getData().get(i);
            if (data == null){
                continue;
            }
            if (i == 0) {
                setHomeCategoryItemView(data.getContents());
            } else if (i == 1){
                setWheelView(data.getContents());
            } else if (i == 2) {
                setProducerView(data.getContents());
            } else if (i == 3) {
                setAlbumView(data.getContents());
            }
        }
    }

    /**
     * Course tiles are matched by their type string. "26" receives the VIP flag; "28" receives the
     * first consume content, or null when the list is empty or missing. Tiles of other types are
     * left as they are.
     */
    private void setUI(ConsumeRecord model){
        if (model.getData() == null) {
            return;
        }
        for (int i = 0; i < mHomeCategoryItemViewList.size(); i++) {
            HomeCoursesItemView view = mHomeCategoryItemViewList.get(i);
            String type = view.getType();
            if (type.equals(String.valueOf(26))) {
                view.setData(model.getData().getIsCourseVip());
            }else if (type.equals(String.valueOf(28))){
                if (model.getData().getContent() != null && model.getData().getContent().size() > 0) {
                    view.setData(model.getData().getContent().get(0));
                }else {
                    // The typed null local picks the ContentEntity overload of setData.
                    ConsumeRecord.DataEntity.ContentEntity contentEntity = null;
                    view.setData(contentEntity);
                }
            }
        }
    }

    /**
     * Same matching as the consume-record overload. "29" takes the first play record and "27" the
     * first collection record, each passing a typed null when its list is empty or null.
     */
    private void setUI(ChildHomeHistoryAndCollectionModel model){
        if (model.getData() == null) {
            return;
        }
        for (int i = 0; i < mHomeCategoryItemViewList.size(); i++) {
            HomeCoursesItemView view = mHomeCategoryItemViewList.get(i);
            String type = view.getType();
            if (type.equals(String.valueOf(29))) {
                if (model.getData().getPlayReocrds() != null && model.getData().getPlayReocrds().size() > 0) {
                    view.setData(model.getData().getPlayReocrds().get(0));
                }else {
                    ChildHomeHistoryAndCollectionModel.DataBean.PlayReocrdsBean playBean = null;
                    view.setData(playBean);
                }
            }else if (type.equals(String.valueOf(27))){
                if (model.getData().getCollectionRecords() != null && model.getData().getCollectionRecords().size() > 0) {
                    view.setData(model.getData().getCollectionRecords().get(0));
                }else {
                    ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean collectionBean = null;
                    view.setData(collectionBean);
                }
            }
        }
    }

    private void setHomeCategoryItemView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // The minimum keeps both lists in bounds: with 6 contents and 4 views, 4 tiles are set and
        // the extra contents are ignored.
        int homeCategoryItemCount = Math.min(contentList.size(),
                                             mHomeCategoryItemViewList.size());
        for (int i = 0; i < homeCategoryItemCount; i++) {
            mHomeCategoryItemViewList.get(i).setData(contentList.get(i), mChannelId);
        }
    }

    private void setWheelView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        mHomeWheelView.setData(contentList, mChannelId);
    }

    private void setProducerView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // As with the course items, content beyond the number of label views is dropped, and
        // labels beyond the content count keep their old data.
        int producerItemCount = Math.min(mHomeProducerItemViewList.size(),
                                         contentList.size());
        for (int i = 0; i < producerItemCount; i++) {
            mHomeProducerItemViewList.get(i).setData(contentList.get(i), mChannelId, true);
        }
    }

    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        int albumItemCount = Math.min(mHomeAlbumViewList.size(),
                                      contentList.size());
        for (int i = 0; i < albumItemCount; i++) {
            mHomeAlbumViewList.get(i).setData(contentList.get(i), mChannelId);
        }
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // Once paging stops, any bean cached while this tab was off screen is drawn; otherwise the
        // albums are shown.
        setAlbumVisibility(true);
    }

    /**
     * Returns the fourth course item (index 3, a left lower edge tile) when all four exist, and
     * null otherwise.
     */
    @Override
    public View getDefaultUpFocusView() {
        if (mHomeCategoryItemViewList != null && mHomeCategoryItemViewList.size() > 3) {
            return mHomeCategoryItemViewList.get(3);
        } else {
            return null;
        }
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // A visible tab draws at once. A hidden tab caches the bean with the update flag, so
        // setAlbumVisibility(true) draws it on return.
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
        // A refresh draws directly only if nothing has been drawn yet. Otherwise the bean is
        // cached and applied at the next setAlbumVisibility(true), such as after
        // onPageScrollStateStopped.
        if (!isUiWithData){
            setUI(value);
        }else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }

    @Override
    public void refreshDataSuccess(ConsumeRecord value) {
        setUI(value);
    }

    @Override
    public void refreshDataSuccess(ChildHomeHistoryAndCollectionModel value) {
        setUI(value);
    }

    @Override
    public void refreshDataError(Throwable e) {
        AppLogger.d("refreshDataError = " + e.toString());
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
