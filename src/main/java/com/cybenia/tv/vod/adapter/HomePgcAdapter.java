/*
 * Binds a channel page's recommendation list to a RecyclerView and drives D-pad focus across its
 * rows. Each row's view type is its model's getType(), and a type-5 row holds four producer views
 * fed from a separate producer list. Left and right key-downs reach horScroll, which picks a
 * target and hands it to parentScroll; that either focuses the row at once or smooth-scrolls and
 * lets the idle-scroll listener call setItemFocus. Every holder's focus listener writes the shared
 * mCurrentPosition and moves the FocusBorderView. The recommendation list must be set before
 * binding, because getItemViewType and onBindViewHolder read it without a null check.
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
import com.cybenia.tv.vod.view.viewholder.HomeEpisodeLabelViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeHorAlbumViewHolder;
import com.cybenia.tv.vod.widget.HomeProducerView;
import com.cybenia.tv.vod.widget.HomeViewJump;
import com.cybenia.tv.vod.widget.HomeWheelView;

import java.util.List;

/**
 * 频道页pgc适配器
 */
public class HomePgcAdapter extends RecyclerView.Adapter {
    /**
     * The list this adapter serves; the constructor attaches the scroll listener to it, and all
     * holder lookups for focus and clicks go through it.
     */
    private RecyclerView mRecyclerView;
    // 当前位置
    private int mCurrentPosition = 0;
    // 上一个位置
    private int mLastPosition = 0;
    // 当前位置在显示区域的上下位置 true 为上面两个, false 为下面两个
    private boolean mIsFocusUpPosition = false;
    /**
     * One entry per adapter position; its size is getItemCount(), and each entry's getType() is
     * that row's view type.
     */
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList;
    /**
     * Feeds the four producer views of a type-5 row by index 0 to 3, and click handling reads the
     * same indices.
     */
    private List<HomeRecommendItemModel> mHomeProducerItemModelList;
    private FocusBorderView mFocusBorderView;
    // 当前的是否开启大视频模式
    private boolean mAlbumEnable = true;
    // 焦点图数据
    private List<HomeRecommendBean.Data.Content> mWheelViewContentList;
    /**
     * Set by setWheelViewContentList and cleared after the type-6 row binds, so the wheel gets
     * full data once per new list; later binds only toggle visibility and playback.
     */
    private boolean isWheelViewNew = false;
    /**
     * Passed to the wheel view's setData and to every HomeViewJump.clickAlbum call.
     */
    private long mChannelId;

    public void setChannelId(long channelId) {
        mChannelId = channelId;
    }

    public boolean isFocusUpPosition() {
        return mIsFocusUpPosition;
    }

    /**
     * Overrides the flag that focusUpDownPosition otherwise sets whenever a row among positions 0
     * to 3 gains focus.
     */
    public void setFocusUpPosition(boolean focusUpPosition) {
        mIsFocusUpPosition = focusUpPosition;
    }

    /**
     * Takes effect at the next bind: each holder's setData and the wheel's playback toggle read
     * mAlbumEnable at that time.
     */
    public void setAlbumEnable(boolean albumEnable) {
        mAlbumEnable = albumEnable;
    }

    public boolean isAlbumEnable() {
        return mAlbumEnable;
    }

