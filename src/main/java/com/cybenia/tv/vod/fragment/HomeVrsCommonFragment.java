/*
 * Shows up to twelve album tiles for one category tab and fills them from a video-list request.
 * Tab type 12 uses the category id, and tab type 13 also passes the sub-classification id.
 * onCreateView collects the tiles of the content layout. lazyLoad, onResume and reloadData then
 * start getData or refreshData. A result is either drawn at once by setUI or stored in the shared
 * HomeData slot for mPosition with its update flag set. setAlbumVisibility consumes that stored
 * result the next time the tab is shown.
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

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class HomeVrsCommonFragment extends HomeWithScrollFragment {
    private static final String TAG = HomeVrsCommonFragment.class.getSimpleName();

    private RecommendFragmentContentLayout mContentLayout;
    private FocusBorderView mFocusBorderView;
    /**
     * Tiles in layout child order; setUI indexes this list by result position, so the layout needs
     * at least as many children as results drawn (up to twelve).
     */
    private List<HomeAlbumForClassView> mHomeAlbumViewList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only tab types 12 and 13 get a sub page name, e.g. category id 5 on type 12 gives
        // "6_home_firstClassification_5".
        if (mTabType == 12) {
            String pageName = "6_home_firstClassification_" + String.valueOf(mOttCategoryId);
            setSubPageName(pageName);
        } else if (mTabType == 13) {
            String pageName = "6_home_secondClassification_" + String.valueOf(mSubClassifyId);
            setSubPageName(pageName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_vrs_common, container, false);
        mHorizontalScrollView = (HomeScrollView)(mRootView.findViewById(R.id.scroll_view));
        mContentLayout = (RecommendFragmentContentLayout)(mRootView.findViewById(R.id.home_layout));

        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        // Must run after mContentLayout and mFocusBorderView are looked up, since initUI reads
        // both.
        initUI();
        return mRootView;
    }

    private void initUI() {
        Resources res = getResources();
        // Cleared because onCreateView can run again for a new view, and stale tiles would shift
        // the indexes setUI relies on.
        mHomeAlbumViewList.clear();
        for (int i = 0; i < mContentLayout.getChildCount(); i++) {
            HomeAlbumForClassView homeAlbumView = (HomeAlbumForClassView)(mContentLayout.getChildAt(i));

            homeAlbumView.setFocusBorderView(mFocusBorderView);
            homeAlbumView.setResize(res.getDimensionPixelSize(R.dimen.x475), res.getDimensionPixelSize(R.dimen.y260));
            // Tags mark edge tiles: index 0 upper-left, 1 lower-left, last lower-right,
            // second-to-last upper-right; with twelve children that is 0, 1, 11 and 10, and the
            // earlier checks win when indexes overlap.
            if (i == 0) {
                homeAlbumView.setTag("home_left_up_edge_item");
            } else if (i == 1) {
                homeAlbumView.setTag("home_left_down_edge_item");
            } else if (i == mContentLayout.getChildCount() - 1) {
                homeAlbumView.setTag("home_right_down_edge_item");
            } else if (i == mContentLayout.getChildCount() - 2) {
                homeAlbumView.setTag("home_right_up_edge_item");
            }
            mHomeAlbumViewList.add(homeAlbumView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads nothing here; later a visible tab refreshes at once, while a
        // hidden one sets isUpdate so lazyLoad refreshes when it is shown.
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
        if (getUserVisibleHint()) {
            setAlbumVisibility(false);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A pending update triggers refreshData; otherwise the prepared, visible tab does its
        // initial getData once, because isPrepared is cleared right after.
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

    private void setAlbumVisibility(boolean value) {
        if (isInited) {
            HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
            // A stored result for this position with the same tab type and its update flag set is
            // consumed: the flag is cleared and written back, then the result is drawn. In that
            // branch the tiles' visibility is not toggled.
            if (value && dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate() == true) {
                dataMode.setUpdate(false);
                HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                setUI(dataMode.getVideoGridListBean());
            } else {
                for (int i = 0; i < mHomeAlbumViewList.size(); i++) {
                    mHomeAlbumViewList.get(i).setAlbumVisibility(value);
                }
            }
        }
    }

    private void setUI(VideoGridListBean model) {
        // Type 12 counts as first classification; any other type uses the sub-classification id.
        boolean isFirstClassification = true;
        long id;
        if (mTabType == 12) {
            isFirstClassification = true;
            id = mOttCategoryId;
        } else {
            isFirstClassification = false;
            id = mSubClassifyId;
        }
        // A null model or result list leaves the tiles and isUiWithData unchanged.
        if (model == null || model.data == null || model.data.result == null) {
            return;
        }
        // Once set, later refreshData results are stored as pending instead of being drawn.
        isUiWithData = true;

        // At most twelve entries are drawn: 20 results fill 12 tiles, 7 results fill 7, and the
        // remaining tiles keep their old content; the position passed is 1-based.
        int size = (12 > model.data.result.size()) ? model.data.result.size() : 12;
        for (int i = 0; i < size; i++) {
            ListAlbumModel data = model.data.result.get(i);
            if (data != null) {
                mHomeAlbumViewList.get(i).setData(data, isFirstClassification, id, i + 1, false);
            }
        }
    }

    private void getData() {
        String url = "";
        if (mTabType == 12) {
            url = UrlWrapper.getVideoListForAll(mOttCategoryId, 12,1);
        } else if (mTabType == 13) {
            url = UrlWrapper.getVideoListForMenu(mOttCategoryId, mSubClassifyId, 12,1);
        }
        NetworkApi.getVideoList(url, new DisposableObserver<VideoGridListBean>() {

            @Override
            public void onNext(VideoGridListBean value) {
                // A hidden tab stores the result with update true, so setAlbumVisibility(true)
                // draws it when the tab is shown.
                if (getUserVisibleHint()) {
                    setUI(value);
                } else {
                    HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request sets isUpdate so a later lazyLoad retries through refreshData.
                isUpdate = true;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void refreshData() {
        String url = "";
        if (mTabType == 12) {
            url = UrlWrapper.getVideoListForAll(mOttCategoryId, 12,1);
        } else if (mTabType == 13) {
            url = UrlWrapper.getVideoListForMenu(mOttCategoryId, mSubClassifyId, 12,1);
        }
        NetworkApi.getVideoList(url, new DisposableObserver<VideoGridListBean>() {
            @Override
            public void onNext(VideoGridListBean value) {
                // Until the tiles hold data the result is drawn directly; after that it is stored
                // as pending and appears on the next setAlbumVisibility(true).
                if (!isUiWithData) {
                    setUI(value);
                } else {
                    HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
                }
            }

            @Override
            public void onError(Throwable e) {
                isUpdate = true;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onPageScrollStateStopped() {
        super.onPageScrollStateStopped();
        // When paging stops, this tab shows its tiles or applies a stored pending result.
        setAlbumVisibility(true);
    }

    @Override
    public View getDefaultUpFocusView() {
        if (mHomeAlbumViewList != null && mHomeAlbumViewList.size() > 1) {
            // Index 1 is the lower-left tile; null is returned when there are fewer than two
            // tiles.
            return mHomeAlbumViewList.get(1);
        }

        return null;
    }

    @Override
    public void reloadData() {
        super.reloadData();
        getData();
    }

}
