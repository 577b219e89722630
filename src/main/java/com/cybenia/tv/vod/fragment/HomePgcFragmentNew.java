/*
 * Runs one TV home tab as a horizontally scrolling grid of category cells, two single slots,
 * producer entries and album cells, fed by a presenter. onViewCreated builds fixed placeholder
 * slots once and hands them to the adapter, and later results fill those same model objects in
 * place. When the tab is visible, first-load results go straight to setUI. Hidden-tab results and
 * every refresh result are parked in the HomeData singleton under mPosition with an update flag,
 * and displayImage applies them about 500 ms after onResume or attachImages. Album image loading
 * is switched on when data is shown to a visible tab, and switched off in onStop and detachImages.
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
import com.cybenia.tv.vod.adapter.HomePgcAdapter;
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

public class HomePgcFragmentNew extends HomeWithRecyclerViewFragment implements IHomeFragmentView {
    /**
     * Message code for the delayed displayImage call; each sender removes any pending copy first,
     * so at most one is queued.
     */
    private static final int DISPLAY_IMAGE = 100;

    private FocusBorderView mFocusBorderView;
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    /*For RecyclerView*/
    private GridLayoutManager mGridLayoutManager;
    private HomePgcAdapter mHomePgcAdapter;
    /**
     * Sixteen slots after initData: indices 0-3 are category cells, 4 is type 6, 5 is type 5 and
     * 6-15 are album cells; the setters write into these by fixed index.
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList = new ArrayList<>();
    /**
     * Four producer slots whose type is never set; setProducerView fills them in place.
     */
    private List<HomeRecommendItemModel> mHomeProducerItemModelList = new ArrayList<>();
    /**
     * Replaced wholesale by setWheelView and null until a non-empty wheel section arrives, so the
     * adapter first receives null.
     */
    private List<HomeRecommendBean.Data.Content> mWheelViewContentList;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment.
     */
    private MyHandler mMyHandler = new MyHandler();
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_category, container, false);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mRecyclerView = (HomeBaseRecyclerView) mRootView.findViewById(R.id.recyclerview);
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Every cell gets x10 left/right and y10 top/bottom insets, so neighbouring cells end up
        // twice that far apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.y10);
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y10);
                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.x10);
                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.x10);
            }
        });
        // With HORIZONTAL orientation the 4 spans are rows, and the grid grows column by column.
        mGridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.HORIZONTAL, false);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0-3 take one row each and fill the first column; every later item
                // takes two rows, so positions 4 and 5 stack in column two, 6 and 7 in column
                // three, and so on.
                if (position < 4) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // A recreated view gets a fresh presenter bound to mChannelId; the earlier one is detached
        // first.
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
        // Must run before the adapter is created so the adapter is handed the populated slot
        // lists.
        initData();
        mHomePgcAdapter = new HomePgcAdapter(mRecyclerView);
        mHomePgcAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
        mHomePgcAdapter.setHomeProducerItemModelList(mHomeProducerItemModelList);
        mHomePgcAdapter.setWheelViewContentList(mWheelViewContentList);
        mHomePgcAdapter.setChannelId(mChannelId);
        mHomePgcAdapter.setHasStableIds(true);
        mHomePgcAdapter.setFocusBorderView(mFocusBorderView);
        mRecyclerView.setAdapter(mHomePgcAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. On later resumes a visible tab queues displayImage and
        // refreshes, and the refresh result only lands in HomeData; if it arrives after the 500 ms
        // delay, it waits for the next displayImage. A hidden tab sets isUpdate so lazyLoad
        // refreshes when the tab is shown.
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
        // Drops any queued displayImage, then turns album loading off and rebinds only when it was
        // on, avoiding a needless full rebind.
        mMyHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView != null && mHomePgcAdapter != null && mHomePgcAdapter.isAlbumEnable()) {
            mHomePgcAdapter.setAlbumEnable(false);
            mHomePgcAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A pending update on an unprepared tab triggers a refresh; otherwise a prepared, visible
        // tab does its first getData, and clearing isPrepared keeps that first load from
        // repeating.
        if (isUpdate && !isPrepared) {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
        } else if (isPrepared && isVisible) {
            mHomeFragmentPresenter.getData();
            isPrepared = false;
        }
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        // A visible tab shows the data at once; a hidden one stores it flagged for update so
        // displayImage applies it later.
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
        // Refresh results are never applied directly; displayImage consumes the flagged entry.
        HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
    }

    @Override
    public void refreshDataError(Throwable e) {

    }

    /**
     * Builds the fixed slot layout in this order: 4 type-1 category cells, 1 type-6, 1 type-5 and
     * 10 type-2 album cells, making 16 entries. The four producer models sit in a separate list.
     * Content stays null until setUI fills it. It is called once per onViewCreated but builds the
     * slots only the first time, so filled content survives a recreated view.
     */
    private void initData() {
        if (!mHomeRecommendItemModelList.isEmpty()) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            HomeRecommendItemModel homePgcCategoryItemModel = new HomeRecommendItemModel();
            homePgcCategoryItemModel.setType(1);
            homePgcCategoryItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homePgcCategoryItemModel);
        }

        for (int i = 0; i < 1; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(6);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }

        for (int i = 0; i < 1; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(5);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }

        for (int i = 0; i < 4; i++) {
            HomeRecommendItemModel homeItemModel = new HomeRecommendItemModel();
            homeItemModel.setContent(null);
            mHomeProducerItemModelList.add(homeItemModel);
        }

        for (int i = 0; i < 10; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(2);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }

    }

    /**
     * Accepts only status 0 and maps sections by index: 0 categories, 1 wheel, 2 producers, 3
     * albums; null sections are skipped and sections past index 3 are ignored. It then re-hands
     * the lists to the adapter created in onViewCreated and enables album loading only when
     * visible.
     */
    private void setUI(HomeRecommendBean model) {
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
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

            mHomePgcAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
            mHomePgcAdapter.setWheelViewContentList(mWheelViewContentList);
            mHomePgcAdapter.setHomeProducerItemModelList(mHomeProducerItemModelList);
            if (getUserVisibleHint()) {
                mHomePgcAdapter.setAlbumEnable(true);
            } else {
                mHomePgcAdapter.setAlbumEnable(false);
            }
            mHomePgcAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set home category view or refresh category title or image.
     */
    private void setHomeCategoryItemView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        // At most four contents are used; with two contents, slots 0 and 1 change and slots 2 and
        // 3 keep whatever they held before.
        int size = Math.min(contentList.size(), 4);
        for (int i = 0; i < size; i++) {
            HomeRecommendItemModel model = mHomeRecommendItemModelList.get(i);
            model.setContent(contentList.get(i));
        }

    }

    private void setWheelView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // Empty or null input leaves the previous wheel list in place, and the adapter keeps
        // showing it.
        mWheelViewContentList = contentList;
    }

    private void setProducerView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // Same cap and in-place rule as the category cells, over the separate four-slot producer
        // list.
        int size = Math.min(4, contentList.size());
        for (int i = 0; i < size; i++) {
            HomeRecommendItemModel model = mHomeProducerItemModelList.get(i);
            model.setContent(contentList.get(i));
        }
    }

    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        int size = Math.min(10, contentList.size());
        for (int i = 0; i < size; i++) {
            // The offset of 6 skips the four category slots and the type-6 and type-5 slots:
            // content 0 goes to slot 6, content 9 to slot 15, and anything past ten is dropped.
            HomeRecommendItemModel model = mHomeRecommendItemModelList.get(i + 6);
            model.setContent(contentList.get(i));
        }
    }

    @Override
    public void horScroll(KeyEvent event) {
        super.horScroll(event);
        if (mHomePgcAdapter != null) {
            // The key event goes to the base class first, then to the adapter.
            mHomePgcAdapter.horScroll(event);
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
        if (mRecyclerView != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                // Scrolls to the last adapter position; nothing happens while the adapter is
                // missing or empty.
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public View getDefaultUpFocusView() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter.getItemCount() > 0) {
                // Returns the fourth category cell, the bottom of the first column, or null when
                // that cell is not currently laid out.
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(3);
                if (viewHolder != null) {
                    return viewHolder.itemView;
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void leftStartViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter.getItemCount() > 0) {
                // Focus lands on the third category cell by default, or on the top one when the
                // adapter's focus-up flag is set; nothing happens if that cell is not laid out.
                int pos = 2;
                if (getIsFocusUpPosition()) {
                    pos = 0;
                }
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }
        }
    }

    @Override
    public void rightEndViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter.getItemCount() > 0) {
                // Under the span lookup, the last two items share the final column when the item
                // count is even, so count - 2 is the upper cell of that column; e.g., with 16
                // items, 15 is the lower cell and 14 the upper.
                int pos = adapter.getItemCount() - 1;
                if (getIsFocusUpPosition()) {
                    pos = adapter.getItemCount() - 2;
                }
                AppLogger.d("rightEndViewFocus positon =" + pos);
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean getIsFocusUpPosition() {
        // The flag lives in the adapter and reads false before onViewCreated creates it.
        if (mHomePgcAdapter != null) {
            return mHomePgcAdapter.isFocusUpPosition();
        }
        return false;
    }

    @Override
    public void setIsFocusUpPosition(boolean isFocusUpPosition) {
        Log.d("Home", "setIsFocusUpPosition = " + isFocusUpPosition);
        if (mHomePgcAdapter != null) {
            mHomePgcAdapter.setFocusUpPosition(isFocusUpPosition);
        }
    }

    @Override
    public void attachImages() {
        super.attachImages();
        mMyHandler.removeMessages(DISPLAY_IMAGE);
        // Replaces any queued displayImage, so repeated attaches within 500 ms collapse into one.
        mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
    }

    private void displayImage() {
        if (mRecyclerView != null && mHomePgcAdapter != null) {
            // Posted to the RecyclerView so the work runs as a separate step on the view's UI
            // queue, after the handler message returns.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    HomeDataMode homeDataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
                    // Applies stored data only when it belongs to this tab type and is still
                    // flagged; clearing the flag and writing it back ensures the same data is
                    // applied once.
                    if (homeDataMode != null && homeDataMode.getType() == mTabType
                            && homeDataMode.isUpdate()) {
                        homeDataMode.setUpdate(false);
                        HomeData.getInstance().setHomeFragmentData(mPosition, homeDataMode);
                        setUI(homeDataMode.getRecommendBean());
                    } else {
                        // With no new data, it only re-enables album loading and rebinds so images
                        // show again.
                        mHomePgcAdapter.setAlbumEnable(true);
                        mHomePgcAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void detachImages() {
        super.detachImages();
        mMyHandler.removeCallbacksAndMessages(null);
        // Mirrors onStop: cancels the queued displayImage and turns album loading off only if it
        // was on.
        if (mRecyclerView != null && mHomePgcAdapter != null && mHomePgcAdapter.isAlbumEnable()) {
            mHomePgcAdapter.setAlbumEnable(false);
            mHomePgcAdapter.notifyDataSetChanged();
        }
    }
}
