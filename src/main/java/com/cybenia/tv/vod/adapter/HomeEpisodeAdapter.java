/*
 * Shows the items of a horizontal TV home row in a RecyclerView and moves D-pad focus across it.
 * Each item's type picks a layout and a holder. Focus listeners on the holders record the focused
 * position in mCurrentPosition and move the shared FocusBorderView. horScroll reads that position
 * to choose a target two places away, and parentScroll either focuses the target at once or
 * scrolls to it first. When scrolling stops, the scroll listener calls setItemFocus to focus the
 * target. Clicks open the item's content through HomeViewJump. The model lists and flags come from
 * setters and are read at bind and click time.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.model.HomeRecommendItemModel;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.viewholder.HomeCategoryItemViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeEpisodeFragmentSmallItemViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeEpisodeLabelViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeHorAlbumViewHolder;
import com.cybenia.tv.vod.widget.HomeEpisodeLabel;
import com.cybenia.tv.vod.widget.HomeProducerView;
import com.cybenia.tv.vod.widget.HomeViewJump;
import com.cybenia.tv.vod.widget.HomeWheelView;

import java.util.List;

/**
 * Feeds a horizontal RecyclerView whose positions pair up into columns: even positions are the
 * upper row and odd positions the lower one, which is why D-pad moves step by 2 and why the edge
 * tags below go by position parity. mCurrentPosition is the adapter position of the focused item
 * and drives scrolling and focus restore.
 */
public class HomeEpisodeAdapter extends RecyclerView.Adapter {
    /**
     * Passed to HomeViewJump.clickAlbum on click and to the wheel and small-block setData calls.
     */
    private long mChannelId;
    private RecyclerView mRecyclerView;
    /**
     * Main model list: its size is the item count, and each entry's getType() is that position's
     * view type.
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList;
    /**
     * Read by the type 7 block, and by type 5 clicks, where entries 0 to 3 back the four producer
     * views.
     */
    private List<HomeRecommendItemModel> mEpisodeSmallItemList;
    /**
     * Given to the wheel view only when isDataNew is true at bind.
     */
    private List<HomeRecommendBean.Data.Content> mWheelViewContentList;
    private int mCurrentPosition = 0;
    /**
     * Value of mCurrentPosition just before parentScroll starts a smooth scroll. setItemFocus uses
     * it to tell which way the scroll went.
     */
    private int mLastPosition = 0;
    /**
     * Becomes true when focus lands on position 0 and false on position 1. Focus at any other
     * position leaves it unchanged.
     */
    private boolean mIsFocusUpPosition = false;
    private FocusBorderView mFocusBorderView;
    private boolean mAlbumEnable = true;
    /**
     * When true, the wheel and small-block holders get full data at bind. When false, bind only
     * updates their album visibility and the wheel's playback.
     */
    private boolean isDataNew = false;

