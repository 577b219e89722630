/*
 * Shows a horizontally scrolling grid of recommended items, built from 18 placeholder slots that
 * are later filled from fetched data. The presenter delivers data to getDataSuccess or
 * refreshDataSuccess. Data is applied at once through setUI only when the fragment is visible;
 * otherwise it is parked in the shared HomeData cache under mPosition. displayImage runs 500 ms
 * after onResume or attachImages, reads that cache, applies any pending entry for this tab, and
 * otherwise just enables album images. onStop and detachImages cancel queued displays and switch
 * album images off. The focus methods find grid cells by adapter position for key navigation.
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
import com.cybenia.tv.vod.adapter.HomeMovieAdapter;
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

/**
 * Home Movie
 */

public class HomeMovieFragmentNew extends HomeWithRecyclerViewFragment implements IHomeFragmentView {

    /**
     * Message code used to trigger displayImage through mMyHandler after a delay.
     */
    private static final int DISPLAY_IMAGE = 100;

    /**
     * Holds the 18 slots; the same list instance is handed to the adapter, and setUI writes
     * content into it by fixed index.
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList = new ArrayList<>();
    private HomeMovieAdapter mHomeMovieAdapter;
    private GridLayoutManager mGridLayoutManager;
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;
    private MyHandler mMyHandler = new MyHandler();
    private FocusBorderView mFocusBorderView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_category, container, false);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mRecyclerView = (HomeBaseRecyclerView) mRootView.findViewById(R.id.recyclerview);
        mRecyclerView.setDescendantFocusability(HomeBaseRecyclerView.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets the x10/y10 dimension on every side, so neighbouring items end up
                // twice that distance apart.
                outRect.bottom = (int) (view.getContext().getResources().getDimension(R.dimen.y10));
                outRect.top = (int) (view.getContext().getResources().getDimension(R.dimen.y10));
                outRect.left = (int) (view.getContext().getResources().getDimension(R.dimen.x10));
                outRect.right = (int) (view.getContext().getResources().getDimension(R.dimen.x10));
            }
        });
        mGridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.HORIZONTAL, false);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // first four items take a single span
                if (position < 4) {
                    return 1;
                }
                // In this 4-row horizontal grid, items 0-3 fill the first column one row each, and
                // every later item takes two rows, giving two items per column.
                return 2;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Detaches any presenter left from an earlier view creation before a new one is bound to
        // this fragment.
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
        // The slots are built only when the list is empty, so a recreated view reuses the existing
        // 18 slots instead of appending a second set.
        if (mHomeRecommendItemModelList.isEmpty()) {
            initData();
        }
        // A new adapter is made for each view but shares the same slot list, so content filled
        // earlier shows again immediately.
        mHomeMovieAdapter = new HomeMovieAdapter(mRecyclerView);
        mHomeMovieAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
        mHomeMovieAdapter.setChannelId(mChannelId);
        mHomeMovieAdapter.setHasStableIds(true);
        mHomeMovieAdapter.setFocusBorderView(mFocusBorderView);
        mRecyclerView.setAdapter(mHomeMovieAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while mIsFirst is set. Later resumes either schedule an image display and a
        // refresh when visible, or set isUpdate so lazyLoad refreshes once the tab is shown.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                // Removing first keeps at most one DISPLAY_IMAGE queued, so repeated resumes
                // restart the 500 ms wait.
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
        // Clears every queued message so a pending displayImage cannot run after stop; the adapter
        // is rebound only if album images were actually on.
        mMyHandler.removeCallbacksAndMessages(null);
        if(mRecyclerView!=null && mHomeMovieAdapter!=null && mHomeMovieAdapter.isAlbumEnable()){
            mHomeMovieAdapter.setAlbumEnable(false);
            mHomeMovieAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A refresh deferred by onResume takes priority. Otherwise the initial fetch runs once the
        // view is prepared and visible, and clearing isPrepared stops it from repeating.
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
    public void getDataSuccess(HomeRecommendBean value) {
        // Hidden tabs store the result with the update flag set, and displayImage applies it when
        // images are next attached.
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
        // Refreshed data is never applied directly; it waits in the cache for the next
        // displayImage run.
        HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
    }

    @Override
    public void refreshDataError(Throwable e) {

    }

    /**
     * init data
     */
    private void initData() {
        // Resulting types by index: 0-1 type 0, 2-3 type 1, 4-7 type 2, 8-9 type 3, 10-13 type 2,
        // 14-15 type 3, 16-17 type 2, all with null content. setSegment1-3 depend on this 18-slot
        // order.
        for (int i = 0; i < 2; i++) {
            HomeRecommendItemModel model = new HomeRecommendItemModel();
            model.setType(0);
            model.setContent(null);
            mHomeRecommendItemModelList.add(model);
        }
        for (int i = 0; i < 2; i++) {
            HomeRecommendItemModel model = new HomeRecommendItemModel();
            model.setType(1);
            model.setContent(null);
            mHomeRecommendItemModelList.add(model);
        }
        for (int i = 0; i < 4; i++) {
            HomeRecommendItemModel model = new HomeRecommendItemModel();
            model.setType(2);
            model.setContent(null);
            mHomeRecommendItemModelList.add(model);
        }
        for (int i = 0; i < 6; i++) {
            HomeRecommendItemModel model = new HomeRecommendItemModel();
            model.setContent(null);
            if (i == 0 || i == 1) {
                model.setType(3);
            } else {
                model.setType(2);
            }
            mHomeRecommendItemModelList.add(model);
        }
        for (int i = 0; i < 4; i++) {
            HomeRecommendItemModel model = new HomeRecommendItemModel();
            model.setContent(null);
            if (i == 0 || i == 1) {
                model.setType(3);
            } else {
                model.setType(2);
            }
            mHomeRecommendItemModelList.add(model);
        }
    }

