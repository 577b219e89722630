/*
 * Shows one vertical list of video items for a sub-category, loaded over the network into a
 * TempletItemAdapter. onCreateView reads back the arguments stored by newInstance, picks a layout
 * by system model, wires the recycler view, layout manager, focus border and adapter, then starts
 * the request and logs an event. Callers steer the list through scrollTo, scrollToPlayingPosition,
 * requestNextPosition and setPlayingPosition. These set fields that the inner scroll listener
 * reads on each scroll state change to finish a scroll, restore focus and move the focus border.
 * On every scroll step the listener also reapplies the playing and no-longer-playing row styles to
 * the rows that are laid out.
 */
package com.cybenia.tv.vod.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.TempletItemAdapter;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TempletFragment extends BaseFragment{
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_SUB_CATECODE = "sub_catecode";
    private static final String ARG_SUM_NUMBER = "sum_number";
    private static final String ARG_IS_PGC = "is_pgc";
    private View root;
    private FocusBorderView focusBorderView;
    private CustomLinearRecyclerView customLinearRecyclerView;
    private CustomLinearLayoutManager customLinearLayoutManager;
    private TempletItemAdapter templetItemAdapter;
    /**
     * Section number from the arguments; it is passed to the adapter and only logged here.
     */
    private int number;
    private int sumNumber;
    private int subCateCode;
    private boolean mIsPgc = true;
    private TempletItemAdapter.OnKeyChange mOnKeyChange;
    /**
     * Set by scrollTo and cleared by scrollToPlayingPosition; it chooses which branch of
     * onScrollStateChanged runs.
     */
    private boolean mIsNeedScroll;
    /**
     * Subscription of the latest list request, kept so a newer request or onDestroy can cancel it.
     */
    private Disposable mDisposable;
    /**
     * Target row for the scrollTo branch of the listener; scrollToPlayingPosition also sets it to
     * the playing index, which may be -1.
     */
    private int mScrollToPosition;
    /**
     * Target of a pending second pass of smoothMoveToPosition, used only while mShouldScroll is
     * true.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static TempletFragment newInstance(int sumNumber, int sectionNumber, int subCateCode, boolean isPgc) {
        // onCreateView reads every value back from this bundle, so a fragment built without it has
        // null arguments and fails there.
        TempletFragment fragment = new TempletFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putInt(ARG_SUB_CATECODE, subCateCode);
        args.putInt(ARG_SUM_NUMBER, sumNumber);
        args.putBoolean(ARG_IS_PGC, isPgc);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The adapter receives this listener only inside onCreateView, so it must be set before the
     * view is created to take effect.
     */
    public void setOnkeyChange(TempletItemAdapter.OnKeyChange onkeyChange) {
        mOnKeyChange = onkeyChange;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        number = getArguments().getInt(ARG_SECTION_NUMBER);
        sumNumber = getArguments().getInt(ARG_SUM_NUMBER);
        subCateCode = getArguments().getInt(ARG_SUB_CATECODE);
        mIsPgc = getArguments().getBoolean(ARG_IS_PGC);
        // Both layouts must contain the same view ids, because the lookups below are shared.
        if(!Util.getSystemModel().equals("MiTV")){
            root = inflater.inflate(R.layout.fragment_templet, container, false);
        }else{
            root = inflater.inflate(R.layout.fragment_templet_xiaomi, container, false);
        }
        focusBorderView = (FocusBorderView) root.findViewById(R.id.fragment_item_focus);
        customLinearRecyclerView = (CustomLinearRecyclerView) root.findViewById(R.id.list);
        // With no extra view cache, rows that leave the screen go to the recycled pool and are
        // bound again by the adapter when they return.
        customLinearRecyclerView.setItemViewCacheSize(0);
        customLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
        customLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customLinearRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets a bottom gap the size of the y40 dimension.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.y40);
            }
        });
        customLinearLayoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.y158) * 2,
                getResources().getDimensionPixelSize(R.dimen.y158) * 2);
        templetItemAdapter = new TempletItemAdapter(getActivity(), number, sumNumber, mIsPgc);
        // The adapter gets whatever listener is set at this moment.
        templetItemAdapter.setOnKeyChange(mOnKeyChange);
        templetItemAdapter.setFocusBorderView(focusBorderView);
        templetItemAdapter.setCustomLinearRecyclerView(customLinearRecyclerView);
        customLinearRecyclerView.setLayoutManager(customLinearLayoutManager);
        customLinearRecyclerView.setAdapter(templetItemAdapter);
        customLinearRecyclerView.setOnScrollListener(new TempletOnScrollListener());
        // The visit event is also logged in setUserVisibleHint each time the page becomes visible.
        requestVideoGridList(subCateCode);
        RequestManager.getInstance().onEvent("6_templet_videolist", "100001",
                subCateCode + "", null, null, null, null);
        return root;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If this runs before onCreateView, subCateCode has not been read yet and the event
        // carries 0.
        if (isVisibleToUser) {
            RequestManager.getInstance().onEvent("6_templet_videolist", "100001",
                    subCateCode + "", null, null, null, null);
        }
    }
    /**
     * Cancels any earlier request so an older response cannot overwrite the list, then asks for
     * the PGC or regular list depending on mIsPgc, passing 15 and 1 to the URL builder.
     */
    public void requestVideoGridList(int subCateCode){
        if(mDisposable != null){
            mDisposable.dispose();
        }
        NetworkApi.getVideoList((mIsPgc) ? UrlWrapper.getPgcListForMenu(subCateCode, 15, 1)
                : UrlWrapper.getVideoListForMenu(subCateCode, 15, 1), new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so the next call or onDestroy can dispose of it.
                mDisposable = d;
            }

            @Override
            public void onNext(VideoGridListBean value) {
                AppLogger.d("requestVideoGridList() onNext()");
                // Both value.extend and value.data are checked before value.data.result is read.
                if(value != null && value.extend != null && value.data != null){
                    // The whole list is replaced and redrawn; if any check fails, the previous
                    // list stays on screen.
                    templetItemAdapter.setmListData(value.data.result);
                    templetItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the list keeps its current contents.
                AppLogger.d("requestVideoGridList() onError(), e == "+e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVideoGridList() onComplete()");
            }
        });
    }
    public void setSelected() {
        templetItemAdapter.setSelected();
    }
    public void clearSelected() {
        templetItemAdapter.clearSelected();
    }
    public void scrollToTop(){
        // Jumps without animation so item 0 sits at the top edge.
        customLinearLayoutManager.scrollToPositionWithOffset(0, 0);
    }
    /**
     * Clears mIsNeedScroll so that the listener takes the focus-restore branch. Example with 20
     * items: playing index 0 or 1 moves to that row; index 10 is not above 16, so it moves to row
     * 8, two rows above; index 18 is above 16, so it moves to the last row, 19. With index -1
     * nothing scrolls.
     */
    public void scrollToPlayingPosition(){
        mIsNeedScroll = false;
        if(templetItemAdapter.getPlayingItemPosition() != -1){
            if(templetItemAdapter.getPlayingItemPosition() > 1){
                if(templetItemAdapter.getPlayingItemPosition() > templetItemAdapter.getItemCount() - 4){
                    smoothMoveToPosition(customLinearRecyclerView, templetItemAdapter.getItemCount() - 1);
                }else{
                    smoothMoveToPosition(customLinearRecyclerView, templetItemAdapter.getPlayingItemPosition() - 2);
                }
            }else{
                smoothMoveToPosition(customLinearRecyclerView, templetItemAdapter.getPlayingItemPosition());
            }
        }
        mScrollToPosition = templetItemAdapter.getPlayingItemPosition();
    }
    /**
     * Reads the layout positions of the first and last laid-out children and picks one of three
     * cases. Example with rows 5 to 9 visible: target 3 is scrolled to directly; target 7 gives
     * movePosition 2, and the list scrolls by the top of the third child so row 7 reaches the top;
     * target 12 is first scrolled into view.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            // 直接使用RecyclerView的smoothScrollToPosition功能滑动到指定位置
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            // 那么则可利用smoothScrollBy来仅移动偏移量
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            // 则先使用smoothScrollToPosition将指定项滚动到可见区域,滚动停止后再调用smoothMoveToPosition使用第二种可能来调节到设定位置。(此时position变为可见项了）
            mRecyclerView.smoothScrollToPosition(position);
            // The listener consumes these on the very next scroll state change and calls this
            // method again, which then takes the second case.
            mToPosition = position;
            mShouldScroll = true;
        }
    }
    public void scrollTo(boolean isNeedScroll ,  int scrollToPosition){
        mIsNeedScroll = isNeedScroll;
        // Any positive argument targets the last row, and zero or negative targets row 0; with 10
        // items, 3 gives 9.
        mScrollToPosition = scrollToPosition > 0 ? customLinearRecyclerView.getAdapter().getItemCount() - 1 : 0;
        if(isNeedScroll){
            AppLogger.d("scrolltoposition start");
            customLinearRecyclerView.smoothScrollToPosition(mScrollToPosition);
            // Rows cannot take focus while the scroll runs; focus is re-enabled at once when the
            // target edge is already visible, otherwise by the listener when scrolling goes idle.
            customLinearRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if(mScrollToPosition > 0 && customLinearLayoutManager.findLastVisibleItemPosition() == (templetItemAdapter.getItemCount() - 1)){
                customLinearRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            if(mScrollToPosition == 0 && customLinearLayoutManager.findFirstVisibleItemPosition() == 0){
                customLinearRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
    }
    /**
     * Positions past the last row return false without touching focus; other positions, including
     * negative ones, are passed to the adapter.
     */
    public boolean requestNextPosition(int position) {
        if (position > (templetItemAdapter.getItemCount() - 1)) {
            return false;
        } else {
            templetItemAdapter.requestNextFocus(position);
            return true;
        }
    }
    public void setPlayingPage(int page) {
        templetItemAdapter.setmPlayingPage(page);
    }
    public void setPlayingPosition(int pos) {
        AppLogger.d(pos + "," + templetItemAdapter.mPlayingSelected + "," + templetItemAdapter.mLastPlayingSelected);
        // A negative pos resets both indices to that value. notifyDataSetChanged only schedules a
        // rebind, so the rebind sees the values set after it.
        if(pos < 0){
            templetItemAdapter.notifyDataSetChanged();
            templetItemAdapter.mPlayingSelected = pos;
            templetItemAdapter.mLastPlayingSelected = pos;
        }else{
            // A non-negative pos moves the current playing index into mLastPlayingSelected, sets
            // mPlayingSelected to pos and redraws the adapter.
            templetItemAdapter.mLastPlayingSelected = templetItemAdapter.mPlayingSelected;
            templetItemAdapter.mPlayingSelected = pos;
            templetItemAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        setOnkeyChange(null);
        if(mDisposable != null){
            mDisposable.dispose();
        }
        // Releases what the adapter holds after the pending request has been cancelled.
        templetItemAdapter.releaseAll();
    }
    /**
     * Keeps the playing-row styling and focus in step with scrolling, driven by fields set in the
     * enclosing fragment.
     */
    class TempletOnScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
            // styles are applied only to visible rows, again on every scroll step.
            if(templetItemAdapter.mLastPlayingSelected != -1 &&
                    customLinearRecyclerView.findViewHolderForAdapterPosition(templetItemAdapter.mLastPlayingSelected) != null &&
                    customLinearRecyclerView.findViewHolderForAdapterPosition(templetItemAdapter.mLastPlayingSelected).itemView != null){
                templetItemAdapter.setNotPlayingUI((TempletItemAdapter.TempletItemHolder)customLinearRecyclerView.findViewHolderForAdapterPosition(templetItemAdapter.mLastPlayingSelected));
            }
            if(templetItemAdapter.mPlayingSelected != -1 &&
                    customLinearRecyclerView.findViewHolderForAdapterPosition(templetItemAdapter.mPlayingSelected) != null &&
                    customLinearRecyclerView.findViewHolderForAdapterPosition(templetItemAdapter.mPlayingSelected).itemView != null){
                templetItemAdapter.setPlayingUI((TempletItemAdapter.TempletItemHolder)customLinearRecyclerView.findViewHolderForAdapterPosition(templetItemAdapter.mPlayingSelected));
            }
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            AppLogger.d(newState + "," + mIsNeedScroll);
            // Runs the second pass of smoothMoveToPosition on the first state change after a
            // scroll toward an off-screen target.
            if(mShouldScroll){
                mShouldScroll = false;
                smoothMoveToPosition(customLinearRecyclerView, mToPosition);
            }
            if(mIsNeedScroll){
                // The target row is marked selected on every state change while mIsNeedScroll
                // holds, not only at idle.
                templetItemAdapter.setSelected(mScrollToPosition);
                // Once idle, focus is allowed again, the target row takes focus if it is laid out,
                // and the border follows it except on MiTV.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    customLinearRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    AppLogger.d("scrolltoposition end" + customLinearLayoutManager.findLastVisibleItemPosition());
                    if(customLinearRecyclerView.getLayoutManager().findViewByPosition(mScrollToPosition) != null){
                        customLinearRecyclerView.getLayoutManager().findViewByPosition(mScrollToPosition).requestFocus();
                        if(!Util.getSystemModel().equals("MiTV")){
                            focusBorderView.setFocusView(customLinearRecyclerView.getLayoutManager().findViewByPosition(mScrollToPosition));
                        }
                    }
                }
            }else{
                // Without a pending scrollTo, reaching idle re-enables focus and moves the border
                // to the row that holds focus, if any.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    AppLogger.d("" + number);
                    if(customLinearRecyclerView.getFocusedChild() != null){
                        customLinearRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        if(!Util.getSystemModel().equals("MiTV")) {
                            focusBorderView.setFocusView(customLinearRecyclerView.getChildViewHolder(customLinearRecyclerView.getFocusedChild()).itemView);
                        }
                    }
                }
            }
        }
    }
}
