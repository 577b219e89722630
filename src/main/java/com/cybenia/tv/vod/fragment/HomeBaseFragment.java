/*
 * Base for the home-page tab fragments: it reads tab settings from the arguments in onCreate,
 * looks up shared loading and error views once the view exists, and turns visibility changes into
 * onVisible/onInvisible callbacks. lazyLoad is reached from both onViewCreated and onVisible, so
 * subclasses use isPrepared, isInited and isVisible to decide when loading data is valid. The rest
 * are helpers that subclasses share: they pull lists out of HomeRecommend and HomeLabel responses,
 * work out label page counts, compute a jittered refresh delay, and reveal the HomeActivity
 * content once.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.model.HomeLabel;
import com.cybenia.tv.vod.model.HomeRecommend;
import com.valsaro.base.log.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * Base class of the home page fragments
 */
public class HomeBaseFragment extends BaseFragment {
    private static final String TAG = HomeBaseFragment.class.getSimpleName();

    /**
     * Never assigned here; the loading and error views are looked up only if this is already
     * non-null when onViewCreated runs.
     */
    protected View mRootView;
    protected boolean isPrepared;
    protected boolean isInited;
    protected boolean isVisible; //当前页面是不是可见
    protected  boolean isUiWithData = false; //页面上是不是有数据
    protected  boolean isUpdate;
    protected long mChannelId;
    protected int mTabType; //首页tab类型
    protected int mPosition;
    protected int mFirstContentPos; //首页中第一个content的位置
    protected boolean mIsFirst; //创建后到第一次onPause之前为true
    protected int mOttCategoryId;
    protected long mCateCode;
    protected int mSubClassifyId;
    protected LoadingView mLoadingView;
    protected TextView mErrorTV;

