/*
 * Shows a grid of album tiles for one classification tab by loading up to 12 videos from the
 * network and binding them to the child views already in the layout. initUI collects and tags the
 * tiles after inflation. lazyLoad and onResume start requests through getData or refreshData, and
 * both register their observers in mCompositeDisposable. A result either fills the tiles at once
 * through setUI or is parked in the HomeData singleton under mPosition with its update flag set.
 * setAlbumVisibility later consumes that parked result when the page is shown again. Tab types 12
 * and 13 choose the id, the page name and the UrlWrapper builders.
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
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.HomeAlbumForClassView;
import com.cybenia.tv.vod.widget.HomeScrollView;
import com.cybenia.tv.vod.widget.RecommendFragmentContentLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class HomePgcCommonFragment extends HomeWithScrollFragment {

    private static final String TAG = HomePgcCommonFragment.class.getSimpleName();
    private RecommendFragmentContentLayout mContentLayout;
    /**
     * Tiles in layout order, rebuilt by initUI on each onCreateView; setUI and setAlbumVisibility
     * index into it by result position.
     */
    private List<HomeAlbumForClassView> mHomeAlbumViewList = new ArrayList<>();
    private boolean isSohuClass;
    private FocusBorderView mFocusBorderView;
    /**
     * Holds every request observer so onDestroy can dispose any request still in flight, which
     * stops callbacks into a torn-down fragment.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only tab types 12 and 13 set a sub page name here; for example, tab 12 with
        // mOttCategoryId 5 yields "6_home_firstClassification_5".
        if (mTabType == 12) {
            String pgcPageName = "6_home_firstClassification_" + mOttCategoryId;
            setSubPageName(pgcPageName);
        } else if (mTabType == 13) {
            String pgcPageName = "6_home_secondClassification_" + mSubClassifyId;
            setSubPageName(pgcPageName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_pgc_common, container, false);
        mHorizontalScrollView = (HomeScrollView) mRootView.findViewById(R.id.scroll_view);
        mContentLayout = (RecommendFragmentContentLayout) mRootView.findViewById(R.id.home_layout);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        // initUI reads mContentLayout and mFocusBorderView, so it must run after the lookups
        // above.
        initUI();

        return mRootView;
    }

    private void initUI() {
        Resources resources = getResources();
        mHomeAlbumViewList.clear();
        // Each child must be a HomeAlbumForClassView or the cast fails. With 12 children, index 0
        // is tagged up-left, 1 down-left, 11 right-down and 10 right-up. With 3 children, index 2
        // gets right-down and no tile gets right-up, because index 1 matches its own branch first.
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            HomeAlbumForClassView albumView = (HomeAlbumForClassView) mContentLayout.getChildAt(i);
            albumView.setFocusBorderView(mFocusBorderView);
            albumView.setResize(resources.getDimensionPixelSize(R.dimen.x390), resources.getDimensionPixelSize(R.dimen.y260));
            if (i == 0) {
                albumView.setTag("home_left_up_edge_item");
            } else if (i == 1) {
                albumView.setTag("home_left_down_edge_item");
            } else if (i == mContentLayout.getChildCount() - 1) {
                albumView.setTag("home_right_down_edge_item");
            } else if (i == mContentLayout.getChildCount() - 2) {
                albumView.setTag("home_right_up_edge_item");
            }
            mHomeAlbumViewList.add(albumView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while mIsFirst is true. A visible fragment shows any parked result and refreshes
        // now; a hidden one sets isUpdate so that the next lazyLoad refreshes.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                setAlbumVisibility(true);
                refreshData();
            } else {
                isUpdate = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a fragment the user sees hides its tiles here; onInvisible hides them without this
        // check.
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy keeps a pending onNext or onError from touching the
        // fragment after teardown.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // There are two cases. Once the first load is done (isPrepared false), a pending isUpdate
        // is cleared and triggers a refresh. Otherwise, while still prepared and visible, the
        // first load runs, and clearing isPrepared stops it from running again.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            refreshData();
        } else if (isPrepared && isVisible) {
            getData();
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
        // Does nothing before isInited. When showing, a parked HomeDataMode for this position that
        // matches mTabType and is flagged for update takes priority. Its flag is cleared and
        // written back so it is used once, and its bean is rendered instead of toggling the tiles.
        // Otherwise every tile just receives the visibility.
        if (isInited) {
            HomeDataMode homeDataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
            if (isVisible && homeDataMode != null && homeDataMode.getType() == mTabType && homeDataMode.isUpdate()) {
                homeDataMode.setUpdate(false);
                HomeData.getInstance().setHomeFragmentData(mPosition, homeDataMode);
                setUI(homeDataMode.getVideoGridListBean());
            } else {
                for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                    mHomeAlbumViewList.get(i).setAlbumVisibility(isVisible);
                }
            }
        }
    }

    private void setUI(VideoGridListBean model) {
        long id;
        boolean isFirst;
        // Tab 12 binds with mOttCategoryId and isFirst true; every other tab type uses
        // mSubClassifyId and false.
        if (mTabType == 12) {
            id = mOttCategoryId;
            isFirst = true;
        } else {
            id = mSubClassifyId;
            isFirst = false;
        }

        if (model != null && model.data != null && model.data.result != null) {
            // Set even for an empty result list, so later refreshes park their data instead of
            // rendering it.
            isUiWithData = true;
            // At most 12 entries are bound, by index. A null entry leaves its tile as it was. The
            // position passed is 1-based, so result 0 becomes position 1.
            int size = Math.min(12, model.data.result.size());
            for (int i = 0; i < size; i++) {
                ListAlbumModel listAlbumModel = model.data.result.get(i);
                if (listAlbumModel != null) {
                    mHomeAlbumViewList.get(i).setData(model.data.result.get(i), isFirst, id, i + 1, true);
                }
            }
        }
    }

    private void getData() {
        String url = "";
        // Both tab types choose between two UrlWrapper builders based on mCateCode; refreshData
        // builds the same URL.
        if (mTabType == 12) {
            // category code 9999998 marks Sohu class content
            if (mCateCode != 9999998L) {
                isSohuClass = false;
                url = UrlWrapper.getPgcVideoListForAll(mOttCategoryId, 12, 1);
            } else {
                isSohuClass = true;
                url = UrlWrapper.getSohuclassVideoListForAll(mOttCategoryId, 12, 1);
            }
        } else if (mTabType == 13) {
            if (mCateCode != 9999998L) {
                isSohuClass = false;
                url = UrlWrapper.getPgcListForMenu(0, mSubClassifyId, 12, 1);
            } else {
                isSohuClass = true;
                url = UrlWrapper.getSohuclassListForMenu(0, mSubClassifyId, 12, 1);
            }
        }

        DisposableObserver<VideoGridListBean> observer = new DisposableObserver<VideoGridListBean>() {
            @Override
            public void onNext(VideoGridListBean value) {
                // A first load renders at once only while the user sees the page; otherwise it is
                // parked with the update flag so that setAlbumVisibility(true) shows it later.
                if (getUserVisibleHint()) {
                    setUI(value);
                } else {
                    HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
                }
            }

            // isPrepared has already been cleared by lazyLoad, so an error sets isUpdate and the
            // next lazyLoad refreshes.
            @Override
            public void onError(Throwable e) {
                isUpdate = true;
            }

            @Override
            public void onComplete() {

            }
        };
        // Registered before the request starts, so onDestroy can dispose it at any point.
        mCompositeDisposable.add(observer);
        NetworkApi.getVideoList(url, observer);
    }

    private void refreshData() {
        String url = "";
        if (mTabType == 12) {
            if (mCateCode != 9999998L) {
                isSohuClass = false;
                url = UrlWrapper.getPgcVideoListForAll(mOttCategoryId, 12, 1);
            } else {
                isSohuClass = true;
                url = UrlWrapper.getSohuclassVideoListForAll(mOttCategoryId, 12, 1);
            }
        } else if (mTabType == 13) {
            if (mCateCode != 9999998L) {
                isSohuClass = false;
                url = UrlWrapper.getPgcListForMenu(0, mSubClassifyId, 12, 1);
            } else {
                isSohuClass = true;
                url = UrlWrapper.getSohuclassListForMenu(0, mSubClassifyId, 12, 1);
            }
        }

        DisposableObserver<VideoGridListBean> observer = new DisposableObserver<VideoGridListBean>() {
            @Override
            public void onNext(VideoGridListBean value) {

                // Unlike getData, a refresh renders directly only if no data has been shown yet.
                // Once tiles hold data, the new bean is parked and replaces them on the next
                // setAlbumVisibility(true).
                if (!isUiWithData) {
                    setUI(value);
                } else {
                    HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Setting isUpdate lets a later lazyLoad with isPrepared false retry the refresh.
                isUpdate = true;
            }

            @Override
            public void onComplete() {

            }
        };
        mCompositeDisposable.add(observer);
        NetworkApi.getVideoList(url, observer);
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // When a page scroll stops, parked data is shown or the tiles are made visible again.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        // Returns the second tile, the one tagged down-left, or null if there are fewer than two
        // tiles.
        if (mHomeAlbumViewList != null && mHomeAlbumViewList.size() > 1) {
            return mHomeAlbumViewList.get(1);
        } else {
            return null;
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Reloading uses the first-load path, so the result is rendered only if the user sees the
        // page.
        getData();
    }

}
