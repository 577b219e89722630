/*
 * Shows one home tab as a horizontally scrolling two-span grid of ten fixed slots, filled from a
 * recommendation response. onCreateView builds the grid and a presenter bound to this view, and
 * onViewCreated seeds placeholder slots and attaches the adapter. A response goes through
 * getDataSuccess or refreshDataSuccess: it is applied at once only when the tab is visible,
 * otherwise it is stored in the shared HomeData cache under mPosition and mTabType with its update
 * flag set. displayImage later applies that cached data, and it runs 500 ms after attachImages or
 * onResume through the handler. Image loading follows the adapter's album flag, which onStop and
 * detachImages switch off.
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.HomeDtsAdapter;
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

public class HomeDtsFragmentNew extends HomeWithRecyclerViewFragment implements IHomeFragmentView {

    /**
     * Message code for the delayed image pass, handled by MyHandler and cancelled on stop or
     * detach.
     */
    private static final int DISPLAY_IMAGE = 100;

    private FocusBorderView mFocusBorderView;

    private HomeDtsAdapter mHomeDtsAdapter;
    private GridLayoutManager mGridLayoutManager;

    /**
     * 当做默认view的数据
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList = new ArrayList<>();
    private HomeFragmentPresenterImpl mHomeFragmentPresenter;

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    private MyHandler mMyHandler = new MyHandler();

    public HomeDtsFragmentNew() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_all_category,container,false);
        mFocusBorderView = (FocusBorderView) mRootView.findViewById(R.id.fragment_item_focus);
        mRecyclerView = (HomeBaseRecyclerView) mRootView.findViewById(R.id.recyclerview);
        // FOCUS_AFTER_DESCENDANTS lets the grid cells take focus before the RecyclerView itself
        // does.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every side gets the same inset, so two neighbouring cells end up twice y10 apart
                // vertically and twice x10 apart horizontally.
                outRect.bottom = (int) view.getContext().getResources().getDimension(R.dimen.y10);
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen.y10);
                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen.x10);
                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen.x10);
            }
        });
        // Two spans with HORIZONTAL orientation give two rows, and columns grow to the right, so
        // with default span sizes positions 0 and 1 share the first column.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // A presenter from an earlier view is detached before it is replaced, because onCreateView
        // can run again for the same fragment instance.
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
        // Placeholders are built only once, so a recreated view reuses the slots and any content
        // already placed in them.
        if (mHomeRecommendItemModelList.isEmpty()) {
            initData();
        }
        mHomeDtsAdapter = new HomeDtsAdapter(mRecyclerView);
        mHomeDtsAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
        mHomeDtsAdapter.setChannelId(mChannelId);
        mHomeDtsAdapter.setHasStableIds(true);
        mHomeDtsAdapter.setFocusBorderView(mFocusBorderView);
        mRecyclerView.setAdapter(mHomeDtsAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes after the first one refresh at once if the tab is visible. A hidden tab only
        // sets isUpdate so that lazyLoad refreshes it later.
        if (!mIsFirst) {
            if (getUserVisibleHint()) {
                // Removing the pending message first keeps at most one delayed image pass queued.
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
        // A null token clears every pending message and callback of this handler, so no
        // displayImage runs after the fragment stops.
        mMyHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView != null && mHomeDtsAdapter != null) {
            if (mHomeDtsAdapter.isAlbumEnable()) {
                mHomeDtsAdapter.setAlbumEnable(false);
                mHomeDtsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A pending update that isn't prepared refreshes. A prepared and visible tab fetches once,
        // and clearing isPrepared afterwards stops repeat fetches.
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
        // A hidden tab caches the result with the update flag true, and displayImage applies it
        // when images are attached.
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
        // Refresh results are never applied here. They are cached, and the next displayImage pass
        // picks them up.
        HomeData.getInstance().setHomeFragmentData(mPosition, mTabType, true, value);
    }

    @Override
    public void refreshDataError(Throwable e) {

    }

    /**
     * Slot layout: index 0 is type 4, index 1 is type 3 and indices 2 to 9 are type 2. setSegment2
     * fills slots 0 and 1, and setSegment1 fills slots 2 to 9.
     */
    private void initData() {
        HomeRecommendItemModel topModel = new HomeRecommendItemModel();
        topModel.setType(4);
        topModel.setContent(null);
        mHomeRecommendItemModelList.add(topModel);
        HomeRecommendItemModel recentlyModel = new HomeRecommendItemModel();
        recentlyModel.setType(3);
        recentlyModel.setContent(null);
        mHomeRecommendItemModelList.add(recentlyModel);
        for (int i = 0; i < 8; i++) {
            HomeRecommendItemModel homeRecommendItemModel = new HomeRecommendItemModel();
            homeRecommendItemModel.setType(2);
            homeRecommendItemModel.setContent(null);
            mHomeRecommendItemModelList.add(homeRecommendItemModel);
        }
    }

    private void setUI(HomeRecommendBean model) {
        // A null model, a non-zero status or null data leaves the grid untouched.
        if (model != null && model.getStatus() == 0 && model.getData() != null) {
            // Only data entries 0 and 2 are used. For example, with three entries, entry 0 fills
            // slots 2 to 9, entry 2 fills slots 0 and 1, and entry 1 is ignored.
            for (int i = 0; i < model.getData().size(); i++) {
                if (i == 0) {
                    setSegment1(model.getData().get(i));
                } else if (i == 2) {
                    setSegment2(model.getData().get(i));
                }
            }
            // Images are enabled only while the tab is visible.
            if (getUserVisibleHint()) {
                mHomeDtsAdapter.setAlbumEnable(true);
            } else {
                mHomeDtsAdapter.setAlbumEnable(false);
            }
            mHomeDtsAdapter.setHomeRecommendItemModelList(mHomeRecommendItemModelList);
            mHomeDtsAdapter.notifyDataSetChanged();
        }
    }

    private void setSegment1(HomeRecommendBean.Data data) {
        if (data != null && data.getContents() != null) {
            // The cap of 8 keeps writes within index 9. With five contents, slots 2 to 6 are
            // filled and slots 7 to 9 keep whatever they held before.
            int size = Math.min(8, data.getContents().size());
            for (int i = 0; i < size; i++) {
                mHomeRecommendItemModelList.get(i + 2).setContent(data.getContents().get(i));
            }
        }
    }

    private void setSegment2(HomeRecommendBean.Data data) {
        if (data != null && data.getContents() != null) {
            // At most two contents are used: the first goes to slot 0 and the second to slot 1.
            int size = Math.min(2, data.getContents().size());
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    mHomeRecommendItemModelList.get(i).setContent(data.getContents().get(i));
                } else {
                    HomeRecommendBean.Data.Content content = data.getContents().get(i);
                    // A null or non-numeric type or labelId is logged and skipped, so sDtsLabelId
                    // keeps its previous value, but the content is still placed in slot 1.
                    try {
                        int type = Integer.parseInt(content.getType());
                        if (type == 0) {
                            HomeRecommendBean.Data.Content.Parameter parameter = null;
                            try {
                                Gson gson = new Gson();
                                // Malformed parameter JSON leaves parameter null, so sDtsLabelId
                                // is not touched.
                                parameter = gson.fromJson(content.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (parameter != null) {
                                // sDtsLabelId is a static field on HomeData, so the value is
                                // shared beyond this fragment.
                                HomeData.sDtsLabelId = Integer.parseInt(parameter.labelId);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    mHomeRecommendItemModelList.get(i).setContent(data.getContents().get(i));
                }
            }
        }
    }

    @Override
    public void horScroll(KeyEvent keyEvent) {
        // The base class handles the key first, and the adapter then gets the same event.
        super.horScroll(keyEvent);
        if (mHomeDtsAdapter != null) {
            mHomeDtsAdapter.horScroll(keyEvent);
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
            // An empty adapter is skipped, since count minus one would be -1.
            if (adapter != null && adapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public View getDefaultUpFocusView() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() <= 0) {
            return null;
        }
        // Returns the view at position 1 only if that holder is currently laid out, and null
        // otherwise.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(1);
        if (holder != null) {
            return holder.itemView;
        }
        return null;
    }

    @Override
    public void leftStartViewFocus() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        int pos;
        // The adapter's focus-up flag picks position 0 instead of position 1 in the first column.
        if (getIsFocusUpPosition()) {
            pos = 0;
        } else {
            pos = 1;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void rightEndViewFocus() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        int pos;
        if (getIsFocusUpPosition()) {
            // With ten items, the focus-up case targets position 8 and the other case position 9.
            pos = mRecyclerView.getAdapter().getItemCount() - 2;
        } else {
            pos = mRecyclerView.getAdapter().getItemCount() - 1;
        }
        // If the chosen position isn't laid out, no holder is found and focus stays where it was.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public boolean getIsFocusUpPosition() {
        // Returns false until the adapter exists in onViewCreated.
        return (mHomeDtsAdapter != null) && mHomeDtsAdapter.isFocusUpPosition();
    }

    @Override
    public void setIsFocusUpPosition(boolean isFocusUpPosition) {
        if (mHomeDtsAdapter != null) {
            mHomeDtsAdapter.setFocusUpPosition(isFocusUpPosition);
        }
    }

    @Override
    public void attachImages() {
        super.attachImages();
        // Restarting the 500 ms delay means a burst of attach calls produces only one image pass.
        mMyHandler.removeMessages(DISPLAY_IMAGE);
        mMyHandler.sendEmptyMessageDelayed(DISPLAY_IMAGE, 500);
    }

    private void displayImage() {
        if (mRecyclerView != null && mHomeDtsAdapter != null) {
            // Posting to the RecyclerView runs the update on its UI thread after work already
            // queued there.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    HomeDataMode mode = HomeData.getInstance().getHomeFragmentData(mPosition);
                    // Cached data is applied only if it matches this tab type and is flagged as
                    // updated. The flag is cleared and written back so the same data is applied
                    // once. Otherwise images are simply re-enabled.
                    if (mode != null && mode.getType() == mTabType && mode.isUpdate()) {
                        mode.setUpdate(false);
                        HomeData.getInstance().setHomeFragmentData(mPosition, mode);
                        setUI(mode.getRecommendBean());
                    } else {
                        mHomeDtsAdapter.setAlbumEnable(true);
                        mHomeDtsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void detachImages() {
        super.detachImages();
        mMyHandler.removeCallbacksAndMessages(null);
        if (mRecyclerView != null && mHomeDtsAdapter != null) {
            // The adapter is rebound only when images were actually enabled, which avoids a
            // needless full refresh.
            if (mHomeDtsAdapter.isAlbumEnable()) {
                mHomeDtsAdapter.setAlbumEnable(false);
                mHomeDtsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends DISPLAY_IMAGE to displayImage and ignores any other message code.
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