    /**
     * Milliseconds, set by setUpdateDelay; it stays 0 until that method is called.
     */
    private long updateDelay; //定时刷新延迟

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.d(TAG, "onCreate  this ? " + this);
        mIsFirst = true;
        // Bundle getters return 0 for keys that are absent, so a tab created without a given key
        // sees 0 for it.
        mChannelId = getArguments().getLong("id");
        LogManager.d(TAG, "onCreate  mChannelId ? " + mChannelId);
        mPosition = getArguments().getInt("position");
        mFirstContentPos = getArguments().getInt("firstContentPos");
        mTabType = getArguments().getInt("type");
        mOttCategoryId = getArguments().getInt("ottCategoryId");
        mCateCode = getArguments().getLong("cateCode");
        mSubClassifyId = getArguments().getInt("subClassifyId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogManager.d(TAG, "onViewCreated  this ? " + this);
        initLoadingView();
        initErrorTV();
        // These flags are set before lazyLoad so that this call, unlike one from an early
        // setUserVisibleHint, sees the view as ready.
        isPrepared = true;
        isInited = true;
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogManager.d(TAG, "onAttach  this ? " + this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogManager.d(TAG, "onDetach  this ? " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.d(TAG, "onResume  this ? " + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.d(TAG, "onPause  this ? " + this);
        mIsFirst = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogManager.d(TAG, "setUserVisibleHint  this ? " + this);
        // This can arrive before onCreateView, when mRootView and the helper views are still null,
        // so onVisible must not assume a view exists.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Returns null here; a subclass returns the view that focus should move to when moving up out
     * of the page.
     */
    public View getDefaultUpFocusView() {
        return null;
    }

    protected void onVisible() {
        LogManager.d(TAG, "onVisible  this ? " + this);
        lazyLoad();
    }

    //类似Activity的onResume(),可间接的作为可见时的回调方法,所以lazyLoad() 会被调用多次，每个页面需要加标志位处理
    protected void lazyLoad() {
        LogManager.d(TAG, "lazyLoad  this ? " + this);
    }

    protected void onInvisible() {
        LogManager.d(TAG, "onInvisible  this ? " + this);
    }

    /**
     * Adds a random 0–9999 ms to a one-minute base so pages do not all refresh together, e.g.
     * nextInt 123456 gives 3456 and a delay of 63456 ms.
     */
    protected void setUpdateDelay() {
        Random random = new Random();
        int delayRandom = Math.abs(random.nextInt()) % 10000;
        updateDelay = 60000 + delayRandom;
    }

    protected long getUpdateDelay() {
        return updateDelay;
    }

    /*
     *显示首页内容
     */
    protected void showActivityContent(View focusView){
        HomeActivity homeActivity = (HomeActivity) getActivity();
        // Only the first page to call this while HomeActivity.isFirst() is true requests focus and
        // shows the content; clearing the flag makes every later call do nothing.
        if (null != homeActivity && homeActivity.isFirst()){
            // Focus is requested before the content becomes visible, and only if the view can take
            // it.
            if (null != focusView && focusView.isFocusable()){
                focusView.requestFocus();
            }
            homeActivity.setContentVisible();
            homeActivity.setFirst(false);
        }
    }

    /**
     * Falls back to a second id, so layouts that use either id get a loading view; if neither
     * exists, the show and hide helpers do nothing.
     */
    private void initLoadingView() {
        if (mRootView != null) {
            mLoadingView = (LoadingView) mRootView.findViewById(R.id.loading_view);
            if (mLoadingView == null) {
                // fragment_home_all_category, shared with the launcher's category page, names it so
                mLoadingView = (LoadingView) mRootView.findViewById(R.id.detail_loading_view);
            }
        }
    }

    private void initErrorTV() {
        if (mRootView != null) {
            mErrorTV = (TextView) mRootView.findViewById(R.id.error_tv);
        }
    }

    protected void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    protected void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    /**
     * Uses the default home loading error text.
     */
    protected void showErrorTV() {
        showErrorTV(getString(R.string.home_loading_error));
    }

    protected void showErrorTV(String errorString) {
        if (mErrorTV != null) {
            mErrorTV.setText(errorString);
            mErrorTV.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorTV() {
        if (mErrorTV != null) {
            mErrorTV.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the contents of the first data block whose type is the string "1"; it returns null
     * if the response, its data, or every matching block is missing.
     */
    protected List<HomeRecommend.HomeRecommendItem> getRecommendItemList(HomeRecommend homeRecommend) {
        List<HomeRecommend.HomeRecommendItem> homeRecommendItemList = null;
        if (homeRecommend != null && homeRecommend.data != null) {
            for (int i = 0; i < homeRecommend.data.size(); i++) {
                HomeRecommend.HomeRecommendData homeRecommendData = homeRecommend.data.get(i);
                if (homeRecommendData != null && "1".equals(homeRecommendData.type)) {
                    homeRecommendItemList = homeRecommendData.contents;
                    return homeRecommendItemList;
                }
            }
        }
        return homeRecommendItemList;
    }

    /**
     * Returns the result list as it is, so callers share it with the response, and gets null when
     * homeLabel or its data is null.
     */
    protected List<HomeLabel.HomeLabelItem> getLabelItemList(HomeLabel homeLabel) {
        ArrayList<HomeLabel.HomeLabelItem> labelItemList = null;
        if (homeLabel != null && homeLabel.data != null) {
            labelItemList = homeLabel.data.result;
        }
        return labelItemList;
    }

    /*
     *计算标签总页数 总个数&每页个数
     */
    protected int getTotalLabelPage(HomeLabel homeLabel,int labelPageSize) {
        // Ceiling division of the total count by page size: count 25 with size 10 gives 2, then 3
        // for the remainder; a count of 0 gives 0. A labelPageSize of 0 makes the division throw.
        int totalLabelPage = 0;
        if (homeLabel != null && homeLabel.data != null) {
            int totalCount = homeLabel.data.count;
            totalLabelPage = totalCount / labelPageSize;
            if (totalCount % labelPageSize != 0 ){
                totalLabelPage = totalLabelPage + 1;
            }
        }
        return totalLabelPage;
    }

    /**
     * Find item by type
     * return null if not found
     *
     * @param homeRecommendItemList List<HomeRecommend.HomeRecommendItem>
     * @param type                  int
     */
    protected HomeRecommend.HomeRecommendItem findRecommendItemByType(List<HomeRecommend.HomeRecommendItem> homeRecommendItemList, int type) {
        if (homeRecommendItemList != null) {
            for (int i = 0; i < homeRecommendItemList.size(); i++) {
                // An item with a null or non-numeric type, or a null item, throws here; the error
                // is logged and the scan goes on to the next item.
                try {
                    int recommendType = Integer.parseInt(homeRecommendItemList.get(i).type);
                    if (recommendType == type) {
                        // The first item whose type matches wins, even if later items share the
                        // type.
                        return homeRecommendItemList.get(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * Empty hooks; subclasses override them to react when the pager starts dragging or comes to
     * rest.
     */
    public void onPageScrollDragging() {}

    public void onPageScrollStateStopped() {}

    /*
     *重新加载数据
     */
    public void reloadData() {}
}