    /**
     * The RecyclerView passed in must use a LinearLayoutManager, because parentScroll casts its
     * layout manager to that type.
     */
    public HomeEpisodeAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a smooth scroll started by parentScroll ends, the target it stored in
                // mCurrentPosition is focused now, because its view holder may not have existed
                // before the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setItemFocus(mCurrentPosition);
                }
            }
        });
    }

    public void setChannelId(long channelId) {
        mChannelId = channelId;
    }


    public boolean isFocusUpPosition() {
        return mIsFocusUpPosition;
    }

    public void setFocusUpPosition(boolean focusUpPosition) {
        mIsFocusUpPosition = focusUpPosition;
    }

    public void setAlbumEnable(boolean flag) {
        mAlbumEnable = flag;
    }

    public boolean isAlbumEnable() {
        return mAlbumEnable;
    }

    public void setHomeRecommendItemModelList(List<HomeRecommendItemModel> list) {
        mHomeRecommendItemModelList = list;
    }

    public void setEpisodeSmallItemList(List<HomeRecommendItemModel> list) {
        mEpisodeSmallItemList = list;
    }

    public void setWheelViewContentList(List<HomeRecommendBean.Data.Content> contents) {
        mWheelViewContentList = contents;
    }

    public void setDataNew(boolean dataNew) {
        isDataNew = dataNew;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * parent滑动
     */
    private void parentScroll(int position) {
        // If the target is already fully visible, it is focused at once and no scroll happens.
        // Otherwise the positions are recorded, the border is cleared and a smooth scroll starts.
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                //可以显示完整item 的最后一个item的position
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                //可以显示完整item 的第一个item的position
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Here mCurrentPosition still holds the old position, which setItemFocus reads
                // before it overwrites it.
                if (position >= firstItemPosition && position <= lastItemPosition) {
                    setItemFocus(position);
                    return;
                }
            }
            // These fields are stored before the scroll so the idle listener knows the target and
            // setItemFocus knows the origin. Example: from 5, pressing left sets mLastPosition 5
            // and mCurrentPosition 3.
            mLastPosition = mCurrentPosition;
            mCurrentPosition = position;
            mFocusBorderView.clearFocus();
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Nothing changes, mCurrentPosition included, while the position has no bound holder. An item
     * that already has focus only gets the border and animation drawn on it again.
     */
    private void setItemFocus(int pos) {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder != null) {
            if (viewHolder.itemView.isFocused()) {
                if (mFocusBorderView != null) {
                    mFocusBorderView.setFocusView(viewHolder.itemView);
                    FocusUtil.setFocusAnimator(viewHolder.itemView, mFocusBorderView);
                }
            } else {
                /**
                 * 表示是小节滑动的地方
                 * if (mCurrentPosition>=3) 向下滑动时
                 if (mCurrentPosition == 1 && mLastPosition>=3) 向上滑动时
                 */
                if (pos == 1 && viewHolder instanceof SmallItemBlockViewHolder) {
                    if (mCurrentPosition >= 3) {
                        ((SmallItemBlockViewHolder) viewHolder).mCategoryItemView1.requestFocus();
                    } else {
                        if (mCurrentPosition == 1 && mLastPosition >= 3) {
                            ((SmallItemBlockViewHolder) viewHolder).mCategoryItemView1.requestFocus();
                        } else {
                            // requestFocus fires the holder's focus listener, which also stores
                            // the position and draws the border if scrolling has stopped.
                            viewHolder.itemView.requestFocus();
                        }
                    }
                } else {
                    viewHolder.itemView.requestFocus();
                }
            }
            // Stored even when focus went to an inner view, so the next horizontal key starts from
            // this position.
            mCurrentPosition = pos;
        }
    }

    /**
     * Only key-down presses of left and right are handled here. Every other key and action is
     * ignored.
     */
    public void horScroll(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // A step of 2 keeps the same parity. Position 0 or 1 cannot move left.
                if (mCurrentPosition >= 2) {
                    int position = mCurrentPosition - 2;
                    parentScroll(position);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Moving right needs current + 2 to be at most the last index. With 10 items, 7
                // can go to 9, but 8 and 9 stay put.
                if (mCurrentPosition < getItemCount() - 2) {
                    int position = mCurrentPosition + 2;
                    parentScroll(position);
                }
            }
        }
    }

    /**
     * viewType is the model's type from getItemViewType. Only types 0, 1, 2, 3, 5, 6 and 7 get a
     * layout here, and any other type leaves viewHolder null. The tags set on the item view here
     * are replaced in onBindViewHolder, which tags every item view by its position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_episode_label, parent, false);
                viewHolder = new EpisodeLabelViewHolder(v);
                viewHolder.itemView.setTag("home_left_up_edge_item");
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_hor_album, parent, false);
                viewHolder = new HorAlbumViewHolder(v);
                viewHolder.itemView.setTag("home_normal_recyclerview_item");
                break;
            // Types 1 and 3 share the category layout and holder. Type 3 gets a fixed size from
            // the x640 and y360 dimensions, and type 1 keeps the layout's own size.
            case 3:
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                if (viewType == 3) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            v.getContext().getResources().getDimensionPixelSize(R.dimen.x640),
                            v.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
                    v.setLayoutParams(layoutParams);
                }else {
                    v.setTag("home_left_down_edge_item");
                }
                viewHolder = new CategoryItemViewHolder(v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_pgc_producer, parent, false);
                viewHolder = new PgcProducerViewHolder(v);
                break;
            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_wheelview, parent, false);
                viewHolder = new WheelViewViewHolder(v);
                v.setTag("home_left_up_edge_item");
                break;
            case 7:
                // The block's inner views are set up in SmallItemBlockViewHolder.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_episode_small_block, parent, false);
                viewHolder = new SmallItemBlockViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tags are set by position, and the order of the checks decides ties. With 2 items,
        // position 1 is tagged left-down, not right-down. With 3 items, position 2 is right-down
        // and no item is right-up.
        if (position == 0) {
            holder.itemView.setTag("home_left_up_edge_item");
        } else if (position == 1) {
            holder.itemView.setTag("home_left_down_edge_item");
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag("home_right_down_edge_item");
        } else if (position == getItemCount() - 2) {
            holder.itemView.setTag("home_right_up_edge_item");
        } else {
            holder.itemView.setTag("home_normal_recyclerview_item");
        }
        int viewType = holder.getItemViewType();
        // The model list cannot be null here, because getItemCount returns 0 when it is.
        HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
        switch (viewType) {
            case 0:
                EpisodeLabelViewHolder episodeLabelViewHolder = ((EpisodeLabelViewHolder) holder);
                if (episodeLabelViewHolder != null) {
                    episodeLabelViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            case 2:
                HorAlbumViewHolder verticalAlbumViewHolder = ((HorAlbumViewHolder) holder);
                if (verticalAlbumViewHolder != null) {
                    verticalAlbumViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            case 3:
            case 1:
                CategoryItemViewHolder categoryItemViewHolder = ((CategoryItemViewHolder) holder);
                if (categoryItemViewHolder != null) {
                    categoryItemViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            // Type 5 has no case, so the producer views get no data here.
            case 6:
                WheelViewViewHolder wheelViewViewHolder = ((WheelViewViewHolder) holder);
                if (wheelViewViewHolder != null) {
                    // New data rebuilds the wheel. Otherwise only album visibility changes, and
                    // playback starts or stops to follow mAlbumEnable.
                    if (isDataNew) {
                        wheelViewViewHolder.homeWheelView.setData(mWheelViewContentList, mChannelId, mAlbumEnable);
                    } else {
                        wheelViewViewHolder.homeWheelView.setAlbumVisibility(mAlbumEnable);
                        if (mAlbumEnable) {
                            wheelViewViewHolder.homeWheelView.startPlay();
                        } else {
                            wheelViewViewHolder.homeWheelView.stopPlay();
                        }
                    }
                }
                break;
            case 7:
                SmallItemBlockViewHolder smallItemBlockViewHolder = ((SmallItemBlockViewHolder) holder);
                if (smallItemBlockViewHolder != null) {
                    // A null small-item list leaves the block unbound, whatever isDataNew is.
                    if (mEpisodeSmallItemList != null) {
                        if (isDataNew) {
                            smallItemBlockViewHolder.setData(mEpisodeSmallItemList, mChannelId, mAlbumEnable);
                        } else {
                            smallItemBlockViewHolder.setAlbumVisibility(mAlbumEnable);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mHomeRecommendItemModelList != null ? mHomeRecommendItemModelList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The ID depends only on position, so moved or replaced models keep the ID of the slot
        // they land in.
        return position + 100;
    }

    @Override
    public int getItemViewType(int position) {
        return mHomeRecommendItemModelList.get(position).getType();
    }

    /**
     * Only positions 0 and 1 change the flag. Every focus listener calls this right after it
     * stores mCurrentPosition.
     */
    private void focusUpDownPosition() {
        if (mCurrentPosition == 0) {
            mIsFocusUpPosition = true;
        } else if (mCurrentPosition == 1) {
            mIsFocusUpPosition = false;
        }
    }

    /**
     * Category cells for types 1 and 3. A click opens the row's own content.
     */
    class CategoryItemViewHolder extends HomeCategoryItemViewHolder {

        public CategoryItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus updates mCurrentPosition first, so later key handling acts on this
                    // item. During a scroll the border is left alone, and the scroll-idle
                    // listener applies it to the final item.
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            itemView.setOnClickListener(new PgcClickListen());
        }
    }

    /**
     * 推荐专辑
     */
    class HorAlbumViewHolder extends HomeHorAlbumViewHolder {
        /**
         * Album cell for type 2. Its focus listener matches the category one and also passes the
         * focus state to setOnFocusState.
         */
        public HorAlbumViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                    setOnFocusState(hasFocus);
                }
            });
            itemView.setOnClickListener(new PgcClickListen());
        }
    }

    class EpisodeLabelViewHolder extends HomeEpisodeLabelViewHolder {

        /**
         * Label cell for type 0. Its focus and click handling match the album holder.
         */
        public EpisodeLabelViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                    setOnFocusState(hasFocus);
                }
            });
            itemView.setOnClickListener(new PgcClickListen());
        }
    }

    class WheelViewViewHolder extends RecyclerView.ViewHolder {
        HomeWheelView homeWheelView;

        /**
         * The listener sits on the inner wheel view, not on itemView, so the border is drawn
         * around the wheel view itself.
         */
        public WheelViewViewHolder(View itemView) {
            super(itemView);
            homeWheelView = (HomeWheelView) itemView.findViewById(R.id.home_wheelview);
            homeWheelView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
        }
    }

    /**
     * Row of four producer views for type 5. Each one reports focus with its own index, and the
     * whole row shares a single adapter position.
     */
    class PgcProducerViewHolder extends RecyclerView.ViewHolder {
        HomeProducerView mHomeProducerView1;
        HomeProducerView mHomeProducerView2;
        HomeProducerView mHomeProducerView3;
        HomeProducerView mHomeProducerView4;
        /**
         * Index (0 to 3) of the producer view that most recently gained focus.
         */
        int mFocusIndex;

        public PgcProducerViewHolder(View itemView) {
            super(itemView);
            mHomeProducerView1 = (HomeProducerView) itemView.findViewById(R.id.producer1);
            mHomeProducerView2 = (HomeProducerView) itemView.findViewById(R.id.producer2);
            mHomeProducerView3 = (HomeProducerView) itemView.findViewById(R.id.producer3);
            mHomeProducerView4 = (HomeProducerView) itemView.findViewById(R.id.producer4);
            mHomeProducerView1.setOnFocusChangeListener(new ProduceOnFocusListen(0));
            mHomeProducerView2.setOnFocusChangeListener(new ProduceOnFocusListen(1));
            mHomeProducerView3.setOnFocusChangeListener(new ProduceOnFocusListen(2));
            mHomeProducerView4.setOnFocusChangeListener(new ProduceOnFocusListen(3));
            mHomeProducerView1.setOnClickListener(new PgcClickListen());
            mHomeProducerView2.setOnClickListener(new PgcClickListen());
            mHomeProducerView3.setOnClickListener(new PgcClickListen());
            mHomeProducerView4.setOnClickListener(new PgcClickListen());
        }

        /**
         * Stores the row position and this view's index, then draws the border once scrolling is
         * idle.
         */
        class ProduceOnFocusListen implements View.OnFocusChangeListener {
            int mIndex;

            public ProduceOnFocusListen(int index) {
                mIndex = index;
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCurrentPosition = getAdapterPosition();
                    focusUpDownPosition();
                    mFocusIndex = mIndex;
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    }
                } else {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
                if (v instanceof HomeProducerView) {
                    ((HomeProducerView) v).setOnFocusState(hasFocus);
                }
            }
        }
    }

    /**
     * One listener class serves every holder. The target comes from the clicked row's model and,
     * for producer rows, from the small-item list.
     */
    class PgcClickListen implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The item is taken from the row holding the clicked view.
            RecyclerView.ViewHolder holder = mRecyclerView.findContainingViewHolder(v);
            int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
            // A view that is detached or not yet bound gives NO_POSITION, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
            // In a producer row, the clicked view's ID picks an entry of mEpisodeSmallItemList.
            // Example: producer3 maps to index 2. Views that are not producers do nothing, and an
            // unlisted ID falls back to index 0.
            if (homeRecommendItemModel.getType() == 5) {
                if (v instanceof HomeProducerView) {
                    int index = 0;
                    switch (v.getId()) {
                        case R.id.producer1:
                            index = 0;
                            break;
                        case R.id.producer2:
                            index = 1;
                            break;
                        case R.id.producer3:
                            index = 2;
                            break;
                        case R.id.producer4:
                            index = 3;
                            break;
                        default:
                            break;
                    }
                    HomeViewJump.clickAlbum(v.getContext(), mEpisodeSmallItemList.get(index).getContent(), mChannelId, false, -1);
                }
            } else {
                HomeViewJump.clickAlbum(v.getContext(), homeRecommendItemModel.getContent(), mChannelId, false, -1);
            }
        }
    }

    /**
     * Type 7 block of two labels and two category views. Both labels also carry the left-down edge
     * tag, which onBindViewHolder never overwrites because it only tags the block's itemView.
     */
    class SmallItemBlockViewHolder extends HomeEpisodeFragmentSmallItemViewHolder {
        public SmallItemBlockViewHolder(View itemView) {
            super(itemView);
            mHomeEpisodeLabel1.setOnFocusChangeListener(new SmallItemBLockChangeListen());
            mHomeEpisodeLabel1.setTag("home_left_down_edge_item");
            mHomeEpisodeLabel2.setOnFocusChangeListener(new SmallItemBLockChangeListen());
            mHomeEpisodeLabel2.setTag("home_left_down_edge_item");
            mCategoryItemView1.setOnFocusChangeListener(new SmallItemBLockChangeListen());
            mCategoryItemView2.setOnFocusChangeListener(new SmallItemBLockChangeListen());
        }

        /**
         * Any of the four inner views reports the block's adapter position. Only HomeEpisodeLabel
         * views also get their focus state set.
         */
        class SmallItemBLockChangeListen implements View.OnFocusChangeListener {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCurrentPosition = getAdapterPosition();
                    focusUpDownPosition();
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    }
                } else {
                    if (mFocusBorderView != null) {
                        mFocusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
                if (v instanceof HomeEpisodeLabel) {
                    ((HomeEpisodeLabel) v).setOnFocusState(hasFocus);
                }
            }
        }
    }

}
