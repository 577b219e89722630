/*
 * Drives a horizontal home-screen movie row on a TV remote: it builds four kinds of item views
 * from a list of recommendation models and routes D-pad left and right presses to a focus target.
 * Focus handling is split across three paths. horScroll picks the next position. parentScroll
 * focuses that position directly if it is fully visible, or records it and smooth-scrolls there.
 * The scroll listener then focuses the recorded position once scrolling stops. Each view holder's
 * focus listener writes the focused position back into mCurrentPosition, which is the state all
 * three paths share.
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
import com.cybenia.tv.vod.widget.HomeViewJump;

import java.util.List;

public class HomeMovieAdapter extends RecyclerView.Adapter {

    /**
     * Type codes come straight from each model's getType(), so every model in the list must carry
     * one of these four values for a view holder to be created.
     */
    public static final int MOVIE_ITEM_EPISODE_LABEL = 0;
    public static final int MOVIE_ITEM_CATEGORY_SMALL = 1;
    public static final int MOVIE_ITEM_HOR_ALBUM = 2;
    public static final int MOVIE_ITEM_CATEGORY_BIG = 3;
    private List<HomeRecommendItemModel> mHomeRecommendItemModelList;
    private RecyclerView mRecyclerView;
    /**
     * Last focused adapter position, written by the holders' focus listeners and by parentScroll;
     * horScroll steps from it and the idle-scroll listener refocuses it.
     */
    private int mCurrentPosition = 0;
    /**
     * Set by focusUpDownPosition to true for positions 0–1 and false for 2–3; it keeps its last
     * value while focus is at position 4 or beyond.
     */
    private boolean mIsFocusUpPosition = false;
    /**
     * Handed to every holder's setData at bind time, so changing it affects only rows bound
     * afterwards.
     */
    private boolean mAlbumEnable = true;
    /**
     * Passed along with the clicked item's content when a click opens an album.
     */
    private long mChannelId;
    private FocusBorderView mFocusBorderView;


    /**
     * Once a smooth scroll started by parentScroll settles, the target view exists and can take
     * focus. Until then findViewHolderForAdapterPosition may return null and nothing would be
     * focused.
     */
    public HomeMovieAdapter(RecyclerView recyclerView) {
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

    public void setChannelId(long channelId) {
        mChannelId = channelId;
    }

    public boolean isFocusUpPosition() {
        return mIsFocusUpPosition;
    }

    public void setFocusUpPosition(boolean focusUpPosition) {
        this.mIsFocusUpPosition = focusUpPosition;
    }

    public void setAlbumEnable(boolean albumEnable) {
        mAlbumEnable = albumEnable;
    }

    public boolean isAlbumEnable() {
        return mAlbumEnable;
    }

    public void setHomeRecommendItemModelList(List<HomeRecommendItemModel> homeRecommendItemModelList) {
        mHomeRecommendItemModelList = homeRecommendItemModelList;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    /**
     * Moves focus to the given position, scrolling first when needed. The border is cleared before
     * scrolling so it does not stay on the old view while the list moves; the idle callback
     * redraws it.
     */
    private void parentScroll(int position) {
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Only completely visible items count; a partly clipped item takes the scroll path
                // so it ends up fully on screen.
                if (position >= firstItemPosition && position <= lastItemPosition) {
                    setItemFocus(position);
                    return;
                }
            }
            mCurrentPosition = position;
            // The border view is used here without a null check, so setFocusBorderView must be
            // called before the first horizontal move that needs a scroll.
            mFocusBorderView.clearFocus();
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * If the view already holds focus, no focus-change callback will fire, so the border and
     * animation are applied by hand. Otherwise requestFocus triggers the holder's listener, which
     * draws them. A position with no laid-out holder is ignored.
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

    /**
     * Only key-down events act, and the event is not consumed here. Worked example with 10 items:
     * right from 1 goes to 4, right from 3 goes to 5, and right from 6 goes to 8. At 8 nothing
     * happens because 8 is not below 10 − 2. Left from 7 goes to 5, left from 5 goes to 2, left
     * from 4 goes to 0, and positions 0–3 do not move left. From position 4 on, items are stepped
     * two at a time, and the first four map onto 4 or 5.
     */
    public void horScroll(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mCurrentPosition >= 4) {
                    int position = mCurrentPosition - 2;
                    if (mCurrentPosition == 5) {
                        position = 2;
                    } else if (mCurrentPosition == 4) {
                        position = 0;
                    }
                    parentScroll(position);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mCurrentPosition < getItemCount() - 2) {
                    int position = mCurrentPosition + 2;
                    if (mCurrentPosition < 2) {
                        position = 4;
                    } else if (mCurrentPosition < 4) {
                        position = 5;
                    }
                    parentScroll(position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case MOVIE_ITEM_EPISODE_LABEL:
                View viewEpisodeLabel = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_episode_label, parent, false);
                viewHolder = new EpisodeLabelViewHolder(viewEpisodeLabel);
                viewHolder.itemView.setTag("home_left_up_edge_item");
                break;
            case MOVIE_ITEM_CATEGORY_SMALL:
                View viewCategorySmall = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                viewHolder = new CategoryItemViewHolder(viewCategorySmall);
                viewHolder.itemView.setTag("home_left_down_edge_item");
                break;
            case MOVIE_ITEM_HOR_ALBUM:
                View viewHorAlbum = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_hor_album, parent, false);
                viewHolder = new HorAlbumViewHolder(viewHorAlbum);
                break;
            case MOVIE_ITEM_CATEGORY_BIG:
                View viewCategoryBig = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_categorey_item, parent, false);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(viewCategoryBig.getContext().getResources().getDimensionPixelSize(R.dimen.x262),
                        viewCategoryBig.getContext().getResources().getDimensionPixelSize(R.dimen.y360));
                viewCategoryBig.setLayoutParams(layoutParams);
                viewHolder = new CategoryItemViewHolder(viewCategoryBig);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == getItemCount() - 1) {
            holder.itemView.setTag("home_right_down_edge_item");
        } else if (position == getItemCount() - 2) {
            holder.itemView.setTag("home_right_up_edge_item");
        } else if (position >= 4) {
            holder.itemView.setTag("home_normal_recyclerview_item");
        }
        int viewType = holder.getItemViewType();
        HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
        // Items with null content keep their previous bound data, since setData is skipped.
        if(homeRecommendItemModel.getContent() == null){
            return;
        }
        switch (viewType) {
            case MOVIE_ITEM_EPISODE_LABEL:
                EpisodeLabelViewHolder episodeLabelViewHolder = (EpisodeLabelViewHolder) holder;
                if (episodeLabelViewHolder != null) {
                    episodeLabelViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            case MOVIE_ITEM_CATEGORY_SMALL:
            case MOVIE_ITEM_CATEGORY_BIG:
                CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) holder;
                if (categoryItemViewHolder != null) {
                    categoryItemViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
            case MOVIE_ITEM_HOR_ALBUM:
                HorAlbumViewHolder verticalAlbumViewHolder = (HorAlbumViewHolder) holder;
                if (verticalAlbumViewHolder != null) {
                    verticalAlbumViewHolder.setData(homeRecommendItemModel.getContent(), mAlbumEnable);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls getItemViewType or
        // onBindViewHolder before a list is set.
        return (mHomeRecommendItemModelList != null ? mHomeRecommendItemModelList.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the position alone, offset by 100; position 3 gives id 103.
        return position + 100;
    }

    @Override
    public int getItemViewType(int position) {
        return mHomeRecommendItemModelList.get(position).getType();
    }

    /**
     * Positions 0 and 1 mark the first pair, 2 and 3 the second pair. Higher positions leave the
     * flag untouched, so it remembers which pair was focused last.
     */
    private void focusUpDownPosition() {
        if (mCurrentPosition <= 1) {
            mIsFocusUpPosition = true;
        } else if (mCurrentPosition <= 3) {
            mIsFocusUpPosition = false;
        }
    }

    /**
     * Applies the shared focus handling and also reports the focus state to the base holder
     * through setOnFocusState.
     */
    class HorAlbumViewHolder extends HomeHorAlbumViewHolder {

        public HorAlbumViewHolder(View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // getAdapterPosition can return NO_POSITION (-1) during layout changes,
                        // and that value would then be used by horScroll.
                        mCurrentPosition = getAdapterPosition();
                        focusUpDownPosition();
                        // During a scroll the border is not drawn; the idle-scroll listener calls
                        // setItemFocus, which redraws it on the view that holds focus.
                        if(mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                            if(mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if(mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                    setOnFocusState(hasFocus);
                }
            });
            itemView.setOnClickListener(new MovieClickListen());
        }

    }

    /**
     * Focus handling matches the other holders, except that setOnFocusState is not called. This
     * holder serves both the small and big category types.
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
                            if(mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if(mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            itemView.setOnClickListener(new MovieClickListen());
        }
    }

    /**
     * Same focus flow as the album holder, including setOnFocusState. The layout is created with
     * the left-up edge tag.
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
                            if(mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                                FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            }
                        }
                    } else {
                        if(mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                    setOnFocusState(hasFocus);
                }
            });
            itemView.setOnClickListener(new MovieClickListen());
        }
    }

    /**
     * One instance is created per holder. It resolves the position from the clicked view at click
     * time, so it stays correct after items shift.
     */
    class MovieClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The click opens the item at the adapter position of the view that was clicked.
            int position = mRecyclerView.getChildAdapterPosition(v);
            // A view being removed or not yet bound has no adapter position; the click is dropped
            // rather than indexing the list with −1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            HomeRecommendItemModel homeRecommendItemModel = mHomeRecommendItemModelList.get(position);
            HomeViewJump.clickAlbum(v.getContext(), homeRecommendItemModel.getContent(), mChannelId, false, -1);
        }
    }

}