    /**
     * When a scroll started by parentScroll settles, the idle callback focuses mCurrentPosition,
     * which parentScroll set to the target before scrolling.
     */
    public HomePgcAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setItemFocus(mCurrentPosition);
                }
            }
        });
    }

    /**
     * Only stores the reference; the caller has to notify the adapter for the rows to redraw.
     */
    public void setHomeRecommendItemModelList(List<HomeRecommendItemModel> homeRecommendItemModelList) {
        mHomeRecommendItemModelList = homeRecommendItemModelList;
    }

    public void setHomeProducerItemModelList(List<HomeRecommendItemModel> homeProducerItemModelList) {
        mHomeProducerItemModelList = homeProducerItemModelList;
    }

    /**
     * Marks the wheel data as new so the next bind of the type-6 row calls setData instead of only
     * refreshing playback.
     */
    public void setWheelViewContentList(List<HomeRecommendBean.Data.Content> wheelViewContentList) {
        mWheelViewContentList = wheelViewContentList;
        isWheelViewNew = true;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * 目标位置完全可见时直接设置焦点, 否则先滚动, 滚动停止后再设置焦点
     */
    private void parentScroll(int position) {
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                // When no item is completely visible both calls return NO_POSITION (-1), so any
                // real position fails the range check and takes the scroll path.
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= firstItemPosition && position <= lastItemPosition) {
                    setItemFocus(position);
                    return;
                }
            }
            // Storing the source in mLastPosition and the target in mCurrentPosition is what lets
            // setItemFocus, run from the idle listener, know where the move came from; e.g. moving
            // right from 3 leaves last 3 and current 5.
            mLastPosition = mCurrentPosition;
            mCurrentPosition = position;
            // Focus is dropped while the list moves; the target is focused by setItemFocus once
            // the scroll goes idle.
            mFocusBorderView.clearFocus();
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Does nothing if the row at pos has no laid-out holder, leaving focus and mCurrentPosition as
     * they were. If the row already holds focus, only the border and its animation are redrawn,
     * which covers focus that arrived mid-scroll when the listeners skipped the border.
     */
    private void setItemFocus(int pos) {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder != null) {
            if (viewHolder.itemView.isFocused()) {
                if (mFocusBorderView != null) {
                    mFocusBorderView.setFocusView(viewHolder.itemView);
                    FocusUtil.setFocusAnimator(viewHolder.itemView, mFocusBorderView);
                }
            } else {  // 需要获得焦点状态
                // pgc特殊处理
                if (pos == 5 && viewHolder instanceof PgcProducerViewHolder) {
                    // The producer view chosen depends on the source of the move. If the target
                    // was already visible, parentScroll skipped its bookkeeping, so
                    // mCurrentPosition is still the source; after a scroll it is 5 and the source
                    // is in mLastPosition. From 2 the first producer view is focused, from 3 the
                    // second, from 7 or beyond the third, otherwise the whole row.
                    if (mCurrentPosition == 2 || (mCurrentPosition == 5 && mLastPosition == 2)) {
                        ((PgcProducerViewHolder) viewHolder).mHomeProducerView1.requestFocus();
                    } else if (mCurrentPosition == 3 || (mCurrentPosition == 5 && mLastPosition == 3)) {
                        ((PgcProducerViewHolder) viewHolder).mHomeProducerView2.requestFocus();
                    } else if (mCurrentPosition >= 7) {
                        ((PgcProducerViewHolder) viewHolder).mHomeProducerView3.requestFocus();
                    } else if (mCurrentPosition == 5 && mLastPosition >= 7) {
                        ((PgcProducerViewHolder) viewHolder).mHomeProducerView3.requestFocus();
                    } else {
                        viewHolder.itemView.requestFocus();
                    }
                } else {
                    viewHolder.itemView.requestFocus();
                }

            }
            // Requesting focus also fires the holder's focus listener, which sets mCurrentPosition
            // itself; this line keeps it at pos when the row was already focused.
            mCurrentPosition = pos;
        }
    }

    /**
     * Turns left and right D-pad presses into a target position; key-ups and other keys are
     * ignored. The code treats positions 0 to 3 as a leading block, and later rows move two places
     * at a time.
     */
    public void horScroll(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) { // 向上位置切换
            // Positions 0 to 3 are the leftmost rows, so a left press there does nothing.
            if (mCurrentPosition >= 4) {  // 在相关推荐两列之内      4 - 0  5 - 2  6 - 4  7 - 5
                int position = mCurrentPosition - 2;
                if (mCurrentPosition == 5) {
                    position = 2;
                } else if (mCurrentPosition == 4) {
                    position = 0;
                }
                parentScroll(position);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { // 向下位置切换
            // Moves only while a row exists two places ahead; e.g. with 10 items, position 7 moves
            // to 9 but 8 and 9 stay put.
            if (mCurrentPosition < getItemCount() - 2) {
                int position = mCurrentPosition + 2;  //  0 - 4  1 - 4   2 - 5   3 - 5
                if (mCurrentPosition < 2) {
                    position = 4;
                } else if (mCurrentPosition < 4) {
                    position = 5;
                }
                parentScroll(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams layoutParams;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View episodeLabelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_episode_label, parent, false);
                viewHolder = new EpisodeLabelViewHolder(episodeLabelView);
                viewHolder.itemView.setTag("home_left_up_edge_item");
                break;
            case 1:
                View categoryItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                viewHolder = new CategoryItemViewHolder(categoryItemView);
                viewHolder.itemView.setTag("home_left_down_edge_item");
                break;

            case 2:
                View horAlbumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_hor_album, parent, false);
                layoutParams = new ViewGroup.LayoutParams(horAlbumView.getContext().getResources().getDimensionPixelSize(R.dimen.x390),
                        horAlbumView.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
                horAlbumView.setLayoutParams(layoutParams);
                viewHolder = new HorAlbumViewHolder(horAlbumView);
                break;
            case 3:
                View longCategoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                layoutParams = new ViewGroup.LayoutParams(longCategoryView.getContext().getResources().getDimensionPixelSize(R.dimen.x640),
                        longCategoryView.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
                longCategoryView.setLayoutParams(layoutParams);
                viewHolder = new CategoryItemViewHolder(longCategoryView);
                break;

            case 5:
                View pgcProducerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_pgc_producer, parent, false);
                viewHolder = new PgcProducerViewHolder(pgcProducerView);
                break;
            case 6:
                View wheelViewView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_wheelview, parent, false);
                viewHolder = new WheelViewViewHolder(wheelViewView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches are checked in order, so the first match wins: 0-1 up edge, 2-3 down edge, last
        // row right-down, second-to-last right-up, the rest normal. With 10 items, 9 is right-down
        // and 8 right-up; with only 4 items, 2 and 3 keep the down-edge tag.
        if (position <= 1) {
            holder.itemView.setTag("home_left_up_edge_item");
        } else if (position <= 3) {
            holder.itemView.setTag("home_left_down_edge_item");
        } else if (position == getItemCount() - 1) {
            holder.itemView.setTag("home_right_down_edge_item");
        } else if (position == getItemCount() - 2) {
            holder.itemView.setTag("home_right_up_edge_item");
        } else if (position >= 4) {
            holder.itemView.setTag("home_normal_recyclerview_item");
        }
        int viewType = holder.getItemViewType();
        // Read by position with no null check, so the recommendation list has to be set before any
        // bind.
        HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
        switch (viewType) {
            case 0:
                EpisodeLabelViewHolder episodeLabelViewHolder = (EpisodeLabelViewHolder) holder;
                if (episodeLabelViewHolder != null) {
                    episodeLabelViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            case 2:
                HorAlbumViewHolder verticalAlbumViewHolder = (HorAlbumViewHolder) holder;
                if (verticalAlbumViewHolder != null) {
                    verticalAlbumViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            case 3:
            case 1:
                CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) holder;
                if (categoryItemViewHolder != null) {
                    categoryItemViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;

            case 5:
                PgcProducerViewHolder pgcProducerViewHolder = (PgcProducerViewHolder) holder;
                // Takes indices 0 to 3 of the producer list, so a bound type-5 row needs at least
                // four producer entries; if the producer list is null, the views stay unbound.
                if (pgcProducerViewHolder != null && mHomeProducerItemModelList != null) {
                    for (int i = 0; i < 4; i++) {
                        if (i == 0) {
                            pgcProducerViewHolder.mHomeProducerView1.setData(mHomeProducerItemModelList.get(i).getContent(), mAlbumEnable);
                        } else if (i == 1) {
                            pgcProducerViewHolder.mHomeProducerView2.setData(mHomeProducerItemModelList.get(i).getContent(), mAlbumEnable);
                        } else if (i == 2) {
                            pgcProducerViewHolder.mHomeProducerView3.setData(mHomeProducerItemModelList.get(i).getContent(), mAlbumEnable);
                        } else if (i == 3) {
                            pgcProducerViewHolder.mHomeProducerView4.setData(mHomeProducerItemModelList.get(i).getContent(), mAlbumEnable);
                        }
                    }
                }
                break;
            case 6:
                WheelViewViewHolder wheelViewViewHolder = (WheelViewViewHolder) holder;
                if (wheelViewViewHolder != null) {
                    // New wheel data is pushed once; on later binds the existing wheel only
                    // follows mAlbumEnable, starting playback when it is true and stopping it
                    // otherwise.
                    if (isWheelViewNew) {
                        wheelViewViewHolder.homeWheelView.setData(mWheelViewContentList, mChannelId, mAlbumEnable);
                    } else {
                        wheelViewViewHolder.homeWheelView.setAlbumVisibility(mAlbumEnable);
                        if (mAlbumEnable) {
                            wheelViewViewHolder.homeWheelView.startPlay();
                        } else {
                            wheelViewViewHolder.homeWheelView.stopPlay();
                        }
                    }
                    // Clearing the flag means a rebind, such as when the row scrolls back into
                    // view, does not reload the same list.
                    isWheelViewNew = false;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Zero when no list is set, so an adapter without data never reaches getItemViewType.
        return mHomeRecommendItemModelList != null ? mHomeRecommendItemModelList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are offset positions, e.g. position 3 gives 103, so an id follows the slot, not the
        // content in it.
        return position + 100;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is used directly as the view type that both onCreateViewHolder and
        // onBindViewHolder switch on.
        return mHomeRecommendItemModelList.get(position).getType();
    }

    /**
     * Positions 0-1 set the flag true and 2-3 set it false; positions 4 and beyond leave the
     * previous value in place.
     */
    private void focusUpDownPosition() {
        if (mCurrentPosition <= 1) {
            mIsFocusUpPosition = true;
        } else if (mCurrentPosition <= 3) {
            mIsFocusUpPosition = false;
        }
    }

    /**
     * Holder for view types 1 and 3; clicks open the row's content through PgcClickListen.
     */
    class CategoryItemViewHolder extends HomeCategoryItemViewHolder {
        public CategoryItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The focused holder's adapter position becomes the shared current
                        // position. horScroll relies on it.
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        // During a scroll the border is left alone; the idle listener's
                        // setItemFocus then finds this row focused and draws it.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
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
     * Holder for type 0, with the same focus and click handling as the category holder, plus every
     * focus change forwarded to setOnFocusState.
     */
    class EpisodeLabelViewHolder extends HomeEpisodeLabelViewHolder {
        public EpisodeLabelViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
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

    /**
     * Holder for type 2, with the same focus and click handling, also forwarding every focus
     * change to setOnFocusState.
     */
    class HorAlbumViewHolder extends HomeHorAlbumViewHolder {
        public HorAlbumViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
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

    /**
     * Resolves the row from the clicked view instead of a stored position, so a recycled holder
     * maps to the position it is bound to now, then opens that content through
     * HomeViewJump.clickAlbum.
     */
    class PgcClickListen implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked item is taken from the row holding the clicked view.
            RecyclerView.ViewHolder holder = mRecyclerView.findContainingViewHolder(v);
            int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
            // A holder no longer bound to a position, or a view outside the list, ends the click
            // here.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
            // For a producer row, the clicked child's id picks the producer entry: producer1 to
            // producer4 map to 0 to 3. A click on a type-5 row from a view that is not a
            // HomeProducerView opens nothing.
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
                    }
                    HomeViewJump.clickAlbum(v.getContext(), mHomeProducerItemModelList.get(index).getContent(), mChannelId, false, -1);
                }
            } else {
                HomeViewJump.clickAlbum(v.getContext(), homeRecommendItemModel.getContent(), mChannelId, false, -1);
            }
        }
    }

    /**
     * Holder for type 5; each of its four producer views takes focus and clicks on its own, and
     * mFocusIndex records which of the four, 0 to 3, last gained focus.
     */
    class PgcProducerViewHolder extends RecyclerView.ViewHolder {
        HomeProducerView mHomeProducerView1;
        HomeProducerView mHomeProducerView2;
        HomeProducerView mHomeProducerView3;
        HomeProducerView mHomeProducerView4;
        int mFocusIndex;

        public PgcProducerViewHolder(View itemView) {
            super(itemView);
            mHomeProducerView1 = itemView.findViewById(R.id.producer1);
            mHomeProducerView2 = itemView.findViewById(R.id.producer2);
            mHomeProducerView3 = itemView.findViewById(R.id.producer3);
            mHomeProducerView4 = itemView.findViewById(R.id.producer4);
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
         * Focus listener for one producer view, with mIndex as its slot 0 to 3. getAdapterPosition
         * comes from the enclosing holder, so focus on any of the four sets mCurrentPosition to
         * the row's position.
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
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                        mFocusBorderView.setFocusView(v);
                        FocusUtil.setFocusAnimator(v, mFocusBorderView);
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
     * Holder for type 6; focus lands on the wheel view inside the row, not on the row itself, and
     * the border follows that view under the same idle-scroll rule.
     */
    class WheelViewViewHolder extends RecyclerView.ViewHolder {
        HomeWheelView homeWheelView;

        public WheelViewViewHolder(View itemView) {
            super(itemView);
            homeWheelView = itemView.findViewById(R.id.home_wheelview);
            homeWheelView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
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
}