    private void setUI(HomeRecommendBean model) {
        // Applied only for status 0 with non-null data. Data entries are mapped by their position,
        // and any entry after the third is ignored.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            for (int i = 0; i < model.getData().size(); i++) {
                if (i == 0) {
                    setSegment1(model.getData().get(i));
                } else if (i == 1) {
                    setSegment2(model.getData().get(i));
                } else if (i == 2) {
                    setSegment3(model.getData().get(i));
                }
            }
            // Album images are switched on only when visible, so a hidden tab binds content
            // without loading images.
            if (getUserVisibleHint()) {
                mHomeMovieAdapter.setAlbumEnable(true);
            } else {
                mHomeMovieAdapter.setAlbumEnable(false);
            }
            mHomeMovieAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
            mHomeMovieAdapter.notifyDataSetChanged();
        }
    }

    /**
     * set first segment ui data of recommend
     *
     * @param data - data
     */
    private void setSegment1(HomeRecommendBean.Data data) {
        if (data != null && data.getContents() != null) {
            // Copies at most 8 contents into slots 0-7. With 5 contents, slots 5-7 keep whatever
            // they held before.
            int number = Math.min(8, data.getContents().size());
            for (int i = 0; i < number; i++) {
                mHomeRecommendItemModelList.get(i).setContent(data.getContents().get(i));
            }
        }
    }

    /**
     * set second segment ui data of recommend
     *
     * @param data - data
     */
    private void setSegment2(HomeRecommendBean.Data data) {
        if (data != null && data.getContents() != null) {
            int number = Math.min(6, data.getContents().size());
            for (int i = 0; i < number; i++) {
                // The offset 8 skips the slots owned by segment 1, so content i=5 lands in slot
                // 13.
                mHomeRecommendItemModelList.get(8 + i).setContent(data.getContents().get(i));
            }
        }
    }

    /**
     * set third segment ui data of recommend
     *
     * @param data - data
     */
    private void setSegment3(HomeRecommendBean.Data data) {
        if (data != null && data.getContents() != null) {
            int number = Math.min(4, data.getContents().size());
            for (int i = 0; i < number; i++) {
                // The offset 14 is 8 + 6, so up to 4 contents fill slots 14-17, the last of the
                // 18.
                mHomeRecommendItemModelList.get(14 + i).setContent(data.getContents().get(i));
            }
        }
    }

    @Override
    public void horScroll(KeyEvent event) {
        super.horScroll(event);
        // The adapter does not exist until onViewCreated, so key events arriving earlier are only
        // handled by the superclass.
        if (mHomeMovieAdapter == null) {
            return;
        }
        mHomeMovieAdapter.horScroll(event);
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
        if (mRecyclerView != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                // With 18 items this scrolls to position 17, the last column.
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public View getDefaultUpFocusView() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            // Position 3 is the last single-row cell of the first column. The result is null when
            // that cell has no bound view, for example after scrolling away.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(3);
            if (viewHolder != null) {
                return viewHolder.itemView;
            }
        }
        return null;
    }

    @Override
    public void leftStartViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            int position;
            // The adapter's focus-up flag chooses position 0 over position 2 in the first column.
            if (getIsFocusUpPosition()) {
                position = 0;
            } else {
                position = 2;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public void rightEndViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            int position;
            if (getIsFocusUpPosition()) {
                // With 18 items, the last column holds 16 on the upper two rows and 17 on the
                // lower two, so the flag picks 16 or 17.
                position = mRecyclerView.getAdapter().getItemCount() - 2;
            } else {
                position = mRecyclerView.getAdapter().getItemCount() - 1;
            }
            AppLogger.d("rightEndViewFocus positon =" + position);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public boolean getIsFocusUpPosition() {
        // Reports false until the adapter has been created.
        return mHomeMovieAdapter != null ? mHomeMovieAdapter.isFocusUpPosition() : false;
    }

    @Override
    public void setIsFocusUpPosition(boolean isFocusUpPosition) {
        Log.d("Home", "setIsFocusUpPosition = " + isFocusUpPosition);
        if (mHomeMovieAdapter != null) {
            mHomeMovieAdapter.setFocusUpPosition(isFocusUpPosition);
        }
    }

    @Override
    public void attachImages() {
        super.attachImages();
        // Each call restarts the 500 ms delay, so a burst of calls produces a single displayImage.
        mMyHandler.removeMessages(DISPLAY_IMAGE);
        mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
    }

    private void displayImage() {
        if (mRecyclerView != null && mHomeMovieAdapter != null) {
            // Posting runs the update on the view's thread after pending work already queued
            // there.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
                    // The cached entry must belong to this tab type and carry the update flag. The
                    // flag is cleared and written back before setUI, so the same data is not
                    // applied twice.
                    if (dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate()) {
                        dataMode.setUpdate(false);
                        HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                        setUI(dataMode.getRecommendBean());
                    } else{
                        // With no pending data, this only turns album images on and rebinds the
                        // existing items.
                        mHomeMovieAdapter.setAlbumEnable(true);
                        mHomeMovieAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void detachImages() {
        super.detachImages();
        // Same teardown as onStop: pending displays are dropped, and images are disabled only when
        // they were enabled.
        mMyHandler.removeCallbacksAndMessages(null);
        if(mRecyclerView!=null && mHomeMovieAdapter!=null && mHomeMovieAdapter.isAlbumEnable()){
            mHomeMovieAdapter.setAlbumEnable(false);
            mHomeMovieAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built with the no-argument Handler constructor as a field initializer, so messages go to the
     * looper of the thread that constructs the fragment. Only DISPLAY_IMAGE is acted on.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case DISPLAY_IMAGE:
                    displayImage();
                    break;
                default:
                    break;
            }
        }
    }


}
