/*
 * Shows one home-screen channel tab as a horizontally scrolling grid of 26 fixed recommendation
 * slots, laid out by a four-row GridLayoutManager and filled by HomeChildAdapter. A
 * HomeFragmentPresenterImpl loads the data and calls back getDataSuccess or refreshDataSuccess; a
 * result either goes straight into setUI when the tab is visible or is parked in the HomeData
 * singleton with an update flag to be applied later. Image display is gated by the adapter's
 * album-enable flag: attachImages and onResume schedule a delayed DISPLAY_IMAGE message on
 * MyHandler, while detachImages and onStop cancel it and switch images off. The remaining
 * overrides move scrolling and focus to fixed adapter positions for D-pad navigation.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.HomeChildAdapter;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.model.HomeRecommendItemModel;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;
import com.cybenia.tv.vod.view.IHomeFragmentView;

import java.util.ArrayList;
import java.util.List;

public class HomeChildFragmentNew extends HomeWithRecyclerViewFragment implements IHomeFragmentView {
    private HomeChildAdapter mHomeChildAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Backing list shared with the adapter by reference; it outlives view recreation, so it is
     * filled by initData only while empty and afterwards only its slot contents change.
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList = new ArrayList<>();

    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    /**
     * Message code for MyHandler; each scheduling site removes pending copies first, so at most
     * one delayed display is queued.
     */
    private static final int DISPLAY_IMAGE = 100;

    private MyHandler mMyHandler = new MyHandler();

    private FocusBorderView mFocusBorderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_category, container, false);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);

        mRecyclerView = (HomeBaseRecyclerView) mRootView.findViewById(R.id.recyclerview);
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Gives every cell the same margins on all four sides, taken from the x10/y10 dimension
        // resources.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.y10);
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y10);
                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.x10);
                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.x10);
            }
        });
        // With HORIZONTAL orientation the four spans are rows, so columns are added as the list
        // scrolls sideways.
        mGridLayoutManager = new GridLayoutManager(getContext(), 4,
                GridLayoutManager.HORIZONTAL, false);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanNumber = 2;
                // Positions 0 to 3 take one row each and fill the first column; every later item
                // takes two rows, so the rest pair up two per column, e.g. positions 24 and 25
                // share the last column of the 26-item list.
                if (position < 4) {
                    spanNumber = 1;
                }
                return spanNumber;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The fragment instance can outlive its view, so a presenter from an earlier view is
        // detached before a new one is bound to this view and mChannelId.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this, mChannelId);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoadingView();
        // Guards against appending a second set of 26 placeholders when the view is recreated with
        // the list already filled.
        if (mHomeRecommendItemModelList.isEmpty()) {
            initData();
        }
        mHomeChildAdapter = new HomeChildAdapter(mRecyclerView);
        mHomeChildAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
        mHomeChildAdapter.setChannelId(mChannelId);
        // Must stay before setAdapter, because RecyclerView refuses to change stable-id mode once
        // the adapter has an observer attached.
        mHomeChildAdapter.setHasStableIds(true);
        mHomeChildAdapter.setFocusBorderView(mFocusBorderView);
        mRecyclerView.setAdapter(mHomeChildAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first showing, a visible tab refreshes now and redraws images after 500 ms; a
        // hidden tab only sets isUpdate so lazyLoad refreshes once it becomes visible.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                mMyHandler.removeMessages(DISPLAY_IMAGE);
                mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
                mHomeFragmentPresenter.refreshData();
            } else {
                isUpdate = true;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any queued DISPLAY_IMAGE so displayImage cannot run after the fragment has
        // stopped.
        mMyHandler.removeCallbacksAndMessages(null);
        // Rebinds only when images were enabled, avoiding a full refresh when nothing visible
        // changes.
        if (mRecyclerView != null && mHomeChildAdapter != null && mHomeChildAdapter.isAlbumEnable()) {
            mHomeChildAdapter.setAlbumEnable(false);
            mHomeChildAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A refresh deferred by onResume takes priority; otherwise the first load runs once, since
        // isPrepared is cleared right after getData.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
        } else if (isPrepared && isVisible) {
            mHomeFragmentPresenter.getData();
            isPrepared = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomeFragmentPresenter.detachView();
    }

    @Override
    public void getDataSuccess(HomeRecommendBean model) {
        // A hidden tab stores the result with its update flag set, and displayImage applies it
        // when images are next attached.
        if (getUserVisibleHint()) {
            setUI(model);
        } else {
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, model);
        }
    }

    @Override
    public void getDataError(Throwable e) {

    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean model) {
        // Refreshed data is never applied directly; it waits in HomeData until displayImage finds
        // its update flag.
        HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, model);
    }

    @Override
    public void refreshDataError(Throwable e) {

    }

    // Fills the list with empty placeholder slots of each item type; content is set later by setUI.
    private void initData() {
        for (int i = 0; i < 2; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(0);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }

        for (int i = 0; i < 2; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(1);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }

        for (int i = 0; i < 4; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(4);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
                homeRecommendItemModel.setType(3);
                homeRecommendItemModel.setContent(null);
                mHomeRecommendItemModelList.add(homeRecommendItemModel);
            }
            for (int j = 0; j < 4; j++) {
                HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
                homeRecommendItemModel.setType(4);
                homeRecommendItemModel.setContent(null);
                mHomeRecommendItemModelList.add(homeRecommendItemModel);
            }
        }
    }

    private void setUI(HomeRecommendBean model) {
        // Only status 0 with non-null data is applied; data entries beyond the fourth are ignored,
        // and a missing entry leaves its slots unchanged.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            for (int i = 0; i < model.getData().size(); i++) {
                if (i == 0) {
                    setSegment1(model.getData().get(i));
                } else if (i == 1) {
                    setSegment2(model.getData().get(i));
                } else if (i == 2) {
                    setSegment3(model.getData().get(i));
                } else if (i == 3) {
                    setSegment4(model.getData().get(i));
                }
            }
            // Images are enabled only when the tab is visible, so a hidden tab gets its content
            // without loading pictures.
            if (getUserVisibleHint()) {
                mHomeChildAdapter.setAlbumEnable(true);
            } else {
                mHomeChildAdapter.setAlbumEnable(false);
            }
            mHomeChildAdapter.notifyDataSetChanged();
        }
    }

    private void setSegment1(HomeRecommendBean.Data model) {
        if (model != null && model.getContents() != null) {
            // Caps at 8 so the first segment fills only slots 0–7; with 5 contents, slots 5–7 keep
            // their previous content.
            int minSize = Math.min(model.getContents().size(), 8);
            for (int i = 0; i < minSize; i++) {
                mHomeRecommendItemModelList.get(i)
                        .setContent(model.getContents().get(i));
            }
        }
    }

    private void setSegment2(HomeRecommendBean.Data model) {
        if (model != null && model.getContents() != null) {
            int minSize = Math.min(model.getContents().size(), 6);
            for (int i = 0; i < minSize; i++) {
                // Offset 8 skips the first segment's slots; at most 6 contents land in slots 8–13.
                mHomeRecommendItemModelList.get(8 + i)
                        .setContent(model.getContents().get(i));
            }
        }
    }

    private void setSegment3(HomeRecommendBean.Data model) {
        if (model != null && model.getContents() != null) {
            int minSize = Math.min(model.getContents().size(), 6);
            for (int i = 0; i < minSize; i++) {
                // Offset 14 lands at most 6 contents in slots 14–19.
                mHomeRecommendItemModelList.get(14 + i)
                        .setContent(model.getContents().get(i));
            }
        }
    }

    private void setSegment4(HomeRecommendBean.Data model) {
        if (model != null && model.getContents() != null) {
            int minSize = Math.min(model.getContents().size(), 6);
            for (int i = 0; i < minSize; i++) {
                // Offset 20 lands at most 6 contents in the last slots, 20–25, which matches the
                // 26-slot list built by initData.
                mHomeRecommendItemModelList.get(20 + i)
                        .setContent(model.getContents().get(i));
            }
        }
    }

    @Override
    public void horScroll(KeyEvent event) {
        super.horScroll(event);
        if (mHomeChildAdapter != null) {
            mHomeChildAdapter.horScroll(event);
        }
    }

    @Override
    public void scrollToLeftStart() {
        super.scrollToLeftStart();
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void scrollToRightEnd() {
        // Scrolls to the last adapter position; an empty adapter is skipped so the index never
        // becomes -1.
        if (mRecyclerView != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public View getDefaultUpFocusView() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() > 0) {
            // Position 3 is the bottom cell of the first column, returned only if its view is
            // currently laid out; otherwise null.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(3);
            if (viewHolder != null) {
                return viewHolder.itemView;
            }
        }
        return null;
    }

    @Override
    public void leftStartViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() > 0) {
            // Picks row 2 of the first column by default, or the top cell, position 0, when focus
            // is meant to be near the top.
            int positon = 2;
            if (getIsFocusUpPosition()) {
                positon = 0;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(positon);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public void rightEndViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() > 0) {
            // The last two positions share the final column, so count-1 is its bottom cell and
            // count-2 its top cell, e.g. 25 and 24 for 26 items.
            int positon = mRecyclerView.getAdapter().getItemCount() - 1;
            if (getIsFocusUpPosition()) {
                positon = mRecyclerView.getAdapter().getItemCount() - 2;
            }
            AppLogger.d("rightEndViewFocus positon =" + positon);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(positon);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public boolean getIsFocusUpPosition() {
        // Reports false until the adapter exists, since the flag is held by the adapter.
        return mHomeChildAdapter != null ? mHomeChildAdapter.isFocusUpPosition() : false;
    }

    @Override
    public void setIsFocusUpPosition(boolean isFocusUpPosition) {
        Log.d("HomeChildFragmentNew", "setIsFocusUpPosition = " + isFocusUpPosition);
        if (mHomeChildAdapter != null) {
            mHomeChildAdapter.setFocusUpPosition(isFocusUpPosition);
        }
    }

    @Override
    public void attachImages() {
        super.attachImages();
        mMyHandler.removeMessages(DISPLAY_IMAGE);
        // Repeated calls within 500 ms collapse into one displayImage, because the pending message
        // is removed first.
        mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
    }

    private void displayImage() {
        if (mRecyclerView != null && mHomeChildAdapter != null) {
            // Posted so the update runs after the RecyclerView's pending layout work.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    HomeDataMode homeDataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
                    // Pending data is applied only if it was stored for this tab type and not yet
                    // consumed; the flag is cleared and written back first, so the same result is
                    // not applied twice.
                    if (homeDataMode != null && homeDataMode.getType() == mTabType && homeDataMode.isUpdate()) {
                        homeDataMode.setUpdate(false);
                        HomeData.getInstance().setHomeFragmentData(mPosition, homeDataMode);
                        setUI(homeDataMode.getRecommendBean());
                    } else {
                        // With no pending data, the current content is simply rebound with images
                        // turned on.
                        mHomeChildAdapter.setAlbumEnable(true);
                        mHomeChildAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void detachImages() {
        super.detachImages();
        mMyHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView != null && mHomeChildAdapter != null && mHomeChildAdapter.isAlbumEnable()) {
            mHomeChildAdapter.setAlbumEnable(false);
            mHomeChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created with the default constructor during field initialisation, so messages are handled on
     * the looper of the thread that built the fragment.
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
