/*
 * Shows one channel's home recommendations in a two-row horizontal grid: a type 6 slot, a type 7
 * slot, twelve type 2 slots, plus four small items kept in a separate list. Placeholder models are
 * seeded once, and the adapter gets the same list objects, which setUI later fills in place. The
 * presenter's results are applied at once if the fragment is visible. Otherwise they are stored in
 * the HomeData singleton under mPosition with an update flag, and displayImage applies them later.
 * A delayed DISPLAY_IMAGE message triggers displayImage after resume or attachImages, and onStop
 * and detachImages cancel it and turn album display off.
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
import com.cybenia.tv.vod.adapter.HomeEpisodeAdapter;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.model.HomeRecommendItemModel;
import com.cybenia.tv.vod.presenter.HomeFragmentPresenterImpl;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.HomeBaseRecyclerView;
import com.cybenia.tv.vod.view.IHomeFragmentView;

import java.util.ArrayList;
import java.util.List;

public class HomeEpisodeFragmentNew extends HomeWithRecyclerViewFragment implements IHomeFragmentView{

    private FocusBorderView mFocusBorderView;
    private GridLayoutManager mGridLayoutManager;
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    /**
     * After initData: index 0 is type 6, index 1 is type 7, indices 2 to 13 are type 2, and
     * setAlbumView depends on that offset of 2.
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList = new ArrayList<>();
    /**
     * Four entries, the first two of type 0 and the last two of type 1, filled by setLabelView.
     */
    private List<HomeRecommendItemModel> mEpisodeSmallItemList = new ArrayList<>();
    /**
     * Stays null until setWheelView gets a non-empty list, so the adapter can receive null here on
     * first setup.
     */
    private List<HomeRecommendBean.Data.Content> mWheelViewContentList;

    private HomeEpisodeAdapter mAdapter;

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the fragment.
     */
    private MyHandler mMyHandler = new MyHandler();
    private static final int DISPLAY_IMAGE = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_category, container, false);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mRecyclerView = (HomeBaseRecyclerView) mRootView.findViewById(R.id.recyclerview);
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Every side gets the x10 or y10 dimension, so neighbouring items end up twice that far
        // apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = (int) (view.getContext().getResources().getDimension(R.dimen.y10));
                outRect.top = (int) (view.getContext().getResources().getDimension(R.dimen.y10));
                outRect.left = (int) (view.getContext().getResources().getDimension(R.dimen.x10));
                outRect.right = (int) (view.getContext().getResources().getDimension(R.dimen.x10));
            }
        });
        // Two spans scrolling horizontally. With default span sizes, positions 0 and 1 form the
        // first column as top and bottom, which the focus methods below rely on.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // onCreateView can run again for the same fragment instance, so the previous presenter is
        // detached before it is replaced.
        if (mHomeFragmentPresenter != null) {
            mHomeFragmentPresenter.detachView();
        }
        mHomeFragmentPresenter = new HomeFragmentPresenterImpl(this,mChannelId);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideLoadingView();
        // The lists are fields and outlive view recreation, so seeding them again would append
        // duplicate placeholders.
        if (mHomeRecommendItemModelList.isEmpty()) {
            initData();
        }
        // A fresh adapter is built for each new view but is given the same list instances, so
        // content already loaded is kept.
        mAdapter = new HomeEpisodeAdapter(mRecyclerView);
        mAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
        mAdapter.setEpisodeSmallItemList(mEpisodeSmallItemList);
        mAdapter.setWheelViewContentList(mWheelViewContentList);
        mAdapter.setChannelId(mChannelId);
        mAdapter.setHasStableIds(true);
        mAdapter.setFocusBorderView(mFocusBorderView);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On resumes after the first, a visible fragment schedules displayImage and refreshes. A
        // hidden one sets isUpdate so that lazyLoad refreshes once it becomes visible.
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
        // Drops pending DISPLAY_IMAGE messages so displayImage cannot run after stop, then rebinds
        // everything with albums disabled.
        mMyHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView != null && mAdapter != null && mAdapter.isAlbumEnable()) {
            mAdapter.setDataNew(false);
            mAdapter.setAlbumEnable(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // If isUpdate is false, or isPrepared is true, it fetches only when prepared and visible,
        // then clears isPrepared so the fetch happens once (isUpdate stays set in that case). If
        // isUpdate is true and isPrepared is false, it refreshes and clears isUpdate.
        if (!isUpdate || isPrepared) {
            if (isPrepared && isVisible) {
                mHomeFragmentPresenter.getData();
                isPrepared = false;
            }
        } else {
            isUpdate = false;
            mHomeFragmentPresenter.refreshData();
        }
    }

    @Override
    public void getDataSuccess(HomeRecommendBean value) {
        if (getUserVisibleHint()) {
            setUI(value);
        } else {
            // Cached with the update flag true, so displayImage applies it when the fragment is
            // shown.
            HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
        }
    }

    @Override
    public void getDataError(Throwable e) {

    }

    @Override
    public void refreshDataSuccess(HomeRecommendBean value) {
        // Refresh results are never applied here. onResume schedules displayImage 500 ms before
        // this can arrive, so a slower refresh only shows at the next display.
        HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
    }

    @Override
    public void refreshDataError(Throwable e) {

    }

    private void initData() {
        HomeRecommendItemModel itemWheel = new HomeRecommendItemModel();
        itemWheel.setType(6);
        itemWheel.setContent(null);
        mHomeRecommendItemModelList.add(itemWheel);

        HomeRecommendItemModel itemLabel = new HomeRecommendItemModel();
        itemLabel.setType(7);
        itemLabel.setContent(null);
        mHomeRecommendItemModelList.add(itemLabel);

        //labels for
        for (int i = 0; i < 4; i++) {
            HomeRecommendItemModel itemLabels = new HomeRecommendItemModel();
            // i = 0 and 1 give type 0, while i = 2 and 3 give type 1.
            if (i <= 1){
                itemLabels.setType(0);
            } else {
                itemLabels.setType(1);
            }
            itemLabels.setContent(null);
            mEpisodeSmallItemList.add(itemLabels);
        }

        //albums for
        for (int i = 0; i < 12; i++) {
            HomeRecommendItemModel itemAlbum = new HomeRecommendItemModel();
            itemAlbum.setType(2);
            itemAlbum.setContent(null);
            mHomeRecommendItemModelList.add(itemAlbum);
        }
    }

    private void setUI(HomeRecommendBean model) {
        // Any status other than 0, or missing data, leaves the adapter untouched.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            for (int i = 0; i < model.getData().size(); i++) {
                HomeRecommendBean.Data data = model.getData().get(i);
                if (data != null) {
                    // Sections are matched by position: 0 feeds the wheel list, 1 the small items
                    // and 2 the albums. Later sections are ignored, and a null section keeps the
                    // old content.
                    if (i == 0) {
                        setWheelView(data.getContents());
                    } else if (i == 1) {
                        setLabelView(data.getContents());
                    } else if (i == 2) {
                        setAlbumView(data.getContents());
                    }
                }
            }
            // Set again because setWheelView may have replaced the mWheelViewContentList
            // reference.
            mAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
            mAdapter.setWheelViewContentList(mWheelViewContentList);
            mAdapter.setEpisodeSmallItemList(mEpisodeSmallItemList);
            mAdapter.setDataNew(true);
            // Albums are enabled only while visible. When hidden, displayImage enables them later.
            if (getUserVisibleHint()) {
                mAdapter.setAlbumEnable(true);
            } else {
                mAdapter.setAlbumEnable(false);
            }
            mAdapter.notifyDataSetChanged();

        }
    }
    private void setWheelView(List<HomeRecommendBean.Data.Content> contentList) {
        // A null or empty list keeps the previous content.
        if (contentList != null && contentList.size() != 0) {
            mWheelViewContentList = contentList;
        }
    }

    private void setLabelView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList != null && contentList.size() != 0) {
            // At most four are applied. For example, three contents fill slots 0 to 2 and slot 3
            // keeps its earlier content, which is null at first.
            int size = Math.min(4, contentList.size());
            for (int i = 0; i < size; i++) {
                mEpisodeSmallItemList.get(i).setContent(contentList.get(i));
            }
        }
    }

    private void setAlbumView(List<HomeRecommendBean.Data.Content> contentList) {
        if (contentList != null && contentList.size() != 0) {
            int size = Math.min(12, contentList.size());
            for (int i = 0; i < size; i++) {
                // Album slots start after the two leading items. For example, 20 contents fill
                // indices 2 to 13 and the last 8 are dropped.
                mHomeRecommendItemModelList.get(i + 2).setContent(contentList.get(i));
            }
        }
    }

    @Override
    public void horScroll(KeyEvent event) {
        super.horScroll(event);
        if (mAdapter != null) {
            mAdapter.horScroll(event);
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
            // The guard avoids scrolling to position -1 when there are no items.
            if (adapter != null && adapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public View getDefaultUpFocusView() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            // Returns null when position 1 has no attached view holder, for example when it is
            // scrolled off screen.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(1);
            if (viewHolder != null) {
                return viewHolder.itemView;
            }
        }
        return null;
    }

    @Override
    public void leftStartViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            int pos;
            // Picks the top (0) or bottom (1) cell of the first column, depending on the adapter's
            // focus-up state.
            if (getIsFocusUpPosition()) {
                pos = 0;
            } else {
                pos = 1;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public void rightEndViewFocus() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
            int pos;
            if (getIsFocusUpPosition()) {
                // Picks the top or bottom cell of the last column. For example, a count of 14
                // gives 12 or 13, which assumes an even count.
                pos = mRecyclerView.getAdapter().getItemCount() - 2;
            } else {
                pos = mRecyclerView.getAdapter().getItemCount() - 1;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public boolean getIsFocusUpPosition() {
        // Reports false when no adapter exists yet.
        return mAdapter != null ? mAdapter.isFocusUpPosition() : false;
    }

    @Override
    public void setIsFocusUpPosition(boolean isFocusUpPosition) {
        if (mAdapter != null) {
            mAdapter.setFocusUpPosition(isFocusUpPosition);
        }
    }
    @Override
    public void attachImages() {
        super.attachImages();
        // Removing before sending means repeated calls within 500 ms collapse into a single
        // display.
        mMyHandler.removeMessages(DISPLAY_IMAGE);
        mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
    }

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
    private void displayImage() {
        if (mRecyclerView != null && mAdapter != null) {
            // Posting through the view runs the update on the view's UI thread queue, after work
            // already queued there.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    HomeDataMode dataMode = HomeData.getInstance().getHomeFragmentData(mPosition);
                    // Only cached data for this tab type that is flagged as updated gets applied.
                    // The flag is cleared and stored back so it is applied once. Otherwise albums
                    // are simply re-enabled on the existing content.
                    if (dataMode != null && dataMode.getType() == mTabType && dataMode.isUpdate()) {
                        dataMode.setUpdate(false);
                        HomeData.getInstance().setHomeFragmentData(mPosition, dataMode);
                        setUI(dataMode.getRecommendBean());
                    } else {
                        mAdapter.setDataNew(false);
                        mAdapter.setAlbumEnable(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void detachImages() {
        super.detachImages();
        // Cancels pending displays and disables albums, in the same way as onStop.
        mMyHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView != null && mAdapter != null && mAdapter.isAlbumEnable()) {
            mAdapter.setDataNew(false);
            mAdapter.setAlbumEnable(false);
            mAdapter.notifyDataSetChanged();
        }
    }
}
