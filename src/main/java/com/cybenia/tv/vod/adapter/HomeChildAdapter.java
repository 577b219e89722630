/*
 * Binds a channel's home recommendation items to a RecyclerView with a LinearLayoutManager, and
 * keeps focus, a shared focus border and scrolling in step. Each model's type code picks the
 * holder: 0 episode label, 1 and 3 category item (3 with a fixed size), 4 vertical album. Every
 * holder's focus listener records the focused position in mCurrentPosition. horScroll turns left
 * and right key presses into a target position, and parentScroll either focuses a fully visible
 * target at once or stores it and scrolls, after which the idle scroll callback focuses it. The
 * border follows focus only while the list is idle, and a click opens the clicked item's content
 * for the current channel.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.HomeRecommendItemModel;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.viewholder.HomeCategoryItemViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeEpisodeLabelViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeVerticalAlbumViewHolder;
import com.cybenia.tv.vod.widget.HomeViewJump;

import java.util.List;

public class HomeChildAdapter extends RecyclerView.Adapter{

    private List<HomeRecommendItemModel> mHomeRecommendItemModelList;
    private int mCurrentPosition = 0;//当前焦点Position
    private RecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;
    /**
     * Passed to HomeViewJump on click; it is 0 until setChannelId is called.
     */
    private long mChannelId;
    private boolean mIsFocusUpPosition = false;//在这里当前焦点是否在第一行。第一行时为true
    /**
     * Passed to every holder's setData on bind.
     */
    private boolean mAlbumEnable = true;

    public HomeChildAdapter(RecyclerView rv) {
        mRecyclerView = rv;
        // Completes parentScroll's off-screen case: once scrolling stops, the position it stored
        // gets focus and the border.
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

    public void setChannelId(long channelId) {
        this.mChannelId = channelId;
    }

    public boolean isFocusUpPosition() {
        return mIsFocusUpPosition;
    }

    public void setFocusUpPosition(boolean focusUpPosition) {
        mIsFocusUpPosition = focusUpPosition;
    }

    public void setAlbumEnable(boolean albumEnable) {
        this.mAlbumEnable = albumEnable;
    }

    public boolean isAlbumEnable() {
        return this.mAlbumEnable;
    }

    /**
     * Stores the list without notifying; the caller must trigger the RecyclerView update.
     */
    public void setHomeRecommendItemModelList(List<HomeRecommendItemModel> homeRecommendItemModelList) {
        this.mHomeRecommendItemModelList = homeRecommendItemModelList;
    }

    public void setFocusBorderView(FocusBorderView mFocusBorderView) {
        this.mFocusBorderView = mFocusBorderView;
    }

    /**
     * 滚动到指定position：如果当前position在可显示范围内，
     * 通过{@link #setItemFocus(int)}来直接处理，如果不在，则更新mCurrentPosition并平滑滚动
     */
    private void parentScroll(int pos) {
        if (mRecyclerView != null) {
            // The layout manager must be a LinearLayoutManager. Only fully visible items count as
            // on screen, so a partly shown target goes the scroll route.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (pos >= firstItem && pos <= lastItem) {
                    setItemFocus(pos);
                    return;
                }
            }
            // Stores the target before scrolling so the idle callback focuses it; the border is
            // cleared while the list moves.
            mCurrentPosition = pos;
            mFocusBorderView.clearFocus();
            mRecyclerView.smoothScrollToPosition(pos);
        }
    }

    /**
     * 配合{@link #parentScroll(int)}使用，直接处理view的更新
     */
    private void setItemFocus(int pos) {
        // Has no effect when pos has no laid-out holder. An already focused view gets no new focus
        // event, so the border is moved here directly. Otherwise requestFocus fires the holder's
        // focus listener, which updates mCurrentPosition and the border.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder != null) {
            if (viewHolder.itemView.isFocused()) {
                if (mFocusBorderView != null) {
                    mFocusBorderView.setFocusView(viewHolder.itemView);
                    FocusUtil.setFocusAnimator(viewHolder.itemView, mFocusBorderView);
                }
            } else {
                viewHolder.itemView.requestFocus();
            }
        }
    }

   /**
    * Maps left and right key-down events to a target position and scrolls there; the event is not
    * consumed. Right goes from 0 or 1 to 4, from 2 or 3 to 5, and otherwise by 2, but only while
    * the current position is below itemCount - 2 and the target exists: with 10 items, 7 goes to 9
    * and 8 stays. Left works from 4 on: 4 goes to 0, 5 to 2 and 7 to 5, while positions below 4 do
    * nothing.
    */
   public void horScroll(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mCurrentPosition >= 4) {
                    int i = mCurrentPosition - 2;
                    if (mCurrentPosition == 5) {
                        i = 2;
                    } else if (mCurrentPosition == 4) {
                        i = 0;
                    }
                    parentScroll(i);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mCurrentPosition < getItemCount() - 2) {
                    int i = mCurrentPosition + 2;
                    if (mCurrentPosition < 2) {
                        i = 4;
                    } else if (mCurrentPosition < 4) {
                        i = 5;
                    }
                    if (i < getItemCount()) {
                        parentScroll(i);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view is tagged with its edge role at creation; onBindViewHolder overrides the tag
        // for the last two items and for positions from 4 on.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View episodeLabelView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.home_list_item_episode_label, parent, false);
                viewHolder = new EpisodeLabelViewHolder(episodeLabelView);
                viewHolder.itemView.setTag("home_left_up_edge_item");
                break;
            case 1:
                View categoryNormalView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.home_list_item_categorey_item, parent, false);
                viewHolder = new CategoryItemViewHolder(categoryNormalView);
                viewHolder.itemView.setTag("home_left_down_edge_item");
                break;
            // Type 3 uses the category layout with a fixed x262 by y360 size.
            case 3:
                View categoryRankView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.home_list_item_categorey_item, parent, false);
                android.view.ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        categoryRankView.getContext().getResources().getDimensionPixelSize(R.dimen.x262),
                        categoryRankView.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
                categoryRankView.setLayoutParams(layoutParams);
                viewHolder = new CategoryItemViewHolder(categoryRankView);
                viewHolder.itemView.setTag("home_normal_recyclerview_item");
                break;
            case 4:
                View verticalAlbumView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.home_list_item_vertical_album, parent, false);
                viewHolder = new VerticalAlbumViewHolder(verticalAlbumView);
                viewHolder.itemView.setTag("home_normal_recyclerview_item");
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tag rules apply in order, so the end positions win. With 10 items, 9 gets right_down, 8
        // right_up, 4 to 7 normal, and 0 to 3 keep their creation tag; in a 3-item list, position
        // 2 gets right_down.
        if (position == getItemCount() - 1) {
            holder.itemView.setTag("home_right_down_edge_item");
        } else if (position == (getItemCount() - 2)) {
            holder.itemView.setTag("home_right_up_edge_item");
        } else if (position >= 4) {
            holder.itemView.setTag("home_normal_recyclerview_item");
        }

        int viewType = holder.getItemViewType();
        HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
        // Models with null content get only the tag update.
        if (homeRecommendItemModel.getContent() != null) {
            switch (viewType) {
                case 0:
                    final EpisodeLabelViewHolder episodeLabelViewHolder = (EpisodeLabelViewHolder) holder;
                    if (episodeLabelViewHolder != null) {
                        episodeLabelViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;
                case 1:
                case 3:
                    final CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) holder;
                    if (categoryItemViewHolder != null) {
                        categoryItemViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;
                case 4:
                    final VerticalAlbumViewHolder verticalAlbumViewHolder = (VerticalAlbumViewHolder) holder;
                    if (verticalAlbumViewHolder != null) {
                        verticalAlbumViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mHomeRecommendItemModelList != null ? mHomeRecommendItemModelList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from position alone, offset by 100, so position 0 has id 100.
        return position + 100;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type code is the view type and has to be one of the codes onCreateViewHolder
        // builds: 0, 1, 3 or 4.
        return mHomeRecommendItemModelList.get(position).getType();
    }

    /**
     * 判断当前焦点是否在第一行，第二行
     */
    private void focusUpDownPosition() {
        // Positions 4 and beyond leave the flag as it was.
        if (mCurrentPosition <= 1) {
            mIsFocusUpPosition = true;
        } else if (mCurrentPosition <= 3) {
            mIsFocusUpPosition = false;
        }
    }

    /**
     * Category items (types 1 and 3) track focus and open their content on click.
     */
    class CategoryItemViewHolder extends HomeCategoryItemViewHolder {
        public CategoryItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Focus keeps mCurrentPosition in step for key moves.
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        // During a scroll the border is left alone, and the idle scroll callback
                        // places it through setItemFocus.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        // Losing focus releases the view from the border and plays the unfocus
                        // animation whatever the scroll state.
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            itemView.setOnClickListener(new ChildClickListen());
        }
    }

    /**
     * Vertical album items (type 4) follow the same focus pattern and also pass the focus state to
     * the base holder's setOnFocusState.
     */
    class VerticalAlbumViewHolder extends HomeVerticalAlbumViewHolder {
        public VerticalAlbumViewHolder(View itemView) {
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

            itemView.setOnClickListener(new ChildClickListen());
        }
    }

    /**
     * Episode label items (type 0) behave like the album items.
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

            itemView.setOnClickListener(new ChildClickListen());
        }

    }

    class ChildClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the item at the adapter position of the view that was clicked.
            int position = mRecyclerView.getChildAdapterPosition(v);
            // A view with no adapter position, for example one being removed, is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
            // Hands the item's content and the channel id to HomeViewJump, with the fixed
            // arguments false and -1.
            HomeViewJump.clickAlbum(v.getContext(), homeRecommendItemModel.getContent(), mChannelId, false, -1);
        }
    }
}
