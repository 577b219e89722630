/*
 * Adapts a list of home recommendation items to a RecyclerView laid out in two rows, and keeps
 * D-pad focus, the focus border and scrolling in step. The list comes in through a setter; each
 * model's type picks the layout in onCreateViewHolder, and onBindViewHolder sets an edge tag and
 * binds the content. Every holder's focus listener writes the focused position into
 * mCurrentPosition. horScroll reads it to move two positions left or right, and parentScroll then
 * either focuses a fully visible item at once or records the target and smooth-scrolls. The
 * constructor's scroll listener finishes the move by focusing mCurrentPosition once scrolling
 * stops.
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
import com.cybenia.tv.vod.view.viewholder.HomeHorAlbumViewHolder;
import com.cybenia.tv.vod.view.viewholder.HomeVerticalAlbumViewHolder;
import com.cybenia.tv.vod.widget.HomeViewJump;

import java.util.List;

public class HomeDtsAdapter extends RecyclerView.Adapter {

    /**
     * The list this adapter serves, used to find holders for focus, to scroll, and to turn a
     * clicked view back into an adapter position.
     */
    private RecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;

    /**
     * Passed unchanged to HomeViewJump.clickAlbum when an item is clicked.
     */
    private long mChannelId;

    /**
     * Adapter position of the focused item, or the target of a pending smooth scroll. horScroll
     * and the scroll-idle listener both read it.
     */
    private  int mCurrentPosition=0;

    /**
     * Set to true when position 0 gains focus and to false when position 1 does. Focus at any
     * other position leaves it unchanged, so it keeps the row last focused in the first column.
     */
    private boolean mIsFocusUpPosition = false;
    /**
     * Passed to every holder's setData on bind, so a change only shows on items bound afterwards.
     */
    private boolean mAlbumEnable = true;

    private List<HomeRecommendItemModel> mHomeRecommendItemModelList;

    public HomeDtsAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;

        // setOnScrollListener keeps a single listener, so this replaces any listener set earlier
        // the same way.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Focus is applied only when scrolling settles, because the target item may not
                // have a view until then; mCurrentPosition holds the target that parentScroll
                // recorded.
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

    public void setAlbumEnable(boolean albumEnable) {
        mAlbumEnable = albumEnable;
    }

    public boolean isAlbumEnable() {
        return mAlbumEnable;
    }

    /**
     * The list is kept by reference and no notify call is made here, so the caller has to notify
     * the RecyclerView.
     */
    public void setHomeRecommendItemModelList(List<HomeRecommendItemModel> homeRecommendItemModelList) {
        mHomeRecommendItemModelList = homeRecommendItemModelList;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * Focuses the item directly if it is fully visible; otherwise focus is deferred to the scroll
     * listener. For example, with positions 4 to 9 fully visible, a target of 10 takes the scroll
     * path. If no item is fully visible, both find calls return NO_POSITION (-1), so any
     * non-negative target also scrolls.
     */
    private void parentScroll(int position) {

        if(mRecyclerView!=null){

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            if (linearLayoutManager != null) {
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (position >= firstItemPosition && position <= lastItemPosition) {
                    setItemFocus(position);
                    return;
                }
            }

            // Recorded before scrolling so that the idle callback knows which item to focus.
            mCurrentPosition = position;
            // Clears the border so it does not stay on the old item while the list scrolls.
            mFocusBorderView.clearFocus();
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * A null holder means the position has no laid-out view, and nothing happens. An already
     * focused view gets no new focus callback, so the border is moved here directly. Otherwise
     * requestFocus fires the holder's focus listener, which moves the border itself.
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
                viewHolder.itemView.requestFocus();
            }
        }
    }


    // Items are laid out in two rows, so a horizontal move skips two positions.
    public void horScroll(KeyEvent event){

        // Only key-down events act. Held keys repeat as further ACTION_DOWN events, so each repeat
        // moves two positions again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

                // Position 0 or 1 is already in the first column, so left does nothing there.
                if (mCurrentPosition >= 2) {
                    int position = mCurrentPosition - 2;
                    parentScroll(position);
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                // With 10 items, current 7 moves to 9, while current 8 or 9 stays put because no
                // column lies to its right.
                if (mCurrentPosition < getItemCount() - 2) {
                    int position = mCurrentPosition + 2;
                    parentScroll(position);
                }
            }
        }
    }

    /**
     * View types 0 to 4 come from the model's getType. Types 1 and 3 share the category holder and
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        View view;

        switch (viewType) {

            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_vertical_album, parent, false);
                viewHolder = new HomeDtsAdapter.VerticalAlbumViewHolder(view);
                // The initial tag marks a left-edge item in the upper row, as for type 0. Types 3
                // and 1 are tagged as the lower row, and type 2 gets no tag here.
                viewHolder.itemView.setTag("home_left_up_edge_item");
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_hor_album, parent, false);
                viewHolder = new HomeDtsAdapter.HorAlbumViewHolder(view);
                break;

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                // Unlike type 1, type 3 gets a fixed size from the x262 and y360 dimensions in
                // place of the layout's own parameters.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(view.getContext().getResources().getDimensionPixelSize(R.dimen.x262), view.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
                view.setLayoutParams(layoutParams);
                viewHolder = new HomeDtsAdapter.CategoryItemViewHolder(view);
                viewHolder.itemView.setTag("home_left_down_edge_item");
                break;

            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_episode_label, parent, false);
                viewHolder = new HomeDtsAdapter.EpisodeLabelViewHolder(view);
                viewHolder.itemView.setTag("home_left_up_edge_item");
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                viewHolder = new HomeDtsAdapter.CategoryItemViewHolder(view);
                viewHolder.itemView.setTag("home_left_down_edge_item");
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Edge tags are reassigned on every bind because holders are recycled between positions.
        // The last item is the lower-right edge and the one before it is the upper-right edge,
        // which matches the two-row layout. Positions 0 and 1 keep whatever tag the holder already
        // carries.
        if (position == getItemCount() - 1) {
            holder.itemView.setTag("home_right_down_edge_item");
        } else if (position == getItemCount() - 2) {
            holder.itemView.setTag("home_right_up_edge_item");
        } else if (position >= 2) {
            holder.itemView.setTag("home_normal_recyclerview_item");
        }

        // The switch below uses the holder's type and relies on onCreateViewHolder having built
        // the matching holder class, so each cast fits.
        int viewType = holder.getItemViewType();

        HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);

        // An item with null content is still tagged but is not bound.
        if (homeRecommendItemModel.getContent() != null) {

            switch (viewType) {

                case 4:

                    HomeDtsAdapter.VerticalAlbumViewHolder verticalAlbumViewHolder = (HomeDtsAdapter.VerticalAlbumViewHolder) holder;
                    if (verticalAlbumViewHolder != null) {
                        // Every branch hands the same content and mAlbumEnable to its holder's
                        // setData.
                        verticalAlbumViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;

                case 2:

                    HorAlbumViewHolder horAlbumViewHolder = (HorAlbumViewHolder) holder;
                    if (horAlbumViewHolder != null) {
                        horAlbumViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;

                case 3:

                    HomeDtsAdapter.CategoryItemViewHolder categoryItemViewHolder = (HomeDtsAdapter.CategoryItemViewHolder) holder;
                    if (categoryItemViewHolder != null) {
                        categoryItemViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;

                case 0:

                    HomeDtsAdapter.EpisodeLabelViewHolder episodeLabelViewHolder = (HomeDtsAdapter.EpisodeLabelViewHolder) holder;
                    if (episodeLabelViewHolder != null) {
                        episodeLabelViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;

                case 1:

                    HomeDtsAdapter.CategoryItemViewHolder categoryItemViewHolder2 = (HomeDtsAdapter.CategoryItemViewHolder) holder;
                    if (categoryItemViewHolder2 != null) {
                        categoryItemViewHolder2.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                    }
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return mHomeRecommendItemModelList != null ? mHomeRecommendItemModelList.size() : 0;
    }

    /**
     * The id depends on the position alone, so position 3 always has id 103 whatever item is
     * there.
     */
    @Override
    public long getItemId(int position) {
        return position + 100;
    }

    @Override
    public int getItemViewType(int position) {

        // Reads the list without a null check. It is only queried when getItemCount is positive,
        // which needs a non-null list.
        return mHomeRecommendItemModelList.get(position).getType();
    }

    /**
     * Vertical album holder whose focus changes drive mCurrentPosition, the first-column row flag
     * and the focus border, and whose clicks open the item.
     */
    class VerticalAlbumViewHolder extends HomeVerticalAlbumViewHolder {

        public VerticalAlbumViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Keeping this in sync with real focus is what horScroll depends on. It
                        // is updated even when focus comes from outside key handling.
                        mCurrentPosition = getAdapterPosition();

                        // Done on every focus gain, so the flag follows the first-column item that
                        // was focused last.
                        focusUpDownPosition();

                        // While the list is scrolling the border is left alone; the idle
                        // callback's setItemFocus places it on the final item.
                        if(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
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

                    // Passes focus state to the base holder on both gain and loss.
                    setOnFocusState(hasFocus);
                }
            });
            // A new click listener is made per holder; it finds the position at click time, so
            // recycling cannot leave it stale.
            itemView.setOnClickListener(new DtsClickListen());

            // Three of the four holder classes call setDts(true); EpisodeLabelViewHolder does not.
            setDts(true);
        }

    }

    /**
     * Horizontal album holder with the same focus and click handling as the vertical holder.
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

                        if(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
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
            itemView.setOnClickListener(new DtsClickListen());


            setDts(true);
        }

    }

    /**
     * Category holder, used for view types 1 and 3. Its focus listener updates position and border
     * like the others but does not call setOnFocusState.
     */
    class CategoryItemViewHolder extends HomeCategoryItemViewHolder {

        public CategoryItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        mCurrentPosition = getAdapterPosition();

                        focusUpDownPosition();

                        if(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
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

            itemView.setOnClickListener(new DtsClickListen());

            setDts(true);
        }
    }

    /**
     * Episode label holder with the same focus handling as the album holders. It sets a click
     * listener but does not call setDts.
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

                        if(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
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

            itemView.setOnClickListener(new DtsClickListen());

        }

    }

    /**
     * Opens the item whose view was clicked.
     */
    class DtsClickListen implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // getChildAdapterPosition returns NO_POSITION for a view not tied to a current adapter
            // position, for example while its holder is being removed. The click is then ignored
            // rather than indexing the list with -1.
            int position = mRecyclerView.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
            // The clicked item's content is opened together with the channel id set through
            // setChannelId.
            HomeViewJump.clickAlbum(v.getContext(), homeRecommendItemModel.getContent(), mChannelId, true, -1);
        }

    }

    /**
     * Positions 0 and 1 form the first column, upper and lower. Focusing 0 sets the flag to true;
     * moving right to 2 keeps it true; focusing 1 sets it to false.
     */
    private void focusUpDownPosition() {

        if (mCurrentPosition == 0) {

            mIsFocusUpPosition = true;

        } else if (mCurrentPosition == 1) {

            mIsFocusUpPosition = false;

        }

    }
}
