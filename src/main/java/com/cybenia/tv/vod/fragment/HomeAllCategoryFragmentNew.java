/*
 * Shows one home channel as a six-column RecyclerView grid of category items, filled once by the
 * presenter. onCreateView builds the grid and a fresh presenter, and onViewCreated asks that
 * presenter for data. The presenter answers through getDataSuccess or getDataError, and both lead
 * to setUI, which either builds the adapter or shows the error text. Image loading is gated by the
 * adapter's album flag: attachImages turns it on after a 500 ms debounce through the handler, and
 * detachImages turns it off. Other overrides let the host move the scroll position and focus to
 * the grid's first or last item.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.adapter.HomeAllCategoryAdapter;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;
import com.cybenia.tv.vod.view.IHomeFragmentView;
import com.valsaro.base.log.LogManager;

public class HomeAllCategoryFragmentNew extends HomeWithRecyclerViewFragment implements IHomeFragmentView {
    private static final String TAG = HomeAllCategoryFragmentNew.class.getSimpleName();
    /**
     * Built anew on each successful setUI and null until data arrives, so callers check it before
     * use.
     */
    private HomeAllCategoryAdapter mHomeAllCategoryAdapter;
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    /**
     * What-code for the delayed image display handled by MyHandler.
     */
    private static final int DISPLAY_IMAGE = 100;
    private static final int RECYCLE_IMAGE = 101;
    private GridLayoutManager mGridLayoutManager;
    private FocusBorderView mFocusBorderView;
    /**
     * Bound to the looper of the thread that creates the fragment. attachImages and detachImages
     * clear its queue, so only the latest display request can fire.
     */
    private MyHandler mMyHandler = new MyHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.d(TAG, "onCreate");
        // The page name combines a fixed prefix with the channel id, e.g. channel 12 gives
        // 6_home_12.
        setSubPageName("6_home_" + mChannelId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogManager.d(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.fragment_home_all_category, container, false);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mRecyclerView = (HomeBaseRecyclerView) mRootView.findViewById(R.id.recyclerview);
        // The grid itself takes focus only when no child item wants it.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Adds the y12 dimension above and below each item and the x12 dimension on each side, so
        // neighbouring items end up twice that distance apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.y12);
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y12);
                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.x12);
                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.x12);
            }
        });

        // Six spans per row; setUI later decides how many spans each position takes.
        mGridLayoutManager = new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.setCallBackListener(new HomeBaseRecyclerView.BackKeyListener() {
            @Override
            public void onBackKeyDown() {
                backToTop();
            }
        });
        // onCreateView can run again for the same fragment, so the old presenter is detached
        // before a new one is bound to this fragment.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogManager.d(TAG, "onViewCreated mHomeFragmentPresenter.getData()");
        // Relies on onCreateView having just created the presenter.
        mHomeFragmentPresenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.d(TAG, "onResume");
        // A visible error text means the last load failed, so returning to the fragment retries
        // it.
        if (mErrorTV != null && mErrorTV.getVisibility() == View.VISIBLE) {
            mHomeFragmentPresenter.getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
    }

    /**
     * 返回顶部
     */
    private void backToTop() {
        LogManager.d(TAG, "backToTop");
        // Only done inside LauncherActivity, which supplies the tab views; in any other host the
        // back key here does nothing, not even the scroll.
        if (getActivity() != null && getActivity() instanceof LauncherActivity) {
            View mTabView = ((LauncherActivity) getActivity()).getTabIndicator();
            View mTopViewBar = ((LauncherActivity) getActivity()).getTabNavigator();
            // The tab bar and navigator are re-shown only when the tab view exists, since focus
            // moves back to it; the grid then jumps to its first row.
            if (mTabView != null) {
                if (mTabView != null && mTabView.getVisibility() != View.VISIBLE) {
                    mTabView.setVisibility(View.VISIBLE);
                }
                if (mTopViewBar != null && mTopViewBar.getVisibility() != View.VISIBLE) {
                    mTopViewBar.setVisibility(View.VISIBLE);
                }
                mTabView.requestFocus();
            }
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void setUI(HomeRecommendBean homeRecommend) {
        LogManager.d(TAG, "setUI homeRecommend ? " + homeRecommend);
        if (getActivity() != null) {

            hideLoadingView();

            // Accepts only status 0 with exactly one non-null data block, whose contents become
            // the grid items; any other response hides the grid and shows the error text.
            if (homeRecommend != null && homeRecommend.getStatus() == 0 &&
                    homeRecommend.getData() != null && homeRecommend.getData().size() == 1
                    && homeRecommend.getData().get(0) != null) {
                isUiWithData = true;
                mHomeAllCategoryAdapter = new HomeAllCategoryAdapter(getActivity(), mRecyclerView);
                mHomeAllCategoryAdapter.setFocusBorderView(mFocusBorderView);
                mHomeAllCategoryAdapter.setChannelId(mChannelId);
                mHomeAllCategoryAdapter.setContentList(homeRecommend.getData().get(0).getContents());
                mHomeAllCategoryAdapter.setHasStableIds(true);
                // Images are enabled at once only if the fragment is visible to the user;
                // otherwise displayImage enables them later.
                if (this.getUserVisibleHint()) {
                    mHomeAllCategoryAdapter.setAlbumEnable(true);
                } else {
                    mHomeAllCategoryAdapter.setAlbumEnable(false);
                }

                // Captured once, so the span rule below stays tied to the item count at build
                // time.
                final int itemCount = mHomeAllCategoryAdapter.getItemCount();

                // The last item always fills a whole row; the first six otherwise take two spans
                // each (rows of three) and later ones one span (rows of six). With 10 items,
                // positions 0-5 fill two rows, 6-8 share a row and 9 stands alone.
                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        LogManager.d(TAG, "position ? " + position);
                        LogManager.d(TAG, "itemCount ? " + itemCount);
                        if (position == itemCount - 1) {
                            return 6;
                        } else {
                            if (position < 6) {
                                return 2;
                            } else {
                                return 1;
                            }
                        }
                    }
                });

                mRecyclerView.setAdapter(mHomeAllCategoryAdapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                showErrorTV();
            }
        }

    }

    @Override
    protected void onVisible() {
        // Becoming visible forwards the event to the adapter and resets the grid to its top.
        super.onVisible();
        LogManager.d(TAG, "onVisible");
        if (mHomeAllCategoryAdapter != null) {
            mHomeAllCategoryAdapter.onVisible();
        }

        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        LogManager.d(TAG, "onInVisible");
        if (mHomeAllCategoryAdapter != null) {
            mHomeAllCategoryAdapter.onInVisible();
        }
    }

    @Override
    public void scrollToLeftStart() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void scrollToRightEnd() {
        if (mRecyclerView != null) {
            final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // Skips a missing or empty adapter, where itemCount - 1 would be -1.
            if (adapter != null && adapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void leftStartViewFocus() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
                // findViewHolderForAdapterPosition returns null when the item isn't laid out, so
                // nothing gets focus until it is on screen.
                final RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }
        }
    }

    @Override
    public void rightEndViewFocus() {
        if (mRecyclerView != null) {
            getRightRequestFocus();
        }
    }

    /**
     * 是否上方向获得焦点
     * 获取右边焦点
     */
    private void getRightRequestFocus() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
                int pos;
                // When the adapter's focus-up flag is set, the second-to-last item is chosen
                // instead of the full-width last one, e.g. 10 items give position 8 instead of 9.
                if (getIsFocusUpPosition()) {
                    pos = mRecyclerView.getAdapter().getItemCount() - 2;
                } else {
                    pos = mRecyclerView.getAdapter().getItemCount() - 1;
                }
                final RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }
        }
    }

    @Override
    public void attachImages() {
        super.attachImages();
        // Dropping any pending request first debounces repeated calls: only the last one fires,
        // 500 ms after it was made.
        mMyHandler.removeMessages(DISPLAY_IMAGE);
        mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
    }

    private void displayImage() {
        if (mRecyclerView != null && mHomeAllCategoryAdapter != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Rebinding every item lets the already bound cells pick up the new album
                    // flag.
                    mHomeAllCategoryAdapter.setAlbumEnable(true);
                    mHomeAllCategoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void horScroll(KeyEvent event) {
        super.horScroll(event);
    }

    @Override
    public void detachImages() {
        super.detachImages();
        // Clears pending display requests so that a late DISPLAY_IMAGE cannot re-enable images
        // after this call.
        mMyHandler.removeCallbacksAndMessages(null);
        // Rebinds only when images were enabled, avoiding a needless full refresh.
        if (mRecyclerView != null && mHomeAllCategoryAdapter != null && mHomeAllCategoryAdapter.isAlbumEnable()) {
            mHomeAllCategoryAdapter.setAlbumEnable(false);
            mHomeAllCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getDefaultUpFocusView() {
        // Returns the first item's view, or null when the grid is empty or that item isn't laid
        // out.
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
                final RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    return viewHolder.itemView;
                }
            }
        }
        return null;
    }

    @Override
    public HomeBaseRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public boolean getIsFocusUpPosition() {
        // False until an adapter exists.
        return mHomeAllCategoryAdapter != null ? mHomeAllCategoryAdapter.isFocusUpPosition() : false;
    }

    @Override
    public void setIsFocusUpPosition(boolean isFocusUpPosition) {
        if (mHomeAllCategoryAdapter != null) {
            mHomeAllCategoryAdapter.setFocusUpPosition(isFocusUpPosition);
        }
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        LogManager.d(TAG, "getDataSuccess");
        setUI(value);
    }

    @Override
    public void getDataError(Throwable e) {
        // An error is treated like an unusable response, so setUI shows the error text.
        setUI(null);
    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {

    }

    @Override
    public void refreshDataError(Throwable e) {

    }

    @Override
    public void reloadData() {
        super.reloadData();
        //如果没有数据就去加载数据
        if (!isUiWithData) {
            if (mHomeFragmentPresenter != null) {
                mHomeFragmentPresenter.getData();
            }
        } else {
            attachImages();
        }
    }

    /**
     * Only DISPLAY_IMAGE is acted on; other codes are ignored.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case DISPLAY_IMAGE:
                    displayImage();
                    break;
            }
        }
    }
}
